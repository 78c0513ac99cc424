/*
 * Lists B-side orders and lets the user narrow them by date range, keyword (SKU or product name),
 * category, brand and status tab. Every filter is stored on the shared OrderListPresenter, and
 * each change calls onRefresh to reload; RunAction chooses which presenter list call runs.
 * Category and brand lists arrive asynchronously through GetCategoryList and GetBrandList, which
 * open bottom-sheet pickers. Tapping an order opens a sub-order list when it has more than one
 * sub-order, otherwise the detail screen. init must copy the Intent filters into the presenter
 * before the first RunAction.
 */
package com.elvatro.saler.saleman.order;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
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
import com.elvatro.saler.adapter.ItemList2Adapter;
import com.elvatro.saler.adapter.ItemListAdapter;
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

@CreatePresenter(presenter = OrderListPresenter.class)

public class OrderBNewListActivity extends BaseMvpListActivity<CommonAdapter<Order3>, Order3>
        implements GetOrderListView {
    private CommonTabLayout mTabLayout_4;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab positions map to status codes in initbar: 0 to "", 1 to "1", 2 to "4", and 3 to "5".
     */
    private String[] mTitles = {"全部", "待付款", "已发货", "已收货"};
    public AlertDialog alertcategory;

    public Dialog mBottomSheetDialog;
    public View layout;
    @PresenterVariable
    private OrderListPresenter mOrderListPresenter;
   /**
    * Holds the last brand search text; BrandSelect passes it again, so reopening the brand picker
    * repeats the earlier search. The confirm handler in SearchOrder declares its own local kwd,
    * which shadows this field and does not change it.
    */
   private   String kwd = "";

    @Override
    public void init() {

        initMenu("B端订单列表", "");
        // Any of these extras may be absent and so null; they go to the presenter unchanged, and
        // SearchOrder and RunAction later branch on whether customerIds and SaleUserId are set.
        String customerIds = getIntent().getStringExtra("customerIds");
        String SaleUserId = getIntent().getStringExtra("SaleUserId");
        String GroupId = getIntent().getStringExtra("GroupId");


        // These setters run before RunAction in init, because the first request reads these
        // filters from the presenter.
        mOrderListPresenter.setCustomerIds(customerIds);
        mOrderListPresenter.setSaleUserId(SaleUserId);
        mOrderListPresenter.setGroupId(GroupId);

        aq.id(R.id.button1).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchOrder();

            }
        });

        // The labels show whatever range the presenter already holds, so they match the first
        // query.
        aq.id(R.id.datestart).text(mOrderListPresenter.getStartDate());
        aq.id(R.id.dateend).text(mOrderListPresenter.getEndDate());

        item_layout = R.layout.order_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        RunAction(page);
        // The tab listener is attached after the first load, so that load uses whatever order
        // status the presenter already holds.
        initbar();
    }

    @Override
    protected int getContentView() {
        return R.layout.orderbnewlist;
    }

    public void DateStartSelect(View v){
        Calendar calendar = Calendar.getInstance();
        //实例化日期时间的对话框
        XDatePickDialog dialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfyear, int dayOfmonth) {
                // The picked day goes through DateToTimeStart before storing, and the label is
                // read back from the presenter, so it shows exactly the value the query uses. The
                // picker always opens on today, not on the current filter.
                mOrderListPresenter.setStartDate(DateUtil.DateToTimeStart(MyTool.GetDateText2(year, monthOfyear, dayOfmonth)));
                aq.id(R.id.datestart).text(mOrderListPresenter.getStartDate());

                onRefresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // A ColorDrawable built with no color is fully transparent, so the theme's dialog frame is
        // not drawn behind the picker.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        //显示对话框
        dialog.show();

    }
    // 时间Dialog
    public void DateEndSelect(View v){
        Calendar calendar = Calendar.getInstance();
        //实例化日期时间的对话框
        XDatePickDialog dialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfyear, int dayOfmonth) {
                // DateToTimeEnd is used here, unlike the start picker, so that orders from the
                // whole chosen end day fall inside the range.
                mOrderListPresenter.setEndDate(DateUtil.DateToTimeEnd(MyTool.GetDateText2(year, monthOfyear, dayOfmonth)));
                aq.id(R.id.dateend).text(mOrderListPresenter.getEndDate());

                onRefresh();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        //显示对话框
        dialog.show();
    }
    public void SearchOrder() {
        // A new dialog and layout are built on every call, so the input box always starts empty
        // rather than showing the previous keyword.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View layout = LayoutInflater.from(this).inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索");

         aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
         // The hint follows the same rule as the confirm handler: product-name search is accepted
         // only when customerIds is set.
         if (mOrderListPresenter.getCustomerIds()!=null){
             aq.id(layout.findViewById(R.id.editcount)).getEditText().setHint("请输入SKU或品名");
         }else {
             aq.id(layout.findViewById(R.id.editcount)).getEditText().setHint("请输入SKU");
         }

         aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.cancel();
            }
        });
        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String kwd = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                // Empty input clears both filters. Input of at most 10 characters that are all
                // digits goes to the SKU filter. Any other input goes to the product-name filter,
                // which is allowed only when customerIds is set. For example, "123456" is a SKU
                // and "12345678901" (11 digits) is a product name.
                if (TextUtils.isEmpty(kwd)) {
                    mOrderListPresenter.setProductName("");
                    mOrderListPresenter.setSkuCodes("");
                } else if (kwd.length() > 10 || !StringUtils.isNumeric(kwd)) {
                    if (mOrderListPresenter.getCustomerIds()==null) {
                        Toast.makeText(OrderBNewListActivity.this, "品名模糊查询仅可在单客户维度使用", Toast.LENGTH_LONG).show();
                        // Returning early leaves the dialog open and both filters unchanged, so
                        // the user can correct the input.
                        return;
                    } else {
                        mOrderListPresenter.setSkuCodes("");
                        mOrderListPresenter.setProductName(kwd);
                    }

                } else {
                    mOrderListPresenter.setProductName("");
                    mOrderListPresenter.setSkuCodes(kwd);
                }


                // The search_location label mirrors the active keyword and is hidden once the
                // keyword is cleared.
                if (TextUtils.isEmpty(kwd))
                    aq.id(R.id.search_location).gone();
                else
                    aq.id(R.id.search_location).visible().text(kwd);
                onRefresh();
                alertDialog.cancel();
            }
        });
        // Zero spacing lets the custom layout fill the dialog with no extra padding.
        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }


    public void BrandSelect(View view) {
        // Uses the field kwd, so the first call sends the initial "" and later calls send the last
        // brand search text.
        mOrderListPresenter.BrandList(user, kwd);
    }

    public void CategorySelect(View view) {
        mOrderListPresenter.CategoryList(user, "0");

    }

    /**
     * Called by the presenter once CategoryList returns; the picker is built only then.
     */
    @Override
    public void GetCategoryList(List<Category> categories) {
        initcategorydialog(categories);
    }

    @Override
    public void GetBrandList(List<Brand> brands) {
        initbranddialog(brands);
    }


    public void initcategorydialog(final List<Category> list) {
        // An already showing dialog is reused; otherwise a new one is created and shown first,
        // because AlertDialog installs its own content when first shown, and setting the window
        // content afterwards replaces it with the custom layout.
        if (alertcategory == null || !alertcategory.isShowing()) {
            alertcategory = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            alertcategory.show();
        }

        Window window = alertcategory.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.alertdialog_buttom);
        AQuery aqq = new AQuery(this);

        ListView lv = window.findViewById(R.id.xListView);
        // The listener indexes the same final list given to the adapter, so position always refers
        // to the row that was tapped.
        aqq.id(lv).adapter(new ItemListAdapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                aq.id(R.id.category_select).text(list.get(position).getC_name());
                // Only one category id is kept; picking another one replaces the previous filter
                // and reloads.
                mOrderListPresenter.setCategoryIds(list.get(position).getId());
                onRefresh();
                alertcategory.dismiss();
            }


        });
        aqq.id(window.findViewById(R.id.alerttitle)).text("选择分类");

        aqq.id(window.findViewById(R.id.confirm)).gone();
        window.setWindowAnimations(R.style.dialogstyle);
        // These attributes override the WRAP_CONTENT height set earlier: width becomes the screen
        // width and height 60% of the screen, for example 1152 px on a 1920 px tall display.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertcategory.getWindow().getAttributes();
        lp.width = d.getWidth();//宽度为屏幕宽度
        lp.height = (int) (d.getHeight() * 0.6);//高度为屏幕高度的60%

        alertcategory.getWindow().setAttributes(lp);  //此处可以设置dialog高度、宽度

    }






    public void initbranddialog(final List<Brand> list) {
        // The brand dialog and its layout are created only once and then reused; later calls only
        // rebind the adapter, so a brand search result replaces the rows in the sheet that is
        // already open.
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
             layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);


        }

        ListView lv = layout.findViewById(R.id.xListView);
        // Works on the layout's ListView through the activity's AQuery, which is why the same
        // layout must be kept for every call.
        aq.id(lv).adapter(new ItemList2Adapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                aq.id(R.id.brand_select).text(list.get(position).getName());
                mOrderListPresenter.setBrandIds(list.get(position).getId());
                onRefresh();
                mBottomSheetDialog.dismiss();
            }
        });
        aq.id(layout.findViewById(R.id.alerttitle)).text("选择品牌");
        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The field is assigned even when the text is empty, but a request is sent only
                 // for non-empty text; the reply comes back through GetBrandList into this method,
                 // which refreshes the open sheet.
                 kwd = aq.id(layout.findViewById(R.id.editText)).getText().toString();
                if(!TextUtils.isEmpty(kwd))
                  mOrderListPresenter.BrandList(user, kwd);


            }
        });
        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);


        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // During a search the sheet is already open, so show is skipped and only its contents
        // change.
        if(!mBottomSheetDialog.isShowing()){
            mBottomSheetDialog.show();
        }



    }

    @Override
    protected void RunAction(int pagenum) {

        // The plain list is used when is_bdm is empty or "0", or when a SaleUserId was passed in.
        // Otherwise the BDM variant gets the user's is_bdm value; for example, is_bdm "1" with no
        // SaleUserId calls OrderBNewListBdm(user, "1", pagenum).
        if (TextUtils.isEmpty(user.getIs_bdm()) || user.getIs_bdm().equals("0") || !TextUtils.isEmpty(mOrderListPresenter.getSaleUserId()))
            mOrderListPresenter.OrderBNewList(user,pagenum);
        else
            mOrderListPresenter.OrderBNewListBdm(user, user.getIs_bdm(),pagenum);
    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        final Order3 item = list.get(position);
        aq.id(holder.getView(R.id.title)).text(item.getName());
        aq.id(holder.getView(R.id.content)).text(item.getConsignee());
        aq.id(holder.getView(R.id.createTime)).text("创建时间:" + item.getCreatedAt());
        aq.id(holder.getView(R.id.delivery_time)).text("付款时间:" + item.getPayAt());
        aq.id(holder.getView(R.id.name)).text("￥" + item.getNowTotalAmount()).textColor(Color.parseColor("#333333"));
        // The status text is derived from the currently selected tab's status together with the
        // order's sub-orders, not from a single field on the order.
        aq.id(holder.getView(R.id.status_word)).text(MyTool.GetOrderStatus(mOrderListPresenter.getOrderStatus(), item.getOrderInfoList())).textColor(Color.parseColor("#FF7B55"));
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        // Orders with more than one sub-order open the sub-order list; otherwise the first
        // sub-order opens directly in detail. An empty sub-order list makes get(0) throw
        // IndexOutOfBoundsException.
        if (list.get(position).getOrderInfoList().size()>1) {

            Intent mIntent = new Intent(this, OrderBListActivity.class);
            mIntent.putExtra("orderlist", (Serializable) list.get(position).getOrderInfoList());
            // In both branches the order's userId is passed as "toUserId", which
            // OrderBListActivity then forwards unchanged to every sub-order detail.
            mIntent.putExtra("toUserId", (Serializable) list.get(position).getUserId());
            startActivity(mIntent);
        }else {
            Intent mIntent = new Intent(this, OrderBDetailActivity.class);
            mIntent.putExtra("OrderId", list.get(position).getOrderInfoList().get(0).getOrderId());
            mIntent.putExtra("OrderNo", list.get(position).getOrderInfoList().get(0).getOrderNumber());
            mIntent.putExtra("toUserId", list.get(position).getUserId());
            startActivity(mIntent);
        }




    }

    private void initbar() {
        // Entries are appended to mTabEntities, so this must run only once; init is its only
        // caller.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mTabLayout_4 = findViewById(R.id.tl_4);


        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0, 1 or 2 falls through to status "5". onTabReselect is
                // empty, so tapping the active tab does not reload.
                if (position == 0) {
                    mOrderListPresenter.setOrderStatus("");
                } else
                if (position == 1) {
                    mOrderListPresenter.setOrderStatus("1");
                } else
                if (position == 2) {
                    mOrderListPresenter.setOrderStatus("4");
                } else
                    mOrderListPresenter.setOrderStatus("5");

                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }



    /**
     * Required by GetOrderListView; the body is empty, so reverse-order data has no effect on this
     * screen.
     */
    @Override
    public void GetReverseOrderData(ReverseData reverseData) {

    }


}
