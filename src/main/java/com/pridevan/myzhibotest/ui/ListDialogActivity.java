/*
 * Shows recent monitoring log entries stored with LitePal, with a button that goes back to
 * Main2Activity.
 */
package com.pridevan.myzhibotest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.pridevan.myzhibotest.MyAppcation;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.adapters.ListDialogAdapter;
import com.pridevan.myzhibotest.beans.CaoZuoJlBean;
import com.pridevan.myzhibotest.utils.SPUtil;

import java.util.List;

import org.litepal.LitePal;

public class ListDialogActivity extends AppCompatActivity {

    private ListView mListView;
    private AppCompatButton mAppCompatButton;
    private ListDialogAdapter listDialogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_dialog);
        MyAppcation.getInstance().addActivity(this);
        mListView = findViewById(R.id.lv);
        mAppCompatButton  = findViewById(R.id.bt_stop);

        // Rows must match the ksid, kmid and yhbh saved in SPUtil (an empty string when missing)
        // and one of three methon values. Results are sorted by id, newest first; offset 1 skips
        // the newest match and limit 100 takes the next hundred. For example, with matching ids 1
        // to 150 the list shows 149 down to 50.
        List<CaoZuoJlBean> all = LitePal.where("ksid=? and kmid=? and yhbh=?  and ( methon='退出监控页面' or methon='进入监控页面' or methon='考试结束'  )"
                , SPUtil.get(this,"ksid","").toString(),SPUtil.get(this,"kmid","").toString(),SPUtil.get(this,"yhbh","").toString()).order("id desc").limit(100).offset(1).find(CaoZuoJlBean.class);

        listDialogAdapter = new ListDialogAdapter(this, R.layout.item_list_dialog, all);
        mListView.setAdapter(listDialogAdapter);

        mAppCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this screen, so pressing back in Main2Activity does not return
                // here.
                startActivity(new Intent( ListDialogActivity.this,Main2Activity.class));
                finish();
            }
        });
    }
}
