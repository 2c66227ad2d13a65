/*
 * Shows a plain list of strings, writing each item unchanged into the row's tv1 view.
 */
package com.pridevan.myzhibotest.adapters;

import android.content.Context;

import com.pridevan.myzhibotest.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class FzAdapter extends CommonAdapter<String> {






    /**
     * The constructor only forwards the context, row layout id and list to CommonAdapter.
     */
    public FzAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);


    }

    @Override
    protected void convert(ViewHolder holder, String o, int position) {

        holder.setText(R.id.tv1, o);
    }



}
