/*
 * Shows one after-sales service order with its status, products, logs, delivery numbers and an
 * optional repair video. `init` reads the order number and `SmiId` and prepares the player.
 * `onResume` asks the presenter for details each time, and `GetServiceDetail` stores the result
 * and rebuilds the screen through `initdata`. The apply button calls the presenter's
 * `ServiceDetailStatus`. `getSuccess` then opens `SaleApplicationActivity` with values captured
 * while rendering products and closes this screen, so it relies on `initdata` having run first.
 */
package com.elvatro.saler.aftersale;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.manager.DeliveryDetailActivity;
import com.elvatro.saler.manager.WebActivity;
import com.elvatro.saler.model.LogEntity;
import com.elvatro.saler.model.Product;
import com.elvatro.saler.model.ServiceDetail;
import com.elvatro.saler.model.ServiceVideo;
import com.elvatro.saler.mvp.contract.ServiceDetailView;
import com.elvatro.saler.mvp.presenter.ServiceDetailPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.order.OrderBDetailActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

@CreatePresenter(presenter = ServiceDetailPresenter.class)
public class ServiceDetailActivity extends BaseMvpActivity implements ServiceDetailView {
    @PresenterVariable
    private ServiceDetailPresenter serviceDetailPresenter;
    /**
     * `bianma` and `unit_name` are assigned while product rows are built, so they hold the last
     * product's values.
     */
    private String order_no, bianma, unit_name;

    @Override
    protected int getContentView() {
        return R.layout.activity_service_detail;
    }

    private String SmiId;
    private ServiceDetail data;
    private NiceVideoPlayer mNiceVideoPlayer;

    /**
     * Reloads on every resume, so the status is current after returning from the screens this
     * activity opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        serviceDetailPresenter.ServiceDetail(user, order_no, SmiId);
    }

    @Override
    public void init() {
        initMenu("售后服务单详情", "");
        order_no = getIntent().getStringExtra("OrderNo");
        SmiId = getIntent().getStringExtra("SmiId");
        initVideo();
    }

    private LinearLayout linearLayout, linearLayout2, linearLayout3;
    /**
     * Set from the last product row rendered; `getSuccess` sends it as the maximum quantity.
     */
    private int count;

    public void initdata() {
        // A long press copies the after-sales number to the clipboard. Returning false reports the
        // long click as not consumed.
        aq.id(R.id.aftersales_no).text("售后单号：" + data.getAftersales_no()).textColor(Color.parseColor("#00BFFF")).longClicked(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", data.getAftersales_no());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(ServiceDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        aq.id(R.id.status_word).text(data.getType_word() + data.getStatus_word());
        // Status "-1" and status "1" both show the first button row with logistics and apply
        // buttons, and they differ only in which logistics page path is opened. Any other status
        // shows the second row, which offers logistics only.
        if (data.getStatus().equals("-1")) {
            aq.id(R.id.m_linone).visible();
            aq.id(R.id.m_lintwo).gone();
            aq.id(R.id.m_seay_butn).clicked(v -> startActivity(new Intent(this, WebActivity.class)
                    .putExtra("Url", "https://zt.mall.example/embedRs/aftersales-logistics?cangoback=1&order_number=" + data.getAftersales_no() + "&to_bill_no=" + data.getTo_bill_no())
                    .putExtra("title", "查看物流")));
            aq.id(R.id.m_apply_sale).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceDetailPresenter.ServiceDetailStatus(user, data.getAftersales_no());
                }
            });
        } else if (data.getStatus().equals("1")) {
            aq.id(R.id.m_linone).visible();
            aq.id(R.id.m_lintwo).gone();
            aq.id(R.id.m_seay_butn).clicked(v -> startActivity(new Intent(this, WebActivity.class)
                    .putExtra("Url", "https://zt.mall.example/embedRs/pack-logistics?cangoback=1&order_number=" + data.getAftersales_no() + "&to_bill_no=" + data.getTo_bill_no())
                    .putExtra("title", "查看物流")));

            aq.id(R.id.m_apply_sale).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceDetailPresenter.ServiceDetailStatus(user, data.getAftersales_no());
                }
            });
        } else {
            aq.id(R.id.m_linone).gone();
            aq.id(R.id.m_lintwo).visible();
            aq.id(R.id.m_seay_butn_t).clicked(v -> startActivity(new Intent(this, WebActivity.class)
                    .putExtra("Url", "https://zt.mall.example/embedRs/aftersales-logistics?cangoback=1&order_number=" + data.getAftersales_no() + "&to_bill_no=" + data.getTo_bill_no())
                    .putExtra("title", "查看物流")));
        }
        aq.id(R.id.intent_order_no).text("关联B端订单：" + data.getSystem_order_no()).textColor(Color.parseColor("#00BFFF")).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceDetailActivity.this, OrderBDetailActivity.class);
                intent.putExtra("OrderNo", data.getSystem_order_no());
                startActivity(intent);
            }
        });
        // Reads the description from the first product only, so this line expects a non-empty
        // product list.
        aq.id(R.id.description_fb).text("问题描述：" + data.getProduct().get(0).getDescription());
        aq.id(R.id.contact).text("联系人：" + data.getContact());
        aq.id(R.id.contact_mobile).text("联系人电话：" + data.getContact_mobile());
        aq.id(R.id.contact_address).text("收货地址：" + data.getContact_address());
        aq.id(R.id.created).text("申请时间：" + data.getCreated());

        linearLayout = findViewById(R.id.productlist);
        // Each of the three lists is cleared before filling, because `initdata` runs again after
        // every resume response; without the clear, rows would be appended twice.
        linearLayout.removeAllViews();
        for (Product product : data.getProduct()) {
            View view = LayoutInflater.from(this).inflate(R.layout.product_item, null);
            aq.id(view.findViewById(R.id.s_product_img)).image(product.getI_picture());
            aq.id(view.findViewById(R.id.s_product_title)).text(product.getI_name());
            aq.id(view.findViewById(R.id.s_product_spec)).text(product.getBianma());
            // Overwritten on every iteration, so with several products the last one's code and
            // unit are what `getSuccess` passes on.
            bianma = product.getBianma();
            // Hides the price view in each product row.
            aq.id(view.findViewById(R.id.s_product_price)).invisible();
            aq.id(view.findViewById(R.id.unitname)).text(product.getUnit_name());
            unit_name = product.getUnit_name();
            count=  product.getCount();
            aq.id(view.findViewById(R.id.product_num)).text(" 数量: " + product.getCount());

            linearLayout.addView(view);
        }
        linearLayout2 = findViewById(R.id.loglist);
        linearLayout2.removeAllViews();
        for (LogEntity logEntity : data.getLogs()) {
            View view = LayoutInflater.from(this).inflate(R.layout.log_item, null);
            aq.id(view.findViewById(R.id.title)).text(logEntity.getCreated());
            aq.id(view.findViewById(R.id.content)).text(logEntity.getContent());
            aq.id(view.findViewById(R.id.content2)).text(logEntity.getRemark());
            linearLayout2.addView(view);
        }
        linearLayout3 = findViewById(R.id.deliverylist);
        linearLayout3.removeAllViews();
        // The loop variable shadows the `order_no` field, so each row's click opens delivery
        // detail for that row's own number rather than the service order's.
        for (String order_no : data.getDelivery_list()) {
            View view = LayoutInflater.from(this).inflate(R.layout.listitem_small, null);
            aq.id(view.findViewById(R.id.item_text)).text(order_no).textColor(Color.parseColor("#00BFFF")).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ServiceDetailActivity.this, DeliveryDetailActivity.class);
                    intent.putExtra("MyLocation", true);
                    intent.putExtra("OrderNo", order_no);
                    startActivity(intent);
                }
            });
            aq.id(view.findViewById(R.id.content)).gone();
            aq.id(view.findViewById(R.id.content2)).gone();
            linearLayout3.addView(view);
        }
    }

    /**
     * Sets up only the player and its controller; a video source is attached later by
     * `GetServiceDetailVideo`.
     */
    private void initVideo() {

        mNiceVideoPlayer = findViewById(R.id.nice_video_player);
        mNiceVideoPlayer.setPlayerType(222); // native MediaPlayer
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("视频");
        controller.imageView().setBackgroundColor(Color.parseColor("#000000"));
        mNiceVideoPlayer.setController(controller);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared player when the activity stops, so playback does not continue off
        // screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // Lets the player manager consume the back press first; the activity handles back only
        // when the manager returns false.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    private void GoneAllView() {
        aq.id(R.id.saleconfirm).gone();
        aq.id(R.id.confirmsignin).gone();
        aq.id(R.id.intentclose).gone();
        aq.id(R.id.changeproductlist).gone();
        aq.id(R.id.confirmgetcash).gone();
        aq.id(R.id.salecannel).gone();
        aq.id(R.id.sendtomorrow).gone();
        aq.id(R.id.statusback).gone();
    }

    @Override
    public void GetServiceDetail(ServiceDetail data) {
        this.data = data;
        initdata();
    }

    @Override
    public void GetServiceDetailVideo(List<ServiceVideo> data) {
        // Looks only at the first entry. An empty list or a blank URL leaves the player untouched.
        if (data.size() > 0) {
            if (!TextUtils.isEmpty(data.get(0).getMachineRepairedVideoUrl())) {
                mNiceVideoPlayer.setVisibility(View.VISIBLE);
                mNiceVideoPlayer.setUp(data.get(0).getMachineRepairedVideoUrl(), null);
            }
        }
    }

    @Override
    public void getSuccess() {
        // The count is turned into a string by concatenation, for example 3 becomes "3", which the
        // next screen parses with `Double.valueOf`. This screen then finishes, so back returns
        // past it.
        startActivity(new Intent(mContext, SaleApplicationActivity.class)
                .putExtra("code", bianma)
                .putExtra("asno", data.getAftersales_no())
                .putExtra("smiId", SmiId)
                .putExtra("unit_name", unit_name)
                .putExtra("count", count+""));
        finish();

    }
}
