/*
 * Screen where a signed-in user changes their password. On creation it reads saved values through
 * SPUtil, fills the title bar and welcome line, and wires the commit button. A tap on commit
 * validates the old, new and confirmation fields, then sends one request through the shared
 * HttpUtisl instance with ksid, yhtoken and both passwords. A listener on that instance parses the
 * JSON reply into UpPwdBeans. When the reply's code is "200", it saves the new password locally,
 * and it may route on to SelectKmActivity depending on the launch extra.
 */
package com.pridevan.myzhibotest.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.pridevan.myzhibotest.HttpUtisl;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.UpPwdBeans;
import com.pridevan.myzhibotest.utils.SPUtil;
import com.pridevan.myzhibotest.utils.SqlCaozuoJl;
import com.pridevan.myzhibotest.utils.StringUtil;

/**
 * 修改密码
 */
public class UpPwdActivity extends AppCompatActivity {

    /**
     * New password, its confirmation, and the current password, in that order.
     */
    EditText mPasswordView1;
    EditText mPasswordView2;
    EditText mPasswordViewOld;
    Button mCommitView;
    private Context mContext;
    private String mPhone;
    private String mCode;
    private TitleBar mTitleBar;
    private String kmmc;
    private String ksmc;
    private String ksid;
    private String yhtoken;
    private TextView mTextView2;
    /**
     * Launch extra; only the value "1" changes behaviour after the server replies.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_pwd);
        mContext = this;
        {
            mPasswordView1 = findViewById(R.id.et_password_reset_password1);
            mPasswordView2 = findViewById(R.id.et_password_reset_password2);
            mCommitView = findViewById(R.id.btn_password_reset_commit);
            mPasswordViewOld = findViewById(R.id.et_password_reset_password_old);
            mTitleBar = findViewById(R.id.tv_title);
            mTextView2 = findViewById(R.id.tv_name);
        }
        // May be null when the extra is absent; the later "1".equals(type) check tolerates that.
        type = getIntent().getStringExtra("type");
        kmmc = SPUtil.get(mContext, "kmmc", "").toString();
        ksmc = SPUtil.get(mContext, "ksmc", "").toString();
        initView();
    }

    private void initView() {
        // Sent with the password request together with yhtoken.
        ksid = SPUtil.get(UpPwdActivity.this, "ksid", "").toString();
        // The back button is hidden when StringUtil.chkStrNull accepts the saved kmid; both
        // branches show ksmc as the title.
        if (StringUtil.chkStrNull(SPUtil.get(UpPwdActivity.this, "kmid", "").toString())) {
            mTitleBar.getLeftView().setVisibility(View.GONE);
            mTitleBar.setTitle(ksmc);
        } else {
            mTitleBar.getLeftView().setVisibility(View.VISIBLE);
            mTitleBar.setTitle(ksmc);
        }
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Back closes this screen without sending anything.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        yhtoken = SPUtil.get(UpPwdActivity.this, "yhtoken", "").toString();
        String name = SPUtil.get(mContext, "name", "").toString();
        String yhbh = SPUtil.get(mContext, "yhbh", "").toString();
        // For a saved name "A" and yhbh "001" this shows "欢迎你:A(001)".
        mTextView2.setText("欢迎你:" + name + "(" + yhbh + ")");
        mCommitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order; the first failure shows a toast and returns, so no request
                // is sent.
                if (StringUtil.chkStrNull(mPasswordViewOld.getText().toString())) {
                    ToastUtils.show("请输入原密码！");
                    return;
                }
                // Exactly six characters passes: "123456" has length 6, which is not below 6.
                if (mPasswordView1.getText().toString().length() < 6) {
                    ToastUtils.show("请输入大于6位的新密码！");
                    return;
                }
                if (!mPasswordView1.getText().toString().equals(mPasswordView2.getText().toString())) {
                    ToastUtils.show("两次输入密码不一致！");
                    return;
                }
                // Reached only after the confirmation matched, so a new password equal to the old
                // one is still refused here.
                if (mPasswordView1.getText().toString().equals(mPasswordViewOld.getText().toString())) {
                    ToastUtils.show("新旧密码不能相同！");
                    return;
                }
                {
                    // Passwords are percent-encoded so characters like '&' or '#' stay inside their parameter
                    HttpUtisl.getInstance().getHttp(Consts.URL.upPwd + "&ksid=" + ksid + "&yhtoken=" + yhtoken + "&pwd=" + Uri.encode(mPasswordViewOld.getText().toString()) + "&newpwd=" + Uri.encode(mPasswordView1.getText().toString()));
                    // The callback is registered on the singleton and receives the raw JSON reply.
                    HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
                        @Override
                        public void OnListener(String json) {
                            try {
                                Gson gson = new Gson();
                                // A malformed reply or a null data object throws and lands in the
                                // catch below.
                                UpPwdBeans upPwdBeans = gson.fromJson(json, UpPwdBeans.class);
                                // The operation is logged whenever parsing succeeds, whatever code
                                // the server returned.
                                SqlCaozuoJl.jlCaozuoJl("修改密码", "修改密码");
                                if ("200".equals(upPwdBeans.getData().getCode())) {
                                    ToastUtils.show("修改成功");
                                    // Keeps the locally stored "pwd" in step with the server, only
                                    // on code "200".
                                    SPUtil.put(mContext, "pwd", mPasswordView1.getText().toString());
                                }
                                // For launches with type "1", the screen moves on to
                                // SelectKmActivity and removes itself from the back stack.
                                if ("1".equals(type)) {
                                    startActivity(new Intent(UpPwdActivity.this, SelectKmActivity.class));
                                    finish();
                                }
                            } catch (Exception e) {
                                // Covers parse errors and null fields in the reply.
                                ToastUtils.show("修改失败");
                            }
                        }
                    });
                }
            }
        });
    }
}
