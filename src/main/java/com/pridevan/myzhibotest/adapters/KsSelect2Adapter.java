/*
 * Lists exam entries from KsListBean2's content for selection, with the exam name in tv1 and its
 * time span in tv2.
 */
package com.pridevan.myzhibotest.adapters;

import android.content.Context;

import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.KsListBean2;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class KsSelect2Adapter extends CommonAdapter<KsListBean2.ContentBean.ExamListBean> {



    public KsSelect2Adapter(Context context, int layoutId, List<KsListBean2.ContentBean.ExamListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, KsListBean2.ContentBean.ExamListBean o, int position) {
        holder.setText(R.id.tv1, o.getExamName());
        holder.setVisible(R.id.tv2, true);
        // The span is the start and end joined by space, dash, space, for example 09:00 - 11:00.
        // Both values are printed exactly as the bean returns them.
        holder.setText(R.id.tv2, o.getExamTimeStart() +" - "+ o.getExamTimeEnd());
    }



}
