/*
 * Drives the invigilator-side screens under Robolectric against the `server` of AppTestBase:
 * login, the chain from session to exam to group to student, the watch screen, the exam's student
 * list, and screens that no other screen opens. The chain tests read the Intent each screen starts
 * and pass it into the next screen's `start`, so extras such as userCode and examCode must survive
 * every hop. Preferences written through SPUtil, such as userCode and yhtoken, decide what each
 * screen asks the server for. Tests that skip the login set them directly.
 */
package com.pridevan.myzhibotest;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.pridevan.myzhibotest.beans.CaoZuoJlBean;
import com.pridevan.myzhibotest.ui.FzSelectActivity;
import com.pridevan.myzhibotest.ui.GetKsListActivity;
import com.pridevan.myzhibotest.ui.ImActivity;
import com.pridevan.myzhibotest.ui.JkLoginActivity;
import com.pridevan.myzhibotest.ui.JkSelectKsActivity;
import com.pridevan.myzhibotest.ui.KsSelectActivity;
import com.pridevan.myzhibotest.ui.KsSelectsActivity;
import com.pridevan.myzhibotest.ui.LianmaiActivity;
import com.pridevan.myzhibotest.ui.PcSelectActivity;
import com.pridevan.myzhibotest.ui.SelectKmActivity;
import com.pridevan.myzhibotest.ui.SelectKsListActivity;
import com.pridevan.myzhibotest.ui.WebViewActivity;
import com.pridevan.myzhibotest.utils.SPUtil;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvigilatorJobsTest extends AppTestBase {

    /**
     * Walks the login from an empty account, through a wrong password, to a good one, then checks
     * the title actions of a fresh login screen.
     */
    @Test
    public void invigilatorLoginStoresTheUserAndOpensSessions() {
        JkLoginActivity login = start(JkLoginActivity.class);
        // With both fields empty, the account check fires at once, so the toast is read without
        // waiting.
        click(login, R.id.btn_login_commit);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("jk01");
        ((EditText) login.findViewById(R.id.et_login_phone2)).setText("wrong");
        // The reset clears the earlier toast, so `waitForToast` can only return the server's
        // answer to this attempt.
        ShadowToast.reset();
        click(login, R.id.btn_login_commit);
        assertEquals("账号或密码错误", waitForToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A failed login stores nothing: userCode keeps the default 0 passed to `get`.
        assertEquals(0, SPUtil.get(app, "userCode", 0));
        ((EditText) login.findViewById(R.id.et_login_phone2)).setText("jk123456");
        click(login, R.id.btn_login_commit);
        // A successful login opens session selection and leaves four traces: userCode 1001, the
        // password, the JPush alias set to the account, and a first CaoZuoJlBean whose methon is
        // the login label.
        nextStarted(PcSelectActivity.class);
        assertEquals(1001, SPUtil.get(app, "userCode", 0));
        assertEquals("jk123456", SPUtil.get(app, "password", ""));
        assertEquals("jk01", JPushInterface.getAlias());
        assertEquals("登录", LitePal.order("id").find(CaoZuoJlBean.class).get(0).getMethon());

        JkLoginActivity again = start(JkLoginActivity.class);
        // The new login screen is prefilled with the last account, which shows that the account
        // was saved.
        assertEquals("jk01", ((EditText) again.findViewById(R.id.et_login_phone)).getText().toString());
        // Each title label opens a different screen, so a fresh login screen is started for the
        // second label.
        clickText(again.findViewById(R.id.tv_title), "考生登录");
        nextStarted(StartTestActivity.class);
        clickText(start(JkLoginActivity.class).findViewById(R.id.tv_title), "切换考试");
        nextStarted(SelectKsListActivity.class);
    }

    /**
     * Clicks the first row on each of the four list screens and asserts the extras handed to the
     * next one. The last click uses row 1, so the watch Intent must carry S002 and not S001.
     */
    @Test
    public void invigilatorPicksSessionExamGroupAndStudent() {
        SPUtil.put(app, "userCode", 1001);
        ListView sessions = start(PcSelectActivity.class).findViewById(R.id.lv_list);
        assertEquals("期末考试 上午场|2024-06-20 08:30 - 2024-06-20 11:30", waitForRows(sessions).get(0));
        sessions.performItemClick(null, 0, 0);
        Intent exams = nextStarted(KsSelectsActivity.class);
        assertEquals("1001", exams.getStringExtra("userCode"));

        ListView subjects = start(KsSelectsActivity.class, exams).findViewById(R.id.lv_list);
        assertEquals(Arrays.asList("高等数学|2024-06-20 09:00 - 2024-06-20 11:00"), waitForRows(subjects));
        subjects.performItemClick(null, 0, 0);
        Intent groups = nextStarted(FzSelectActivity.class);
        assertEquals("KM1001", groups.getStringExtra("examCode"));

        ListView groupList = start(FzSelectActivity.class, groups).findViewById(R.id.lv_list);
        assertEquals(Arrays.asList("第一考场", "第二考场"), waitForRows(groupList));
        groupList.performItemClick(null, 0, 0);
        Intent students = nextStarted(KsSelectActivity.class);
        assertEquals("第一考场", students.getStringExtra("studentGroup"));

        ListView studentList = start(KsSelectActivity.class, students).findViewById(R.id.lv_list);
        assertEquals(Arrays.asList("王小明|2024010001", "李华|2024010002"), waitForRows(studentList));
        studentList.performItemClick(null, 1, 1);
        Intent watch = nextStarted(ImActivity.class);
        assertEquals("S002", watch.getStringExtra("studentCode"));
        assertEquals("KM1001", watch.getStringExtra("examCode"));
        assertEquals("1001", watch.getStringExtra("userCode"));
    }

    /**
     * Each list screen in the chain must answer an empty result with the same no-exams toast. The
     * Intents use values that match nothing on the server.
     */
    @Test
    public void emptyOrStatusOneAnswersToastNoExams() {
        // A token unknown to the server still yields the no-exams toast on SelectKmActivity rather
        // than a login error.
        SPUtil.put(app, "yhtoken", "unknown");
        start(SelectKmActivity.class);
        assertEquals("暂无考试！", waitForToast());
        Intent[] screens = {new Intent(app, PcSelectActivity.class),
                new Intent(app, KsSelectsActivity.class).putExtra("userCode", "1001")
                        .putExtra("examTimeStart", "2030-01-01 00:00").putExtra("examTimeEnd", "2030-01-01 01:00"),
                new Intent(app, FzSelectActivity.class).putExtra("userCode", "1001").putExtra("examCode", "none"),
                new Intent(app, KsSelectActivity.class).putExtra("userCode", "1001").putExtra("examCode", "KM1001")
                        .putExtra("studentGroup", "none")};
        for (Intent screen : screens) {
            ShadowToast.reset();
            start(activityOf(screen), screen);
            // The screen's short class name is the assertion message, so a failure names the
            // screen that misbehaved.
            assertEquals(screen.getComponent().getShortClassName(), "暂无考试！", waitForToast());
        }
    }

    /**
     * Turns an Intent's component back into an Activity class, so the loop can call `start(Class,
     * Intent)`. An unknown class name becomes an AssertionError, which fails the test.
     */
    private static Class<? extends android.app.Activity> activityOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Until the student has logged in, chosen a subject and started monitoring, the watch screen
     * only toasts that the student is offline. After that it plays a stream named from examCode
     * and studentCode.
     */
    @Test
    public void watchPlaysOnlyAStudentWhoStartedMonitoring() {
        Intent watch = new Intent(app, ImActivity.class).putExtra("userCode", "1001")
                .putExtra("examCode", "KM1001").putExtra("studentCode", "S001");
        start(ImActivity.class, watch);
        assertEquals("考生未在线！", waitForToast());

        loginStudent();
        chooseSubject();
        startMonitoring();
        start(ImActivity.class, watch);
        // The player is created only after the online check comes back from the server, so the
        // test polls rather than reading it at once.
        waitUntil(() -> TXLivePlayer.last() != null);
        assertEquals("http://127.0.0.1/live/KM1001_S001.flv", TXLivePlayer.last().getPlayUrl());
    }

    /**
     * Clicking a row of the exam's student list toasts the student's name and opens the watch
     * screen with zjhm and kmmc. With an unknown token, the screen shows the server's message
     * instead.
     */
    @Test
    public void studentListOfTheExamOpensWatchOrShowsTheServersMessage() {
        loginStudent();
        ListView list = start(GetKsListActivity.class).findViewById(R.id.lv_kslist);
        assertEquals("王小明_2024010001_高等数学", waitForRows(list).get(0));
        // All five students must be listed, even though only the first row's text is checked.
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("王小明", ShadowToast.getTextOfLatestToast());
        Intent watch = nextStarted(ImActivity.class);
        assertEquals(ID_CARD, watch.getStringExtra("zjhm"));
        assertEquals("高等数学", watch.getStringExtra("kmmc"));

        SPUtil.put(app, "yhtoken", "unknown");
        ShadowToast.reset();
        start(GetKsListActivity.class);
        assertEquals("登录已失效", waitForToast());
    }

    /**
     * Starts screens that no other screen opens, to prove each one still runs on its own.
     */
    @Test
    public void screensThatNothingOpensStillRun() {
        SPUtil.put(app, "userCode", 1001);
        assertFalse(start(JkSelectKsActivity.class).isFinishing());
        // `setup` runs create through resume, so the audio-only pusher already exists when it is
        // checked.
        ActivityController<LianmaiActivity> lianmai = Robolectric.buildActivity(LianmaiActivity.class).setup();
        assertTrue(TXLivePusher.last().getPushUrl().startsWith("rtmp://"));
        assertTrue(TXLivePusher.last().getConfig().isPureAudioPush());
        lianmai.destroy();
        // After destroy, the same pusher reports no push URL, so the screen stops pushing when it
        // is torn down.
        assertNull(TXLivePusher.last().getPushUrl());
        WebViewActivity web = start(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("url", server.baseUrl()));
        // The URL extra must be loaded into the WebView unchanged.
        assertEquals(server.baseUrl(), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
