/*
 * Lists exam entries from PcBean's content, one row per ExamPcListBean, with the name in tv1 and
 * the time span in tv2.
 */
package com.pridevan.myzhibotest.adapters;

import android.content.Context;

import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.PcBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class PcSelectAdapter extends CommonAdapter<PcBean.ContentBean.ExamPcListBean> {

    public PcSelectAdapter(Context context, int layoutId, List<PcBean.ContentBean.ExamPcListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PcBean.ContentBean.ExamPcListBean o, int position) {
        holder.setText(R.id.tv1, o.getExamName());
        // tv2 is set visible on each bind, then filled with the start and end joined by a dash,
        // for example 09:00 - 11:00.
        holder.setVisible(R.id.tv2, true);
        holder.setText(R.id.tv2, o.getExamTimeStart()+" - "+ o.getExamTimeEnd());
    }

}
