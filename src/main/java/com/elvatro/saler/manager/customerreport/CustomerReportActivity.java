/*
 * Shows a team customer report split across five tabs, drawing the same result list both as rows
 * in a list and as a pie chart. Selecting a tab writes ReportType, and initLayout then resets the
 * shared filters (ABCDType, Sort, strlist), rewires the filter controls for that tab and, through
 * initBtn, calls initNetData. initNetData picks the presenter call for ReportType and passes
 * whichever of the dates, group, rules and sort order that report takes. Results arrive through
 * the ReportView callback GetReportSuccess, which refreshes the adapter and rebuilds the pie. Any
 * later filter change (a date, the sort toggle, an ABCD button, the rule dialog, a group change)
 * calls initNetData again with the current state.
 */
package com.elvatro.saler.manager.customerreport;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.CustomerReportAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.CustomerReport;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.ReportView;
import com.elvatro.saler.mvp.presenter.ReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = {ReportPresenter.class})
public class CustomerReportActivity extends BaseMvpActivity implements OnChartValueSelectedListener, ReportView {

    // Tab bar filled once by initbar from mTitles; tab position becomes ReportType.
    private CommonTabLayout mTabLayout_4;
    // initbar appends to this list, so it is only safe to build once; init calls initbar a single
    // time.
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // Five tab titles; their order must match the ReportType branches in initLayout and
    // initNetData, where index 0 through 4 each select one report.
    private String[] mTitles = {"店铺类型", "销售额度", "销售频次", "订货时间", "新客分析"};
    // Index of the selected tab, 0 to 4; starts at 0, so the first request made from init is the
    // store-type report.
    private int ReportType = 0;

    // Selected grade "A" to "D", or "" for none; initLayout clears it on every tab change, and
    // initBtn then highlights no button.
    private String ABCDType = "";
    // Start and end of the date range as text; init sets both to today, so the default range is a
    // single day. Only report types 1, 2 and 4 send them.
    private String Date1;
    private String Date2;
    // Sort flag sent as the string "0" or "1"; reset to "0" on every tab change and flipped by the
    // right-hand toggle.
    private String Sort = "0";
    // Rule groups from the rule dialog; empty until a confirm, and replaced with a new empty list
    // whenever the tab changes.
    private List<List<String>> strlist = new ArrayList<>();

    @PresenterVariable
    private ReportPresenter mReportPresenter;

    private LinearLayoutForListView linearLayout;
    // Current result rows; GetReportSuccess replaces this reference, so the handler below always
    // rebinds the latest list.
    private List<CustomerReport> list;
    private CustomerReportAdapter adapter;


    // The adapter is given this handler; a message with what == 101 makes the activity push its
    // current list back into the adapter and rebuild the linear layout. Other codes are ignored.
    @SuppressLint("HandlerLeak")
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

    // Order matters: initmylistview must run before initPie2, because initPie2 calls setData,
    // which iterates list; the dates must be set before initLayout, whose initBtn call sends the
    // first request with them.
    @Override
    public void init() {
        initMenu("团队客户报表", "");
        // GroupId and GroupText are inherited fields; the label shows the first entry of
        // new_groups when there is one, otherwise whatever GroupText already held.
        GroupId = user.getGroup_id();
        if (user.getNew_groups() != null && user.getNew_groups().size() > 0) {
            GroupText = user.getNew_groups().get(0).getName();
        }
        aq.id(R.id.grouptext).text(GroupText);
        initmylistview();
        initPie2();
        Date1 = DateUtil.getData2(System.currentTimeMillis());
        Date2 = DateUtil.getData2(System.currentTimeMillis());
        aq.id(R.id.datestart).text(Date1);
        aq.id(R.id.dateend).text(Date2);
        initbar();
        initLayout();

    }

    // Starts from a neutral state (ABCD panel hidden, dates visible, filters cleared) and then
    // lets each tab hide or rewire its own controls, so no setting from the previous tab leaks
    // into the new request.
    private void initLayout() {
        aq.id(R.id.abcd_layout).gone();
        aq.id(R.id.datestart).visible();
        aq.id(R.id.datezhi).visible();
        aq.id(R.id.dateend).visible();
        ABCDType = "";
        Sort = "0";
        strlist = new ArrayList<>();

        // Store-type tab: no dates or left control; the right control only reveals the ABCD grade
        // panel, and the fetch is filtered by ABCDType.
        if (ReportType == 0) {
            aq.id(R.id.datestart).gone();
            aq.id(R.id.datezhi).gone();
            aq.id(R.id.dateend).gone();
            aq.id(R.id.left_layout).gone();
            aq.id(R.id.right_layout).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aq.id(R.id.abcd_layout).visible();
                }
            });
            aq.id(R.id.text_right).text("ABCD ").textColor(Color.parseColor("#ff7b56"));
            aq.id(R.id.img_right).image(R.mipmap.report_btn1);
        } else if (ReportType == 1) {
            aq.id(R.id.left_layout).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initRuleDialog();
                }
            });
            aq.id(R.id.right_layout).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Sort.equals("1")) {
                        aq.id(R.id.text_right).text("正序 ");
                        Sort = "0";
                    } else {
                        aq.id(R.id.text_right).text("倒序 ");
                        Sort = "1";
                    }

                    initNetData();
                }
            });

            aq.id(R.id.text_left).text("设定额度 ");
            aq.id(R.id.text_right).text("正序 ").textColor(Color.parseColor("#949494"));
            aq.id(R.id.img_right).image(R.mipmap.report_btn3);
        } else if (ReportType == 2) {
            aq.id(R.id.left_layout).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initRuleDialog();
                }
            });
            aq.id(R.id.right_layout).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Sort.equals("1")) {
                        aq.id(R.id.text_right).text("正序 ");
                        Sort = "0";
                    } else {
                        aq.id(R.id.text_right).text("倒序 ");
                        Sort = "1";
                    }
                    initNetData();
                }
            });
            aq.id(R.id.text_left).text("设定频次 ");
            aq.id(R.id.text_right).text("正序 ").textColor(Color.parseColor("#949494"));
            aq.id(R.id.img_right).image(R.mipmap.report_btn3);
        } else if (ReportType == 3) {
            aq.id(R.id.datestart).gone();
            aq.id(R.id.datezhi).gone();
            aq.id(R.id.dateend).gone();
            aq.id(R.id.left_layout).gone();
            aq.id(R.id.right_layout).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Sort.equals("1")) {
                        aq.id(R.id.text_right).text("倒序 ");
                        Sort = "0";
                    } else {
                        aq.id(R.id.text_right).text("正序 ");
                        Sort = "1";
                    }
                    initNetData();
                }
            });
            aq.id(R.id.text_right).text("倒序 ").textColor(Color.parseColor("#949494"));
            aq.id(R.id.img_right).image(R.mipmap.report_btn3);
        } else if (ReportType == 4) {
            aq.id(R.id.left_layout).gone();
            aq.id(R.id.right_layout).gone();
            aq.id(R.id.text_right).text("倒序 ").textColor(Color.parseColor("#949494"));
            aq.id(R.id.img_right).image(R.mipmap.report_btn3);

        }
        // Called with the just-cleared ABCDType, so every tab switch redraws the buttons
        // unselected and sends a fresh request.
        initBtn(ABCDType);
        // Each grade button stores its letter and goes through initBtn, which both highlights it
        // and refetches; these listeners are re-registered on every tab switch, replacing the
        // previous ones.
        aq.id(R.id.btn1).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ABCDType = "A";
                initBtn(ABCDType);
            }
        });
        aq.id(R.id.btn2).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ABCDType = "B";
                initBtn(ABCDType);
            }
        });
        aq.id(R.id.btn3).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ABCDType = "C";
                initBtn(ABCDType);
            }
        });
        aq.id(R.id.btn4).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ABCDType = "D";
                initBtn(ABCDType);
            }
        });
    }

    // Paints all four buttons as unselected first, then highlights at most the one matching the
    // letter; an empty or unknown value leaves all four unselected. It always ends with a network
    // request.
    private void initBtn(String ScheduleCheck) {
        aq.id(R.id.btn1).textColor(Color.parseColor("#333333")).background(R.mipmap.report_btn_bg1);
        aq.id(R.id.btn2).textColor(Color.parseColor("#333333")).background(R.mipmap.report_btn_bg1);
        aq.id(R.id.btn3).textColor(Color.parseColor("#333333")).background(R.mipmap.report_btn_bg1);
        aq.id(R.id.btn4).textColor(Color.parseColor("#333333")).background(R.mipmap.report_btn_bg1);
        if (ScheduleCheck.equals("A")) {
            aq.id(R.id.btn1).textColor(Color.parseColor("#FFFFFF")).background(R.mipmap.report_btn_bg2);
        } else if (ScheduleCheck.equals("B")) {
            aq.id(R.id.btn2).textColor(Color.parseColor("#FFFFFF")).background(R.mipmap.report_btn_bg2);
        } else if (ScheduleCheck.equals("C")) {
            aq.id(R.id.btn3).textColor(Color.parseColor("#FFFFFF")).background(R.mipmap.report_btn_bg2);
        } else if (ScheduleCheck.equals("D")) {
            aq.id(R.id.btn4).textColor(Color.parseColor("#FFFFFF")).background(R.mipmap.report_btn_bg2);
        }

        initNetData();
    }

    // Builds the tab entries from mTitles and routes every tab selection through initLayout, which
    // is what triggers the reload.
    private void initbar() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ReportType = position;
                initLayout();
            }

            // Re-tapping the current tab does nothing, so it neither resets filters nor refetches.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    // Collects four rules. Each of the first three has a left and right bound; the fourth has one
    // value. Confirm replaces strlist with them. One confirm gives groups of sizes 2, 2, 2 and 1;
    // a second confirm on the same tab replaces those groups.
    private void initRuleDialog() {
        final Dialog alertDialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        LayoutInflater layoutInflater = LayoutInflater.from(this);

        final View layout = layoutInflater.inflate(R.layout.rule_dialog, null);
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rule1_left = aq.id(layout.findViewById(R.id.rule1_left)).getText().toString();
                String rule1_right = aq.id(layout.findViewById(R.id.rule1_right)).getText().toString();

                String rule2_left = aq.id(layout.findViewById(R.id.rule2_left)).getText().toString();
                String rule2_right = aq.id(layout.findViewById(R.id.rule2_right)).getText().toString();

                String rule3_left = aq.id(layout.findViewById(R.id.rule3_left)).getText().toString();
                String rule3_right = aq.id(layout.findViewById(R.id.rule3_right)).getText().toString();

                String rule4_left = aq.id(layout.findViewById(R.id.rule4_left)).getText().toString();

                // All seven fields must be non-empty; contents are not checked as numbers here and
                // are passed on as typed.
                if (TextUtils.isEmpty(rule1_left) || TextUtils.isEmpty(rule1_right) || TextUtils.isEmpty(rule2_left) ||
                        TextUtils.isEmpty(rule2_right) ||
                        TextUtils.isEmpty(rule3_left) || TextUtils.isEmpty(rule3_right) ||
                        TextUtils.isEmpty(rule4_left)) {
                    // On incomplete input strlist is left unchanged and nothing is fetched.
                    Toast.makeText(CustomerReportActivity.this, "请填写完整", Toast.LENGTH_SHORT).show();
                } else {
                    strlist = new ArrayList<>();
                    List<String> list1 = new ArrayList<>();
                    list1.add(rule1_left);
                    list1.add(rule1_right);
                    strlist.add(list1);
                    List<String> list2 = new ArrayList<>();
                    list2.add(rule2_left);
                    list2.add(rule2_right);
                    strlist.add(list2);
                    List<String> list3 = new ArrayList<>();
                    list3.add(rule3_left);
                    list3.add(rule3_right);
                    strlist.add(list3);
                    List<String> list4 = new ArrayList<>();
                    list4.add(rule4_left);
                    strlist.add(list4);
                    initNetData();
                }
                // Runs in both branches, so an incomplete form still closes the dialog and the
                // typed values are lost.
                alertDialog.cancel();


            }
        });

        alertDialog.setContentView(layout);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Shows the dialog as a full-width sheet pinned to the bottom of the screen, with the
        // decor padding removed so it reaches the edges.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        alertDialog.show();
    }

    // After the base class handles the group change, the label is redrawn and the current report
    // is fetched again for the new group.
    @Override
    protected void GroupRefresh() {
        super.GroupRefresh();
        aq.id(R.id.grouptext).text(GroupText);
        initNetData();
    }

    // The picker always opens on today's date, not on the current Date1, and each pick refetches
    // at once.
    public void DateStartSelect(View btn) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker passes a zero-based month (January is 0), and that value is handed to
                // MyTool.GetDateText2 unchanged.
                Date1 = MyTool.GetDateText2(year, month, dayOfMonth);
                aq.id(R.id.datestart).text(Date1);
                initNetData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
    }

    // Same as DateStartSelect, but for the end of the range; the two ends are set independently of
    // each other.
    public void DateEndSelect(View btn) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Date2 = MyTool.GetDateText2(year, month, dayOfMonth);
                aq.id(R.id.dateend).text(Date2);
                initNetData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
    }

    //pie
    PieChart pieChart;

    // Sets up the donut chart once; setData then fills it from list, which is still empty here, so
    // the first draw shows a total of 0.
    private void initPie2() {
        pieChart = findViewById(R.id.consume_pie_chart);//饼形
        // Together with the PercentFormatter in setData, slice labels show each entry's share of
        // the total rather than its raw count.
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setNoDataText("");
        pieChart.getDescription().setEnabled(false);//描述

        //下标
        pieChart.getLegend().setEnabled(false);  //不显示 层次标签

        // setData, called below, replaces this center text with the count-based total.
        pieChart.setCenterText("总计\n¥0");
        pieChart.setCenterTextSize(20f);
        pieChart.setExtraOffsets(20, 0, 20, 0);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // The transparent ring is drawn 3 percentage points wider than the hole (61 against 58),
        // giving a thin faded band around the center text.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the pieChart by touch
        pieChart.setRotationEnabled(true);
        // Tapping a slice calls onValueSelected, which rewrites the center text for that slice.
        pieChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        pieChart.setOnChartValueSelectedListener(this);

        setData();

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The legend is turned off here as well as earlier, so these alignment settings only take
        // effect if it is enabled again.
        l.setEnabled(false);
    }

    // Rebuilds the pie from list: one slice per row, labelled with the title and sized by the
    // count parsed as a float. A count that is not numeric throws NumberFormatException and stops
    // the rebuild.
    private void setData() {

        ArrayList<PieEntry> entries = new ArrayList<>();
        //获取数据
        Float tot = 0f;
        // Example: counts "3" and "4.6" give slices of 3 and 4.6, tot = 7.6, and the center shows
        // a rounded total of 8.
        for (CustomerReport dto : list) {
            entries.add(new PieEntry(Float.parseFloat(dto.getCount()), dto.getTitle()));
            tot += Float.parseFloat(dto.getCount());
        }
        String centertext = "总计\n" + Math.round(tot) + "家";
        pieChart.setCenterText(centertext);

        PieDataSet dataSet = new PieDataSet(entries, "");

        // add a lot of colors
        dataSet.setColors(getPieChartColors());
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);


        // Values sit outside their slices on leader lines, placed by the offset and the two line
        // lengths set above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData();
        data.setDataSet(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.parseColor("#949494"));
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        // Redraws with the new data and clears any highlight that referred to the previous
        // entries; the Y animation then lasts 1400 ms.
        pieChart.invalidate();

        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }


    // Single point where requests are made; each branch sends only the filters its report uses,
    // e.g. the order-date report gets no dates and the store-type report gets only the grade. A
    // ReportType outside 0 to 4 sends nothing.
    private void initNetData() {
        if (ReportType == 0) {
            //店铺类型
            mReportPresenter.StoreTypeReport(user, ABCDType, GroupId);
        } else if (ReportType == 1) {
            //销售额度
            mReportPresenter.SalesAmountReport(user, Date1, Date2, GroupId, strlist, Sort);
        } else if (ReportType == 2) {
            //销售频次
            mReportPresenter.SalesFrequencyReport(user, Date1, Date2, GroupId, strlist, Sort);
        } else if (ReportType == 3) {
            //订货时间
            mReportPresenter.StoreBuyDateReport(user, GroupId, strlist, Sort);
        } else if (ReportType == 4) {
            //新客
            mReportPresenter.NewOldCustomerReport(user, Date1, Date2, GroupId);
        }
    }

    // Concatenates several library palettes with five custom colors and holo blue into one list;
    // the chart uses them in order for successive slices.
    public ArrayList<Integer> getPieChartColors() {
        //颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : new int[]{
                Color.rgb(217, 80, 138),
                Color.rgb(254, 247, 120),
                Color.rgb(106, 167, 134),
                Color.rgb(254, 149, 7),
                Color.rgb(53, 194, 209)
        }) {
            colors.add(c);
        }

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
        return colors;
    }

    @Override
    protected int getContentView() {
        return R.layout.customerreport;
    }

    // Null entries are ignored; otherwise the center shows the slice label followed by its raw
    // entry value, not its percentage.
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        String centertext = ((PieEntry) e).getLabel() + "\n¥" + e.getY();
        pieChart.setCenterText(centertext);

        Log.i("VAL SELECTED", "Value: " + e.getY() + ", xIndex: " + e.getX() + ", DataSet index: " + h.getDataSetIndex());

    }

    // Only logs; the center text stays as the last selection set it until setData runs again.
    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    //-------------------------------------------列表
    private void initmylistview() {
        // Starts with an empty list so the adapter and setData can run before any result has
        // arrived.
        linearLayout = findViewById(R.id.productlist);
        list = new ArrayList<CustomerReport>();
        adapter = new CustomerReportAdapter(CustomerReportActivity.this, list, handler);
        linearLayout.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        linearLayout.bindLinearLayout();
    }

    //-------------------------------------网络回调
    @Override
    public void GetReportSuccess(List<CustomerReport> list) {
        // The parameter shadows the field, so this.list is needed; setData below reads the field
        // and must come after this assignment.
        this.list = list;
        adapter.setList(list);
        adapter.setType(ReportType);
        // The adapter receives the tab and filter values that produced this result, so it has them
        // for each row.
        adapter.setIntentData(ABCDType, Date1, Date2, GroupId, strlist, Sort);
        adapter.notifyDataSetChanged();
        linearLayout.bindLinearLayout();
        // Rebuilds the pie from the same rows, keeping the chart in step with the list.
        setData();
    }
}
