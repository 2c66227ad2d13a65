/*
 * Lists exam subjects from KsListBean1 content, filling three text views per row from one chained
 * call.
 */
package com.pridevan.myzhibotest.adapters;

import android.content.Context;

import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.KsListBean1;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SelectKmAdapter extends CommonAdapter<KsListBean1.ContentBean> {

    public SelectKmAdapter(Context context, int layoutId, List<KsListBean1.ContentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, KsListBean1.ContentBean o, int position) {
        // Each ViewHolder setter returns the holder, which lets this chain make tv2 and tv3
        // visible and label them with the start and end times, for example 开始时间:09:00.
        holder.setText(R.id.tv1, o.getExamName()).setVisible(R.id.tv2,true).setText(R.id.tv2,"开始时间:"+o.getExamTimeStart()).setVisible(R.id.tv3,true).setText(R.id.tv3,"结束时间:"+o.getExamTimeEnd());
    }

}
