// Stand-in for the NiceVideoPlayer library's NiceVideoPlayerManager (not served by any registry):
// remembers the player that is playing so a screen can release it.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mCurrentPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mCurrentPlayer != null && mCurrentPlayer != player) {
            mCurrentPlayer.release();
        }
        mCurrentPlayer = player;
    }

    public void releaseNiceVideoPlayer() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.release();
            mCurrentPlayer = null;
        }
    }

    /**
     * Lets the player handle a back press; true when it did. The players here never go full
     * screen or into a small window, so there is nothing for back to leave and this is false.
     */
    public boolean onBackPressd() {
        return false;
    }
}
