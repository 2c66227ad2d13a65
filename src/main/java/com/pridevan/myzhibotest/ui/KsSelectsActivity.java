/*
 * Lists an invigilator's exams within a time window and opens FzSelectActivity for the one tapped.
 * The userCode, examTimeStart and examTimeEnd extras form the JSON request. The response callback
 * replaces the contents of mList, which KsSelect2Adapter shares, and notifies the adapter. Only
 * userCode is kept in a field, because the click handler needs it later.
 */
package com.pridevan.myzhibotest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.pridevan.myzhibotest.HttpUtisl;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.MyAppcation;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.adapters.KsSelect2Adapter;
import com.pridevan.myzhibotest.beans.KsListBean2;
import com.pridevan.myzhibotest.beans.invigilatorLoginBean;
import com.pridevan.myzhibotest.utils.Logger;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class KsSelectsActivity extends AppCompatActivity {

    private ListView mListView;
    /**
     * The same list object is given to the adapter, so updates must clear and refill it rather
     * than assign a new list.
     */
    private ArrayList<KsListBean2.ContentBean.ExamListBean> mList;
    private KsSelect2Adapter mSelectAdapter;
    private Context mContext;
    private Gson mGson;
    private String userCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks_selects);
        MyAppcation.getInstance().addActivity(this);
        mListView = findViewById(R.id.lv_list);
        mContext = this;
        mGson = new Gson();
        mList = new ArrayList<>();
        mSelectAdapter = new KsSelect2Adapter(mContext, R.layout.item_chooseexam, mList);
        mListView.setAdapter(mSelectAdapter);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        userCode = intent.getStringExtra("userCode");
        String examTimeStart = intent.getStringExtra("examTimeStart");
        String examTimeEnd = intent.getStringExtra("examTimeEnd");
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        invigilatorLoginBean mInvigilatorLoginBean = new invigilatorLoginBean();
        mInvigilatorLoginBean.setUserCode(userCode);
        // The time bounds are forwarded exactly as received; this screen does not check or format
        // them.
        mInvigilatorLoginBean.setExamTimeStart(examTimeStart);
        mInvigilatorLoginBean.setExamTimeEnd(examTimeEnd);

        Logger.e(mGson.toJson(mInvigilatorLoginBean));
        RequestBody requestBody = RequestBody.create(type, mGson.toJson(mInvigilatorLoginBean));
        HttpUtisl.getInstance().getHttp(Consts.URL.getExamList, requestBody);
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            @Override
            public void OnListener(String result) {
                KsListBean2 mKsListBean = new Gson().fromJson(result, KsListBean2.class);
                Logger.e(""+mKsListBean.getStatus());
                // Status "1" and an empty examList give the same toast, and in both cases the old
                // rows stay.
                if ("1".equals(mKsListBean.getStatus())){
                    ToastUtils.show("暂无考试！");
                }else {
                    if (mKsListBean.getContent() != null && mKsListBean.getContent().getExamList().size() > 0){

                        mList.clear();
                        mList.addAll(mKsListBean.getContent().getExamList());
                        mSelectAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.show("暂无考试！");
                    }
                }


            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, FzSelectActivity.class);
                // The next screen gets the tapped exam's own code together with the invigilator's
                // userCode.
                intent.putExtra("examCode", mList.get(position).getExamCode());
                intent.putExtra("userCode", userCode);
                startActivity(intent);
            }
        });
    }

}
