/*
 * Lists business-customer applications in one of two modes chosen by the "isManager" intent extra,
 * which defaults to true. In manager mode the list loads page by page and each row has a checkbox.
 * A search box, a region picker and a map button are also shown, and the checked rows' smi ids are
 * joined and handed to SelectBdActivity. In the other mode the list loads in one request, and each
 * row has a button that opens TraceDetailActivity instead. The region picker is a BottomDialog
 * that requests each level through the getXxxList callbacks, which call GetLocationPresenter; the
 * results return through the GetLocationXxx callbacks and are posted to the dialog's handler.
 */
package com.elvatro.saler.manager;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.loc.FindStoreLocationActivity;
import com.elvatro.saler.model.BUserData;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.BUserApplyView;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.BUserApplyPresenter;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;

import java.util.List;

@CreatePresenter(presenter = {
        BUserApplyPresenter.class,
        GetLocationPresenter.class
})
public class BUserApplyActivity extends BaseMvpListActivity<CommonAdapter<BUserData>, BUserData> implements AddressSelector.OnDialogCloseListener, BUserApplyView, GetLocationView {

    @PresenterVariable
    BUserApplyPresenter bUserApplyPresenter;
    // 地址选择器
    private BottomDialog dialog;
    /**
     * 通过handler处理地址选择
     */
    private Handler handler;
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;
    // Only the default; init overwrites it from the intent before the first load, and both
    // RunAction and initAdapter branch on it.
    private boolean isManager = true;

    @Override
    protected int getContentView() {
        return R.layout.act_b_user_apply;
    }

    // Manager mode fetches the given page with load-more on; the other mode turns load-more off
    // and fetches without a page, so the whole list arrives at once.
    @Override
    protected void RunAction(int page) {
        if (isManager) {
            mRecyclerView.setLoadMoreEnabled(true);
            bUserApplyPresenter.getManagerApplyList(user, page);
        } else {
            mRecyclerView.setLoadMoreEnabled(false);
            bUserApplyPresenter.getBDApplyList(user);
        }


    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        final BUserData pd = list.get(position);
        CheckBox model = holder.getView(R.id.cb_item_orderb);
        TextView tv_operate_item_customerb = holder.getView(R.id.tv_operate_item_customerb);
        AQuery aQuery = aq.id(holder.getView(R.id.rl_item_customerb));
        // Rows alternate colours by position: 0 and 2 are white, 1 and 3 use background_nearby.
        aQuery.background(position % 2 == 0 ? R.color.white : R.color.background_nearby);
        if (isManager) {
            model.setVisibility(View.VISIBLE);
            // 复用的条目要先解绑监听，再按当前数据恢复勾选状态
            model.setOnCheckedChangeListener(null);
            model.setChecked(pd.isIs_selected());
            // The checked state lives on the BUserData item itself, so it survives scrolling and
            // is what the assign button in init reads.
            model.setOnCheckedChangeListener((buttonView, isChecked) -> pd.setIs_selected(isChecked));
            tv_operate_item_customerb.setVisibility(View.GONE);
        } else {
            model.setVisibility(View.GONE);
            tv_operate_item_customerb.setVisibility(View.VISIBLE);
            tv_operate_item_customerb.setOnClickListener(view -> {
                Intent intent = new Intent(BUserApplyActivity.this, TraceDetailActivity.class);
                // Only the smi id is copied into a fresh SaleTraceData, which the detail screen
                // receives under the "SalerData" key.
                SaleTraceData selectedSale = new SaleTraceData();
                selectedSale.setSmi(pd.getSmi_id());
                intent.putExtra("SalerData", selectedSale);
                startActivity(intent);
            });
        }
        aq.id(holder.getView(R.id.tv_store_name_item_customerb)).text(pd.getStore_name());
        aq.id(holder.getView(R.id.tv_name_item_customerb)).text(pd.getConsignee());
        aq.id(holder.getView(R.id.tv_phone_item_customerb)).text(pd.getMobile());
        aq.id(holder.getView(R.id.tv_address_item_customerb)).text(pd.getAddress());
    }

    @Override
    public void init() {
        initMenu("B端客户申请", "");
        item_layout = R.layout.item_customerb;
        // Must be read before the views are configured and before the first RunAction, since both
        // depend on the mode.
        isManager = getIntent().getBooleanExtra("isManager", true);
        if (isManager) {
            aq.id(R.id.et_search_b_user_apply).visible();
            aq.id(R.id.btn_select_bd_b_user_apply).visible().clicked(v -> {
                // Builds a comma-separated id list: selected ids 12 and 15 give "12,15,", and the
                // trailing comma is removed below.
                StringBuilder smi_ids = new StringBuilder();
                for (BUserData data : list) {
                    if (data.isIs_selected()) {
                        smi_ids.append(data.getSmi_id()).append(",");
                    }
                }
                // A length above one means at least one id was appended; with nothing selected the
                // builder stays empty and a toast asks the user to choose.
                if (smi_ids.length() > 1) {
                    smi_ids.deleteCharAt(smi_ids.length() - 1);
                    startActivity(new Intent(BUserApplyActivity.this, SelectBdActivity.class)
                            .putExtra("selectedSmiIds", smi_ids.toString()));
                } else {
                    Toast.makeText(BUserApplyActivity.this, "请选择要分配的B端用户", Toast.LENGTH_SHORT).show();
                }
            });

            aq.id(R.id.tv_location_b_user_apply).clicked(v -> ShowWheel());

            aq.id(R.id.btn_map_b_user_apply).clicked(v -> {
                startActivity(new Intent(this, FindStoreLocationActivity.class));
            });

            aq.id(R.id.cv_btm_b_user_apply).visible();

            aq.id(R.id.iv_search_b_user_apply).visible().clicked((v) -> {
                // The keyword is stored on the presenter, then onRefresh is called so the list is
                // requested again with it.
                bUserApplyPresenter.setKeyword(aq.id(R.id.et_search_b_user_apply).getText().toString());
                onRefresh();
            });
            aq.id(R.id.rl_map_b_user_apply).visible();
        } else {
            aq.id(R.id.et_search_b_user_apply).gone();
            aq.id(R.id.btn_select_bd_b_user_apply).gone();
            aq.id(R.id.cv_btm_b_user_apply).gone();
            aq.id(R.id.rl_map_b_user_apply).gone();
            aq.id(R.id.iv_search_b_user_apply).gone();
        }

        initListView(new LinearLayoutManager(mContext));
        RunAction(page);
    }

    /**
     * 选择地址
     */
    private void ShowWheel() {
        // The dialog is built once and then reused, so its handler and earlier selections persist
        // between openings.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(this);
            // The GetLocation callbacks post to this handler, so location results can only reach
            // the dialog after this line has run.
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener((province, region, city, town) -> {
                // An unselected level is sent as an empty code rather than null, and the label
                // joins only the chosen names, e.g. province and region with no city.
                bUserApplyPresenter.setProvince_code(province == null ? "" : province.getCode());
                bUserApplyPresenter.setRegion_code(region == null ? "" : region.getCode());
                bUserApplyPresenter.setCity_code(city == null ? "" : city.getCode());
                String s = (province == null ? "" : province.getName())
                        + (region == null ? "" : region.getName())
                        + (city == null ? "" : city.getName());
                aq.id(R.id.tv_location_b_user_apply).text("所在地区：" + s);
                // Choosing an area refreshes the list with the new codes and then closes the
                // dialog.
                onRefresh();
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.show();
        }
    }

    @Override
    public void dialogclose() {
        // Runs when the dialog reports a close through the listener registered in ShowWheel.
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void getProvinceList() {
        // The second argument is the level, 1 for provinces up to 4 for towns, and the third is
        // the parent code; provinces pass "0" as their parent.
        mGetLocationPresenter.GetLocation(user, "1", "0");
    }

    @Override
    public void getRegionList(String parentCode) {
        mGetLocationPresenter.GetLocation(user, "2", parentCode);
    }

    @Override
    public void getCityList(String parentCode) {
        mGetLocationPresenter.GetLocation(user, "3", parentCode);
    }

    @Override
    public void getTownList(String parentCode) {
        mGetLocationPresenter.GetLocation(user, "4", parentCode);
    }

    @Override
    public void GetLocationProvince(List<WheelCode> list) {
        // The what value tells the dialog's handler which level the list belongs to: 0 here, then
        // 1, 2 and 3 for region, city and town.
        handler.sendMessage(Message.obtain(handler, 0, list));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> list) {
        handler.sendMessage(Message.obtain(handler, 1, list));
    }

    @Override
    public void GetLocationCity(List<WheelCode> list) {
        handler.sendMessage(Message.obtain(handler, 2, list));
    }

    @Override
    public void GetLocationTown(List<WheelCode> list) {
        // Town lists get an extra first entry named 全部 with code "0", inserted into the received
        // list itself before it is posted.
        WheelCode wheelCode = new WheelCode();
        wheelCode.setName("全部");
        wheelCode.setCode("0");
        list.add(0, wheelCode);
        handler.sendMessage(Message.obtain(handler, 3, list));
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }
}
