/*
 * Renders each KsListBean.DataBean as a single line that joins three fields with underscores.
 */
package com.pridevan.myzhibotest.adapters;

import android.content.Context;

import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.KsListBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class KsListAdapter extends CommonAdapter<KsListBean.DataBean> {
    public KsListAdapter(Context context, int layoutId, List<KsListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, KsListBean.DataBean o, int position) {
        // For example, xm A, zkzh 1001 and kmmc B give A_1001_B. A null field appears as the text
        // null.
        holder.setText(R.id.tv1, o.getXm()+"_"+o.getZkzh()+"_"+o.getKmmc());
    }




}
