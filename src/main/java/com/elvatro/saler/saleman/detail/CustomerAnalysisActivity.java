/*
 * Shows a customer's analysis screen. It reads the customer id from the launching intent, asks
 * CustomerAnalysisPresenter for figures over a month range, and renders the reply as text fields
 * plus a line chart. The range starts at DateUtil.monthPlusMinus(today, -5) and ends today, and
 * either month picker can change it; each picker stores its new bound and requests again. The
 * reply arrives through GetCustomerReport, which keeps it in info, fills the summary labels, then
 * plots the report series with a dashed limit line at the monthly average. The chart view is set
 * up once in initLineChart and reused on every refresh.
 */
package com.elvatro.saler.saleman.detail;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.manager.productreport.CustomerReportActivity;
import com.elvatro.saler.model.CustomerAnalysis;
import com.elvatro.saler.model.ReportData;
import com.elvatro.saler.mvp.contract.CustomerAnalysisView;
import com.elvatro.saler.mvp.presenter.CustomerAnalysisPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = CustomerAnalysisPresenter.class)
public class CustomerAnalysisActivity extends BaseMvpActivity implements CustomerAnalysisView {

    @PresenterVariable
    private CustomerAnalysisPresenter customerAnalysisPresenter;
    /**
     * Latest presenter reply; it is set in GetCustomerReport and read by initdata, setData and the
     * average line.
     */
    private CustomerAnalysis info;
    private LineChart mChart;
    /**
     * Customer id from the SmiId extra; it is sent with every request and passed on to the report
     * screen.
     */
    private String smiId;
    /**
     * Month bounds sent with each request and shown in the datestart and dateend labels; the
     * pickers replace them with MyTool.GetDateText2 output.
     */
    private String start_date;
    private String end_date;

    @Override
    public void init() {
        initMenu("客户分析","");
        smiId=getIntent().getStringExtra("SmiId");
        start_date=DateUtil.monthPlusMinus(DateUtil.getCurrentDate3(),-5);
        end_date=DateUtil.getCurrentDate3();//当前日期
        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);
        // initLineChart runs right after the request is issued and assigns mChart, which setData
        // draws into when the reply arrives.
        GroupRefresh();
        initLineChart();
    }

    @Override
    protected void GroupRefresh() {
        // Reads the current field values, so each picker assigns its bound before calling this.
        customerAnalysisPresenter.CustomerAnalysis(user,smiId,start_date,end_date);
    }

    /**
     * Opens the report screen for the same customer, using the same SmiId extra key.
     */
    public void ToCustomerReport(View view){
        Intent intent=new Intent(this, CustomerReportActivity.class);
        intent.putExtra("SmiId",smiId);
        startActivity(intent);
    }

    public void DateStartSelect(View view){
        Calendar calendar = Calendar.getInstance();//取当前日期。
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The picker opens on today's date; only the year and month of the pick are used, and the
        // day argument d is ignored.
        DatePickerDialog datePickerDialog=new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                start_date=MyTool.GetDateText2(y,m);
                aq.id(R.id.datestart).text(start_date);
                GroupRefresh();
            }
        }, year, month, day);
        //特别注意：MONTH的实际值是从0开始的，所以如果你写死读取或设置XX年XX月，MONTH要-1
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Reaches into the picker's internal view tree: child 0 of child 0 is taken as the row of
        // spinners, and its third child is hidden so only year and month remain. This relies on
        // the Holo dialog's child order for the casts and getChildAt(2).
        ViewGroup llFirst = (ViewGroup)((ViewGroup)datePickerDialog.getDatePicker().getChildAt(0)).getChildAt(0);
        llFirst.getChildAt(2).setVisibility(View.GONE);  //屏蔽日期部分
        datePickerDialog.show();
    }
    /**
     * Same flow as DateStartSelect, but it sets end_date and the dateend label.
     */
    public void DateEndSelect(View view){
        Calendar calendar = Calendar.getInstance();//取当前日期。
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog=new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                end_date=MyTool.GetDateText2(y,m);
                aq.id(R.id.dateend).text(end_date);
                GroupRefresh();
            }
        }, year, month, day);
        //特别注意：MONTH的实际值是从0开始的，所以如果你写死读取或设置XX年XX月，MONTH要-1
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ViewGroup llFirst = (ViewGroup)((ViewGroup)datePickerDialog.getDatePicker().getChildAt(0)).getChildAt(0);
        llFirst.getChildAt(2).setVisibility(View.GONE);  //屏蔽日期部分
        datePickerDialog.show();
    }

    /**
     * Fills the summary labels from info.getInfo(); money values go through MyTool.getWanText, and
     * the count and average fields are set as returned.
     */
    private void initdata(){
        aq.id(R.id.create_date).text("建立时间:"+info.getInfo().getCreate_date());
        aq.id(R.id.order_last).text("订单更新:"+info.getInfo().getOrder_last());
        aq.id(R.id.customer_m_price).text(MyTool.getWanText(info.getInfo().getCustomer_m_price()));
        aq.id(R.id.customer_m_count).text(info.getInfo().getCustomer_m_count());
        aq.id(R.id.order_sum_price).text(MyTool.getWanText(info.getInfo().getOrder_sum_price()));
        aq.id(R.id.month_customer_price).text(MyTool.getWanText(info.getInfo().getMonth_customer_price()));
        aq.id(R.id.login_count).text(info.getInfo().getLogin_count());
        aq.id(R.id.avg_month_price).text(MyTool.getWanText(info.getInfo().getAvg_month_price()));
        aq.id(R.id.avg_month_order).text(info.getInfo().getAvg_month_order());
        aq.id(R.id.avg_month_login).text(info.getInfo().getAvg_month_login());
        aq.id(R.id.month_dt).text(MyTool.getWanText(info.getInfo().getMonth_dt()));
        // This value is derived rather than read: the order total minus month_dt, e.g. 50000 -
        // 20000 gives 30000 before formatting.
        aq.id(R.id.month_ndt).text(MyTool.getWanText(info.getInfo().getOrder_sum_price()-info.getInfo().getMonth_dt()));
    }


    private void setData(final List<ReportData> list) {

        // With nothing to plot it returns before touching the chart, so any earlier series and
        // average line stay on screen.
        if(list==null||list.size()==0){
            return;
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> lineEntries = new ArrayList<>();
        int listSize=list.size();
        // Below 10 points every point gets a forced label, so 6 months gives 6 labels. At 10 or
        // more the axis goes back to the library's default of 6 labels, unforced.
        if(listSize<10) {//当listSize小于10条数据时，日期的标签设置列全部显示
            mChart.getXAxis().setLabelCount(listSize, true);
        } else {
            mChart.getXAxis().setLabelCount(6, false);
        }
        for (int j = 0; j < listSize; j++) {
                // X is the list index, so axis labels can be mapped back to list entries. Y parses
                // data_value, which throws NumberFormatException if the text is not numeric. The
                // date is attached as the entry's data.
                lineEntries.add(new Entry(j, Float.parseFloat(list.get(j).getData_value()), list.get(j).getDate()));
        }

        // Redraws the average line for this reply; avg_month_price is parsed with
        // Float.parseFloat, the same way as the points.
        SetAvgLine(Float.parseFloat(info.getInfo().getAvg_month_price()));

        //X轴设置显示的方式
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // A single point is labelled with its raw date, without passing through
                // MonthChange.
                if(list.size()==1){
                    return list.get(0).getDate();
                }
                else {
                    String date;
                    try {
                        // Axis positions are floats and the cast truncates, e.g. 2.7 reads entry
                        // 2. Positions past either end have no entry and yield a null label
                        // instead of an exception.
                        date = list.get((int) value).getDate();
                    }
                    catch (IndexOutOfBoundsException e){
                        return null;
                    }
                    return DateUtil.MonthChange(date);
                }
            }
        });

        mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Left-axis tick values are formatted with MyTool.getFullWanTextString.
                return MyTool.getFullWanTextString(value);
            }
        });

        // create a dataset and give it a type
        LineDataSet lineDataSet1 = new LineDataSet(lineEntries,
                "销售额");
        lineDataSet1.setLineWidth(2.5f);
        lineDataSet1.setCircleRadius(4f);
        lineDataSet1.setHighLightColor(Color.parseColor("#2D9FFF"));
        lineDataSet1.setDrawValues(true);
        lineDataSet1.setDrawCircleHole(false);
        lineDataSet1.setCircleColor(Color.parseColor("#2D9FFF"));
        lineDataSet1.setValueTextColor(Color.parseColor("#2D9FFF"));
        lineDataSet1.setColor(Color.parseColor("#2D9FFF"));
        lineDataSet1.setValueTextSize(6f);

        dataSets.add(lineDataSet1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // set data
        mChart.setData(data); //显示

        mChart.invalidate(); //重新绘制
    }

    /**
     * Builds the dashed monthly-average line on the left axis; its label reads 月均, then the
     * getWanText amount, then 元.
     */
    private void SetAvgLine(float avg_month_price){
        // The constructor label is replaced on the next line by the formatted one.
        LimitLine l1 = new LimitLine(avg_month_price, "月均");
        l1.setLabel("月均"+MyTool.getWanText(avg_month_price)+"元");
        l1.setTextColor(Color.parseColor("#2DE4FF"));
        l1.setLineWidth(1f);
        l1.setEnabled(true);
        l1.setLineColor(Color.parseColor("#5dbcfe"));
        l1.enableDashedLine(5, 10, 0);
        l1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        l1.setTextSize(10);

        //刷新时先移除旧的月均线
        mChart.getAxisLeft().removeAllLimitLines();
        mChart.getAxisLeft().addLimitLine(l1);


    }

    /**
     * One-time chart styling; the data arrives later through setData, which only swaps data,
     * formatters and the limit line.
     */
    private void initLineChart() {

        mChart = findViewById(R.id.chart);

        mChart.setDrawGridBackground(false); //不显示区域背景

        //没有数据时不显示提示文字
        mChart.setNoDataText("");


        // 设置图例的显示与否
        mChart.getDescription().setEnabled(false); //不显示描述
        mChart.getLegend().setEnabled(false); //不显示图例

        // 自定义字体
        Typeface tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        //设置X轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //X轴显示在下侧
        // tfLight comes from the bundled OpenSans-Regular.ttf asset, and createFromAsset throws if
        // that asset is missing.
        xAxis.setTypeface(tfLight); //X轴文字设置
        xAxis.setDrawGridLines(false); //竖线的设置
        xAxis.setDrawAxisLine(false); //X轴不显示
        xAxis.setTextColor(Color.WHITE);//X轴坐标文字颜色


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(tfLight);
        leftAxis.setLabelCount(5, true);//该属性设置让y轴的数值都能显示出来,第一个是指数量，
        //第二个指是重新设置标签数量的时候是否调整开始添加和结束添加轴标签；
        leftAxis.setTextSize(9);//设置y轴数字大小
        leftAxis.setTextColor(Color.parseColor("#2D9FFF"));

        YAxis rightAxis = mChart.getAxisRight();//隐藏右侧Y轴
        rightAxis.setEnabled(false);

        // The animation is started here only; setData just calls invalidate, so later refreshes
        // redraw without animating.
        mChart.animateX(750);
    }

    @Override
    public void GetCustomerReport(CustomerAnalysis info) {
        // Order matters: info must be stored before initdata and setData, since both read it, and
        // setData also takes avg_month_price from it.
        this.info=info;
        initdata();
        setData(this.info.getReport());
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_customer_analysis;
    }
}
