/*
 * Boots the app under Robolectric against a local ExamServer stub and prints what the launcher
 * screen ends up showing. The stub starts first, and both base urls point at it before any
 * activity exists, because HttpUtisl reads them when each request is sent. The launcher class
 * comes from the manifest's launch intent. The main looper is then pumped until a list has rows or
 * a toast appears, or ten seconds pass; shown makes that decision, and print walks the same view
 * tree to dump the visible texts.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevan.myzhibotest.Https.Consts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ExamServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the stub exam server on a free port, then the launcher activity that the
 * manifest names, under Robolectric as the host; prints what the screen shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dredirect.output=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl reports whichever port was bound.
        ExamServer server = ExamServer.start(0);
        Consts.URL.BASE_URL = server.baseUrl();
        Consts.URL.BASE_URL2 = server.baseUrl();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The deadline is on the wall clock because network replies are posted to the main looper,
        // which runs only when idled here; each pass sleeps 20 ms and then drains the queued
        // tasks.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline && !shown(activity.findViewById(android.R.id.content))) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Started " + launcher.getSimpleName() + " against " + server.baseUrl());
        print(activity.findViewById(android.R.id.content));
        // Only the latest toast is reported; earlier ones are not printed.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        server.stop();
    }

    /**
     * Returns true once any ListView under view has at least one row, or once any toast has been
     * shown. A ListView ends the descent, so views inside it are not searched.
     */
    private static boolean shown(View view) {
        if (view instanceof ListView) {
            return ((ListView) view).getAdapter().getCount() > 0 || ShadowToast.getTextOfLatestToast() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rows are built through the adapter with getView(i, null, list), so rows that are not laid
     * out are printed too. Each row starts with "row N:" counting from 1, and each visible
     * TextView prints " text" on its own line. For example, two one-text rows print "row 1: A" and
     * then "row 2: B".
     */
    private static void print(View view) {
        if (view instanceof ListView) {
            ListAdapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.print("row " + (i + 1) + ":");
                print(adapter.getView(i, null, (ListView) view));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(" " + ((TextView) view).getText());
        }
    }
}
