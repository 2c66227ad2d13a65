/*
 * Fills a selection list with candidate entries from KaoShengBean's paged result, one row per
 * ListBean, with the real name in tv1 and ksno in tv2.
 */
package com.pridevan.myzhibotest.adapters;

import android.content.Context;

import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.KaoShengBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class KaoshengSelectAdapter extends CommonAdapter<KaoShengBean.ContentBean.PageBean.ListBean> {

    public KaoshengSelectAdapter(Context context, int layoutId, List<KaoShengBean.ContentBean.PageBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, KaoShengBean.ContentBean.PageBean.ListBean o, int position) {
        holder.setText(R.id.tv1, o.getRealName());
        // tv2 is set visible on each bind before it is filled. Appending an empty string turns
        // ksno into its string form for setText.
        holder.setVisible(R.id.tv2, true);
        holder.setText(R.id.tv2, o.getKsno()+"");
    }

}
