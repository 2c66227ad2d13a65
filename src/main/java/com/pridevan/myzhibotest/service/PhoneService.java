/*
 * Runs in the background and ends ringing calls. onCreate registers a PhoneStateListener for
 * call-state changes, and onDestroy unregisters that same listener object by passing LISTEN_NONE.
 * The inner listener reacts only to the ringing state: it passes the number to callIntercept,
 * which delegates to allowListIntercept and then PhoneUtils.endCall. onStartCommand only logs and
 * returns the superclass result.
 */
package com.pridevan.myzhibotest.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pridevan.myzhibotest.utils.PhoneUtils;

public class PhoneService extends Service {
    /**
     * Both fields are kept from onCreate so that onDestroy can unregister the very listener
     * instance that was registered; a new instance would leave the first one listening.
     */
    private TelephonyManager telephonyManager;
    private PhoneListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        //监听电话状态
        listener = new PhoneListener();
        // Registered in onCreate, which runs once per service instance, so repeated start commands
        // do not add listeners; onDestroy stops listening.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    class PhoneListener extends PhoneStateListener{
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Only RINGING is handled. OFFHOOK and IDLE changes pass through the switch without
            // any action.
            switch(state){
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.e("======>>>",incomingNumber);
                    // Every ringing call reaches callIntercept, whatever the number, because no
                    // number check happens on this path.
                    callIntercept(incomingNumber);
                    break;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("======>>>","服务启动");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 拦截来电
     * @param phoneNumber
     */
    public void callIntercept(String phoneNumber) {
        //直接挂断
        allowListIntercept(phoneNumber);
    }

    private void blackListIntercept(String phoneNumber) {

    }

    /**
     * 直接挂断
     *
     * @param phoneNumber
     */
    private void allowListIntercept(String phoneNumber) {
        PhoneUtils.endCall();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing LISTEN_NONE for the same listener stops call-state callbacks once the service is
        // being destroyed.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        Log.e("======>>>","service on destroy");
    }
}
