/*
 * Shows a product sales report as a row list plus a bar chart of up to ten GMV values. init picks
 * a personal, BDM or team mode from the "type" extra and requests the group list.
 * GetGroupTextSuccess picks a default group and calls GroupRefresh, which asks
 * ProductReportPresenter for ChannelReport; results come back through GetProductDataSuccess, which
 * refills both the list and the chart. Tabs, the date picker, the brand search and the group and
 * salesperson dialogs each set one filter on the presenter and then call GroupRefresh. The
 * salesperson dialog works only after groupBean has been set by the group callback or the group
 * dialog.
 */
package com.elvatro.saler.manager.productreport;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.ProductReportAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.GroupTextNew;
import com.elvatro.saler.model.ProductDetailReport;
import com.elvatro.saler.model.ProductReport;
import com.elvatro.saler.model.SalerTextNew;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.GroupTextView;
import com.elvatro.saler.mvp.contract.ProductReportView;
import com.elvatro.saler.mvp.presenter.GroupTextPresenter;
import com.elvatro.saler.mvp.presenter.ProductReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = {ProductReportPresenter.class, GroupTextPresenter.class})
public class ProductReportActivity extends BaseMvpActivity implements ProductReportView, GroupTextView {
    @PresenterVariable
    private ProductReportPresenter mProductReportPresenter;
    @PresenterVariable
    private GroupTextPresenter mGroupTextPresenter;
    private String roletype;
    private SegmentTabLayout tabLayout_2;
    // Holds the latest report rows and is shared by the adapter, the chart's x-axis label
    // formatter and the refresh handler, so it must be replaced through GetProductDataSuccess for
    // all three to stay in step.
    private List<ProductReport> list;
    private LinearLayoutForListView linearLayout;
    private ProductReportAdapter adapter;
    protected Typeface mTfLight;//图标字体
    private BarChart barChart;
    // Current brand filter; an empty string means no brand filter and hides the search label.
    private String SearchText;
    protected List<GroupTextNew> groupNewList = new ArrayList<>();
    protected GroupTextNew groupBean;
    protected AlertDialog saleralert;//销售选择框
    protected String SalerText;//销售
    protected String SalerUserId;//销售ID

    // Every filter change ends here: the base refresh runs first, then the report is requested
    // with the presenter's current filters, whose answer arrives in GetProductDataSuccess.
    @Override
    protected void GroupRefresh() {
        super.GroupRefresh();
        mProductReportPresenter.ChannelReport(user);
    }

    @Override
    public void init() {
        initMenu("产品报表", "");
        // The mode string decides both the title and which selectors are offered: "saleman" clears
        // GroupId, pins the sales user id to the logged-in user and hides both selectors, "bdm"
        // hides only the group selector, and any other value gives the team report with both.
        roletype = getIntent().getStringExtra("type");
        GroupId = user.getGroup_id();
        // The first of the user's new groups supplies the initial group label; with no new groups
        // GroupText keeps its prior value.
        if (user.getNew_groups() != null && user.getNew_groups().size() > 0) {
            GroupText = user.getNew_groups().get(0).getName();
        }
        if (roletype.equals("saleman")) {//个人报货
            initMenu("个人产品报表", "");
            GroupId = "";
            mProductReportPresenter.setSales_user_id(user.getId());
            aq.id(R.id.select_group).gone();
            aq.id(R.id.select_bd).gone();
        } else if (roletype.equals("bdm")) {
            initMenu("BDM产品报表", "");
            aq.id(R.id.select_group).gone();
        } else {
            initMenu("团队产品报表", "");
        }
        aq.id(R.id.button1).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchOrder();
            }
        });
        // The list adapter and the chart are built here because GetProductDataSuccess writes into
        // both; the group request sent just before only leads to a report fetch through its
        // callback.
        initmylistview();
        aq.id(R.id.grouptext).text(GroupText);
        mGroupTextPresenter.GetNewGroupList(user);
        // The date label shows the presenter's own time string, so the label and the request
        // always use the same value.
        aq.id(R.id.date_select).text(mProductReportPresenter.getTime());
        inittab();
        initChart();
    }

    //搜索
    private void SearchOrder() {
        // Brand search dialog: confirming with text filters by that brand and shows it in
        // search_location, confirming empty clears the filter and hides the label; cancel changes
        // nothing.
        final AlertDialog alerts = new AlertDialog.Builder(this).create();
        View layout = LayoutInflater.from(this).inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setHint("请输入品牌名");
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerts.cancel();
            }
        });
        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Content = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                if (TextUtils.isEmpty(Content)) {
                    SearchText = "";
                    aq.id(R.id.search_location).gone();
                } else {
                    SearchText = Content;
                    aq.id(R.id.search_location).visible().text(SearchText);
                }
                // The filter is sent even when empty, so clearing the box removes a previous brand
                // filter before the refresh.
                mProductReportPresenter.setBrand_name(SearchText);
                GroupRefresh();
                alerts.cancel();
            }
        });
        alerts.setView(layout, 0, 0, 0, 0);
        alerts.show();
    }

    @Override
    protected int getContentView() {
        return R.layout.productreport;
    }


    // Tab titles: mTitles2 selects the report type, mTitles the brand group and mTitles3 the time
    // granularity.
    private String[] mTitles2 = {"分类", "品牌"};
    private String[] mTitles = {"全部", "非大通", "大通"};
    private String[] mTitles3 = {"月", "日"};
    private CommonTabLayout mTabLayout_4;
    private SegmentTabLayout tabLayout_3;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    //tab
    private void inittab() {
        tabLayout_2 = findViewById(R.id.tl_2);
        tabLayout_2.setTabData(mTitles2);
        tabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Category mode ("1") hides the brand search button and brand mode ("2") shows it;
                // an active brand filter is not cleared by switching to category.
                if (position == 0) {//分类
                    mProductReportPresenter.setReport_type("1");
                    aq.id(R.id.button1).gone();
                } else {
                    mProductReportPresenter.setReport_type("2");
                    aq.id(R.id.button1).visible();
                }
                GroupRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tabLayout_3 = findViewById(R.id.tl_3);
        tabLayout_3.setTabData(mTitles3);
        tabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Month sends time type "1" and day sends "2"; the date label is read back from
                // the presenter afterwards because its time text can change with the type.
                if (position == 0) {//月
                    mProductReportPresenter.setTime_type("1");
                } else {
                    mProductReportPresenter.setTime_type("2");
                }
                aq.id(R.id.date_select).text(mProductReportPresenter.getTime());
                GroupRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTabEntities = new ArrayList<>();
        mTabLayout_4 = findViewById(R.id.tl_4);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position and brand_main code differ: position 0 (all) sends "2", position 1
                // sends "0" and position 2 sends "1".
                if (position == 0) {//全部
                    mProductReportPresenter.setBrand_main("2");
                } else if (position == 1) {//非大通
                    mProductReportPresenter.setBrand_main("0");
                } else if (position == 2) {//大通
                    mProductReportPresenter.setBrand_main("1");
                }
                GroupRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    //柱状图
    private void initChart() {
        barChart = findViewById(R.id.chart1);
        // Bars show their values above them, scaling and pinch zoom are off, and only the left
        // axis is drawn, which keeps the chart a fixed view of at most ten bars.
        barChart.setDrawValueAboveBar(true);//值显示在上面
        barChart.setNoDataText("");
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false); //阴影
        barChart.setDrawGridBackground(false);   //网格
        barChart.getAxisRight().setEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.getAxisLeft().setDrawGridLines(false); // 去掉网格线
        barChart.animateY(1500);//动画
        Legend l = barChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(9f);
        // maxSize is still 10 when this runs, so the label count is set from that value; setData
        // later changes maxSize for the formatter below.
        xAxis.setLabelCount(maxSize);
        xAxis.setLabelRotationAngle(20);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Bar x values are list indexes, so the label is the name of the row at that
                // index; indexes outside 0 to maxSize - 1 get an empty label, and names longer
                // than three characters get "  ." added, so "ABCD" shows as "ABCD  .".
                int value1 = (int) value;
                String text = "";
                if (value1 >= 0 && value1 < maxSize) {
                    text = list.get(value1).getName();
                    if (TextUtils.isEmpty(text)) text = "";
                    if (text.length() > 3) text = text + "  .";
                }
                return text;
            }


        });


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        // The axis starts at zero with exactly five evenly spaced labels, formatted by the same
        // MyTool call used for bar values.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(5, true);//间距
        leftAxis.setTextSize(7f);
        leftAxis.setTextColor(Color.parseColor("#2D9FFF"));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyTool.getFullWanTextString(value);
            }
        });
        barChart.setFitBars(true); // make the x-axis fit exactly all bars
        barChart.animateXY(3000, 3000);

    }

    // Date picker opened from the layout; it starts on today's date and turns the pick into the
    // presenter's time text for the current time type.
    public void DateSelect(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // In month mode only year and month go to GetDateText2; in day mode the day is
                // passed too. The month is the picker's zero-based value, so March arrives as 2.
                if (mProductReportPresenter.getTime_type().equals("1")) {//月
                    mProductReportPresenter.setTime(MyTool.GetDateText2(year, month));
                } else {//日
                    mProductReportPresenter.setTime(MyTool.GetDateText2(year, month, dayOfMonth));
                }
                aq.id(R.id.date_select).text(mProductReportPresenter.getTime());
                GroupRefresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        if (mProductReportPresenter.getTime_type().equals("1")) {//月
            // Takes the picker's first child, then that child's first child, as the row of
            // spinners and hides the third one, which is treated as the day field, so month mode
            // offers only year and month.
            ViewGroup mSpinners = (ViewGroup) ((ViewGroup) dialog.getDatePicker().getChildAt(0)).getChildAt(0);
            mSpinners.getChildAt(2).setVisibility(View.GONE);//隐藏日
        }
        dialog.show();
    }

    @Override
    public void GroupSelect(View v) {
        // Without groups there is nothing to show; groupNewList is filled only by
        // GetGroupTextSuccess, which also sets groupBean whenever it has items, so groupBean is
        // never null past this check.
        if (groupNewList.size() <= 0) return;
        // A one-element array holds the level currently shown so the anonymous listeners can swap
        // it when drilling down or going back.
        final List[] list = {groupNewList};
        // An open dialog is reused and keeps its path text; only a newly created dialog starts
        // with an empty path.
        if (groupalert == null || !groupalert.isShowing()) {
            groupalert = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            groupalert.show();
            alerttext = "";
        }
        Window window = groupalert.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.groupdialog_buttom);
        HRecyclerView recyclerView = window.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextView textView = window.findViewById(R.id.select_w);
        // The row adapter reads from list[0] at bind time, so replacing list[0] and calling
        // setList shows the new level.
        final CommonAdapter groupAdapter = new CommonAdapter<GroupTextNew>(this, R.layout.listitem_small, list[0]) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                aq.id(holder.itemView.findViewById(R.id.item_text)).text(((GroupTextNew) list[0].get(position)).getName());
            }
        };
        groupAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // Tapping a group selects it and descends into its children, adding its name to
                // the path with "＞", for example "A＞B" after tapping A and then B; nothing is
                // applied until confirm is pressed.
                groupBean = (GroupTextNew) list[0].get(position);
                if (TextUtils.isEmpty(alerttext)) {
                    alerttext = groupBean.getName();
                } else {
                    alerttext = alerttext + "＞" + groupBean.getName();
                }
                aq.id(textView).text("已选区域：" + alerttext);
                list[0] = groupBean.getList();
                groupAdapter.setList(list[0]);
                groupAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(groupAdapter);
        aq.id(window.findViewById(R.id.alerttitle)).text("选择区域");
        aq.id(window.findViewById(R.id.group_back)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns to the presenter's top-level list and clears the path, but
                // groupBean keeps the last tapped group.
                alerttext = "";
                aq.id(textView).text("");
                list[0] = mGroupTextPresenter.getGroupNewList();
                groupAdapter.setList(list[0]);
                groupAdapter.notifyDataSetChanged();

            }
        });
        aq.id(window.findViewById(R.id.group_close)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupalert.dismiss();
            }
        });

        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm applies the last tapped group, or the default from GetGroupTextSuccess
                // if none was tapped, and resets the salesperson to "" with the label "全部销售" so
                // the report covers the whole group.
                GroupId = groupBean.getId();
                GroupText = groupBean.getName();
                aq.id(R.id.select_group).text(GroupText);
                mProductReportPresenter.setGroup_id(GroupId);
                mProductReportPresenter.setData_type(groupBean.getData_type());
                mProductReportPresenter.setSales_user_id("");
                aq.id(R.id.select_bd).text("全部销售");
                groupalert.dismiss();
                GroupRefresh();
            }
        });
        window.setWindowAnimations(R.style.dialogstyle);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = groupalert.getWindow().getAttributes();
        // The sheet spans the full display width and 40% of its height, so a 1920-pixel-tall
        // display gives a 768-pixel dialog.
        layoutParams.width = display.getWidth();
        layoutParams.height = (int) (display.getHeight() * 0.4);
        groupalert.getWindow().setAttributes(layoutParams);
    }

    public void SalerSelect(View view) {
        // Requests the salespeople of the currently selected group, and does nothing until
        // groupBean is set. The dialog opens in GetSalerTextSuccess.
        if (groupBean == null) return;
        mGroupTextPresenter.GetNewSalerList(user, groupBean.getData_type(), groupBean.getId());
    }

    @Override
    public void listSuccess(List list) {

    }

    @Override
    public void listNoMore() {

    }

    @Override
    public void GetProductDataSuccess(List<ProductReport> newdate) {
        // The new rows replace the list the chart formatter reads, then the row view is rebound
        // and the chart rebuilt from the same list.
        list = newdate;
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        linearLayout.bindLinearLayout();
        setData(list, barChart);
    }

    @Override
    public void GetProductDetailDataSuccess(List<ProductDetailReport> data) {

    }

    // Number of bars currently shown; setData updates it and the x-axis formatter reads it to
    // blank labels past the last bar.
    private int maxSize = 10;
    private void setData(List<ProductReport> list, BarChart barChart) {
        ArrayList<BarEntry> values = new ArrayList<>();
        int count = list.size();
        float high;
        // maxSize is reset on every call and capped at ten: 15 rows give 10 bars, and 4 rows give
        // 4 bars with maxSize 4. An empty list gives no bars.
        maxSize = 10;
        if (list.size() > maxSize) {
            count = maxSize;
        } else {
            maxSize = list.size();
        }
        for (int i = 0; i < count; i++) {
            float val = i * 1.0f;
            // Each bar's height is the row's GMV string parsed as a float, and its x value is the
            // row index.
            high = Float.parseFloat(list.get(i).getGmv());
            values.add(new BarEntry(val, high));
        }

        BarDataSet set1;

        // After the first load the existing data set is kept and only its values are swapped, so
        // color, value formatter and bar width set in the else branch carry over.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            set1 = new BarDataSet(values, "DataSet 1");
            set1.setColors(new int[]{Color.parseColor("#2D9FFF")});
            set1.setDrawIcons(false);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MyTool.getFullWanTextString(value);
                }
            });
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(6f);
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.8f);//条的宽度
            try {
                barChart.setData(data);
            } catch (Exception e) {
                e.toString();
            }

            barChart.invalidate();
        }
    }

    // Starts with an empty list and gives the adapter the handler, the report presenter and the
    // mode string; bindLinearLayout after notify redraws the rows in this LinearLayout-based list.
    private void initmylistview() {
        linearLayout = findViewById(R.id.productlist);
        list = new ArrayList<>();
        adapter = new ProductReportAdapter(this, list, handler, mProductReportPresenter, roletype);
        linearLayout.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        linearLayout.bindLinearLayout();
    }

    private Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            // Only message code 101 is handled; it redraws the rows from the current list without
            // fetching again, and other codes are ignored.
            switch (msg.what) {
                //刷新
                case 101:
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    linearLayout.bindLinearLayout();
                    break;
            }
        }
    };


    @Override
    public void GetGroupTextSuccess(List<GroupTextNew> list) {
        // The received list replaces the one GroupSelect checks, so the group dialog becomes
        // usable from here.
        groupNewList = list;
        // The first group is the default selection; without groups the report loads with the
        // group it already has. groupBean is set here before SalerSelect can use it.
        if (!groupNewList.isEmpty()) {
            groupBean = groupNewList.get(0);
            aq.id(R.id.select_group).text(groupNewList.get(0).getName());
            mProductReportPresenter.setGroup_id(groupBean.getId());
            mProductReportPresenter.setData_type(groupBean.getData_type());
        }
        GroupRefresh();
    }

    @Override
    public void GetSalerTextSuccess(final List<SalerTextNew> list) {
        // Same reuse rule as the group dialog: an open salesperson sheet is refilled in place, and
        // a new one starts with an empty path text.
        if (saleralert == null || !saleralert.isShowing()) {
            saleralert = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            saleralert.show();
            alerttext = "";
        }
        Window window = saleralert.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.groupdialog_buttom);
        HRecyclerView recyclerView = window.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final TextView textView = window.findViewById(R.id.select_w);
        final CommonAdapter salerAdapter = new CommonAdapter<SalerTextNew>(this, R.layout.listitem_small, list) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                aq.id(holder.itemView.findViewById(R.id.item_text)).text(list.get(position).getName());
            }
        };
        salerAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // A single tap applies the salesperson's user id as the report filter, updates the
                // selector label, closes the sheet and refreshes.
                SalerTextNew salerTextNew = list.get(position);
                SalerText = salerTextNew.getName();
                SalerUserId = salerTextNew.getUser_id();
                aq.id(R.id.select_bd).text(salerTextNew.getName());
                aq.id(textView).text("已选销售：" + salerTextNew.getName());
                mProductReportPresenter.setSales_user_id(salerTextNew.getUser_id());
                saleralert.dismiss();
                GroupRefresh();
            }
        });
        recyclerView.setAdapter(salerAdapter);
        aq.id(window.findViewById(R.id.alerttitle)).text("选择销售");
        // The salesperson list is flat, so the back and confirm buttons of the shared layout are
        // hidden and selection happens on tap.
        aq.id(window.findViewById(R.id.group_back)).gone();
        aq.id(window.findViewById(R.id.group_close)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saleralert.dismiss();
            }
        });
        aq.id(window.findViewById(R.id.confirm)).gone();
        window.setWindowAnimations(R.style.dialogstyle);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = saleralert.getWindow().getAttributes();
        // Sized like the group sheet: full display width and 40% of the display height.
        layoutParams.width = display.getWidth();
        layoutParams.height = (int) (display.getHeight() * 0.4);
        saleralert.getWindow().setAttributes(layoutParams);
    }

}
