/*
 * Shows stores of the user's group in two modes picked by a segment tab: a customer mode that
 * pages through stores sorted by amount, frequency or time, with checkboxes for picking stores,
 * and a salesperson mode that loads a single, non-paged summary list. The ActionType field decides
 * which presenter call RunAction makes, how initAdapter binds each row and where ItemClicked
 * navigates, so it has to be set before onRefresh runs. sort_type, sort_type_sc and SearchText
 * make up the customer query; the sort tabs, the Sort button and the search dialog each change one
 * of them and then refresh. Checked stores are gathered in selectlist, which onRefresh empties and
 * GoSelectSale turns into a comma-joined id string.
 */
package com.elvatro.saler.manager.customermanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.loc.StoreLocationActivity;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.CustomerManageListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = CustomerManageListPresenter.class)
public class CustomerManageListActivity
        extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> {

    @PresenterVariable
    private CustomerManageListPresenter mCustomerManageListPresenter;
    private CommonTabLayout mTabLayout_4;
    /**
     * Index 0 is the customer mode and index 1 the salesperson mode; onTabSelect reads the index,
     * not the text.
     */
    private String[] mTitles_2 = {"客户", "销售"};
    /**
     * Tab positions 0, 1 and 2 map to sort_type "1", "2" and "5" in initLeft's listener.
     */
    private String[] mTitles = {"订货金额", "订货频次", "订货时间"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Holds either "customer" or "saler"; it starts as "customer", matching the first segment tab.
     */
    private String ActionType = "customer";
    //默认订单金额（1金额 2频次 5时间）
    private String sort_type = "1";
    /**
     * Sort flips this between "0" and "1", and StoreManageAll receives it beside sort_type.
     */
    private String sort_type_sc = "0";
    /**
     * Stays null until the search dialog is first confirmed; an empty entry then sets it to "".
     */
    private String SearchText;
    /**
     * Checked rows, held as the same objects that are in list; the contains check in the checkbox
     * listener keeps out duplicates.
     */
    private List<SaleTraceData> selectlist = new ArrayList<>();

    @Override
    public void init() {
        initMenu("客户管理", "");
        aq.id(R.id.button1).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchOrder();
            }
        });
        // GroupText is replaced only when new_groups has at least one entry; otherwise it keeps
        // its existing value.
        GroupId = user.getGroup_id();
        if (user.getNew_groups() != null && user.getNew_groups().size() > 0) {
            GroupText = user.getNew_groups().get(0).getName();
        }
        aq.id(R.id.grouptext).text(GroupText);
        // With one group or none there is nothing to switch to, so the group label is hidden.
        if (user.getGroups().size() <= 1) {
            aq.id(R.id.grouptext).gone();
        }
        item_layout = R.layout.store_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL));
        // ActionType is still "customer" here, so the first load is the paged store query;
        // initLeft then builds the sort tabs.
        RunAction(page);
        initLeft();
        aq.id(R.id.allchoice).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeAll with the list itself as argument empties it, so the select-all result
                // never stacks on an earlier selection.
                selectlist.removeAll(selectlist);
                if (aq.id(R.id.allchoice).isChecked()) {
                    // Only rows already loaded into list are selected; pages loaded later come in
                    // unchecked.
                    selectlist.addAll(list);
                    for (SaleTraceData PlanData : list) {
                        PlanData.setChecked(true);
                    }
                } else {
                    for (SaleTraceData PlanData : list) {
                        PlanData.setChecked(false);
                    }
                }
                // Rebinding restores each checkbox from the row's flag, and that fires the row
                // listener, which skips rows already in selectlist.
                TbaseAdapter.notifyDataSetChanged();
            }
        });
        SegmentTabLayout tabLayout_2 = findViewById(R.id.tl_2);
        tabLayout_2.setTabData(mTitles_2);
        //左右切换
        tabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // ActionType is set before onRefresh so RunAction picks the matching query; the
                // salesperson list is loaded in one call, so pull-refresh and load-more are turned
                // off there.
                if (position == 0) {
                    initLeft();
                    ActionType = "customer";
                    mRecyclerView.setRefreshEnabled(true);
                    mRecyclerView.setLoadMoreEnabled(true);
                } else {
                    initRight();
                    ActionType = "saler";
                    mRecyclerView.setRefreshEnabled(false);
                    mRecyclerView.setLoadMoreEnabled(false);
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initAdapter(final BaseViewHolder holder, final int position) {
        // pd is captured by the checkbox listener below, so that listener always adds or removes
        // this row's object.
        final SaleTraceData pd = list.get(position);
        if (ActionType.equals("customer")) {
            aq.id(holder.getView(R.id.title)).text(pd.getName());
            if (TextUtils.isEmpty(pd.getSale_name())) {
                aq.id(holder.getView(R.id.content)).text(pd.getAddress());
            } else {
                aq.id(holder.getView(R.id.content)).text(pd.getGroup_name() + " "
                        + pd.getSale_name() + "\n"
                        + pd.getAddress());
            }
            //门店类型（0未选择 1街边 2市场）
            String type="";
            // Type codes "0", "1" and "2" give a prefix for the label; a null or other code leaves
            // the prefix empty.
            if (pd.getType()!=null){
                if (pd.getType().equals("0")){
                    type="未选";
                }else if (pd.getType().equals("1")){
                    type="街边";
                }else if (pd.getType().equals("2")){
                    type="市场";
                }
            }

            //订货频次 订货金额 订货最后时间
            if (sort_type.equals("2")) {
                // The right-hand value follows the active sort: "2" shows the order count, "5"
                // shows the last order date or a placeholder when it is empty, and anything else,
                // including the default "1", shows the amount.
                aq.id(holder.getView(R.id.createTime)).text("频次:" + pd.getOrder_count()).
                        textColor(Color.parseColor("#5095F4"));
            } else if (sort_type.equals("5")) {
                if (TextUtils.isEmpty(pd.getOrder_last())) {
                    aq.id(holder.getView(R.id.createTime)).text("没定过货").
                            textColor(Color.parseColor("#5095F4"));
                } else {
                    aq.id(holder.getView(R.id.createTime)).text(pd.getOrder_last()).
                            textColor(Color.parseColor("#5095F4"));
                }
            } else {
                aq.id(holder.getView(R.id.createTime)).text("金额:" + pd.getOrder_money()).
                        textColor(Color.parseColor("#5095F4"));
            }
            // weight_volume is reset first, so a recycled holder shows no earlier label when
            // nature is null.
            aq.id(holder.getView(R.id.weight_volume)).visible().text("");
            // Nature codes "1" to "4" each get their own label and colour; any other non-null code
            // hides the view, and a null code leaves it visible but blank.
            if (pd.getNature() != null) {
                if (pd.getNature().equals("1")) {
                    aq.id(holder.getView(R.id.weight_volume)).text(type + "公牛店 " + pd.getLevel()).
                            textColor(Color.parseColor("#ffc764"));
                } else if (pd.getNature().equals("2")) {
                    aq.id(holder.getView(R.id.weight_volume)).text(type + "小专业店 " + pd.getLevel()).
                            textColor(Color.parseColor("#6699ff"));
                } else if (pd.getNature().equals("3")) {
                    aq.id(holder.getView(R.id.weight_volume)).text(type + "大专业店 " + pd.getLevel()).
                            textColor(Color.parseColor("#ff7c57"));
                } else if (pd.getNature().equals("4")) {
                    aq.id(holder.getView(R.id.weight_volume)).text(type + "批发店 " + pd.getLevel()).
                            textColor(Color.parseColor("#51c8a3"));
                } else {
                    aq.id(holder.getView(R.id.weight_volume)).gone();
                }
            }
            aq.id(holder.getView(R.id.choice)).visible();
            CheckBox choice = ((CheckBox) holder.getView(R.id.choice));
            choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores the flag on the row itself, so the state survives scrolling and is
                    // read back by setChecked below.
                    list.get(position).setChecked(isChecked);
                    if (isChecked) {
                        if (!selectlist.contains(pd)) {
                            selectlist.add(pd);
                        }
                    } else {
                        selectlist.remove(pd);
                    }
                }
            });
            // The change listener is attached before the saved state is restored, so restoring a
            // checked row runs it, but pd is only added when selectlist lacks it. Recycled holders get a fresh
            // listener here, which replaces the one from the row they showed before.
            choice.setChecked(list.get(position).getChecked());
        } else {
            // Salesperson rows show the name and the sum, and they have no checkbox.
            aq.id(holder.getView(R.id.title)).text(pd.getTrue_name());
            aq.id(holder.getView(R.id.createTime)).text(pd.getSum()).textColor(Color.parseColor("#59d5ff"));
            if (pd.getLevel_str() != null && pd.getLevel_str().size() > 0) {
                String level = "";
                // Joins the levels with "/" and then cuts the trailing one, so ["A","B"] gives
                // "A/B/" and then "A/B"; the size check above makes sure at least one character is
                // there to cut.
                for (String level_strs : pd.getLevel_str()) {
                    level += level_strs + "/";
                }
                aq.id(holder.getView(R.id.content)).text(level.substring(0, level.length() - 1));
            } else {
                aq.id(holder.getView(R.id.content)).text("");
            }
            // Clears and hides the customer-only widgets a recycled holder may still show.
            aq.id(holder.getView(R.id.weight_volume)).text("");
            aq.id(holder.getView(R.id.choice)).gone();
        }
    }

    @Override
    protected void RunAction(int page) {
        // Only the customer query receives the page number and the search and sort values; the
        // salesperson query needs just the user and the group.
        if (ActionType.equals("customer")) {
            mCustomerManageListPresenter.StoreManageAll(user, GroupId, SearchText, sort_type, sort_type_sc, page);
        } else {
            mCustomerManageListPresenter.CustomerManageList(user, GroupId);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.customer_manage;
    }

    @Override
    protected void GroupRefresh() {
        // After the base step, the label is redrawn from GroupText and the list is reloaded for
        // the new group.
        super.GroupRefresh();
        aq.id(R.id.grouptext).text(GroupText);
        onRefresh();
    }

    private void initLeft() {
        aq.id(R.id.buttom_layout).visible();
        aq.id(R.id.sort_btn).visible();
        aq.id(R.id.tl_4).visible();
        // A fresh entity list on each call stops repeated switches back to the customer tab from
        // appending the titles again.
        mTabEntities = new ArrayList<>();
        mTabLayout_4 = findViewById(R.id.tl_4);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_4.setTabData(mTabEntities);
        // Each call replaces the listener, so only one sort handler is ever attached.
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    sort_type = "1";
                } else if (position == 1) {
                    sort_type = "2";
                } else if (position == 2) {
                    sort_type = "5";
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRight() {
        // Hides the bottom bar, the sort tabs and the sort button, which only act on customer
        // rows.
        aq.id(R.id.buttom_layout).gone();
        aq.id(R.id.tl_4).gone();
        aq.id(R.id.sort_btn).gone();
    }

    public void SearchOrder() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The dialog gets no parent when inflated, and setView below adds it with zero padding.
        final View layout = inflater.inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索客户");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setHint("客户姓名、店名、手机、ID号");
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                // An empty entry clears the filter and hides the search chip; any other text is
                // sent as the filter and shown on the chip.
                if (TextUtils.isEmpty(text)) {
                    SearchText = "";
                    aq.id(R.id.search_location).gone();
                } else {
                    SearchText = text;
                    aq.id(R.id.search_location).visible().text(SearchText);
                }
                // The list is reloaded with the new filter before the dialog is closed.
                onRefresh();
                alertDialog.cancel();
            }
        });
        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }

    public void GoSelectSale(View view) {
        if (selectlist.size() > 0) {
            // Builds ids with a trailing comma, so rows with smi 7 and 9 give "7,9,".
            String SmiIdList = "";
            for (SaleTraceData plan : selectlist) {
                SmiIdList += plan.getSmi() + ",";
            }
            Intent intent = new Intent(this, SetSaleUserListActivity.class);
            intent.putExtra("SmiIdList", SmiIdList);
            startActivity(intent);
        } else {
            // With nothing checked, a toast is shown instead of opening the next screen.
            Toast.makeText(this, "请勾选店铺", Toast.LENGTH_SHORT).show();
        }
    }

    public void Sort(View view) {
        // Toggles between "0" and "1" and reloads; any other value would leave the order unchanged
        // with no reload.
        if (sort_type_sc.equals("1")) {
            sort_type_sc = "0";
            onRefresh();
        } else if (sort_type_sc.equals("0")) {
            sort_type_sc = "1";
            onRefresh();
        }
    }

    public void MapChoice(View view) {
        Intent intent = new Intent(this, StoreLocationActivity.class);
        // The map screen gets the current group id, so it follows the group chosen here.
        intent.putExtra("GroupId", GroupId);
        startActivity(intent);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        // Customer rows pass the whole row object as an extra, so SaleTraceData must be storable
        // in an Intent; salesperson rows open the store list for that user id and name.
        if (ActionType.equals("customer")) {
            Intent intent = new Intent(this, TraceDetailActivity.class);
            intent.putExtra("SalerData", list.get(position));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, StoreManageListActivity.class);
            intent.putExtra("SaleUserId", list.get(position).getUser_id());
            intent.putExtra("SaleName", list.get(position).getTrue_name());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The reload replaces the rows, so selections tied to the old row objects are dropped.
        selectlist.clear();
    }
}
