/*
 * Covers the monitoring screen, the operation records, and the phone handling around an exam. The
 * monitoring test uses the AppTestBase helpers loginStudent, chooseSubject and startMonitoring,
 * which must run in that order, and then reuses the returned Intent. The receiver and service
 * tests fire system broadcasts and call-state changes, then idle the main looper so the registered
 * listeners run before the asserts. The static `TelReceiver.isJs` and the CaoZuoJlBean table in
 * LitePal are the shared state. The screens write to them and the tests read them back.
 */
package com.pridevan.myzhibotest;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pridevan.myzhibotest.beans.CaoZuoJlBean;
import com.pridevan.myzhibotest.receiver.TelReceiver;
import com.pridevan.myzhibotest.service.PhoneService;
import com.pridevan.myzhibotest.ui.ListDialogActivity;
import com.pridevan.myzhibotest.ui.Main2Activity;
import com.pridevan.myzhibotest.utils.SqlCaozuoJl;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MonitoringTest extends AppTestBase {

    @Test
    public void monitoringPushesTheCameraAndShowsTheRecordOnBack() {
        loginStudent();
        chooseSubject();
        Intent intent = startMonitoring();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                intent.putExtra("url", " " + intent.getStringExtra("url") + " ")).setup();
        TXLivePusher pusher = TXLivePusher.last();
        assertEquals("rtmp://127.0.0.1/live/KM1001_S001", pusher.getPushUrl());
        assertSame(screen.get().findViewById(R.id.video_view), pusher.getPreviewView());
        assertFalse(pusher.getConfig().isPureAudioPush());
        assertEquals(PhoneService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A pause and resume before the back press should not end the session. Only after back
        // plus pause is the pusher checked.
        screen.pause().resume();

        screen.get().onBackPressed();
        screen.pause();
        // Back followed by pause stops pushing, marks the exam as over through `isJs`, stops
        // PhoneService and opens ListDialogActivity.
        assertNull(pusher.getPushUrl());
        assertTrue(TelReceiver.isJs);
        assertEquals(PhoneService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        nextStarted(ListDialogActivity.class);

        ListDialogActivity record = start(ListDialogActivity.class);
        ListView list = record.findViewById(R.id.lv);
        List<String> rows = rows(list);
        // The list has three rows, and the exit record in row 1 carries the suffix added for
        // leaving abnormally.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).endsWith("操作内容：进入监控页面"));
        assertTrue(rows.get(1).endsWith("操作内容：退出监控页面(异常操作，系统已记录)"));
        // Reuses StudentJobsTest.colour: the enter row's span has a different colour from the exit
        // row's red span.
        assertEquals(0xFF42E61A, StudentJobsTest.colour(list, 0));
        assertEquals(0xFFFF0000, StudentJobsTest.colour(list, 1));
        click(record, R.id.bt_stop);
        nextStarted(Main2Activity.class);
    }

    @Test
    public void everyRecordIsSavedAndUploadedWithItsOperateType() {
        String[][] kinds = {{"登录", "0"}, {"退出登录", "1"}, {"开始监控", "2"}, {"进入监控页面", "5"},
                {"退出监控页面", "4"}, {"来电", "6"}, {"修改密码", null}};
        for (String[] kind : kinds) {
            SqlCaozuoJl.jlCaozuoJl(kind[0], kind[0] + "操作");
        }
        // Uploads are sent asynchronously, so the test waits for all seven before reading them.
        waitUntil(() -> server.logs().size() == kinds.length);
        // Uploads may arrive in any order, so they are keyed by operateContent instead of being
        // matched by position.
        Map<String, JsonObject> uploaded = new HashMap<>();
        for (JsonObject log : server.logs()) {
            uploaded.put(log.get("operateContent").getAsString(), log);
        }
        List<CaoZuoJlBean> saved = LitePal.order("id").find(CaoZuoJlBean.class);
        for (int i = 0; i < kinds.length; i++) {
            JsonObject log = uploaded.get(kinds[i][0]);
            assertEquals(kinds[i][1], log.has("operateType") ? log.get("operateType").getAsString() : null);
            assertEquals(kinds[i][0] + "操作", log.get("operateInfo").getAsString());
            // Local saves are in call order, so the id order lines up with the `kinds` index.
            assertEquals(kinds[i][0], saved.get(i).getMethon());
        }
    }

    @Test
    public void remoteLoginPushShowsTheDialogThatLogsOut() {
        loginStudent();
        chooseSubject();
        Main2Activity home = start(Main2Activity.class);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "yd_dl"));
        // `sendBroadcast` only queues delivery, so the main looper is idled before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).startsWith("异地登录"));
        clickText(dialog.getWindow().getDecorView(), "确定");
        Intent login = nextStarted(StartTestActivity.class);
        // The flags must be exactly new-task plus clear-task, so that no earlier screen survives
        // the forced logout.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(home.isFinishing());
        StartTestActivity again = start(StartTestActivity.class, login);
        assertEquals(ID_CARD, ((android.widget.EditText) again.findViewById(R.id.et_login_phone)).getText().toString());
        click(again, R.id.btn_login_commit);
        nextStarted(com.pridevan.myzhibotest.ui.SelectKmActivity.class);
    }

    @Test
    public void ringingCallIsLoggedUnlessTheExamEndedAndOutgoingCallsAreNot() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        TelReceiver.isJs = true;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10010"));
        shadowOf(Looper.getMainLooper()).idle();
        // With `isJs` true, as it is after leaving monitoring, neither broadcast adds a record.
        assertEquals(0, LitePal.order("id").find(CaoZuoJlBean.class).size());
        TelReceiver.isJs = false;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10010"));
        shadowOf(Looper.getMainLooper()).idle();
        List<CaoZuoJlBean> saved = LitePal.order("id").find(CaoZuoJlBean.class);
        assertEquals(1, saved.size());
        assertEquals("来电", saved.get(0).getMethon());
    }

    @Test
    public void phoneServiceHangsUpEveryRingingCallWhileItRuns() {
        // `startCommand(0, 1)` passes no flags and start id 1, which is enough to reach the
        // service's start handling.
        ServiceController<PhoneService> service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("======>>>").stream().anyMatch(log -> "10086".equals(log.msg)));
        service.destroy();
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "10010");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("======>>>").stream().anyMatch(log -> "10010".equals(log.msg)));
    }
}
