/*
 * Shows a check-in report for one group as a combined chart, with one slot per date: stacked bars
 * of two order-money values on the left axis and a curved line of check-in counts on the right
 * axis. init stores the group id from the intent, configures the chart, shows the presenter's
 * start and end dates and requests the report. The day/month toggle and the two date pickers
 * change the presenter's query fields and request the report again. SuccessShow passes the
 * returned list to setdata, which sets up the legend, axes and marker and then rebuilds the chart
 * data. The presenter holds the query state (group, time type, dates), and this activity reads it
 * back for its date labels.
 */
package com.elvatro.saler.manager.qiandao;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.QDReportResponse;
import com.elvatro.saler.mvp.presenter.QianDaoReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.LineChartMarkViewBrands;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = QianDaoReportPresenter.class)
public class QianDaoReportActivity extends BaseMvpActivity {
    /**
     * init and every handler call this presenter directly, with no null check, so it must already
     * be assigned when init runs.
     */
    @PresenterVariable
    private QianDaoReportPresenter mQianDaoReportPresenter;
    /**
     * Assigned in initShow; setdata and both generate methods use it, so initShow has to run
     * before the first report result arrives, which initdata ensures.
     */
    private CombinedChart chart;

    //表格的数据量及其他处理
    private int chartSize = 5;
    /**
     * Horizontal zoom per data item: the x scale is this factor times the item count, so 5 items
     * give 0.725 and 20 items give 2.9.
     */
    private float scalePercent = 0.14500001f;
    /**
     * Largest check-in count in the latest list; setdata uses it to size the right axis.
     */
    private double maxRate;


    @Override
    public void init() {
        initMenu("", "");
        // getStringExtra returns null when the "GroupId" extra is missing, and that null is passed
        // on to the presenter unchanged.
        mQianDaoReportPresenter.setGroup_id(getIntent().getStringExtra("GroupId"));
        initdata();
    }

    private void initdata() {
        // The chart is configured before the request goes out, so the result always finds a ready
        // chart.
        initShow();
        //初始化数据
        aq.id(R.id.datestart).text(mQianDaoReportPresenter.getStart_date());
        aq.id(R.id.dateend).text(mQianDaoReportPresenter.getEnd_date());
        mQianDaoReportPresenter.QianDaoReport(user);
    }

    public void SelectDM(View view) {//选择日月
        // Toggles between "1" and "2": any value other than "1" becomes "1". The background image
        // shows the mode that is now active.
        if (mQianDaoReportPresenter.getTime_type().equals("1")) {
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn3);
            mQianDaoReportPresenter.setTime_type("2");
        } else {
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn2);
            mQianDaoReportPresenter.setTime_type("1");
        }
        // The labels are read back only after the type has changed, so they show whatever dates
        // the presenter holds for the new type.
        aq.id(R.id.datestart).text(mQianDaoReportPresenter.getStart_date());
        aq.id(R.id.dateend).text(mQianDaoReportPresenter.getEnd_date());
        mQianDaoReportPresenter.QianDaoReport(user);
    }

    public void DateStartSelect(View view) {
        //通过自定义控件DatePickerDialog显示
        Calendar calendar = Calendar.getInstance();
        // The picker always opens on today's date, not on the currently chosen start date.
        XDatePickDialog dialogDate = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override//选择开始时间
                    public void onDateSet(DatePicker view, int year, int monthofYear, int dayofMonth) {
                        // In type "2" only year and month are stored; any other type stores a full
                        // year-month-day date.
                        if (mQianDaoReportPresenter.getTime_type().equals("2")) {
                            mQianDaoReportPresenter.setStart_date(MyTool.GetDateText2(year, monthofYear));
                        } else {
                            mQianDaoReportPresenter.setStart_date(MyTool.GetDateText2(year, monthofYear, dayofMonth));
                        }
                        aq.id(R.id.datestart).text(mQianDaoReportPresenter.getStart_date());
                        mQianDaoReportPresenter.QianDaoReport(user);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        Window dialogWindow = dialogDate.getWindow();
        // A ColorDrawable built with no argument has color 0, which is fully transparent, so the
        // dialog window's default background is hidden.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        // In type "2" the child at index 2 inside the picker's nested layout is hidden, which goes
        // with the year-month format used in that mode. This relies on the picker having that
        // exact view hierarchy, because the casts and getChildAt calls fail if it differs.
        if (mQianDaoReportPresenter.getTime_type().equals("2")) {
            ((ViewGroup) ((ViewGroup) dialogDate.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }
        dialogDate.show();
    }

    public void DateEndSelect(View view) {
        Calendar calendar = Calendar.getInstance();
        // Works like DateStartSelect but for the end date. Each pick changes only one end and
        // sends a new request at once, without comparing the new date to the other end of the
        // range.
        XDatePickDialog dialogDate = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override//选择结束时间
                    public void onDateSet(DatePicker view, int year, int monthofYear, int dayofMonth) {
                        if (mQianDaoReportPresenter.getTime_type().equals("2")) {
                            mQianDaoReportPresenter.setEnd_date(MyTool.GetDateText2(year, monthofYear));
                        } else {
                            mQianDaoReportPresenter.setEnd_date(MyTool.GetDateText2(year, monthofYear, dayofMonth));
                        }
                        aq.id(R.id.dateend).text(mQianDaoReportPresenter.getEnd_date());
                        mQianDaoReportPresenter.QianDaoReport(user);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        Window dialogWindow = dialogDate.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        if (mQianDaoReportPresenter.getTime_type().equals("2")) {
            ((ViewGroup) ((ViewGroup) dialogDate.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }
        dialogDate.show();
    }

    /**
     * 图表的相关设置
     */
    public void initShow() {
        chart = findViewById(R.id.lc_developer_detail);
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);

        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        //图形显示的顺序
        CombinedChart.DrawOrder[] orders = new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
        };
        chart.setDrawOrder(orders);
    }

    //设置折线图的数据
    private LineData generateLineData(List<QDReportResponse.DataListBean> firstA) {
        // chartSize is replaced by the list size and the viewport is rescaled before the entries
        // are built; setdata calls this method and generateBarData with the same list.
        chartSize = firstA.size();
        setChartData();
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();
        for (int index = 0; index < chartSize; index++) {
            // x is index + 0.5, which puts each point in the middle of its unit slot [index, index
            // + 1]. y is parsed from checkin_count, and Float.parseFloat throws
            // NumberFormatException on non-numeric text.
            entries.add(new Entry(index + 0.5f, Float.parseFloat(firstA.get(index).getCheckin_count())));
        }

        LineDataSet set = new LineDataSet(entries, "拜访数");
        //设置折线的颜色
        set.setColor(Color.parseColor("#EC6964"));
        set.setLineWidth(2f);//设置折线的宽度

        //设置点的相关属性
        set.setCircleColor(Color.parseColor("#EC6964"));
        set.setCircleRadius(3.5f);

        set.setFillColor(Color.rgb(240, 238, 70));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置是否是有弧度的

        //是否显示数据
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(240, 238, 70));
        // Tied to the right axis, whose range setdata derives from maxRate.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);

        d.addDataSet(set);
        return d;
    }


    //柱状图的设置
    private BarData generateBarData(List<QDReportResponse.DataListBean> firstA) {
        chartSize = firstA.size();
        setChartData();
        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        for (int index = 0; index < chartSize; index++) {
            // Each bar stacks two values in this order: order_money_ndt first, then
            // order_money_dt. That order matches the stack labels and the two colors below, with
            // the first segment yellow and the second blue.
            entries1.add(new BarEntry(index + 0.5f, new float[]{Float.parseFloat(firstA.get(index).getOrder_money_ndt()), Float.parseFloat(firstA.get(index).getOrder_money_dt())}));
        }
        BarDataSet set = new BarDataSet(entries1, "");
        set.setStackLabels(new String[]{"非大通", "大通"});

        //设置柱体的颜色
        set.setColors(new int[]{Color.parseColor("#FFC42F"), Color.parseColor("#1E90FF")});
        //设置柱状图上显示的字的相关属性
        set.setValueTextColor(Color.rgb(61, 165, 255));
        set.setValueTextSize(10f);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        //是否显示柱状的中的数据
        set.setDrawValues(false);
        //柱体宽度为0.45
        BarData bar = new BarData(set);
        // Each bar takes 0.45 of its unit-wide slot and is centred on index + 0.5, like the line
        // points.
        bar.setBarWidth(0.45f);
        //x轴的最大值
        chart.getXAxis().setAxisMaximum((float) (entries1.size() - 0.5));

        return bar;
    }

    //动态的设置折线和柱的大小
    private void setChartData() {
        // The matrix is built fresh with only an x scale of scaleNum(chartSize) and no
        // translation, and is then handed to the viewport.
        Matrix mMatrix = new Matrix();
        mMatrix.postScale(scaleNum(chartSize), 1.0f);
        chart.getViewPortHandler().refresh(mMatrix, chart, false);
    }

    //按数据量计算横向缩放比例
    private float scaleNum(int size) {
        // For example, 12 items give 0.145 × 12 = 1.74.
        return scalePercent * size;
    }

    public void setdata(final List<QDReportResponse.DataListBean> firstA) {
        // When the list is empty, the legend and y-axis setup is skipped, but the marker, x axis
        // and chart data below are still rebuilt from that empty list.
        if (firstA.size() != 0) {
            maxRate = 0d;
            for (QDReportResponse.DataListBean item : firstA) {
                // Integer.parseInt needs integer text here, so a value such as "3.0" throws
                // NumberFormatException, even though generateLineData would accept it.
                maxRate = Math.max(maxRate, Integer.parseInt(item.getCheckin_count()));
            }
            chartSize = firstA.size();
            //获取到图形的状态
            Legend llegend = chart.getLegend();
            llegend.setWordWrapEnabled(true);//是否自动切换到下一行
            llegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            llegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            llegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            llegend.setDrawInside(false);

            //y轴左边的的设置
            YAxis leftAxis = chart.getAxisLeft();
            // With force set to true, exactly 7 evenly spaced labels are drawn from the axis
            // minimum to its maximum.
            leftAxis.setLabelCount(7, true);
            leftAxis.setAxisMinimum(0f);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);//设置显示横线

            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MyTool.getFullWanTextString(MyTool.get1double(value));
                }
            });

            //右边的设置
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setAxisMinimum(0f);
            // Adds 10% headroom above the highest count. For example, a maximum of 40 gives an
            // axis top of 44, and with 7 forced labels the step is 44 / 6 ≈ 7.33.
            rightAxis.setAxisMaximum((float) ((float) maxRate * 1.1));
            rightAxis.setLabelCount(7, true);
            rightAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return MyTool.getFullWanTextString(MyTool.get1double(value));
                }
            });
        }

        XAxis xAxis = chart.getXAxis();

        //x轴点击显示相关设置
        LineChartMarkViewBrands lineChartMarkView = new LineChartMarkViewBrands(QianDaoReportActivity.this, xAxis.getValueFormatter(), firstA);
        lineChartMarkView.setChartView(chart); // For bounds control
        chart.setMarker(lineChartMarkView); // Set the marker to the chart

        chart.invalidate();
        //x轴的设置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setAxisLineWidth(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Adds 0.5 before the int cast, so non-negative values round to the nearest index:
                // 1.0 and 1.4 give 1, and 1.5 gives 2. An index outside the list gives an empty
                // label.
                int a = (int) ((value * 10 + 5) / 10);
                if (a < firstA.size() && a >= 0)
                    return firstA.get(a).getDate();
                else
                    return "";
            }

        });
        CombinedData cd = new CombinedData();
        cd.setData(generateLineData(firstA));
        cd.setData(generateBarData(firstA));
        // getXMax is (n − 1) + 0.5 for n items, so the axis ends at n. For 5 items that is 4.5 +
        // 0.5 = 5.0, which replaces the value set in generateBarData.
        xAxis.setAxisMaximum(cd.getXMax() + 0.5f);
        chart.setData(cd);
        chart.invalidate();

    }

    public void SuccessShow(QDReportResponse bean) {
        // bean.getData_list() is passed to setdata without a null check.
        setdata(bean.getData_list());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qiandao_report;
    }

}
