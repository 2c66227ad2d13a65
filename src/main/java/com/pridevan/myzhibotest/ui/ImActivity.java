/*
 * Shows one candidate's live FLV stream to an invigilator. onCreate first runs getDate, which
 * reads the intent extras and the title bar. It then runs initDate, which posts a JSON query built
 * from the userCode, examCode and studentCode extras. In the response callback, the returned pull
 * address goes to creatView, which starts a TXLivePlayer in the video view. The pusher and player
 * are kept in fields so onBackPressed, onStop and onDestroy can stop them.
 */
package com.pridevan.myzhibotest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.pridevan.myzhibotest.HttpUtisl;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.JkZbBean;
import com.pridevan.myzhibotest.beans.invigilatorLoginBean;
import com.pridevan.myzhibotest.utils.Logger;
import com.pridevan.myzhibotest.utils.StringUtil;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImActivity extends AppCompatActivity {
    /**
     * Stays null until startTl runs; onStop and onDestroy check for null, while onBackPressed
     * relies on its catch block.
     */
    TXLivePusher mLivePusher;
    /**
     * Created in creatView only after the server returns a non-empty pull address; null before
     * that.
     */
    TXLivePlayer mLivePlayer;
    private static final String TAG ="=========>>>";
    /**
     * xm, zkzh, kmmc and zjhm are copied from intent extras of the same names in getDate.
     */
    private String xm;
    private String zkzh;
    private String kmmc;
    private String zjhm;
    private AlertView mAlertView;
    private TitleBar mTitleBar;
    private Gson mGson;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im);
        mContext = this;
        mGson = new Gson();
        // getDate must run before the title bar listener is attached below, because it is where
        // mTitleBar is assigned. initDate only starts the request; the player is built later, in
        // the response callback.
        getDate();
        initDate();
        // The left title button finishes the screen, and the lifecycle callbacks then stop any
        // running stream.
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initDate() {
        Intent intent = getIntent();
        String userCode = intent.getStringExtra("userCode");
        String examCode = intent.getStringExtra("examCode");
        String studentCode = intent.getStringExtra("studentCode");
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        invigilatorLoginBean mInvigilatorLoginBean = new invigilatorLoginBean();
        mInvigilatorLoginBean.setUserCode(userCode);
        mInvigilatorLoginBean.setExamCodes(examCode);
        // The same examCode fills both examCodes and examCode in the request JSON.
        mInvigilatorLoginBean.setExamCode(examCode);
        mInvigilatorLoginBean.setStudentCode(studentCode);

        Logger.e(mGson.toJson(mInvigilatorLoginBean));
        RequestBody requestBody = RequestBody.create(type, mGson.toJson(mInvigilatorLoginBean));
        HttpUtisl.getInstance().getHttp(Consts.URL.getInvigilatorZbUrl, requestBody);
        // The response body is handed to this callback as a string through the listener set on the
        // HttpUtisl singleton.
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            @Override
            public void OnListener(String result) {
                JkZbBean mJkZbBean = mGson.fromJson(result, JkZbBean.class);
                Logger.e(""+mJkZbBean.getStatus());
                // Status "1" means there is nothing to play. Any other status still needs a
                // content object with a non-empty student_lldz before playback starts; otherwise
                // the same toast is shown.
                if ("1".equals(mJkZbBean.getStatus())){
                    ToastUtils.show("考生未在线！");
                }else {
                    if (mJkZbBean.getContent() != null && !StringUtil.chkStrNull(mJkZbBean.getContent().getStudent_lldz())){
                        creatView(mJkZbBean.getContent().getStudent_lldz());
                    }else {
                        ToastUtils.show("考生未在线！");
                    }
                }
            }
        });
    }
    /**
     *  开启推流
     */
    private void startTl(String url) {
        // Audio-only push: enablePureAudioPush(true) sends no video. The URL is trimmed before
        // use, and a return of -5 is logged as a license check failure; other codes are not
        // inspected.
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.enablePureAudioPush(true);
        mLivePusher = new TXLivePusher(ImActivity.this);
        mLivePusher.setConfig(mLivePushConfig);
        String rtmpUrl = url.trim();
        int result = mLivePusher.startPusher(rtmpUrl);
        if (result == -5) {
            Log.i(TAG, "startRTMPPush: license 校验失败");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity first. stopPusher throws when startTl never
        // ran, and the empty catch absorbs that.
        super.onBackPressed();
        try{
            mLivePusher.stopPusher();
        }catch (Exception e){

        }

    }

    /**
     * 获取数据
     */
    private void getDate() {
        Intent intent = getIntent();
        xm = intent.getStringExtra("xm");
        zkzh = intent.getStringExtra("zkzh");
        kmmc = intent.getStringExtra("kmmc");
        zjhm = intent.getStringExtra("zjhm");
        // The title bar is looked up here rather than in initDate, so onCreate can attach its
        // listener right after this call.
        mTitleBar = findViewById(R.id.title);
    }


    private void creatView(String lldz) {
        // An empty or missing address returns early and leaves the screen without a player.
        if (StringUtil.chkStrNull(lldz)){
            return;
        }
        Logger.e(lldz);
        TXCloudVideoView mPlayerView = findViewById(R.id.video_view);
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mPlayerView);

        String FLV_URL = "http:" + lldz + ".flv";
        int result = mLivePlayer.startPlay(FLV_URL, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        Logger.e("code::::" + result);
        Logger.e("code::::" + FLV_URL);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here ends push and playback as soon as the screen is hidden; onDestroy repeats
        // the same steps. The catch also covers the case where no player was ever created.
        try{
            if (mLivePusher != null) {
                mLivePusher.stopPusher();
            }
            if (mLivePlayer.isPlaying()) {
                mLivePlayer.stopPlay(true); // true代表清除最后一帧画面
            }
        }catch (Exception e){

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            if (mLivePusher != null) {
                mLivePusher.stopPusher();
            }
            if (mLivePlayer.isPlaying()) {
                mLivePlayer.stopPlay(true); // true代表清除最后一帧画面
            }
        }catch (Exception e){

        }

    }
}
