/*
 * Shared base for Robolectric tests that drive the app end to end against a fresh ExamServer for
 * each test. startServer points both base urls at the stub, resets TelReceiver.isJs and grants the
 * runtime permissions the screens ask for; stopServer shuts down the stub and any canned server.
 * The helpers pump the main looper until a wall-clock deadline, so network replies that HttpUtisl
 * posts back reach the screens. The flow helpers run in the app's order: loginStudent,
 * chooseSubject, then startMonitoring. Each starts its own screen and checks which activity that
 * screen opens next.
 */
package com.pridevan.myzhibotest;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.receiver.TelReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ExamServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets its own stub exam server on 127.0.0.1, with both base urls pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Student S001's two login fields, in the order the server's login modes give them. */
    protected static final String ID_CARD = "110101200001011234";
    protected static final String KSNO = "2024010001";

    protected ExamServer server;
    protected Application app;
    /**
     * Set only by answerEveryCall and null otherwise, which is why stopServer checks it before
     * stopping it.
     */
    private HttpServer canned;

    @Before
    public void startServer() throws Exception {
        server = ExamServer.start(0);
        Consts.URL.BASE_URL = server.baseUrl();
        Consts.URL.BASE_URL2 = server.baseUrl();
        // isJs is a static field, so it is reset here instead of being left over from an earlier
        // test.
        TelReceiver.isJs = false;
        app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front, so permission checks in the screens pass without a
        // request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
        if (canned != null) {
            canned.stop(0);
        }
    }

    protected static void waitUntil(BooleanSupplier done) {
        // Robolectric's clock stands still in tests: the deadline is on the wall clock
        Instant deadline = Instant.now().plusSeconds(10);
        boolean ok;
        // The condition is checked before each wait, so a condition that is already true returns
        // at once. If it first holds on the third check, two sleeps and two idles have run. ok
        // keeps the last result, so a condition that turns true on the final check still passes.
        while (!(ok = done.getAsBoolean()) && Instant.now().isBefore(deadline)) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting the wait continue.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", ok);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so requests sent in onCreate
        // are already queued when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        // Uses an explicit intent for the class, with no extras.
        return start(type, new Intent(app, type));
    }

    /** The next activity the app starts, waiting for it; checks its class. */
    protected Intent nextStarted(Class<?> expected) {
        // A one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each start is returned
        // once. Any other activity started first is taken here and then fails the class check.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static String waitForToast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Returns at once if any toast has already been shown in this test, giving the latest
        // toast's text.
        return ShadowToast.getTextOfLatestToast().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs work the click handler posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view under root whose text is exactly text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the view itself first, then its children in order, and
     * returns the first exact match; "确定 " with a trailing space would not match "确定".
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Each row's visible texts, joined by "|". */
    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Rows come from the adapter rather than from the list's children, so rows that are not
        // laid out are included too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    protected static List<String> waitForRows(ListView list) {
        // Waits only for the first row; rows that arrive later are not waited for.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        return rows(list);
    }

    protected static String texts(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = texts(((ViewGroup) view).getChildAt(i));
                // A bar is added only between two non-empty parts, so children "A", "" and "B"
                // give "A|B".
                all.append(all.length() > 0 && child.length() > 0 ? "|" : "").append(child);
            }
            return all.toString();
        }
        // Non-text leaves and hidden text views give "". Only a leaf's own visibility is checked,
        // so texts inside a hidden group still appear.
        return view instanceof TextView && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    /** Logs student S001 in to the first exam. */
    protected void loginStudent() {
        loginStudent(0, ID_CARD, KSNO);
    }

    /** Chooses an exam in the exam list and logs in on the StartTestActivity that it opens. */
    protected void loginStudent(int exam, String idCard, String ksno) {
        ListView exams = start(com.pridevan.myzhibotest.ui.SelectKsListActivity.class).findViewById(R.id.lv_list);
        waitForRows(exams);
        // Clicks with a null view, passing the exam index as both position and id.
        exams.performItemClick(null, exam, exam);
        // Builds the login screen from the intent that the list click produced, so it carries that
        // intent's extras.
        StartTestActivity login = start(StartTestActivity.class, nextStarted(StartTestActivity.class));
        ((TextView) login.findViewById(R.id.et_login_phone)).setText(idCard);
        ((TextView) login.findViewById(R.id.et_login_phone2)).setText(ksno);
        click(login, R.id.btn_login_commit);
        // If the login is refused, SelectKmActivity never starts, and the wait fails after 10
        // seconds.
        nextStarted(com.pridevan.myzhibotest.ui.SelectKmActivity.class);
    }

    /** A canned answer to every call, for the answers the stub server's data never gives. */
    protected void answerEveryCall(String json) throws Exception {
        // Port 0 on the loopback address gets a free port.
        canned = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        canned.createContext("/", exchange -> {
            // Every path and method receives this same body, with status 200 and its exact byte
            // length.
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        canned.start();
        // Only BASE_URL moves, so getHttp2 calls still reach the stub server through BASE_URL2.
        Consts.URL.BASE_URL = "http://127.0.0.1:" + canned.getAddress().getPort() + "/";
    }

    /** After loginStudent and chooseSubject: confirms the start on the home page; returns MainActivity's intent. */
    protected Intent startMonitoring() {
        com.pridevan.myzhibotest.ui.Main2Activity home = start(com.pridevan.myzhibotest.ui.Main2Activity.class);
        TextView notice = home.findViewById(R.id.tv_text);
        // The notice text arrives over the network, so the checkbox and the start button are
        // clicked only after it shows.
        waitUntil(() -> notice.getText().length() > 0);
        click(home, R.id.checked);
        click(home, R.id.bt_start);
        // Searches the latest dialog's decor view for the "确定" button and clicks it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        return nextStarted(MainActivity.class);
    }

    /** After loginStudent: picks the first subject (高等数学, KM1001) in SelectKmActivity. */
    protected void chooseSubject() {
        com.pridevan.myzhibotest.ui.SelectKmActivity km = start(com.pridevan.myzhibotest.ui.SelectKmActivity.class);
        ListView list = km.findViewById(R.id.lv_list);
        waitForRows(list);
        // Clicks row 0, passing 0 as both position and id.
        list.performItemClick(null, 0, 0);
        nextStarted(com.pridevan.myzhibotest.ui.Main2Activity.class);
    }
}
