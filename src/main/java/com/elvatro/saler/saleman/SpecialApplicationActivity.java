/*
 * Lists special after-sales requests for a group, split by two tabs into pending and processed,
 * with a name search. The tab listener keeps status (sent in the request) and mstatus (passed to
 * the detail screen) in step. The search button copies the typed name into mEname, and both it and
 * the tab listener call the base class's onRefresh. RunAction sends user, page, status, name and
 * group to SpecialApplicationPresenter, and onResume refreshes again. Tapping a row opens
 * SpecialAfterSaleOrderInsterActivity with the request's id, status and name plus the screen's
 * type, mstatus and group.
 */
package com.elvatro.saler.saleman;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.aftersale.SpecialAfterSaleOrderInsterActivity;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SpecialAfterSaleOrderModel;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import java.util.ArrayList;

@CreatePresenter(presenter = {SpecialApplicationPresenter.class})
public class SpecialApplicationActivity extends BaseMvpListActivity<CommonAdapter<SpecialAfterSaleOrderModel>, SpecialAfterSaleOrderModel> {
    private CommonTabLayout mTabLayout_4;
    private SegmentTabLayout tabLayout_2;
    private SegmentTabLayout tabLayout_3;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // Tab order fixes the mapping: position 0 is status 0 and position 1 is status 1.
    private String[] mTitles = {"待处理", "已处理"};
    // Integer form of the selected tab, sent to the server.
    private int status = 0;
    // String copy of status, passed only to the detail screen.
    private String mstatus = "0";
    // Taken from the intent and only forwarded to the detail screen.
    private String type;
    private String mGroup_id;
    // Empty at first. The search button overwrites it with the raw text, and an empty box clears
    // the filter.
    private String mEname = "";

    @PresenterVariable
    SpecialApplicationPresenter mSpecialApplicationPresenter;

    @Override
    public void init() {
        initMenu("特殊售后申请", "");
        initbar();
        item_layout = R.layout.special_item;
        initListView(new LinearLayoutManager(mContext));
        type = getIntent().getStringExtra("type");
        // Group whose requests are listed; it comes from the launching screen and is sent with
        // each request.
        mGroup_id = getIntent().getStringExtra("group_id");

        aq.id(R.id.search_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Used exactly as typed, without trimming.
                String editText = ((EditText) findViewById(R.id.editText)).getText().toString();
                mEname = editText;
                onRefresh();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_special_application;
    }

    @Override
    protected void RunAction(int page) {
        // Passes the page given by the base class together with the current tab status, name
        // filter and group.
        mSpecialApplicationPresenter.SuccessShow(user, page, status, mEname, mGroup_id);
    }

    private void initbar() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both fields are set together so the request and the detail screen agree;
                // position 1 gives status 1 and mstatus "1".
                if (position == 0) {
                    status = 0;
                    mstatus = "0";
                } else if (position == 1) {
                    status = 1;
                    mstatus = "1";
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        final SpecialAfterSaleOrderModel item = list.get(position);
        // Status code to label and colour: "0" awaiting review, "-1" withdrawn, "-2" rejected, "1"
        // approved, "2" executed. Any other code sets nothing, so getStatus() must not be null or
        // the switch throws.
        switch (item.getStatus()) {
            case "0":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("待审核").textColor(getResources().getColor(R.color.sptextbg));
                break;
            case "-1":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("已撤回").textColor(getResources().getColor(R.color.sptextbg_unfinish));
                break;
            case "-2":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("已驳回").textColor(getResources().getColor(R.color.sptextbg_reset));
                break;
            case "1":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("已通过").textColor(getResources().getColor(R.color.sptextbg_finish));
                break;
            case "2":
                aq.id(holder.getItemView().findViewById(R.id.m_sp_status)).text("已执行").textColor(getResources().getColor(R.color.title_color));
                break;


        }

        // Striped rows: even positions (0, 2, 4…) get the tinted background and odd positions get
        // white.
        if (position % 2 == 0) {
            holder.getItemView().findViewById(R.id.m_sp_relayout).setBackgroundColor(getResources().getColor(R.color.sptextbg_layout_bg));
        } else {
            holder.getItemView().findViewById(R.id.m_sp_relayout).setBackgroundColor(getResources().getColor(R.color.white));
        }
        aq.id(holder.getItemView().findViewById(R.id.m_spe_name)).text(item.getTrue_name() + "的特殊售后申请");
        // The price string is shown as it arrives, after a currency sign.
        aq.id(holder.getItemView().findViewById(R.id.m_sp_price)).text("¥" + item.getShop_price());

        // Request type code to label: "1" return, "2" exchange, "3" gold-coin top-up. Other codes
        // leave the field as it was.
        switch (item.getType()) {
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

        aq.id(holder.getItemView().findViewById(R.id.m_sp_time)).text(item.getCreated_at());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int i) {
        // "msale" is always "1" from this screen. The row supplies status, id and true name, and
        // the screen supplies type, mstatus and group_id.
        startActivity(new Intent(mContext, SpecialAfterSaleOrderInsterActivity.class)
                .putExtra("status", list.get(i).getStatus())
                .putExtra("id", list.get(i).getId())
                .putExtra("type", type)
                .putExtra("mstatus", mstatus)
                .putExtra("msale", "1")
                .putExtra("mtrue_name", list.get(i).getTrue_name())
                .putExtra("group_id", mGroup_id));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload on resume, so changes made on the detail screen show up here.
        onRefresh();
    }
}
