/*
 * Shows a list's load-more footer in one of three states by toggling two child views stacked in a
 * FrameLayout: a spinner with loading text, and an end-of-list label. setStatus stores the state
 * and shows at most one child. canLoadMore lets the list ask whether a new page may be requested.
 */
package com.elvatro.saler.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatro.saler.R;
import com.elvatro.saler.utils.DensityUtil;

/**
 * 列表（HRecyclerView）的加载更多底部：
 * GONE 不显示，可以加载更多；LOADING 显示“正在加载...”；THE_END 显示“没有更多了”（theEndView），不再加载。
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, THE_END
    }

    private Status mStatus = Status.GONE;
    private View mLoadingView;
    private View mTheEndView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12dp of vertical padding shared by the loading row and the end label, so both states get
        // the same spacing above and below.
        int padding = DensityUtil.dip2px(context, 12);

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        loading.setPadding(0, padding, 0, padding);
        // The spinner is sized to 18dp square so it sits on the text line instead of taking the
        // default progress size.
        int progressSize = DensityUtil.dip2px(context, 18);
        loading.addView(new ProgressBar(context), new LinearLayout.LayoutParams(progressSize, progressSize));
        TextView loadingText = createText(context, "正在加载...");
        loadingText.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
        loading.addView(loadingText);
        mLoadingView = loading;
        addView(mLoadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView theEnd = createText(context, "没有更多了");
        theEnd.setId(R.id.theEndView);
        theEnd.setGravity(Gravity.CENTER);
        theEnd.setPadding(0, padding, 0, padding);
        mTheEndView = theEnd;
        addView(mTheEndView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Runs last because setStatus changes the visibility of both child views, which must
        // already exist; the footer starts in GONE.
        setStatus(Status.GONE);
    }

    private static TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        // In GONE both children are hidden, in LOADING only the spinner row shows, and in THE_END
        // only the label shows.
        mLoadingView.setVisibility(status == Status.LOADING ? VISIBLE : View.GONE);
        mTheEndView.setVisibility(status == Status.THE_END ? VISIBLE : View.GONE);
    }

    /**
     * 只有不在加载中、也没到底时才能加载更多
     */
    public boolean canLoadMore() {
        // LOADING and THE_END both return false, so a caller that checks this before loading
        // starts no second request while one is running, and none after the end.
        return mStatus == Status.GONE;
    }
}
