/*
 * Starts a camera preview in the video view and pushes it live to the address in the "url" extra,
 * then starts PhoneService with TelReceiver.isJs set to false. Every resume and every pause writes
 * an operation record through SqlCaozuoJl. A back press undoes the start in reverse order: stop
 * pushing, set isJs to true, stop the service, then open ListDialogActivity and finish.
 */
package com.pridevan.myzhibotest;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pridevan.myzhibotest.receiver.TelReceiver;
import com.pridevan.myzhibotest.service.PhoneService;
import com.pridevan.myzhibotest.ui.ListDialogActivity;
import com.pridevan.myzhibotest.utils.Logger;
import com.pridevan.myzhibotest.utils.SqlCaozuoJl;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Monitoring screen: pushes the camera to the "url" extra while calls are ended by PhoneService.
 */
public class MainActivity extends AppCompatActivity {
    private TXLivePusher mLivePusher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyAppcation.getInstance().addActivity(this);
        TXCloudVideoView mPreviewView = findViewById(R.id.video_view);
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(mPreviewView);
        // Surrounding whitespace is trimmed from the extra before it is used as the push address.
        String rtmpUrl = getIntent().getStringExtra("url").trim();
        int result = mLivePusher.startPusher(rtmpUrl);
        // Only the -5 result is logged; any other result, including other failures, passes without
        // notice.
        if (result == -5) {
            Logger.e("startRTMPPush: license 校验失败");
        }
        // isJs is set false here and true again in onBackPressed, so it brackets the time
        // PhoneService runs.
        TelReceiver.isJs = false;
        startService(new Intent(this, PhoneService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SqlCaozuoJl.jlCaozuoJl("进入监控页面", "进入监控页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SqlCaozuoJl.jlCaozuoJl("退出监控页面", "退出监控页面");
    }

    @Override
    public void onBackPressed() {
        mLivePusher.stopPusher();
        TelReceiver.isJs = true;
        stopService(new Intent(this, PhoneService.class));
        startActivity(new Intent(this, ListDialogActivity.class));
        finish();
    }
}
