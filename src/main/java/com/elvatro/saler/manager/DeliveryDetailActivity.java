/*
 * Shows one delivery order's full details and offers actions on it that depend on the order's
 * status and the user's role. The order number comes from the launching intent, and each onResume
 * asks the presenter to load that order. The presenter hands the result back through
 * GetDeliveryDetail, which stores it in deliverydata and calls initdata to rebuild the screen.
 * initdata first clears the action buttons, background and dynamic lists, so a later load never
 * keeps views from an earlier one. The navigation button opens a driving route in the external map
 * app from the point in SHOPSetting to the order's coordinates.
 */
package com.elvatro.saler.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.DeliveryDetail;
import com.elvatro.saler.model.Product;
import com.elvatro.saler.mvp.contract.DeliveryDetailView;
import com.elvatro.saler.mvp.presenter.DeliveryDetailPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DensityUtil;
import com.elvatro.saler.utils.SHOPSetting;

@CreatePresenter(
        presenter = DeliveryDetailPresenter.class
)
public class DeliveryDetailActivity extends BaseMvpActivity implements DeliveryDetailView {
    /**
     * Order number read from the "OrderNo" intent extra in init; it is sent unchanged on every
     * presenter request and as the after-sale "related_no".
     */
    private String order_no;
    /**
     * Last result from the presenter. It stays null until the first GetDeliveryDetail callback, so
     * handlers that read it before then must check for null.
     */
    private DeliveryDetail deliverydata;
    /**
     * Product list container, looked up again and emptied on every initdata call before product
     * rows are added.
     */
    private LinearLayout linearLayout;
    private LatLng userlocation;

    @Override
    protected int getContentView() {
        return R.layout.deliverydetail2;
    }

    @PresenterVariable
    private DeliveryDetailPresenter deliveryDetailPresenter;

    @Override
    public void init() {
        initMenu("运货单详情", "");
        order_no = getIntent().getStringExtra("OrderNo");
        // The same "MyLocation" flag is read again in GoneAllView, so the navigation button shown
        // here stays visible after every re-render.
        Boolean type = getIntent().getBooleanExtra("MyLocation", false);
        // locationService and user are not declared in this class; the service is taken from the
        // application object, set up with user, and started before any data is loaded.
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.settype("0", user);
        locationService.start(); // 定位SDK
        if (type) {
            aq.id(R.id.daohang).visible();
            aq.id(R.id.v1).visible();
        }
        // Passes deliverydata as it is when tapped, which is null if the details have not arrived
        // yet.
        aq.id(R.id.button1).visible().text("修正信息").clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeliveryDetailActivity.this, StoreCorrectInfoActivity.class);
                intent.putExtra("DeliveryInfo", deliverydata);
                startActivity(intent);
            }
        });
        aq.id(R.id.weixiu_btn).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeliveryDetailActivity.this, CreateAfterSaleActivity.class);
                // Without loaded details there is no waybill number to send, so the tap does
                // nothing.
                if (deliverydata == null) {
                    return;
                }
                intent.putExtra("waybill_no", deliverydata.getWaybill_no());
                intent.putExtra("related_no", order_no);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from the correction or
        // after-sale screens fetches the order again and initdata redraws it.
        deliveryDetailPresenter.DeliveryDetail(user, order_no);
    }

    // 启动百度导航
    public void DaoHang(View view) {
        // Navigation needs the order's lat/lng, so nothing happens until details have loaded.
        if (deliverydata == null) {
            return;
        }
        startNavi();
    }

    // 初始化数据
    public void initdata() {
        //基础控件
        initMenu(deliverydata.getOrder_name() + "详情", "");
        // Urgency adds a right-side drawable only when is_urgent is exactly "1"; a null value is
        // checked first so it cannot throw here.
        aq.id(R.id.order_no).text("运货单号：" + deliverydata.getDelivery_no());
        if (deliverydata.getIs_urgent() != null && deliverydata.getIs_urgent().equals("1")) {
            aq.id(R.id.order_no).getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.jiaji_icon), null);
        }
        aq.id(R.id.location_consignee).text(deliverydata.getLocation_consignee());
        aq.id(R.id.location_consignee_mobile).text(deliverydata.getLocation_consignee_mobile()).getTextView().getPaint().setUnderlineText(true);
        aq.id(R.id.location_consignee_tel).text(deliverydata.getLocation_consignee_tel()).getTextView().getPaint().setUnderlineText(true);
        aq.id(R.id.store_name).text(deliverydata.getStore_name());
        aq.id(R.id.location_address).text(deliverydata.getLocation_address());
        if (!TextUtils.isEmpty(deliverydata.getStore_img())) {
            aq.id(R.id.store_img).image(deliverydata.getStore_img()).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                    intent.putExtra("path", deliverydata.getStore_img());
                    startActivity(intent);
                    overridePendingTransition(R.anim.my_zoom_in, 0);
                }
            });
        }
        aq.id(R.id.created).text("创建时间：" + deliverydata.getCreated());
        // The queue count is shown only for status "2" that is not marked is_again "1"; other
        // cases hide the row.
        if (deliverydata.getOrder_status().equals("2") && !deliverydata.getIs_again().equals("1")) {
            aq.id(R.id.sortnum).text("司机配送中：前面还有" + deliverydata.getSort_num() + "单客户").textColor(Color.parseColor("#EE3C14"));
        } else {
            aq.id(R.id.sortnum).gone();
        }
        // Drivers and warehouse managers also see the waybill sort value; the view is made visible
        // here and never hidden again in this class.
        if (user.getRole().equals("INTENT_CONSIGN_DRIVER") || user.getRole().equals("WMS_MANAGER")) {
            aq.id(R.id.sortnumforwaybill).visible().text(deliverydata.getWaybill_sort());
        }
        aq.id(R.id.total_money).text("关联单号：" + deliverydata.getRelated_no());
        aq.id(R.id.total_money_final).text(deliverydata.getPay_way_text()).textColor(Color.parseColor("#FF0000"));
        aq.id(R.id.due_money).text("应收金额：" + deliverydata.getPay_money()).textColor(Color.parseColor("#EE3C14"));
        aq.id(R.id.paid_money).text("实收金额：" + deliverydata.getPay_money_real()).textColor(Color.parseColor("#EE3C14"));
        aq.id(R.id.weight_volume).text("总重量：" + deliverydata.getWeight() + "千克  总体积：" + deliverydata.getVolume() + "立方米");
        aq.id(R.id.salemember).text("负责销售人员：" + deliverydata.getSalemas_name() + " ");
        aq.id(R.id.salemembermobile).text(deliverydata.getSaleman_mobile()).getTextView().getPaint().setUnderlineText(true);
        // Offline salesmen do not see driver and car info; for any other role, driver_info and
        // car_info must be non-null or this line throws.
        if (!user.getRole().equals("INTENT_OFFLINE_SALESMAN")) {
            aq.id(R.id.driverdata).text("负责司机：" + deliverydata.getDriver_info().getName() + " " + deliverydata.getDriver_info().getMobile() + " "
                    + deliverydata.getCar_info().getPlate_number());
        } else {
            aq.id(R.id.driverdata).gone();
        }
        aq.id(R.id.remark).text("备注：" + deliverydata.getRemark());
        //签收单
        aq.id(R.id.reciver_sign_path).visible().image(deliverydata.getReciver_sign_path()).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                intent.putExtra("path", deliverydata.getReciver_sign_path());
                startActivity(intent);
                overridePendingTransition(R.anim.my_zoom_in, 0);
            }
        });
        //现场照片
        aq.id(R.id.sign_photo).visible().image(deliverydata.getSign_photo()).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                intent.putExtra("path", deliverydata.getSign_photo());
                startActivity(intent);
                overridePendingTransition(R.anim.my_zoom_in, 0);
            }
        });
        // Both image views were made visible above, so an empty path must hide them again here;
        // otherwise a view shown by an earlier render would stay on screen.
        if (TextUtils.isEmpty(deliverydata.getReciver_sign_path())) {
            aq.id(R.id.reciver_sign_path).gone();
        }
        if (TextUtils.isEmpty(deliverydata.getSign_photo())) {
            aq.id(R.id.sign_photo).gone();
        }
        aq.id(R.id.distribution_date).text("配送时间：" + deliverydata.getDistribution_date());
        aq.id(R.id.is_again_date).text(deliverydata.getIs_again_date());
        aq.id(R.id.is_again_remark).text("备注:" + deliverydata.getIs_again_remark());
        aq.id(R.id.user_name).text(deliverydata.getUser_name());
        // Any is_again value other than "0", including "1", shows the reschedule date, user name
        // and remark.
        if (!deliverydata.getIs_again().equals("0")) {
            aq.id(R.id.is_again_date).visible();
            aq.id(R.id.user_name).visible();
            aq.id(R.id.is_again_remark).visible();
        } else {
            aq.id(R.id.is_again_date).gone();
            aq.id(R.id.user_name).gone();
            aq.id(R.id.is_again_remark).gone();
        }
        //售后图片
        LinearLayout imglist = findViewById(R.id.aftersales_imglist);
        // Removing old thumbnails first stops the list from growing each time onResume reloads the
        // order.
        imglist.removeAllViews();
        // Each URL gets its own inflated row; the final loop variable is captured so each
        // thumbnail opens its own image when tapped.
        for (final String url : deliverydata.getAftersales_img()) {
            View imglistitem = LayoutInflater.from(this).inflate(R.layout.image_item_small, null);
            aq.id(imglistitem.findViewById(R.id.imgView)).image(url).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                    intent.putExtra("path", url);
                    startActivity(intent);
                    overridePendingTransition(R.anim.my_zoom_in, 0);
                }
            });
            imglist.addView(imglistitem);
        }
        //按钮状态
        aq.id(R.id.detail_bg).backgroundColor(Color.parseColor("#ffbd5a"));
        // Hides every status-dependent action before the switch shows only those that fit the
        // current status and role.
        GoneAllView();
        // The status string must parse as an integer or parseInt throws. Codes not listed below
        // leave the status label with whatever text it already had.
        switch (Integer.parseInt(deliverydata.getOrder_status())) {
            case -2:
                aq.id(R.id.intent_status).text("已关闭");
                break;
            case -1:
                aq.id(R.id.intent_status).text("已取消");
                break;
            case 0:
                aq.id(R.id.intent_status).text("待确认");
                break;
            case 1:
                aq.id(R.id.intent_status).text("待分配");
                break;
            case 2:
                // In status 2, is_again "1" swaps both the label and the background colour. For a
                // driver it also turns the reschedule button into its undo form.
                if (deliverydata.getIs_again().equals("1")) {
                    aq.id(R.id.intent_status).text("未签收(改日送)");
                    aq.id(R.id.detail_bg).backgroundColor(Color.parseColor("#19af31"));
                } else {
                    aq.id(R.id.intent_status).text("未签收");
                }
                if (user.getRole().equals("INTENT_CONSIGN_DRIVER")) {
                    if (deliverydata.getIs_again().equals("1")) {
                        aq.id(R.id.sendtomorrow).text("撤回改日送").visible();
                    } else {
                        aq.id(R.id.sendtomorrow).text("司机改日送").visible();
                    }

                    // Only orders of type DELIVER_SYSTEM_ORDER let the driver change the product
                    // list; the v2 and v22 views are shown with it.
                    if (deliverydata.getType().equals("DELIVER_SYSTEM_ORDER")) {
                        aq.id(R.id.changeproductlist).visible();
                        aq.id(R.id.v2).visible();
                        aq.id(R.id.v22).visible();
                    }
                    aq.id(R.id.deliveryclose).visible();
                    aq.id(R.id.confirmsignin).visible();
                    aq.id(R.id.v4).visible();
                } else if (user.getRole().equals("WMS_MANAGER")) {
                    aq.id(R.id.sendtomorrow).text("改日再送").visible();
                }
                aq.id(R.id.daohang).visible();
                aq.id(R.id.v1).visible();
                break;
            case 3:
                aq.id(R.id.intent_status).text("已执行");
                aq.id(R.id.detail_bg).backgroundColor(Color.parseColor("#19af31"));
                // Unlike statuses 2 and 10, status 3 shows the navigation button without the v1
                // view beside it.
                aq.id(R.id.daohang).visible();

                break;
            case 4:
                aq.id(R.id.intent_status).text("已审核");
                aq.id(R.id.detail_bg).backgroundColor(Color.parseColor("#19af31"));
                break;
            case 5:
                aq.id(R.id.intent_status).text("已完成");
                aq.id(R.id.detail_bg).backgroundColor(Color.parseColor("#19af31"));
                break;
            case 10:
                if (deliverydata.getIs_again().equals("1")) {
                    aq.id(R.id.intent_status).text("未付款(改日送)");
                    aq.id(R.id.detail_bg).backgroundColor(Color.parseColor("#19af31"));
                } else {
                    aq.id(R.id.intent_status).text("未付款");
                    aq.id(R.id.detail_bg).backgroundColor(Color.parseColor("#ED4F39"));
                }

                // Status 10 repeats the status 2 driver actions, but shows the payment
                // confirmation button instead of the sign-in button.
                if (user.getRole().equals("INTENT_CONSIGN_DRIVER")) {
                    if (deliverydata.getIs_again().equals("1")) {
                        aq.id(R.id.sendtomorrow).text("撤回改日送").visible();
                    } else {
                        aq.id(R.id.sendtomorrow).text("司机改日送").visible();
                    }
                    if (deliverydata.getType().equals("DELIVER_SYSTEM_ORDER")) {
                        aq.id(R.id.changeproductlist).visible();
                        aq.id(R.id.v2).visible();
                        aq.id(R.id.v22).visible();
                    }

                    aq.id(R.id.deliveryclose).visible();
                    aq.id(R.id.confirmpayin).visible();
                    aq.id(R.id.v3).visible();
                    aq.id(R.id.confirmsignin).gone();
                    aq.id(R.id.v4).gone();


                } else if (user.getRole().equals("WMS_MANAGER")) {
                    aq.id(R.id.sendtomorrow).text("改日再送").visible();
                }
                aq.id(R.id.daohang).visible();
                aq.id(R.id.v1).visible();
                break;
        }
        // GoneAllView does not hide the buy-again button, so once shown for an offline salesman it
        // stays visible across re-renders.
        if (user.getRole().equals("INTENT_OFFLINE_SALESMAN")) {//业务员可再次购买
            aq.id(R.id.buyagain).visible();
        }

        //产品详情
        linearLayout = findViewById(R.id.productlist);
        linearLayout.removeAllViews();
        // Each product gets a newly inflated row, so its flag list starts empty and icons from
        // earlier loads never pile up.
        for (final Product product : deliverydata.getShop_list()) {
            View productitemview = LayoutInflater.from(this).inflate(R.layout.product_item, null);
            aq.id(productitemview.findViewById(R.id.s_product_img)).image(product.getI_picture()).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                    intent.putExtra("path", product.getI_picture());
                    startActivity(intent);
                    overridePendingTransition(R.anim.my_zoom_in, 0);
                }
            });
            aq.id(productitemview.findViewById(R.id.s_product_title)).text(product.getI_name());
            aq.id(productitemview.findViewById(R.id.s_product_spec)).text(product.getBianma());
            aq.id(productitemview.findViewById(R.id.s_product_price)).text("￥" + product.getPrice());
            aq.id(productitemview.findViewById(R.id.unitname)).text(product.getUnit_name());
            aq.id(productitemview.findViewById(R.id.product_num)).text("原订量:" + product.getCount_org() + " 数量:" + product.getCount());
            if (product.getFlag_icons() != null && product.getFlag_icons().size() > 0) {
                for (String flag : product.getFlag_icons()) {
                    final ImageView iconimg = new ImageView(this);
                    // A custom callback is used so each flag icon can be sized to its bitmap's
                    // aspect ratio before it is drawn.
                    aq.id(iconimg).image(flag, true, true, 0, 0, new BitmapAjaxCallback() {

                        @Override
                        protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                            // A failed load gives a null bitmap; it goes to the default handling
                            // without resizing, which would otherwise divide by its missing
                            // height.
                            if (bm == null) {
                                super.callback(url, iv, bm, status);
                                return;
                            }
                            int height = DensityUtil.dip2px(DeliveryDetailActivity.this, 20);
                            // Width is scaled to keep the aspect ratio at a fixed height. For a
                            // 60x30 bitmap, if dip2px returns 40, the width is 60*40/30 = 80;
                            // multiplying before the integer division keeps the result from losing
                            // precision early.
                            int bitmapwidth = bm.getWidth() * height / bm.getHeight();
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmapwidth, height);
                            lp.setMargins(0, 0, 30, 0);// 设置图片位置
                            iv.setLayoutParams(lp);
                            super.callback(url, iv, bm, status);
                        }

                    });
                    // Icons are added to the flag list inside this product's row, not to a shared
                    // view, so each product shows only its own flags.
                    AQuery fl = aq.id(productitemview.findViewById(R.id.flaglist));
                    ((LinearLayout) fl.getView()).addView(iconimg);
                }
            }
            linearLayout.addView(productitemview);
        }
    }

    /**
     * Resets the action buttons and their separator views to gone at the start of each render.
     */
    private void GoneAllView() {
        aq.id(R.id.confirmpayin).gone();
        aq.id(R.id.confirmsignin).gone();
        aq.id(R.id.deliveryclose).gone();
        aq.id(R.id.changeproductlist).gone();
        aq.id(R.id.sendtomorrow).gone();
        aq.id(R.id.v2).gone();
        aq.id(R.id.v3).gone();
        aq.id(R.id.v4).gone();
        aq.id(R.id.v22).gone();
        // Navigation stays visible when the screen was opened with "MyLocation" true; otherwise it
        // is hidden until a status case shows it.
        if (!getIntent().getBooleanExtra("MyLocation", false)) {
            aq.id(R.id.daohang).gone();
            aq.id(R.id.v1).gone();
        }
    }

    // 开始导航
    public void startNavi() {
        // The start point comes from the static coordinates held in SHOPSetting, not from the
        // location service started in init.
        LatLng pt1 = new LatLng(SHOPSetting.Latitude, SHOPSetting.Longitude);
        // The order's lat/lng are strings and must be valid decimals, or parseDouble throws before
        // the route is requested.
        LatLng pt2 = new LatLng(Double.parseDouble(deliverydata.getLat()), Double.parseDouble(deliverydata.getLng()));
        // 构建 导航参数
        RouteParaOption para = new RouteParaOption()
                .startPoint(pt1)
                .endPoint(pt2);
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }

    /**
     * Asks the user to install or update the map app; confirming dismisses the dialog and calls
     * OpenClientUtil to fetch the latest version.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(DeliveryDetailActivity.this);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void GetDeliveryDetail(DeliveryDetail deliverydata) {
        this.deliverydata = deliverydata;
        initdata();
    }

}
