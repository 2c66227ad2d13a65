/*
 * Requests the exam batch list for the logged-in invigilator when created. initView must run
 * first, because getData uses mContext and mGson, and the request body holds only userCode.
 */
package com.pridevan.myzhibotest.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.pridevan.myzhibotest.HttpUtisl;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.JkLoginBean;
import com.pridevan.myzhibotest.beans.invigilatorLoginBean;
import com.pridevan.myzhibotest.utils.Logger;
import com.pridevan.myzhibotest.utils.SPUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JkSelectKsActivity extends AppCompatActivity {

    private Gson mGson;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jk_select_ks);
        initView();
        getData();
    }

    private void initView() {
        mContext = this;
        mGson = new Gson();
    }

    private void getData() {
        // SPUtil returns the stored userCode, or 0 when none was saved. Appending "" turns either
        // into a string, so a missing login sends "0".
        String userCode = SPUtil.get(mContext, "userCode", 0) + "";
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        invigilatorLoginBean mInvigilatorLoginBean = new invigilatorLoginBean();
        mInvigilatorLoginBean.setUserCode(userCode);
        Logger.e(mGson.toJson(mInvigilatorLoginBean));
        RequestBody requestBody = RequestBody.create(type, mGson.toJson(mInvigilatorLoginBean));
        HttpUtisl.getInstance().getHttp(Consts.URL.getExamPcList, requestBody);
        // The callback receives the response as a string but does not parse or display it.
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            private JkLoginBean mLoginBeans;

            @Override
            public void OnListener(String result) {

            }
        });
    }
}
