/*
 * Shows each KsListBeans.DataBean as one row holding only its ksmc value in tv1. No other field of
 * the bean is displayed.
 */
package com.pridevan.myzhibotest.adapters;

import android.content.Context;

import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.KsListBeans;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SelectAdapter extends CommonAdapter<KsListBeans.DataBean> {

    /**
     * The constructor forwards the layout id and data list to CommonAdapter unchanged.
     */
    public SelectAdapter(Context context, int layoutId, List<KsListBeans.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, KsListBeans.DataBean o, int position) {
        holder.setText(R.id.tv1, o.getKsmc());
    }

}
