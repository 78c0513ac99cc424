/*
 * Shows a line chart of one product's report values by date for one merchant, over a date range
 * the user can change. init reads the merchant ID, product ID and product name from the launching
 * Intent. It fills the two date labels, requests the report from the presenter and sets up the
 * chart's fixed styling. The presenter answers through GetProductReportDataSuccess, which rebuilds
 * the chart's data in setData. DateStartSelect and DateEndSelect are click handlers that let the
 * user pick a year and month for one bound and then request the report again with both current
 * bounds.
 */
package com.elvatro.saler.saleman;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.androidquery.AQuery;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.ReportData;
import com.elvatro.saler.mvp.contract.ProductSmallReportView;
import com.elvatro.saler.mvp.presenter.ProductSmallReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 商品近六个月小折线图
 */

@CreatePresenter(presenter = ProductSmallReportPresenter.class)
public class ProductSmallReportActivity extends BaseMvpActivity implements ProductSmallReportView {


    /**
     * 商家ID
     */
    private String SmiId;
    /**
     * 商品ID
     */
    private String ProductId;
    /**
     * 商品名称
     */
    private String ProductName;
    /**
     * The two range bounds sent with every report request; each date picker replaces one bound and
     * keeps the other.
     */
    private String start_date;
    private String end_date;
    /**
     * Latest list delivered by the presenter; setData is given the same list.
     */
    private List<ReportData> reportlist;


    @PresenterVariable
    private ProductSmallReportPresenter mProductSmallReportPresenter;


    /**
     * Assigned in initLineChart; setData and the formatters it installs work on this instance.
     */
    private LineChart mChart;


    @Override
    public void init() {
        initMenu("商品报表", "");

        SmiId = getIntent().getStringExtra("SmiId");
        ProductName = getIntent().getStringExtra("ProductName");
        ProductId = getIntent().getStringExtra("ProductId");
        initMenu("商品报表", "");

        // Default range: the end is the current date string from getCurrentDate3, and the start is
        // that date passed through monthPlusMinus with -5; the same strings are shown in the
        // labels and sent as bounds.
        start_date = DateUtil.monthPlusMinus(DateUtil.getCurrentDate3(), -5);
        end_date = DateUtil.getCurrentDate3();

        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);
        aq.id(R.id.product_name).text(ProductName);

        mProductSmallReportPresenter.ProductSmallReport(user, SmiId, ProductId, start_date, end_date);
        initLineChart();
    }

    /**
     * Applies styling that does not depend on the data, once per screen. There is no grid
     * background, description or legend, and X labels sit at the bottom with no grid or axis line.
     * The left axis is drawn in small text, the right axis is hidden, and the X axis animates over
     * 750 ms.
     */
    private void initLineChart() {
        mChart = findViewById(R.id.chart);
        mChart.setDrawGridBackground(false); //是否显示表格颜色

        mChart.setNoDataText(""); //没有数据时显示的文字

        mChart.getDescription().setEnabled(false); //表的描述

        mChart.getLegend().setEnabled(false); //是否显示标志


        // Loaded from app assets and shared by both axes' labels.
        Typeface mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //x 轴的位置
        xAxis.setTypeface(mTfLight);   //x轴上面数据的类型
        xAxis.setDrawGridLines(false);  //x轴不显示网格
        xAxis.setDrawAxisLine(false);  //x轴不显示轴线

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        // With force set to true the library places exactly 5 evenly spaced labels from axis
        // minimum to maximum instead of choosing rounded steps.
        leftAxis.setLabelCount(5, true);
        leftAxis.setTextSize(7f);


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false); //右边的Y轴不显示

        mChart.animateX(750);
    }

    /**
     * Builds a single data set in which point i has x = i, y = the item's price string parsed as a
     * float, and the item's date attached as entry data. For example, prices "10", "12.5" and "8"
     * give points (0,10), (1,12.5) and (2,8). A price that is not numeric makes Float.parseFloat
     * throw.
     */
    private void setData(final List<ReportData> list) {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        int count = list.size();
        // Forcing the label count to the point count gives one X label per index, so the date
        // formatter below is asked for each point.
        mChart.getXAxis().setLabelCount(count, true);//x轴标签数与数据点数一致
        for (int i = 0; i < count; i++) {
            yVals.add(new Entry(i, Float.parseFloat(list.get(i).getPrice()), list.get(i).getDate()));
        }


        // Maps an X value back to a list index by truncating it (1.0 gives index 1) and shows that
        // item's date. A one-item list always shows its only date, and an index outside the list
        // returns null instead of throwing.
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (list.size() == 1) {
                    return list.get(0).getDate();
                } else {
                    try {
                        return list.get((int) value).getDate();
                    } catch (IndexOutOfBoundsException ex) {
                        return null;
                    }
                }

            }
        });


        // Left-axis numbers are rendered as text by MyTool.getFullWanTextString instead of the
        // library's default number format.
        mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyTool.getFullWanTextString(value);
            }
        });


        LineDataSet set1 = new LineDataSet(yVals, "DataSet");
        set1.setLineWidth(2.5f);  //曲线粗细
        set1.setCircleRadius(4f);  //圆点粗细

        set1.setHighLightColor(Color.rgb(244, 117, 117));//十字交叉点色彩

        set1.setDrawValues(true); //数据文字显示在圆点上

        dataSets.add(set1);


        LineData data = new LineData(dataSets);

        // set data
        mChart.setData(data);
        // Forces a redraw so the newly assigned data appears.
        mChart.invalidate();
    }


    /**
     * Opens a Holo-style picker preset to today with its day column hidden, so only a year and
     * month are chosen. On confirm, start_date becomes MyTool.GetDateText2(year, monthOfYear),
     * where monthOfYear is zero-based as DatePickerDialog delivers it, and the report is requested
     * again.
     */
    public void DateStartSelect(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                start_date = MyTool.GetDateText2(year, monthOfYear);
                aq.id(R.id.datestart).text(start_date);
                mProductSmallReportPresenter.ProductSmallReport(user, SmiId, ProductId, start_date, end_date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // An empty ColorDrawable is transparent, so the themed dialog shows without the window's
        // default background.
        dpd.getWindow().setBackgroundDrawable(new ColorDrawable());

        // This cast chain depends on the spinner-mode picker's view tree, where the picker's first
        // child holds the row of year, month and day spinners.
        ViewGroup dialog_picker = (ViewGroup) dpd.getDatePicker().getChildAt(0);
        ViewGroup view_spinner = (ViewGroup) dialog_picker.getChildAt(0);
        View day_picker = view_spinner.getChildAt(2);
        day_picker.setVisibility(View.GONE);//2为日，1为月，0为年
        dpd.show();
    }

    /**
     * Same flow as DateStartSelect, but it replaces end_date and keeps the current start_date.
     */
    public void DateEndSelect(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                end_date = MyTool.GetDateText2(year, monthOfYear);
                aq.id(R.id.dateend).text(end_date);
                mProductSmallReportPresenter.ProductSmallReport(user, SmiId, ProductId, start_date, end_date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.getWindow().setBackgroundDrawable(new ColorDrawable());

        ViewGroup dialog_picker = (ViewGroup) dpd.getDatePicker().getChildAt(0);
        ViewGroup view_spinner = (ViewGroup) dialog_picker.getChildAt(0);
        View day_picker = view_spinner.getChildAt(2);
        day_picker.setVisibility(View.GONE);//2为日，1为月，0为年
        dpd.show();
    }


    /**
     * Presenter callback; each delivery replaces the chart's whole data set instead of adding to
     * it.
     */
    @Override
    public void GetProductReportDataSuccess(List<ReportData> reportData) {
        reportlist = reportData;
        setData(reportlist);
    }

    @Override
    protected int getContentView() {
        // The layout must contain the datestart, dateend, product_name and chart views used above.
        return R.layout.sales_small_report;
    }
}
