/*
 * Shows one store's progress on a task, built entirely from the store object that the store list
 * put into the intent, with no presenter or network request. init reads that object, turns off
 * refresh and load-more, fills the header in initData and then hands the store's rules to
 * listSuccess once. Each rule row shows a progress bar and a badge only when the rule is
 * completed.
 */
package com.elvatro.saler.saleman.crazy;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SalerTaskStoreResponse;
import com.elvatro.saler.utils.view.TextProgressBar;

public class SalerTaskStoreDetailActivity extends BaseMvpListActivity<CommonAdapter<SalerTaskStoreResponse.SalerTaskStore.TaskRulesBean>, SalerTaskStoreResponse.SalerTaskStore.TaskRulesBean> {
    private SalerTaskStoreResponse.SalerTaskStore salerTaskStore;

    protected int getContentView() {
        return R.layout.activity_saler_task_store_detail;
    }

    public void init() {
        this.initMenu("任务进度", "");
        // The extra must hold a SalerTaskStore; initData dereferences it right after, so a missing
        // extra stops the screen there.
        this.salerTaskStore = (SalerTaskStoreResponse.SalerTaskStore)this.getIntent().getSerializableExtra("SalerTaskStore");
        item_layout = R.layout.item_saler_task_progress;
        this.initListView(new LinearLayoutManager(this));
        this.mRecyclerView.setRefreshEnabled(false);
        // With paging off and RunAction empty, the rules passed in below are the only rows this
        // screen ever has.
        this.mRecyclerView.setLoadMoreEnabled(false);
        this.initData();
        this.listSuccess(this.salerTaskStore.getTaskRules());
    }

    private void initData() {
        this.aq.id(R.id.storeName).text(this.salerTaskStore.getStoreName());
        this.aq.id(R.id.region).text("所属区域：" + this.salerTaskStore.getRegion());
        this.aq.id(R.id.bdName).text("当前归属销售：" + this.salerTaskStore.getBdName());
        this.aq.id(R.id.completeBdName).text("完成任务销售：" + this.salerTaskStore.getCompleteBdName());
        // Status 1 shows the completed badge, -1 the revoked badge, and every other value hides
        // the badge, the same mapping the store list uses.
        if (this.salerTaskStore.getStatus() == 1) {
            this.aq.id(R.id.status).visible().text("完成").background(R.mipmap.salertask_icon5);
        } else if (this.salerTaskStore.getStatus() == -1) {
            this.aq.id(R.id.status).visible().text("撤销").background(R.mipmap.salertask_icon6);
        } else {
            this.aq.id(R.id.status).gone();
        }

        this.aq.id(R.id.relativeLayout).gone();
    }

    protected void RunAction(int page) {
    }

    protected void initAdapter(final BaseViewHolder holder, int position) {
        SalerTaskStoreResponse.SalerTaskStore.TaskRulesBean bean = this.list.get(position);
        holder.setText(R.id.ruleName, bean.getRuleName());
        ((TextProgressBar)holder.getView(R.id.progressBar)).setProgress(bean.getCompletedValue(), bean.getTargetValue());
        // Only a value of exactly 1 counts as completed; anything else hides the badge.
        if (bean.getCompleted() == 1) {
            this.aq.id(holder.getView(R.id.status)).visible().text("完成").background(R.mipmap.salertask_icon5);
        } else {
            this.aq.id(holder.getView(R.id.status)).gone();
        }

    }

    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
    }
}
