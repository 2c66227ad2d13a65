/*
 * Lists the exam sessions for the stored user. onCreate binds an empty list to the adapter, then
 * initData posts the user code as JSON to the session-list endpoint and registers a listener on
 * the shared HttpUtisl instance. The listener parses the reply into PcBean and refills the same
 * list object the adapter holds, so notifyDataSetChanged redraws the rows. Tapping a row passes
 * that session's user code, start time and end time to KsSelectsActivity and finishes this screen.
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
import com.pridevan.myzhibotest.adapters.PcSelectAdapter;
import com.pridevan.myzhibotest.beans.PcBean;
import com.pridevan.myzhibotest.beans.invigilatorLoginBean;
import com.pridevan.myzhibotest.utils.Logger;
import com.pridevan.myzhibotest.utils.SPUtil;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//考试场次选择页面
public class PcSelectActivity extends AppCompatActivity {
    private Context mContext;
    private PcSelectAdapter mSelectAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced; a new list would not be seen by the adapter.
     */
    private ArrayList<PcBean.ContentBean.ExamPcListBean> mList;
    private ListView mListView;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_select);
        MyAppcation.getInstance().addActivity(this);
        mListView = findViewById(R.id.lv_list);
        mContext = this;
        mGson = new Gson();
        mList = new ArrayList<>();

        mSelectAdapter = new PcSelectAdapter(mContext, R.layout.item_chooseexam, mList);
        mListView.setAdapter(mSelectAdapter);

        initData();
    }

    private void initData() {
        // Concatenating with "" turns whatever value is stored into a string; with nothing stored
        // the default 0 becomes "0".
        String userCode = SPUtil.get(mContext, "userCode", 0) + "";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        invigilatorLoginBean bean = new invigilatorLoginBean();
        bean.setUserCode(userCode);
        Logger.e(mGson.toJson(bean));
        RequestBody body=RequestBody.create(JSON,mGson.toJson(bean));
        // 获取考试场次列表接口
        HttpUtisl.getInstance().getHttp(Consts.URL.getExamPcList,body);
        // The callback receives the raw response body as a string and parses it with a fresh Gson.
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            @Override
            public void OnListener(String mResultsData) {
                Gson gson=new Gson();
                PcBean bean = gson.fromJson(mResultsData, PcBean.class);
                Logger.e(bean.getStatus()+"");
                if (bean.getContent()!=null){
                    Logger.e(bean.getContent().getExamPcList().size()+"");
                }
                // A status of "1" always shows "no exams", even if content is present. Otherwise
                // only a non-null, non-empty list replaces the rows, and an empty or missing list
                // shows the same toast while leaving earlier rows in place.
                if ("1".equals(bean.getStatus())){
                    ToastUtils.show("暂无考试！");
                }else {
                    if (bean.getContent()!=null){
                        if (bean.getContent().getExamPcList().size()>0){
                            // Clearing and then adding keeps the adapter's list reference, so
                            // notifyDataSetChanged shows the new rows.
                            mList.clear();
                            mList.addAll(bean.getContent().getExamPcList());
                            mSelectAdapter.notifyDataSetChanged();
                        }else ToastUtils.show("暂无考试！");
                    }else ToastUtils.show("暂无考试！");
                }
            }
        });
        //给ListView设置监听
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //切换界面
                Intent intent = new Intent(mContext, KsSelectsActivity.class);
                //用户编号
                intent.putExtra("userCode", mList.get(i).getUserCode() + "");
                //开始时间
                intent.putExtra("examTimeStart", mList.get(i).getExamTimeStart() + "");
                //结束时间
                intent.putExtra("examTimeEnd", mList.get(i).getExamTimeEnd() + "");
                startActivity(intent);
                // Finishing removes this screen, so back from KsSelectsActivity does not return to
                // it.
                finish();
            }
        });
    }
}
