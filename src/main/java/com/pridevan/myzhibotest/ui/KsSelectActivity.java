/*
 * Lists the candidates of one exam group and opens ImActivity for the one tapped. onCreate binds
 * KaoshengSelectAdapter to mList before initData posts userCode, examCode and studentGroup from
 * the intent. The response callback refills that same list and notifies the adapter. Tapping a row
 * passes examCode, userCode and the row's studentCode, which are the three extras
 * ImActivity.initDate reads.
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
import com.pridevan.myzhibotest.adapters.KaoshengSelectAdapter;
import com.pridevan.myzhibotest.beans.KaoShengBean;
import com.pridevan.myzhibotest.beans.invigilatorLoginBean;
import com.pridevan.myzhibotest.utils.Logger;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class KsSelectActivity extends AppCompatActivity {

    private ListView mListView;
    /**
     * Shared with mSelectAdapter and changed in place, never reassigned, so the adapter always
     * shows its current contents.
     */
    private ArrayList<KaoShengBean.ContentBean.PageBean.ListBean> mList;
    private KaoshengSelectAdapter mSelectAdapter;
    private Context mContext;
    private Gson mGson;
    /**
     * userCode and examCode are kept in fields because the row click runs after initData returns
     * and must forward them.
     */
    private String userCode;
    private String examCode;
    private String studentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks_select);
        MyAppcation.getInstance().addActivity(this);
        mListView = findViewById(R.id.lv_list);
        mContext = this;
        mGson = new Gson();
        mList = new ArrayList<>();
        mSelectAdapter = new KaoshengSelectAdapter(mContext, R.layout.item_chooseexam, mList);
        mListView.setAdapter(mSelectAdapter);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        userCode = intent.getStringExtra("userCode");
        examCode = intent.getStringExtra("examCode");
        studentGroup = intent.getStringExtra("studentGroup");
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        invigilatorLoginBean mInvigilatorLoginBean = new invigilatorLoginBean();
        mInvigilatorLoginBean.setUserCode(userCode);
        mInvigilatorLoginBean.setExamCodes(examCode);
        mInvigilatorLoginBean.setExamCode(examCode);
        mInvigilatorLoginBean.setStudentGroup(studentGroup);

        Logger.e(mGson.toJson(mInvigilatorLoginBean));
        RequestBody requestBody = RequestBody.create(type, mGson.toJson(mInvigilatorLoginBean));
        HttpUtisl.getInstance().getHttp(Consts.URL.getExamStaffList, requestBody);
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            @Override
            public void OnListener(String result) {
                KaoShengBean mKsListBean = new Gson().fromJson(result, KaoShengBean.class);
                Logger.e(""+mKsListBean.getStatus());
                // Status "1" and an empty list both show the same toast and leave the current rows
                // untouched.
                if ("1".equals(mKsListBean.getStatus())){
                    ToastUtils.show("暂无考试！");
                }else {
                    // When content is present, the rows come from content.page.list, and the list
                    // is replaced only when that has at least one row.
                    if (mKsListBean.getContent() != null && mKsListBean.getContent().getPage().getList().size() > 0){
                        mList.clear();
                        mList.addAll(mKsListBean.getContent().getPage().getList());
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
                Intent intent = new Intent(mContext, ImActivity.class);
                intent.putExtra("examCode", examCode);
                intent.putExtra("userCode", userCode);
                // position indexes mList directly, which matches the adapter because both use the
                // same list object.
                intent.putExtra("studentCode", mList.get(position).getStudentCode());
                startActivity(intent);
            }
        });
    }
}
