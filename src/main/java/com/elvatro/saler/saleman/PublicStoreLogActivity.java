/*
 * Shows a paged log of store actions, either for one store when an SmiId extra is passed or for
 * all stores otherwise. init reads the extra, sets up the list and loads the current page through
 * RunAction. RunAction picks which presenter query to run, initAdapter binds each row from list,
 * and ItemClicked opens TraceDetailActivity for the tapped row's smi id. SmiId is read by both the
 * header button and RunAction, so it must be set before the first load.
 */
package com.elvatro.saler.saleman;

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
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.StoreLog;
import com.elvatro.saler.mvp.presenter.PublicStoreLogPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.RemarkLogListActivity;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;

@CreatePresenter(presenter = {PublicStoreLogPresenter.class})
public class PublicStoreLogActivity extends BaseMvpListActivity<CommonAdapter<StoreLog>, StoreLog> {

    @PresenterVariable
    private PublicStoreLogPresenter mPublicStoreLogPresenter;
    private String SmiId;

    @Override
    public void init() {
        initMenu("公私海操作历史", "");
        // SmiId must be read before RunAction below, because RunAction uses it to choose the
        // query; a missing extra leaves it null, which counts as empty.
        SmiId = getIntent().getStringExtra("SmiId");
        // The button to the remark log only appears for a single store, since it forwards this
        // same SmiId.
        if (!TextUtils.isEmpty(SmiId))
            aq.id(R.id.button1).text("操作日志").visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PublicStoreLogActivity.this, RemarkLogListActivity.class);
                    intent.putExtra("SmiId", SmiId);
                    startActivity(intent);
                }
            });
        item_layout = R.layout.item_publicstore_log;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));//设置分割线
        // Loads the first page using the page value held by the base class.
        RunAction(page);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publicstore_log;
    }

    @Override
    protected void RunAction(int page) {
        // An empty or null SmiId falls back to the unfiltered log for the user.
        if (!TextUtils.isEmpty(SmiId)) {
            mPublicStoreLogPresenter.PublicStoreLogbySmiId(user, SmiId, page);
        } else {
            mPublicStoreLogPresenter.PublicStoreLog(user, page);
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        StoreLog streamBean = list.get(position);
        // Odd positions get #F8F8F8 and even ones #FFFFFF, so rows alternate; for example,
        // position 3 is shaded and position 4 is white.
        if (position % 2 == 1) {
            aq.id(holder.getView(R.id.relativeLayout)).backgroundColor(Color.parseColor("#F8F8F8"));
        } else {
            aq.id(holder.getView(R.id.relativeLayout)).backgroundColor(Color.parseColor("#FFFFFF"));
        }
        aq.id(holder.getView(R.id.name)).text(streamBean.getName());
        aq.id(holder.getView(R.id.true_name)).text("销售人员:" + streamBean.getTrue_name());
        aq.id(holder.getView(R.id.remark)).text("操作内容:" + streamBean.getRemark());
        aq.id(holder.getView(R.id.create_at)).text("操作时间:" + streamBean.getCreate_at());
        // Only the action value "1" gets the first label, and any other value gets the second; a
        // null action would throw here.
        if (streamBean.getAction().equals("1")) {
            aq.id(holder.getView(R.id.action)).text("被拾取");
        } else {
            aq.id(holder.getView(R.id.action)).text("被丢弃");
        }
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, final int position) {
        Intent intent = new Intent(this, TraceDetailActivity.class);
        // Only the smi id is set on a new SaleTraceData, so the detail screen receives the store
        // id alone.
        SaleTraceData data = new SaleTraceData();
        data.setSmi(list.get(position).getSmi_id());
        intent.putExtra("SalerData", data);
        startActivity(intent);
    }
}
