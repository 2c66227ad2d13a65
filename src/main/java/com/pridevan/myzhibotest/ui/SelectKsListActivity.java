/*
 * Shows the list of exams, then prepares the login screen for the chosen one. onCreate binds the
 * adapter and click handler in initData, requests the exam list in getKsList, and creates the
 * StartTestActivity intent that getLoginMode fills later. getKsList copies each returned exam's
 * name, id and app URL into a display row. Tapping a row sets Consts.URL.BASE_URL to that exam's
 * URL, requests the login modes and stores the exam's id and name; when the modes arrive, the
 * enabled labels go into the intent and into SPUtil, and StartTestActivity opens.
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
import com.pridevan.myzhibotest.StartTestActivity;
import com.pridevan.myzhibotest.adapters.SelectAdapter;
import com.pridevan.myzhibotest.beans.KsListBeans;
import com.pridevan.myzhibotest.beans.getKslisetBean;
import com.pridevan.myzhibotest.beans.getLoginModeBEan;
import com.pridevan.myzhibotest.utils.Logger;
import com.pridevan.myzhibotest.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectKsListActivity extends AppCompatActivity {
    private Context mContext;
    private SelectAdapter mSelectAdapter;
    private List<KsListBeans.DataBean> mList;
    private KsListBeans mBaseBean;
    /**
     * Created at the end of onCreate. Row clicks can only arrive after onCreate returns, so the
     * intent exists by the time getLoginMode's reply fills it.
     */
    private Intent mIntent;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ks_list);
        MyAppcation.getInstance().addActivity(this);
        mListView = findViewById(R.id.lv_list);
        mContext = this;
        initData();
        getKsList();
        mIntent = new Intent(mContext, StartTestActivity.class);
    }

    public void getKsList() {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The request body is an empty string typed as JSON.
        RequestBody body=RequestBody.create(JSON,"");
        HttpUtisl.getInstance().getHttp(Consts.URL.getExamAppUrlList,body);
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            private getKslisetBean mKslisetBean;

            @Override
            public void OnListener(String mResultsData) {
                Logger.e(mResultsData);
                Gson gson = new Gson();
                mKslisetBean = gson.fromJson(mResultsData, getKslisetBean.class);

                // Only status 1 is read as a list. Any other status shows the server's message,
                // and an empty list shows "no exams".
                if (mKslisetBean.getStatus() == 1) {
                    if (mKslisetBean.getContent().size() == 0) {
                        ToastUtils.show("暂无考试！");
                    } else {
                        for (getKslisetBean.ContentBean bean : mKslisetBean.getContent()
                        ) {
                            KsListBeans.DataBean dataBean = new KsListBeans.DataBean();
                            dataBean.setKsmc(bean.getExam_name());
                            dataBean.setKsid(bean.getId());
                            dataBean.setUrl(bean.getApp_url());
                            // Rows are appended to the list the adapter holds without clearing it
                            // first, and the adapter is refreshed after each one.
                            mList.add(dataBean);
                            mSelectAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    ToastUtils.show(mKslisetBean.getMessage());
                }

            }
        });
    }

    private void getLoginMode() {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body=RequestBody.create(JSON,"");
        HttpUtisl.getInstance().getHttp2(Consts.URL.getLoginMode,body);
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            private getLoginModeBEan modeBEan;

            @Override
            public void OnListener(String mResultsData) {
                Logger.e(mResultsData);
                Gson gson=new Gson();
                modeBEan = gson.fromJson(mResultsData, getLoginModeBEan.class);
                // Only modes with value "1" are added, numbered from 1 with no gaps. For example,
                // values 1, 0, 1 give extras "lable1" and "lable2". They are stored under the same
                // keys for StartTestActivity opened without them.
                int i = 1;
                for (getLoginModeBEan.ContentBean bean : modeBEan.getContent()
                ) {
                    if (bean.getValue().equals("1")) {
                        mIntent.putExtra("lable" + i, bean.getLable());
                        SPUtil.put(mContext, "lable" + i, bean.getLable());
                        i++;
                    }
                }
                // The next screen opens only inside this callback, after the login modes have been
                // copied into the intent, and this screen then finishes.
                startActivity(mIntent);
                finish();
            }
        });

    }

    private void initData() {
        mList = new ArrayList<>();
        mSelectAdapter = new SelectAdapter(mContext, R.layout.item_chooseexam, mList);
        mListView.setAdapter(mSelectAdapter);
        //给ListView设置监听
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // BASE_URL is a static field, so from here on any request built from it targets
                // the chosen exam's address; it is set before getLoginMode runs.
                Consts.URL.BASE_URL = mList.get(i).getUrl();
                getLoginMode();
                // The chosen exam's id and name are stored under "ksid" and "ksmc".
                SPUtil.put(mContext, "ksid", mList.get(i).getKsid());
                SPUtil.put(mContext, "ksmc", mList.get(i).getKsmc());

            }
        });
    }
}
