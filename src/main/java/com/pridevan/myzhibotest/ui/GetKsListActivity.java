/*
 * Lists examinees for the current exam. getKsList appends the stored yhtoken and ksid preferences
 * to the getKsList URL, and the reply, parsed as KsListBean, replaces the contents of mList, which
 * backs the KsListAdapter. Tapping a row shows that entry's xm in a toast and opens ImActivity
 * with the row's kmmc, xm, zkzh and zjhm. onCreate must call initView before getKsList and setLis,
 * because both of them use the list, ListView and adapter that initView creates.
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
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.adapters.KsListAdapter;
import com.pridevan.myzhibotest.beans.KsListBean;
import com.pridevan.myzhibotest.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class GetKsListActivity extends AppCompatActivity {

    private Context mContext;
    private ListView mListView;
    private KsListAdapter mKsListAdapter;
    private List<KsListBean.DataBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ks_list);
        mContext = this;
        initView();
        getKsList();
        setLis();
    }

    private void setLis() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // All four extras and the toast read mList at position i, the same list the
                // adapter displays, so they describe the tapped row.
                ToastUtils.show(mList.get(i).getXm());
                Intent intent = new Intent(mContext, ImActivity.class);
                intent.putExtra("kmmc", mList.get(i).getKmmc());
                intent.putExtra("xm", mList.get(i).getXm());
                intent.putExtra("zkzh", mList.get(i).getZkzh());
                intent.putExtra("zjhm", mList.get(i).getZjhm());
                startActivity(intent);
            }
        });
    }

    private void initView() {
        mListView = findViewById(R.id.lv_kslist);
        mList = new ArrayList<>();
        // The adapter is given mList itself, so filling that list later and notifying the adapter
        // is how the rows appear.
        mKsListAdapter = new KsListAdapter(mContext, R.layout.item_chooseexam, mList);
        mListView.setAdapter(mKsListAdapter);

    }

    public void getKsList() {

        // Missing preferences default to empty strings, so the URL then carries empty yhtoken and
        // ksid values rather than the text null.
        String ksid = SPUtil.get(mContext, "ksid", "").toString();
        String yhtoken = SPUtil.get(mContext, "yhtoken", "").toString();
        HttpUtisl.getInstance().getHttp(Consts.URL.getKsList + "&yhtoken=" + yhtoken + "&ksid=" + ksid);
        // The reply comes back through this listener, set on the same HttpUtisl instance right
        // after the request.
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            private KsListBean mKsListBean;

            @Override
            public void OnListener(String msg) {
                mKsListBean = new Gson().fromJson(msg, KsListBean.class);

                // Only status "200" counts as success. Any other status shows the server's message
                // and leaves the current rows untouched.
                if ("200".equals(mKsListBean.getStatus())) {
                    mList.clear();
                    mKsListAdapter.notifyDataSetChanged();
                    // The list is emptied and then refilled with the reply's data, so a second
                    // reply replaces the rows instead of adding to them.
                    mList.addAll(mKsListBean.getData());
                    mKsListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mKsListBean.getMessage());
                }

            }
        });
    }
}
