/*
 * Shows a salesperson's or group's sales records as a list and as a line chart of one chosen
 * metric. init works out the scope (sales user, group or BDM, monthly or daily) from the intent
 * and the logged-in user and sets the title, and RunAction picks one of four presenter requests.
 * GetRecordListSuccess draws the chart from the response and then fills the list; the tab bar
 * redraws the chart for another metric from the rows already held. Chart and list follow each
 * other: a settled scroll moves the chart, and tapping a chart point scrolls the list.
 */
package com.elvatro.saler.manager.salelist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.Record;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.RecordListView;
import com.elvatro.saler.mvp.presenter.RecordListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.order.ReturnIntentListActivity;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@CreatePresenter(presenter = RecordListPresenter.class)
public class RecordListActivity extends BaseMvpListActivity<CommonAdapter<Record>, Record> implements RecordListView {

    private String saleUserId;
    @PresenterVariable
    private RecordListPresenter mRecordListPresenter;
    private LineChart mChart;
    /**
     * Number of records in the current chart; setData resets it, and it maps between chart x
     * values and list positions. It holds 5 until data arrives.
     */
    private int ChartSize = 5;
    private int value = 0;
    private String date;
    /**
     * groupId is used by RunAction only when no BDM id applies, and it is passed on to both
     * screens opened from a row.
     */
    private String groupId;
    private String bdmId;
    private String GroupText;
    private CommonTabLayout mTabLayout_8;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"总销售", "成交", "客单数", "客单价", "新客", "退单", "拒收"};
    /**
     * Index of the selected tab as a string; setData maps "1" to "6" to one record field each and
     * anything else to total sales with a second line.
     */
    private String sorttype = "0";
    /**
     * Zoom per record along x: 12 records give a horizontal scale of 12 × 0.245 = 2.94.
     */
    private float scalePercent = (float) 0.245;

    @Override
    protected int getContentView() {
        return R.layout.recordlist;
    }

    @Override
    public void init() {
        initMenu("我的战绩", "");
        saleUserId = getIntent().getStringExtra("SaleUserId");
        groupId = getIntent().getStringExtra("GroupId");
        bdmId = getIntent().getStringExtra("BdmId");
        GroupText = getIntent().getStringExtra("GroupText");
        // With no BdmId extra, a user whose is_bdm is set and not "0" is scoped to that value,
        // which steers RunAction to the BDM requests.
        if (TextUtils.isEmpty(bdmId) && !TextUtils.isEmpty(user.getIs_bdm()) && !user.getIs_bdm().equals("0")) {
            bdmId = user.getIs_bdm();
        }
        date = getIntent().getStringExtra("Date");
        // A Date extra switches to the daily view: the titles gain the day suffix, RunAction sends
        // the by-date requests, and rows no longer open a further level.
        if (!TextUtils.isEmpty(date))
            initMenu("我的战绩(日)", "");
        // Resolves a missing group name from the user's groups; if several ids match, the last one
        // wins.
        if (TextUtils.isEmpty(GroupText) && !TextUtils.isEmpty(groupId)) {
            for (GroupText groupText : user.getGroups()) {
                if (groupText.getId().equals(groupId)) {
                    GroupText = groupText.getName();
                }
            }
        }
        if (!TextUtils.isEmpty(GroupText)) {
            if (!TextUtils.isEmpty(date))
                initMenu(GroupText + "的战绩(日)", "");
            else
                initMenu(GroupText + "的战绩", "");
        }
        item_layout = R.layout.record_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Only when scrolling settles, the chart moves by the last fully visible row: with
                // 12 records and row 5 last, it goes to x = 12 - 5 + 2 = 9. If no row is fully
                // visible the position is -1, giving ChartSize + 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    Log.e("TAG", lastPosition + "aaaaaaa" + layoutManager.getItemCount());
                    mChart.moveViewToAnimated(ChartSize - lastPosition + 2, 0, YAxis.AxisDependency.LEFT, 2000);
                }
            }
        });
        RunAction(1);
        initLineChart();
        initbar();
    }

    private void initbar() {
        // One tab per title; the tab index becomes sorttype, so the order of mTitles must match
        // the branches in setData.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mTabLayout_8 = findViewById(R.id.tl_8);
        mTabLayout_8.setTabData(mTabEntities);
        mTabLayout_8.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Redraws only the chart from the rows already loaded; no new request is sent.
                sorttype = position + "";
                setData(list);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initLineChart() {
        mChart =  findViewById(R.id.chart);
        // 后台绘制
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);

        // 禁止y轴上下滑动
        mChart.setScaleYEnabled(false);

        // 字体
        Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        XAxis xAxis = mChart.getXAxis();
        // 设置x轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.WHITE);
        // Forces exactly five evenly spaced labels, so labels can fall between points; the x
        // formatter in setData rounds each one to the nearest record.
        xAxis.setLabelCount(5, true);
        xAxis.setTextSize(8);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(tf);
        leftAxis.setLabelCount(5, true);
        leftAxis.setTextSize(7);
        leftAxis.setTextColor(Color.parseColor("#2D9FFF"));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyTool.getFullWanTextString(value);
            }
        });

        YAxis rightAxis = mChart.getAxisRight();
        // The right axis gets a zero-valued line color and blank labels, so only the left axis
        // carries values.
        rightAxis.setAxisLineColor(0);
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "     ";
            }
        });
        //设置动画
        mChart.animateX(750);

        // 点击监听
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Centers on the tapped point and brings its row into view: with 12 records,
                // tapping x = 11 scrolls toward position 12 - 11 + 3 = 4.
                mChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.RIGHT, 500);
                mRecyclerView.smoothScrollToPosition(ChartSize - (int) e.getX() + 3);
            }

            @Override
            public void onNothingSelected() {

            }
        });


    }

    /**
     * The zoom comes from the field ChartSize, which setData assigns just before calling this;
     * refresh applies the matrix to the chart's viewport.
     */
    private void setChartData(int chartSize) {
        Matrix mat = new Matrix();
        mat.postScale(scaleNum(ChartSize), 1f);
        mChart.getViewPortHandler().refresh(mat, mChart, false);
    }

    private float scaleNum(int length) {
        return length * scalePercent;
    }

    @Override
    protected void RunAction(int page) {
        // A BDM id other than "0" takes precedence over groupId; within each branch an empty date
        // picks the monthly request and a set date the daily one.
        if (!TextUtils.isEmpty(bdmId) && !bdmId.equals("0")) {
            if (TextUtils.isEmpty(date)) {
                mRecordListPresenter.RecordListBdm(user, saleUserId, bdmId, date);
            } else
                mRecordListPresenter.RecordListByDateBdm(user, saleUserId, bdmId, date);
        } else {
            if (TextUtils.isEmpty(date)) {
                mRecordListPresenter.RecordList(user, saleUserId, groupId, date);
            } else
                mRecordListPresenter.RecordListByDate(user, saleUserId, groupId, date);
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        Record record = list.get(position);
        aq.id(holder.getView(R.id.date_y_m)).text(record.getDate_y_m());
        aq.id(holder.getView(R.id.sum_order_price)).text(record.getSum_order_price());
        aq.id(holder.getView(R.id.order_sum_price_ndt)).text(record.getOrder_sum_price_ndt());
        aq.id(holder.getView(R.id.sum_customer_count)).text(record.getSum_customer_count());
        aq.id(holder.getView(R.id.customer_count_day)).text(record.getSum_order_count());
        aq.id(holder.getView(R.id.customer_price)).text(MyTool.getWanText(record.getCustomer_price()));
        aq.id(holder.getView(R.id.new_customer)).text(record.getNew_customer());
        aq.id(holder.getView(R.id.return_order_price)).text(MyTool.getWanText(record.getReturn_order_price()));
        // The refused cell combines order_deny_money and order_part_money through getWanText2, and
        // tapping it opens the return list for that row.
        aq.id(holder.getView(R.id.order_deny_money)).text(MyTool.getWanText2(record.getOrder_deny_money(), record.getOrder_part_money()));
        // Alternates row shading by position: even rows white, odd rows light grey.
        if (position % 2 == 0)
            aq.id(holder.getView(R.id.ll_content)).backgroundColor(Color.WHITE);
        else
            aq.id(holder.getView(R.id.ll_content)).backgroundColor(Color.parseColor("#F5F5F5"));

        aq.id(holder.getView(R.id.order_deny_money_layout)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecordListActivity.this, ReturnIntentListActivity.class);
                intent.putExtra("SaleUserId", saleUserId);
                // The return list's date comes from DateUtil.GetLastDate applied to post when post
                // is present; if that throws, the stack trace is printed and the screen opens
                // without a Date. Rows without post pass date_y_m instead.
                if (!TextUtils.isEmpty(list.get(position).getPost())) {
                    try {
                        intent.putExtra("Date", DateUtil.GetLastDate(list.get(position).getPost()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    intent.putExtra("Date", list.get(position).getDate_y_m());
                intent.putExtra("GroupId", groupId);
                startActivity(intent);
            }
        });

        // A row tap opens this screen again with that row's post as Date, but only from the
        // monthly view; in the daily view the intent is built and then dropped.
        aq.id(holder.getView(R.id.ll_content)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecordListActivity.this, RecordListActivity.class);
                intent.putExtra("SaleUserId", saleUserId);
                intent.putExtra("Date", list.get(position).getPost());
                intent.putExtra("GroupId", groupId);
                intent.putExtra("GroupText", GroupText);
                if (TextUtils.isEmpty(date))
                    startActivity(intent);
            }
        });
    }

    /**
     * Builds the chart for the selected metric. listr holds the same Record objects in reverse
     * order, so the last list row becomes x = 0 and the first row sits at the right end. Each
     * Entry keeps its date_y_m as data for the x labels, and every parsed field must be numeric or
     * parseFloat throws.
     */
    private void setData(final List<Record> list) {
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        final ArrayList<Entry> values = new ArrayList<>();
        final ArrayList<Entry> valuesndt = new ArrayList<>();
        ChartSize = list.size();
        setChartData(ChartSize);
        final List<Record> listr = new ArrayList<>();
        for (int i = 0; i < ChartSize; i++) {
            listr.add(list.get(i));
        }
        Collections.reverse(listr);
        for (int i = 0; i < ChartSize; i++) {
            if (sorttype.equals("1")) {
                values.add(new Entry(i, Float.parseFloat(listr.get(i).getSum_customer_count()), listr.get(i).getDate_y_m()));
            } else if (sorttype.equals("2")) {
                values.add(new Entry(i, Float.parseFloat(listr.get(i).getCustomer_count_day()), listr.get(i).getDate_y_m()));
            } else if (sorttype.equals("3")) {
                values.add(new Entry(i, Float.parseFloat(listr.get(i).getCustomer_price()), listr.get(i).getDate_y_m()));
            } else if (sorttype.equals("4")) {
                values.add(new Entry(i, Float.parseFloat(listr.get(i).getNew_customer()), listr.get(i).getDate_y_m()));
            } else if (sorttype.equals("5")) {
                values.add(new Entry(i, Float.parseFloat(listr.get(i).getReturn_order_price()), listr.get(i).getDate_y_m()));
            } else if (sorttype.equals("6")) {
                values.add(new Entry(i, Float.parseFloat(listr.get(i).getOrder_deny_money()), listr.get(i).getDate_y_m()));
            } else {
                values.add(new Entry(i, Float.parseFloat(listr.get(i).getSum_order_price()), listr.get(i).getDate_y_m()));
                // An empty ndt amount is written back as "0" into the shared Record, so the list
                // row shows "0" as well once it is bound.
                if (TextUtils.isEmpty(listr.get(i).getOrder_sum_price_ndt()))
                    listr.get(i).setOrder_sum_price_ndt("0");
                valuesndt.add(new Entry(i, Float.parseFloat(listr.get(i).getOrder_sum_price_ndt()), listr.get(i).getDate_y_m()));
            }

        }
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels past the last record are blank. The index rounds to the nearest entry:
                // 2.6 gives (26 + 5) / 10 = 3.1, so 3, while 2.4 gives 2.9, so 2.
                if ((int) value >= ChartSize)
                    return "";
                int index = (int) ((value * 10 + 5) / 10);
                // A single record always shows its own date; an index with no entry yields null.
                if (list.size() == 1)
                    return list.get(0).getDate_y_m();
                String label;
                try {
                    label = (String) values.get(index).getData();
                } catch (IndexOutOfBoundsException e) {
                    return null;
                }

                // The monthly view keeps the first seven characters of the date, the daily view
                // characters 5 to 9.
                if (TextUtils.isEmpty(date))
                    return label.substring(0, 7);
                else
                    return label.substring(5, 10);
            }
        });
        LineDataSet set1;
        // The main line for the selected metric, drawn in blue with its point values formatted by
        // getFullWanTextString.
        set1 = new LineDataSet(values, "DataSet");
        set1.setLineWidth(2.5f);
        set1.setCircleRadius(4f);
        //	点击后的高亮线的颜色
        set1.setHighLightColor(Color.parseColor("#2D9FFF"));
        //	显示值
        set1.setDrawValues(true);
        // 设置小圆点是否空心
        set1.setDrawCircleHole(false);
        set1.setCircleColor(Color.parseColor("#2D9FFF"));
        set1.setValueTextColor(Color.parseColor("#2D9FFF"));
        set1.setColor(Color.parseColor("#2D9FFF"));
        set1.setValueTextSize(6f);
        // 替换自定义效果
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyTool.getFullWanTextString(value);
            }
        });
        // Only the total-sales tab gets a second, thin white line for the ndt amount; it is added
        // to dataSets before the main line.
        if (sorttype.equals("0")) {
            LineDataSet set2;
            set2 = new LineDataSet(valuesndt, "DataSet");
            set2.setLineWidth(0.5f);
            set2.setCircleRadius(4f);
            //	点击后的高亮线的颜色
            set2.setHighLightColor(Color.parseColor("#FFFFFF"));
            //	显示值
            set2.setDrawValues(true);
            // 设置小圆点是否空心
            set2.setDrawCircleHole(false);
            set2.setCircleColor(Color.parseColor("#FFFFFF"));
            set2.setValueTextColor(Color.parseColor("#FFFFFF"));
            set2.setColor(Color.parseColor("#FFFFFF"));
            set2.setValueTextSize(6f);
            // 替换自定义效果
            set2.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MyTool.getFullWanTextString(value);
                }
            });
            dataSets.add(set2);
        }
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        mChart.setData(data);
        mChart.invalidate();
        // Scrolls to the right end, where the first rows of the list sit after the reversal.
        mChart.moveViewToAnimated(ChartSize, 0, YAxis.AxisDependency.LEFT, 1000);
    }

    @Override
    public void GetRecordListSuccess(List<Record> list) {
        // The chart is drawn from the response before listSuccess hands the rows to the list.
        setData(list);
        listSuccess(list);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }


}
