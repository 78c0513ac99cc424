// Stand-in for the NiceVideoPlayer library's player view (not served by any registry): holds a video
// address and a controller; start() plays the address in an Android VideoView inside this view and
// makes this the player that NiceVideoPlayerManager releases.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    private int mPlayerType;
    private String mUrl;
    private Map<String, String> mHeaders;
    private TxVideoPlayerController mController;
    private VideoView mVideoView;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Which media player to use; this stand-in always plays through Android's MediaPlayer. */
    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The address to play and the request headers to send (may be null). */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void start() {
        if (mUrl == null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mVideoView == null) {
            mVideoView = new VideoView(getContext());
            addView(mVideoView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        mVideoView.setVideoURI(Uri.parse(mUrl), mHeaders);
        mVideoView.start();
        if (mController != null) {
            mController.onPlayStarted();
        }
    }

    public void release() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            removeView(mVideoView);
            mVideoView = null;
        }
        if (mController != null) {
            mController.reset();
        }
    }
}
