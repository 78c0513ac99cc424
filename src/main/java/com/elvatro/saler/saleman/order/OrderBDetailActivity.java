/*
 * Shows one B-side order and lets the salesperson act on it. On every resume it asks the presenter
 * for the order details and for the product price details. The success callbacks fill the header
 * views, show or hide buttons by order status and type, and hand the product list to the inherited
 * list, whose rows are drawn in initAdapter. Click handlers send reschedule, cancel, after-sale
 * and reorder requests through the presenter; a successful reschedule or cancel reloads the
 * details. The click handlers read data and the row binding reads productOderDetailBean, so both
 * depend on the callbacks having run first.
 */
package com.elvatro.saler.saleman.order;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.manager.WebActivity;
import com.elvatro.saler.model.DBStockOut;
import com.elvatro.saler.model.OrderDetail;
import com.elvatro.saler.model.Product;
import com.elvatro.saler.model.ProductOderDetailBean;
import com.elvatro.saler.mvp.contract.OrderDetailView;
import com.elvatro.saler.mvp.presenter.OrderDetailPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.after.AfterSalePListActivity;
import com.elvatro.saler.utils.NinePatchUtils;
import com.elvatro.saler.utils.SetTime;
import com.elvatro.saler.utils.SpannableStringHelper;
import com.elvatro.saler.utils.view.CalendarDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
@CreatePresenter(presenter = OrderDetailPresenter.class)
public class OrderBDetailActivity extends BaseMvpListActivity<CommonAdapter<Product>, Product> implements OrderDetailView {

    @PresenterVariable
    private OrderDetailPresenter mOrderDetailPresenter;
    /**
     * Stays null until GetOrderDetailSuccess runs, and every click handler and initdata
     * dereference it, so they assume the details have already loaded.
     */
    private OrderDetail data;

    /**
     * Taken from the launching intent; a screen opened by toOrginOrder receives only OrderNo, so
     * this stays null there.
     */
    private String order_id;
    private String orderNo;
    private String remark;
    /**
     * May arrive empty; GetOrderDetailSuccess then fills it from the loaded order so that the next
     * product-detail request in onResume carries a user id.
     */
    private String toUserId;
    /**
     * Holds a yyyy-MM-dd string: the first allowed date when the calendar opens, then the day last
     * tapped.
     */
    private String is_again_date;
    /**
     * Built on first use in showAfterSaleRemind and reused afterwards, so its listeners are
     * attached only once.
     */
    private AlertDialog aftersaleRemindDialog;

    @Override
    public void init() {
        initMenu("B端订单详情", "");
        order_id = getIntent().getStringExtra("OrderId");
        orderNo = getIntent().getStringExtra("OrderNo");
        toUserId = getIntent().getStringExtra("toUserId");
        item_layout = R.layout.item_product_orderb;
        // Vertical scrolling is turned off on the list itself, so its rows move only with whatever
        // contains the list.
        initListView(new LinearLayoutManager(this){
            public boolean canScrollVertically(){
                return false;
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_delivery_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent again each time the screen returns to the foreground, so status
        // changes made on other screens show up here.
        mOrderDetailPresenter.OrderBDetail(user,order_id,orderNo);
        mOrderDetailPresenter.getProductOrderDetail(user,order_id,orderNo,toUserId);
    }

    public void initdata() {
        // The long-click copies the plain order number without its label and returns false, which
        // leaves the event unconsumed.
        aq.id(R.id.tv_order_no_orderb_detail).text("订单编号：" + data.getOrderNumber()).longClicked(v-> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", data.getOrderNumber()));
            Toast.makeText(OrderBDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            return false;
        });
        aq.id(R.id.tv_location_consignee_orderb_detail).text(data.getLocationConsignee());
        // The underline is added to the existing paint flags.
        aq.id(R.id.tv_consignee_mobile_orderb_detail).text(data.getLocationConsignee_mobile()).getTextView().getPaint().setUnderlineText(true);
        aq.id(R.id.tv_consignee_tel_orderb_detail).text("暂无").getTextView().getPaint().setUnderlineText(true);
        aq.id(R.id.tv_store_name_orderb_detail).text(data.getName());
        aq.id(R.id.tv_address_orderb_detail).text(data.getLocationAddress());
        aq.id(R.id.tv_created_time_orderb_detail).text(data.getCreateTime());
        // The "drivers ahead" count appears only for status "4" orders that are not redeliveries,
        // with the count in the highlight colour; every other case hides the line.
        if (data.getOrderStatus().equals("4")) {
            if (!data.getIs_again().equals("1")) {
                aq.id(R.id.tv_sort_orderb_detail).text(new SpannableStringHelper(this)
                        .append("司机配送中：前面还有", 13)
                        .append(data.getPreDeliveryQuantity(), 13, ContextCompat.getColor(this, R.color.ruigublue))
                        .append("单客户", 13)
                        .build()).visible();
            } else {
                aq.id(R.id.tv_sort_orderb_detail).gone();
            }
        } else {
            aq.id(R.id.tv_sort_orderb_detail).gone();
        }


        aq.id(R.id.tv_salemember_orderb_detail).text(data.getSale_name());
        aq.id(R.id.tv_salemembermobile_orderb_detail).text(data.getSale_mobile()).getTextView().getPaint().setUnderlineText(true);
        aq.id(R.id.tv_remark_orderb_detail).text(data.getRemark());
        if (data.getShow_transport().equals("1")){
            aq.id(R.id.ll_showtransport).visible();
        }else {
            aq.id(R.id.ll_showtransport).gone();
        }

        //是否显示售后按钮
        if (data.getOrderStatus().equals("1") || data.getOrderStatus().equals("2")
                || data.getOrderStatus().equals("3") || data.getOrderStatus().equals("4") || data.getOrderStatus().equals("-1")) {
            aq.id(R.id.ll_aftersale).gone();
        }else {
            aq.id(R.id.ll_aftersale).visible();
        }

        //销售是否显示取消订单按钮
        if (data.getOrderStatus().equals("1") || data.getOrderStatus().equals("2")
                || data.getOrderStatus().equals("3")) {
            aq.id(R.id.ll_showcancelorder).visible();
        }else {
            aq.id(R.id.ll_showcancelorder).gone();
        }


        // Type "2" (exchange) and type "9" (compensation) orders add a suffix to the status word
        // and hide after-sale. Only type "2" shows the link to the original order; type "9" leaves
        // that link's visibility as it was.
        if (data.getOrderType()!=null&&data.getOrderType().equals("2")){
            aq.id(R.id.tv_status_orderb_detail).text(data.getStatus_word()+"（换货单）");
            aq.id(R.id.ll_orginorder).visible();
            aq.id(R.id.ll_aftersale).gone();
        }else if(data.getOrderType()!=null&&data.getOrderType().equals("9")){
            aq.id(R.id.tv_status_orderb_detail).text(data.getStatus_word()+"（赔付单）");
            aq.id(R.id.ll_aftersale).gone();
        }else {
            aq.id(R.id.tv_status_orderb_detail).text(data.getStatus_word());
            aq.id(R.id.ll_orginorder).gone();
        }

        aq.id(R.id.is_again_date).text(data.getIs_again_date());
        // Any is_again value other than "0" marks a redelivery. The redelivery date and remark are
        // shown in place of the normal distribution date, and the reschedule button is hidden.
        if (!data.getIs_again().equals("0")) {
            aq.id(R.id.ll_delivery_again).gone();
            aq.id(R.id.tv_distribution_date_orderb_detail).text(data.getIs_again_date());
            aq.id(R.id.tv_again_remark_orderb_detail).visible().text(data.getIs_again_remark());
            aq.id(R.id.tv_again_remark_label_orderb_detail).visible();
            aq.id(R.id.tv_again_status_orderb_detail).visible().text("改日送   " + data.getUser_name());
        } else {
            aq.id(R.id.ll_delivery_again).visible();
            aq.id(R.id.tv_distribution_date_orderb_detail).text(data.getDistribution_date());
            aq.id(R.id.tv_again_remark_orderb_detail).gone();
            aq.id(R.id.tv_again_remark_label_orderb_detail).gone();
            aq.id(R.id.tv_again_status_orderb_detail).gone();
        }
        if (!TextUtils.isEmpty(data.getCancel_reason())) {
            aq.id(R.id.tv_cancel_reason_orderb_detail).visible().text("取消原因：" + data.getCancel_reason());
        } else {
            aq.id(R.id.tv_cancel_reason_orderb_detail).gone();
        }

        // This only shows the buy-again button and never hides it, so the button stays as the
        // layout defines it for other roles.
        if (user.getRole().equals("INTENT_OFFLINE_SALESMAN")){
            aq.id(R.id.ll_buy_again).visible();
        }


        // The list is cleared before the product list is added because initdata runs on every
        // reload; without the clear, rows would repeat.
        list.clear();
        listSuccess(data.getShop_list());
        // All products arrive in one response, so the load-more footer is hidden.
        mRecyclerView.getLoadMoreFooterView().setVisibility(View.GONE);
    }

    //修改改日送
    public void deliveryAgain(View view) throws ParseException {
        //不是改日送，需要选择时间
        if (data.getIs_again() == null || data.getIs_again().equals("0")) {
            // If the server offers no allowed dates, the tap does nothing and no dialog appears.
            if (data.getIs_again_date_list() == null || data.getIs_again_date_list().size() == 0) {
                return;
            }
            /*是否需要改日送*/
            CalendarDialog dialog = new CalendarDialog(OrderBDetailActivity.this, R.style.MaterialDialogSheet);
            // The window is sized before show() so the sheet opens full width at the bottom.
            Window start = dialog.getWindow();
            // A full-width sheet at the bottom.
            start.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            start.setGravity(Gravity.BOTTOM);
            // The first allowed date is preset, so confirming without tapping a day sends that
            // date.
            is_again_date = data.getIs_again_date_list().get(0);
            dialog.show();
            CalendarView mCalendarView = dialog.findViewById(R.id.calendarView);
            // The calendar is set up with the first allowed date and the full allowed list; only
            // the day-click listener is attached here.
            SetTime.setTime(mCalendarView, data.getIs_again_date_list().get(0), data.getIs_again_date_list()).setOnDayClickListener(new OnDayClickListener() {
                @Override
                public void onDayClick(EventDay eventDay) {
                    // The tapped calendar day is turned into the same yyyy-MM-dd text that the
                    // presenter call sends.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    //选择框按钮选择时间
                    is_again_date = format.format(eventDay.getCalendar().getTime());
                }
            });
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A remark is required. An empty box shows a toast and keeps the dialog open,
                    // and no request is sent.
                    remark = aq.id(dialog.findViewById(R.id.remark)).getText().toString();
                    if (TextUtils.isEmpty(remark)){
                        Toast.makeText(OrderBDetailActivity.this, "请填写备注", Toast.LENGTH_SHORT).show();
                        return;
                    }else {
                        // On success, SetBIsAgainSuccess reloads the order header, which switches
                        // the screen into the redelivery layout.
                        mOrderDetailPresenter.SetBIsAgain(user, data.getOrderNumber(), is_again_date, remark);
                        dialog.dismiss();}
                }

            });
        } else {
            // For an order already marked as a redelivery, no dialog opens; the date and remark
            // fields are sent as they stand, and both are null if the calendar dialog was not
            // confirmed on this screen.
            mOrderDetailPresenter.SetBIsAgain(user, data.getOrderNumber(), is_again_date, remark);
        }
    }
    //销售取消订单
    public void saleCancelOrder(View view) {
        // The negative button has an empty listener; pressing it only closes the dialog.
        AlertDialog mAlertDialog = new AlertDialog.Builder(OrderBDetailActivity.this, AlertDialog.THEME_HOLO_LIGHT).create();
        mAlertDialog.setMessage("确认取消该订单");
        mAlertDialog.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        mAlertDialog.setButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cancel request uses the order id and smi id from the loaded details, not the
                // intent extras; success triggers CancelOrderSuccess, which reloads the header.
                mOrderDetailPresenter.CancelOrder(user,data.getOrder_id(),data.getSmi_id());
            }
        });
        mAlertDialog.show();
    }

    public void showTransport(View view){
      Intent intent = new Intent(this, WebActivity.class);
      // The order number is formatted into the query string of the tracking page, and that page
      // opens in the in-app web screen.
      intent.putExtra("Url",String.format("https://logistics.example/embedRs/pack-logistics?cangoback=1&order_number=%s",data.getOrderNumber()));
      intent.putExtra("title","查看物流");
      startActivity(intent);
    }

    public void onAfterSaleClicked(View v) {
        // The presenter decides what happens next; its answer comes back through the view
        // interface, which includes the two after-sale overrides below.
        mOrderDetailPresenter.checkAfterSaleStatus(user,data.getOrderNumber());
    }

    public void toOrginOrder(View view) {
        // Opens the same screen for the original order, passing only OrderNo; that screen loads
        // details by order number and fills toUserId from the result.
        Intent intent = new Intent(this, OrderBDetailActivity.class);
        intent.putExtra("OrderNo", data.getOrg_no());
        startActivity(intent);
    }

    @Override
    public void showAfterSaleRemind() {
        if (aftersaleRemindDialog == null) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_aftersale_remind, null);
        // The lambdas read the field at click time, and the field is assigned a few lines below,
        // before the dialog can be shown.
        dialogView.findViewById(R.id.iv_close_aftersale_remind).setOnClickListener(v -> aftersaleRemindDialog.dismiss());
        dialogView.findViewById(R.id.btn_next_aftersale_remind).setOnClickListener(v -> {
            aftersaleRemindDialog.dismiss();
            goAfterSalesPlist();
        });
            aftersaleRemindDialog = new AlertDialog.Builder(this, R.style.NoBgDialog)
                    .setView(dialogView)
                    .create();
            // The title bar is removed before the first show(), so the inflated layout takes the
            // whole dialog window.
            aftersaleRemindDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        aftersaleRemindDialog.show();
    }

    @Override
    public void goAfterSalesPlist() {
        Intent intent = new Intent(this, AfterSalePListActivity.class);
        Bundle bundle = new Bundle();
        // The product list travels as a Serializable inside a Bundle; the cast succeeds only if
        // the runtime list class implements Serializable.
        bundle.putSerializable("plist", (Serializable) data.getShop_list());
        intent.putExtra("PList", bundle);
        intent.putExtra("IntentId", data.getOrder_id());
        intent.putExtra("OrderNo", data.getOrderNumber());
        intent.putExtra("SmiId", data.getSmi_id());
        startActivity(intent);
    }

    public void buyAgain(View view){
        // Reordering needs two taps within 2000 ms, timed with the inherited exitTime. For
        // example, a tap at 10,000 ms shows the prompt and stores 10,000; a tap at 11,500 ms gives
        // a gap of 1,500, so the cart request is sent.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次确定", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            //添加购物车
            List<DBStockOut> dbStockOuts = new ArrayList<>();
            // Each ordered product becomes one cart entry carrying its shop id and the delivered
            // quantity, not the originally ordered amount.
            for (Product product : data.getShop_list()){
                DBStockOut dbStockOut = new DBStockOut();
                dbStockOut.setProduct_id(product.getShop_id());
                dbStockOut.setCount(product.getShopAmount());
                dbStockOuts.add(dbStockOut);
            }
            // An order without products sends no request.
            if (dbStockOuts.size() > 0) {
                mOrderDetailPresenter.AddCartList(user, data.getSmi_id(), dbStockOuts);
            }
        }
    }

    @Override
    protected void RunAction(int position) {

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void GetOrderDetailSuccess(OrderDetail orderDetail) {
        // initdata runs before toUserId is filled, because the views need only the order; the user
        // id matters only for the next product-detail request.
        this.data = orderDetail;
        initdata();
        if (TextUtils.isEmpty(toUserId)){
            toUserId = data.getUser_id();
        }
    }

    @Override
    public void SetBIsAgainSuccess() {
        // Only the header is reloaded; the price and activity HTML stay as last loaded until the
        // next resume.
        mOrderDetailPresenter.OrderBDetail(user, order_id, orderNo);
    }

    @Override
    public void CancelOrderSuccess() {
        mOrderDetailPresenter.OrderBDetail(user, order_id, orderNo);
    }
    ProductOderDetailBean productOderDetailBean;
    @Override
    public void ProductOrderDetailSuccess(ProductOderDetailBean detailbean) {
        // Stored for initAdapter, which looks up each row's activity icons in it by product code.
        this.productOderDetailBean = detailbean;
        WebView webView = findViewById(R.id.web_h5_price);
        // The server returns ready-made HTML, loaded with a null base URL as a UTF-8 string.
        webView.loadDataWithBaseURL(null, detailbean.getAmountHtml(), "text/html", "UTF-8", null);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); //开启软件绘制
        // An empty or "0" activity flag hides the activity block; any other value loads the second
        // HTML fragment.
        if (detailbean.getIsHaveActive().equals("") || detailbean.getIsHaveActive().equals("0")){
            aq.id(R.id.layout_h5_activity).gone();
        }else {
            aq.id(R.id.layout_h5_activity).visible();
            WebView webView_active = findViewById(R.id.web_h5_activity);
            webView_active.loadDataWithBaseURL(null, detailbean.getActiveHtml(), "text/html", "UTF-8", null);
            webView_active.setLayerType(View.LAYER_TYPE_SOFTWARE, null); //开启软件绘制
        }

        // Rows may have been drawn before this bean arrived, so they are redrawn to pick up the
        // activity icons.
        TbaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void AddCartListSuccess() {

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Called for each visible row; holders are reused, so every view that can change is set on
        // each call.
        Product mData = list.get(position);
        List<String> itemImage = new ArrayList<>();
        aq.id(holder.getView(R.id.iv_product_item_product_orderb)).image(mData.getI_picture());
        aq.id(holder.getView(R.id.tv_name_item_product_orderb)).text(mData.getI_name());
        aq.id(holder.getView(R.id.tv_spec_item_product_orderb)).text(mData.getBianma());
        // Both prices are compared as parsed doubles, not as text. "12.5" and "12.50" count as
        // equal and show one price; "12.5" and "10" show the original price and the promotion
        // price.
        if (Double.valueOf(mData.getPurchasePrice()).equals(Double.valueOf(mData.getPromotion_price()))) {
            aq.id(holder.getView(R.id.tv_price_item_product_orderb)).text("价格：￥" + mData.getPurchasePrice());
        } else {
            aq.id(holder.getView(R.id.tv_price_item_product_orderb)).text("原价：￥" + mData.getPurchasePrice() + "  活动价：￥" + mData.getPromotion_price());
        }
        aq.id(holder.getView(R.id.tv_unit_item_product_orderb)).text("(" + mData.getUnit_name() + ")");

        // With no gift amount, only the quantity is shown. A gift amount of "0" shows the original
        // and current quantity, and any other value also shows the gift count.
        if (!TextUtils.isEmpty(mData.getGiftAmount())){
            if(!mData.getGiftAmount().equals("0")){
                aq.id(holder.getView(R.id.tv_num_item_product_orderb)).text("原订量:" + mData.getOriginalAmount() + " 数量:" + mData.getShopAmount()+"含赠送：" + mData.getGiftAmount());
            }else {
                aq.id(holder.getView(R.id.tv_num_item_product_orderb)).text("原订量:" + mData.getOriginalAmount() + " 数量:" + mData.getShopAmount());
            }
        }else {
            aq.id(holder.getView(R.id.tv_num_item_product_orderb)).text(" 数量:" + mData.getShopAmount());
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The long-click copies the product code rather than the name, and returns false
                // so the event is not consumed.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", mData.getBianma()));
                Toast.makeText(OrderBDetailActivity.this, "商品编码复制成功", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        //flag_icons
        if (mData.getFlag_icons() != null && mData.getFlag_icons().size() > 0 ) {
            // Flag icons go first in the icon strip, and activity icons whose value is "0" are
            // added after them.
            itemImage.addAll(mData.getFlag_icons());
        }

        //activity_icons
        List<ProductOderDetailBean.GoodsIconInfoDetail> image_list = new ArrayList<>();
        // Activity icons are looked up by product code in the second response; while that response
        // is missing, the row shows only flag icons.
        if (productOderDetailBean != null && productOderDetailBean.getGoodsIconInfo() != null && productOderDetailBean.getGoodsIconInfo().get(mData.getBianma()) != null){
            image_list.addAll(productOderDetailBean.getGoodsIconInfo().get(mData.getBianma()));
        }
        ((ImageView) holder.getView(R.id.iv_item_product_orderb_gold)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.tv_item_product_orderb_gold)).setVisibility(View.GONE);
        // The gold badge was hidden just above because the holder may carry one from an earlier
        // row. Each icon with a non-"0" value shows the badge with that value as text, so when
        // several exist the last one wins.
        if (!image_list.isEmpty()){
            for (ProductOderDetailBean.GoodsIconInfoDetail icon_info : image_list){

                if (icon_info.getValue().equals("0")){
                    // 不需要价格的icon
                    itemImage.add(icon_info.getImageValid());
                }else {
                    // 需要带上价格的icon
                    ((ImageView) holder.getView(R.id.iv_item_product_orderb_gold)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_item_product_orderb_gold)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_item_product_orderb_gold)).setText(icon_info.getValue());
                    // After the bitmap loads, the callback turns it into a nine-patch drawable on
                    // the same ImageView, so the badge can stretch to fit the price text.
                    aq.id(holder.getView(R.id.iv_item_product_orderb_gold)).image(icon_info.getImageValid(), true, false, 0, 0, new BitmapAjaxCallback() {
                                @Override
                                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                                    super.callback(url, iv, bm, status);
                                    NinePatchUtils.NinePatchDrawable(mContext, bm, iv);
                                }
                            }
                    );
                }
            }
        }
        // A new horizontal adapter is built on every bind over this row's own icon list; an empty
        // list hides the strip instead.
        if (!itemImage.isEmpty()) {

            LinearLayoutManager manager = new LinearLayoutManager(OrderBDetailActivity.this);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            CommonAdapter adapter = new CommonAdapter<String>(mContext,R.layout.item_product_orderb_image, itemImage) {
                @Override
                public void convert(BaseViewHolder holder, int position) {
                    aq.id(holder.getView(R.id.iv_item_product_orderb_image)).image(itemImage.get(position));
                }
            };
            ((RecyclerView)holder.getView(R.id.rec_item_product_orderb)).setVisibility(View.VISIBLE);
            ((RecyclerView)holder.getView(R.id.rec_item_product_orderb)).setLayoutManager(manager);
            ((RecyclerView)holder.getView(R.id.rec_item_product_orderb)).setAdapter(adapter);
            // The adapter is new and already holds its data, so this call and the layout request
            // just force the strip to draw inside the recycled row.
            adapter.notifyDataSetChanged();
            ((RecyclerView)holder.getView(R.id.rec_item_product_orderb)).requestLayout();

        }else {
            ((RecyclerView)holder.getView(R.id.rec_item_product_orderb)).setVisibility(View.GONE);
        }

    }
}
