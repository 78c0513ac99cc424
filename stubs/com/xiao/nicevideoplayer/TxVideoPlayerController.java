// Stand-in for the NiceVideoPlayer library's TxVideoPlayerController (not served by any registry):
// the layer over the video with a cover image, a title and a play button that starts the player.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {

    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mPlay;
    private NiceVideoPlayer mPlayer;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(pad, pad, pad, pad);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The play button is the only control. The library's controller also has a progress bar,
        // play times and a full-screen button, none of which exist here.
        mPlay = new TextView(context);
        mPlay.setText("\u25B6");
        mPlay.setTextColor(Color.WHITE);
        mPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.start();
                }
            }
        });
        addView(mPlay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The cover image shown before playing. */
    public ImageView imageView() {
        return mImage;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    void onPlayStarted() {
        mImage.setVisibility(GONE);
        mPlay.setVisibility(GONE);
    }

    void reset() {
        mImage.setVisibility(VISIBLE);
        mPlay.setVisibility(VISIBLE);
    }
}
