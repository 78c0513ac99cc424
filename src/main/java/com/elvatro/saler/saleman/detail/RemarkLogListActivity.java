/*
 * Shows the operation log of one record, whose id comes from the "SmiId" intent extra, as a single
 * non-paged list. init sets up the inherited RecyclerView and then calls RunAction once, which
 * asks the presenter for the whole log using the current user and that id. initAdapter then binds
 * each entry of the inherited list to the four text views of its row.
 */
package com.elvatro.saler.saleman.detail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.Remarklog;
import com.elvatro.saler.mvp.presenter.RemarkLogListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = {
        RemarkLogListPresenter.class})
public class RemarkLogListActivity extends BaseMvpListActivity<CommonAdapter<Remarklog>,Remarklog> {

    private String smiId;
    @PresenterVariable
    private RemarkLogListPresenter remarkLogListPresenter;

    @Override
    public void init() {
        initMenu("操作日志", "");
        // Read before RunAction below, because the request sends this id.
        smiId = getIntent().getStringExtra("SmiId");
        item_layout = R.layout.remarklog_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Load-more is off because RunAction ignores the page number, so one request returns the
        // full log.
        mRecyclerView.setLoadMoreEnabled(false);
        this.RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // The page argument is unused; the request depends only on user and smiId.
        remarkLogListPresenter.RemarkLogList(user,smiId);
    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position)
    {
        // Rows are bound only when the list has entries; position is expected to be within the
        // list size.
        if (list != null && list.size() > 0) {
            Remarklog remarklog=list.get(position);
            aq.id(holder.getView(R.id.text1)).text(remarklog.getContent());
            aq.id(holder.getView(R.id.text2)).text(remarklog.getRemark());
            aq.id(holder.getView(R.id.create_time)).text(remarklog.getCreated());
            aq.id(holder.getView(R.id.true_name)).text(remarklog.getMname_true());
        }
    }



    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder viewHolder, int position) {

    }



    @Override
    protected int getContentView() {
        return R.layout.activity_remark_log_list;
    }



}
