/*
 * Binds operation records for a dialog list, showing only the time and the message, with the
 * message recoloured by method. Unlike CaoZuoAdapter it has no name, subject or method columns. It
 * also colours the 来电 method red and adds a bracketed note to the leaving-monitoring message.
 */
package com.pridevan.myzhibotest.adapters;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.CaoZuoJlBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ListDialogAdapter extends CommonAdapter<CaoZuoJlBean> {

    public ListDialogAdapter(Context context, int layoutId, List<CaoZuoJlBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CaoZuoJlBean o, int position) {
       // Plain text is set first so that a reused row drops colouring from an earlier item.
       // Methods not listed in the switch keep this text.
       TextView tv_caozuo = holder.getView(R.id.tv_caozuo);
        tv_caozuo.setText("操作内容："+o.getMsg());
        holder.setText(R.id.list_item_tv,"操作时间："+o.getTime());

        // A null getMethon makes this String switch throw NullPointerException. Matching is exact,
        // so any other value leaves the plain text in place.
        switch (o.getMethon()){
            case "开始监控":
                tv_caozuo.setText(Html.fromHtml("操作内容："+"<font color=" + "\"" + "#42E61A" + "\"" + ">" + o.getMsg() + "</font>"));
                break;
            case "来电":
                tv_caozuo.setText(Html.fromHtml("操作内容："+"<font color=" + "\"" + "#FF0000" + "\"" + ">" + o.getMsg() + "</font>"));
                break;
            case "退出监控页面":
                // Only this case appends the bracketed note, and it sits inside the red font tag,
                // so the note also shows in red after the message.
                tv_caozuo.setText(Html.fromHtml("操作内容："+"<font color=" + "\"" + "#FF0000" + "\"" + ">" + o.getMsg() + "(异常操作，系统已记录)" + "</font>"));
                break;
            case "进入监控页面":
                tv_caozuo.setText(Html.fromHtml("操作内容："+"<font color=" + "\"" + "#42E61A" + "\"" + ">" + o.getMsg() + "</font>"));
                break;
        }

    }



}
