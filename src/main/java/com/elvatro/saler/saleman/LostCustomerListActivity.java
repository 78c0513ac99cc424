/*
 * Shows a paged, tabbed list of customers close to being lost and opens a detail screen when a row
 * is tapped. Each load sends the current user, the sort key, the tab type and the page to the
 * presenter. Tab switches change the type, and the sort dialog changes the sort key; both then
 * call onRefresh, so the two keys stay in force for later pages. Rows are bound one by one with
 * alternating backgrounds, highlighted login and money values, a badge for the customer's nature,
 * and a remaining-days count. That count comes from the lose date when one is present, and
 * otherwise is worked out from the creation timestamp.
 */
package com.elvatro.saler.saleman;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.LostCustomer;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.LostCustomerListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.CalendarUtil;
import com.elvatro.saler.utils.DateUtil;

import java.util.ArrayList;

/**
 * 快要丢失客户
 */
@CreatePresenter(presenter = {LostCustomerListPresenter.class})
public class LostCustomerListActivity extends BaseMvpListActivity<CommonAdapter<LostCustomer>,LostCustomer> {

    private static final String TAG = "LostCustomerListActivit";
    @PresenterVariable
    private LostCustomerListPresenter lostCustomerListPresenter;

    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // Tab labels in the order the type codes follow: index 0 maps to type 1, index 1 to type 2 and
    // index 2 to type 3.
    private String[] mTitles = {"新开客户", "拾取客户", "断约客户"};
    private int type = 1;//1新开2拾取3断约
    private String sort = "";//1按连带销售排2按极差排3按丢失日期排

    @Override
    public void init() {
        initMenu("快丢失客户", "");

        mTabLayout = findViewById(R.id.tl_4);

        // Each tap inflates a new sort dialog; each option stores its key in sort, reloads through
        // onRefresh and then dismisses the dialog.
        aq.id(R.id.button1).image(R.mipmap.sort_btn).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_lost_customer, null);
                ImageView imageClose = contentView.findViewById(R.id.iv_close);
                TextView tv_time_order = contentView.findViewById(R.id.tv_time_order);
                TextView tv_sort_coin = contentView.findViewById(R.id.tv_sort_coin);
                TextView tv_total_sales = contentView.findViewById(R.id.tv_total_sales);
                TextView tv_total_gold = contentView.findViewById(R.id.tv_total_gold);
                // Hiding this entry leaves three choices: time order sends key 3, the coin option
                // key 2, and total sales key 1.
                tv_total_gold.setVisibility(View.GONE);

                final Dialog dialog = new Dialog(mContext, R.style.IOSDialog);//用mContext
                dialog.setContentView(contentView);
                dialog.show();

                imageClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tv_time_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "3";
                        onRefresh();
                        dialog.dismiss();
                    }
                });
                tv_sort_coin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "2";
                        onRefresh();
                        dialog.dismiss();
                    }
                });
                tv_total_sales.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "1";
                        onRefresh();
                        dialog.dismiss();
                    }
                });
            }
        });
        //tab切换事件
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        // The tab entities are appended once here and handed to the tab bar before the selection
        // listener is attached.
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Tab indexes start at 0 while type codes start at 1, so picking the third tab
                // (index 2) requests type 3; the sort key chosen earlier is kept.
                type = i + 1;
                onRefresh();
            }

            // Reselecting the current tab does not reload the list.
            @Override
            public void onTabReselect(int i) {

            }
        });

        // Row layout for the list, assigned ahead of initListView.
        item_layout = R.layout.item_lost_costomer;
        initListView(new LinearLayoutManager(LostCustomerListActivity.this));//初始化ListView
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                LostCustomerListActivity.this, LinearLayoutManager.HORIZONTAL));

        // First load: sort is still empty and type is 1, so the first tab is requested with no
        // sort key.
        RunAction(page);
    }

    @Override
    protected void RunAction(int pageIndex) {
        // The request uses the page field rather than the pageIndex argument, together with the
        // current sort and type.
        lostCustomerListPresenter.willDiscardStore(user, sort, type, page);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_lost_customer;
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Binding is skipped entirely while the list is empty.
        if (list.size() > 0) {
            // Even and odd rows both set a background, so a recycled row never keeps the colour of
            // its previous position.
            if (position % 2 == 0) {
                aq.id(holder.getView(R.id.ll_content)).background(R.color.white);
            } else {
                aq.id(holder.getView(R.id.ll_content)).backgroundColor(Color.parseColor("#fff8f8f8"));
            }
            //基本信息
            aq.id(holder.getView(R.id.tv_name)).text(list.get(position).getName());
            aq.id(holder.getView(R.id.tv_consignee)).text(list.get(position).getConsignee());
            //登录次数&&金额
            SpannableStringBuilder str1 = new SpannableStringBuilder("登录次数：" + list.get(position).getLogin_count());
            // The prefix "登录次数：" is five characters long, so colour and bold cover the value only;
            // a login count of "12" is styled from index 5 to index 7.
            str1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ruigutext8)),
                    5, list.get(position).getLogin_count().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
            str1.setSpan(new StyleSpan(Typeface.BOLD),
                    5, list.get(position).getLogin_count().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

            SpannableStringBuilder str2 = new SpannableStringBuilder("金额：" + list.get(position).getOrder_money());
            // Here the prefix "金额：" is three characters, so the styled span starts at 3; an amount
            // of "350.00" covers indexes 3 to 9.
            str2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ruigutext8)),
                    3, list.get(position).getOrder_money().length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
            str2.setSpan(new StyleSpan(Typeface.BOLD),
                    3, list.get(position).getOrder_money().length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗

            aq.id(holder.getView(R.id.tv_login_count)).text(str1);
            aq.id(holder.getView(R.id.tv_order_money)).text(str2);

            aq.id(holder.getView(R.id.tv_address)).text(list.get(position).getAddress());

            // A lose date from the server takes priority; the local calculation below runs only
            // when it is empty.
            if (!TextUtils.isEmpty(list.get(position).getLose_date())) {
                aq.id(holder.getView(R.id.tv_login_time)).text("丢失时间:" + list.get(position).getLose_date()).visible();//丢失时间

                // Any exception from the day calculation is printed, and the remaining-time text
                // then keeps whatever it held before.
                try {
                    //距离丢失的天数
                    aq.id(holder.getView(R.id.tv_remaining_time)).text("还剩" + DateUtil.getLostTime(list.get(position).getLose_date()) + "天丢失");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The month length is read as the third dash-separated field of the date string,
                // and creation time is parsed as seconds, matching currentTime, which divides
                // milliseconds by 1000.
                try {

                    //当前月总天数：当月最后一天的天数
                    int days = Integer.parseInt(CalendarUtil.getDefaultDay().split("-")[2]);
                    //当前日期天数:（当月已消耗天数）
                    int currentDays = CalendarUtil.getDayOfMonth();

                    //创建时间
                    long create_time = Long.parseLong(list.get(position).getCreate_time());
                    //当月总天数时间戳
                    long total_month_time = Long.parseLong(CalendarUtil.date2TimeStamp(CalendarUtil.getDefaultDayhor()));
                    //当前时间戳
                    long currentTime = System.currentTimeMillis() / 1000;
                    System.out.println("创建时间戳-->" + create_time + "当月天数时间戳-->" + total_month_time + "当前时间戳打印-->" + currentTime);

                    // For example, a row created at 1,000,000 in a 30-day month gives 1,000,000 +
                    // 2,592,000 = 3,592,000; at a current time of 2,000,000 that leaves 1,592,000
                    // seconds.
                    if (type == 1) {//（创建时间 + 当月天数*每天秒数 - 当前时间戳）/ 每天秒数 = 还剩多少天丢失
                        long time = (create_time + 86400 * days) - currentTime;

                        // Integer division truncates, so 1,592,000 / 86400 gives 18 days; any
                        // negative result is shown as 0.
                        int i = (int) (time / 86400);
                        aq.id(holder.getView(R.id.tv_remaining_time)).text("还剩" + (i > 0 ? i : 0) + "天丢失");

                    } else if (type == 2) {
                        long time = (create_time + 86400 * days) - currentTime;
                        int i = (int) (time / 86400);
                        aq.id(holder.getView(R.id.tv_remaining_time)).text("还剩" + (i > 0 ? i : 0) + "天丢失");
                    } else if (type == 3) {
                        //（创建时间+3888000（每天秒数*45天）－当前时间戳） / 每天秒数
                        long time = (create_time + 86400 * 45) - currentTime;
                        // Broken-contract rows use a fixed 45 days instead of the month length:
                        // created at 1,000,000 and now 4,000,000 gives 888,000 seconds, which is
                        // 10 days.
                        int i = (int) (time / 86400);
                        aq.id(holder.getView(R.id.tv_remaining_time)).text("还剩" + (i > 0 ? i : 0) + "天丢失");
                    } else if (type == 4) {
                        //剩余天数=天数-当前天数=剩余天数
                        int i = days - currentDays;
                        // Uses only calendar days: in a 31-day month on day 20 this shows 11.
                        aq.id(holder.getView(R.id.tv_remaining_time)).text("还剩" + (i > 0 ? i : 0) + "天丢失");
                    }
                } catch (NumberFormatException e) {
                    // Only parse failures are caught here; any other exception from this block
                    // propagates out of the bind.
                    e.printStackTrace();
                    Log.e(TAG, "数据转换异常: " + e);
                }


            }


            //客户属性
            if ("1".equals(list.get(position).getNature())) {
                // Nature codes 1 to 4 each choose a badge shape, a text colour and a label, and
                // the label is followed by the customer's level.
                aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_yellow);
                aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFFB825"));
                aq.id(holder.getView(R.id.tv_nature)).text("大公牛店" + list.get(position).getLevel());
            } else if ("2".equals(list.get(position).getNature())) {
                aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_blue_2);
                aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF16A3FE"));
                aq.id(holder.getView(R.id.tv_nature)).text("小型专业店" + list.get(position).getLevel());
            } else if ("3".equals(list.get(position).getNature())) {
                aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_orange);
                aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFF6C38"));
                aq.id(holder.getView(R.id.tv_nature)).text("大型专业店" + list.get(position).getLevel());
            } else if ("4".equals(list.get(position).getNature())) {
                aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_green);
                aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF58C741"));
                aq.id(holder.getView(R.id.tv_nature)).text("批发型店" + list.get(position).getLevel());
            } else {
                // Unknown or missing codes clear the background and text, so a recycled row does
                // not show the previous customer's badge.
                aq.id(holder.getView(R.id.tv_nature)).background(0);
                aq.id(holder.getView(R.id.tv_nature)).text("");
            }


        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, TraceDetailActivity.class);
        LostCustomer lostCustomer = list.get(position);
        // The detail screen receives a SaleTraceData carrying only the customer id.
        SaleTraceData data = new SaleTraceData();
        data.setSmi(lostCustomer.getId());

        // The extra key "SalerData" must match the key the detail screen reads.
        intent.putExtra("SalerData", data);
        startActivity(intent);
    }
}
