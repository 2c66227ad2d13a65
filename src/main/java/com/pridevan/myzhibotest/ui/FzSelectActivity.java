/*
 * Lets the user pick an exam group. initData reads userCode and examCode from the launching
 * intent, posts them as JSON to the exam-group-list endpoint through HttpUtisl, and the reply
 * fills mList, which backs the FzAdapter. Tapping a row starts KsSelectActivity with the same two
 * codes plus the chosen group string. mList is created in onCreate before the adapter and handed
 * to it, so rows change by clearing and refilling that list and then calling notifyDataSetChanged.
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
import com.pridevan.myzhibotest.adapters.FzAdapter;
import com.pridevan.myzhibotest.beans.FzBean;
import com.pridevan.myzhibotest.beans.invigilatorLoginBean;
import com.pridevan.myzhibotest.utils.Logger;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FzSelectActivity extends AppCompatActivity {

    private ListView mListView;
    /**
     * Group names from the last accepted reply. Row positions from the click handler index into it
     * directly.
     */
    private ArrayList<String> mList;
    private FzAdapter mSelectAdapter;
    private Context mContext;
    private Gson mGson;
    /**
     * Both codes are copied from the launching intent in initData and forwarded unchanged to the
     * next screen; an absent extra stays null.
     */
    private String userCode;
    private String examCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fz_select);
        MyAppcation.getInstance().addActivity(this);
        mListView = findViewById(R.id.lv_list);
        mContext = this;
        mGson = new Gson();
        mList = new ArrayList<>();
        mSelectAdapter = new FzAdapter(mContext, R.layout.item_chooseexam, mList);
        mListView.setAdapter(mSelectAdapter);
        // initData runs after the adapter is attached, so the reply handler and click handler both
        // work on the list the ListView already displays.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        userCode = intent.getStringExtra("userCode");
        examCode = intent.getStringExtra("examCode");
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        invigilatorLoginBean mInvigilatorLoginBean = new invigilatorLoginBean();
        mInvigilatorLoginBean.setUserCode(userCode);
        mInvigilatorLoginBean.setExamCode(examCode);
        // The same examCode value goes into both the examCode and examCodes fields of the request.
        mInvigilatorLoginBean.setExamCodes(examCode);
        Logger.e(mGson.toJson(mInvigilatorLoginBean));
        RequestBody body = RequestBody.create(type, mGson.toJson(mInvigilatorLoginBean));
        HttpUtisl.getInstance().getHttp(Consts.URL.getExamGroupList, body);
        // The reply string comes back through this onListener, set on the same HttpUtisl instance
        // that sent the request.
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            @Override
            public void OnListener(String msg) {
                FzBean fzBean = new Gson().fromJson(msg, FzBean.class);
                Logger.e("" + fzBean.getStatus());
                // The no-exam toast appears when status is "1", when content is missing, or when
                // the group list is empty. The content null check comes before getExamGroupList,
                // so a reply without content never reaches that call. For example, status "0" with
                // three groups takes the else branch and shows three rows.
                if ("1".equals(fzBean.getStatus()) || fzBean.getContent() == null ||  !(fzBean.getContent().getExamGroupList().size() > 0)) {
                    ToastUtils.show("暂无考试！");
                } else {
                    // Clearing before addAll makes a repeated reply replace the rows instead of
                    // appending a second copy.
                    mList.clear();
                    mList.addAll(fzBean.getContent().getExamGroupList());
                    mSelectAdapter.notifyDataSetChanged();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, KsSelectActivity.class);
                intent.putExtra("examCode",examCode);
                intent.putExtra("userCode",userCode);
                // Position i is read from mList, the adapter's own list, so the extra matches the
                // tapped row.
                intent.putExtra("studentGroup", mList.get(i));
                startActivity(intent);
            }
        });
    }
}
