/*
 * Shows a paged list of reverse orders (cancelled, rejected, adjusted, returned) for the customer,
 * sales user and group passed in by intent, with day and month totals in a header. The presenter
 * holds every filter and is shared state. The tabs, date pickers, search dialog and category and
 * brand pickers each write one or more filters into it and then call onRefresh. RunAction reads
 * the presenter's action type to pick the request. initAdapter and ItemClicked read the same
 * action type, so rows are drawn and taps are routed to match the active tab. Presenter callbacks
 * fill the pickers and the header totals.
 */
package com.elvatro.saler.saleman.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.elvatro.saler.adapter.ItemList2Adapter;
import com.elvatro.saler.adapter.ItemListAdapter;
import com.elvatro.saler.aftersale.ServiceDetailActivity;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.Order3;
import com.elvatro.saler.model.ReverseData;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.GetOrderListView;
import com.elvatro.saler.mvp.presenter.OrderListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Rows are Order3 objects shown through the base list activity. This class supplies the row
 * binding, the page request and the tap handling.
 */
@CreatePresenter(presenter = {OrderListPresenter.class})
public class ReverseOrderListActivity extends BaseMvpListActivity<CommonAdapter<Order3>, Order3> implements GetOrderListView {

    // Holds all filter state read by the list requests: dates, customer, sales user, group,
    // status, action type, SKU, product name, category and brand.
    @PresenterVariable
    private OrderListPresenter mOrderListPresenter;
    // Kept between calls so that category results arriving while the sheet is open refill the
    // visible dialog instead of opening a second one.
    public AlertDialog alertcategory;
    // The dialog and its inflated layout are created once and reused, so later brand searches
    // refill the same list inside the open sheet.
    public Dialog mBottomSheetDialog;
    public View layout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // The array order fixes the tab positions used in initbar: 0 cancel, 1 reject, 2 adjust, 3
    // return.
    private String[] mTitles = {"取消", "拒收", "改单","退货"};
    private CommonTabLayout mTabLayout_4;
    // Last brand search keyword. BrandSelect resends it, so reopening the brand picker keeps the
    // previous search.
    private String kwd = "";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        initMenu("逆向订单", "");
        aq.id(R.id.button1).gone();
        String customerIds = getIntent().getStringExtra("customerIds");
        String SaleUserId = getIntent().getStringExtra("SaleUserId");
        String GroupId = getIntent().getStringExtra("GroupId");
        mOrderListPresenter.setCustomerIds(customerIds);
        mOrderListPresenter.setSaleUserId(SaleUserId);
        mOrderListPresenter.setGroupId(GroupId);
        // Status "-1" is the one the first (cancel) tab sets, so the first page matches that tab's
        // filter.
        mOrderListPresenter.setOrderStatus("-1");
        // button1 opens the SKU or product-name search dialog.
        aq.id(R.id.button1).visible().clicked(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SearchOrder();
            }
        });
        // The labels show the presenter's current dates, which are also the range used by the
        // first request.
        aq.id(R.id.datestart).text(mOrderListPresenter.getStartDate());
        aq.id(R.id.dateend).text(mOrderListPresenter.getEndDate());
        item_layout = R.layout.order_item;
        initListView(new LinearLayoutManager(ReverseOrderListActivity.this));
        RecycleViewDivider mItemDecoration = new RecycleViewDivider(
                ReverseOrderListActivity.this, LinearLayoutManager.HORIZONTAL);
        mRecyclerView.addItemDecoration(mItemDecoration);
        // The first page is requested before initbar attaches the tab listener, so this load does
        // not come from a tab selection.
        RunAction(page);
        initbar();
        // The summary figures are requested only here, taking only the user, so later filter
        // changes don't re-request them.
        mOrderListPresenter.ReverseOrderData(user);
    }

    // The picker opens on today's date. The month from the listener is zero-based, like
    // Calendar.MONTH, and is passed to GetDateText2 as is.
    public void DateStartSelect(View view) {
        Calendar calendar = Calendar.getInstance();
        XDatePickDialog datePickDialog = new XDatePickDialog(this,
                android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int month, int day) {
                        // The start date goes through DateToTimeStart, while DateEndSelect uses
                        // DateToTimeEnd. The label then shows the presenter's stored value rather
                        // than the raw picked date.
                        mOrderListPresenter.setStartDate(DateUtil.DateToTimeStart(MyTool.GetDateText2(year,month,day)));
                        aq.id(R.id.datestart).text(mOrderListPresenter.getStartDate());
                        onRefresh();
                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        // A no-argument ColorDrawable has color 0, so the dialog window background is transparent.
        datePickDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        datePickDialog.show();
    }

    public void DateEndSelect(View view) {
        Calendar calendar = Calendar.getInstance();
        XDatePickDialog datePickDialog = new XDatePickDialog(this,
                android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int month, int day) {
                        mOrderListPresenter.setEndDate(DateUtil.DateToTimeEnd(MyTool.GetDateText2(year,month,day)));
                        aq.id(R.id.dateend).text(mOrderListPresenter.getEndDate());
                        onRefresh();
                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        datePickDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        datePickDialog.show();
    }

    // The input is routed to exactly one filter and the other is cleared. For example, "12345678"
    // (at most 10 characters, all digits) becomes a SKU code, while "12345678901" or "abc" becomes
    // a product name.
    public void SearchOrder() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // This local layout shadows the field of the same name, so the brand sheet's layout is not
        // touched here.
        final View layout = LayoutInflater.from(this).inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setHint("请输入物料编码或品名");
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sku = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                // An empty input counts as non-numeric for commons-lang3, so it sets both filters
                // to empty strings, and the location chip is hidden below.
                if (sku.length() > 10 || !StringUtils.isNumeric(sku)) {
                    mOrderListPresenter.setProductName(sku);
                    mOrderListPresenter.setSkuCodes("");
                } else {
                    mOrderListPresenter.setSkuCodes(sku);
                    mOrderListPresenter.setProductName("");
                }
                if (TextUtils.isEmpty(sku)) {
                    aq.id(R.id.search_location).gone();
                } else {
                    aq.id(R.id.search_location).visible().text(sku);
                }
                onRefresh();
                alertDialog.cancel();
            }
        });
        alertDialog.setView(layout, 0, 0, 0, 0);//设置边距为0
        alertDialog.show();
    }

    public void BrandSelect(View view) {
        // Reuses the stored keyword, so the first request after a previous brand search is already
        // filtered by it.
        mOrderListPresenter.BrandList(user, kwd);
    }


    public void CategorySelect(View view) {
        mOrderListPresenter.CategoryList(user, "0");
    }

    // Each category result, including repeats, opens the picker or refills the one already
    // showing.
    @Override
    public void GetCategoryList(List<Category> list) {
        initcategorydialog(list);
    }

    @Override
    public void GetBrandList(List<Brand> list) {
        initbranddialog(list);
    }

    // Each label reads "day/month", with both values formatted by getWanText4.
    @Override
    public void GetReverseOrderData(ReverseData data) {
        aq.id(R.id.cancel_money).text(MyTool.getWanText4(data.getData_day().getCancel_money()) + "/" + MyTool.getWanText4(data.getData_month().getCancel_money()));
        aq.id(R.id.rejection_money).text(MyTool.getWanText4(data.getData_day().getRejection_money()) + "/" + MyTool.getWanText4(data.getData_month().getRejection_money()));
        aq.id(R.id.change_money).text(MyTool.getWanText4(data.getData_day().getChange_money()) + "/" + MyTool.getWanText4(data.getData_month().getChange_money()));
        aq.id(R.id.order_refund).text(MyTool.getWanText4(data.getData_day().getOrder_refund()) + "/" + MyTool.getWanText4(data.getData_month().getOrder_refund()));
    }

    // A new dialog is built only when none is showing; otherwise the visible one is reused. The
    // content view is set after show because AlertDialog installs its own layout when shown, which
    // would replace an earlier setContentView.
    public void initcategorydialog(final List<Category> list) {
        if (alertcategory == null || !alertcategory.isShowing()) {
            alertcategory = new AlertDialog.Builder(ReverseOrderListActivity.this, R.style.MaterialDialogSheet).create();
            alertcategory.show();
        }
        Window alertwindow = alertcategory.getWindow();
        alertwindow.setGravity(Gravity.BOTTOM);
        alertwindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertwindow.setContentView(R.layout.alertdialog_buttom);
        AQuery query = new AQuery(this);
        // The click handler captures this call's list, so a tapped index maps to the items the
        // adapter was just given.
        query.id((ListView) alertwindow.findViewById(R.id.xListView)).adapter(new ItemListAdapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                aq.id(R.id.category_select).text(list.get(i).getC_name());
                mOrderListPresenter.setCategoryIds(list.get(i).getId());
                onRefresh();
                alertcategory.dismiss();
            }
        });
        query.id(alertwindow.findViewById(R.id.alerttitle)).text("选择分类");
        // The confirm button is hidden because tapping a row both selects it and closes the
        // dialog.
        query.id(alertwindow.findViewById(R.id.confirm)).gone();
        alertwindow.setWindowAnimations(R.style.dialogstyle);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertcategory.getWindow().getAttributes();
        // These final attributes override the wrap-content height set above. On a 2000-pixel-tall
        // display the sheet is 1200 pixels high and as wide as the screen.
        lp.width = display.getWidth();
        lp.height = (int) (display.getHeight() * 0.6);
        alertcategory.getWindow().setAttributes(lp);
    }


    // Each call sets a new adapter and new listeners on the same ListView, so brand search results
    // replace the list in the open sheet. The dialog is shown only when it isn't already visible.
    public void initbranddialog(final List<Brand> list) {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);
        }
        ListView listView= layout.findViewById(R.id.xListView);
        aq.id(listView).adapter(new ItemList2Adapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                aq.id(R.id.brand_select).text(list.get(i).getName());
                mOrderListPresenter.setBrandIds(list.get(i).getId());
                onRefresh();
                mBottomSheetDialog.dismiss();
            }
        });
        aq.id(layout.findViewById(R.id.alerttitle)).text("选择品牌");
        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            public void onClick(View v) {
                // The keyword is stored before the empty check. An empty search sends no request
                // but clears kwd, so the next BrandSelect asks with "".
                kwd = aq.id(layout.findViewById(R.id.editText)).getText().toString();
                if (!TextUtils.isEmpty(kwd)) {
                    mOrderListPresenter.BrandList(user, kwd);
                }
            }
        });

        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Guarding show means a refill triggered by a search doesn't show the sheet a second time.
        if(!mBottomSheetDialog.isShowing()){
            mBottomSheetDialog.show();
        }
    }

    @Override
    protected void RunAction(int pageno) {
        // A user whose is_bdm is set and not "0", with no sales user chosen, gets the all-sales
        // list for that is_bdm value. This branch doesn't look at the action type. Otherwise the
        // "return" tab uses the return list request and every other tab uses the general reverse
        // order list.
        if (!TextUtils.isEmpty(user.getIs_bdm()) && !user.getIs_bdm().equals("0") && TextUtils.isEmpty(mOrderListPresenter.getSaleUserId())) {
            //bdm 全部销售返回
            mOrderListPresenter.ReverseOrderListBdm(user, user.getIs_bdm(), pageno);
        }else{
            if(mOrderListPresenter.getActionType().equals("return")){
                mOrderListPresenter.ReverseReturnList(user, pageno);
            }else{
                mOrderListPresenter.ReverseOrderList(user, pageno);
            }
        }
    }

    // There are two row shapes. Return rows show store, item name, after-sale timestamps and the
    // true refund amount with a minus sign. The other tabs show order name, consignee and times,
    // and the status text comes from the presenter's order status.
    @SuppressLint("SetTextI18n")
    @Override
    protected void initAdapter(final BaseViewHolder helper, final int position) {
        Order3 order3 = list.get(position);
        if(mOrderListPresenter.getActionType().equals("return")){
            aq.id(helper.getView(R.id.title)).text(order3.getStore_name());
            aq.id(helper.getView(R.id.content)).text(order3.getI_name());
            aq.id(helper.getView(R.id.createTime)).text("创建时间:" + order3.getCreated());
            aq.id(helper.getView(R.id.delivery_time)).text("操作时间:" + order3.getFinish_time()).textColor(Color.parseColor("#fc2f41"));
            aq.id(helper.getView(R.id.status_word)).text(order3.getStatus_word()).textColor(Color.parseColor("#FF7B55"));
            aq.id(helper.getView(R.id.name)).text("￥-"+order3.getRefund_money_true() ).textColor(Color.parseColor("#fc2f41"));
        }else{
            aq.id(helper.getView(R.id.title)).text(order3.getName());
            aq.id(helper.getView(R.id.content)).text(order3.getConsignee());
            aq.id(helper.getView(R.id.createTime)).text("创建时间:" + order3.getCreatedAt());
            aq.id(helper.getView(R.id.delivery_time)).text("操作时间:" + order3.getActionTime()).textColor(Color.parseColor("#fc2f41"));
            // The status is parsed as an int. On the non-return tabs it is "-1", "-10" or "-30";
            // the return tab's "" never reaches this line.
            aq.id(helper.getView(R.id.status_word)).text(MyTool.GetstatusText(Integer.parseInt(mOrderListPresenter.getOrderStatus()))).textColor(Color.parseColor("#FF7B55"));
            if(mOrderListPresenter.getActionType().equals("cancel")){
                //cancel 获取退款订单总金额
                double totalAmount=0;
                // Only sub-orders with status "-1" are summed. For example, sub-orders of 30.5
                // (-1), 20 (1) and 10 (-1) give 40.5, shown after "￥-".
                for(Order3.OrderInfoListBean bean:order3.getOrderInfoList()){
                    if(bean.getOrderStatus().equals("-1")){
                        totalAmount=totalAmount+Double.parseDouble(bean.getNowTotalAmount());
                    }
                }
                aq.id(helper.getView(R.id.name)).text("￥-" + MyTool.get2double(totalAmount)).textColor(Color.parseColor("#fc2f41"));
                // An order with no payment time is relabelled as cancelled before payment,
                // overriding the status text set above.
                if(TextUtils.isEmpty(order3.getPayAt())){
                    aq.id(helper.getView(R.id.status_word)).text("付款前取消").textColor(Color.parseColor("#FF7B55"));
                }
            }else{
                // Reject and adjust rows show the current total minus the original total. For
                // example, 80 − 100 = -20, so a reduction appears as a negative amount after the ¥
                // sign.
                aq.id(helper.getView(R.id.name)).text("￥" + MyTool.get2double(Double.parseDouble(order3.getNowTotalAmount()) - Double.parseDouble(order3.getOriginTotalAmount()))).textColor(Color.parseColor("#fc2f41"));
            }
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = null;
        // Return rows open the after-sale detail by aftersales number, always passing SmiId "-1".
        if(mOrderListPresenter.getActionType().equals("return")){
            intent = new Intent(ReverseOrderListActivity.this, ServiceDetailActivity.class);
            intent.putExtra("OrderNo", list.get(position).getAftersales_no());
            intent.putExtra("SmiId", "-1");
            startActivity(intent);
        }else{
            // An order with several sub-orders opens a list of them, passing the whole list as
            // Serializable. Otherwise the first sub-order's detail opens, which needs the list to
            // be non-empty.
            if (list.get(position).getOrderInfoList().size() > 1) {
                intent = new Intent(ReverseOrderListActivity.this, OrderBListActivity.class);
                intent.putExtra("orderlist", (Serializable) list.get(position).getOrderInfoList());
                intent.putExtra("toUserId", list.get(position).getUserId());
            } else {
                intent = new Intent(ReverseOrderListActivity.this, OrderBDetailActivity.class);
                intent.putExtra("OrderId", list.get(position).getOrderInfoList().get(0).getOrderId());
                intent.putExtra("toUserId", list.get(position).getUserId());
            }
            startActivity(intent);
        }
    }

    private void initbar() {
        // The entities are appended to a field list. This method runs once from init, so each
        // title appears once.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab sets a status and an action type together. The else branch covers the
                // return tab (position 3), which clears the status, and every selection ends in
                // onRefresh.
                if (position==0) {//取消
                    mOrderListPresenter.setOrderStatus("-1");
                    mOrderListPresenter.setActionType("cancel");
                }else if(position==1){//拒收
                    mOrderListPresenter.setOrderStatus("-10");
                    mOrderListPresenter.setActionType("reject");
                }else if(position==2){//改单
                    mOrderListPresenter.setOrderStatus("-30");
                    mOrderListPresenter.setActionType("adjust");
                }else{//退货
                    mOrderListPresenter.setOrderStatus("");
                    mOrderListPresenter.setActionType("return");
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.reverseorderlist;
    }

}
