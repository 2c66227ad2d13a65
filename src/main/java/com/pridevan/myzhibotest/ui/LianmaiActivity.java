/*
 * Starts an audio-only RTMP push as soon as the screen opens, and stops it in onDestroy.
 */
package com.pridevan.myzhibotest.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pridevan.myzhibotest.MyAppcation;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.utils.Logger;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

public class LianmaiActivity extends AppCompatActivity {

    private TXLivePusher mLivePusher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianmai);
        MyAppcation.getInstance().addActivity(this);
        initView();
    }

    private void initView() {

        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig.enablePureAudioPush(true);
        mLivePusher.setConfig(mLivePushConfig);
        // The push URL is fixed in code rather than taken from the intent.
        String rtmpUrl = "rtmp://livepush.example/live/1222222?txSecret=YOUR_TX_SECRET&txTime=5ED1317F";
        // A return of 0 is logged as success and -5 as a license check failure; other return codes
        // are not logged.
        int result = mLivePusher.startPusher(rtmpUrl);
        if (result == -5) {
            Logger.e("startRTMPPush: license 校验失败");
        }else if (result == 0){
            Logger.e("startRTMPPush: license 推流成功");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLivePusher is always set during onCreate, so it is stopped here without a null check.
        mLivePusher.stopPusher();
    }
}
