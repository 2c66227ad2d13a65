// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK). No push service here: the alias is only
// kept in a static field for a run to read back (getAlias()).
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static volatile String sAlias;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    /** The alias last set, or null after deleteAlias. */
    public static String getAlias() {
        return sAlias;
    }
}
