/*
 * Lets a salesperson pick customer stores to visit the next day, then either submit them as a plan
 * here or pass them on to a visit-objective screen. The base list activity drives paging by
 * calling RunAction, which loads data through SelectCustomerListPresenter. Filter state (customer
 * type tab, search text, area codes) is pushed into that presenter before each onRefresh. Ticked
 * stores are held in selectlist, which the row checkbox listener and the select-all box keep in
 * step with each item's checked flag. Area picking uses a BottomDialog whose level requests go to
 * GetLocationPresenter; the GetLocation* callbacks post the answers to the dialog's Handler.
 */
package com.elvatro.saler.saleman.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.loc.SelectCustomerLocationActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.contract.SelectCustomerListView;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.SelectCustomerListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.MyTool;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {SelectCustomerListPresenter.class, GetLocationPresenter.class})
public class SelectCustomerListActivity extends BaseMvpListActivity<CommonAdapter<SalerPlanDetail.StoreListBean>, SalerPlanDetail.StoreListBean> implements AddressSelector.OnDialogCloseListener, GetLocationView, SelectCustomerListView {

    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;
    @PresenterVariable
    private SelectCustomerListPresenter mSelectCustomerListPresenter;
    // Last search keyword. Confirming an empty search box sets it to an empty string.
    private String SearchText;
    // Area codes start as empty strings, so the presenter and the saved WheelData get "" rather
    // than null before any area is chosen. The province, region and city names stay null until a
    // pick, while Town_name starts empty.
    private String province_code = "";
    private String province_name;
    private String region_code = "";
    private String region_name;
    private String city_code = "";
    private String city_name;
    private String Town_code = "";
    private String Town_name = "";
    // Handler taken from the area dialog. The GetLocation* callbacks post each fetched level to
    // it, and it is assigned only when SelectArea first builds the dialog.
    private Handler wheelhandler;
    // Area dialog, built on the first SelectArea call and shown again on later calls.
    private BottomDialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.select_customer_list;
    }

    @Override
    public void init() {
        /*初始定义*/
        initMenu("选择次日拜访客户", "");
        // The extras from the launching screen are stored in the presenter. MapChoice and
        // SelectNext later read lat, lng and address back from it.
        String location_snapshot_id = getIntent().getStringExtra("SelectSmiId");
        mSelectCustomerListPresenter.setCheckin_plan_smi_id(location_snapshot_id);
        mSelectCustomerListPresenter.setLat(getIntent().getStringExtra("lat"));
        mSelectCustomerListPresenter.setLng(getIntent().getStringExtra("lng"));
        mSelectCustomerListPresenter.setAddress(getIntent().getStringExtra("address"));
        item_layout = R.layout.item_customer_select;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Loads the first page with the filters as they stand. initLayout then wires the tabs, the
        // search button and the select-all box.
        RunAction(page);
        initLayout();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        // Rows whose Is_can_choice is "0" are greyed out, show the visit-limit tip and hide the
        // checkbox; any other value gets normal colours and a visible checkbox. Both branches set
        // every colour and visibility, so a recycled row never keeps the other state's look.
        final SalerPlanDetail.StoreListBean storeListBean = list.get(position);
        if (storeListBean.getIs_can_choice().equals("0")) {
            holder.getView(R.id.layout_select).setBackgroundColor(getResources().getColor(R.color.colorf7));
            aq.id(holder.getView(R.id.store_name)).textColor(getResources().getColor(R.color.color99));
            aq.id(holder.getView(R.id.consignee)).textColor(getResources().getColor(R.color.color99));
            aq.id(holder.getView(R.id.address)).textColor(getResources().getColor(R.color.color99));
            aq.id(holder.getView(R.id.order_last)).textColor(getResources().getColor(R.color.color99));
            aq.id(holder.getView(R.id.tv_item_customer_visitNum)).textColor(getResources().getColor(R.color.color99));
            aq.id(holder.getView(R.id.distance)).textColor(getResources().getColor(R.color.color99));
            aq.id(holder.getView(R.id.level)).textColor(getResources().getColor(R.color.color99));
            aq.id(holder.getView(R.id.tv_item_customer_visitNumTips)).visible();
            holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorf7));
            holder.getView(R.id.choice).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.layout_select).setBackgroundColor(getResources().getColor(R.color.white));
            aq.id(holder.getView(R.id.store_name)).textColor(getResources().getColor(R.color.ruigutext2));
            aq.id(holder.getView(R.id.consignee)).textColor(getResources().getColor(R.color.ruigutext2));
            aq.id(holder.getView(R.id.address)).textColor(getResources().getColor(R.color.ruigutext2));
            aq.id(holder.getView(R.id.order_last)).textColor(getResources().getColor(R.color.ruigutext2));
            aq.id(holder.getView(R.id.tv_item_customer_visitNum)).textColor(getResources().getColor(R.color.ruigutext2));
            aq.id(holder.getView(R.id.distance)).textColor(getResources().getColor(R.color.ruigutext2));
            aq.id(holder.getView(R.id.level)).textColor(getResources().getColor(R.color.ruigutext2));
            holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            aq.id(holder.getView(R.id.tv_item_customer_visitNumTips)).gone();
            holder.getView(R.id.choice).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.store_name, storeListBean.getStore_name());
        holder.setText(R.id.consignee, storeListBean.getConsignee());
        holder.setText(R.id.address, storeListBean.getAddress());
        holder.setText(R.id.order_last, "最后下单时间:" + storeListBean.getOrder_last());
        holder.setText(R.id.level, storeListBean.getLevel());
        // Distance is formatted by MyTool.get2double and then suffixed with km.
        holder.setText(R.id.distance, MyTool.get2double(storeListBean.getDistance()) + "km");
        holder.setText(R.id.tv_item_customer_visitNum, "拜访次数:" + storeListBean.getCheckin_count() + "");
        holder.setText(R.id.tv_item_customer_visitNumTips, "拜访次数达到上限,不可选择");
        CheckBox cb = (CheckBox) (holder.getView(R.id.choice));
        // The listener is replaced before setChecked, so the programmatic check below fires the
        // listener for this position and not one left on a recycled view from another row. That
        // call also re-syncs selectlist with the item's stored flag, and the contains check stops
        // a rebind of an already ticked row from adding it twice.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The item's own checked flag is what setChecked restores on the next bind, so it
                // must be updated together with selectlist.
                list.get(position).setChecked(b);
                if (b) {
                    if (!selectlist.contains(storeListBean)) {
                        selectlist.add(storeListBean);
                    }
                } else {
                    selectlist.remove(storeListBean);
                }
            }
        });
        cb.setChecked(list.get(position).getChecked());
    }

    @Override
    protected void RunAction(int page) {
        // Only user and page are passed here. The type, search and area filters are set on the
        // presenter elsewhere and held there between calls.
        mSelectCustomerListPresenter.SelectCustomerList(user, page);
    }

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // Tab order matters: the tab index plus one becomes customer_type, so these four titles map to
    // "1" through "4".
    private String[] mTitles = {"复购老客户", "复购新客户", "新增客户", "公海客户"};
    private CommonTabLayout mTabLayout_4;

    private void initLayout() {
        aq.id(R.id.buttom_layout).visible();
        aq.id(R.id.tl_4).visible();
        mTabEntities = new ArrayList<>();
        mTabLayout_4 = ((CommonTabLayout) findViewById(R.id.tl_4));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_4.setTabData(mTabEntities);
        /*切换标签时按客户类型刷新列表*/
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // For example, selecting the third tab (position 2) sets customer_type "3" and
                // then reloads the list through onRefresh.
                mSelectCustomerListPresenter.setCustomer_type(position + 1 + "");
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        aq.id(R.id.button1).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchOrder();
            }
        });
        aq.id(R.id.allchoice).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectlist is cleared first, so select-all rebuilds it from scratch. It covers
                // only stores already loaded into list and skips those whose Is_can_choice is "0".
                selectlist.removeAll(selectlist);
                if (aq.id(R.id.allchoice).isChecked()) {
                    for (SalerPlanDetail.StoreListBean storeListBean : list) {
                        if (!"0".equals(storeListBean.getIs_can_choice())) {
                            storeListBean.setChecked(true);
                            selectlist.add(storeListBean);
                        }
                    }
                } else {
                    // Unticking clears the flag on every loaded item, including ones that cannot
                    // be chosen; selectlist is already empty from the step above.
                    for (SalerPlanDetail.StoreListBean storeListBean : list) {
                        storeListBean.setChecked(false);
                    }
                }
                // Rebinding runs initAdapter, whose setChecked calls fire the row listeners.
                // Because the flags and selectlist already agree, those calls change nothing
                // further.
                TbaseAdapter.notifyDataSetChanged();
            }
        });
    }

    // Shows a one-field search dialog. Confirming stores the keyword, or clears it when blank,
    // shows or hides the keyword label, pushes the keyword to the presenter and reloads the list.
    public void SearchOrder() {
        final AlertDialog porderdialog = new AlertDialog.Builder(SelectCustomerListActivity.this).create();
        final View layout = LayoutInflater.from(SelectCustomerListActivity.this).inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索客户");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                porderdialog.cancel();
            }
        });
        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String searchKey = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    SearchText = "";
                    aq.id(R.id.search_location).gone();
                } else {
                    SearchText = searchKey;
                    aq.id(R.id.search_location).visible().text(SearchText);
                }
                // The presenter gets "" rather than null when the box was empty, which clears a
                // previous search.
                mSelectCustomerListPresenter.setSearchText(SearchText);
                onRefresh();
                porderdialog.cancel();
            }
        });
        porderdialog.setView(layout, 0, 0, 0, 0);
        porderdialog.show();
    }

    // Stores currently ticked, shared by the row checkbox listener, select-all, SelectConfirm and
    // SelectNext. It holds the same bean objects as list, so contains and remove match through the
    // beans' equals.
    private List<SalerPlanDetail.StoreListBean> selectlist = new ArrayList<>();

    // Click handler that submits the ticked stores directly as the plan. Ids are joined with a
    // trailing comma, so ids 12 and 34 give "12,34,", and that string goes through
    // CommonUtils.changeText with "," before PlanSubmit. Success arrives in
    // AddSalerPlanCustomerSuccess; with nothing ticked only a toast is shown.
    public void SelectConfirm(View view) {
        if (selectlist.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (SalerPlanDetail.StoreListBean storeListBean : selectlist) {
                sb.append(storeListBean.getSmi_id());
                sb.append(",");
            }
            mSelectCustomerListPresenter.PlanSubmit(user, CommonUtils.changeText(sb.toString(), ","));
        } else {
            Toast.makeText(this, "请勾选店铺", Toast.LENGTH_SHORT).show();
        }
    }

    // Opens the map picker with the location this screen was started with.
    public void MapChoice(View view) {
        Intent intent = new Intent(this, SelectCustomerLocationActivity.class);
        intent.putExtra("lat", mSelectCustomerListPresenter.getLat());
        intent.putExtra("lng", mSelectCustomerListPresenter.getLng());
        intent.putExtra("address", mSelectCustomerListPresenter.getAddress());
        startActivity(intent);
    }

    // Continues to VisitObjectiveActivity instead of submitting here. The id string is passed as
    // built, trailing comma included (for example "12,34,"), together with the location and the
    // current customer type. This screen calls finish right after starting the next one.
    public void SelectNext(View view) {
        if (selectlist.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (SalerPlanDetail.StoreListBean storeListBean : selectlist) {
                sb.append(storeListBean.getSmi_id());
                sb.append(",");
            }
            startActivityForResult(new Intent(this, VisitObjectiveActivity.class)
                    .putExtra("smiIds", sb.toString())
                    .putExtra("lat", mSelectCustomerListPresenter.getLat())
                    .putExtra("lng", mSelectCustomerListPresenter.getLng())
                    .putExtra("address", mSelectCustomerListPresenter.getAddress())
                    .putExtra("customer_type", mSelectCustomerListPresenter.getCustomer_type()), 0x1001);
            finish();
        } else {
            Toast.makeText(this, "请勾选店铺", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, final int position) {
        Intent intent = new Intent(this, TraceDetailActivity.class);
        SalerPlanDetail.StoreListBean storeListBean = this.list.get(position);
        SaleTraceData saleTraceData = new SaleTraceData();
        saleTraceData.setSmi(storeListBean.getSmi_id());
        intent.putExtra("SalerData", saleTraceData);
        startActivity(intent);
    }

    // Map customer results are not used on this screen.
    @Override
    public void GetSalerPlanCustomerMapSuccess(List<SalerPlanDetail.StoreListBean> result) {

    }

    @Override
    public void AddSalerPlanCustomerSuccess(String result) {
        setResult(0x100005, new Intent().putExtra("checkin_plan_id", result));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 0x1001 is handled. The plan id from
        // VisitObjectiveActivity is forwarded to this screen's caller under the same 0x100005 code
        // that AddSalerPlanCustomerSuccess uses.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x1001:
                    setResult(0x100005, new Intent().putExtra("checkin_plan_id", data.getStringExtra("checkin_plan_id")));
                    finish();
                    break;
            }
        }
    }


    // The dialog is built once, and later calls only show it again, so its listeners and handler
    // are set up a single time.
    public void SelectArea(View view) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(SelectCustomerListActivity.this);
            // The dialog's handler is kept so location results can be posted back to it.
            wheelhandler = dialog.getHandler();
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode town) {
                    // Each level missing from the selection becomes an empty code and name. A pick
                    // of only province and region therefore leaves the city and town codes as "".
                    if (province == null) {
                        province_code = "";
                    } else {
                        province_code = province.getCode();
                    }
                    if (province == null) {
                        province_name = "";
                    } else {
                        province_name = province.getName();
                    }
                    if (region == null) {
                        region_code = "";
                    } else {
                        region_code = region.getCode();
                    }
                    if (region == null) {
                        region_name = "";
                    } else {
                        region_name = region.getName();
                    }
                    if (city == null) {
                        city_code = "";
                    } else {
                        city_code = city.getCode();
                    }
                    if (city == null) {
                        city_name = "";
                    } else {
                        city_name = city.getName();
                    }
                    if (town == null) {
                        Town_code = "";
                    } else {
                        Town_code = town.getCode();
                    }
                    if (town == null) {
                        Town_name = "";
                    } else {
                        Town_name = town.getName();
                    }
                    // The label joins the chosen names with no separator. Only the codes, not the
                    // names, go to the presenter before the refresh.
                    aq.id(R.id.select_location).text("所选地区：" + ((province == null) ? "" : province.getName()) + ((region == null) ? "" : region.getName()) + ((city == null) ? "" : city.getName()) + ((town == null) ? "" : town.getName()));
                    mSelectCustomerListPresenter.setProvince_code(province_code);
                    mSelectCustomerListPresenter.setRegion_code(region_code);
                    mSelectCustomerListPresenter.setCity_code(city_code);
                    mSelectCustomerListPresenter.setTown_code(Town_code);
                    onRefresh();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Closing the dialog from its own controls routes to dialogclose below.
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            // The dialog takes a position listener, but this screen does nothing with the
            // positions.
            dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
                @Override
                public void selectorAreaPosition(int p, int r, int c, int t) {
                }
            });
            dialog.show();
        }
    }

    @Override
    public void complete() {
        // After the base class handles completion, the current area codes and names are saved
        // under the key "WheelData". Before any pick these are the initial "" codes and null
        // names.
        super.complete();
        WheelData wheelData = new WheelData();
        wheelData.setCityLocationCode(city_code);
        wheelData.setCityLocationName(city_name);
        wheelData.setProvienceCode(province_code);
        wheelData.setProvienceName(province_name);
        wheelData.setRegionCode(region_code);
        wheelData.setRegionName(region_name);
        wheelData.setTownLocationCode(Town_code);
        wheelData.setTownLocationName(Town_name);
        MyTool.save(wheelData, getBaseContext(), "WheelData");
    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // The second argument is the level, from "1" for province to "4" for town, and the third is
    // the parent code. Provinces use "0" as their parent.
    @Override
    public void getProvinceList() {
        mGetLocationPresenter.GetLocation(user, "1", "0");
    }

    @Override
    public void getRegionList(String code) {
        // The region list is requested with the chosen province code as parent; cities and towns
        // follow the same pattern one level down.
        mGetLocationPresenter.GetLocation(user, "2", code);
    }

    @Override
    public void getCityList(String code) {
        mGetLocationPresenter.GetLocation(user, "3", code);
    }

    @Override
    public void getTownList(String code) {
        mGetLocationPresenter.GetLocation(user, "4", code);
    }

    // Results are posted with message what values 0 to 3, matching the province, region, city and
    // town levels.
    @Override
    public void GetLocationProvince(List<WheelCode> result) {
        wheelhandler.sendMessage(Message.obtain(wheelhandler, 0, result));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> result) {
        wheelhandler.sendMessage(Message.obtain(wheelhandler, 1, result));
    }

    @Override
    public void GetLocationCity(List<WheelCode> result) {
        wheelhandler.sendMessage(Message.obtain(wheelhandler, 2, result));
    }

    @Override
    public void GetLocationTown(List<WheelCode> result) {
        // Town lists get an extra first entry named 全部 with code "0", inserted into the received
        // list itself. Choosing that entry sends town code "0" to the presenter.
        WheelCode wheelCode0 = new WheelCode();
        wheelCode0.setName("全部");
        wheelCode0.setCode("0");
        result.add(0, wheelCode0);
        wheelhandler.sendMessage(Message.obtain(wheelhandler, 3, result));
    }
}
