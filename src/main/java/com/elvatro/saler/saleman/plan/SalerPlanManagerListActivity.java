/*
 * Lists a group's salespeople with health rings and completion figures for a date range, and lets
 * the user change the start date, end date or group and reload. init copies the title, data type,
 * group and date range from the intent into the shared SalerPlanListPresenter. Each later change
 * (a picked date, a new group) updates the presenter and its label, then calls onRefresh;
 * RunAction then fetches the page through getGroupNextDayPlanData. Tapping a row opens
 * SalerPlanListActivity in history mode with this screen's date range and that row's salesperson.
 */
package com.elvatro.saler.saleman.plan;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SalerPlan;
import com.elvatro.saler.mvp.presenter.SalerPlanListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.ArrayList;
import java.util.Calendar;

@CreatePresenter(presenter = {SalerPlanListPresenter.class})
public class SalerPlanManagerListActivity extends BaseMvpListActivity<CommonAdapter<SalerPlan>, SalerPlan> {
    // Used without assignment here; holds data_type, group_id, group_name and the date range that
    // each load sends.
    @PresenterVariable
    private SalerPlanListPresenter mSalerPlanListPresenter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mTabLayout;
    private String[] mTitles = {"今日看板","次日计划"};
    // Read from the title extra and used as the toolbar title.
    String title="";

    @Override
    public void init() {
        Intent intent = getIntent();
        title=intent.getStringExtra("title");
        // Every filter must be on the presenter before the first onRefresh at the end of init,
        // which reads them.
        mSalerPlanListPresenter.data_type = intent.getStringExtra("data_type");
        mSalerPlanListPresenter.group_id = intent.getStringExtra("group_id");
        mSalerPlanListPresenter.group_name = intent.getStringExtra("group_name");
        mSalerPlanListPresenter.setStart_date(intent.getStringExtra("start_date"));
        mSalerPlanListPresenter.setEnd_date(intent.getStringExtra("end_date"));

        initMenu(title, "");
        // Group label: hidden when is_bdm is anything but "0". It is shown with group_name only
        // when is_bdm is "0" and is_manager is "1"; otherwise it stays as the layout has it. Both
        // flags are compared with equals, so a null flag throws.
        if (!user.getIs_bdm().equals("0")) {
            aq.id(R.id.grouptext).gone();
        }else{
            if(user.getIs_manager().equals("1")) {
                aq.id(R.id.grouptext).visible().text(mSalerPlanListPresenter.group_name);
            }
        }

        // item_layout has to be set before initListView builds the list.
        item_layout = R.layout.item_saler_today;
        initListView(new LinearLayoutManager(this));

        // Labels show the dates as received; getStringExtra yields null when an extra is absent.
        aq.id(R.id.datestart).text(mSalerPlanListPresenter.getStart_date());
        aq.id(R.id.dateend).text(mSalerPlanListPresenter.getEnd_date());
        onRefresh();
    }

    public void DateStartSelect(View v){
        // The picker opens on the current date, not on the chosen start date. Calendar.MONTH is
        // zero-based and onDateSet returns month the same way, so MyTool.GetDateText2 receives a
        // zero-based month.
        Calendar calendar = Calendar.getInstance();
        XDatePickDialog dialog = new XDatePickDialog(SalerPlanManagerListActivity.this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Each pick updates the presenter, then the label, then reloads at once;
                        // the start date is not compared with the end date.
                        mSalerPlanListPresenter.setStart_date(MyTool.GetDateText2(year,month,day));
                        aq.id(R.id.datestart).text(mSalerPlanListPresenter.getStart_date());
                        onRefresh();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        Window window = dialog.getWindow();
        // A ColorDrawable with no colour is transparent, so this removes the dialog's default
        // window background.
        window.setBackgroundDrawable(new ColorDrawable());
        dialog.show();
    }

    public void DateEndSelect(View v){
        // Same flow as DateStartSelect, but for the end date and its label.
        Calendar calendar = Calendar.getInstance();
        XDatePickDialog dialog = new XDatePickDialog(SalerPlanManagerListActivity.this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        mSalerPlanListPresenter.setEnd_date(MyTool.GetDateText2(year,month,day));
                        aq.id(R.id.dateend).text(mSalerPlanListPresenter.getEnd_date());
                        onRefresh();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable());
        dialog.show();
    }

    @Override
    protected void RunAction(int page) {
        // Passes the page field, not the parameter, with the presenter's group and date filters.
        mSalerPlanListPresenter.getGroupNextDayPlanData(user,this.page);
    }

    @Override
    protected void GroupRefresh() {
        // super.GroupRefresh runs first; GroupId and GroupText are read only after it, then copied
        // to the presenter and the label before the reload.
        super.GroupRefresh();
        mSalerPlanListPresenter.group_id=GroupId;
        aq.id(R.id.grouptext).text(GroupText);
        onRefresh();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
            SalerPlan salerPlan = list.get(position);
            // Rows 0 to 2 get white names on their own background images and a visible badge. The
            // default branch resets the text colour and background and hides the badge; without
            // it, a recycled holder from a top row would keep that styling.
            switch (position){
                case 0:
                    aq.id(holder.getView(R.id.tv_item_dashBoard_today_name)).textColorId(R.color.white).text(salerPlan.getSale_user_name()).background(R.mipmap.ic_visit_one_back);
                    aq.id(holder.getView(R.id.iv_item_dashBoard_today)).background(R.mipmap.ic_visit_one).visible();
                    break;
                case 1:
                    aq.id(holder.getView(R.id.tv_item_dashBoard_today_name)).textColorId(R.color.white).text(salerPlan.getSale_user_name()).background(R.mipmap.ic_visit_two_back);
                    aq.id(holder.getView(R.id.iv_item_dashBoard_today)).background(R.mipmap.ic_visit_two).visible();
                    break;
                case 2:
                    aq.id(holder.getView(R.id.tv_item_dashBoard_today_name)).textColorId(R.color.white).text(salerPlan.getSale_user_name()).background(R.mipmap.ic_visit_thre_back);
                    aq.id(holder.getView(R.id.iv_item_dashBoard_today)).background(R.mipmap.ic_visit_thre).visible();
                    break;
                    default:
                        aq.id(holder.getView(R.id.tv_item_dashBoard_today_name)).textColorId(R.color.color33).text(salerPlan.getSale_user_name()).backgroundColorId(R.color.white);
                        aq.id(holder.getView(R.id.iv_item_dashBoard_today)).backgroundColorId(R.color.white).gone();
                        break;
            }

            //圆环进度条
            HoloCircularProgressBar holoCircularProgressBar1 = holder.getView(R.id.progress_item_dashBoard_today);
            holoCircularProgressBar1.setWheelSize(20);
            holoCircularProgressBar1.setProgressBackgroundWheelSize(20);
            holoCircularProgressBar1.setThumbEnabled(false);

            // Uses the same bands as SalerPlanListActivity: above 75, above 50, above 25, else the
            // last. The comparisons use MyTool.get2double while the progress uses
            // Float.parseFloat; for example "60" gives 0.6 and the second band.
            holoCircularProgressBar1.setProgress(Float.parseFloat(salerPlan.getHealth_index()) / 100);
            if (MyTool.get2double(salerPlan.getHealth_index())>75) {
                holoCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#E9F9D9"));
                holoCircularProgressBar1.setProgressColor(Color.parseColor("#6DD400"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_today_health)).textColor(Color.parseColor("#6DD400"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_today_health)).textColor(Color.parseColor("#6DD400"));
            } else if (MyTool.get2double(salerPlan.getHealth_index())>50) {
                holoCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#E1FDF7"));
                holoCircularProgressBar1.setProgressColor(Color.parseColor("#44D7B6"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_today_health)).textColor(Color.parseColor("#44D7B6"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_today_health)).textColor(Color.parseColor("#44D7B6"));
            } else if (MyTool.get2double(salerPlan.getHealth_index())>25) {
                holoCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#FFF5D8"));
                holoCircularProgressBar1.setProgressColor(Color.parseColor("#F7B500"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_today_health)).textColor(Color.parseColor("#F7B500"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_today_health)).textColor(Color.parseColor("#F7B500"));

            } else {
                holoCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#FFDFDE"));
                holoCircularProgressBar1.setProgressColor(Color.parseColor("#E9453D"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_today_health)).textColor(Color.parseColor("#E9453D"));
                aq.id(holder.getView(R.id.tv_item_dashBoard_today_health)).textColor(Color.parseColor("#E9453D"));
            }
            // Rates go through MyTool.get2doubleStrPecent. avg_checkin_duration is divided by 60
            // and gets an h suffix, and the health text is set last through MyTool.get0double.
            holder.setText(R.id.tv_item_dashBoard_today_gmvPercent, MyTool.get2doubleStrPecent(salerPlan.getGmv_completion_rate()));
            holder.setText(R.id.tv_item_dashBoard_today_addFinish, MyTool.get2doubleStrPecent(salerPlan.getAdd_store_num_rate()));
            holder.setText(R.id.tv_item_dashBoard_today_distance, MyTool.get2doubleStrPecent(salerPlan.getPlan_consistence()));
            holder.setText(R.id.tv_item_dashBoard_today_time, MyTool.get1double(Double.parseDouble(salerPlan.getAvg_checkin_duration()) / 60d) + "h");
            holder.setText(R.id.tv_item_dashBoard_today_health, MyTool.get0double(salerPlan.getHealth_index())+"");
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_saler_plan_manager;
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Opens the single-user list with isToDay false, so it hides its tabs and loads this row's
        // sale_user_id over the same start and end dates.
        Intent intent = new Intent(SalerPlanManagerListActivity.this, SalerPlanListActivity.class);
        intent.putExtra("start_date", mSalerPlanListPresenter.getStart_date());
        intent.putExtra("end_date", mSalerPlanListPresenter.getEnd_date());
        intent.putExtra("isToDay", false);
        intent.putExtra("sale_user_id", list.get(position).getSale_user_id());
        startActivity(intent);
    }

    public void AddSalerPlan(View view) {
    }
}
