// Stand-in for com.tencent.rtmp.TXLivePushConfig (Tencent LiteAVSDK): only keeps the pure-audio flag.
package com.tencent.rtmp;

public class TXLivePushConfig {

    private boolean mPureAudioPush;

    public void enablePureAudioPush(boolean enable) {
        mPureAudioPush = enable;
    }

    public boolean isPureAudioPush() {
        return mPureAudioPush;
    }
}
