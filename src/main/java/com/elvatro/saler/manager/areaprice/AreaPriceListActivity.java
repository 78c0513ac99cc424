/*
 * Lists the area-price applications for the store id in the "SmiId" extra, one page at a time,
 * through AreaPriceListPresenter. Each row's flag decides whether it shows a cancel button, a
 * re-add button or a coloured status text. Those buttons send cancel or recreate requests for the
 * row's id. GetCancelRuleProduct shows a message and reloads the list. The list also reloads on
 * every resume, and ShowAddView and HideAddView swap the list for an empty-state layout and back.
 */
package com.elvatro.saler.manager.areaprice;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.AreaPrice;
import com.elvatro.saler.mvp.contract.AreaPriceListView;
import com.elvatro.saler.mvp.presenter.AreaPriceListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = AreaPriceListPresenter.class)
public class AreaPriceListActivity extends BaseMvpListActivity<CommonAdapter<AreaPrice>, AreaPrice> implements AreaPriceListView {

    @PresenterVariable
    private AreaPriceListPresenter areaPriceListPresenter;

    /**
     * Read from the intent in init, then sent with every page request and passed on to the create
     * screen.
     */
    private String smiId;

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        // Guards the row setup against an empty list; the click listeners below are attached
        // either way.
        if (list != null && list.size() > 0){
            AreaPrice item = list.get(position);

            // Flags "0" and "9" show only the cancel button, and "-2" shows only the re-add
            // button. "1" shows green status text, "2" and "3" show grey text, and any other flag
            // falls to the last branch's grey cancelled text. Every branch sets all three views
            // because rows are recycled, so a view left alone would keep the state of an earlier
            // item.
            if (item.getFlag().equals("0")){
                aq.id(holder.getView(R.id.rule_cancel_btn)).visible();
                aq.id(holder.getView(R.id.rule_readd_btn)).gone();
                aq.id(holder.getView(R.id.rule_text)).gone();
            } else if(item.getFlag().equals("1")){
                aq.id(holder.getView(R.id.rule_cancel_btn)).gone();
                aq.id(holder.getView(R.id.rule_readd_btn)).gone();
                aq.id(holder.getView(R.id.rule_text)).visible().text("审核通过")
                        .textColor(Color.parseColor("#00dc50"));
            }else if(item.getFlag().equals("2")) {
                aq.id(holder.getView(R.id.rule_cancel_btn)).gone();
                aq.id(holder.getView(R.id.rule_readd_btn)).gone();
                aq.id(holder.getView(R.id.rule_text)).visible().text("取消中")
                        .textColor(Color.parseColor("#808080"));
            }else if(item.getFlag().equals("3")) {
                aq.id(holder.getView(R.id.rule_cancel_btn)).gone();
                aq.id(holder.getView(R.id.rule_readd_btn)).gone();
                aq.id(holder.getView(R.id.rule_text)).visible().text("待管家审核")
                        .textColor(Color.parseColor("#808080"));
            }
            else if(item.getFlag().equals("9")) {
                aq.id(holder.getView(R.id.rule_cancel_btn)).visible();
                aq.id(holder.getView(R.id.rule_readd_btn)).gone();
                aq.id(holder.getView(R.id.rule_text)).gone();
            } else if(item.getFlag().equals("-2")) {
                aq.id(holder.getView(R.id.rule_cancel_btn)).gone();
                aq.id(holder.getView(R.id.rule_readd_btn)).visible();
                aq.id(holder.getView(R.id.rule_text)).gone();
            }
            else {
                aq.id(holder.getView(R.id.rule_cancel_btn)).gone();
                aq.id(holder.getView(R.id.rule_readd_btn)).gone();
                aq.id(holder.getView(R.id.rule_text)).visible().text("已取消")
                        .textColor(Color.parseColor("#808080"));
            }

            // The brand, category and rejection blocks hide when their text is empty, again so
            // that recycled rows drop old values.
            if(!TextUtils.isEmpty(item.getBrand_str())) {
                aq.id(holder.getView(R.id.rule_brand_layout)).visible();
                aq.id(holder.getView(R.id.rule_brand)).text(item.getBrand_str());
            }else {
                aq.id(holder.getView(R.id.rule_brand_layout)).gone();
            }
            if(!TextUtils.isEmpty(item.getCategory_str())) {
                aq.id(holder.getView(R.id.rule_category_layout)).visible();
                aq.id(holder.getView(R.id.rule_category)).text(item.getCategory_str());
            }else {
                aq.id(holder.getView(R.id.rule_category_layout)).gone();
            }
            if(!TextUtils.isEmpty(item.getReject_reson())) {
                aq.id(holder.getView(R.id.reject_reson)).visible().text(item.getReject_reson());
            }else {
                aq.id(holder.getView(R.id.reject_reson)).gone();
            }

        }
        // The listener captures this bind's position and reads list only when tapped, so it uses
        // whatever item sits there at that moment.
        holder.getView(R.id.rule_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPriceListPresenter.CancelAreaProduct(user,list.get(position).getId());
            }
        });

        holder.getView(R.id.rule_readd_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPriceListPresenter.RecreateAreaProduct(user,list.get(position).getId());
            }
        });
    }

    @Override
    public void init() {
        initMenu("控区控价申请","");
        // The header button opens the create screen; it reads smiId when tapped, so setting the
        // field a few lines later is in time.
        aq.id(R.id.button1).visible().image(R.mipmap.add_white_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AreaPriceListActivity.this, CreateAreaPriceActivity.class);
                intent.putExtra("SmiId",smiId);
                startActivity(intent);
            }
        });
        smiId = getIntent().getStringExtra("SmiId");
        item_layout = R.layout.ruleproduct_item;
        initListView(new LinearLayoutManager(this));

        // Draws dividers between rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));

        // Starts with the list visible and the empty state hidden until a load result says
        // otherwise.
        aq.id(R.id.listview_layout).visible();
        aq.id(R.id.add_layout).gone();
        aq.id(R.id.add_layout_text).text("还未添加任何控区控价商品");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init does not load anything itself, so this reload makes the first fetch and also
        // refreshes the list after returning from the create screen.
        onRefresh();
    }

    @Override
    protected void RunAction(int page) {
        areaPriceListPresenter.AreaPriceList(user,smiId,page);
    }

    /**
     * Opens the create screen for the same store, just as the header button does.
     */
    public void AddRuleProduct(View v){
        Intent intent = new Intent(this, CreateAreaPriceActivity.class);
        intent.putExtra("SmiId",smiId);
        startActivity(intent);
    }

    @Override
    public void GetCancelRuleProduct(String msg) {
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
        // Reloads from the first page so the row shows its new flag.
        onRefresh();
    }

    @Override
    public void ShowAddView() {
        // Only an empty first page switches to the empty state; an empty later page leaves the
        // rows already loaded on screen.
        if (page == 1){
            aq.id(R.id.listview_layout).gone();
            aq.id(R.id.add_layout).visible();
        }
    }

    @Override
    public void HideAddView() {
        aq.id(R.id.listview_layout).visible();
        aq.id(R.id.add_layout).gone();
        // Resets the empty-state text as init does, so it reads the same the next time it is
        // shown.
        aq.id(R.id.add_layout_text).text("还未添加任何控区控价商品");
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int category_id) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_area_price_list;
    }

}
