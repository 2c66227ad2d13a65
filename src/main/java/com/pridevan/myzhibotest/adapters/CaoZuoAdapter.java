/*
 * Binds each CaoZuoJlBean operation record into one list row: name, time, method, message, and a
 * subject line for every method except 登录. After the plain message is set, three monitoring
 * methods have it redrawn as coloured HTML, so other methods keep the plain text.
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

public class CaoZuoAdapter extends CommonAdapter<CaoZuoJlBean> {

    public CaoZuoAdapter(Context context, int layoutId, List<CaoZuoJlBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CaoZuoJlBean o, int position) {
       // Rows whose method is 登录 get an empty tv2 (a reused row view may hold another subject).
       if(!"登录".equals(o.getMethon())){
           holder.setText(R.id.tv2, "科目："+o.getKmmc());
       } else {
           holder.setText(R.id.tv2, "");
       }
        // The message is first set as plain text so that a reused row loses any earlier colouring.
        // The switch below overwrites it only for the listed methods.
        TextView tv_caozuo = holder.getView(R.id.tv_caozuo);
        tv_caozuo.setText("操作内容："+o.getMsg());
        holder.setText(R.id.list_item_tv,"操作时间："+o.getTime())
                .setText(R.id.tv1,"姓名："+o.getName())
                .setText(R.id.tv3,o.getMethon());


        // A String switch throws NullPointerException when getMethon returns null. Entering and
        // starting monitoring are drawn in green, and leaving is drawn in red.
        switch (o.getMethon()){
            case "进入监控页面":
                tv_caozuo.setText(Html.fromHtml("操作内容："+"<font color=" + "\"" + "#42E61A" + "\"" + ">" + o.getMsg() + "</font>"));
                break;
            case "开始监控":
                tv_caozuo.setText(Html.fromHtml("操作内容："+"<font color=" + "\"" + "#42E61A" + "\"" + ">" + o.getMsg() + "</font>"));
                break;
            case "退出监控页面":
                tv_caozuo.setText(Html.fromHtml("操作内容："+"<font color=" + "\"" + "#FF0000" + "\"" + ">" + o.getMsg() + "</font>"));
                break;
        }

    }



}
