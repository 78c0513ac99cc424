/*
 * Shows a manager's monthly sales dashboard in a fragment: a half pie chart of two revenue parts,
 * two animated ring progress bars for the store and visit rates, and a four-column grid of metric
 * tiles. onResume asks the presenter for index data, using the BDM request when the user's is_bdm
 * flag is set and the per-group request otherwise, and GroupRefresh asks again for the current
 * group. The presenter answers through GetManagerIndexSuccess, which stores the info, copies
 * counts into SHOPSetting, fills the views through initData and rebuilds the tile list. init must
 * run before that callback, since it creates the chart, rings and adapter that the callback
 * updates.
 */
package com.elvatro.saler;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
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
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.ManagerIndexInfo;
import com.elvatro.saler.mvp.contract.ManagerIndexView;
import com.elvatro.saler.mvp.presenter.ManagerIndexPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SHOPSetting;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ManagerIndexPresenter.class)
public class ManagerFActivity extends BaseMvpFragment implements ManagerIndexView{
	
    /**
     * Slice colours, applied in entry order by setData: the first colour goes to the first
     * PieEntry added and the second colour to the second.
     */
    public final static int[] COLORS = {
        ColorTemplate.rgb("#FFE137"), ColorTemplate.rgb("#2AB2FF")
    };
    
	@PresenterVariable
	private ManagerIndexPresenter mManagerIndexPresenter;
	/**
	 * Latest index data from the presenter; initData and setData read it, so it must be assigned
	 * before either runs.
	 */
	private ManagerIndexInfo info;
	 private PieChart chart;
	 /**
	  * Store deal rate as a fraction, for example 0.3; it is multiplied by 100 for the label and
	  * passed unscaled to the first ring.
	  */
	 private double StoreRate = 0;
	 /**
	  * Visit-to-pay rate as a fraction, used the same way for the second ring.
	  */
	 private double TraceRate = 0;
	 private HRecyclerView mRecyclerMainData;
	 private CommonAdapter<BaseData> dataadapter;
	 private List<BaseData> dataList;
	 
	 private HoloCircularProgressBar mHoloCircularProgressBar1;
	 private HoloCircularProgressBar mHoloCircularProgressBar2;
	 /**
	  * Holds only the most recently built animator, because each animate call replaces it.
	  */
	 private ObjectAnimator mProgressBarAnimator;
	 
	 
	 @Override
	public void init() {
		dataList = MyTool.GetManagerData(info, user);
		mRecyclerMainData = (HRecyclerView) findViewById(R.id.maindata);
		mRecyclerMainData.setLayoutManager(new GridLayoutManager(mActivity, 4));
		mRecyclerMainData.setLoadMoreEnabled(false);
		// Each tile always shows its title; the value shows its text when that is non-empty,
		// otherwise its money value set through AQuery.
		dataadapter = new CommonAdapter<BaseData>(mActivity, R.layout.main_item, dataList) {
			@Override
			public void convert(BaseViewHolder holder, int position) {
				holder.setText(R.id.title, dataList.get(position).getTitle());
				if(TextUtils.isEmpty(dataList.get(position).getText())){
					 aq.id(holder.getView(R.id.text)).text(dataList.get(position).getMoney());
				}else{
					holder.setText(R.id.text, dataList.get(position).getText());
				}
			}
		};
		mRecyclerMainData.setAdapter(dataadapter);
		((ScrollView)findViewById(R.id.scrollView)).smoothScrollTo(0, 0);
		 // The chart and rings are created here, so they exist before initData and setData use
		 // them after data arrives.
		 initChart();
		 initCircle();
		 showProgressUI(true);
		 initBdm();
	}

	private void initBdm() {
		// A user counts as BDM when is_bdm is non-empty and not "0"; onResume and initData use the
		// same test. BDM users do not see the manager button layout.
		if (!TextUtils.isEmpty(user.getIs_bdm())&&!user.getIs_bdm().equals("0")) {
			aq.id(R.id.manager_btn_layout).gone();
		}
	}

	private void initCircle() {
	    mHoloCircularProgressBar1 = (HoloCircularProgressBar) findViewById(R.id.holoCircularProgressBar1);
	    mHoloCircularProgressBar2 = (HoloCircularProgressBar) findViewById(R.id.holoCircularProgressBar2);
	    // Both rings use the same width for the progress arc and its background track.
	    mHoloCircularProgressBar1.setWheelSize(18);
	    mHoloCircularProgressBar2.setWheelSize(18);
	    mHoloCircularProgressBar1.setProgressBackgroundWheelSize(18);
	    mHoloCircularProgressBar2.setProgressBackgroundWheelSize(18);
	    mHoloCircularProgressBar1.setMarkerEnabled(true);
	    mHoloCircularProgressBar2.setMarkerEnabled(true);
	    mHoloCircularProgressBar1.setThumbEnabled(false);
	    mHoloCircularProgressBar2.setThumbEnabled(false);
	    mHoloCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#EAEAEA"));
	    mHoloCircularProgressBar2.setProgressBackgroundColor(Color.parseColor("#EAEAEA"));
	    mHoloCircularProgressBar1.setmStartProgress(90);
	    mHoloCircularProgressBar2.setmStartProgress(90);
	    
	    // The first ring uses the same blue as the chart's centre percentage, and the second ring
	    // uses orange.
	    mHoloCircularProgressBar1.setProgressColor(Color.parseColor("#2485FF"));
	    mHoloCircularProgressBar2.setProgressColor(Color.parseColor("#FF7027"));
	    
	    // Cancels the last stored animator so it stops driving its bar before anything else
	    // changes it.
	    if (mProgressBarAnimator != null) {
	        mProgressBarAnimator.cancel();
	    }
	}

	  // set progress with animation
    private void animate(
            final HoloCircularProgressBar progressBar,
            final Animator.AnimatorListener listener, final float progress,
            final int duration) {

        // Animates the bar's "progress" property to the target. An update listener writes each
        // frame's value through setProgress, an end listener sets the exact target, and an extra
        // listener is attached only when the caller passes one.
        mProgressBarAnimator = ObjectAnimator.ofFloat(progressBar, "progress",
                progress);
        mProgressBarAnimator.setDuration(duration);

        mProgressBarAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Sets the exact target when the animation ends, so the bar finishes on the
                // requested value.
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
        mProgressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // Copies each animated frame value into the bar so it redraws during the run.
                progressBar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        mProgressBarAnimator.start();
    }
	 
	 @Override
	public void onResume() {
		super.onResume();
		// Requests only for a user with an id. On the first resume GroupId falls back to the
		// user's own group, and GroupText takes the name of the first new_groups entry when that
		// list has any.
		if (user != null && user.getId() != null) {
			if (TextUtils.isEmpty(GroupId)) {
				GroupId = user.getGroup_id();
				if (user.getNew_groups() != null && user.getNew_groups().size() > 0) {
					GroupText = user.getNew_groups().get(0).getName();
				}
			}
			// BDM users get the BDM index without a group; all other users get the index for
			// GroupId.
			if (!TextUtils.isEmpty(user.getIs_bdm())&&!user.getIs_bdm().equals("0")) {
				mManagerIndexPresenter.ManagerIndexBDM(user);
			}else{
				mManagerIndexPresenter.ManagerIndex(user,GroupId);
			}
		}
	}
	 
	 @Override
	protected void GroupRefresh() {
		super.GroupRefresh();
		// Always uses the per-group request with the group just chosen, whether or not the user is
		// BDM.
		mManagerIndexPresenter.ManagerIndex(user,GroupId);
	}


	public void initData(){
		
		// Fills the views from the total figures first; for BDM users the money_type branch below
		// may overwrite them.
		aq.id(R.id.month_price).text(MyTool.get1WanText(mActivity, info.getMonth_price()));
		aq.id(R.id.month_target).text("当月目标销售额：" + MyTool.getWanText(info.getMonth_target()));
		aq.id(R.id.month_pay_user_count).text(info.getMonth_pay_user_count_500());
		// Completion percent is price / target * 100, rounded by get2double; for example 30000 /
		// 120000 * 100 = 25, so the centre shows 25%.
		chart.setCenterText(generateCenterSpannableText(MyTool.get2double(Double.parseDouble(info.getMonth_price())/Double.parseDouble(info.getMonth_target())*100)+""));
		// Store rate is paying stores / store target; for example 12 / 40 = 0.3.
		StoreRate = MyTool.get2double(Double.parseDouble(info.getMonth_pay_user_count_500())/Double.parseDouble(info.getTarget_new_store()));
		if (!TextUtils.isEmpty(user.getIs_bdm())&&!user.getIs_bdm().equals("0")) {
			
			// money_type picks the figures: "0" repeats the totals, "1" uses the total minus the
			// ndt part with dt counts, "2" uses only the ndt figures, and "3" shows zeros. Any
			// other value keeps the totals set above.
			if (info.getMoney_type().equals("0")) {
				aq.id(R.id.month_price).text(MyTool.get1WanText(mActivity, info.getMonth_price()));
				aq.id(R.id.month_pay_user_count).text(info.getMonth_pay_user_count_500());
				chart.setCenterText(generateCenterSpannableText(MyTool.get2double(Double.parseDouble(info.getMonth_price())/Double.parseDouble(info.getMonth_target())*100)+""));
				StoreRate = MyTool.get2double(Double.parseDouble(info.getMonth_pay_user_count_500())/Double.parseDouble(info.getTarget_new_store()));
				
			}else if (info.getMoney_type().equals("1")) {
				// Shows total minus ndt; for example 50000 - 20000 = 30000, and against a 120000
				// target the centre shows 25%.
				aq.id(R.id.month_price).text(MyTool.get1WanText(mActivity,(Double.parseDouble(info.getMonth_price())-Double.parseDouble(info.getMonth_price_ndt()))+""));
				aq.id(R.id.month_pay_user_count).text(info.getMonth_pay_user_count_dt());
				chart.setCenterText(generateCenterSpannableText(MyTool.get2double((Double.parseDouble(info.getMonth_price())-Double.parseDouble(info.getMonth_price_ndt()))/Double.parseDouble(info.getMonth_target())*100)+""));
				StoreRate = MyTool.get2double(Double.parseDouble(info.getMonth_pay_user_count_dt())/Double.parseDouble(info.getTarget_new_store()));
				
			}else if (info.getMoney_type().equals("2")) {
				aq.id(R.id.month_price).text(MyTool.get1WanText(mActivity, info.getMonth_price_ndt()));
				aq.id(R.id.month_pay_user_count).text(info.getMonth_pay_user_count_ndt());
				chart.setCenterText(generateCenterSpannableText(MyTool.get2double(Double.parseDouble(info.getMonth_price_ndt())/Double.parseDouble(info.getMonth_target())*100)+""));
				StoreRate = MyTool.get2double(Double.parseDouble(info.getMonth_pay_user_count_ndt())/Double.parseDouble(info.getTarget_new_store()));
				
			}else if (info.getMoney_type().equals("3")) {
				// Shows zero price and count and sets the store rate to 0, but the centre text
				// still uses the total price.
				aq.id(R.id.month_price).text("0");
				aq.id(R.id.month_pay_user_count).text("0");
				chart.setCenterText(generateCenterSpannableText(MyTool.get2double(Double.parseDouble(info.getMonth_price())/Double.parseDouble(info.getMonth_target())*100)+""));
				StoreRate = MyTool.get2double(Double.parseDouble("0.0"));
			}	
		}
		
		// The pie always uses the ndt and dt amounts, whatever money_type is.
		setData();
		aq.id(R.id.target_new_store).text("门店成交目标：" + info.getTarget_new_store());
		aq.id(R.id.month_trace_count).text("日拜访量：" + info.getDay_trace_count_new() );
		aq.id(R.id.store_rate).text(MyTool.get2double(StoreRate*100) + "%");
		aq.id(R.id.day_trace_pay_count).text(info.getDay_trace_pay_count_new());
		// Visit rate is paid visits / visits; for example 6 / 20 = 0.3, labelled 30%.
		TraceRate = MyTool.get2double(Double.parseDouble(info.getDay_trace_pay_count_new())/Double.parseDouble(info.getDay_trace_count_new()));
		aq.id(R.id.trace_rate).text(MyTool.get2double(TraceRate*100) + "%");
		// Both rings take the rounded fractions and animate over 5000 ms. Their markers come from
		// store_avg and checkin_avg parsed as floats.
		animate(mHoloCircularProgressBar1, null, (float) StoreRate, 5000);
		mHoloCircularProgressBar1.setMarkerProgress(Float.parseFloat(info.getStore_avg()));
		 animate(mHoloCircularProgressBar2, null, (float) TraceRate, 5000);
		 mHoloCircularProgressBar2.setMarkerProgress(Float.parseFloat(info.getCheckin_avg()));
		// Rebuilds the group button label from GroupId; tapping the button opens the group picker
		// through GroupSelect.
		GroupText = MyTool.GetGroupText(user, GroupId);
		aq.id(R.id.groupbtn).text(GroupText).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GroupSelect();
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.main_fragment;
	}
	private void initChart() {
        chart = (PieChart) findViewById(R.id.chart1);
        // With percent values on, the chart passes each slice's share, not its raw amount, to the
        // value formatter.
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
        // A 180 degree sweep starting at 180 degrees draws only the upper half of the ring, from
        // left to right.
        chart.setMaxAngle(180f); // HALF CHART
        chart.setRotationAngle(180f);
        // Moves the centre text up so it sits inside the half ring, not at the centre of the full
        // circle.
        chart.setCenterTextOffset(0, -35);
        chart.animateY(1400, Easing.EaseInOutQuad);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(14f);
        chart.getLegend().setEnabled(false);
        chart.setUsePercentValues(true);
    }


    private void setData() {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // Entry order decides the colour: the first entry gets COLORS[0] and the second gets
        // COLORS[1].
        entries.add(new PieEntry(Float.parseFloat(info.getMonth_price_ndt()), "非大通"));
        entries.add(new PieEntry(Float.parseFloat(info.getMonth_price_dt()), "大通"));


        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(COLORS);

        PieData data = new PieData(dataSet);
        // Receives percent shares; for example amounts of 30000 and 20000 give 60% and 40%.
        data.setValueFormatter(new ValueFormatter() {
    		@Override
    		public String getFormattedValue(float value) {
    			return MyTool.get2double(value) + "%";
    		}
        });
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);

        chart.invalidate();
    }

    private SpannableString generateCenterSpannableText(String text) {

        // The first three characters are the label, drawn grey at 1.3x. From index 3 on, the
        // newline, the number and the % sign are drawn blue at 2.5x; for example "25" gives the
        // label, a line break, then 25%.
        SpannableString s = new SpannableString("完成率\n" + text + "%");
        s.setSpan(new RelativeSizeSpan(1.3f), 0, 3, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, 0);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#2485FF")), 3, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(2.5f), 3, s.length(), 0);
        return s;
    }

	@Override
	public void GetManagerIndexSuccess(ManagerIndexInfo info) {
		// Stored before initData runs, because initData reads the field and not the parameter.
		this.info = info;
		// Copies the message counts and month target into shared static fields on SHOPSetting.
		SHOPSetting.AreaCount = this.info.getArea_message_count();
		SHOPSetting.RuleCount = this.info.getRule_message_count();
		SHOPSetting.MonthTarget = this.info.getMonth_target();
		initData();
		// Rebuilds the tiles from the fresh info and gives them to the adapter, so the grid shows
		// the new values.
		dataList = MyTool.GetManagerData(this.info, user);
		dataadapter.setList(dataList);
		dataadapter.notifyDataSetChanged();
		// A new click listener is set on each successful load and replaces the previous one.
		dataadapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
				// tapping items in a fixed sequence unlocks the hidden mode
				SHOPSetting.FALALI_MODEL_CODE = SHOPSetting.FALALI_MODEL_CODE + position;
				if (SHOPSetting.FALALI_MODEL_CODE.equals("13579246810")) {
					Toast.makeText(mActivity, "FLL模式已开启。。。", Toast.LENGTH_LONG).show();
					SHOPSetting.FALALI_MODEL = true;
					aq.id(R.id.manager_bg).backgroundColor(Color.RED);
				}
				
			}
		});
	}



}
