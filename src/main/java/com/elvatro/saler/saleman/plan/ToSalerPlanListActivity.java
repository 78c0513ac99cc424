/*
 * Lists the visit plans of one salesperson whose id and display name come from the intent. The
 * presenter loads them page by page with an end date one day after today and an empty start date.
 * Each row shows a health index as a circular progress bar coloured by band, plus formatted stats,
 * and tapping a row opens SalerPlanDetailActivity for that plan id.
 */
package com.elvatro.saler.saleman.plan;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SalerPlan;
import com.elvatro.saler.mvp.presenter.SalerPlanListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;

//销售拜访
@CreatePresenter(presenter = {SalerPlanListPresenter.class})
public class ToSalerPlanListActivity extends BaseMvpListActivity<CommonAdapter<SalerPlan>, SalerPlan> {

    @PresenterVariable
    private SalerPlanListPresenter mSalerPlanListPresenter;

    @Override
    protected int getContentView() {
        return R.layout.listview;
    }

    @Override
    public void init() {
        initMenu(getIntent().getStringExtra("saler_name") + "的拜访计划", "");
        item_layout = R.layout.item_saler_plan;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));

        mSalerPlanListPresenter.setSale_user_id(getIntent().getStringExtra("sale_user_id"));

        // End date is the current date shifted by 1 through DateUtil.datePlusMinus; the start date
        // is left empty.
        mSalerPlanListPresenter.setEnd_date(DateUtil.datePlusMinus(DateUtil.getCurrentDate2(), 1));
        mSalerPlanListPresenter.setStart_date("");
        // Loads the first page directly; later pages come through RunAction with the page number
        // from the base class.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        mSalerPlanListPresenter.getSalerPlan(user,page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position ) {
        // Binding is skipped when no plans are loaded.
        if (list.size()>0){
            SalerPlan salerPlan = list.get(position);
            HoloCircularProgressBar progressBar1 = holder.getView(R.id.holoCircularProgressBar1);
            progressBar1.setWheelSize(20);
            progressBar1.setProgressBackgroundWheelSize(20);
            progressBar1.setThumbEnabled(false);
            // health_index is a numeric string on a 0–100 scale, turned into a fraction, e.g. "80"
            // gives 0.8. A non-numeric value throws NumberFormatException.
            progressBar1.setProgress(Float.parseFloat(salerPlan.getHealth_index()) / 100);
            // Four colour bands with strict greater-than tests, so a boundary value falls into the
            // lower band: 75 gets the second colour and 25 gets the last.
            if (new Double(salerPlan.getHealth_index()) > 75) {
                progressBar1.setProgressBackgroundColor(Color.parseColor("#E9F9D9"));
                progressBar1.setProgressColor(Color.parseColor("#6DD400"));
                aq.id(holder.getView(R.id.health_index)).textColor(Color.parseColor("#6DD400"));
                aq.id(holder.getView(R.id.health_text)).textColor(Color.parseColor("#6DD400"));
            } else if (new Double(salerPlan.getHealth_index()) > 50) {
                progressBar1.setProgressBackgroundColor(Color.parseColor("#E1FDF7"));
                progressBar1.setProgressColor(Color.parseColor("#44D7B6"));
                aq.id(holder.getView(R.id.health_index)).textColor(Color.parseColor("#44D7B6"));
                aq.id(holder.getView(R.id.health_text)).textColor(Color.parseColor("#44D7B6"));
            } else if (new Double(salerPlan.getHealth_index()) > 25) {
                progressBar1.setProgressBackgroundColor(Color.parseColor("#FFF5D8"));
                progressBar1.setProgressColor(Color.parseColor("#F7B500"));
                aq.id(holder.getView(R.id.health_index)).textColor(Color.parseColor("#F7B500"));
                aq.id(holder.getView(R.id.health_text)).textColor(Color.parseColor("#F7B500"));
            } else {
                progressBar1.setProgressBackgroundColor(Color.parseColor("#FFDFDE"));
                progressBar1.setProgressColor(Color.parseColor("#E9453D"));
                aq.id(holder.getView(R.id.health_index)).textColor(Color.parseColor("#E9453D"));
                aq.id(holder.getView(R.id.health_text)).textColor(Color.parseColor("#E9453D"));
            }
            // intValue truncates, so 80.9 shows as 80.
            holder.setText(R.id.health_index, new Double(salerPlan.getHealth_index()).intValue());

            holder.setText(R.id.name, salerPlan.getSales_name() + "(" + salerPlan.getGroup_name() + ")");
            holder.setText(R.id.checkin_date, salerPlan.getCheckin_date());
            holder.setText(R.id.completion_rate, MyTool.getpecent(MyTool.get2double(salerPlan.getCompletion_rate())));
            holder.setText(R.id.store_count, salerPlan.getStore_count());
            holder.setText(R.id.store_avg_distance, MyTool.getKM(salerPlan.getStore_avg_distance()));
            // checkin_duration is divided by 60 and formatted with MyTool.get1double before "h" is
            // appended; e.g. 150 becomes 2.5.
            holder.setText(R.id.checkin_duration, MyTool.get1double(Double.parseDouble(salerPlan.getCheckin_duration()) / 60) + "h");
        }


    }

    //查看拜访计划详情
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = new Intent(this, SalerPlanDetailActivity.class);
        intent.putExtra("planId",list.get(position).getId());
        startActivity(intent);
    }
}
