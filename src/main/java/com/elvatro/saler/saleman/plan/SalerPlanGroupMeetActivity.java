/*
 * Lists visit plans for members of a sales team over a date range, each with a health index,
 * targets and store-level counts. The Intent's dates and ids are copied onto
 * SalerPlanGroupMeetsPresenter fields, which the date pickers later overwrite before a refresh.
 * Two flags decide the rest. isData is true when the range covers more than one day, and isOne
 * marks the single-salesperson history view. Together they choose the title, the presenter call,
 * the date text in each row and where a row click leads. A multi-day team view opens this same
 * screen again with isOne set, for the clicked salesperson.
 */
package com.elvatro.saler.saleman.plan;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleDashBoradHomeBean;
import com.elvatro.saler.mvp.presenter.SalerPlanGroupMeetsPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.Calendar;

@CreatePresenter(presenter = {SalerPlanGroupMeetsPresenter.class})
public class SalerPlanGroupMeetActivity extends BaseMvpListActivity<CommonAdapter<SaleDashBoradHomeBean.TeamListDTO>, SaleDashBoradHomeBean.TeamListDTO> {
    @PresenterVariable
    private SalerPlanGroupMeetsPresenter salerPlanGroupMeetsPresenter;
    // True when start_date and end_date differ. It is recalculated whenever either date changes.
    boolean isData = false;
    // Set only by the "isOne" extra. Its default is false.
    boolean isOne = false;

    /**
     * 初始化控件
     */
    @Override
    public void init() {
        salerPlanGroupMeetsPresenter.start_date = getIntent().getStringExtra("start_date");
        salerPlanGroupMeetsPresenter.end_date = getIntent().getStringExtra("end_date");
        // start_date must be non-null here, because equals is called on it.
        isData = !salerPlanGroupMeetsPresenter.start_date.equals(salerPlanGroupMeetsPresenter.end_date);
        salerPlanGroupMeetsPresenter.group_id = getIntent().getStringExtra("group_id");
        salerPlanGroupMeetsPresenter.is_bdm = getIntent().getStringExtra("is_bdm");
        salerPlanGroupMeetsPresenter.sale_user_id = getIntent().getStringExtra("sale_user_id");
        isOne = getIntent().getBooleanExtra("isOne", false);
        // isOne selects the history title. Otherwise the management title is used.
        if (isOne)
            initMenu("拜访计划历史", "");
        else
            initMenu("拜访计划管理", "");
        //设置适配layout
        item_layout = R.layout.item_saler_group_meet;
        //设置layoutManager
        initListView(new LinearLayoutManager(this));
        onRefresh();
        initClick();
    }

    private void initClick() {
        // Both date buttons open the same picker and show the current presenter dates. The picker
        // tells them apart by the view's id.
        aq.id(R.id.btn_saler_dashBoard_startTime).clicked(view -> showSelectTimeDialog(view)).text(salerPlanGroupMeetsPresenter.start_date);
        aq.id(R.id.btn_saler_dashBoard_endTime).clicked(view -> showSelectTimeDialog(view)).text(salerPlanGroupMeetsPresenter.end_date);

    }

    @Override
    protected void RunAction(int page) {
        // The history view asks for plan data with getGroupNextDayPlanDataNotToDay, and the team
        // view uses getGroupNextDayPlanData.
        if (isOne)
            salerPlanGroupMeetsPresenter.getGroupNextDayPlanDataNotToDay(user);
        else
            salerPlanGroupMeetsPresenter.getGroupNextDayPlanData(user);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_saler_plan_group_meet;
    }


    // The picker starts on today's date, not on the date currently on the button.
    public void showSelectTimeDialog(View views) {
        Calendar calendar = Calendar.getInstance();
        XDatePickDialog dialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                // Only the field for the clicked button changes. The month from DatePicker is
                // zero-based and is passed on to GetDateText2 unchanged.
                switch (views.getId()) {
                    case R.id.btn_saler_dashBoard_startTime:
                        salerPlanGroupMeetsPresenter.start_date = MyTool.GetDateText2(year, month, dayOfMonth);
                        aq.id(R.id.btn_saler_dashBoard_startTime).text(salerPlanGroupMeetsPresenter.start_date);
                        break;
                    case R.id.btn_saler_dashBoard_endTime:
                        salerPlanGroupMeetsPresenter.end_date = MyTool.GetDateText2(year, month, dayOfMonth);
                        aq.id(R.id.btn_saler_dashBoard_endTime).text(salerPlanGroupMeetsPresenter.end_date);
                        break;
                }
                // Recalculating isData before the refresh makes the new rows use the date layout
                // that matches the new range.
                isData = !salerPlanGroupMeetsPresenter.start_date.equals(salerPlanGroupMeetsPresenter.end_date);
                onRefresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // A ColorDrawable with no color is fully transparent, so the dialog window has no
        // background of its own.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        SaleDashBoradHomeBean.TeamListDTO ds = list.get(position);
        HoloCircularProgressBar bar = holder.getView(R.id.progress_item_groupMeet);
        // Health index is a percentage mapped to the bar's 0–1 range. For example, "80" gives 0.8.
        bar.setProgress(Float.parseFloat(ds.getHealthIndex()) / 100);
        // Bands use strict greater-than tests, so 80 falls in the first band and exactly 75 falls
        // in the second. 25 or less gets the last color pair.
        if (MyTool.get2double(ds.getHealthIndex()) > 75) {
            bar.setProgressBackgroundColor(Color.parseColor("#E9F9D9"));
            bar.setProgressColor(Color.parseColor("#6DD400"));
            aq.id(holder.getView(R.id.tv_item_groupMeet_health)).textColor(Color.parseColor("#6DD400"));
            aq.id(holder.getView(R.id.tv_item_groupMeet_health)).textColor(Color.parseColor("#6DD400"));
        } else if (MyTool.get2double(ds.getHealthIndex()) > 50) {
            bar.setProgressBackgroundColor(Color.parseColor("#E1FDF7"));
            bar.setProgressColor(Color.parseColor("#44D7B6"));
            aq.id(holder.getView(R.id.tv_item_groupMeet_health)).textColor(Color.parseColor("#44D7B6"));
            aq.id(holder.getView(R.id.tv_item_groupMeet_health)).textColor(Color.parseColor("#44D7B6"));
        } else if (MyTool.get2double(ds.getHealthIndex()) > 25) {
            bar.setProgressBackgroundColor(Color.parseColor("#FFF5D8"));
            bar.setProgressColor(Color.parseColor("#F7B500"));
            aq.id(holder.getView(R.id.tv_item_groupMeet_health)).textColor(Color.parseColor("#F7B500"));
            aq.id(holder.getView(R.id.tv_item_groupMeet_health)).textColor(Color.parseColor("#F7B500"));
        } else {
            bar.setProgressBackgroundColor(Color.parseColor("#FFDFDE"));
            bar.setProgressColor(Color.parseColor("#E9453D"));
            aq.id(holder.getView(R.id.tv_item_groupMeet_health)).textColor(Color.parseColor("#E9453D"));
            aq.id(holder.getView(R.id.tv_item_groupMeet_health)).textColor(Color.parseColor("#E9453D"));
        }
        // The number shown is formatted by get0double, and the band tests above use get2double.
        holder.setText(R.id.tv_item_groupMeet_health, MyTool.get0double(ds.getHealthIndex()) + "");
        holder.setText(R.id.tv_item_groupMeet_name, ds.getSaleUserName());
        holder.setText(R.id.tv_item_groupMeet_add, ds.getPlanAddStoreNumTar());
        holder.setText(R.id.tv_item_groupMeet_gmv, MyTool.getWanText(ds.getGmvTar()));
        // A multi-day range shows "start 至 end" for the row, and a single day shows the check-in
        // date.
        if (isData) holder.setText(R.id.tv_item_groupMeet_date, ds.getStartDate() + " 至 " + ds.getEndDate());
        else holder.setText(R.id.tv_item_groupMeet_date, ds.getCheckinDate());
        // In the history view the check-in date replaces whatever the line above set.
        if (isOne)
            holder.setText(R.id.tv_item_groupMeet_date, ds.getCheckinDate());

        holder.setText(R.id.tv_item_groupMeet_visitNum, ds.getStoreCount());

        // Rows with no level data hide the level block.
        if (ds.getSmi_level() != null && ds.getSmi_level().size() > 0) {
            aq.id(holder.getView(R.id.buttom_layout2)).visible();
            // All four counts are reset to "0" first. This way levels missing from the data show
            // zero, and recycled rows keep no earlier counts.
            holder.setText(R.id.tv_item_a, "0");
            holder.setText(R.id.tv_item_b, "0");
            holder.setText(R.id.tv_item_c, "0");
            holder.setText(R.id.tv_item_d, "0");
            // Only the level names A to D are shown, and any other name is skipped.
            for (SaleDashBoradHomeBean.TeamListDTO.SmiLevelBean sl : ds.getSmi_level()) {
                if (sl.getLevel_name().equals("A"))
                    holder.setText(R.id.tv_item_a, sl.getSmi_count());
                else if (sl.getLevel_name().equals("B"))
                    holder.setText(R.id.tv_item_b, sl.getSmi_count());
                else if (sl.getLevel_name().equals("C"))
                    holder.setText(R.id.tv_item_c, sl.getSmi_count());
                else if (sl.getLevel_name().equals("D"))
                    holder.setText(R.id.tv_item_d, sl.getSmi_count());
            }
        } else {
            aq.id(holder.getView(R.id.buttom_layout2)).gone();
        }
        holder.setText(R.id.tv_item_groupMeet_distance, MyTool.getKM(ds.getStoreAvgDistance()));

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder vh, int position) {
        // The flags pick the click target. In history view a multi-day range opens the plan detail
        // for the row's check-in day with isManager 2. In team view a multi-day range reopens this
        // screen for the row's salesperson, with isOne and their own range but no group_id or
        // is_bdm extras. A single-day range opens the plan detail for the row's range with
        // isManager 1.
        if (isData) {
            if (isOne) {
                startActivity(new Intent(this, SalerPlanDetailActivity.class)
                        .putExtra("planId", list.get(position).getCheckinPlanId())
                        .putExtra("start_date", list.get(position).getCheckinDate())
                        .putExtra("end_date", list.get(position).getCheckinDate()).putExtra("isManager", 2));
            } else
                startActivity(new Intent(this, SalerPlanGroupMeetActivity.class).
                        putExtra("sale_user_id", list.get(position).getSaleUserId()).
                        putExtra("isOne", true).putExtra("start_date", list.get(position).getStartDate()).putExtra("end_date", list.get(position).getEndDate()));
        } else {
            startActivity(new Intent(this, SalerPlanDetailActivity.class)
                    .putExtra("planId", list.get(position).getCheckinPlanId())
                    .putExtra("start_date", list.get(position).getStartDate())
                    .putExtra("end_date", list.get(position).getEndDate()).putExtra("isManager", 1));
        }
    }
}
