/*
 * Lets the user pick the sales user who will take over the stores whose smi values arrive as the
 * comma-joined SmiIdList extra. init reads that string and configures the shared layout, then
 * RunAction asks the presenter for candidate users for those stores. Picking a group reloads the
 * list. Ticking rows fills selectlist, GoSelectSale sends the transfer through the presenter, and
 * complete unwinds the activity stack after the base completion handling.
 */
package com.elvatro.saler.manager.customermanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.CustomerManageListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.ActivityStackManager;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = CustomerManageListPresenter.class)
public class SetSaleUserListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>,SaleTraceData> {

    @PresenterVariable
    private CustomerManageListPresenter mCustomerManageListPresenter;
    private String Date;
    private String SmiIdList;

    /**
     * Users currently ticked, in tick order; the listener's contains check keeps each user in it
     * at most once.
     */
    private List<SaleTraceData> selectlist = new ArrayList<>();

    @Override
    public void init() {
        initMenu("指派给", "");

        // The location text view doubles as the group picker and opens GroupSelect when tapped.
        aq.id(R.id.tv_location_store_manage).clicked(this::GroupSelect);
        // The comma-joined smi string built by the store selection screens, e.g. "12,34,"; it is
        // passed unchanged to the presenter.
        SmiIdList= getIntent().getStringExtra("SmiIdList");
        aq.id(R.id.button).text("确认转移");
        aq.id(R.id.allchoice).gone();
        aq.id(R.id.map_choice).gone();
        aq.id(R.id.warn).visible();
        item_layout = R.layout.list_item3;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // The first load happens here because refresh and load-more are disabled and nothing else
        // would trigger it.
        RunAction(page);
    }

    @Override
    protected void GroupRefresh() {
        super.GroupRefresh();
        aq.id(R.id.tv_location_store_manage).text(gt.getName());
        String id = gt.getId();
        mCustomerManageListPresenter.setGroupId(id);
        onRefresh();
    }

    @Override
    protected void RunAction(int page) {
        // page is ignored: the whole candidate list comes from one request made with user and
        // SmiIdList.
        mCustomerManageListPresenter.GetSaleUser(user, SmiIdList);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder Holder, int position) {


    }

    @Override
    protected int getContentView() {
        return R.layout.store_manage;
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        final SaleTraceData pd = list.get(position);
        aq.id(holder.getView(R.id.title)).text(pd.getTrue_name());
        CheckBox box = holder.getView(R.id.choice);
        // Set before setChecked below so a recycled row reports changes for this position's item,
        // not the previous one.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                list.get(position).setChecked(b);
                if (b) {
                    if (!selectlist.contains(pd)) {
                        selectlist.add(pd);
                    }
                }else{
                    selectlist.remove(pd);
                }
            }
        });
        // Restores the item's own checked flag on the recycled checkbox; for a checked item this
        // also adds it to selectlist through the listener above.
        box.setChecked(list.get(position).getChecked());
    }

    public void GoSelectSale(View v) {
        if (selectlist.size() > 0) {
            // Several rows can be ticked, but only the user id of the first entry in selectlist,
            // the earliest tick not undone, is sent along with the store list.
            String usid = selectlist.get(0).getUser_id();
            mCustomerManageListPresenter.SetSaleUser(user,SmiIdList,usid);
        }else {
            Toast.makeText(SetSaleUserListActivity.this,"请勾选销售", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void complete() {
        super.complete();
        // After the base completion handling, asks ActivityStackManager to pop activities, passing
        // a count of 5 and the CustomerManageListActivity class.
        ActivityStackManager.getInstance().popActivity(5, CustomerManageListActivity.class);
    }
}
