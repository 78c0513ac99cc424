/*
 * Lists customer levels for one group, under a fixed header row. init puts the Intent's group_id
 * onto CustomerLevelPresenter, adds the header and starts a refresh. RunAction asks the presenter
 * for the list for the base class's user. Each row shows a level's name, pay count and user count.
 */
package com.elvatro.saler.saleman.plan;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.CustomerLevelBean;
import com.elvatro.saler.mvp.presenter.CustomerLevelPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = {CustomerLevelPresenter.class})
public class CustomerLevelActivity extends BaseMvpListActivity<CommonAdapter<CustomerLevelBean.LevelDataDTO.ADTO>, CustomerLevelBean.LevelDataDTO.ADTO> {
    @PresenterVariable
    private CustomerLevelPresenter customerLevelPresenter;

    /**
     * 初始化控件
     */
    @Override
    public void init() {
        // The group id is written straight onto the presenter before any load is started, so it is
        // in place when getCustomerLevelList runs.
        customerLevelPresenter.group_id = getIntent().getStringExtra("group_id");
        initMenu("客户等级", "");
        //设置适配layout
        item_layout = R.layout.item_customer_level;
        //设置layoutManager
        initListView(new LinearLayoutManager(this));
        // The header is inflated with no parent and is added to the list as a header view, so it
        // scrolls with the rows.
        View view = View.inflate(this, R.layout.item_customer_level_head, null);
        mRecyclerView.addHeaderView(view);
        onRefresh();
    }

    @Override
    protected void RunAction(int page) {
        // The page number is ignored, and the whole list is requested in one call.
        customerLevelPresenter.getCustomerLevelList(user);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_customer_level;
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        CustomerLevelBean.LevelDataDTO.ADTO mData = list.get(position);
        holder.setText(R.id.tv_item_customerLevel_class, mData.getName());
        // The pay count goes into the "num" view and the user count into the "rate" view.
        holder.setText(R.id.tv_item_customerLevel_num, mData.getPayCount());
        holder.setText(R.id.tv_item_customerLevel_rate, mData.getUserCount());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder vh, int position) {

    }
}
