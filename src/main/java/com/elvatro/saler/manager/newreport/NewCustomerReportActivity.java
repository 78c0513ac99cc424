/*
 * Shows one salesperson's new customers for a month range, one row per customer. init reads the
 * salesperson id and optional dates from the launching Intent, reshapes the header, sets up the
 * list and makes the first request through RunAction, which hands the user, that id and both dates
 * to the presenter. The two date pickers rewrite start_date or end_date, update the label and
 * refresh, so every later request uses the latest pair. initAdapter binds each ReportData3, and
 * because ReportType stays "customer" the customer branch runs for every row.
 */
package com.elvatro.saler.manager.newreport;

import android.app.DatePickerDialog;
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
public class NewCustomerReportActivity extends BaseMvpListActivity<CommonAdapter<ReportData3>, ReportData3> {

    @PresenterVariable
    private NewCustomerReportPresenter mNewCustomerReportPresenter;

    // Fixed at "customer", so initAdapter takes its final else branch on every row and never
    // reaches the "group" or "saler" branches.
    private String ReportType="customer";

    // Comes from the "SalerId" extra and is null when the extra is absent; it is passed to the
    // presenter unchanged.
    private String SalerId;
    @Override
    public void init() {
        SalerId=getIntent().getStringExtra("SalerId");

        initMenu("新客户统计", "");

        //改变第一个TEXTVIEW的比例
        AQuery aq1=aq.id(R.id.text1).text("门店名称");
        // Zero width with weight 2 gives the first header column twice the share of each weight-1
        // sibling, matching the weight initAdapter gives each row's name column.
        aq1.getTextView().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        // Hidden because customer rows also hide their text2 cell, so header and rows keep the
        // same columns.
        aq.id(R.id.text2).gone();
        this.item_layout = R.layout.newcus_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // The report arrives in one request, and RunAction ignores its counter, so paging has
        // nothing to load.
        mRecyclerView.setLoadMoreEnabled(false);

        start_date=getIntent().getStringExtra("start_date");
        end_date=getIntent().getStringExtra("end_date");
        //获取当前日期
        if(TextUtils.isEmpty(start_date)){
            // Only start_date is tested: if it is empty, both bounds become the current value. If
            // start_date is given without end_date, end_date stays null.
            start_date=DateUtil.getCurrentDate3();//获取当前日期月份
            end_date=DateUtil.getCurrentDate3();
        }
        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);

        // The counter 1 is ignored by RunAction; this is the first load with the dates just set.
        RunAction(1);
    }


    private String start_date;//开始日期
    private String end_date;//结束日期

    // The picker opens on today's date, not on the current start_date, and onDateSet keeps only
    // year and month.
    public void DateStartSelect(View view) {//日期选择
        Calendar calendar = Calendar.getInstance();
        XDatePickDialog dialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // month is zero-based as DatePickerDialog delivers it and goes to GetDateText2
                // unchanged; dayOfMonth is dropped.
                start_date= MyTool.GetDateText2(year, month);
                aq.id(R.id.datestart).text(start_date);
                // The field and label are set before the inherited onRefresh, so any reload it
                // starts already sees the new start date.
                onRefresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // A ColorDrawable made without a colour is fully transparent, so it replaces the dialog's
        // default window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // Walks the picker's internal views and hides the third child of the inner group. This
        // assumes the first two levels are ViewGroups and the inner one has at least three
        // children; otherwise a cast or null error is thrown before show.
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
                // Mirrors DateStartSelect for the end bound: zero-based month, day ignored, label
                // set before the refresh.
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
        // Sends the same four values on every call whatever the counter, so a refresh repeats the
        // request with the current dates.
        this.mNewCustomerReportPresenter.NewCustomerReport(this.user,SalerId,start_date,end_date);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int i) {

    }

    // The first four set calls fill the generic columns. The customer branch then puts the
    // indented customer name in text1, hides text2 and overwrites text4 with the order count in
    // place of the user order count.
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
            // Weight 2 here matches the header weight set in init, keeping row and header columns
            // aligned.
            cus_name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));

            aq.id(baseViewHolder.getView(R.id.text2)).gone();
            aq.id(baseViewHolder.getView(R.id.text4)).text(item.getOrder_count());
        }

        // Striping by position: 0 is white, 1 is #FAFAFA, 2 is white again. Both colours are set
        // explicitly on each bind, so a reused row view never keeps the other row's background.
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
