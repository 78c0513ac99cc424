/*
 * Shows one customer's product sales report and re-requests it whenever a filter changes. init
 * reads the customer id from the intent and passes it to the presenter. It then shows the
 * presenter's current date range, builds the list and both tab bars, and makes the first request.
 * Each tab or date pick writes one setting into the presenter and calls GroupRefresh. Results
 * arrive in GetProductDataSuccess, which swaps the list into the adapter and rebinds the layout.
 * The adapter also receives the presenter and the handler, and the other view callbacks do
 * nothing.
 */
package com.elvatro.saler.manager.productreport;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.CustomerProductReportAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.ProductDetailReport;
import com.elvatro.saler.model.ProductReport;
import com.elvatro.saler.model.ProductSKU;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.ProductReportView;
import com.elvatro.saler.mvp.presenter.CustomerReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = {CustomerReportPresenter.class})

public class CustomerReportActivity extends BaseMvpActivity implements ProductReportView {

    @PresenterVariable
    private CustomerReportPresenter mCustomerReportPresenter;

    private LinearLayoutForListView linearLayout;
    private List<ProductReport> list;
    private CustomerProductReportAdapter adapter;
    // Read from the intent extra "SmiId".
    private String smiId;
    private SegmentTabLayout tabLayout_2;
    private SegmentTabLayout tabLayout_3;
    // Segment position 0 sets report_type "1" and position 1 sets "2".
    private String[] mTitles2 = {"分类", "品牌"};
    // Tab positions 0, 1 and 2 set brand_main to "2", "0" and "1", so "All" is sent as "2".
    private String[] mTitles = {"全部", "非大通", "大通"};
    private CommonTabLayout mTabLayout_4;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.product_customer_report;
    }

    @Override
    protected void GroupRefresh() {
        super.GroupRefresh();
        // Every request uses whatever filters are set on the presenter at that moment, so callers
        // set a filter first and refresh after it.
        mCustomerReportPresenter.GetCustomerReport(user);

    }

    @Override
    public void init() {
        initMenu("客户产品分析","");
        smiId = getIntent().getStringExtra("SmiId");
        // The id must be set before the GroupRefresh call at the end of init, because that first
        // request reads it.
        mCustomerReportPresenter.setSmi_id(smiId);

        aq.id(R.id.date_start).text(mCustomerReportPresenter.getStart_date());
        aq.id(R.id.date_end).text(mCustomerReportPresenter.getEnd_date());

        // The adapter and layout must exist before any result arrives, since GetProductDataSuccess
        // and the handler use them without a null check.
        initmylistview();

        inittab();
        GroupRefresh();
    }

    private void inittab() {
        tabLayout_2 = findViewById(R.id.tl_2);
        tabLayout_2.setTabData(mTitles2);
        tabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 falls into the else branch and gives "2".
                if (position == 0) {
                    mCustomerReportPresenter.setReport_type("1");
                }
                else{
                    mCustomerReportPresenter.setReport_type("2");
                }
                GroupRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The list is replaced rather than appended to, so the three entries are not added twice
        // if this runs again.
        mTabEntities = new ArrayList<CustomTabEntity>();
        mTabLayout_4 = findViewById(R.id.tl_4);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A position above 2 matches no branch, so brand_main keeps its old value but the
                // report is still refreshed.
                if (position == 0) {
                    mCustomerReportPresenter.setBrand_main("2");
                }
                else if(position == 1){
                    mCustomerReportPresenter.setBrand_main("0");
                }
                else if(position == 2){
                    mCustomerReportPresenter.setBrand_main("1");
                }
                GroupRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initmylistview() {
        linearLayout = ((LinearLayoutForListView) findViewById(R.id.productlist));
        list = new ArrayList<>();
        // The adapter starts with an empty list until the first result replaces it.
        adapter = new CustomerProductReportAdapter(this, list,handler,mCustomerReportPresenter);

        linearLayout.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The layout is rebound after each data change in this file, here with the empty list.
        linearLayout.bindLinearLayout();
    }

    // Overrides dispatchMessage, so messages skip handleMessage. Only what == 101 acts,
    // re-applying the current list field; other codes are ignored.
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 101) {
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                linearLayout.bindLinearLayout();
            }
        }
    };

    @Override
    public void GetProductDataSuccess(List<ProductReport> list) {
        // The field is updated so that a later 101 message re-applies this result rather than the
        // old list.
        this.list = list;
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        linearLayout.bindLinearLayout();

    }

    @Override
    public void GetProductDetailDataSuccess(List<ProductDetailReport> list) {

    }

    @Override
    public void listSuccess(List<ProductSKU> list) {

    }

    @Override
    public void listNoMore() {

    }

    public void DateStart(View view) {
        // The picker opens on today's date, not on the date already shown.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The same formatted string is both displayed and stored as the filter. The month
                // comes zero-based from the picker and is passed on unchanged.
                aq.id(R.id.date_start).text(MyTool.GetDateText2(year,month,dayOfMonth));
                mCustomerReportPresenter.setStart_date(MyTool.GetDateText2(year,month,dayOfMonth));
                GroupRefresh();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // A ColorDrawable with no color is transparent, so only the dialog's own content shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
    }

    // Works like DateStart but for the end date. Nothing checks that the end date falls after the
    // start date.
    public void DateEnd(View view) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                aq.id(R.id.date_end).text(MyTool.GetDateText2(year,month,dayOfMonth));
                mCustomerReportPresenter.setEnd_date(MyTool.GetDateText2(year,month,dayOfMonth));
                GroupRefresh();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
    }
}
