/*
 * Shows per-group sales statistics for the group passed in the "GroupId" extra, and lets the user
 * drill down through the group tree. init sets the title and header buttons, builds the list
 * without load-more and makes the first request. SelectDM switches datetype between "1" and "2"
 * before each refresh. ItemClicked reads two flags on the tapped row to choose the next screen:
 * another instance of this activity for a deeper group, the Bdm group list, or the person-level
 * statistics list. Each choice passes the row's group id as "GroupId".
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
public class SaleGroupListActivity extends BaseMvpListActivity<CommonAdapter<Statistics>, Statistics> {

    @PresenterVariable
    private SaleGroupListPresenter mSaleGroupListPresenter;

    /**
     * datetype starts at "1" and is only ever "1" or "2". GroupText holds the title derived from
     * the user and GroupId.
     */
    private String GroupText, datetype = "1", GroupId;

    @Override
    protected int getContentView() {
        return R.layout.sale_statistics;
    }

    @Override
    public void init() {
        GroupId = getIntent().getStringExtra("GroupId");
        // The title is looked up from the logged-in user and the group id rather than passed in,
        // so callers only need to supply "GroupId".
        GroupText = MyTool.GetGroupText(user, GroupId);
        initMenu(GroupText, "");
        aq.id(R.id.button1)
                .text("历史战绩")
                .textSize(15)
                .visible()
                .clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SaleGroupListActivity.this, RecordListActivity.class);
                        intent.putExtra("GroupId", GroupId);
                        startActivity(intent);
                    }
                });

        // This button opens the person list for the current group without a BdmId, so that screen
        // takes its GroupId branch.
        aq.id(R.id.salerpath)
                .clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SaleGroupListActivity.this, SaleStatisticsListActivity.class);
                        intent.putExtra("GroupId", GroupId);
                        startActivity(intent);
                    }
                });
        item_layout = R.layout.statistics_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Load-more is disabled, so rows come only from the requests this class starts.
        mRecyclerView.setLoadMoreEnabled(false);
        RunAction(1);
    }

    /**
     * Flips datetype and the matching button image in one step, then refreshes. Starting from "1",
     * one tap gives "2" with statistics_btn3, and a second tap goes back to "1" with
     * statistics_btn2.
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
        // Unlike SaleBdmGroupListActivity, this calls the plain group list request, sending the
        // current datetype and GroupId.
        mSaleGroupListPresenter.SaleGroupList(user, datetype, GroupId);
    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        Statistics statistics = list.get(position);
        aq.id(holder.getView(R.id.statistics1)).text(statistics.getGroup_name());
        // Rows are groups, so the second name slot used by the person list is hidden.
        aq.id(holder.getView(R.id.statistics12)).gone();
        aq.id(holder.getView(R.id.statistics2)).text(statistics.getCount());
        aq.id(holder.getView(R.id.statistics3)).text(MyTool.getWanText(statistics.getAvg_price()));
        aq.id(holder.getView(R.id.statistics4)).text(MyTool.getWanText(statistics.getTotal_money()));
        // statistics5 shows the value that MyTool.getNdtRate computes from the row's ndt and dt
        // totals.
        aq.id(holder.getView(R.id.statistics5)).text(MyTool.getNdtRate(statistics.getTotal_money_ndt(), statistics.getTotal_money_dt()));
        aq.id(holder.getView(R.id.statistics6)).text(statistics.getSum_new_customer());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent;
        // When is_click is "0", the row is not opened as another group level. is_bdm then picks
        // the target: any value other than "0" opens the Bdm group list, and "0" opens the person
        // list. For example, is_click "0" with is_bdm "1" goes to SaleBdmGroupListActivity.
        if (list.get(position).getIs_click().equals("0")) {
            if (!list.get(position).getIs_bdm().equals("0")) {
                intent = new Intent(this, SaleBdmGroupListActivity.class);
                intent.putExtra("GroupId", list.get(position).getGroup_id());
            } else {
                intent = new Intent(this, SaleStatisticsListActivity.class);
                intent.putExtra("GroupId", list.get(position).getGroup_id());
            }
        } else {
            // Any other is_click value opens this same activity one level deeper, with the row's
            // group id as the new root.
            intent = new Intent(this, SaleGroupListActivity.class);
            intent.putExtra("GroupId", list.get(position).getGroup_id());
        }

        // Every branch sets only "GroupId", so each target works out its own title from that id.
        startActivity(intent);
    }


}
