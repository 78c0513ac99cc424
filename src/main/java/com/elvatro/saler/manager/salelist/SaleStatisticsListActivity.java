/*
 * Lists per-person sales statistics and opens a person's sales report when a row is tapped. The
 * list covers either a Bdm's own scope, when a non-empty "BdmId" extra arrives, or a whole group
 * through "GroupId". init reads the extras, fills the title, wires the history and sort buttons,
 * then loads the list. Three values shape every request: datetype, switched by SelectDM,
 * ordertype, set by the sort dialog, and the Bdm or group id. Each change to datetype or ordertype
 * is followed by onRefresh.
 */
package com.elvatro.saler.manager.salelist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.elvatro.saler.saleman.SalesReportActivity;
import com.elvatro.saler.utils.MyTool;

@CreatePresenter(presenter = SaleGroupListPresenter.class)
public class SaleStatisticsListActivity extends BaseMvpListActivity<CommonAdapter<Statistics>, Statistics> {

    @PresenterVariable
    private SaleGroupListPresenter mSaleGroupListPresenter;

    private String datetype = "1";
    /**
     * ordertype stays empty until the user picks a sort option, so the first requests send "".
     */
    private String ordertype = "";
    /**
     * BdmId is replaced in init by the intent extra and becomes null when the caller passes no
     * "BdmId".
     */
    private String BdmId = "";


    @Override
    protected int getContentView() {
        return R.layout.sale_statistics2;
    }

    @Override
    public void init() {
        GroupId = getIntent().getStringExtra("GroupId");
        // "GroupText" comes only from SaleBdmGroupListActivity rows; other callers leave it null,
        // and the title is then looked up from the user and GroupId.
        GroupText = getIntent().getStringExtra("GroupText");
        BdmId = getIntent().getStringExtra("BdmId");
        if (TextUtils.isEmpty(GroupText))
            GroupText = MyTool.GetGroupText(user, GroupId);
        aq.id(R.id.grouptext).text(GroupText);
        initMenu(GroupText, "");
        aq.id(R.id.button1)
                .text("历史战绩")
                .textColor(Color.parseColor("#FFFFFF"))
                .textSize(15)
                .visible()
                .clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The history screen gets all three values, including a possibly null
                        // BdmId, so it can show the same scope as this list.
                        Intent intent = new Intent(SaleStatisticsListActivity.this, RecordListActivity.class);
                        intent.putExtra("GroupId", GroupId);
                        intent.putExtra("BdmId", BdmId);
                        intent.putExtra("GroupText", GroupText);
                        startActivity(intent);
                    }
                });

        aq.id(R.id.sort).image(R.mipmap.sort_btn).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sort();
            }
        });

        item_layout = R.layout.statistics_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        mRecyclerView.setLoadMoreEnabled(false);
        // The first fetch runs after the list is built and before the group label check below.
        RunAction(1);
        if (TextUtils.isEmpty(user.getIs_bdm()) || user.getIs_bdm().equals("0")) {
            aq.id(R.id.grouptext).text(MyTool.GetGroupText(user, GroupId)).visible();
        } else {
            aq.id(R.id.grouptext).gone();
        }
    }

    /**
     * Shows a two-item sort menu. The first label maps to "2" and the second to "1", by matching
     * index, and the picked value is stored before the list is refreshed.
     */
    public void Sort() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
        final String[] ss = new String[]{"按销售额", "按下单数"};
        final String[] value = new String[]{"2", "1"};
        builder.setItems(ss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                ordertype = value[position];
                onRefresh();
            }
        });
        builder.show();
    }

    /**
     * After the base class handles a group change, the list is reloaded and both the label and the
     * menu title are redrawn from GroupText.
     */
    @Override
    protected void GroupRefresh() {
        super.GroupRefresh();
        onRefresh();
        aq.id(R.id.grouptext).text(GroupText);
        initMenu(GroupText, "");
    }

    /**
     * Switches datetype between "1" and "2" together with the button image, then refreshes. For
     * example, "2" goes back to "1" with statistics_btn2.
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
        // TextUtils.isEmpty treats a null BdmId as empty. So a screen opened from
        // SaleGroupListActivity, which passes no "BdmId", calls SaleStatisticsList with GroupId,
        // and one opened from a Bdm row calls the Bdm variant with that id.
        if (!TextUtils.isEmpty(BdmId)) {
            mSaleGroupListPresenter.SaleStatisticsListBdm(user, datetype, BdmId, ordertype);
        } else {
            mSaleGroupListPresenter.SaleStatisticsList(user, datetype, GroupId, ordertype);
        }
    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        Statistics statistics = list.get(position);
        // Rows are people: statistics1 holds the person's name, and statistics12, hidden on the
        // group screens, shows their group.
        aq.id(holder.getView(R.id.statistics1)).text(statistics.getTrue_name());
        aq.id(holder.getView(R.id.statistics12)).text(statistics.getGroup_name());
        aq.id(holder.getView(R.id.statistics2)).text(statistics.getCount());
        aq.id(holder.getView(R.id.statistics3)).text(MyTool.getWanText(statistics.getAvg_price()));
        aq.id(holder.getView(R.id.statistics4)).text(MyTool.getWanText(statistics.getTotal_money()));
        // statistics5 shows what MyTool.getNdtRate derives from the row's ndt and dt totals.
        aq.id(holder.getView(R.id.statistics5)).text(MyTool.getNdtRate(statistics.getTotal_money_ndt(), statistics.getTotal_money_dt()));
        aq.id(holder.getView(R.id.statistics6)).text(statistics.getSum_new_customer());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        // The report screen is keyed by the row's sale user id, and the name is passed along for
        // display.
        Intent intent = new Intent(this, SalesReportActivity.class);
        intent.putExtra("SaleName", list.get(position).getTrue_name());
        intent.putExtra("SaleUserId", list.get(position).getSale_user_id());
        startActivity(intent);
    }


}
