/*
 * Shows the sale users of the current group as a single-choice checklist and assigns the ids
 * passed in by the caller to the chosen user. The presenter is given those ids and the group
 * before each load. Row checkboxes record the pick in selectedIndex, and the confirm button sends
 * that user's id through setApplyB. applySuccess closes the screen once the assignment is reported
 * done.
 */
package com.elvatro.saler.manager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.SelectBdView;
import com.elvatro.saler.mvp.presenter.SelectBdPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = SelectBdPresenter.class)
public class SelectBdActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> implements SelectBdView {

    @PresenterVariable
    SelectBdPresenter selectBdPresenter;

    /**
     * Position in list of the checked user, or -1 when nothing is checked; the confirm button
     * refuses to send while it is -1.
     */
    int selectedIndex = -1;

    @Override
    protected void RunAction(int page) {
        // The page number is ignored and all users come from one request, which matches load-more
        // being switched off in init.
        selectBdPresenter.GetSaleUser(user);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Even rows are white and odd rows use the alternate background, so neighbouring rows stay
        // distinguishable.
        aq.id(holder.getView(R.id.rl_item_bd)).background(position % 2 == 0 ? R.color.white : R.color.background_nearby);

        aq.id(holder.getView(R.id.tv_name_item_bd)).text(list.get(position).getTrue_name());
        CheckBox checkBox = holder.getView(R.id.cb_item_bd);
        checkBox.setChecked(list.get(position).getChecked());
        // Single choice is kept by unchecking every item before applying the clicked box's state:
        // with row 0 checked, tapping row 2 clears row 0, sets selectedIndex to 2, and the full
        // redraw repaints both rows.
        checkBox.setOnClickListener(v->{
            for (SaleTraceData data: list)
                data.setChecked(false);
            if(checkBox.isChecked()){
                selectedIndex = position;
            }else {
                selectedIndex = -1;
            }

            list.get(position).setChecked(checkBox.isChecked());
            TbaseAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void init() {
        initMenu("指派给", "");
        aq.id(R.id.tv_location_select_bd).clicked(v->GroupSelect(v));
        item_layout = R.layout.item_bd;
        // The ids come from the launching intent and are stored on the presenter before the first
        // load runs.
        selectBdPresenter.setSelectedSmiIds(getIntent().getStringExtra("selectedSmiIds"));
        aq.id(R.id.btn_confirm_select_bd).clicked(v->{
            if(selectedIndex != -1){
                selectBdPresenter.setApplyB(user,list.get(selectedIndex).getUser_id());
            }else{
                Toast.makeText(mContext, "请选择要指派的BD", Toast.LENGTH_SHORT).show();
            }
        });
        initListView(new LinearLayoutManager(mContext));
        mRecyclerView.setLoadMoreEnabled(false);
        onRefresh();
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int category_id) {
    }

    @Override
    protected void GroupRefresh() {
        super.GroupRefresh();
        aq.id(R.id.button1).text(gt.getName());
        selectBdPresenter.setGroupId(gt.getId());
        // The list is reloaded for the new group, so an old index could point at a different user;
        // clearing it forces a fresh pick.
        selectedIndex = -1;
        onRefresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_select_bd;
    }

    @Override
    public void applySuccess() {
        Toast.makeText(mContext, "分配成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
