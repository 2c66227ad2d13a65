/*
 * Shows stored operation records. onCreate queries CaoZuoJlBean rows through LitePal, logs each
 * one, and hands the list to a CaoZuoAdapter bound to the ListView. The title bar's left button
 * closes the screen. The query runs once per creation, so records written later appear only when
 * the activity is created again.
 */
package com.pridevan.myzhibotest.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pridevan.myzhibotest.MyAppcation;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.adapters.CaoZuoAdapter;
import com.pridevan.myzhibotest.beans.CaoZuoJlBean;
import com.pridevan.myzhibotest.utils.Logger;

import java.util.List;

import org.litepal.LitePal;

public class CaozuoLishiActivity extends AppCompatActivity {
    TitleBar mTitleBar;
    private ListView mListView;
    CaoZuoAdapter mCaoZuoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caozuo_lishi);
        MyAppcation.getInstance().addActivity(this);
        mTitleBar = findViewById(R.id.tv_title);
        mListView = findViewById(R.id.lv_lv);
        // Rows are ordered newest first by id. offset(1) skips the first row in that order, the
        // newest record, and limit(100) caps the rest. With 150 rows, the rows ranked 2 to 101 are
        // shown; with one row, the list is empty.
        List<CaoZuoJlBean> caoZuoJlBeans = LitePal.order("id desc").limit(100).offset(1).find(CaoZuoJlBean.class);
        for (int i = 0; i < caoZuoJlBeans.size(); i++){
            Logger.e(caoZuoJlBeans.get(i).toString());
        }
        // The adapter receives the queried list itself, and the list is not queried again while
        // this screen lives.
        mCaoZuoAdapter = new CaoZuoAdapter(this,R.layout.item_caozuojilu,caoZuoJlBeans);
        mListView.setAdapter(mCaoZuoAdapter);
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Left title button finishes this activity and returns to whatever screen started
                // it.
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
}
