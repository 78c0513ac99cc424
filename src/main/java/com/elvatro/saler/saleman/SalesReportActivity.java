/*
 * Shows one salesperson's statistics: a summary of sales against target, drawn as text plus an
 * animated ring, and a line chart of one of four metrics over a date range. init chooses whose
 * figures to show and sends two presenter requests. The presenter answers through the
 * SalesReportView callbacks: GetPersonalStatistics fills the summary through initdata and
 * initCircle, and GetPersonalStatisticsReport feeds setData. The metric buttons, the day/month
 * toggle and the date pickers change the shared fields line_type, date_type, start_date and
 * end_date and request the report again. setData reads those same fields when the answer arrives,
 * so they must be set before each request. Switching identity saves the returned id and token and
 * restarts at MainActivity.
 */
package com.elvatro.saler.saleman;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import com.elvatro.saler.MainActivity;
import com.elvatro.saler.ManagerActivity;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.manager.RankListActivity;
import com.elvatro.saler.manager.qiandao.QianDaoListActivity;
import com.elvatro.saler.manager.salelist.RecordListActivity;
import com.elvatro.saler.model.ReportData;
import com.elvatro.saler.model.SalesReport;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SalesReportView;
import com.elvatro.saler.mvp.presenter.SalesReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.ActivityStackManager;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.widget.HoloCircularProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = SalesReportPresenter.class)
public class SalesReportActivity extends BaseMvpActivity implements SalesReportView {


    private String line_type = "1";//1:销售额 2:新门店 3:单门店产出 4:客单价
    private String date_type = "2";//1:日期 2:月份
    /**
     * Range bounds sent with every report request and echoed into the datestart and dateend views;
     * they are built by different DateUtil or MyTool helpers depending on date_type.
     */
    private String start_date;
    private String end_date;
    private SalesReport info;
    private List<ReportData> reportlist;
    /**
     * True while no metric-button request is pending; the four metric handlers clear it after
     * requesting, and GetPersonalStatisticsReport or complete() set it back.
     */
    private boolean clickable = true;
    /**
     * Id whose figures are shown: the SaleUserId extra, or the signed-in user's own id when that
     * extra is empty; it is also forwarded to the record and visit lists.
     */
    private String saleUserId;
    private String saleName;
    private LineChart mChart;
    /**
     * Label count the x axis had before setData changed it, captured so long series can return to
     * it after a short series forced a count.
     */
    private int defaultXLabelCount;
    @PresenterVariable
    private SalesReportPresenter salesReportPresenter;

    @Override
    public void init() {
        initMenu("我的统计","");
        saleUserId = getIntent().getStringExtra("SaleUserId");
        saleName = getIntent().getStringExtra("SaleName");
        // A passed name replaces the default title set just above; without one the default stays.
        if(!TextUtils.isEmpty(saleName)){
            initMenu(saleName+"的统计","");
        }
        // With no SaleUserId extra the screen shows the user's own data and the switch button is
        // hidden, since there is no other identity to switch to.
        if(TextUtils.isEmpty(saleUserId)){
            saleUserId = user.getId();
            aq.id(R.id.changeuser).gone();
        }else{
            aq.id(R.id.changeuser).text("切换成"+saleName);
        }

        // Month mode ("2") is the default, so the initial range ends at the current
        // getCurrentDate3 value and starts at that value moved by -5 through monthPlusMinus.
        start_date = DateUtil.monthPlusMinus(DateUtil.getCurrentDate3(),-5);
        end_date =  DateUtil.getCurrentDate3();


        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);
        // Two independent requests: summary figures come back via GetPersonalStatistics and the
        // chart series via GetPersonalStatisticsReport.
        salesReportPresenter.PersonalStatistics(user,saleUserId);
        salesReportPresenter.PersonalStatisticsReport(user,saleUserId,line_type,date_type,start_date,end_date);
        // Configures the chart that setData later fills; setData relies on mChart and
        // defaultXLabelCount assigned there.
        initLineChart();
    }

    private void initLineChart() {
        mChart = findViewById(R.id.chart);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Read before any forced count is applied, so it holds the chart's own default.
        defaultXLabelCount = xAxis.getLabelCount();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(tf);
        // Forces exactly five evenly spaced labels on the left axis.
        leftAxis.setLabelCount(5, true);
        leftAxis.setTextSize(9f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.animateX(750);
    }

    /**
     * Rebuilds the whole chart from the list. Each row becomes one Entry whose x is the row index,
     * which lets the x formatter map a position back to its row.
     */
    private void setData(final List<ReportData> reportlist) {
        
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        int size = reportlist.size();
        // Short series get one forced label per point so every date shows; for example 6 rows give
        // 6 labels at x 0 to 5. From 10 rows up, the default count is restored unforced to avoid
        // crowding.
        if(size<10){
            mChart.getXAxis().setLabelCount(size,true);
        }else{
            mChart.getXAxis().setLabelCount(defaultXLabelCount,false);
        }
        for (int i = 0; i < size; i++) {
            // Metric "3" divides order money by customer count. A float divided by an int uses
            // float division, so a zero count yields Infinity or NaN rather than an exception, and
            // the result goes through MyTool.finiteOrZero. For example, "1200" over "4" plots 300.
            // Unparsable strings still throw NumberFormatException.
            if(line_type.equals("3")){
                values.add(new Entry(i, MyTool.finiteOrZero((Float.parseFloat(reportlist.get(i).getOrder_money())/Integer.parseInt(reportlist.get(i).getCustomer_count()))), reportlist.get(i).getDate()));
            }else if(line_type.equals("4")){
                // Metric "4" uses the same formula in day mode but divides by
                // getCustomer_count_day in month mode.
                if(date_type.equals("1")){//日期
                    values.add(new Entry(i, MyTool.finiteOrZero((Float.parseFloat(reportlist.get(i).getOrder_money()) / Integer.parseInt(reportlist.get(i).getCustomer_count()))), reportlist.get(i).getDate()));
                }else{//月份
                    values.add(new Entry(i, MyTool.finiteOrZero((Float.parseFloat(reportlist.get(i).getOrder_money()) / Integer.parseInt(reportlist.get(i).getCustomer_count_day()))), reportlist.get(i).getDate()));
                }
            }else{
                // Metrics "1" and "2" plot the server's data_value unchanged; every Entry carries
                // its date string as data.
                values.add(new Entry(i, Float.parseFloat(reportlist.get(i).getData_value()), reportlist.get(i).getDate()));
            }
        }
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // A single-row series always shows its one date, whatever position the axis asks
                // for.
                if(reportlist.size()==1){
                    return reportlist.get(0).getDate();
                }
                String date;
                try {
                     // The axis value is truncated to a row index, so 2.0 gives row 2; positions
                     // outside the list return null instead of throwing.
                     date = reportlist.get((int) value).getDate();
                }
                catch (IndexOutOfBoundsException e) {
                    return null;
                }

                // Mode "2" dates pass through MonthChange and mode "1" dates through DayChange;
                // any other mode shows the raw string.
                if(date_type.equals("2")){
                    return DateUtil.MonthChange(date);
                }else if(date_type.equals("1")){
                    return DateUtil.DayChange(date);
                }
                return date;
            }
        });

        mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return MyTool.getFullWanTextString(value);
            }
        });
        // Anchors the y axis at zero so each point is read from a common baseline.
        mChart.getAxisLeft().setStartAtZero(true);

        LineDataSet set1 = new LineDataSet(values, "DataSet");
        set1.setLineWidth(2.5f);
        set1.setCircleRadius(4f);
        set1.setCircleColor(Color.parseColor("#2D9FFF"));
        // Same blue as the selected metric tile.
        set1.setColors(new int[]{Color.parseColor("#2D9FFF")});
        set1.setDrawValues(true);
        set1.setValueTextSize(5);

        dataSets.add(set1); // add the datasets
        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        // Replaces any previous data set; invalidate forces the redraw.
        mChart.setData(data);
        mChart.invalidate();}

    @Override
    protected int getContentView() {
        return R.layout.activity_sales_report;
    }

    /**
     * Fills the summary panel from info. The ratio diff = sales / target drives both the
     * percentage text and the ring.
     */
    private void initdata(){
        double percentage;
        double diff = info.getSum_order_price()/info.getTarget();
        // Dividing doubles by zero gives Infinity or NaN, not an exception. A zero sales or target
        // value therefore forces diff to 0, and the texts below fall back to "100%".
        if(info.getSum_order_price()==0.0||info.getTarget()==0.0){
                diff =0.0;
        }
        //设置上方标题文字
        if(info.getSum_order_price()>info.getTarget()){
            aq.id(R.id.type_text1).text("已超目标销售额");
            aq.id(R.id.type_text2).text("已超:");
            // Above target the ring is simply full (1), and initCircle colours it orange.
            percentage = 1;
            // Example: sales 150 and target 100 give diff 1.5 and the text "50%". With a zero
            // target diff was reset to 0, so the text falls back to "100%".
            aq.id(R.id.percentage).text(diff!=0?MyTool.get2double((diff - 1) * 100) + "%": "100%").textColor(Color.parseColor("#ff7b56"));
            aq.id(R.id.difference_value).text("+"+MyTool.getWan(info.getSum_order_price() - info.getTarget())).textColor(Color.parseColor("#ff7b56"));
        }else{
            aq.id(R.id.type_text1).text("与目标销售额还差");
            aq.id(R.id.type_text2).text("还差:");
            // Below target the ring value is negated so that initCircle picks green. For example,
            // sales 60 and target 100 give diff 0.6, the text "40%", percentage -0.6 and a ring at
            // 0.6.
            percentage = -1* diff ;
            aq.id(R.id.percentage).text(diff!=0?MyTool.get2double((1 - diff) * 100) + "%" : "100%").textColor(Color.parseColor("#39db63"));
            // No "+" prefix here, because sales minus target is zero or negative in this branch.
            aq.id(R.id.difference_value).text(MyTool.getWan(info.getSum_order_price() - info.getTarget())).textColor(Color.parseColor("#39db63"));
        }

        // The wan unit label is shown only when MyTool.isWan accepts the difference rendered as a
        // string.
        if(MyTool.isWan(info.getSum_order_price()-info.getTarget()+"")){
            aq.id(R.id.wan).visible();
        }else{
            aq.id(R.id.wan).gone();
        }

        aq.id(R.id.order_sum_price_up).text("目标销售额:"+ MyTool.getWanText(info.getTarget()));

        // The double is narrowed to float by formatting it as text and parsing that text back.
        initCircle(Float.parseFloat(percentage + ""));


        aq.id(R.id.sum_order_price).text(MyTool.getWanText(info.getSum_order_price()));
        aq.id(R.id.new_store_count).text(info.getNew_store_count());
        aq.id(R.id.avg_store_price).text(MyTool.getWanText(info.getAvg_store_price()));
        aq.id(R.id.customer_price).text(MyTool.getWanText(info.getCustomer_price()));
        //默认选择销售额按钮
        aq.id(R.id.sum_order_price_layout).backgroundColor(Color.parseColor("#FFFFFF"));
        aq.id(R.id.sum_order_price).textColor(Color.parseColor("#2D9FFF"));
        aq.id(R.id.textView1).textColor(Color.parseColor("#2D9FFF"));
    }

    /**
     * Resets all four metric tiles to the unselected look; each metric handler calls this before
     * highlighting its own tile, so only one tile looks selected.
     */
    private void initView(){
        aq.id(R.id.sum_order_price_layout).backgroundColor(Color.TRANSPARENT);
        aq.id(R.id.new_store_count_layout).backgroundColor(Color.TRANSPARENT);
        aq.id(R.id.avg_store_price_layout).backgroundColor(Color.TRANSPARENT);
        aq.id(R.id.customer_price_layout).backgroundColor(Color.TRANSPARENT);
        aq.id(R.id.sum_order_price).textColor(Color.parseColor("#333333"));
        aq.id(R.id.new_store_count).textColor(Color.parseColor("#333333"));
        aq.id(R.id.avg_store_price).textColor(Color.parseColor("#333333"));
        aq.id(R.id.customer_price).textColor(Color.parseColor("#333333"));
        aq.id(R.id.textView1).textColor(Color.parseColor("#949494"));
        aq.id(R.id.textView2).textColor(Color.parseColor("#949494"));
        aq.id(R.id.textView3).textColor(Color.parseColor("#949494"));
        aq.id(R.id.textView4).textColor(Color.parseColor("#949494"));

    }

    /**
     * All four metric handlers share one pattern. They ignore taps while a report request is
     * pending, highlight their own tile and set line_type before requesting, so setData uses the
     * matching formula when the result arrives. Then they block further taps.
     */
    public void SumOrderPrice(View view){
        if(!clickable){
            return;
        }
        initView();
        aq.id(R.id.sum_order_price_layout).backgroundColor(Color.parseColor("#FFFFFF"));
        aq.id(R.id.sum_order_price).textColor(Color.parseColor("#2D9FFF"));
        aq.id(R.id.textView1).textColor(Color.parseColor("#2D9FFF"));
        line_type = "1";
        aq.id(R.id.chart_title).text("-销售额报表-");
        salesReportPresenter.PersonalStatisticsReport(user,saleUserId,line_type,date_type,start_date,end_date);
        clickable = false;
    }
    public void NewStoreCount(View view){
        if(!clickable){
            return;
        }
        initView();
        aq.id(R.id.new_store_count_layout).backgroundColor(Color.parseColor("#FFFFFF"));
        aq.id(R.id.new_store_count).textColor(Color.parseColor("#2D9FFF"));
        aq.id(R.id.textView2).textColor(Color.parseColor("#2D9FFF"));
        line_type = "2";
        aq.id(R.id.chart_title).text("-新门店报表-");
        salesReportPresenter.PersonalStatisticsReport(user,saleUserId,line_type,date_type,start_date,end_date);
        clickable = false;
    }
    public void AvgStorePrice(View view){
        if(!clickable){
            return;
        }
        initView();
        aq.id(R.id.avg_store_price_layout).backgroundColor(Color.parseColor("#FFFFFF"));
        aq.id(R.id.avg_store_price).textColor(Color.parseColor("#2D9FFF"));
        aq.id(R.id.textView3).textColor(Color.parseColor("#2D9FFF"));
        line_type = "3";
        aq.id(R.id.chart_title).text("-单门店产出报表-");
        salesReportPresenter.PersonalStatisticsReport(user,saleUserId,line_type,date_type,start_date,end_date);
        clickable = false;
    }
    public void CustomerPrice(View view){
        if(!clickable){
            return;
        }
        initView();
        aq.id(R.id.customer_price_layout).backgroundColor(Color.parseColor("#FFFFFF"));
        aq.id(R.id.customer_price).textColor(Color.parseColor("#2D9FFF"));
        aq.id(R.id.textView4).textColor(Color.parseColor("#2D9FFF"));
        line_type = "4";
        aq.id(R.id.chart_title).text("-客单价报表-");
        salesReportPresenter.PersonalStatisticsReport(user,saleUserId,line_type,date_type,start_date,end_date);
        clickable = false;
    }

    /**
     * Toggles between day mode "1" and month mode "2", resets the range to that mode's default and
     * reloads the chart for the current metric; this handler does not check clickable.
     */
    public void SelectDM(View view){//选择日或者月
        if(date_type.equals("1")){
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn4);
            date_type="2";
            start_date = DateUtil.monthPlusMinus(DateUtil.getCurrentDate3(),-5);
            end_date =  DateUtil.getCurrentDate3();

        }else{
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn5);
            date_type="1";
            // Day-mode range ends at the current getCurrentDate2 value and starts at that value
            // moved by -6 through datePlusMinus.
            start_date = DateUtil.datePlusMinus(DateUtil.getCurrentDate2(),-6);
            end_date =  DateUtil.getCurrentDate2();
        }
        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);
        salesReportPresenter.PersonalStatisticsReport(user,saleUserId,line_type,date_type,start_date,end_date);
    }

    /**
     * Opens a Holo date picker preset to today; the chosen value replaces start_date and the
     * report is reloaded.
     */
    public void DateStartSelect(View view){
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
              if(date_type.equals("2")){
                  // DatePicker months are zero-based (January is 0) and are passed to GetDateText2
                  // unchanged; month mode drops the day.
                  start_date = MyTool.GetDateText2(year,month);
              }else{
                  start_date = MyTool.GetDateText2(year,month,dayOfMonth);
              }
                aq.id(R.id.datestart).text(start_date);
                salesReportPresenter.PersonalStatisticsReport(user,saleUserId,line_type,date_type,start_date,end_date);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // A ColorDrawable with no colour set is transparent, so this removes the dialog window's
        // default background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // In month mode this hides the third field of the spinner row by walking the picker's
        // nested view tree, so it depends on the Holo picker's internal layout.
        if(date_type.equals("2")){
            ((ViewGroup)((ViewGroup)dialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * Same flow as DateStartSelect, but it sets end_date and the dateend view.
     */
    public void DateEndSelect(View view){
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                if(date_type.equals("2")){
                    end_date = MyTool.GetDateText2(year,month);
                }else{
                    end_date = MyTool.GetDateText2(year,month,dayOfMonth);
                }
                aq.id(R.id.dateend).text(end_date);
                salesReportPresenter.PersonalStatisticsReport(user,saleUserId,line_type,date_type,start_date,end_date);

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        if(date_type.equals("2")){
            ((ViewGroup)((ViewGroup)dialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * Asks the presenter to switch to the shown salesperson's identity; the answer arrives in
     * GetIdentitySwitch.
     */
    public void ChangeUser(View view) {
        salesReportPresenter.IdentitySwitch(user,saleUserId);
    }

    /**
     * The record and visit lists receive the same SaleUserId as this screen; RankList receives
     * none.
     */
    public void MyRecord(View view){
        Intent intent = new Intent(this,RecordListActivity.class);
        intent.putExtra("SaleUserId",saleUserId);
        startActivity(intent);
    }

    public void BaiFangList(View view){
        Intent intent = new Intent(this,QianDaoListActivity.class);
        intent.putExtra("SaleUserId",saleUserId);
        startActivity(intent);
    }

    public void RankList(View view){
        Intent intent = new Intent(this,RankListActivity.class);
        startActivity(intent);
    }


    /**
     * Kept in a field so initCircle can cancel a running ring animation before starting the next
     * one.
     */
    private ObjectAnimator mProgressBarAnimator;
    private HoloCircularProgressBar mHoloCircularProgressBar1;
    /**
     * Animates the bar's "progress" property towards the target over duration milliseconds. The
     * end listener sets the exact target, so the ring finishes on it, and the update listener
     * forwards every animated value to the bar.
     */
    private void animate(final HoloCircularProgressBar progressBar, final Animator.AnimatorListener listener,final float progress, final int duration) {
        mProgressBarAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
        mProgressBarAnimator.setDuration(duration);
        mProgressBarAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(final Animator animation) {
            }
            @Override
            public void onAnimationEnd(final Animator animation) {
                progressBar.setProgress(progress);
            }
            @Override
            public void onAnimationRepeat(final Animator animation) {
            }
            @Override
            public void onAnimationStart(final Animator animation) {
            }
        });
        // Optional extra listener; initCircle passes null.
        if (listener != null) {
            mProgressBarAnimator.addListener(listener);
        }
        mProgressBarAnimator.reverse();
        mProgressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                progressBar.setProgress(progress);
            }
        });
        mProgressBarAnimator.start();
    }

    /**
     * Configures the ring and animates it to the absolute value of per. The sign only picks the
     * colour: positive gives orange (over target), zero or negative gives green, matching the
     * percentage text colours in initdata.
     */
    private void initCircle(final float per){
        mHoloCircularProgressBar1 = findViewById(R.id.holoCircularProgressBar1);
        mHoloCircularProgressBar1.setWheelSize(20);
        mHoloCircularProgressBar1.setMarkerEnabled(false);
        mHoloCircularProgressBar1.setThumbEnabled(true);
    
        mHoloCircularProgressBar1.setProgressBackgroundColor(Color.parseColor("#FFFFFF"));
        mHoloCircularProgressBar1.setmStartProgress(90);
        float progress;
        if(per>0){
            mHoloCircularProgressBar1.setProgressColor(Color.parseColor("#ff7b56"));
            progress=per;
        }else{
            mHoloCircularProgressBar1.setProgressColor(Color.parseColor("#39db63"));
             progress=per*-1;
        }
        if (mProgressBarAnimator != null) {
            mProgressBarAnimator.cancel();
        }
        // Ten-second animation, 10000 ms.
        animate(mHoloCircularProgressBar1, null, progress, 10000);
    }

    @Override
    public void GetPersonalStatistics(SalesReport info) {
        // Stored first because initdata reads the field, not a parameter.
        this.info = info;
        initdata();
    }

    @Override
    public void GetPersonalStatisticsReport(List<ReportData> reportdata){
        // Re-enables metric taps, then keeps the list and redraws it using the line_type and
        // date_type in effect now.
        clickable = true;
        this.reportlist = reportdata;
        setData(reportlist);
    }

    @Override
    public void complete() {
        // Re-enables metric taps without drawing anything.
        clickable=true;
    }

    @Override
    public void GetIdentitySwitch(User user) {
        // Only id and token are copied into the existing user object, which is then persisted
        // under the "User" key.
        this.user.setId(user.getId());
        this.user.setToken(user.getToken());
        MyTool.save(this.user,getBaseContext(),"User");
        // Unwinds the activity stack through ActivityStackManager, then opens MainActivity under
        // the switched identity.
        ActivityStackManager.getInstance().popSuccessActivity(10,ManagerActivity.class);
        startActivity(new Intent(this,MainActivity.class));
    }
}
