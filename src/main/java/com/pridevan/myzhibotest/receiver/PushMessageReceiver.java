/*
 * Posts every broadcast it receives to EventBus's default bus as a plain String event, so
 * subscribers to String events receive the push text.
 */
package com.pridevan.myzhibotest.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands a push message's text (such as "yd_dl" or "ks_js") to EventBus.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so every broadcast delivered to this receiver is
        // forwarded.
        EventBus.getDefault().post(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
    }
}
