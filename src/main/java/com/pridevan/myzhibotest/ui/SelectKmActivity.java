/*
 * Lets the student choose a subject. initData sends the stored "yhtoken" value as the student
 * code, with an empty exam code, to the current-subject endpoint and fills the adapter's list from
 * the KsListBean1 reply. Choosing a row stores its exam code under both "kmid" and "examCode",
 * along with its name, code and end time, through SPUtil, then opens Main2Activity and finishes.
 * The title bar's back arrow is shown only when the starting intent carries type "3", and pressing
 * it finishes the screen.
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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.pridevan.myzhibotest.HttpUtisl;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.MyAppcation;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.adapters.SelectKmAdapter;
import com.pridevan.myzhibotest.beans.KsListBean1;
import com.pridevan.myzhibotest.beans.queryCurrentExamKm;
import com.pridevan.myzhibotest.utils.Logger;
import com.pridevan.myzhibotest.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//考试选择页面
public class SelectKmActivity extends AppCompatActivity {
    private Context mContext;
    private SelectKmAdapter mSelectAdapter;
    private List<KsListBean1.ContentBean> mList;

    private ListView mListView;
    private TitleBar mTitleBar;
    /**
     * Keeps the latest parsed reply. The click handler indexes into its content, which matches
     * mList row for row because mList is filled from it with addAll.
     */
    private KsListBean1 mBaseBean;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_km);
        mListView = findViewById(R.id.lv_list);
        mTitleBar = findViewById(R.id.tv_title);
        MyAppcation.getInstance().addActivity(this);
        mGson = new Gson();
        mContext = this;
        //拉取考试信息
        initData();
        // getStringExtra gives null when the extra is absent, and "3".equals(null) is false, so
        // the arrow is hidden; the catch also hides it on any exception.
        try {
            if ("3".equals(getIntent().getStringExtra("type"))) {
                mTitleBar.getLeftView().setVisibility(View.VISIBLE);
            } else mTitleBar.getLeftView().setVisibility(View.GONE);
        } catch (Exception e) {
            mTitleBar.getLeftView().setVisibility(View.GONE);
        }
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    //拉取考试数据
    private void initData() {
        // Read with a default of "" and sent as the student code in the request body.
        String token = SPUtil.get(mContext, "yhtoken", "").toString();
        mList = new ArrayList<>();

        mSelectAdapter = new SelectKmAdapter(mContext, R.layout.item_chooseexam, mList);
        mListView.setAdapter(mSelectAdapter);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        queryCurrentExamKm currentExamKm = new queryCurrentExamKm();
        currentExamKm.setExamCode("");
        currentExamKm.setStudentCode(token);
        Logger.e(mGson.toJson(currentExamKm));
        RequestBody body=RequestBody.create(JSON,mGson.toJson(currentExamKm));
        HttpUtisl.getInstance().getHttp(Consts.URL.queryCurrentExamKm,body);
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            @Override
            public void OnListener(String mResultsData) {
                //清空集合
                mList.clear();
                // Old rows are removed and redrawn before parsing, so a reply with no content
                // leaves the list empty next to the toast.
                mSelectAdapter.notifyDataSetChanged();

                Gson gson=new Gson();
                mBaseBean = gson.fromJson(mResultsData, KsListBean1.class);
                // A null or empty content list shows "no exams" and leaves the list empty.
                if (mBaseBean.getContent()!=null){
                    if (mBaseBean.getContent().size()>0){
                        mList.addAll(mBaseBean.getContent());
                        mSelectAdapter.notifyDataSetChanged();
                    }else ToastUtils.show("暂无考试！");
                }else ToastUtils.show("暂无考试！");
            }
        });
        //给ListView设置监听
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the parsed reply, which holds the same elements in the same
                // order as the displayed list.
                SPUtil.put(mContext, "kmid", mBaseBean.getContent().get(i).getExamCode());
                SPUtil.put(mContext, "examCode", mBaseBean.getContent().get(i).getExamCode());
                SPUtil.put(mContext, "kmmc", mBaseBean.getContent().get(i).getExamName());
                SPUtil.put(mContext, "code", mBaseBean.getContent().get(i).getCode() + "");
                // The code and end time are stored as strings by concatenation.
                SPUtil.put(mContext, "examTimeEnd", mBaseBean.getContent().get(i).getExamTimeEnd() + "");

                Intent intent = new Intent(mContext, Main2Activity.class);
                startActivity(intent);
                // Finishing removes this screen, so back from Main2Activity does not return here.
                finish();
            }
        });
    }

}
