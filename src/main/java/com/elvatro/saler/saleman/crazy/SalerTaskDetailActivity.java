/*
 * Shows one sales task whose id arrives in the launching intent's "taskId" extra. init hides a
 * layout, prepares the video player and asks the presenter for the task, and the presenter answers
 * through SetTaskRewardDetail, which fills every field. Media type 1 is set up as a video that
 * starts by itself only on Wi-Fi; any other type is loaded as an image sized to the screen width.
 * All video playback is released when the activity pauses, and the list-related view callbacks do
 * nothing on this screen.
 */
package com.elvatro.saler.saleman.crazy;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.SalerTaskDetail;
import com.elvatro.saler.model.SalerTaskResponse;
import com.elvatro.saler.mvp.contract.SalerTaskListView;
import com.elvatro.saler.mvp.presenter.SalerTaskListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.SHOPSetting;

import java.util.Iterator;
import java.util.List;
import android.content.Context;

@CreatePresenter(presenter = {SalerTaskListPresenter.class})
public class SalerTaskDetailActivity extends BaseMvpActivity implements SalerTaskListView {
    // Marked for injection and never assigned in this class, so it must already be set when init
    // calls it.
    @PresenterVariable
    private SalerTaskListPresenter mSalerTaskListPresenter;
    private JZVideoPlayerStandard videoplayer;

    protected int getContentView() {
        return R.layout.activity_saler_task_detail;
    }

    // initVideo runs before the request so the player is ready when the detail callback arrives
    // and calls setUp on it.
    public void init() {
        this.initMenu("任务详情", "");
        // A missing extra yields null, which is passed to the presenter unchanged.
        String taskId = this.getIntent().getStringExtra("taskId");
        this.aq.id(R.id.relativeLayout).gone();
        this.initVideo();
        this.mSalerTaskListPresenter.getSalerTaskDetail(taskId);
    }

    private void initVideo() {
        this.videoplayer = this.findViewById(R.id.videoplayer);
        this.videoplayer.setBackgroundResource(R.drawable.image_black_bg);
    }

    protected void onPause() {
        super.onPause();
        // Releases every player so a video does not keep playing once the screen is no longer in
        // front.
        JZVideoPlayer.releaseAllVideos();
    }

    public void SetTaskReward(String reward) {
    }

    // Presenter callback that fills the header, filters, HTML content and media from one task, and
    // reveals the media area only when there is something to show.
    public void SetTaskRewardDetail(SalerTaskDetail task) {
        this.aq.id(R.id.iconUrl).image(task.getIconUrl());
        // Status 0 and 1 get their own label and color; any other value, negatives included, falls
        // through to the ended label.
        if (task.getStatus() == 0) {
            this.aq.id(R.id.status).text("未开始").textColor(Color.parseColor("#666666"));
        } else if (task.getStatus() == 1) {
            this.aq.id(R.id.status).text("进行中").textColor(Color.parseColor("#FB951B"));
        } else {
            this.aq.id(R.id.status).text("已结束").textColor(Color.parseColor("#FE5023"));
        }

        this.aq.id(R.id.name).text(task.getName());
        this.aq.id(R.id.complianceCondition).text("达成条件：" + task.getComplianceCondition());
        this.aq.id(R.id.rewardRule).text("奖励规则：" + task.getRewardRule());
        this.aq.id(R.id.time).text("有效期：" + task.getStartTime() + "~" + task.getEndTime());
        // Concatenating with an empty string turns the amount into text whatever its numeric type.
        this.aq.id(R.id.rewardAmount).text("" + task.getRewardAmount());
        String taskFilters = "";

        SalerTaskDetail.TaskFiltersBean bean;
        // The update clause runs after the body has read the next bean, so each filter is appended
        // once as "name:values" plus a newline; two filters give two lines, and an empty list
        // leaves the text empty.
        for(Iterator<SalerTaskDetail.TaskFiltersBean> iterator = task.getTaskFilters().iterator(); iterator.hasNext(); taskFilters = taskFilters + bean.getFilterName() + ":" + bean.getOptionValues() + "\n") {
            bean = iterator.next();
        }

        this.aq.id(R.id.taskFilters).text(taskFilters);
        // The content is parsed as HTML so its tags show as formatting instead of raw markup.
        this.aq.id(R.id.content).getTextView().setText(Html.fromHtml(task.getContent()));
        // For type 1 with an empty URL nothing is made visible, so neither the video nor the image
        // area appears.
        if (task.getMediaType() == 1) {
            if (!TextUtils.isEmpty(task.getMediaUrl())) {
                this.aq.id(R.id.id_rl).visible();
                this.videoplayer.setUp(task.getMediaUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                // On mobile data the video is only set up and waits for the user to start it.
                if (this.isWifiConnect()) {
                    this.videoplayer.startVideo();
                }
            }
        } else {
            // The custom callback lets the view be resized once the bitmap's real dimensions are
            // known.
            this.aq.id(R.id.media_img).visible().image(task.getMediaUrl(), true, true, 0, 0, new BitmapAjaxCallback() {
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    // Scale the image to full screen width, keeping its aspect ratio
                    if (bm != null) {
                        // Multiplying before dividing keeps integer precision: an 800x600 bitmap
                        // on a 1080-wide screen gets height 600*1080/800 = 810.
                        iv.setLayoutParams(new LinearLayout.LayoutParams(SHOPSetting.SCREEN_WIDTH, bm.getHeight() * SHOPSetting.SCREEN_WIDTH / bm.getWidth()));
                    }
                    // The superclass call is what actually puts the bitmap into the view, after
                    // the resize.
                    super.callback(url, iv, bm, status);
                }
            });
        }

    }

    // Checks only the Wi-Fi network, so true means Wi-Fi is connected whatever other network is
    // active.
    public boolean isWifiConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return activeNetInfo.isConnected();
    }

    public void GetHeadImgSuccess(String url) {
    }

    public void listSuccess(List<SalerTaskResponse.SalerTask> list) {
    }

    public void listNoMore() {
    }

    private void initdata() {
    }
}
