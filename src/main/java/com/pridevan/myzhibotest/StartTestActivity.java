/*
 * Shows a two-field exam login form whose fields take their meaning from the labels lable1 and
 * lable2, checks the input, posts it as JSON to the app login endpoint, and on success saves the
 * returned student data before opening SelectKmActivity. The same labels drive setTs, which sets
 * each field's hint and the prompt texts ts1 and ts2, and setCs, which picks the loginBean1
 * property each field fills, so both must read the same lable1 and lable2. A link under the form
 * opens a QR scanner, and onActivityResult handles the scanned text. Device permissions are
 * requested while the screen is created, and a denial sends the user to the system settings page.
 */
package com.pridevan.myzhibotest;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.mt.mtloadingmanager.LoadingManager;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.beans.LoginBeans;
import com.pridevan.myzhibotest.beans.loginBean1;
import com.pridevan.myzhibotest.ui.JkLoginActivity;
import com.pridevan.myzhibotest.ui.SelectKmActivity;
import com.pridevan.myzhibotest.ui.WebViewActivity;
import com.pridevan.myzhibotest.utils.ClearEditText;
import com.pridevan.myzhibotest.utils.CookiesManager;
import com.pridevan.myzhibotest.utils.Logger;
import com.pridevan.myzhibotest.utils.SPUtil;
import com.pridevan.myzhibotest.utils.SqlCaozuoJl;
import com.pridevan.myzhibotest.utils.StringUtil;
import com.skateboard.zxinglib.CaptureActivity;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StartTestActivity extends AppCompatActivity {

    /**
     * Requested together with the other constants in getXXPerssions.
     */
    public final static String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    //拨打电话权限
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    /**
     * Also part of the permission array requested in getXXPerssions.
     */
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    //接电话权限
    public static final String ANSWER_PHONE_CALLS = Manifest.permission.ANSWER_PHONE_CALLS;

    private Context mContext;
    private String ksid;
    private ClearEditText mEditText1;
    private ClearEditText mEditText2;
    /**
     * Field meaning for the first input: "idCard", "ksno" or "name", as read by setTs and setCs.
     */
    private String lable1;
    private String lable2;
    /**
     * Prompt text for the first field, used both as its hint and as the toast when the field fails
     * validation; set only by setTs.
     */
    private String ts1;
    private String ts2;
    private Gson mGson;
    private LoadingManager mLoadingManager;
    private TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);
        MyAppcation.getInstance().addActivity(this);
        mLoadingManager = new LoadingManager(this);


        mGson = new Gson();

        Intent intent = getIntent();
        // Labels passed in the intent take priority over the stored ones read below.
        lable1 = intent.getStringExtra("lable1");
        lable2 = intent.getStringExtra("lable2");
        // 考生登录 and the remote-login dialog pass no modes: the chosen exam's stored ones are used
        if (lable1 == null) lable1 = SPUtil.get(this, "lable1", "").toString();
        if (lable2 == null) lable2 = SPUtil.get(this, "lable2", "").toString();
        // The permission request starts before the views are bound, so it does not depend on the
        // form.
        getXXPerssions();
        mContext = this;
        // ksid is read from preferences here but is not used anywhere else in this class.
        ksid = SPUtil.get(this, "ksid", "").toString();
        String yhbh = SPUtil.get(mContext, "yhbh", "").toString();
        String pwd = SPUtil.get(mContext, "pwd", "").toString();
        AppCompatButton button = findViewById(R.id.btn_login_commit);
        AppCompatTextView tv_login_forget = findViewById(R.id.tv_login_forget);
        mEditText1 = findViewById(R.id.et_login_phone);
        mEditText2 = findViewById(R.id.et_login_phone2);
        // Must run before any click, because the validation below compares the input text with ts1
        // and ts2, which only this call assigns.
        setTs(mEditText1, lable1, 1);
        setTs(mEditText2, lable2, 2);



        mTitleBar = findViewById(R.id.tv_title);
        String ksname = SPUtil.get(this, "ksmc", "").toString();
        // The stored exam name replaces the layout's title only when chkStrNull rejects it as
        // non-empty.
        if (!StringUtil.chkStrNull(ksname)) {
            mTitleBar.setTitle("" + ksname);
        }

        // Credentials saved by a past successful login are prefilled only when both values are
        // longer than one character, and the cursor is moved to the end of each field.
        if (yhbh.length() > 1) {
            if (pwd.length() > 1) {
                mEditText1.setText(yhbh);
                mEditText1.setSelection(mEditText1.length());
                mEditText2.setText(pwd);
                mEditText2.setSelection(mEditText2.length());
            }
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("mEditText2:" + mEditText2.getText().toString());
                Logger.e("mEditText1:" + mEditText1.getText().toString());
                // The first field must not be empty and must not equal its own prompt text. For
                // example, with lable1 "ksno" and an empty field, the toast shows 请输入准考证号 and
                // login is not called.
                if (mEditText1.getText().toString() != null && !ts1.equals(mEditText1.getText().toString()) && !StringUtil.chkStrNull(mEditText1.getText().toString())) {
                    // The second field is checked only after the first one passes, so the user
                    // sees at most one prompt per tap.
                    if (mEditText2.getText().toString() != null && !ts2.equals(mEditText2.getText().toString()) && !StringUtil.chkStrNull(mEditText2.getText().toString())) {
                          login();
                    } else {
                        Toast.makeText(StartTestActivity.this, ts2, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(StartTestActivity.this, ts1, Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_login_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartTestActivity.this, CaptureActivity.class);
                // The scanner is started with request code 1002, and its result comes back to
                // onActivityResult.
                startActivityForResult(intent, 1002);
            }
        });

        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {

            }

            @Override
            public void onTitleClick(View titleBar) {

            }

            @Override
            public void onRightClick(View titleBar) {
                // The right title-bar button switches to JkLoginActivity and closes this screen,
                // so Back does not come back to this form.
                startActivity(new Intent(mContext, JkLoginActivity.class));
                finish();
            }
        });
    }

    /**
     * The i argument picks which prompt to set: 1 for ts1 and 2 for ts2. A label other than the
     * three cases leaves both the hint and the prompt as they were.
     */
    public void setTs(ClearEditText mEditText, String lable, int i) {
        switch (lable) {
            case "idCard":
                mEditText.setHint("请输入身份证号");
                if (i == 1) {
                    ts1 = "请输入身份证号";
                } else if (i == 2) {
                    ts2 = "请输入身份证号";
                }
                break;
            case "ksno":
                mEditText.setHint("请输入准考证号");
                if (i == 1) {
                    ts1 = "请输入准考证号";
                } else if (i == 2) {
                    ts2 = "请输入准考证号";
                }
                break;
            case "name":
                mEditText.setHint("请输入姓名");
                if (i == 1) {
                    ts1 = "请输入姓名";
                } else if (i == 2) {
                    ts2 = "请输入姓名";
                }
                break;
        }
    }

    /**
     * Each label fills one property of the request bean. With lable1 "name" and lable2 "idCard",
     * the JSON carries name and idCard. If both labels are the same, the second call overwrites
     * the first value.
     */
    public void setCs(loginBean1 mBean, String lable, String st) {
        switch (lable) {
            case "idCard":
                mBean.setIdCard(st);
                break;
            case "ksno":
                mBean.setKsno(st);
                break;
            case "name":
                mBean.setName(st);
                break;
        }
    }


    public void login() {
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        loginBean1 mBean = new loginBean1();
        setCs(mBean, lable1, mEditText1.getText().toString());
        setCs(mBean, lable2, mEditText2.getText().toString());
        Logger.e(mGson.toJson(mBean));
        // The bean is serialised a second time here, and this copy becomes the UTF-8 JSON request
        // body.
        RequestBody requestBodyJson = RequestBody.create(type, mGson.toJson(mBean));

        HttpUtisl.getInstance().getHttp(Consts.URL.appLogin, requestBodyJson);
        // The listener gets the raw response string from HttpUtisl and turns it into LoginBeans.
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            LoginBeans mLoginBeans;

            @Override
            public void OnListener(String result) {
                mLoginBeans = new Gson().fromJson(result, LoginBeans.class);
                // A response with no content counts as a failed login: the server's message is
                // shown and nothing is stored.
                if (mLoginBeans.getContent() == null) {
                    ToastUtils.show(mLoginBeans.getMessage());
                    return;
                }
                SPUtil.put(mContext, "name", mLoginBeans.getContent().getStudent().getName());
                SPUtil.put(mContext, "yhtoken", mLoginBeans.getContent().getToken());
                // The typed values are saved under yhbh and pwd so that onCreate can prefill the
                // form next time, whichever labels the fields had.
                SPUtil.put(mContext, "yhbh", mEditText1.getText().toString());
                SPUtil.put(mContext, "pwd", mEditText2.getText().toString());
                SPUtil.put(mContext, "ksno", mLoginBeans.getContent().getStudent().getKsno());
                SPUtil.put(mContext, "idCard", mLoginBeans.getContent().getStudent().getIdCard());
                SPUtil.put(mContext, "studentCode", mLoginBeans.getContent().getStudent().getStudentCode());
                Logger.e("ksno:" + mLoginBeans.getContent().getStudent().getKsno());
                // The push alias is the second field's text, with sequence number 0.
                JPushInterface.setAlias(mContext, 0, mEditText2.getText().toString());
                SqlCaozuoJl.jlCaozuoJl("登录", "登录操作");
                ToastUtils.show(mLoginBeans.getContent().getStudent().getName());
                Intent intent = new Intent(StartTestActivity.this, SelectKmActivity.class);
                startActivity(intent);
                // Finishing here keeps the login form out of the back stack once SelectKmActivity
                // opens.
                finish();

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading indicator is shown for every result, so each branch below has to hide it
        // itself.
        mLoadingManager.show("加载中。。。。");
        // Only request code 1001 with RESULT_OK takes this branch. The scanner launched in
        // onCreate uses 1002, so its results go to the else branch.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String stringExtra = data.getStringExtra(CaptureActivity.KEY_DATA);
            if (stringExtra == null) {
                ToastUtils.show("二维码无效！");
                mLoadingManager.hide(null);
                return;
            }
            try {
                Logger.e(stringExtra);
                // A fresh client with 20-second timeouts and a cookie jar is built for each scan.
                // The scanned text is used directly as the GET URL.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .cookieJar(new CookiesManager())
                        .build();
                Request request = new Request.Builder()
                        .url(stringExtra)
                        .get()
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show("" + e.getMessage());
                        mLoadingManager.hide(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String body = response.body().string();
                            Logger.e(body);
                            SaomiaoBean mBean = mGson.fromJson(body, SaomiaoBean.class);
                            Logger.e(mBean.toString());
                            Logger.e(mBean.getMessage());
                            ToastUtils.show(mBean.getMessage());
                        } catch (Exception e) {
                            ToastUtils.show("二维码无效！");
                            Logger.e(e.getMessage());
                            mLoadingManager.hide(null);
                        }
                    }
                });


            } catch (Exception e) {
                ToastUtils.show("非法二维码！");
                mLoadingManager.hide(null);
            }
        } else {
            // The scanner returns no data when it is cancelled
            String stringExtra = data == null ? null : data.getStringExtra(CaptureActivity.KEY_DATA);
            Logger.e(stringExtra);
            if (stringExtra == null) {
                ToastUtils.show("二维码无效！");
                mLoadingManager.hide(null);
                return;
            }
            // The scanned text is passed unchanged as the "url" extra, and WebViewActivity opens
            // it.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", stringExtra);
            startActivity(intent);
            mLoadingManager.hide(null);

        }
    }

    public void getShuju() {
        HttpUrl url = HttpUrl.parse("http://203.0.113.10:6082/omoa/app.do?method=loginForAppZb").newBuilder()
                .addQueryParameter("yhbh", mEditText1.getText().toString())
                .addQueryParameter("pwd", mEditText2.getText().toString())
                .build();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            private String TAG = "======>>>>";

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson mGson = new Gson();
                LoginBody loginBody = mGson.fromJson(response.body().string(), LoginBody.class);
                Intent intent = new Intent(StartTestActivity.this, MainActivity.class);
                if (loginBody.getTldz() != null) {
                    intent.putExtra("url", loginBody.getTldz());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    /**
     * 获取权限
     */
    public boolean getXXPerssions() {
        // All seven permissions go in one request, and XXPermissions checks whether every one of
        // them is already granted before asking.
        String[] perssionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, ANSWER_PHONE_CALLS, Manifest.permission.CAMERA, RECORD_AUDIO, CALL_PHONE, READ_PHONE_STATE};
        if (!XXPermissions.isHasPermission(this, perssionArray)) {
            XXPermissions.with(this)
                    .constantRequest()
                    .permission(perssionArray)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {

                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XXPermissions.gotoPermissionSettings(StartTestActivity.this);
                        }
                    });
            // The method returns false on both paths, and onCreate ignores the result, so the form
            // is shown whether or not the permissions are granted.
            return false;
        }
        return false;
    }
}
