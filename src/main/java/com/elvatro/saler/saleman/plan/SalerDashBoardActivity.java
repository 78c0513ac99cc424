/*
 * Shows a sales visit dashboard for a team, with two tabs: a ranked list of groups with a summary
 * header, and a next-day plan list. The query state lives on the presenter: start date, end date,
 * group id and sort condition. init, the date pickers, the sort dialog, tab changes and group
 * changes all write that state and then call onRefresh. RunAction asks the presenter for whichever
 * data the current tabType needs. SaleDashBoradHomeSuccess fills the summary header, and
 * initAdapter binds each row according to tabType. Tapping a row either reopens this activity
 * scoped to that group with the same dates, or opens a plan screen for it.
 */
package com.elvatro.saler.saleman.plan;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleDashBoradHomeBean;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.SalerDashBoardView;
import com.elvatro.saler.mvp.presenter.SalerDashBoardPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 数据看板
 */

@CreatePresenter(presenter = SalerDashBoardPresenter.class)
public class SalerDashBoardActivity extends BaseMvpListActivity<CommonAdapter<SaleDashBoradHomeBean.TeamListDTO>, SaleDashBoradHomeBean.TeamListDTO> implements SalerDashBoardView {

    /**
     * Shared query state: starTime, endTime, group_id and sort_condition are set here by the
     * activity before each refresh and passed on to drill-down screens.
     */
    @PresenterVariable
    SalerDashBoardPresenter salerDashBoardPresenter;
    /**
     * Summary header with the totals rings and the sort button. It is attached to the list only on
     * tab 0 and is removed and re-added around loads.
     */
    View headView;
    List<String> mTitles = new ArrayList<>();
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    CommonTabLayout tabLayout;
    String group_name;
    /**
     * 0 is the dashboard tab and 1 the next-day tab. It picks the row layout, the presenter call
     * in RunAction, the binding branch in initAdapter and the targets in ItemClicked.
     */
    int tabType = 0;
    /**
     * Only isNextPlan has an initializer here, so hasClick and isNext start false. All three are
     * then overwritten from intent extras in init.
     */
    boolean hasClick, isNext, isNextPlan = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_saler_dash_board;
    }

    @Override
    public void init() {
        initMenu("拜访数据看板", "");
        item_layout = R.layout.item_saler_dashboard2;
        initListView(new LinearLayoutManager(this));
        headView = View.inflate(this, R.layout.item_saler_dashboard_head, null);
        // Users whose is_bdm is anything but "0" never see the group picker. A non-BDM manager
        // gets it, defaulting to their own group when no GroupId is set yet.
        if (!user.getIs_bdm().equals("0")) {
            aq.id(R.id.btn_saler_dashBoard_position).gone();
        } else if (user.getIs_manager().equals("1")) {
            if (TextUtils.isEmpty(GroupId))
                GroupId = user.getGroup_id();
            aq.id(R.id.btn_saler_dashBoard_position).visible().text(MyTool.GetGroupText(user, GroupId));
        }
        Intent intent = getIntent();
        hasClick = intent.getBooleanExtra("hasClick", false);
        isNext = intent.getBooleanExtra("isNext", false);
        isNextPlan = intent.getBooleanExtra("isNextPlan", true);
        group_name = intent.getStringExtra("group_name");

        // hasClick marks a drill-down launched from ItemClicked. It reuses the caller's date range
        // and the tapped group, and shows that group's name on the position button. A fresh launch
        // uses the user's own group with today as both start and end.
        if (hasClick) {
            salerDashBoardPresenter.starTime = intent.getStringExtra("starTime");
            salerDashBoardPresenter.endTime = intent.getStringExtra("endTime");
            salerDashBoardPresenter.group_id = intent.getStringExtra("group_id");
            aq.id(R.id.btn_saler_dashBoard_position).text(group_name);
        } else {
            salerDashBoardPresenter.group_id = user.getGroup_id();
            salerDashBoardPresenter.starTime = CommonUtils.getSystemTime("yyyy-MM-dd");
            salerDashBoardPresenter.endTime = salerDashBoardPresenter.starTime;
        }

        // initTable must run before the isNext block because it assigns tabLayout. initClick must
        // run after the dates above are set because it copies them onto the date buttons.
        initTable();
        initClick();
        // A drill-down from the next-day tab opens straight on tab 1. It swaps to the next-day row
        // layout, detaches the header and rebuilds the list before the first refresh.
        if (isNext) {
            tabType = 1;
            tabLayout.setCurrentTab(tabType);
            item_layout = R.layout.item_saler_nextday;
            mRecyclerView.removeHeaderView(headView);
            initListView(new LinearLayoutManager(this));

        }
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initClick() {
        // Both date buttons share one picker handler. It tells start from end by the id of the
        // view that was clicked.
        aq.id(R.id.btn_saler_dashBoard_startTime).clicked(v -> showSelectTimeDialog(v))
                .text(salerDashBoardPresenter.starTime);
        aq.id(R.id.btn_saler_dashBoard_endTime).clicked(v -> showSelectTimeDialog(v))
                .text(salerDashBoardPresenter.endTime);
        aq.id(headView.findViewById(R.id.tv_sale_dashBoard_screen)).clicked(v -> {
            //筛选
            shwoDialogSort();
        });

    }

    /**
     * Sort picker with four choices. Each stores a sort_condition code from "1" to "4" on the
     * presenter, relabels the header's sort button and reloads before closing. Tapping close
     * changes nothing.
     */
    private void shwoDialogSort() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_traceleve_sort_dashboard, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_dialogSort_dashBoard_gmv = view.findViewById(R.id.tv_dialogSort_dashBoard_gmv);
        TextView tv_dialogSort_dashBoard_add = view.findViewById(R.id.tv_dialogSort_dashBoard_add);
        TextView tv_dialogSort_dashBoard_visit = view.findViewById(R.id.tv_dialogSort_dashBoard_visit);
        TextView tv_dialogSort_dashBoard_health = view.findViewById(R.id.tv_dialogSort_dashBoard_health);
        Dialog dialog = new Dialog(this, R.style.IOSDialog);
        dialog.setContentView(view);
        dialog.show();
        iv_close.setOnClickListener(v -> {
            //关闭
            dialog.dismiss();

        });
        tv_dialogSort_dashBoard_gmv.setOnClickListener(v -> {
            //gmv
            salerDashBoardPresenter.sort_condition = "1";
            aq.id(headView.findViewById(R.id.tv_sale_dashBoard_screen)).text("GMV目标完成率");
            onRefresh();
            dialog.dismiss();
        });
        tv_dialogSort_dashBoard_add.setOnClickListener(v -> {
            //增店
            salerDashBoardPresenter.sort_condition = "2";
            aq.id(headView.findViewById(R.id.tv_sale_dashBoard_screen)).text("净增门店数完成率");
            onRefresh();
            dialog.dismiss();
        });
        tv_dialogSort_dashBoard_visit.setOnClickListener(v -> {
            //拜访
            salerDashBoardPresenter.sort_condition = "3";
            aq.id(headView.findViewById(R.id.tv_sale_dashBoard_screen)).text("拜访计划一致性");
            onRefresh();
            dialog.dismiss();
        });
        tv_dialogSort_dashBoard_health.setOnClickListener(v -> {
            //健康
            salerDashBoardPresenter.sort_condition = "4";
            aq.id(headView.findViewById(R.id.tv_sale_dashBoard_screen)).text("健康指数");
            onRefresh();
            dialog.dismiss();
        });
    }

    /**
     * Builds the two tabs in title order, so tab index 0 is the dashboard and 1 the next-day plan,
     * matching tabType.
     */
    private void initTable() {
        mTitles.add("数据看板");
        mTitles.add("次日计划");
        tabLayout = findViewById(R.id.tab_saler_dashBoard);
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title, 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs changes the row layout and the header together, and initListView
                // runs again so the new item_layout is picked up. Selecting the dashboard clears
                // isNextPlan; selecting next-day sets it.
                tabType = position;
                switch (tabType) {
                    case 0:
                        item_layout = R.layout.item_saler_dashboard2;
                        mRecyclerView.addHeaderView(headView);
                        isNextPlan = false;
                        break;
                    case 1:
                        isNextPlan = true;
                        item_layout = R.layout.item_saler_nextday;
                        mRecyclerView.removeHeaderView(headView);
                        break;

                }
                initListView(new LinearLayoutManager(SalerDashBoardActivity.this));
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void RunAction(int num) {
        // The header is removed before it is added so repeated loads leave it attached exactly
        // once. The next-day branch passes isNextPlan, which the date pickers and tab changes keep
        // updated.
        if (tabType == 0) {
            salerDashBoardPresenter.getVisitDashBoard(user);
            mRecyclerView.removeHeaderView(headView);
            mRecyclerView.addHeaderView(headView);
        } else {
            salerDashBoardPresenter.getGroupNextDayPlan(user, isNextPlan);
        }
    }

    @Override
    public void listNoMore() {
        super.listNoMore();
        // After the inherited handling, the summary header is dropped from the list as well.
        mRecyclerView.removeHeaderView(headView);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        SaleDashBoradHomeBean.TeamListDTO teamListDTO = list.get(position);
        // Rows are recycled, so every branch sets both text colour and background. Otherwise a
        // plain row could keep a medal style from an earlier binding. Positions 0 to 2 get the
        // medal images with an empty rank label. Later rows show their 1-based rank, e.g. position
        // 3 shows "4".
        if (tabType == 0) {
            switch (position) {
                case 0:
                    aq.id(holder.getView(R.id.tv_item_sale_dashBoard_name)).textColorId(R.color.white)
                            .background(R.mipmap.ic_visit_one_back).text(teamListDTO.getGroupName());
                    aq.id(holder.getView(R.id.iv_item_saler_dashBoard)).text("")
                            .background(R.mipmap.ic_visit_one);
                    break;

                case 1:
                    aq.id(holder.getView(R.id.tv_item_sale_dashBoard_name)).textColorId(R.color.white)
                            .background(R.mipmap.ic_visit_two_back).text(teamListDTO.getGroupName());
                    aq.id(holder.getView(R.id.iv_item_saler_dashBoard)).text("")
                            .background(R.mipmap.ic_visit_two);
                    break;

                case 2:
                    aq.id(holder.getView(R.id.tv_item_sale_dashBoard_name)).textColorId(R.color.white)
                            .background(R.mipmap.ic_visit_thre_back).text(teamListDTO.getGroupName());
                    aq.id(holder.getView(R.id.iv_item_saler_dashBoard)).text("")
                            .background(R.mipmap.ic_visit_thre);
                    break;
                default:
                    aq.id(holder.getView(R.id.tv_item_sale_dashBoard_name)).textColorId(R.color.color33)
                            .backgroundColorId(R.color.white).text(teamListDTO.getGroupName());
                    aq.id(holder.getView(R.id.iv_item_saler_dashBoard)).text(position + 1 + "")
                            .backgroundColorId(R.color.white);
                    break;
            }

            RoundCornerProgressBar progress_item_saler_dashBoard = holder.getView(R.id.progress_item_saler_dashBoard);
            HoloCircularProgressBar progressBar = holder.getView(R.id.progressBar_item_saler_dashBoard_health);

            progressBar.setWheelSize(20);
            progressBar.setProgressBackgroundWheelSize(20);
            progressBar.setThumbEnabled(false);

            // The bar takes a 0 to 100 scale, so the rate is multiplied by 100. If get2double
            // yields 0.85, the bar is set to 85.
            progress_item_saler_dashBoard.setProgress((float) MyTool.get2double(teamListDTO.getGmvCompletionRate()) * 100);
            // The ring takes a 0 to 1 fraction while health arrives on a 0 to 100 scale. For
            // example, "60" becomes 0.6.
            progressBar.setProgress(Float.parseFloat(teamListDTO.getHealthIndex()) / 100);
            holder.setText(R.id.tv_item_sale_dashBoard_planPrice, MyTool.getWanText(teamListDTO.getPlanGmvTar()));
            holder.setText(R.id.tv_item_sale_dashBoard_price, MyTool.getWanText(teamListDTO.getCompletionGmv()));
            holder.setText(R.id.tv_item_sale_dashBoard_backPrice, MyTool.getWanText(teamListDTO.getReverseGmv()));
            holder.setText(R.id.tv_item_sale_dashBoard_gmvPercent, MyTool.get2doubleStrPecent(teamListDTO.getGmvCompletionRate()));
            holder.setText(R.id.tv_item_sale_dashBoard_addPercent, MyTool.get2doubleStrPecent(teamListDTO.getAddStoreNumRate()));
            holder.setText(R.id.tv_item_sale_dashBoard_visitPercent, MyTool.get2doubleStrPecent(teamListDTO.getPlanConsistence()));
            holder.setText(R.id.tv_item_sale_dashBoard_health, MyTool.get0double(teamListDTO.getHealthIndex()) + "");
            progressBar.setProgressBackgroundColor(Color.parseColor("#DAEDFF"));
            progressBar.setProgressColor(Color.parseColor("#2A96FE"));
            aq.id(holder.getView(R.id.tv_item_sale_dashBoard_health)).textColor(Color.parseColor("#2A96FE"));


            PieChart pieChart = holder.getView(R.id.chart1);
            pieChart.setCenterText("拜访目的");
            pieChart.setCenterTextSize(10f); // 字体大小
            // PieChart Style
            pieChart.setHoleColor(Color.WHITE);
            pieChart.setDrawCenterText(true); // 显示中心文字
            pieChart.getDescription().setEnabled(false); // 不绘制描述

            pieChart.setDrawEntryLabels(false); // 不显示圆外的文字描述
            pieChart.getLegend().setEnabled(false); // 不显示圆下边的标签

            PieData pieData = getDataPie(teamListDTO.getCheckin_purpose_list());
            pieChart.setData(pieData);
            // Clears any highlight the recycled chart still holds before redrawing with this row's
            // data.
            pieChart.highlightValues(null);
            pieChart.invalidate(); // 更新绘制

            LinearLayout linearLayout = holder.getView(R.id.lin_layout);
            // Emptied first because recycled rows would otherwise keep earlier legend lines. Line
            // i takes colour i from the same list getDataPie gives the slices, so each text
            // matches its slice.
            linearLayout.removeAllViews();
            if (teamListDTO.getCheckin_purpose_list() != null && teamListDTO.getCheckin_purpose_list().size() > 0) {
                for (int i = 0; i < teamListDTO.getCheckin_purpose_list().size(); i++) {
                    TextView tv = new TextView(this);
                    tv.setText(teamListDTO.getCheckin_purpose_list().get(i).getCheckin_purpose() + "  " + MyTool.getpecentlength(teamListDTO.getCheckin_purpose_list().get(i).getCheckin_purpose_rate()));
                    tv.setTextColor(getPieChartColors().get(i));
                    tv.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    tv.setGravity(Gravity.RIGHT);
                    tv.setTextSize(12);
                    linearLayout.addView(tv);
                }
            }
        } else {
            HoloCircularProgressBar progress_item_dashBoard_nextday = holder.getView(R.id.progress_item_dashBoard_nextday);//健康度
            progress_item_dashBoard_nextday.setProgress(Float.parseFloat(teamListDTO.getHealthIndex()) / 100);
            // Health picks one of four colour sets using strict greater-than thresholds. For
            // example, 80 uses the first set, exactly 75 falls to the second, 50 to the third and
            // 25 or less to the last.
            if (MyTool.get2double(teamListDTO.getHealthIndex()) > 75) {
                progress_item_dashBoard_nextday.setProgressBackgroundColor(Color.parseColor("#E9F9D9"));
                progress_item_dashBoard_nextday.setProgressColor(Color.parseColor("#6DD400"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_nextday_health)).textColor(Color.parseColor("#6DD400"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_nextday_health)).textColor(Color.parseColor("#6DD400"));
            } else if (MyTool.get2double(teamListDTO.getHealthIndex()) > 50) {
                progress_item_dashBoard_nextday.setProgressBackgroundColor(Color.parseColor("#E1FDF7"));
                progress_item_dashBoard_nextday.setProgressColor(Color.parseColor("#44D7B6"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_nextday_health)).textColor(Color.parseColor("#44D7B6"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_nextday_health)).textColor(Color.parseColor("#44D7B6"));
            } else if (MyTool.get2double(teamListDTO.getHealthIndex()) > 25) {
                progress_item_dashBoard_nextday.setProgressBackgroundColor(Color.parseColor("#FFF5D8"));
                progress_item_dashBoard_nextday.setProgressColor(Color.parseColor("#F7B500"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_nextday_health)).textColor(Color.parseColor("#F7B500"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_nextday_health)).textColor(Color.parseColor("#F7B500"));
            } else {
                progress_item_dashBoard_nextday.setProgressBackgroundColor(Color.parseColor("#FFDFDE"));
                progress_item_dashBoard_nextday.setProgressColor(Color.parseColor("#E9453D"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_nextday_health)).textColor(Color.parseColor("#E9453D"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_nextday_health)).textColor(Color.parseColor("#E9453D"));
            }

            holder.setText(R.id.tv_item_dashBoard_nextday_name, teamListDTO.getGroupName());
            holder.setText(R.id.tv_item_dashBoard_nextday_num, "BD总人数：" + teamListDTO.getGroupAllSalesCount());
            holder.setText(R.id.tv_item_dashBoard_nextday_gmv, MyTool.getWanText(teamListDTO.getPlanGmvTar()));
            holder.setText(R.id.tv_item_dashBoard_nextday_add, teamListDTO.getPlanAddStoreNumTar());
            holder.setText(R.id.tv_item_dashBoard_nextday_visitNum, teamListDTO.getStoreCount());
            holder.setText(R.id.tv_item_dashBoard_nextday_peopleNum, teamListDTO.getActualSaleUserCount());
            holder.setText(R.id.tv_item_dashBoard_nextday_health, MyTool.get0double(teamListDTO.getHealthIndex()) + "");

            holder.setText(R.id.tv_item_dashBoard_audit_count, teamListDTO.getAudit_count());
            holder.setText(R.id.tv_item_dashBoard_rejected_count, teamListDTO.getRejected_count());
            holder.setText(R.id.tv_item_dashBoard_resubmit_count, teamListDTO.getResubmit_count());
        }

    }

    /**
     * Builds one slice per check-in purpose, using the rate string parsed as a float as its value
     * and the purpose as its label. A null list yields a data set with no slices. Values and entry
     * labels are hidden because initAdapter draws its own text legend.
     */
    private PieData getDataPie(List<SaleDashBoradHomeBean.TeamListDTO.CheckinPurposeListBean> data) {
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        if (data != null)
            for (SaleDashBoradHomeBean.TeamListDTO.CheckinPurposeListBean bean : data)
                yVals1.add(new PieEntry(Float.parseFloat(bean.getCheckin_purpose_rate()), bean.getCheckin_purpose()));
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(1f); // 每块直接间隔
        dataSet.setDrawValues(false); // 不显示数值
        // add a lot of colors
        dataSet.setColors(getPieChartColors());
        return new PieData(dataSet);
    }

    @Override
    public void SaleDashBoradHomeSuccess(SaleDashBoradHomeBean bean) {
        HoloCircularProgressBar progressBar_saler_dashBoard_gmv = headView.findViewById(R.id.progressBar_saler_dashBoard_gmv);
        HoloCircularProgressBar progressBar_saler_dashBoard_add = headView.findViewById(R.id.progressBar_saler_dashBoard_add);

        progressBar_saler_dashBoard_gmv.setWheelSize(20);
        progressBar_saler_dashBoard_gmv.setProgressBackgroundWheelSize(20);
        progressBar_saler_dashBoard_gmv.setThumbEnabled(false);

        progressBar_saler_dashBoard_add.setWheelSize(20);
        progressBar_saler_dashBoard_add.setProgressBackgroundWheelSize(20);
        progressBar_saler_dashBoard_add.setThumbEnabled(false);

        // Both rings guard against a zero target: instead of dividing, they show progress 0 and
        // the text "0.00%". For example, a GMV of 50 against a target of 200 gives 0.25 on the
        // ring. The GMV check parses with Float.parseFloat while the store check goes through
        // MyTool.get2double.
        if (Float.parseFloat(bean.getTotalPlanGmvTar()) != 0)
            progressBar_saler_dashBoard_gmv.setProgress(Float.parseFloat(bean.getTotalCompletionGmv()) / Float.parseFloat(bean.getTotalPlanGmvTar()));
        else progressBar_saler_dashBoard_gmv.setProgress(0);

        if (MyTool.get2double(bean.getTotalPlanAddStoreNumTar()) != 0)
            progressBar_saler_dashBoard_add.setProgress((float) (MyTool.get2double(bean.getTotalCompletionAddStoreNum()) / MyTool.get2double(bean.getTotalPlanAddStoreNumTar())));
        else progressBar_saler_dashBoard_add.setProgress(0);
        if (Float.parseFloat(bean.getTotalPlanGmvTar()) != 0)
            aq.id(headView.findViewById(R.id.tv_sale_dashBoard_gmvComplete)).text(MyTool.get2doubleStrPecent(String.valueOf(MyTool.get2double(bean.getTotalCompletionGmv()) / MyTool.get2double(bean.getTotalPlanGmvTar()))));
        else aq.id(headView.findViewById(R.id.tv_sale_dashBoard_gmvComplete)).text("0.00%");
        if (MyTool.get2double(bean.getTotalPlanAddStoreNumTar()) != 0)
            aq.id(headView.findViewById(R.id.tv_sale_dashBoard_addComplete)).text(MyTool.get2doubleStrPecent(String.valueOf(MyTool.get2double(bean.getTotalCompletionAddStoreNum()) / MyTool.get2double(bean.getTotalPlanAddStoreNumTar()))));
        else aq.id(headView.findViewById(R.id.tv_sale_dashBoard_addComplete)).text("0.00%");
        aq.id(headView.findViewById(R.id.tv_sale_dashBoard_gmvPrice)).text(MyTool.getWanText(bean.getTotalPlanGmvTar()));
        aq.id(headView.findViewById(R.id.tv_sale_dashBoard_gmvPriceComplete)).text(MyTool.getWanText(bean.getTotalCompletionGmv()));
        aq.id(headView.findViewById(R.id.tv_sale_dashBoard_addPlanNum)).text(bean.getTotalPlanAddStoreNumTar());
        aq.id(headView.findViewById(R.id.tv_sale_dashBoard_addNum)).text(bean.getTotalCompletionAddStoreNum());

    }


    @Override
    public void SaleDashBoradHomeError() {

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        if (tabType == 0) {
            // An isClick of "1" means the group has sub-groups. It opens another copy of this
            // activity scoped to that group, and hasClick makes the new copy keep this date range.
            // Other groups open the plan list with the group's isBdm value as data_type.
            if (list.get(position).getIsClick().equals("1")) {
                startActivity(new Intent(this, SalerDashBoardActivity.class)
                        .putExtra("hasClick", true)
                        .putExtra("starTime", salerDashBoardPresenter.starTime)
                        .putExtra("endTime", salerDashBoardPresenter.endTime)
                        .putExtra("group_name", list.get(position).getGroupName())
                        .putExtra("group_id", list.get(position).getGroupId()));
            } else {
                startActivity(new Intent(this, SalerPlanManagerListActivity.class)
                        .putExtra("title", list.get(position).getGroupName())
                        .putExtra("data_type", list.get(position).getIsBdm())
                        .putExtra("start_date", salerDashBoardPresenter.starTime)
                        .putExtra("end_date", salerDashBoardPresenter.endTime)
                        .putExtra("group_name", list.get(position).getGroupName())
                        .putExtra("group_id", list.get(position).getGroupId()));
            }
        } else {
            // The next-day drill-down also passes isNext and the current isNextPlan, so the child
            // opens on tab 1 in the same mode.
            if (list.get(position).getIsClick().equals("1")) {
                startActivity(new Intent(this, SalerDashBoardActivity.class)
                        .putExtra("hasClick", true)
                        .putExtra("isNext", true)
                        .putExtra("isNextPlan", isNextPlan)
                        .putExtra("starTime", salerDashBoardPresenter.starTime)
                        .putExtra("endTime", salerDashBoardPresenter.endTime)
                        .putExtra("group_name", list.get(position).getGroupName())
                        .putExtra("group_id", list.get(position).getGroupId()));
            } else {
                String start_data = "", end_data = "";
                // The untouched default is still in next-plan mode with start and end both today.
                // In that case the meeting screen receives the date DateUtil.datePlusMinus derives
                // from the current date with offset 1. Any picked range, or isNextPlan being
                // false, passes the chosen dates unchanged.
                if (isNextPlan && salerDashBoardPresenter.starTime.equals(salerDashBoardPresenter.endTime) && salerDashBoardPresenter.starTime.equals(CommonUtils.getSystemTime("yyyy-MM-dd"))
                        && salerDashBoardPresenter.endTime.equals(CommonUtils.getSystemTime("yyyy-MM-dd"))) {
                    start_data = DateUtil.datePlusMinus(DateUtil.getCurrentDate2(), 1);
                    end_data = DateUtil.datePlusMinus(DateUtil.getCurrentDate2(), 1);
                } else {
                    start_data = salerDashBoardPresenter.starTime;
                    end_data = salerDashBoardPresenter.endTime;
                }
                startActivity(new Intent(this, SalerPlanGroupMeetActivity.class)
                        .putExtra("start_date", start_data)
                        .putExtra("end_date", end_data)
                        .putExtra("group_id", list.get(position).getGroupId())
                        .putExtra("is_bdm", list.get(position).getIsBdm()));
            }

        }
    }

    /**
     * The picker always opens on today's date rather than the currently chosen one.
     * DatePickerDialog reports a zero-based month, which is handed to MyTool.GetDateText2 as
     * given.
     */
    public void showSelectTimeDialog(View views) {
        Calendar calendar = Calendar.getInstance();
        XDatePickDialog datePickerDialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                switch (views.getId()) {
                    case R.id.btn_saler_dashBoard_startTime:
                        salerDashBoardPresenter.starTime = MyTool.GetDateText2(year, month, day);
                        aq.id(R.id.btn_saler_dashBoard_startTime).text(salerDashBoardPresenter.starTime);
                        break;
                    case R.id.btn_saler_dashBoard_endTime:
                        salerDashBoardPresenter.endTime = MyTool.GetDateText2(year, month, day);
                        aq.id(R.id.btn_saler_dashBoard_endTime).text(salerDashBoardPresenter.endTime);
                        break;
                }
                // Any manual date choice leaves next-plan mode. This stops ItemClicked from
                // substituting the derived date and makes tab 1 loads get isNextPlan false.
                isNextPlan = false;
                onRefresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Replaces the dialog window's background with an empty ColorDrawable before showing it.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        datePickerDialog.show();
    }

    @Override
    protected void GroupRefresh() {
        // Copies the group picked through the inherited selector into the presenter before
        // reloading, then shows the inherited GroupText on the position button.
        salerDashBoardPresenter.group_id = GroupId;
        onRefresh();
        aq.id(R.id.btn_saler_dashBoard_position).text(GroupText);
    }

    @Override
    public void GroupSelect(View view) {
        super.GroupSelect(view);
    }

    /**
     * 设置颜色
     */
    public ArrayList<Integer> getPieChartColors() {
        // Colour list for pie slices and legend text. The five custom colours come first, then the
        // library's VORDIPLOM set, the five custom colours again, then the JOYFUL, COLORFUL,
        // LIBERTY and PASTEL sets, and finally holo blue. Index i here is the colour of slice i
        // and legend line i.
        ArrayList<Integer> colors = new ArrayList<>();
        int[] COLORFUL_COLORS = {
                Color.rgb(217, 80, 138),
                Color.rgb(254, 247, 5),
                Color.rgb(106, 187, 14),
                Color.rgb(254, 149, 7),
                Color.rgb(53, 194, 209)
        };
        for (int i = 0; i < 5; i++) {
            colors.add(COLORFUL_COLORS[i]);
        }
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int i = 0; i < 5; i++) {
            colors.add(COLORFUL_COLORS[i]);
        }
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        return colors;
    }

}
