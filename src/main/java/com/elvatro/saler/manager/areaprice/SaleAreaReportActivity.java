/*
 * Shows an area and price control report as totals per region or per brand over a chosen date
 * range, backed by one presenter for the report and one for the brand list. `type` selects the
 * region or brand report, `date_type` selects day or month ranges, and `GroupId`, `brandId`,
 * `start_date` and `end_date` are shared filter state. `RunAction` reads that state, and every
 * filter control updates it and then calls `onRefresh`. Brand picking is asynchronous:
 * `BrandSelect` asks the brand presenter, and `GetBrandSuccess` builds or refills a bottom dialog
 * whose choice sets `brandId`.
 */
package com.elvatro.saler.manager.areaprice;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.ItemList2Adapter;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.ReportData3;
import com.elvatro.saler.mvp.contract.GetBrandView;
import com.elvatro.saler.mvp.presenter.GetBrandPresenter;
import com.elvatro.saler.mvp.presenter.SaleAreaReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Two presenters are injected, and this class implements `GetBrandView` so brand results come back
 * through `GetBrandSuccess`.
 */
@CreatePresenter(presenter ={SaleAreaReportPresenter.class,GetBrandPresenter.class})
public class SaleAreaReportActivity extends BaseMvpListActivity<CommonAdapter<ReportData3>,ReportData3> implements GetBrandView{
    @PresenterVariable
    private SaleAreaReportPresenter mSaleAreaReportPresenter;
    @PresenterVariable
    private GetBrandPresenter mGetBrandPresenter;

    // `date_type` "1" means a day range within the month and "2" means month mode; `type` is
    // "area" or "brand"; an empty `brandId` means no brand filter.
    private String date_type="1" ,type="area",brandId="",start_date,end_date;
    public View layout;
    public Dialog mBottomSheetDialog;
    // An empty keyword marks a fresh brand list, which `GetBrandSuccess` uses to decide whether to
    // prepend the placeholder entry.
    private String kwd="";

    // Pull-to-refresh and load-more are switched off, so the report loads as one list and reloads
    // only through the explicit `onRefresh` calls below.
    @Override
    public void init() {
        initMenu("控区控价报表","");
        ReSetGroup();
        item_layout=R.layout.salearea_item;
        initListView(new LinearLayoutManager(this));

        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

        start_date= DateUtil.getFirstDayOfMonth();
        end_date= DateUtil.getCurrentDate2();
        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);
        RunAction(1);
    }

    // Restores the user's own group as the filter and drops any region drill-down; `GroupText`
    // keeps its previous value when the user has no new groups.
    private void ReSetGroup(){
        GroupId=user.getGroup_id();
        if(user.getNew_groups()!=null&&user.getNew_groups().size()>0){
            GroupText= user.getNew_groups().get(0).getName();
        }
    }

    // The page number is ignored because the report is never paged.
    @Override
    protected void RunAction(int page) {
        if(type.equals("area")){
            mSaleAreaReportPresenter.SaleAreaReport(user,GroupId,brandId,date_type,start_date,end_date);
        }else {
            mSaleAreaReportPresenter.SaleAreaBrandReport(user,GroupId,brandId,date_type,start_date,end_date);
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        ReportData3 data=list.get(position);
        if(type.equals("area")){
            aq.id(holder.getView(R.id.text1)).text(data.getGroup_name());
        }else {
            aq.id(holder.getView(R.id.text1)).text(data.getBrand_name());
        }
        // The order price is formatted through `MyTool.getWanText` rather than shown raw.
        aq.id(holder.getView(R.id.text2)).text(MyTool.getWanText(data.getOrder_price()));
        aq.id(holder.getView(R.id.text3)).text(data.getCount());

    }

    // In region mode, clicking a row whose `is_click` is "1" drills into that region by replacing
    // `GroupId` and reloading; clicks in brand mode do nothing.
    @Override
    public void ItemClicked(View itemView, RecyclerView.ViewHolder holder, int position) {
        if(type.equals("area")&&list.get(position).getIs_click().equals("1")){
            GroupId = list.get(position).getGroup_id();
            onRefresh();
        }
    }

    @Override
    protected void GroupRefresh() {
        super.GroupRefresh();
        aq.id(R.id.grouptext).text(GroupText);
        onRefresh();
    }

    // `ReSetGroup` runs first, so switching report type always starts from the user's own group;
    // leaving region mode also clears the brand filter, since brand mode hides the brand picker.
    public void SelectType(View view){
        ReSetGroup();
        if(type.equals("area")){
            aq.id(R.id.type).background(R.mipmap.statistics_btn8);
            type="brand";
            brandId="";
            aq.id(R.id.grouptext).text(GroupText).visible();
            aq.id(R.id.brand_text).gone();
            aq.id(R.id.text1).text("品牌");
        }else {
            aq.id(R.id.type).background(R.mipmap.statistics_btn7);
            type="area";
            aq.id(R.id.grouptext).gone();
            aq.id(R.id.brand_text).text("选择品牌").visible();
            aq.id(R.id.text1).text("区域");
        }
        onRefresh();
    }

    // Switching to month mode sets both ends to `getCurrentDate3`, and switching back restores
    // first-of-month through today, so a custom range is lost on each toggle.
    public void SelectDM(View view){
        if(date_type.equals("1")){
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn3);
            date_type="2";
            start_date= DateUtil.getCurrentDate3();
            end_date= DateUtil.getCurrentDate3();
        }else {
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn2);
            date_type="1";
            start_date= DateUtil.getFirstDayOfMonth();
            end_date= DateUtil.getCurrentDate2();
        }
        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);
        onRefresh();
    }

    // The picker opens on today's date, and `monthOfYear` is passed on zero-based as the
    // `DatePicker` delivers it; month mode formats only the year and month.
    public void DateStartSelect(View view){
        final Calendar c = Calendar.getInstance();
        XDatePickDialog dialog = new XDatePickDialog(this,
                android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if(date_type.equals("2")){
                            start_date= MyTool.GetDateText2(year, monthOfYear);
                        }else {
                            start_date = MyTool.GetDateText2(year, monthOfYear,dayOfMonth);
                        }
                        aq.id(R.id.datestart).text(start_date);
                        onRefresh();
                    }
                }
                , c.get(Calendar.YEAR), c.get(Calendar.MONTH)
                , c.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // In month mode, hide the day column of the picker
        if(date_type.equals("2")) {
            // This reaches into the picker's child views and takes the third child of the inner
            // group as the day column, so it relies on the layout the Holo dialog theme produces.
            ViewGroup viewGroup = (ViewGroup) dialog.getDatePicker().getChildAt(0);
            ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(0);
            viewGroup2.getChildAt(2).setVisibility(View.GONE);
        }

        dialog.show();
    }
    // Mirrors `DateStartSelect` but writes `end_date` and the end label.
    public void DateEndSelect(View view){
        final Calendar c = Calendar.getInstance();
        XDatePickDialog dialog = new XDatePickDialog(this,
                android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if(date_type.equals("2")){
                            end_date = MyTool.GetDateText2(year, monthOfYear);
                        }else {
                            end_date = MyTool.GetDateText2(year, monthOfYear,dayOfMonth);
                        }
                        aq.id(R.id.dateend).text(end_date);
                        onRefresh();
                    }
                }
                , c.get(Calendar.YEAR), c.get(Calendar.MONTH)
                , c.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // In month mode, hide the day column of the picker
        if(date_type.equals("2")) {
            ViewGroup viewGroup = (ViewGroup) dialog.getDatePicker().getChildAt(0);
            ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(0);
            viewGroup2.getChildAt(2).setVisibility(View.GONE);
        }

        dialog.show();
    }

    // Nulling the dialog makes the next `initbranddialog` build a fresh one; a search later reuses
    // it, because `kwd` and the dialog are then kept.
    public void BrandSelect(View view)  {
        kwd="";
        mBottomSheetDialog=null;
        mGetBrandPresenter.GetBrandListWithArea(user,kwd);
    }

    // On a search result the existing dialog and layout are reused, with only the adapter
    // replaced; `show` is skipped while the dialog is already visible so it does not open a second
    // time.
    public void initbranddialog(final List<Brand> list) {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);
        }
        ListView listView =layout.findViewById(R.id.xListView);
        aq.id(listView).adapter(new ItemList2Adapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen brand becomes the filter, its name becomes the label, the report
                // reloads, and the sheet closes.
                brandId=list.get(position).getId();
                aq.id(R.id.brand_text).text(list.get(position).getName());
                onRefresh();
                mBottomSheetDialog.dismiss();
            }
        });
        aq.id(layout.findViewById(R.id.alerttitle)).text("选择品牌");

        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kwd=aq.id(layout.findViewById(R.id.editText)).getText().toString();
                // An empty search box is ignored, leaving the current list in place.
                if(!TextUtils.isEmpty(kwd)){
                    mGetBrandPresenter.GetBrandListWithArea(user,kwd);
                }
            }
        });
        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        if(!mBottomSheetDialog.isShowing()){
            mBottomSheetDialog.show();
        }
    }

    // Without a keyword, a "选择品牌" entry with an empty brand id is put first; for example, results
    // [A, B] become [placeholder, A, B], while search results are shown unchanged.
    @Override
    public void GetBrandSuccess(List<Brand> list) {
        List<Brand> list2=new ArrayList<>();
        if(TextUtils.isEmpty(kwd))
        {
            Brand brand=new Brand();
            brand.setName("选择品牌");
            brand.setBrand_id("");
            list2.add(brand);

            list2.addAll(list);
            initbranddialog(list2);
        }else {
            initbranddialog(list);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.sale_area_report;
    }
}
