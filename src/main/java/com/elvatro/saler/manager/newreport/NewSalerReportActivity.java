/*
 * Lists the salespeople of one group with their new-customer figures; tapping a row opens that
 * salesperson's customer list. The group id and name come from the Intent, and only the id falls
 * back to the user's group. Both go to the presenter with the two dates. The dates also come from
 * the Intent, or the current value when absent, and are forwarded on each tap. The date pickers
 * change the range and refresh this screen.
 */
package com.elvatro.saler.manager.newreport;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.ReportData3;
import com.elvatro.saler.mvp.presenter.NewCustomerReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.Calendar;

@CreatePresenter(presenter = {NewCustomerReportPresenter.class})
public class NewSalerReportActivity extends BaseMvpListActivity<CommonAdapter<ReportData3>, ReportData3> {

    @PresenterVariable
    private NewCustomerReportPresenter mNewCustomerReportPresenter;

    // Fixed at "saler", so initAdapter shows text0 with the salesperson's name on every row.
    private String ReportType="saler";
    // Set from the "GroupName" extra; the group screen sends it only on its is_click "0" path. It
    // stays null otherwise and goes to NewSalerReport unchanged.
    private String GroupName;

    @Override
    public void init() {
        GroupId=getIntent().getStringExtra("GroupId");
        GroupName=getIntent().getStringExtra("GroupName");
        // Only GroupId falls back to the user's group; GroupName keeps whatever the extra held.
        if(TextUtils.isEmpty(GroupId)){
            GroupId=user.getGroup_id();
        }

        initMenu("新客户统计", "");

        // Relabels the first header column; unlike the customer screen, its width and the text2
        // header stay unchanged.
        aq.id(R.id.text1).text("销售员");

        this.item_layout = R.layout.newcus_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // One request returns every salesperson, so load-more is off and RunAction ignores its
        // counter.
        mRecyclerView.setLoadMoreEnabled(false);

        start_date=getIntent().getStringExtra("start_date");
        end_date=getIntent().getStringExtra("end_date");
        //获取当前日期
        if(TextUtils.isEmpty(start_date)){
            // An empty start_date resets both bounds to the current value; a start without an end
            // leaves end_date null.
            start_date=DateUtil.getCurrentDate3();//获取当前日期月份
            end_date=DateUtil.getCurrentDate3();
        }
        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);

        // First request, after GroupId, GroupName and both dates are set.
        RunAction(1);
    }


    private String start_date;//开始日期
    private String end_date;//结束日期

    public void DateStartSelect(View view) {//日期选择
        Calendar calendar = Calendar.getInstance();
        XDatePickDialog dialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Only year and the zero-based month reach GetDateText2; the day is dropped.
                start_date= MyTool.GetDateText2(year, month);
                aq.id(R.id.datestart).text(start_date);
                // Field and label change before the inherited onRefresh, so any reload sees the
                // new start.
                onRefresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // A colourless ColorDrawable is transparent, so the dialog window gets no background of
        // its own.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // Hides the third child two levels inside the picker. A different internal layout would
        // throw a cast or null error before show.
        ViewGroup viewGroup = (ViewGroup) dialog.getDatePicker().getChildAt(0);
        ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(0);
        viewGroup2.getChildAt(2).setVisibility(View.GONE);
        dialog.show();
    }
    public void DateEndSelect(View view) {//日期选择
        Calendar calendar = Calendar.getInstance();
        XDatePickDialog dialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Same steps as the start picker, for end_date.
                end_date= MyTool.GetDateText2(year, month);
                aq.id(R.id.dateend).text(end_date);
                onRefresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        ViewGroup viewGroup = (ViewGroup) dialog.getDatePicker().getChildAt(0);
        ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(0);
        viewGroup2.getChildAt(2).setVisibility(View.GONE);
        dialog.show();
    }

    @Override
    protected void RunAction(int mCurrentCounter) {
        // The group name is sent along with the id, the user and both dates; the counter is not
        // used.
        this.mNewCustomerReportPresenter.NewSalerReport(this.user,GroupId,GroupName, start_date, end_date);
    }

    // Opens the customer screen keyed by the row's sale_id and forwards both dates, so its init
    // keeps this range instead of defaulting.
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = new Intent(this, NewCustomerReportActivity.class);
        intent.putExtra("SalerId", list.get(position).getSale_id());
        intent.putExtra("start_date", start_date);
        intent.putExtra("end_date", end_date);
        startActivity(intent);
    }

    // Generic columns are filled first. The "saler" branch then makes text0 visible with the
    // salesperson's name, while text1 still shows the group name.
    @Override
    protected void initAdapter(BaseViewHolder baseViewHolder, int position) {
        ReportData3 item = list.get(position);
        aq.id(baseViewHolder.getView(R.id.text1)).text(item.getGroup_name());

        aq.id(baseViewHolder.getView(R.id.text2)).text(item.getCount());
        aq.id(baseViewHolder.getView(R.id.text3)).text(MyTool.getWanText(item.getOrder_price()));
        aq.id(baseViewHolder.getView(R.id.text4)).text(item.getUser_order_count());

        if (ReportType.equals("group")) {
            aq.id(baseViewHolder.getView(R.id.text0)).gone();
        } else if (ReportType.equals("saler")) {
            aq.id(baseViewHolder.getView(R.id.text0)).visible().text(item.getSale_name());
        }else{
            aq.id(baseViewHolder.getView(R.id.text0)).gone();
            aq.id(baseViewHolder.getView(R.id.text1)).text("   " + item.getSmi_name()).getTextView().setGravity(Gravity.LEFT);
            //layout_weight="2"
            LinearLayout cus_name = (LinearLayout) aq.id(baseViewHolder.getView(R.id.linearLayout2)).getView();
            cus_name.setGravity(Gravity.LEFT);
            cus_name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));

            aq.id(baseViewHolder.getView(R.id.text2)).gone();
            aq.id(baseViewHolder.getView(R.id.text4)).text(item.getOrder_count());
        }


        // Even positions are white and odd ones #FAFAFA. Both colours are set explicitly, so
        // recycled rows always get the right stripe.
        if (position % 2 == 0) {
            aq.id(baseViewHolder.getView(R.id.linearLayout1)).backgroundColor(Color.WHITE);
        } else {
            aq.id(baseViewHolder.getView(R.id.linearLayout1)).backgroundColor(Color.parseColor("#FAFAFA"));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.new_customer_report;
    }
}
