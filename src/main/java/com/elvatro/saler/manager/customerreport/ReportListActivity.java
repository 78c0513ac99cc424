/*
 * Shows a paged list of customer report rows, where an integer report type from the launching
 * Intent picks the query that is sent. init copies the Intent extras into fields, builds the list
 * with load-more on, and asks for the first page. RunAction sends one of four presenter queries
 * for each page. initAdapter fills each row, and ItemClicked opens the trace detail screen for the
 * tapped row's customer. ReportType is read by both RunAction and initAdapter, so the query sent
 * and the figure shown in each row match.
 */
package com.elvatro.saler.manager.customerreport;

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
import com.elvatro.saler.model.CustomerReportItem;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.ReportListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;

@CreatePresenter(presenter = ReportListPresenter.class)
public class ReportListActivity extends BaseMvpListActivity<CommonAdapter<CustomerReportItem>, CustomerReportItem> {

    @PresenterVariable
    ReportListPresenter mReportListPresenter;

    private String title;
    /**
     * Query selector: 0 is the ABCD store type list, 1 sales amount, 2 sales frequency and 3 last
     * buy date. RunAction sends nothing for any other value, but initAdapter also formats rows for
     * 4.
     */
    private int ReportType;
    private String ABCDType;
    /**
     * Date1 and Date2 are only sent for types 1 and 2, ABCDType only for type 0, and Sort for
     * types 1 to 3. GroupId and Post go with every query.
     */
    private String Date1;
    private String Date2;
    private String GroupId;
    private String Sort;
    private String Post;

    @Override
    public void init() {
        title = getIntent().getStringExtra("title");
        initMenu(title, "");
        // If the launcher passes no "ReportType" extra, the default of 0 selects the store type
        // query.
        ReportType = getIntent().getIntExtra("ReportType", 0);
        ABCDType = getIntent().getStringExtra("abcdType");
        Date1 = getIntent().getStringExtra("date1");
        Date2 = getIntent().getStringExtra("date2");
        GroupId = getIntent().getStringExtra("groupId");
        Sort = getIntent().getStringExtra("sort");
        Post = getIntent().getStringExtra("post");
        item_layout = R.layout.product_small_item;
        initListView(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        mRecyclerView.setLoadMoreEnabled(true);
        // The first request uses the inherited page value. Later pages come through RunAction when
        // load-more fires.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        if (ReportType == 0) {
            mReportListPresenter.StoreTypeList(user, ABCDType, GroupId, Post, page);
        } else if (ReportType == 1) {
            mReportListPresenter.SalesAmountList(user, Date1, Date2, GroupId, Sort, Post, page);
        } else if (ReportType == 2) {
            mReportListPresenter.SalesFrequencyList(user, Date1, Date2, GroupId, Sort, Post, page);
        } else if (ReportType == 3) {
            mReportListPresenter.StoreBuyDateList(user, GroupId, Sort, Post, page);
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        CustomerReportItem item = list.get(position);
        aq.id(holder.getView(R.id.name)).text(item.getName());
        // Type code to location label: "0", "1" and "2" give a prefix for the nature text, and any
        // other code leaves the prefix empty.
        String type = "";
        if (item.getType().equals("0")) {
            type = "未选";
        } else if (item.getType().equals("1")) {
            type = "街边";
        } else if (item.getType().equals("2")) {
            type = "市场";
        }
        // The label view is made visible on every bind because a recycled row may have been hidden
        // by the else branch below. Natures "1" to "4" each get their own text and colour, and any
        // other nature hides the label.
        aq.id(holder.getView(R.id.money)).visible();
        if (item.getNature().equals("1")) {
            aq.id(holder.getView(R.id.money)).text(type + "公牛店").textColor(Color.parseColor("#ffc764"));
        } else if (item.getNature().equals("2")) {
            aq.id(holder.getView(R.id.money)).text(type + "小型专业店").textColor(Color.parseColor("#6699ff"));
        } else if (item.getNature().equals("3")) {
            aq.id(holder.getView(R.id.money)).text(type + "大型专业店").textColor(Color.parseColor("#ff7c57"));
        } else if (item.getNature().equals("4")) {
            aq.id(holder.getView(R.id.money)).text(type + "批发店").textColor(Color.parseColor("#51c8a3"));
        } else {
            aq.id(holder.getView(R.id.money)).invisible();
        }
        aq.id(holder.getView(R.id.money)).textSize(14);
        // The third field follows the query: the level plus a grade suffix for 0 and 4, the order
        // money for 1, the order count for 2, and the raw last-order text for 3.
        if (ReportType == 0) {
            aq.id(holder.getView(R.id.amout)).text(item.getLevel() + "级");
        } else if (ReportType == 1) {
            aq.id(holder.getView(R.id.amout)).text("销售额:" + item.getOrder_money());
        } else if (ReportType == 2) {
            aq.id(holder.getView(R.id.amout)).text("订货频次:" + item.getOrder_count());
        } else if (ReportType == 3) {
            aq.id(holder.getView(R.id.amout)).text(item.getOrder_last());
        } else if (ReportType == 4) {
            aq.id(holder.getView(R.id.amout)).text(item.getLevel() + "级");
        }
        aq.id(holder.getView(R.id.product_code)).text("销售:" + item.getTrue_name()).textSize(14);
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
        CustomerReportItem item = list.get(position);
        // The detail screen gets a SaleTraceData with only the row's smi id set, passed under the
        // "SalerData" extra.
        SaleTraceData data = new SaleTraceData();
        data.setSmi(item.getSmi_id());
        Intent intent = new Intent(this, TraceDetailActivity.class);
        intent.putExtra("SalerData", data);
        startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.listview;
    }
}
