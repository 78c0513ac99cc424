/*
 * Shows a detail sales report for one product as a table and a bar chart, with filters for area,
 * salesperson, brand tab and a start and end month. Launch extras seed the filter fields on
 * ProductReportPresenter, and GroupTextPresenter loads the area tree and the salesperson lists.
 * Each filter control writes its value into ProductReportPresenter and then calls GroupRefresh,
 * which asks for the report again. The answer comes back through GetProductDetailDataSuccess,
 * which fills the table adapter and then rebuilds the bars from the same list.
 */
package com.elvatro.saler.manager.productreport;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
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
import com.elvatro.saler.adapter.ProductDetailReportAdapter;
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
import java.util.Collections;
import java.util.List;

@CreatePresenter(presenter = {ProductReportPresenter.class, GroupTextPresenter.class})
public class ProductDetailReportActivity extends BaseMvpActivity implements ProductReportView, GroupTextView {

    // Area nodes shown at the current level of the area picker. It is replaced by a node's
    // children while drilling down, and by the presenter's top-level list on reset.
    protected List<GroupTextNew> groupNewList = new ArrayList<>();

    // Every filter change ends here, so the report is always fetched with the presenter's current
    // fields.
    @Override
    protected void GroupRefresh() {
        super.GroupRefresh();

        mProductReportPresenter.ChannelDetailReport(user);
    }

    @Override
    protected int getContentView() {
        return R.layout.productdetailreport;
    }

    private LinearLayoutForListView linearLayout;

    private String Date1, Date2;

    private List<ProductDetailReport> list;

    @Override
    public void init() {

        // Defaults taken from the user: the user's group id, and the name of the first new group
        // if there is one.
        GroupId = user.getGroup_id();
        if (user.getNew_groups() != null && user.getNew_groups().size() > 0)
            GroupText = user.getNew_groups().get(0).getName();

        roletype = getIntent().getStringExtra("type");

        // Role decides which selectors show: "saleman" clears the group, narrows the report to the
        // user's own id and hides both pickers, while "bdm" hides only the area picker.
        if (roletype.equals("saleman")) {
            GroupId = "";
            mProductReportPresenter.setSales_user_id(user.getId());
            aq.id(R.id.select_group).gone();
            aq.id(R.id.select_bd).gone();
        } else if (roletype.equals("bdm")) {
            aq.id(R.id.select_group).gone();
        }

        String name = getIntent().getStringExtra("name");
        initMenu(name, "");

        // Launch extras are copied into the presenter after the role step, so a value given in the
        // intent replaces the role default for the same field.
        mProductReportPresenter.setName(name);
        mProductReportPresenter.setCategory_level(getIntent().getStringExtra("category_level"));
        mProductReportPresenter.setReport_type(getIntent().getStringExtra("report_type"));
        mProductReportPresenter.setBrand_main(getIntent().getStringExtra("brand_main"));
        mProductReportPresenter.setGroup_id(getIntent().getStringExtra("group_id"));
        mProductReportPresenter.setData_type(getIntent().getStringExtra("data_type"));
        mProductReportPresenter.setTime(getIntent().getStringExtra("time"));
        mProductReportPresenter.setSales_user_id(getIntent().getStringExtra("sales_user_id"));

        // The table must exist before the report request, because the success callback writes
        // straight to adapter and linearLayout.
        initmylistview();

        aq.id(R.id.grouptext).text(GroupText);

        mProductReportPresenter.ChannelDetailReport(user);

        mGroupTextPresenter.GetNewGroupList(user);

        //initdate
        aq.id(R.id.date_start).text(mProductReportPresenter.getStart_time());
        aq.id(R.id.date_end).text(mProductReportPresenter.getEnd_time());

        inittab();

        initChart();
    }

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // Tab titles by position: 0, 1 and 2, which onTabSelect maps to brand_main values.
    private String[] mTitles = {"全部", "非大通", "大通"};
    private CommonTabLayout mTabLayout_4;
    private String roletype;

    // Builds one tab per title with no icons, then listens for tab changes to refilter the report.
    private void inittab() {
        mTabEntities = new ArrayList<>();
        mTabLayout_4 = findViewById(R.id.tl_4);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_4.setTabData(mTabEntities);

        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position to brand_main: 0 gives "2", 1 gives "0", 2 gives "1"; any other
                // position leaves brand_main unchanged but still refreshes.
                if (position == 0)
                    mProductReportPresenter.setBrand_main("2");
                else if (position == 1)
                    mProductReportPresenter.setBrand_main("0");
                else if (position == 2)
                    mProductReportPresenter.setBrand_main("1");

                GroupRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @PresenterVariable
    private ProductReportPresenter mProductReportPresenter;
    @PresenterVariable
    private GroupTextPresenter mGroupTextPresenter;
    private ProductDetailReportAdapter adapter;

    // The adapter receives this handler in initmylistview; a message with what 101 pushes the
    // current list back into the adapter and redraws the table.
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

    private BarChart barChart;
    PieChart pieChart;
    protected Typeface mTfLight;

    // Sets up the bar chart once: no zoom, no legend, no right axis, with month labels on the
    // bottom axis and formatted amounts on the left axis. setData supplies the entries later.
    private void initChart() {


        barChart = findViewById(R.id.chart1);
        barChart.setDrawValueAboveBar(true);
        barChart.setNoDataText("");

        barChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setDrawBarShadow(false);

        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        barChart.getAxisRight().setEnabled(false);
        barChart.setScaleEnabled(false);


        barChart.getAxisLeft().setDrawGridLines(false);

        barChart.animateY(1500);

        barChart.getLegend().setEnabled(false);


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(9f);
        // maxSize is still 10 here; setData may lower it later for shorter lists.
        xAxis.setLabelCount(maxSize);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bars sit at x = 0, 1, 2, …, so the value casts straight to a list index. The
                // bound uses maxSize, the number of bars drawn, not the list length. For example,
                // with 4 rows and x = 2 the label is the time of list element 2.
                int index = (int) value;
                if (index >= 0 && index < maxSize) {
                    ProductDetailReport entity = list.get(index);
                    return entity.getTime();
                }
                return "";
            }
        });


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);

        // The axis is pinned at zero with exactly five evenly spaced labels, each formatted by
        // MyTool.getFullWanTextString.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(5, true);

        leftAxis.setTextSize(7f);


        leftAxis.setTextColor(Color.parseColor("#2D9FFF"));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String n = MyTool.getFullWanTextString(value);
                return n;
            }
        });

        barChart.setFitBars(true);
        barChart.animateXY(3000, 3000);
    }

    // Opens a year-and-month picker for the report start. Only year and month reach the presenter;
    // the picked day is dropped.
    public void DateStart(View view) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dp = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month arrives zero-based, as DatePicker gives it, and goes unchanged into
                // MyTool.GetDateText2.
                mProductReportPresenter.setStart_time(MyTool.GetDateText2(year, month));
                aq.id(R.id.date_start).text(mProductReportPresenter.getStart_time());

                GroupRefresh();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // A ColorDrawable with no color is transparent, so only the Holo dialog content is drawn.
        dp.getWindow().setBackgroundDrawable(new ColorDrawable());

        // hide the day column so only year and month can be picked
        ((ViewGroup) ((ViewGroup) dp.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);

        dp.show();

    }

    // Same as DateStart, but for the end month; it shares the same month-only picker and refresh.
    public void DateEnd(View view) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dp = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mProductReportPresenter.setEnd_time(MyTool.GetDateText2(year, month));
                aq.id(R.id.date_end).text(mProductReportPresenter.getEnd_time());

                GroupRefresh();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dp.getWindow().setBackgroundDrawable(new ColorDrawable());

        // hide the day column so only year and month can be picked
        ((ViewGroup) ((ViewGroup) dp.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);

        dp.show();
    }

    // Salesperson dialog, reused while it is still showing, like groupalert.
    protected AlertDialog saleralert;
    // Number of bars drawn and labels formatted, at most 10. setData resets it and the x-axis
    // formatter reads it.
    private int maxSize = 10;


    @Override
    public void GroupSelect(View view) {

        // Nothing opens until the presenter holds at least one top-level area.
        if (mGroupTextPresenter.getGroupNewList().size() <= 0)
            return;

        // An open dialog is reused and its path and level are kept. Only a new dialog starts
        // with an empty path at the top level.
        if (groupalert == null || !groupalert.isShowing()) {
            groupalert = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            groupalert.show();

            alerttext = "";
            groupNewList = mGroupTextPresenter.getGroupNewList();
        }
        // The content, adapter and listeners are rebuilt on every call, even when an open dialog
        // is reused.
        Window window = groupalert.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.groupdialog_buttom);
        HRecyclerView recyclerView = window.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextView textview = window.findViewById(R.id.select_w);
        CommonAdapter itemList3Adapter = new CommonAdapter<GroupTextNew>(this, R.layout.listitem_small, groupNewList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                aq.id(holder.itemView.findViewById(R.id.item_text)).text(groupNewList.get(position).getName());
            }
        };
        itemList3Adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped node becomes groupBean, so Confirm applies the deepest node tapped so
                // far. If nothing was tapped, groupBean is still the default set in
                // GetGroupTextSuccess.
                groupBean = groupNewList.get(position);
                if (TextUtils.isEmpty(alerttext))
                    alerttext = groupBean.getName();
                else
                    alerttext += ("＞" + groupBean.getName());
                aq.id(textview).text("已选区域：" + alerttext);

                // The dialog drills one level down per tap, building the path with "＞".
                groupNewList = groupBean.getList();

                itemList3Adapter.setList(groupNewList);
                itemList3Adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(itemList3Adapter);

        aq.id(window.findViewById(R.id.alerttitle)).text("选择区域");

        aq.id(window.findViewById(R.id.group_back)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back clears the path and returns to the top level, but groupBean keeps the last
                // tapped node.
                alerttext = "";
                aq.id(textview).text("");

                groupNewList = mGroupTextPresenter.getGroupNewList();

                itemList3Adapter.setList(groupNewList);
                itemList3Adapter.notifyDataSetChanged();
            }
        });
        aq.id(window.findViewById(R.id.group_close)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupalert.dismiss();
            }
        });

        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm moves the chosen area into the presenter and clears sales_user_id, so
                // the report covers every salesperson in the new area. The salesperson label is
                // reset to match.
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

        //设置弹出的动画效果
        window.setWindowAnimations(R.style.dialogstyle);
        Display a = this.getWindowManager().getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p = groupalert.getWindow().getAttributes();   //获取对话框当前的参数值
        p.width = a.getWidth();   //宽度设置为屏幕的1.0
        p.height = (int) (a.getHeight() * 0.4); //高度设置为屏幕的0.4

        groupalert.getWindow().setAttributes(p);     //设置生效
    }

    // Area used by Confirm in the area picker and by SalerSelect; it holds the first loaded group
    // until the user taps another.
    protected GroupTextNew groupBean;


    public void SalerSelect(View view) {

        // groupBean is only set once GetGroupTextSuccess has run. Until then this does nothing.
        if (groupBean == null) return;
        // The salesperson list is loaded for the chosen area's data type and id, and the dialog
        // opens in GetSalerTextSuccess when it arrives.
        mGroupTextPresenter.GetNewSalerList(user, groupBean.getData_type(), groupBean.getId());
    }

    @Override
    public void GetGroupTextSuccess(List<GroupTextNew> list) {
        // This list is stored even when empty, but GroupSelect checks the presenter's own list
        // before it opens.
        groupNewList = list;

        // Without groups there is no default area, and the area picker stays shut.
        if (list.isEmpty()) return;
        groupBean = list.get(0);

        aq.id(R.id.select_group).text(groupNewList.get(0).getName());
    }

    @Override
    public void GetSalerTextSuccess(List<SalerTextNew> list) {

        // Builds a one-level salesperson dialog on the same layout as the area picker, with Back
        // and Confirm hidden, because a single tap both picks and applies.
        if (saleralert == null || !saleralert.isShowing()) {
            saleralert = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            saleralert.show();

            alerttext = "";
        }
        Window window = saleralert.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.groupdialog_buttom);
        HRecyclerView recyclerview = window.findViewById(R.id.recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        TextView textview = window.findViewById(R.id.select_w);
        CommonAdapter<SalerTextNew> itemList3Adapter = new CommonAdapter<SalerTextNew>(this, R.layout.listitem_small, list) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                aq.id(holder.itemView.findViewById(R.id.item_text)).text(list.get(position).getName());
            }
        };
        itemList3Adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SalerTextNew saler = list.get(position);
                aq.id(R.id.select_bd).text(saler.getName());
                aq.id(textview).text("已选销售：" + saler.getName());

                // Only the salesperson changes; the area filter set earlier stays, and the dialog
                // closes before the report reloads.
                mProductReportPresenter.setSales_user_id(saler.getUser_id());

                saleralert.dismiss();

                GroupRefresh();
            }
        });
        recyclerview.setAdapter(itemList3Adapter);

        aq.id(window.findViewById(R.id.alerttitle)).text("选择销售");

        aq.id(window.findViewById(R.id.group_back)).gone();
        aq.id(window.findViewById(R.id.group_close)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleralert.dismiss();
            }
        });

        aq.id(window.findViewById(R.id.confirm)).gone();

        //设置弹出的动画效果
        window.setWindowAnimations(R.style.dialogstyle);
        Display a = this.getWindowManager().getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p = saleralert.getWindow().getAttributes();   //获取对话框当前的参数值
        p.width = a.getWidth();   //宽度设置为屏幕的1.0
        p.height = (int) (a.getHeight() * 0.4); //高度设置为屏幕的0.4

        saleralert.getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void GetProductDataSuccess(List<ProductReport> list) {

    }

    @Override
    public void listSuccess(List list) {

    }

    @Override
    public void listNoMore() {

    }

    // Table first, chart second. Both read the same list object, which setData reverses in place,
    // so the x-axis formatter that reads list sees the same order as the bars.
    @Override
    public void GetProductDetailDataSuccess(List<ProductDetailReport> list) {
        this.list = list;
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        linearLayout.bindLinearLayout();

        setData(list, barChart);
    }

    // Builds at most 10 bars from the reversed list, using each row's GMV as height. With 14 rows,
    // size and maxSize are 10, so bars 0 to 9 are the last 10 rows in received order. With 6 rows,
    // maxSize becomes 6 and all 6 are drawn. With 0 rows, maxSize is 0 and no bars are drawn.
    private void setData(List<ProductDetailReport> dataList, BarChart chart) {

        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        maxSize = 10;
        int size = dataList.size();

        if (dataList.size() > maxSize) {
            size = maxSize;
        } else {
            maxSize = dataList.size();
        }

        // Reversal changes the caller's list, and that list is also this.list and the table
        // adapter's list.
        Collections.reverse(dataList);
        for (int i = 0; i < size; i++) {
            ProductDetailReport enity = dataList.get(i);
            // getGmv must be a numeric string, because parseFloat throws on anything else.
            float val = Float.parseFloat(enity.getGmv());
            values.add(new BarEntry(i * 1.0f, val));
        }

        BarDataSet set1;

        // 是否第一次实例化数据
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            // Later loads replace the values of the existing data set, so the color, formatter and
            // bar width from the first load stay.
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            // The label "DataSet 1" is never shown, because the legend is disabled in initChart.
            set1 = new BarDataSet(values, "DataSet 1");
            set1.setColors(Color.parseColor("#2D9FFF"));
            set1.setDrawIcons(false);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MyTool.getFullWanTextString(value);
                }
            });

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            // A bar width of 0.8 on a spacing of 1 unit leaves a 0.2 gap between bars.
            BarData data = new BarData(dataSets);
            data.setValueTextSize(6f);
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.8f);

            try {
                chart.setData(data);
            } catch (Exception ex) {
                ex.toString();
            }
        }
    }

    // Starts the table with an empty list bound to the adapter. The adapter gets the handler so it
    // can ask for a rebind with message 101.
    private void initmylistview() {
        linearLayout = findViewById(R.id.productlist);
        list = new ArrayList<>();
        adapter = new ProductDetailReportAdapter(this, list, handler);
        linearLayout.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        linearLayout.bindLinearLayout();
    }
}
