/*
 * Shows a paged list of stores whose addresses need completing, filtered by one of two tabs and by
 * an administrative region picked in a bottom dialog. Each tab switch, region pick or resume
 * triggers onRefresh, which the base list class turns into RunAction, and the list presenter reads
 * the mode from type and the region codes stored in its fields. The region dialog fetches each
 * level lazily through GetLocationPresenter, and the results come back through the GetLocation
 * callbacks, which post them to the dialog's handler. Tapping a store loads its trace detail and
 * then opens SetTraceActivity with flags derived from the current mode.
 */
package com.elvatro.saler.saleman;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.AddressCompleListBean;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.AddressCompletionView;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.contract.TraceDetailView;
import com.elvatro.saler.mvp.presenter.AddressComplePresenter;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.TraceDetailPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;

import java.util.List;

@CreatePresenter(presenter = {AddressComplePresenter.class, GetLocationPresenter.class, TraceDetailPresenter.class})
public class AddressCompletionActivity extends BaseMvpListActivity<CommonAdapter<AddressCompleListBean.ListDTO>, AddressCompleListBean.ListDTO> implements AddressCompletionView, GetLocationView, TraceDetailView {
    @PresenterVariable
    private AddressComplePresenter addressComplePresenter;
    @PresenterVariable
    private GetLocationPresenter getLocationPresenter;
    @PresenterVariable
    private TraceDetailPresenter traceDetailPresenter;

    // Holds the two mode tabs, whose labels come from mTitles in order.
    SegmentTabLayout tab_addressComple;
    private String[] mTitles = {"校正经纬度", "补全四级"};

    // Created on the first ShowWheel call and reused afterwards, so its listeners are attached
    // only once.
    private BottomDialog dialog;
    // The dialog's own handler, set only in ShowWheel, so the location callbacks below rely on the
    // dialog having been opened first.
    private Handler handler;
    // Query mode sent to the presenter: 1 for the first tab, 0 for the second; it starts at 1 to
    // match the tab that is selected initially.
    private int type = 1;

    @Override
    public void init() {
        initMenu("补全门店地址", "");

        item_layout = R.layout.item_address_comple;
        initListView(new LinearLayoutManager(this));

        initTab();

        aq.id(R.id.select_location_addressComple).clicked(v -> {
            ShowWheel();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns, for example after SetTraceActivity, so stores
        // completed there drop out of the list.
        onRefresh();
    }

    private void initTab() {
        tab_addressComple = findViewById(R.id.tab_addressComple);
        tab_addressComple.setTabData(mTitles);
        tab_addressComple.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps tab index to mode in reverse: position 0 gives type 1 and position 1 gives
                // type 0.
                type = position == 0 ? 1 : 0;
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void RunAction(int pageIndex) {
        // Sends the inherited page field rather than pageIndex, together with the current mode;
        // the region codes travel in the presenter's own fields.
        addressComplePresenter.AddressCompleList(user, type, page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        AddressCompleListBean.ListDTO dto = list.get(position);
        // Striped rows: even positions use colorf7 and odd positions use white, so position 0 is
        // shaded.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorf7));
        } else {
            holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        holder.setText(R.id.tv_item_addressComple_name, dto.getName());
        holder.setText(R.id.tv_item_addressComple_address, dto.getAddress());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        traceDetailPresenter.SaleTraceDetail(user, list.get(position).getId());
    }

    private void ShowWheel() {
        if (dialog == null) {
            dialog = new BottomDialog(this);
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener((province, region, city, town) -> {
                // Stores the selected codes on the presenter so the following onRefresh filters by
                // them; a level left unselected becomes an empty string.
                addressComplePresenter.province_code = province == null ? "" : province.getCode();
                addressComplePresenter.region_code = region == null ? "" : region.getCode();
                addressComplePresenter.city_code = city == null ? "" : city.getCode();
                addressComplePresenter.town_code = town == null ? "" : town.getCode();

                // The town name is appended only inside the city branch, so with no city the label
                // ends after the region, e.g. province A with region B gives "A B ".
                String addr = (province == null ? "" : province.getName()) + " " +
                        (region == null ? "" : region.getName()) + " " +
                        (city == null ? "" : city.getName() + " " + (town == null ? "" : town.getName()));

                aq.id(R.id.select_location_addressComple).text("所在地区：" + addr);
                onRefresh();
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            dialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
                @Override
                public void dialogclose() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void getProvinceList() {
                    // Level "1" with parent "0" asks for top-level provinces; levels "2" to "4"
                    // pass the parent code the selector supplies.
                    getLocationPresenter.GetLocation(user, "1", "0");
                }

                @Override
                public void getRegionList(String pid) {
                    getLocationPresenter.GetLocation(user, "2", pid);
                }

                @Override
                public void getCityList(String pid) {
                    getLocationPresenter.GetLocation(user, "3", pid);
                }

                @Override
                public void getTownList(String pid) {
                    getLocationPresenter.GetLocation(user, "4", pid);
                }
            });
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
                @Override
                public void selectorAreaPosition(int provindePosition, int regionPosition, int cityPosition, int townPosition) {
                }
            });
        }
        dialog.show();
    }

    @Override
    public void GetLocationProvince(List<WheelCode> list) {
        // The message codes 0 to 3 select province, region, city and town for the dialog's
        // handler, matching request levels 1 to 4.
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
        handler.sendMessage(Message.obtain(handler, 3, list));
    }

    @Override
    public void onSuccessCount(String count) {
        // Type 0 is the second tab, so its prompt asks only for the four-level address; type 1
        // asks for address, coordinates and district.
        if (type == 0) {
            aq.id(R.id.tv_addressComple_text).text("请完善当前店铺四级地址，共");
        } else {
            aq.id(R.id.tv_addressComple_text).text("请完善当前店铺地址、坐标和行政区，共");
        }
        aq.id(R.id.tv_addressComple_count).text(count);
    }

    @Override
    public void GetTraceDetail(SaleTraceData traceData) {
        // Exactly one flag is true: isAddressComple for type 1 and isLocationComple for type 0.
        startActivity(new Intent(this, SetTraceActivity.class).putExtra("SalerData", traceData).putExtra("isAddressComple", type == 1).putExtra("isLocationComple", type == 0));
    }

    // This callback and the ones below are required by TraceDetailView and have no effect on this
    // screen.
    @Override
    public void GetGenJin(String info) {

    }

    @Override
    public void GetonUntied(String info) {

    }

    @Override
    public void GetTraceDetailPart(SaleTraceData traceData) {

    }

    @Override
    public void GetCategoryList(List<Category> list) {

    }

    @Override
    public void GetTraceType(String info) {

    }

    @Override
    public void GetDeleteTrace(String info) {

    }

    @Override
    public void GetUpdateCnames(String info) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_address_completion;
    }
}
