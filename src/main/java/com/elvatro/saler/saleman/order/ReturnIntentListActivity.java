/*
 * Lists B-side orders for one SmiId under three tabs: 部分签收, 整单拒收 and 取消订单. Each tab maps to a type
 * code ("5", "6", "7"). RunAction uses the current type and search text and picks one of two
 * presenter queries, depending on whether the user has a BDM value and whether a sale user id was
 * passed in. The tab listener and the search dialog both change state and then refresh. A row tap
 * opens the order detail screen.
 */
package com.elvatro.saler.saleman.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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
import com.elvatro.saler.model.Order2;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.ReturnIntentListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import java.util.ArrayList;

/**
 * 拒收B端订单
 */
@CreatePresenter(presenter = ReturnIntentListPresenter.class)
public class ReturnIntentListActivity extends BaseMvpListActivity<CommonAdapter<Order2>, Order2> {


    private String smiId;
    /**
     * When present, it changes the title to the online-order list and is passed to both presenter
     * queries.
     */
    private String OnlineType;
    private String saleUserId;
    private String groupId;
    @PresenterVariable
    private ReturnIntentListPresenter returnIntentListPresenter;
    /**
     * Search text; it is null until a search is confirmed and empty after a blank one.
     */
    private String SearchText;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mTabLayout_4;
    private String[] mTitles = {"部分签收", "整单拒收", "取消订单"};
    /**
     * Order type sent with each query; the default "5" matches the first tab.
     */
    private String type = "5";

    @Override
    public void init() {
        initMenu("拒收B端订单", "");

        smiId = getIntent().getStringExtra("SmiId");
        OnlineType = getIntent().getStringExtra("OnlineType");
        if (!TextUtils.isEmpty(OnlineType)) {
            initMenu("线上订单列表", "");
        }
        saleUserId = getIntent().getStringExtra("SaleUserId");
        groupId = getIntent().getStringExtra("GroupId");//客户组

        aq.id(R.id.button1).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchOrder();
            }
        });
        item_layout = R.layout.order_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // The first page loads with type "5" before the tabs are set up.
        RunAction(page);
        initbar();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Guards against binding while the list is empty or null.
        if (list != null && list.size() > 0) {
            Order2 order = list.get(position);
            aq.id(holder.getView(R.id.title)).text(order.getName());
            aq.id(holder.getView(R.id.createTime)).text("创建时间" + order.getCreateTime());
            // On the 整单拒收 tab (type "6") the content line shows the rejected amount instead of the
            // consignee and payment text.
            if (type.equals("6")) {
                aq.id(holder.getView(R.id.content)).text("拒收金额:" + order.getRejection_money()).textColor(Color.parseColor("#FF7B55"));
            } else {
                aq.id(holder.getView(R.id.content)).text(order.getLocationConsignee() + " " + order.getIs_delivered_pay_word()).textColor(Color.parseColor("#FF7B55"));
            }

            aq.id(holder.getView(R.id.name)).text("￥" + order.getTotalMoney()).textColor(Color.parseColor("#333333"));
            aq.id(holder.getView(R.id.delivery_time)).text("配送时间" + order.getDistribution_date());
            aq.id(holder.getView(R.id.status_word)).text(order.getStatus_word()).textColor(Color.parseColor("#FF7B55"));

        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, OrderBDetailActivity.class);
        intent.putExtra("OrderId", list.get(position).getOrder_id());
        intent.putExtra("SmiId", smiId);
        startActivity(intent);

    }


    public void SearchOrder() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        final View layout = mLayoutInflater.inflate(R.layout.searchorder_dialog, null);

        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);

        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }

        });


        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                // A blank entry clears the search and hides its label; otherwise the label shows
                // the text. Both cases then refresh.
                if (TextUtils.isEmpty(str)) {
                    SearchText = "";
                    aq.id(R.id.search_location).gone();
                } else {
                    SearchText = str;
                    aq.id(R.id.search_location).visible().text(SearchText);
                }
                onRefresh();
                alertDialog.cancel();
            }

        });

        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_return_intent_list;
    }

    @Override
    protected void RunAction(int page) {


        // A user whose BDM value is non-empty and not "0" gets the BDM query, unless a SaleUserId
        // came with the Intent. The other query adds saleUserId and groupId.
        if (!TextUtils.isEmpty(user.getIs_bdm()) && !user.getIs_bdm().equals("0") && TextUtils.isEmpty(saleUserId)) {//搜索bdm帐号的订单
            returnIntentListPresenter.OrderBListBdm(user, smiId, user.getIs_bdm(), type, OnlineType, SearchText, page);
        } else {
            returnIntentListPresenter.OrderBList(user, smiId, saleUserId, groupId, type, OnlineType, SearchText, page);

        }

    }

    private void initbar() {

        // Each title becomes a tab with no icons; the tab positions line up with the type codes
        // set below.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);


        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 gives "5", 1 gives "6" and 2 gives "7". Any other position keeps the
                // current type, and the list still refreshes.
                if (position == 0) {
                    type = "5";
                } else if (position == 1) {
                    type = "6";
                } else if (position == 2) {
                    type = "7";
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
