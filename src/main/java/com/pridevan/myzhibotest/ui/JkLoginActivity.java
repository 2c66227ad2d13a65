/*
 * Login screen for an invigilator. initView prefills the account fields from values saved in
 * SPUtil and sets the title from the stored ksmc, and setListener wires the title bar and the
 * login button. The button checks both fields and then calls login, which posts the credentials as
 * JSON. On success, login stores userCode and the credentials, sets the push alias, records the
 * action and moves to PcSelectActivity.
 */
package com.pridevan.myzhibotest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pridevan.myzhibotest.HttpUtisl;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.StartTestActivity;
import com.pridevan.myzhibotest.beans.JkLoginBean;
import com.pridevan.myzhibotest.beans.invigilatorLoginBean;
import com.pridevan.myzhibotest.utils.ClearEditText;
import com.pridevan.myzhibotest.utils.SPUtil;
import com.pridevan.myzhibotest.utils.SqlCaozuoJl;
import com.pridevan.myzhibotest.utils.StringUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JkLoginActivity extends AppCompatActivity {

    private AppCompatButton mAppCompatButton;
    private Gson mGson;
    private Context mContext;
    private TitleBar mTitleBar;
    private ClearEditText mEditText1;
    private ClearEditText mEditText2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jk_login);
        // mContext must be set before initView, because SPUtil.get reads preferences through it
        // there.
        mContext = this;
        initView();
        setListener();
    }

    private void setListener() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Left opens StartTestActivity and right opens SelectKsListActivity; both finish
                // this screen so it does not stay on the back stack.
                startActivity(new Intent(mContext, StartTestActivity.class));
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                startActivity(new Intent(mContext,SelectKsListActivity.class));
                finish();
            }
        });

        mAppCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account stops here with a toast, and login is not called.
                if (mEditText1.getText().toString() == null||"".equals(mEditText1.getText().toString())){
                    Toast.makeText(mContext, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The password is also rejected when it equals the prompt text itself, the same
                // string the toast shows.
                if (mEditText2.getText().toString() == null||"".equals(mEditText2.getText().toString())||"请输入密码".equals(mEditText2.getText().toString())){
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                login();
            }
        });
    }

    private void initView() {
        mTitleBar = findViewById(R.id.tv_title);
        mEditText1 = findViewById(R.id.et_login_phone);
        mEditText2 = findViewById(R.id.et_login_phone2);
        String userName = SPUtil.get(mContext, "userName", "").toString();
        String password = SPUtil.get(mContext, "password", "").toString();
        // Both fields are prefilled only when a saved user name exists; the password is then
        // filled even if its saved value is empty.
        if (!StringUtil.chkStrNull(userName)){
            mEditText1.setText(userName);
            mEditText2.setText(password);
        }
        mGson = new Gson();

        mAppCompatButton = findViewById(R.id.btn_login_commit);
        String ksmc = SPUtil.get(this, "ksmc", "").toString();
        mTitleBar.setTitle(ksmc);
    }

    /**
     * 登录
     */
    public void login(){
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        invigilatorLoginBean mInvigilatorLoginBean = new invigilatorLoginBean();
        mInvigilatorLoginBean.setUserName(mEditText1.getText().toString());
        mInvigilatorLoginBean.setPassword(mEditText2.getText().toString());

        // The request JSON carries only userName and password; no other field of the bean is set
        // here.
        RequestBody requestBody = RequestBody.create(type, mGson.toJson(mInvigilatorLoginBean));
        HttpUtisl.getInstance().getHttp(Consts.URL.invigilatorLogin, requestBody);
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            private JkLoginBean mLoginBeans;

            @Override
            public void OnListener(String result) {
                mLoginBeans = new Gson().fromJson(result, JkLoginBean.class);
                // Status "1" or a missing content object counts as failure. The server's message
                // is shown and nothing is saved.
                if ("1".equals(mLoginBeans.getStatus()) || mLoginBeans.getContent() == null) {
                    Toast.makeText(mContext, mLoginBeans.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The userCode saved here is what JkSelectKsActivity later reads. The typed
                // account and password are saved so initView can prefill them next time.
                SPUtil.put(mContext, "userCode",mLoginBeans.getContent().getUserCode());
                SPUtil.put(mContext, "userName",mEditText1.getText().toString());
                SPUtil.put(mContext, "password",mEditText2.getText().toString());
                // The typed account name becomes the JPush alias, with 0 as the sequence number.
                JPushInterface.setAlias(mContext,0,mEditText1.getText().toString());
                SqlCaozuoJl.jlCaozuoJl("登录","登录操作");
                Intent intent = new Intent(JkLoginActivity.this,PcSelectActivity.class);
                startActivity(intent);
                // finish() keeps the login screen off the back stack once PcSelectActivity is
                // shown.
                finish();
            }
        });
    }
}
