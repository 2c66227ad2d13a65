/*
 * Covers the student-side screens: choosing an exam, login, scanning, subject choice, the home
 * pages with their notice, the confirmed start of monitoring, logout, password change and the
 * operation log. Choosing an exam writes BASE_URL, ksid and ksmc, and login and subject choice
 * write further SPUtil preferences. Later screens read that state, which is why most tests call
 * loginStudent and then chooseSubject before starting Main2Activity. Server answers are checked
 * through toasts, through `server.logs()` for the uploaded records, and through LitePal for the
 * records saved locally. `colour` is shared with MonitoringTest for checking the colour of record
 * rows.
 */
package com.pridevan.myzhibotest;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.bar.TitleBar;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.beans.CaoZuoJlBean;
import com.pridevan.myzhibotest.ui.CaozuoLishiActivity;
import com.pridevan.myzhibotest.ui.JkLoginActivity;
import com.pridevan.myzhibotest.ui.Main2Activity;
import com.pridevan.myzhibotest.ui.SelectKmActivity;
import com.pridevan.myzhibotest.ui.SelectKsListActivity;
import com.pridevan.myzhibotest.ui.UpPwdActivity;
import com.pridevan.myzhibotest.ui.WebViewActivity;
import com.pridevan.myzhibotest.utils.SPUtil;
import com.pridevan.myzhibotest.utils.SqlCaozuoJl;
import com.skateboard.zxinglib.CaptureActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudentJobsTest extends AppTestBase {

    private StartTestActivity loginScreen() {
        return start(StartTestActivity.class, new Intent(app, StartTestActivity.class)
                .putExtra("lable1", "idCard").putExtra("lable2", "ksno"));
    }

    @Test
    public void examListChoosesAnExamAndOpensLoginWithItsModes() {
        SelectKsListActivity exams = start(SelectKsListActivity.class);
        ListView list = exams.findViewById(R.id.lv_list);
        assertEquals(Arrays.asList("2024年春季学期期末考试", "2024年计算机等级考试"), waitForRows(list));
        // BASE_URL is set to another value first, so the check below proves that the click
        // rebuilds it from the server base and the exam id. With the second row, that gives base +
        // "2/".
        Consts.URL.BASE_URL = "http://127.0.0.1:1/";
        list.performItemClick(null, 1, 1);
        Intent login = nextStarted(StartTestActivity.class);
        assertEquals("idCard", login.getStringExtra("lable1"));
        assertEquals("ksno", login.getStringExtra("lable2"));
        assertEquals(server.baseUrl() + "2/", Consts.URL.BASE_URL);
        assertEquals("2", SPUtil.get(app, "ksid", ""));
        assertEquals("2024年计算机等级考试", SPUtil.get(app, "ksmc", ""));
        // The exam list finishes itself after opening the login screen.
        assertTrue(exams.isFinishing());
    }

    @Test
    public void studentSeesOnlyTheSubjectsOfTheChosenExam() {
        // A student of another exam must see only that exam's single subject.
        loginStudent(1, "110101200002022345", "2024010002");
        ListView list = start(SelectKmActivity.class).findViewById(R.id.lv_list);
        assertEquals(Arrays.asList("计算机基础|开始时间:2024-06-22 09:00|结束时间:2024-06-22 10:30"), waitForRows(list));
    }

    @Test
    public void examListToastsNoExamsOrTheServersMessage() throws Exception {
        answerEveryCall("{\"status\":1,\"content\":[]}");
        start(SelectKsListActivity.class);
        assertEquals("暂无考试！", waitForToast());
        ShadowToast.reset();
        answerEveryCall("{\"status\":0,\"message\":\"考试未开放\"}");
        start(SelectKsListActivity.class);
        assertEquals("考试未开放", waitForToast());
    }

    @Test
    public void studentLoginStoresTheStudentAndIsPrefilledNextTime() {
        loginStudent();
        assertEquals("王小明", SPUtil.get(app, "name", ""));
        // Only the token's length is fixed at 32, not its value.
        assertEquals(32, SPUtil.get(app, "yhtoken", "").toString().length());
        assertEquals(ID_CARD, SPUtil.get(app, "yhbh", ""));
        assertEquals(KSNO, SPUtil.get(app, "pwd", ""));
        assertEquals(KSNO, SPUtil.get(app, "ksno", ""));
        assertEquals(ID_CARD, SPUtil.get(app, "idCard", ""));
        assertEquals("S001", SPUtil.get(app, "studentCode", ""));
        assertEquals("王小明", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> server.logs().size() == 1);
        // The login upload carries operateType 0, and the local record keeps the ksid of the
        // chosen exam, "1".
        assertEquals("0", server.logs().get(0).get("operateType").getAsString());
        assertEquals("1", LitePal.where("methon=?", "登录").find(CaoZuoJlBean.class).get(0).getKsid());

        StartTestActivity again = loginScreen();
        EditText first = again.findViewById(R.id.et_login_phone);
        EditText second = again.findViewById(R.id.et_login_phone2);
        assertEquals(ID_CARD, first.getText().toString());
        assertEquals(KSNO, second.getText().toString());
        assertEquals("请输入身份证号", first.getHint());
        assertEquals("请输入准考证号", second.getHint());
        // The title shows the exam name that the exam list stored as ksmc.
        assertTrue(texts(again.findViewById(R.id.tv_title)).contains("2024年春季学期期末考试"));

        // With the camera denied, opening the login screen starts the system permission request
        // for exactly the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        loginScreen();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
    }

    @Test
    public void loginChecksEachFieldAndTheTitleRightOpensInvigilatorLogin() {
        StartTestActivity login = loginScreen();
        click(login, R.id.btn_login_commit);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(ID_CARD);
        ((EditText) login.findViewById(R.id.et_login_phone2)).setText("请输入准考证号");
        click(login, R.id.btn_login_commit);
        // The test expects the hint text typed into the field to count as empty, so the prompt
        // toast repeats.
        assertEquals("请输入准考证号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_login_phone2)).setText("2024019999");
        ShadowToast.reset();
        click(login, R.id.btn_login_commit);
        assertEquals("考生信息不正确", waitForToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        clickText(login.findViewById(R.id.tv_title), "监考登录");
        // The title's right label swaps to the invigilator login and finishes the student login.
        nextStarted(JkLoginActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void scanOpensTheScannedUrlOrToastsWithoutData() {
        StartTestActivity login = loginScreen();
        click(login, R.id.tv_login_forget);
        Intent scan = nextStarted(CaptureActivity.class);
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(CaptureActivity.KEY_DATA, server.baseUrl() + "page"));
        assertEquals(server.baseUrl() + "page", nextStarted(WebViewActivity.class).getStringExtra("url"));
        shadowOf(login).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("二维码无效！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subjectsOfTheStudentAreListedAndChosen() {
        loginStudent();
        SelectKmActivity km = start(SelectKmActivity.class);
        ListView list = km.findViewById(R.id.lv_list);
        assertEquals(Arrays.asList("高等数学|开始时间:2024-06-20 09:00|结束时间:2024-06-20 11:00",
                "大学英语|开始时间:2024-06-20 14:00|结束时间:2024-06-20 16:00"), waitForRows(list));
        assertEquals(View.GONE, ((TitleBar) km.findViewById(R.id.tv_title)).getLeftView().getVisibility());
        list.performItemClick(null, 1, 1);
        nextStarted(Main2Activity.class);
        assertEquals("KM1002", SPUtil.get(app, "kmid", ""));
        assertEquals("KM1002", SPUtil.get(app, "examCode", ""));
        assertEquals("大学英语", SPUtil.get(app, "kmmc", ""));
        // The second row (index 1) stores code "2".
        assertEquals("2", SPUtil.get(app, "code", ""));
        assertEquals("2024-06-20 16:00", SPUtil.get(app, "examTimeEnd", ""));

        SelectKmActivity back = start(SelectKmActivity.class, new Intent(app, SelectKmActivity.class).putExtra("type", "3"));
        assertEquals(View.VISIBLE, ((TitleBar) back.findViewById(R.id.tv_title)).getLeftView().getVisibility());
    }

    @Test
    public void homeShowsTheNoticeAndConfirmedStartOpensMonitoring() {
        loginStudent();
        chooseSubject();
        Main2Activity home = start(Main2Activity.class);
        TextView notice = home.findViewById(R.id.tv_text);
        // The notice arrives from the server after start, so the test polls the text instead of
        // reading it right away.
        waitUntil(() -> notice.getText().toString().startsWith("监控须知"));
        assertTrue(texts(home.findViewById(R.id.tv_title)).contains("2024年春季学期期末考试（高等数学）"));
        assertEquals("欢迎你:王小明(" + ID_CARD + ")", ((TextView) home.findViewById(R.id.tv1)).getText().toString());
        View startButton = home.findViewById(R.id.bt_start);
        assertFalse(startButton.isEnabled());
        click(home, R.id.checked);
        assertTrue(startButton.isEnabled());

        click(home, R.id.bt_start);
        Dialog confirm = ShadowDialog.getLatestDialog();
        clickText(confirm.getWindow().getDecorView(), "取消");
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        click(home, R.id.bt_start);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent monitor = nextStarted(MainActivity.class);
        assertEquals("rtmp://127.0.0.1/live/KM1001_S001", monitor.getStringExtra("url"));
        assertEquals(monitor.getStringExtra("url"), SPUtil.get(app, "tldz", ""));
        waitUntil(() -> server.logs().stream().anyMatch(log -> "2".equals(log.get("operateType").getAsString())));
    }

    @Test
    public void homeToastsTheServersRefusalOfNoticeOrAddressAndLogsNoStart() {
        SPUtil.put(app, "examCode", "none");
        SPUtil.put(app, "kmid", "KM1001");
        SPUtil.put(app, "yhtoken", "unknown");
        Main2Activity home = start(Main2Activity.class);
        assertEquals("科目不存在", waitForToast());
        ShadowToast.reset();
        click(home, R.id.checked);
        click(home, R.id.bt_start);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("登录已失效或未参加该科目", waitForToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(LitePal.where("methon=?", "开始监控").find(CaoZuoJlBean.class).isEmpty());
    }

    @Test
    public void homePagesFollowTheBottomBarAndBackFirstOnlyWarns() {
        loginStudent();
        chooseSubject();
        Main2Activity home = start(Main2Activity.class);
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        BottomNavigationView bar = home.findViewById(R.id.bv_home_navigation);
        bar.setSelectedItemId(R.id.home_me);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(R.id.menu_home, bar.getSelectedItemId());

        home.onBackPressed();
        assertEquals("请再点击一次退出界面", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        clickText(home.findViewById(R.id.tv_title), "切换科目");
        assertEquals("3", nextStarted(SelectKmActivity.class).getStringExtra("type"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void meShowsTheStudentAndItsEntriesAndLogsOut() {
        loginStudent();
        chooseSubject();
        Main2Activity home = start(Main2Activity.class);
        assertEquals("王小明", texts(home.findViewById(R.id.fl_person_data_head)));
        assertTrue(texts(home.findViewById(R.id.sb_person_data_bbh)).endsWith("1.0"));
        click(home, R.id.sb_person_data_id);
        assertEquals("2", nextStarted(UpPwdActivity.class).getStringExtra("type"));
        click(home, R.id.sb_person_data_caozuo);
        nextStarted(CaozuoLishiActivity.class);
        click(home, R.id.sb_person_data_update);
        assertEquals(KSNO, JPushInterface.getAlias());

        click(home, R.id.sb_person_data_id2);
        nextStarted(SelectKsListActivity.class);
        // Logout clears the stored name to empty, removes the alias, finishes home and uploads
        // operateType 1.
        assertEquals("", SPUtil.get(app, "name", ""));
        assertNull(JPushInterface.getAlias());
        assertTrue(home.isFinishing());
        waitUntil(() -> server.logs().stream().anyMatch(log -> "1".equals(log.get("operateType").getAsString())));
    }

    @Test
    public void changePasswordChecksEachField() {
        UpPwdActivity up = start(UpPwdActivity.class);
        // Each row gives old, new and repeated password and the expected toast. The checks run in
        // this order: empty old password, a new password that is too short, a mismatch, and new
        // equal to old.
        String[][] cases = {{"", "", "", "请输入原密码！"}, {"123456", "12345", "12345", "请输入大于6位的新密码！"},
                {"123456", "654321", "654320", "两次输入密码不一致！"}, {"123456", "123456", "123456", "新旧密码不能相同！"}};
        for (String[] c : cases) {
            ((EditText) up.findViewById(R.id.et_password_reset_password_old)).setText(c[0]);
            ((EditText) up.findViewById(R.id.et_password_reset_password1)).setText(c[1]);
            ((EditText) up.findViewById(R.id.et_password_reset_password2)).setText(c[2]);
            click(up, R.id.btn_password_reset_commit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void changePasswordChangesItOnTheServerOnlyFromTheRightOne() {
        loginStudent();
        ShadowToast.reset();
        UpPwdActivity up = start(UpPwdActivity.class, new Intent(app, UpPwdActivity.class).putExtra("type", "1"));
        ((EditText) up.findViewById(R.id.et_password_reset_password_old)).setText("123456");
        ((EditText) up.findViewById(R.id.et_password_reset_password1)).setText("654321");
        ((EditText) up.findViewById(R.id.et_password_reset_password2)).setText("654321");
        click(up, R.id.btn_password_reset_commit);
        assertEquals("修改成功", waitForToast());
        assertEquals("654321", SPUtil.get(app, "pwd", ""));
        nextStarted(SelectKmActivity.class);

        ShadowToast.reset();
        UpPwdActivity again = start(UpPwdActivity.class);
        ((EditText) again.findViewById(R.id.et_password_reset_password_old)).setText("123456");
        ((EditText) again.findViewById(R.id.et_password_reset_password1)).setText("abcdefg");
        ((EditText) again.findViewById(R.id.et_password_reset_password2)).setText("abcdefg");
        click(again, R.id.btn_password_reset_commit);
        // Waits for the second password-change record, which shows the failed request has finished
        // before the toast and pwd are checked.
        waitUntil(() -> LitePal.where("methon=?", "修改密码").find(CaoZuoJlBean.class).size() == 2);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("654321", SPUtil.get(app, "pwd", ""));
    }

    @Test
    public void operationLogShowsRecordsNewestFirstPastTheNewestColouredByKind() {
        SqlCaozuoJl.jlCaozuoJl("登录", "登录操作");
        SqlCaozuoJl.jlCaozuoJl("开始监控", "正常开始监控");
        SqlCaozuoJl.jlCaozuoJl("退出监控页面", "退出监控页面");
        SqlCaozuoJl.jlCaozuoJl("进入监控页面", "进入监控页面");
        ListView list = start(CaozuoLishiActivity.class).findViewById(R.id.lv_lv);
        List<String> rows = rows(list);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).endsWith("科目：|退出监控页面|操作内容：退出监控页面"));
        assertTrue(rows.get(1).endsWith("开始监控|操作内容：正常开始监控"));
        assertTrue(rows.get(2).endsWith("姓名：|登录|操作内容：登录操作"));
        assertEquals(0xFFFF0000, colour(list, 0));
        assertEquals(0xFF42E61A, colour(list, 1));
        // Only some kinds are coloured: the login row's text is not Spanned at all.
        assertFalse(((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_caozuo)).getText() instanceof Spanned);
        // Row 2 drawn into the recycled view of row 1 must read the same as a fresh row 2, so no
        // text from row 1 is carried over.
        assertEquals(rows.get(2), texts(list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list)));
    }

    /**
     * Returns the colour of the first ForegroundColorSpan in a row's tv_caozuo. It throws
     * ClassCastException if the text is not Spanned, and an index error if the text has no such
     * span.
     */
    static int colour(ListView list, int row) {
        Spanned text = (Spanned) ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_caozuo)).getText();
        return text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }
}
