// Stand-in for com.tencent.rtmp.TXLivePlayer (Tencent LiteAVSDK). No stream or renderer here:
// it only records what it was asked to play, for a run to read back (last(), getPlayUrl(), ...).
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private static TXLivePlayer sLast;

    private TXCloudVideoView mPlayerView;
    private String mPlayUrl;

    public TXLivePlayer(Context context) {
        sLast = this;
    }

    /** The player most recently created, or null. */
    public static TXLivePlayer last() {
        return sLast;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    /**
     * Returns 0 for any url and ignores type; the SDK checks them and can return an error code.
     */
    public int startPlay(String url, int type) {
        mPlayUrl = url;
        return 0;
    }

    public boolean isPlaying() {
        return mPlayUrl != null;
    }

    public void stopPlay(boolean clearLastFrame) {
        mPlayUrl = null;
    }

    /** The url being played, or null when stopped. */
    public String getPlayUrl() {
        return mPlayUrl;
    }
}
