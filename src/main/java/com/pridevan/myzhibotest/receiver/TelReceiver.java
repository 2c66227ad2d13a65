/*
 * Reacts to call broadcasts. An outgoing-call broadcast is only logged. Any other broadcast reads
 * the current call state from TelephonyManager: ringing writes an incoming-call record through
 * SqlCaozuoJl and ends the call through PhoneUtils, while off-hook and idle are only logged. The
 * public static isJs switch turns all of this off at once. The static fields are shared by every
 * receiver instance rather than kept per broadcast.
 */
package com.pridevan.myzhibotest.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pridevan.myzhibotest.utils.PhoneUtils;
import com.pridevan.myzhibotest.utils.SqlCaozuoJl;

/**
 * 监听去电与电话状态，来电时记录并挂断。
 */
public class TelReceiver extends BroadcastReceiver {
    private static final String TAG = "message";
    private static boolean mIncomingFlag = false;
    private static String mIncomingNumber = null;
    /**
     * Public static switch checked first in onReceive; while it is true, every broadcast is
     * ignored, outgoing calls and state changes alike.
     */
    public static  boolean isJs = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returning here skips both the outgoing-call log and the ringing hang-up, so no record is
        // written while the switch is on.
        if (isJs){
            return;
        }
        //如果是播出电话
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            // An outgoing call clears the shared incoming flag, so the off-hook and idle branches
            // then skip their incoming-call logs.
            mIncomingFlag = false;
            String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Log.e(TAG, "call OUT:" + phoneNumber);

        }else{
            // For any action other than a new outgoing call, the state comes from TelephonyManager
            // at the moment of handling, not from the intent's extras.
            TelephonyManager telephonyManager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            switch (telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电时记录并直接挂断
                    SqlCaozuoJl.jlCaozuoJl("来电","来电");
                    // The record is written before the hang-up is requested, so it already exists
                    // even if ending the call throws.
                    PhoneUtils.endCall();
                    Log.d(TAG, "**********************CALL_STATE_IDLE!!!!**********************");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //电话接通时需要做的一些操作

                    if(mIncomingFlag){
                        Log.e(TAG, "incoming ACCEPT :"+mIncomingNumber);
                    }
                    Log.d(TAG, "**********************CALL_STATE_OFFHOOK!!!!**********************");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //挂断电话时做的一些操作
                    if(mIncomingFlag){
                        Log.e(TAG, "incoming IDLE");
                    }
                    Log.d(TAG, "**********************CALL_STATE_IDLE!!!!**********************");

                    break;
            }
        }

    }
}
