/*
 * Shows a paged supplier sales report, filtered by supplier id, brand id, a date mode and a
 * start/end date range. init sets default dates and loads the first page through RunAction, which
 * sends every current filter field to SupplierReportPresenter. Each filter handler (mode toggle,
 * the two date pickers, the supplier and brand pickers) updates its field and on-screen label,
 * then calls onRefresh. The supplier and brand pickers share one bottom-sheet dialog built in
 * initbranddialog. The presenter callbacks GetSupplierSuccess and GetBrandSuccess fill that
 * dialog, and the shared kwd field decides whether a leading "all" entry is added.
 */
package com.elvatro.saler.manager.areaprice;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.ItemList2Adapter;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.SupplierData;
import com.elvatro.saler.mvp.contract.GetBrandView;
import com.elvatro.saler.mvp.contract.GetSupplierView;
import com.elvatro.saler.mvp.presenter.GetBrandPresenter;
import com.elvatro.saler.mvp.presenter.GetSupplierPresenter;
import com.elvatro.saler.mvp.presenter.SupplierReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = {SupplierReportPresenter.class, GetBrandPresenter.class, GetSupplierPresenter.class})
public class SupplierReportActivity extends BaseMvpListActivity<CommonAdapter<SupplierData>, SupplierData> implements GetBrandView, GetSupplierView {
    private String start_date;

    private String end_date;
    // Mode "1" uses full dates (first of month to today). Mode "2" uses year and month only, and
    // the pickers hide their day spinner in that mode. SelectDM switches between the two.
    private String date_type = "1";

    // Both ids start empty and are sent as-is until the user picks an entry in the bottom-sheet
    // picker.
    private String SupplierId = "";
    private String brandId = "";


    @PresenterVariable
    private GetSupplierPresenter mGetSupplierPresenter;
    @PresenterVariable
    private GetBrandPresenter mGetBrandPresenter;

    @PresenterVariable
    private SupplierReportPresenter mSupplierReportPresenter;

    // Reset to empty whenever a picker is opened and set from the search box. The success
    // callbacks read it to choose between a list with a leading "all" entry and the raw search
    // results.
    private String kwd = "";
    // Set to null before each fresh picker open so initbranddialog builds a new dialog. Search
    // results keep the existing instance and refill it.
    public Dialog mBottomSheetDialog;
    public View layout;

    @Override
    public void init() {
        initMenu("厂家销量报表", "");
        ReSetGroup();
        item_layout = R.layout.newcus_item;
        initListView(new LinearLayoutManager(this));

        // These defaults match the initial mode "1"; SelectDM restores the same pair when
        // switching back.
        start_date = DateUtil.getFirstDayOfMonth();
        end_date = DateUtil.getCurrentDate2();
        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);

        RunAction(page);
    }

    private void ReSetGroup() {
        // GroupText is replaced only when the user has at least one new group; otherwise it keeps
        // its prior value.
        GroupId = user.getGroup_id();
        if (user.getNew_groups() != null && user.getNew_groups().size() > 0) {
            GroupText = user.getNew_groups().get(0).getName();
        }
    }

    /**
     * 执行请求网络
     *
     * @param page
     */
    @Override
    protected void RunAction(int page) {
        // Every handler writes its field before calling onRefresh, so this request always carries
        // the latest filters.
        mSupplierReportPresenter.SupplierReport(user, SupplierId, brandId, date_type, start_date, end_date, page);
    }


    /**
     * item点击事件
     *
     * @param view      点击的条目view
     * @param viewHolder
     * @param position
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    /**
     * 初始化adapter并对线条目进行赋值
     *
     * @param holder
     * @param position
     */
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        final SupplierData item = list.get(position);

        // The shared newcus_item layout is adapted here: text0 and text2 are hidden, and the
        // supplier name is left-aligned with 40px left padding.
        aq.id(holder.getView(R.id.text0)).gone();
        aq.id(holder.getView(R.id.text1)).text(item.getSupplier_name()).getTextView().setGravity(Gravity.LEFT);
        aq.id(holder.getView(R.id.text1)).getTextView().setPadding(40, 0, 0, 0);
        LinearLayout linearLayout2 = holder.getView(R.id.linearLayout2);
        linearLayout2.setGravity(Gravity.LEFT);
        // A width of 0 with weight 2 lets the parent LinearLayout size this column by weight.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
        linearLayout2.setLayoutParams(lp);
        aq.id(holder.getView(R.id.text2)).gone();
        aq.id(holder.getView(R.id.text3)).text(item.getBrand_name());
        aq.id(holder.getView(R.id.text4)).text(MyTool.getWanText(item.getShop_price()));

        // Zebra striping: position 0 is white, position 1 is #FAFAFA, and so on.
        if (position % 2 == 0) {
            aq.id(holder.getView(R.id.linearLayout1)).backgroundColor(0xffffffff);
        } else {
            aq.id(holder.getView(R.id.linearLayout1)).backgroundColor(Color.parseColor("#FAFAFA"));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.supplier_report;
    }

    @Override
    protected void GroupRefresh() {
        // The parent refresh runs first, then the group label is updated before reloading.
        super.GroupRefresh();
        aq.id(R.id.grouptext).text(GroupText);

        onRefresh();
    }

    public void SelectDM(View v) {
        // Example: in mode "1" a tap switches to mode "2", swaps the button image and sets both
        // dates to getCurrentDate3. The next tap restores mode "1" with month-start and today.
        if (date_type.equals("1")) {
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn3);
            date_type = "2";
            start_date = DateUtil.getCurrentDate3();
            end_date = DateUtil.getCurrentDate3();
        } else {
            aq.id(R.id.datetype).background(R.mipmap.statistics_btn2);
            date_type = "1";
            start_date = DateUtil.getFirstDayOfMonth();
            end_date = DateUtil.getCurrentDate2();
        }

        aq.id(R.id.datestart).text(start_date);
        aq.id(R.id.dateend).text(end_date);
        onRefresh();
    }

    public void DateStartSelect(View view) {
        // 日期控件初始化
        Calendar c = Calendar.getInstance();
        // The picker opens on today's date. DatePicker months are zero-based and arg2 is passed
        // unchanged to MyTool.GetDateText2.
        XDatePickDialog dialog = new XDatePickDialog(SupplierReportActivity.this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                // In mode "2" the two-argument overload drops the day, so the text matches a
                // year-month range.
                if (date_type.equals("2")) {
                    start_date = MyTool.GetDateText2(arg1, arg2);
                } else {
                    start_date = MyTool.GetDateText2(arg1, arg2, arg3);
                }

                aq.id(R.id.datestart).text(start_date);
                onRefresh();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // A no-argument ColorDrawable is transparent, so the dialog window has no background fill.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        if (date_type.equals("2")) {
            // 隐藏日选择器
            ViewGroup mSpinners = (ViewGroup) ((ViewGroup) dialog.getDatePicker().getChildAt(0)).getChildAt(0);
            mSpinners.getChildAt(2).setVisibility(View.GONE);
        }
        dialog.show();
    }

    public void DateEndSelect(View view) {
        // 日期控件初始化
        Calendar c = Calendar.getInstance();
        // Mirrors DateStartSelect but writes end_date and the dateend label.
        XDatePickDialog dialog = new XDatePickDialog(SupplierReportActivity.this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                if (date_type.equals("2")) {
                    end_date = MyTool.GetDateText2(arg1, arg2);
                } else {
                    end_date = MyTool.GetDateText2(arg1, arg2, arg3);
                }

                aq.id(R.id.dateend).text(end_date);
                onRefresh();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        if (date_type.equals("2")) {
            // 隐藏日选择器
            ViewGroup mSpinners = (ViewGroup) ((ViewGroup) dialog.getDatePicker().getChildAt(0)).getChildAt(0);
            mSpinners.getChildAt(2).setVisibility(View.GONE);
        }
        dialog.show();
    }

    public void SupplierSelect(View v) {
        // An empty kwd makes the callback prepend the "all" entry, and a null dialog forces a
        // fresh sheet.
        kwd = "";
        mBottomSheetDialog = null;
        mGetSupplierPresenter.GetSupplierList(user, kwd);
    }

    public void BrandSelect(View v) {
        kwd = "";
        mBottomSheetDialog = null;
        mGetBrandPresenter.GetBrandList(user, kwd);
    }

    public void initbranddialog(final List<Brand> list, final String type) {
        // Only builds a new dialog and layout when none exists. Search results reuse both, so the
        // list is refilled in the sheet already open.
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);
        }

        ListView xListView = layout.findViewById(R.id.xListView);

        // A new adapter is set on every call. The click handler indexes the same list it was built
        // with, so position 0 is the prepended entry when there is one.
        aq.id(xListView).adapter(new ItemList2Adapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any type other than "supplier" is treated as brand.
                if (type.equals("supplier")) {
                    SupplierId = list.get(i).getId();
                    aq.id(R.id.supplier_text).text(list.get(i).getName());
                } else {
                    brandId = list.get(i).getId();
                    aq.id(R.id.brand_text).text(list.get(i).getName());
                }
                onRefresh();

                // The sheet closes after the new filter is applied.
                mBottomSheetDialog.dismiss();
            }
        });

        if (type.equals("supplier")) {
            aq.id(layout.findViewById(R.id.alerttitle)).text("选择厂家");
        } else {
            aq.id(layout.findViewById(R.id.alerttitle)).text("选择品牌");
        }

        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword is ignored. A non-empty one reloads the list, and its callback
                // sees a non-empty kwd and passes the raw results back here.
                kwd = aq.id(layout.findViewById(R.id.editText)).getText().toString();
                if (!TextUtils.isEmpty(kwd)) {
                    if (type.equals("supplier")) {
                        mGetSupplierPresenter.GetSupplierList(user, kwd);
                    } else {
                        mGetBrandPresenter.GetBrandList(user, kwd);
                    }
                }
            }
        });

        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        // When search results arrive, the dialog is usually already showing, so show is skipped.
        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }
    }

    @Override
    public void GetBrandSuccess(List<Brand> list) {
        // Example: with kwd empty and 3 brands returned, the dialog gets 4 rows, with "选择品牌"
        // (blank brand id) at index 0. With kwd "abc" it gets the 3 rows unchanged.
        List<Brand> list1 = new ArrayList<>();
        if (TextUtils.isEmpty(kwd)) {
            Brand item = new Brand();
            item.setName("选择品牌");
            item.setBrand_id("");
            list1.add(item);

            list1.addAll(list);

            initbranddialog(list1, "brand");
        } else {
            initbranddialog(list, "brand");
        }
    }

    @Override
    public void GetSupplierSuccess(List<Brand> list) {
        // Supplier results arrive as Brand objects and go through the same dialog. The leading
        // entry here is labelled "全部厂家".
        List<Brand> list1 = new ArrayList<>();
        if (TextUtils.isEmpty(kwd)) {
            Brand item = new Brand();
            item.setName("全部厂家");
            item.setBrand_id("");
            list1.add(item);

            list1.addAll(list);

            initbranddialog(list1, "supplier");
        } else {
            initbranddialog(list, "supplier");
        }
    }
}
