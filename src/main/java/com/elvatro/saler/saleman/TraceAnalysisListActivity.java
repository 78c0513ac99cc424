/*
 * Shows a paged list of customers with order statistics, fetched through
 * TraceAnalysisListPresenter and drawn one row at a time in initAdapter. A set of string fields
 * holds the current query, and RunAction sends all of them to the presenter, so each tab, sort
 * toggle or dialog only rewrites some of those fields and then calls onRefresh. The tab bar picks
 * the sort key, and the menu button opens a chooser for a percentage, money or frequency range or
 * a week or month window. Applying one range filter clears the other two. Tapping a row opens
 * TraceDetailActivity with that row's data.
 */
package com.elvatro.saler.saleman;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.TraceAnalysisListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;

/**
 * 成交跟踪分析列表
 */
@CreatePresenter(presenter = TraceAnalysisListPresenter.class)
public class TraceAnalysisListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> {

    /**
     * Fixed query type sent on every request; nothing in this class changes it.
     */
    private String type = "3";
    /**
     * Sort key set by the tab bar ("1" money, "2" frequency, "5" last order time); initAdapter
     * also reads it to decide what each row's third text line shows.
     */
    private String sorttype = "1";
    /**
     * Sort direction flag, toggled between "0" and "1" by Sort.
     */
    private String sort_type_sc = "0";
    /**
     * Time window; starts as "all" and becomes "week" or "month" from the filter chooser.
     */
    private String time_type = "all";
    private String searchtext = "";
    /**
     * Percentage bucket code such as "1-3"; an empty string means no percentage filter.
     */
    private String percenttype = "";
    /**
     * Money and frequency range bounds are kept as the typed text, not parsed; an empty pair means
     * that range is not applied.
     */
    private String moneyleft = "";
    private String moneyright = "";
    private String countleft = "";
    private String countright = "";
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab titles; positions 0, 1 and 2 are mapped to sort keys in initbar.
     */
    private String[] mTitles = {"订货金额", "订货频次", "订货时间"};
    private CommonTabLayout mTabLayout_8;


    @PresenterVariable
    private TraceAnalysisListPresenter traceAnalysisListPresenter;


    @Override
    public void init() {

        initMenu("成交客户分析", "");
        // The menu button opens the filter chooser dialog.
        aq.id(R.id.button1).image(R.mipmap.traceanalysis_icon1).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Order3Type();
            }
        });

        item_layout = R.layout.trace_item;

        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));
        // Issues the first request with the base class's current page value.
        RunAction(page);

        initbar();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_trace_analysis_list;
    }

    @Override
    protected void RunAction(int page) {
        // Every filter field goes into this single presenter call, so a filter set earlier stays
        // in effect for later pages and refreshes until something overwrites it; the empty string
        // between searchtext and percenttype is always passed as is.
        traceAnalysisListPresenter.SaleTraceListWithPercent(user, type, sorttype, page, searchtext, "", percenttype, moneyleft, moneyright, countleft, countright, sort_type_sc, time_type);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int p) {

        // Rows are bound only when there is data; with a null or empty list the holder keeps
        // whatever it showed before.
        if (list != null && list.size() > 0) {
            SaleTraceData trace = list.get(p);
            aq.id(holder.getView(R.id.title)).text(trace.getName());
            aq.id(holder.getView(R.id.content)).text(trace.getAddress());
            // The third line follows the active sort key, so switching tabs changes what each row
            // reports: "2" shows total frequency, "5" the last order value, "3" a category count
            // from order_channel, and any other key, including the default "1", the total money.
            if (sorttype.equals("3")) {
                aq.id(holder.getView(R.id.createTime)).text("品类：" + MyTool.backcharNum(trace.getOrder_channel(), ",")).textColor(Color.parseColor("#808080"));
            } else if (sorttype.equals("2")) {
                aq.id(holder.getView(R.id.createTime)).text("总频次：" + trace.getOrder_count_selected()).textColor(Color.parseColor("#808080"));
            } else if (sorttype.equals("5")) {
                aq.id(holder.getView(R.id.createTime)).text(trace.getOrder_last() + "").textColor(Color.parseColor("#808080"));
            } else {
                aq.id(holder.getView(R.id.createTime)).text("总金额：" + trace.getOrder_money_selected()).textColor(Color.parseColor("#808080"));
            }

            // The cart badge is hidden only when the cart count is exactly the string "0".
            if (!trace.getCart_count().equals("0")) {
                aq.id(holder.getView(R.id.weight_volume)).visible().text("购物车:" + trace.getCart_count()).textColor(Color.parseColor("#EE3C14"));
            } else {
                aq.id(holder.getView(R.id.weight_volume)).gone();
            }

            // The arrival badge is hidden for a null or "0" stock count; otherwise it uses one
            // colour when the stock count equals the cart count and another when they differ.
            if (trace.getStock_cart_count() != null && !trace.getStock_cart_count().equals("0")) {
                if (trace.getCart_count().equals(trace.getStock_cart_count())) {
                    aq.id(holder.getView(R.id.weight_volume2)).visible().text("到货:" + trace.getStock_cart_count()).textColor(Color.parseColor("#12d875"));
                } else {
                    aq.id(holder.getView(R.id.weight_volume2)).visible().text("到货:" + trace.getStock_cart_count()).textColor(Color.parseColor("#ff7b56"));
                }
            } else {
                aq.id(holder.getView(R.id.weight_volume2)).gone();
            }

            LinearLayout ll = holder.getView(R.id.label_layout);
            // Holders are reused between rows, so the previous row's label chips must be removed
            // first or labels would pile up. Example: label_name "A,B" adds two chips, each with a
            // 15 px right margin.
            ll.removeAllViews();
            if (!TextUtils.isEmpty(trace.getLabel_name())) {
                String[] labels = trace.getLabel_name().split(",");
                for (int m = 0; m < labels.length; m++) {

                    TextView tv = new TextView(mContext);

                    tv.setTextSize(12);
                    tv.setBackgroundResource(R.drawable.shape_blue_line_s3);
                    tv.setTextColor(getResources().getColor(R.color.ruigublue));
                    tv.setPadding(13, 0, 13, 0);
                    tv.setText(labels[m]);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    Params.setMargins(0, 0, 15, 0);
                    tv.setLayoutParams(Params);
                    ll.addView(tv);
                }
            }

            // Both level counts share one line, separated only by spaces.
            aq.id(holder.getView(R.id.channel_level)).visible().text("一级数量：(" + trace.getLevel_one() + ")           二级数量：(" + trace.getLevel_two() + ")");

        }
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder viewHolder, int p) {
        Intent intent = new Intent(this, TraceDetailActivity.class);

        // Passing the item through putExtra requires SaleTraceData to be Serializable or
        // Parcelable.
        intent.putExtra("SalerData", list.get(p));

        startActivity(intent);
    }


    /**
     * Builds the three tabs from mTitles and maps a selected tab to sorttype before refreshing;
     * reselecting the current tab does nothing. Each call appends another set of entries to
     * mTabEntities, so it is run once, from init.
     */
    private void initbar() {

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mTabLayout_8 = findViewById(R.id.tl_8);

        mTabLayout_8.setTabData(mTabEntities);

        mTabLayout_8.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    sorttype = "1";
                } else if (position == 1) {
                    sorttype = "2";
                } else if (position == 2) {
                    sorttype = "5";
                }

                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


    /**
     * Flips the sort direction between "0" and "1" and refreshes; any other value would be left
     * unchanged with no refresh.
     */
    public void Sort(View v) {
        if (sort_type_sc.equals("1")) {
            sort_type_sc = "0";
            onRefresh();

        } else if (sort_type_sc.equals("0")) {
            sort_type_sc = "1";
            onRefresh();
        }
    }


    /**
     * Top-level filter chooser whose two arrays are matched by index: 0 opens OrderPercent, 1
     * OrderMoney, 2 OrderCount, while 3 and 4 store "week" or "month" in time_type directly. The
     * time window is separate from the range filters, so it stays applied alongside whichever
     * range is chosen.
     */
    private void Order3Type() {
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        final String[] cities = {"百分比区间", "销售额区间", "销售频次区间", "当周", "当月"};
        final String[] citiestext = {"percent", "money", "count", "week", "month"};

        builder3.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String temp = citiestext[which];
                if (temp.equals("percent")) {
                    OrderPercent();

                } else if (temp.equals("money")) {
                    OrderMoney();
                } else if (temp.equals("count")) {
                    OrderCount();
                } else if (temp.equals("week")) {
                    time_type = temp;
                    onRefresh();
                } else if (temp.equals("month")) {
                    time_type = temp;
                    onRefresh();
                }

            }
        });

        builder3.show();
    }


    private void OrderPercent() {
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        final String[] cities = {"全部", "0~10%", "10~30%", "30~70%", "70~100%"};
        final String[] citiestext = {"", "0-1", "1-3", "3-7", "7-10"};

        builder3.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Labels and codes share indexes: choosing "10~30%" (index 2) sends "1-3", and
                // "全部" sends an empty code that removes the percentage filter. The money and
                // frequency bounds are then cleared so only one range filter reaches the
                // presenter.
                percenttype = citiestext[which];
                // The chosen label is shown in search_location as the active filter.
                aq.id(R.id.search_location).visible().text(cities[which]);
                moneyleft = "";
                moneyright = "";
                countleft = "";
                countright = "";
                onRefresh();
            }
        });

        builder3.show();
    }


    /**
     * Asks for a money range in a two-field dialog. Example: entering 100 and 500 shows "100~500",
     * clears the percentage and frequency filters and refreshes.
     */
    private void OrderMoney() {
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        final View view = getLayoutInflater().inflate(R.layout.myalertdialog2, null);
        aq.id(view.findViewById(R.id.alerttext)).text("金额区间");
        builder3.setView(view);

        builder3.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                moneyleft = aq.id(view.findViewById(R.id.left_edt)).getText().toString();
                moneyright = aq.id(view.findViewById(R.id.right_edt)).getText().toString();

                // The typed values are already stored in moneyleft and moneyright; the label, the
                // clearing of other filters and the refresh happen only when both are non-empty.
                if (!TextUtils.isEmpty(moneyleft) && !TextUtils.isEmpty(moneyright)) {
                    aq.id(R.id.search_location).visible().text(moneyleft + "~" + moneyright);
                    percenttype = "";
                    countleft = "";
                    countright = "";
                    onRefresh();
                }
            }
        });

        builder3.show();

    }

    /**
     * Same flow as OrderMoney for a frequency range: entering 2 and 8 shows "2~8", clears the
     * percentage and money filters and refreshes.
     */
    private void OrderCount() {
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        final View view = getLayoutInflater().inflate(R.layout.myalertdialog2, null);
        aq.id(view.findViewById(R.id.alerttext)).text("频次区间");
        builder3.setView(view);

        builder3.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                countleft = aq.id(view.findViewById(R.id.left_edt)).getText().toString();
                countright = aq.id(view.findViewById(R.id.right_edt)).getText().toString();

                // countleft and countright already hold the typed text here; the rest runs only
                // when both fields are filled.
                if (!TextUtils.isEmpty(countleft) && !TextUtils.isEmpty(countright)) {
                    aq.id(R.id.search_location).visible().text(countleft + "~" + countright);
                    percenttype = "";
                    moneyleft = "";
                    moneyright = "";
                    onRefresh();
                }
            }
        });

        builder3.show();

    }

    /**
     * Returns paging to the first page, empties the shared list, hands it back to the adapter and
     * redraws.
     */
    private void clearlist() {

        page = 1;
        list.clear();
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
    }


}
