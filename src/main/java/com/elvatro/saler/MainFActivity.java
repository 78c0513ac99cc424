/*
 * Renders a sales dashboard fragment: a four-column grid of figures, a half pie chart that splits
 * monthly sales into two categories, and two circular bars for the store rate and the visit rate.
 * init builds the views with no data yet. onResume asks the presenter for the index on every
 * resume. GetManagerIndexSuccess stores the returned info, fills the texts, chart and bar
 * animations through initData and rebuilds the grid list. initData depends on the chart and bars
 * created in init, so init must run before any result arrives.
 */
package com.elvatro.saler;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.elvatro.saler.base.BaseMvpFragment;
import com.elvatro.saler.model.BaseData;
import com.elvatro.saler.model.ManagerIndexInfo;
import com.elvatro.saler.mvp.contract.ManagerIndexView;
import com.elvatro.saler.mvp.presenter.ManagerIndexPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ManagerIndexPresenter.class})
public class MainFActivity extends BaseMvpFragment implements ManagerIndexView {
    @PresenterVariable
    private ManagerIndexPresenter mManagerIndexPresenter;
    private HRecyclerView mRecyclerMainData;
    private CommonAdapter<BaseData> dataadapter;
    private List<BaseData> dataList;
    // Both rates are fractions, where 0.3 means 30%. They are kept in fields, so a money_type
    // outside "0" to "3" leaves the previous StoreRate in place.
    private double StoreRate = 0;
    private double TraceRate = 0;
    private ObjectAnimator mProgressBarAnimator;
    private HoloCircularProgressBar mHoloCircularProgressBar1;
    private HoloCircularProgressBar mHoloCircularProgressBar2;
    // This field is assigned only in GetManagerIndexSuccess, so it is null until the first result
    // arrives.
    private ManagerIndexInfo info;

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment;
    }

    @Override
    public void init() {
        // info is still null at this point, so the first grid list is built before any server data
        // exists.
        dataList = MyTool.GetMainData(info);
        mRecyclerMainData = (HRecyclerView) findViewById(R.id.maindata);
        mRecyclerMainData.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerMainData.setLoadMoreEnabled(false);
        dataadapter = new CommonAdapter<BaseData>(mActivity, R.layout.main_item, dataList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // convert reads the fragment's dataList field, not a captured copy, so it sees the
                // list that replaces it in GetManagerIndexSuccess.
                holder.setText(R.id.title, dataList.get(position).getTitle());
                // An item with empty text shows its money value in that slot instead.
                if (TextUtils.isEmpty(dataList.get(position).getText())) {
                    aq.id(holder.getView(R.id.text)).text(dataList.get(position).getMoney());
                } else {
                    holder.setText(R.id.text, dataList.get(position).getText());
                }
            }
        };
        mRecyclerMainData.setAdapter(dataadapter);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Scrolls to the top so that the fragment opens at the chart and not partway down the
        // scroll view.
        scrollView.smoothScrollTo(0, 0);
        aq.id(R.id.manager_btn_layout).gone();
        initChart();
        initCircle();
        showProgressUI(true);
    }

    private void initCircle() {
        mHoloCircularProgressBar1 = (HoloCircularProgressBar) findViewById(R.id.holoCircularProgressBar1);
        mHoloCircularProgressBar2 = (HoloCircularProgressBar) findViewById(R.id.holoCircularProgressBar2);
        mHoloCircularProgressBar1.setWheelSize(20);
        mHoloCircularProgressBar2.setWheelSize(20);
        mHoloCircularProgressBar1.setProgressBackgroundWheelSize(20);
        mHoloCircularProgressBar2.setProgressBackgroundWheelSize(20);
        mHoloCircularProgressBar1.setMarkerEnabled(false);
        mHoloCircularProgressBar2.setMarkerEnabled(false);
        mHoloCircularProgressBar1.setThumbEnabled(false);
        mHoloCircularProgressBar2.setThumbEnabled(false);
        mHoloCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#EAEAEA"));
        mHoloCircularProgressBar2.setProgressBackgroundColor(Color.parseColor("#EAEAEA"));
        // The two bars share the same wheel sizes, background and start setting, and differ only
        // in progress color.
        mHoloCircularProgressBar1.setmStartProgress(90);
        mHoloCircularProgressBar2.setmStartProgress(90);
        mHoloCircularProgressBar1.setProgressColor(Color.parseColor("#2485FF"));
        mHoloCircularProgressBar2.setProgressColor(Color.parseColor("#FF7027"));
        // Only the most recent animator is held in the field, so this cancels at most that one.
        if (mProgressBarAnimator != null) {
            mProgressBarAnimator.cancel();
        }
    }

    // Animates the progress property of the given bar toward the target over duration
    // milliseconds. Each call replaces mProgressBarAnimator, so after initData the field refers to
    // the second bar's animator.
    private void animate(final HoloCircularProgressBar progressBar, final AnimatorListener listener, final float progress, int duration) {
        mProgressBarAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
        mProgressBarAnimator.setDuration(duration);

        mProgressBarAnimator.addListener(new AnimatorListener() {

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Setting the final value on end makes the bar rest exactly at the target, even if
                // the last frame lands slightly off.
                progressBar.setProgress(progress);
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }

            @Override
            public void onAnimationStart(final Animator animation) {
            }
        });
        if (listener != null) {
            mProgressBarAnimator.addListener(listener);
        }
        mProgressBarAnimator.reverse();
        // The update listener pushes each animated value into the bar by hand, alongside the
        // property animation itself.
        mProgressBarAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                progressBar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        mProgressBarAnimator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request goes out on every resume, so the dashboard reloads whenever the fragment
        // returns.
        mManagerIndexPresenter.MainIndex(user);
    }

    public void initData() {
        // Worked example for type "1": month_price 10000, month_price_ndt 4000 and month_target
        // 20000 give a displayed 6000 and a center of 6000/20000*100 = 30. With
        // month_pay_user_count_dt 3 and target_new_store 10, StoreRate is 0.3.
        if (info.getMoney_type().equals("0")) {
            aq.id(R.id.month_price).text(MyTool.get1WanText(mActivity, info.getMonth_price()));
            aq.id(R.id.month_pay_user_count).text(info.getMonth_pay_user_count_500());
            chart.setCenterText(generateCenterSpannableText("" + MyTool.get2double(Double.parseDouble(info.getMonth_price()) / Double.parseDouble(info.getMonth_target()) * 100)));
            StoreRate = MyTool.get2double(Double.parseDouble(info.getMonth_pay_user_count_500()) / Double.parseDouble(info.getTarget_new_store()));
        } else if (info.getMoney_type().equals("1")) {
            aq.id(R.id.month_price).text(MyTool.get1WanText(mActivity, "" + (Double.parseDouble(info.getMonth_price()) - Double.parseDouble(info.getMonth_price_ndt()))));
            chart.setCenterText(generateCenterSpannableText("" + MyTool.get2double((Double.parseDouble(info.getMonth_price()) - Double.parseDouble(info.getMonth_price_ndt())) / Double.parseDouble(info.getMonth_target()) * 100)));
            aq.id(R.id.month_pay_user_count).text(info.getMonth_pay_user_count_dt());
            StoreRate = MyTool.get2double(Double.parseDouble(info.getMonth_pay_user_count_dt()) / Double.parseDouble(info.getTarget_new_store()));
        } else if (info.getMoney_type().equals("2")) {
            aq.id(R.id.month_price).text(MyTool.get1WanText(mActivity, info.getMonth_price_ndt()));
            chart.setCenterText(generateCenterSpannableText("" + MyTool.get2double(Double.parseDouble(info.getMonth_price_ndt()) / Double.parseDouble(info.getMonth_target()) * 100)));
            aq.id(R.id.month_pay_user_count).text(info.getMonth_pay_user_count_ndt());
            StoreRate = MyTool.get2double(Double.parseDouble(info.getMonth_pay_user_count_ndt()) / Double.parseDouble(info.getTarget_new_store()));
        } else if (info.getMoney_type().equals("3")) {
            // Type "3" shows zeros and a zero store rate, but its center text still uses
            // month_price / month_target.
            aq.id(R.id.month_price).text("0");
            chart.setCenterText(generateCenterSpannableText("" + MyTool.get2double(Double.parseDouble(info.getMonth_price()) / Double.parseDouble(info.getMonth_target()) * 100)));
            aq.id(R.id.month_pay_user_count).text("0");
            StoreRate = MyTool.get2double(Double.parseDouble("0.0"));
        }
        // Each numeric field must parse as a number, or parseDouble throws. A zero divisor gives
        // Infinity or NaN instead of an exception.
        aq.id(R.id.month_target).text("当月目标销售额：" + MyTool.getWanText(info.getMonth_target()));

        // The pie is rebuilt from the same info before the rate texts and bar animations are set.
        setData();

        aq.id(R.id.target_new_store).text("门店成交目标：" + info.getTarget_new_store());
        aq.id(R.id.month_trace_count).text("日拜访量：" + info.getDay_trace_count_new());
        aq.id(R.id.store_rate).text(MyTool.get2double(StoreRate * 100) + "%");
        aq.id(R.id.day_trace_pay_count).text(info.getDay_trace_pay_count_new());
        // TraceRate is the daily paid visits divided by the daily visits. For example, 2 of 8
        // gives 0.25, shown as 25% and used as the second bar's target.
        TraceRate = MyTool.get2double(Double.parseDouble(info.getDay_trace_pay_count_new()) / Double.parseDouble(info.getDay_trace_count_new()));
        aq.id(R.id.trace_rate).text(MyTool.get2double(TraceRate * 100) + "%");
        animate(mHoloCircularProgressBar1, null, (float) StoreRate, 5000);
        // The marker takes store_avg as parsed, with no scaling, while the bar progress uses the
        // StoreRate fraction.
        mHoloCircularProgressBar1.setMarkerProgress(Float.parseFloat(info.getStore_avg()));
        animate(mHoloCircularProgressBar2, null, (float) TraceRate, 5000);
        mHoloCircularProgressBar2.setMarkerProgress(Float.parseFloat(info.getCheckin_avg()));
    }

    private PieChart chart;

    private void initChart() {
        chart = (PieChart) findViewById(R.id.chart1);
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setCenterText(generateCenterSpannableText("0"));

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(0);

        chart.setHoleRadius(50f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setNoDataText("");

        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        // A 180 degree maximum angle, starting at a rotation of 180, draws a half ring across the
        // top. The center text offset moves the label up into that visible half.
        chart.setMaxAngle(180f); // HALF CHART
        chart.setRotationAngle(180f);
        chart.setCenterTextOffset(0, -35);

        chart.animateY(1400, Easing.EaseInOutQuad);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(14f);
        chart.getLegend().setEnabled(false);
        chart.setUsePercentValues(true);
    }

    // The colors apply in entry order: the first goes to the ndt slice and the second to the
    // remainder slice.
    public final static int[] COLORS = {ColorTemplate.rgb("#FFE137"), ColorTemplate.rgb("#2AB2FF")};

    private void setData() {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(Float.parseFloat(info.getMonth_price_ndt()), "非大通"));
        // The second slice is month_price minus month_price_ndt. For example, 10000 total and 4000
        // ndt give slices of 4000 and 6000.
        entries.add(new PieEntry(Float.parseFloat(info.getMonth_price()) - Float.parseFloat(info.getMonth_price_ndt()), "大通"));
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(COLORS);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With percent values enabled, this formatter receives each slice's share of the
                // total. The 4000 and 6000 slices therefore show as 40% and 60%.
                return MyTool.get2double(value) + "%";
            }
        });
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);
        chart.invalidate();
    }

    private SpannableString generateCenterSpannableText(String percent) {
        SpannableString s = new SpannableString("完成率\n" + percent + "%");
        // Index 3 splits the text: the three-character label gets grey at 1.3x size, and
        // everything from the newline onward gets blue at 2.5x. With percent "30", the string is 7
        // characters long and the second pair of spans covers 3 to 7.
        s.setSpan(new RelativeSizeSpan(1.3f), 0, 3, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#2485FF")), 3, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(2.5f), 3, s.length(), 0);
        return s;
    }

    private LocalBroadcastManager instance;

    @Override
    public void GetManagerIndexSuccess(ManagerIndexInfo info) {
        // info must be assigned before initData, because initData reads the field and not a
        // parameter.
        this.info = info;
        initData();
        // The grid list is rebuilt from the new info and handed to the adapter. The convert
        // callback reads the same field, so both stay in step.
        dataList = MyTool.GetMainData(this.info);
        dataadapter.setList(dataList);
        dataadapter.notifyDataSetChanged();
    }
}
