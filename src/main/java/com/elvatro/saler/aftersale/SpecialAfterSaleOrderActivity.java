/*
 * Shows a paged list of the logged-in user's special after-sale applications and opens the detail
 * screen when a row is tapped. The base list activity calls RunAction with a page number to load
 * data, and initAdapter draws each row from the inherited list. onResume calls onRefresh, so the
 * list reloads each time the screen returns to the foreground, including after the detail screen
 * closes. The "type" extra received at start is only stored and forwarded unchanged to the detail
 * screen.
 */
package com.elvatro.saler.aftersale;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SpecialAfterSaleOrderModel;
import com.elvatro.saler.mvp.presenter.SpecialAfterSaleOrderPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = {SpecialAfterSaleOrderPresenter.class})
public class SpecialAfterSaleOrderActivity extends BaseMvpListActivity<CommonAdapter<SpecialAfterSaleOrderModel>, SpecialAfterSaleOrderModel> {
    @PresenterVariable
    private SpecialAfterSaleOrderPresenter mSpecialAfterSaleOrderPresenter;
    private CommonTabLayout mTabLayout_4;
    private String type;
    private SpecialAfterSaleOrderModel model;

    @Override
    protected int getContentView() {
        return R.layout.activity_special_after_sale_order;
    }

    @Override
    protected void RunAction(int page) {
        // Asks the presenter for the requested page of the current user's applications; this
        // activity does not track paging itself.
        mSpecialAfterSaleOrderPresenter.SuccessShow(user, page);
    }

    @Override
    public void init() {
        initMenu("特殊售后单", "");
        // Assigned before initListView so the row layout is already set when the list is built.
        item_layout = R.layout.special_item;
        initListView(new LinearLayoutManager(mContext));

        // Kept only so ItemClicked can pass it on; getStringExtra returns null if the caller sent
        // no "type".
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        SpecialAfterSaleOrderModel model = list.get(position);
        // A status outside these five codes leaves the status label as it was.
        switch (model.getStatus()) {
            //待审核：0 已通过：1 已执行：2 已撤回：-1 已驳回：-2
            case "1":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("已通过").textColor(getResources().getColor(R.color.sptextbg_finish));
                break;
            case "0":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("待审核").textColor(getResources().getColor(R.color.sptextbg));
                break;
            case "-1":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("已撤回").textColor(getResources().getColor(R.color.sptextbg_unfinish));
                break;
            case "-2":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("已驳回").textColor(getResources().getColor(R.color.sptextbg_reset));
                break;
            case "2":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("已执行").textColor(getResources().getColor(R.color.title_color));
                break;
        }

        // Alternates row backgrounds: positions 0, 2, 4 get the shaded colour and 1, 3, 5 get
        // white. Both branches set a colour because row views are reused.
        if (position % 2 == 0) {
            holder.getItemView().findViewById(R.id.m_sp_relayout).setBackgroundColor(getResources().getColor(R.color.sptextbg_layout_bg));
        } else {
            holder.getItemView().findViewById(R.id.m_sp_relayout).setBackgroundColor(getResources().getColor(R.color.white));
        }

        // The title uses the logged-in user's name rather than any field of the row.
        aq.id(holder.getItemView().findViewById(R.id.m_spe_name)).text(user.getMname_true() + "的特殊售后申请");
        aq.id(holder.getItemView().findViewById(R.id.m_sp_price)).text("¥" + model.getShop_price());
        // Types "1", "2" and "3" map to return, exchange and coin top-up; any other value leaves
        // the text unchanged.
        switch (model.getType()) {
            case "1":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_mdata)).text("退货");
                break;
            case "2":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_mdata)).text("换货");
                break;
            case "3":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_mdata)).text("补金币");
                break;
        }
        aq.id(holder.getItemView().findViewById(R.id.m_sp_time)).text(model.getCreated_at());
    }

    // mstatus is always "0" from here, which is the value the detail screen checks for a pending
    // order before showing its action buttons.
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        //通过点击position判断状态传递过去
        startActivity(new Intent(mContext, SpecialAfterSaleOrderInsterActivity.class).putExtra("status", list.get(position).getStatus()).
                putExtra("id", list.get(position).getId()).putExtra("type", type).putExtra("mstatus", "0"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the start on every resume, so a withdrawal or review done on the detail
        // screen shows up in the list.
        onRefresh();
    }

    // Only makes the empty-list placeholder visible; nothing here hides it again.
    public void ShowError() {
        aq.id(R.id.m_list_no).visible();
    }
}
