/*
 * Shows one level of per-group sales statistics for the group whose id arrives as the "GroupId"
 * extra, fetched through SaleGroupListPresenter's Bdm request. init reads the id, sets the title,
 * wires the two header buttons and the list, then makes the first request. SelectDM switches
 * datetype between "1" and "2" and refreshes the list. Tapping a row opens
 * SaleStatisticsListActivity with that row's group id as "BdmId", so that screen uses its Bdm
 * request for just that row.
 */
package com.elvatro.saler.manager.salelist;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.Statistics;
import com.elvatro.saler.mvp.presenter.SaleGroupListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

@CreatePresenter(presenter = SaleGroupListPresenter.class)
public class SaleBdmGroupListActivity extends BaseMvpListActivity<CommonAdapter<Statistics>, Statistics> {

    @PresenterVariable
    private SaleGroupListPresenter mSaleGroupListPresenter;

    /**
     * datetype is sent to the presenter unchanged and only ever holds "1" or "2". GroupId stays
     * null when the intent has no "GroupId" extra.
     */
    private String GroupText, datetype = "1", GroupId;

    @Override
    protected int getContentView() {
        return R.layout.sale_statistics;
    }

    @Override
    public void init() {
        GroupId = getIntent().getStringExtra("GroupId");
        // The title text comes from the user and the group id, not from an extra, so this screen
        // needs only "GroupId" to start.
        GroupText = MyTool.GetGroupText(user, GroupId);
        initMenu(GroupText, "");
        aq.id(R.id.button1)
                .text("历史战绩")
                .textSize(15)
                .visible()
                .clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SaleBdmGroupListActivity.this, RecordListActivity.class);
                        intent.putExtra("GroupId", GroupId);
                        startActivity(intent);
                    }
                });

        // This button opens the person-level list for the whole current group. It passes no BdmId,
        // so that screen falls back to its GroupId request.
        aq.id(R.id.salerpath)
                .clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SaleBdmGroupListActivity.this, SaleStatisticsListActivity.class);
                        intent.putExtra("GroupId", GroupId);
                        startActivity(intent);
                    }
                });
        item_layout = R.layout.statistics_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Load-more is turned off, so rows come only from the requests this class starts.
        mRecyclerView.setLoadMoreEnabled(false);
        // The first fetch runs only after the list view exists, so the results have somewhere to
        // go.
        RunAction(1);
    }

    /**
     * Changes the button image and datetype together so the picture always matches the value sent.
     * For example, "1" becomes "2" and statistics_btn3 is shown. The value changes before
     * onRefresh, so anything onRefresh starts reads the new one.
     */
    public void SelectDM(View v) {
        if (datetype.equals("1")) {
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn3);
            datetype = "2";
        } else {
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn2);
            datetype = "1";
        }
        onRefresh();
    }

    @Override
    protected void RunAction(int action) {
        // Each request sends the current datetype with this screen's GroupId and uses the Bdm
        // variant of the group list call.
        mSaleGroupListPresenter.SaleGroupListBdm(user, datetype, GroupId);
    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        Statistics statistics = list.get(position);
        aq.id(holder.getView(R.id.statistics1)).text(statistics.getGroup_name());
        // Rows here are groups, so the second name slot that the person list fills is hidden.
        aq.id(holder.getView(R.id.statistics12)).gone();
        aq.id(holder.getView(R.id.statistics2)).text(statistics.getCount());
        aq.id(holder.getView(R.id.statistics3)).text(MyTool.getWanText(statistics.getAvg_price()));
        aq.id(holder.getView(R.id.statistics4)).text(MyTool.getWanText(statistics.getTotal_money()));
        // statistics5 shows the value that MyTool.getNdtRate derives from the row's ndt and dt
        // money totals.
        aq.id(holder.getView(R.id.statistics5)).text(MyTool.getNdtRate(statistics.getTotal_money_ndt(), statistics.getTotal_money_dt()));
        aq.id(holder.getView(R.id.statistics6)).text(statistics.getSum_new_customer());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, SaleStatisticsListActivity.class);
        // The row's group id travels as "BdmId" and the parent GroupId goes with it. The row name
        // becomes "GroupText", so the next screen can skip looking the title up.
        intent.putExtra("BdmId", list.get(position).getGroup_id());
        intent.putExtra("GroupId", GroupId);
        intent.putExtra("GroupText", list.get(position).getGroup_name());
        startActivity(intent);
    }


}
