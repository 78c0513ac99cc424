/*
 * Lists customer stores for the GroupId, SaleUserId and BdmId extras, one page at a time: either
 * the list of stores with no check-in or the list with invalid check-ins, as chosen by the
 * StoreType extra. init reads the extras, sets the title, row layout and divider, and loads the
 * first page. RunAction picks the presenter request for each page, initAdapter fills each row from
 * the inherited list, and tapping a row opens TraceDetailActivity for that store.
 */
package com.elvatro.saler.manager.qiandao;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.UnCheckStore;
import com.elvatro.saler.mvp.presenter.UnCheckStoreListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;

@CreatePresenter(presenter = UnCheckStoreListPresenter.class)
public class UnCheckStoreListActivity extends BaseMvpListActivity<CommonAdapter<UnCheckStore>, UnCheckStore> {
    @PresenterVariable
    private UnCheckStoreListPresenter mUnCheckStoreListPresenter;
    private String GroupId;
    private String SaleUserId;
    private String BdmId;
    /**
     * Read once in init; it decides both the screen title and which request RunAction sends for
     * every page.
     */
    private boolean StoreType;

    @Override
    public void init() {
        GroupId = getIntent().getStringExtra("GroupId");
        SaleUserId = getIntent().getStringExtra("SaleUserId");
        BdmId = getIntent().getStringExtra("BdmId");
        // When the extra is absent the default is true, so the screen falls back to the
        // no-check-in list.
        StoreType = getIntent().getBooleanExtra("StoreType", true);//true 为未签到false为无效签到
        if (StoreType) {
            initMenu("未签到客户列表", "");
        } else {
            initMenu("无效签到客户列表", "");
        }
        item_layout = R.layout.un_check_store_item;
        initListView(new LinearLayoutManager(this));
        //分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Loads the first page using the inherited page value.
        RunAction(page);
    }


    @Override
    protected void RunAction(int page) {
        // Both requests take the same three filter ids and the page number; only StoreType decides
        // which one is sent.
        if (StoreType) {
            mUnCheckStoreListPresenter.UnCheckStoreListList(user, GroupId, SaleUserId, BdmId, page);
        } else {
            mUnCheckStoreListPresenter.UnInvalidCheckStoreListList(user, GroupId, SaleUserId, BdmId, page);
        }

    }

    @Override
    protected void initAdapter(BaseViewHolder myholder, int position) {
        //数据初始化
        UnCheckStore item = list.get(position);
        // Even positions are white and odd positions are #F8F8F8, so row 0 is white and row 1 is
        // grey. Both branches set a background because RecyclerView reuses holders, and a reused
        // holder would otherwise keep the previous row's color.
        if (position % 2 == 0) {
            aq.id(myholder.getView(R.id.ll_content)).background(R.color.white);
        } else {
            aq.id(myholder.getView(R.id.ll_content)).backgroundColor(Color.parseColor("#F8F8F8"));
        }
        aq.id(myholder.getView(R.id.tv_name)).text(item.getName());
        // The sale group name and the consignee share one text view, separated by six spaces.
        aq.id(myholder.getView(R.id.group_name)).text(item.getSale_group_name() + "      " + item.getConsignee());
        aq.id(myholder.getView(R.id.tv_address)).text(item.getAddress());
        aq.id(myholder.getView(R.id.tv_lasttime)).text("最后下单时间:" + item.getOrder_last());
        // Nature codes 1–4 pick the badge style and label prefix, with the level appended. Any
        // other code clears the badge.
        if ("1".equals(item.getNature())) {    //大公牛店
            aq.id(myholder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_yellow);
            aq.id(myholder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFFB825"));
            aq.id(myholder.getView(R.id.tv_nature)).text("大公牛店" + item.getLevel());
        } else if ("2".equals(item.getNature())) {
            aq.id(myholder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_blue_2);
            aq.id(myholder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF16A3FE"));
            aq.id(myholder.getView(R.id.tv_nature)).text("小型专业店" + item.getLevel());
        } else if ("3".equals(item.getNature())) {
            aq.id(myholder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_orange);
            aq.id(myholder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFF6C38"));
            aq.id(myholder.getView(R.id.tv_nature)).text("大型专业店" + item.getLevel());
        } else if ("4".equals(item.getNature())) {
            aq.id(myholder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_green);
            aq.id(myholder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF58C741"));
            aq.id(myholder.getView(R.id.tv_nature)).text("批发型店" + item.getLevel());
        } else {
            aq.id(myholder.getView(R.id.tv_nature)).background(0);
            aq.id(myholder.getView(R.id.tv_nature)).text("");
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(UnCheckStoreListActivity.this, TraceDetailActivity.class);
        //客户的详情界面
        UnCheckStore item = list.get(position);
        // Only smi is set, to the store's id; every other field of the SaleTraceData stays at its
        // default.
        SaleTraceData mSalerData = new SaleTraceData();
        mSalerData.setSmi(item.getId());
        // The detail screen receives the object under the "SalerData" key.
        intent.putExtra("SalerData", mSalerData);
        startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_uncheckstore_list;
    }
}
