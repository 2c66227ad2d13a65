/*
 * Ends the current call through TelecomManager. The manager is fetched from the application
 * instance rather than from a passed Context, so MyAppcation must already have been created. Any
 * exception, including a SecurityException for a missing permission, is logged and swallowed, and
 * the call is left as it was.
 */
package com.pridevan.myzhibotest.utils;

import android.content.Context;
import android.telecom.TelecomManager;

import com.pridevan.myzhibotest.MyAppcation;

public class PhoneUtils {

    /**
     * Ends the ringing call; needs ANSWER_PHONE_CALLS, which StartTestActivity asks for.
     */
    public static void endCall() {
        TelecomManager telecomManager = (TelecomManager) MyAppcation.getInstance().getSystemService(Context.TELECOM_SERVICE);
        try {
            telecomManager.endCall();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
