/*
 * Shows a salesperson's visit plans as a paged list, each row with a coloured health ring and plan
 * figures. init picks one of two modes from the isToDay extra. In the own-plans mode, two tabs
 * switch the presenter's date filter. In history mode, the user and the date range come from the
 * intent. Filters are stored on the shared SalerPlanListPresenter before onRefresh, and RunAction
 * fetches the current page with them. SelectType records the mode or tab; it decides whether the
 * add-plan bar is shown in complete and whether opening a plan waits for a result that reloads the
 * list.
 */
package com.elvatro.saler.saleman.plan;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SalerPlan;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.SalerPlanListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;

/**
 *  业务员 列表页
 */


@CreatePresenter(presenter = {SalerPlanListPresenter.class})
public class SalerPlanListActivity extends BaseMvpListActivity<CommonAdapter<SalerPlan>, SalerPlan> {
    // Used in init without being assigned here, so it must already be set when init runs; it holds
    // the user and date filters that every load reads.
    @PresenterVariable
    private SalerPlanListPresenter mSalerPlanListPresenter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mTabLayout;
    private String[] mTitles = {"次日计划", "历史规划"};
    // 0 for the first tab, 1 for the second tab or for history mode; read by complete and
    // ItemClicked.
    private int SelectType = 0;
    // Read from the isToDay extra in init, defaulting to true when the extra is absent.
    boolean isToDay=true;

    @Override
    public void init() {
       isToDay=getIntent().getBooleanExtra("isToDay",true);
        mTabLayout = findViewById(R.id.tl_4);
        // Own-plans mode: tabs are built from mTitles in order, so tab position 0 is the first
        // title and position 1 the second.
        if(isToDay){
            initMenu("我的拜访计划", "");
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }
            mTabLayout.setTabData(mTabEntities);
            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tab 0 sets start and end to the same value, DateUtil.datePlusMinus applied
                    // to the current date with 1, so a single day is loaded. Tab 1 ends at the
                    // current date with an empty start date and hides the add-plan bar straight
                    // away.
                    if(position==0){
                        mSalerPlanListPresenter.setEnd_date(DateUtil.datePlusMinus(DateUtil.getCurrentDate2(),1));
                        mSalerPlanListPresenter.setStart_date(DateUtil.datePlusMinus(DateUtil.getCurrentDate2(),1));
                    }else {
                        mSalerPlanListPresenter.setEnd_date(DateUtil.getCurrentDate2());
                        mSalerPlanListPresenter.setStart_date("");
                        aq.id(R.id.add_plan_layout).gone();
                    }
                    // SelectType must change before onRefresh so that complete and ItemClicked see
                    // the new tab.
                    SelectType = position;
                    onRefresh();
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            // Starts with tab position 0's filter for the logged-in user, before any tab is
            // tapped.
            mSalerPlanListPresenter.setSale_user_id(user.getId());
            mSalerPlanListPresenter.setEnd_date(DateUtil.datePlusMinus(DateUtil.getCurrentDate2(),1));
            mSalerPlanListPresenter.setStart_date(DateUtil.datePlusMinus(DateUtil.getCurrentDate2(),1));
        } else{
            initMenu("历史规划", "");
            // History mode: tabs are hidden and SelectType is fixed to 1, so the add-plan bar
            // stays hidden and items open without waiting for a result. User and dates are taken
            // from the intent as given, such as the values
            // SalerPlanManagerListActivity.ItemClicked puts there.
            mTabLayout.setVisibility(View.GONE);
            SelectType = 1;
            mSalerPlanListPresenter.setSale_user_id(getIntent().getStringExtra("sale_user_id"));
            mSalerPlanListPresenter.setEnd_date(getIntent().getStringExtra("end_date"));
            mSalerPlanListPresenter.setStart_date(getIntent().getStringExtra("start_date"));
        }
        // item_layout must be set before initListView, and every filter before onRefresh, because
        // the first load reads them.
        item_layout = R.layout.item_saler_plan;
        initListView(new LinearLayoutManager(this));
        onRefresh();
    }

    @Override
    protected void RunAction(int page) {
        // Passes the page field rather than the parameter; the presenter applies the filters set
        // in init and in the tab listener.
        mSalerPlanListPresenter.getSalerPlan(user, this.page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        if (list.size() > 0) {
            SalerPlan salerPlan = list.get(position);
            //圆环进度条
            HoloCircularProgressBar holoCircularProgressBar1 = holder.getView(R.id.holoCircularProgressBar1);
            holoCircularProgressBar1.setWheelSize(20);
            holoCircularProgressBar1.setProgressBackgroundWheelSize(20);
            holoCircularProgressBar1.setThumbEnabled(false);
            // health_index is a percentage string: "60" gives progress 0.6 and falls in the second
            // band. Bands are strict lower bounds, so exactly 75 also lands in the second band,
            // and 25 or below lands in the last. A null or non-numeric value makes the parse
            // throw.
            holoCircularProgressBar1.setProgress(Float.parseFloat(salerPlan.getHealth_index()) / 100);
            if (new Double(salerPlan.getHealth_index())>75) {
                holoCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#E9F9D9"));
                holoCircularProgressBar1.setProgressColor(Color.parseColor("#6DD400"));
                aq.id(holder.getView(R.id.health_index)).textColor(Color.parseColor("#6DD400"));
                aq.id(holder.getView(R.id.health_text)).textColor(Color.parseColor("#6DD400"));
            } else if (new Double(salerPlan.getHealth_index())>50) {
                holoCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#E1FDF7"));
                holoCircularProgressBar1.setProgressColor(Color.parseColor("#44D7B6"));
                aq.id(holder.getView(R.id.health_index)).textColor(Color.parseColor("#44D7B6"));
                aq.id(holder.getView(R.id.health_text)).textColor(Color.parseColor("#44D7B6"));
            } else if (new Double(salerPlan.getHealth_index())>25) {
                holoCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#FFF5D8"));
                holoCircularProgressBar1.setProgressColor(Color.parseColor("#F7B500"));
                aq.id(holder.getView(R.id.health_index)).textColor(Color.parseColor("#F7B500"));
                aq.id(holder.getView(R.id.health_text)).textColor(Color.parseColor("#F7B500"));

            } else {
                holoCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#FFDFDE"));
                holoCircularProgressBar1.setProgressColor(Color.parseColor("#E9453D"));
                aq.id(holder.getView(R.id.health_index)).textColor(Color.parseColor("#E9453D"));
                aq.id(holder.getView(R.id.health_text)).textColor(Color.parseColor("#E9453D"));
            }
            // Shown truncated toward zero: "82.9" displays 82.
            holder.setText(R.id.health_index, new Double( salerPlan.getHealth_index()).intValue());
            holder.setText(R.id.name, salerPlan.getSales_name() + "(" + salerPlan.getGroup_name() + ")");
            holder.setText(R.id.checkin_date, salerPlan.getCheckin_date());
            holder.setText(R.id.completion_rate, MyTool.getpecent(MyTool.get2double(salerPlan.getCompletion_rate())));
            holder.setText(R.id.store_count, salerPlan.getStore_count());
            holder.setText(R.id.store_avg_distance, MyTool.getKM(salerPlan.getStore_avg_distance()));
            // checkin_duration is divided by 60 before MyTool.get1double and gets an h suffix; for
            // example "90" becomes 1.5 before formatting.
            holder.setText(R.id.checkin_duration, MyTool.get1double(Double.parseDouble(salerPlan.getCheckin_duration()) / 60d) + "h");
        }
    }

    @Override
    public void complete() {
        super.complete();
        // The add-plan bar is shown only on tab 0 and hidden on tab 1 and in history mode.
        if (SelectType == 0) {
            aq.id(R.id.add_plan_layout).visible();
        } else {
            aq.id(R.id.add_plan_layout).gone();
        }
    }

    public void AddSalerPlan(View view) {
        // Sends no planId extra, unlike ItemClicked; request code 4097 makes onActivityResult
        // reload the list on return.
        startActivityForResult(new Intent(SalerPlanListActivity.this, SalerPlanDetailActivity.class), 4097);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_saler_plan;
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = new Intent(SalerPlanListActivity.this, SalerPlanDetailActivity.class);
        SalerPlan salerPlan = list.get(position);
        intent.putExtra("planId", salerPlan.getId());
        // Only tab 0 waits for a result, so only plans opened from there trigger the reload in
        // onActivityResult.
        if(SelectType==0){
            startActivityForResult(intent, 4097);
        }else {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled return; the bar hidden here is shown
        // again by complete when SelectType is 0.
        if (requestCode == 4097) {
            onRefresh();
            aq.id(R.id.add_plan_layout).gone();
        }
    }
}
