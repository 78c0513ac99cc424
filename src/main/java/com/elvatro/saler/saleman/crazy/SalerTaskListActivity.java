/*
 * Shows a paged list of sales tasks together with a header holding the user's head image and total
 * reward. Each RunAction sends three presenter requests, and the answers come back through the
 * view callbacks, with GetHeadImgSuccess and SetTaskReward filling the header. Each row offers one
 * button that opens the task's store list and one that opens the task detail, and tapping the row
 * also opens the detail. Both targets receive the task id as a string "taskId" extra.
 */
package com.elvatro.saler.saleman.crazy;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SalerTaskDetail;
import com.elvatro.saler.model.SalerTaskResponse;
import com.elvatro.saler.mvp.contract.SalerTaskListView;
import com.elvatro.saler.mvp.presenter.SalerTaskListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = {SalerTaskListPresenter.class})
public class SalerTaskListActivity extends BaseMvpListActivity<CommonAdapter<SalerTaskResponse.SalerTask>, SalerTaskResponse.SalerTask> implements SalerTaskListView {
    @PresenterVariable
    private SalerTaskListPresenter mSalerTaskListPresenter;

    protected int getContentView() {
        return R.layout.activity_saler_task_list;
    }

    public void init() {
        this.initMenu("任务奖励", "");
        // Row layout whose ids initAdapter binds below.
        item_layout = R.layout.item_saler_task;
        this.initListView(new LinearLayoutManager(this));
        this.mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Loads the first page as soon as the list is built.
        this.RunAction(page);
    }

    // Every call, not only the first, also asks again for the portrait and the reward total.
    protected void RunAction(int page) {
        this.mSalerTaskListPresenter.getSalerTaskList(user, this.page);
        this.mSalerTaskListPresenter.getPortrait(this.user);
        this.mSalerTaskListPresenter.getTaskReward(this.user);
    }

    protected void initAdapter(final BaseViewHolder holder, int position) {
        // With an empty list nothing is bound, so a stray bind does not index into it.
        if (this.list.size() > 0) {
            // Declared final so the click listeners below can capture this row's task.
            final SalerTaskResponse.SalerTask salerTask = this.list.get(position);
            this.aq.id(holder.getView(R.id.iconUrl)).image(salerTask.getIconUrl());
            if (salerTask.getStatus() == 0) {
                this.aq.id(holder.getView(R.id.status)).text("未开始").textColor(Color.parseColor("#666666"));
            } else if (salerTask.getStatus() == 1) {
                this.aq.id(holder.getView(R.id.status)).text("进行中").textColor(Color.parseColor("#FB951B"));
            } else {
                this.aq.id(holder.getView(R.id.status)).text("已结束").textColor(Color.parseColor("#FE5023"));
            }

            holder.setText(R.id.name, salerTask.getName());
            holder.setText(R.id.complianceCondition, "达成条件：" + salerTask.getComplianceCondition());
            holder.setText(R.id.rewardRule, "奖励规则：" + salerTask.getRewardRule());
            holder.setText(R.id.time, "有效期：" + salerTask.getStartTime() + "~" + salerTask.getEndTime());
            // Amount and completed count are handed to setText exactly as the model returns them.
            holder.setText(R.id.rewardAmount, salerTask.getRewardAmount());
            holder.setText(R.id.completedNum, salerTask.getCompletedNum());
            this.aq.id(holder.getView(R.id.btn_store)).clicked(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(SalerTaskListActivity.this, SalerTaskStoreListActivity.class);
                    // The id is turned into a string because both target screens read "taskId"
                    // with getStringExtra.
                    intent.putExtra("taskId", ""+salerTask.getId());
                    SalerTaskListActivity.this.startActivity(intent);
                }
            });
            this.aq.id(holder.getView(R.id.btn_task)).clicked(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(SalerTaskListActivity.this, SalerTaskDetailActivity.class);
                    intent.putExtra("taskId", ""+salerTask.getId());
                    SalerTaskListActivity.this.startActivity(intent);
                }
            });
        }

    }

    // A tap on the row does the same as the detail button, looking the task up by its position.
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, SalerTaskDetailActivity.class);
        intent.putExtra("taskId", ""+list.get(position).getId());
        this.startActivity(intent);
    }

    public void GetHeadImgSuccess(String url) {
        this.aq.id(R.id.head_img).image(url);
    }

    public void SetTaskReward(String reward) {
        // Shows the reward amount after a currency sign.
        this.aq.id(R.id.reward_money).text("¥" + reward);
    }

    public void SetTaskRewardDetail(SalerTaskDetail task) {
    }
}
