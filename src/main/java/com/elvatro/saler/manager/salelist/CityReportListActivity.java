/*
 * Shows a city sales report list that drills down one level per tap. init picks a location query
 * from the extras it was started with: none, a province code or a region code. The location
 * presenter answers through one of the GetLocation callbacks, which stores the returned codes,
 * relabels the first column and requests the report rows with all three code lists plus the
 * current date type. SelectDM flips the date type and reloads, and tapping a row reopens this
 * screen with that row's code.
 */
package com.elvatro.saler.manager.salelist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.CityReportData;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.CityReportListPresenter;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;
import com.smarttop.library.bean.WheelCode;

import java.util.List;

@CreatePresenter(presenter = {CityReportListPresenter.class, GetLocationPresenter.class})
public class CityReportListActivity extends BaseMvpListActivity<CommonAdapter<CityReportData>, CityReportData> implements GetLocationView {

    // Read from the launching intent; both null means the top level. When both are set, init
    // checks province_code first, so it wins.
    private String province_code;
    private String region_code;
    // Used in init without being assigned here, so it must be filled before init runs.
    @PresenterVariable
    private CityReportListPresenter mCityReportListPresenter;
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;
    // Each list is filled by its own GetLocation callback; any list not yet filled is passed to
    // GetCityReportList as null.
    private List<WheelCode> province_codelist;
    private List<WheelCode> region_codelist;
    private List<WheelCode> city_codelist;
    private String city_code;
    private List<WheelCode> Town_codelist;
    // Either "1" or "2"; it is sent with each report request and chooses the per-store divisor in
    // initAdapter.
    private String datetype = "1";

    @Override
    protected int getContentView() {
        return R.layout.cityreportlist;
    }

    @Override
    public void init() {
        initMenu("城市战报", "");
        province_code = getIntent().getStringExtra("province_code");
        region_code = getIntent().getStringExtra("region_code");
        item_layout = R.layout.statistics_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        mRecyclerView.setLoadMoreEnabled(false);
        // The query level follows from which extra is present: no code asks with type "1" and
        // parent "0", a province code with type "2", otherwise the region code with type "3".
        if (region_code == null && province_code == null) {
            mGetLocationPresenter.GetLocation(user, "1", "0");
        } else if (province_code != null) {
            mGetLocationPresenter.GetLocation(user, "2", province_code);
        } else {
            mGetLocationPresenter.GetLocation(user, "3", region_code);
        }
    }

    @Override
    public void GetLocationProvince(List<WheelCode> list) {
        province_codelist = list;
        aq.id(R.id.text1).text("省级");
        RunAction(1);
    }

    @Override
    public void GetLocationRegion(List<WheelCode> list) {
        region_codelist = list;
        aq.id(R.id.text1).text("市级");
        RunAction(1);
    }

    @Override
    public void GetLocationCity(List<WheelCode> list) {
        city_codelist = list;
        aq.id(R.id.text1).text("区级");
        RunAction(1);
    }

    @Override
    public void GetLocationTown(List<WheelCode> list) {

    }

    // Layout click handler: toggles between the two date types, swaps the button image to match
    // and reloads through onRefresh.
    public void SelectDM(View view) {
        if (datetype.equals("1")) {
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn3);
            datetype = "2";
        } else {
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn2);
            datetype = "1";
        }
        onRefresh();
    }


    @Override
    protected void RunAction(int page) {
        // The page argument is ignored and load more is disabled in init, so the whole report
        // comes from one request.
        mCityReportListPresenter.GetCityReportList(user, datetype, province_codelist, region_codelist, city_codelist);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        CityReportData data = list.get(position);
        aq.id(holder.getView(R.id.statistics1)).text(data.getName());
        aq.id(holder.getView(R.id.statistics12)).gone();
        aq.id(holder.getView(R.id.statistics2)).text(data.getStore_count());
        // Per-store amount is order money over store_count for type "1" and over store_count_all
        // for type "2"; money "12000" with 4 stores gives 3000 before getWanText formats it.
        if (datetype.equals("1")) {
            aq.id(holder.getView(R.id.statistics3)).text(MyTool.getWanText(perStore(data.getOrder_money(), data.getStore_count())));
        } else if (datetype.equals("2")) {
            aq.id(holder.getView(R.id.statistics3)).text(MyTool.getWanText(perStore(data.getOrder_money(), data.getStore_count_all())));
        }

        aq.id(holder.getView(R.id.statistics4)).text(MyTool.getWanText(data.getOrder_money()));
        aq.id(holder.getView(R.id.statistics5)).text(MyTool.getWanText(data.getOrder_money_ndt()));
        aq.id(holder.getView(R.id.statistics6)).text(data.getNew_count());

    }

    // Both strings must be numeric or parseDouble throws; a zero count returns 0 instead of
    // dividing, which keeps Infinity and NaN out of the row.
    private static double perStore(String money, String count) {
        double c = Double.parseDouble(count);
        return c == 0 ? 0 : Double.parseDouble(money) / c;
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = new Intent(this, CityReportListActivity.class);
        // The province code is checked first; a row with neither code opens nothing.
        if (!TextUtils.isEmpty(list.get(position).getProvince_code())) {
            intent.putExtra("province_code", list.get(position).getProvince_code());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(list.get(position).getRegion_code())) {
            intent.putExtra("region_code", list.get(position).getRegion_code());
            startActivity(intent);
        }
    }


}
