// Stand-in for com.tencent.rtmp.TXLivePusher (Tencent LiteAVSDK). No camera, encoder or server here:
// it only records what it was asked to push, for a run to read back (last(), getPushUrl(), ...).
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private static TXLivePusher sLast;

    private TXLivePushConfig mConfig;
    private TXCloudVideoView mPreviewView;
    private String mPushUrl;

    public TXLivePusher(Context context) {
        sLast = this;
    }

    /** The pusher most recently created, or null. */
    public static TXLivePusher last() {
        return sLast;
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public TXLivePushConfig getConfig() {
        return mConfig;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public TXCloudVideoView getPreviewView() {
        return mPreviewView;
    }

    /**
     * Returns 0 for any url; the SDK can return an error code for a url it cannot push to.
     */
    public int startPusher(String url) {
        mPushUrl = url;
        return 0;
    }

    public void stopPusher() {
        mPushUrl = null;
    }

    /** The url being pushed, or null when not pushing. */
    public String getPushUrl() {
        return mPushUrl;
    }
}
