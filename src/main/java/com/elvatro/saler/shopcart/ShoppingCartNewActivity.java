/*
 * Shows the user's shopping cart as a flat list of goods rows, loaded from the presenter in two
 * requests. onResume either shows an empty-cart row (no user id) or calls onRefresh, which clears
 * all state and asks for the cart outline. getShoppingCartMinList flattens the grouped outline
 * into shoppingEntityList and requests goods details by comma-joined id; getShoppingCartGoodList
 * then fills the adapter list. initAdapter pairs each row with goodsData at the same index, styles
 * it by group type and position in group, and runs per-position seckill countdown timers whose
 * remaining seconds survive view recycling in MapCountdownTime.
 */
package com.elvatro.saler.shopcart;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.ImageOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.ShoppingEntity;
import com.elvatro.saler.model.ShoppingListEntity;
import com.elvatro.saler.mvp.contract.ShoppingCartNewView;
import com.elvatro.saler.mvp.presenter.ShoppingCartNewPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.DensityUtil;
import com.elvatro.saler.utils.GlideEngine;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.NinePatchUtils;
import com.elvatro.saler.utils.SHOPSetting;
import com.elvatro.saler.utils.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {ShoppingCartNewPresenter.class})
public class ShoppingCartNewActivity extends BaseMvpListActivity<CommonAdapter<ShoppingEntity>, ShoppingEntity>
    implements ShoppingCartNewView {
    /**
     * 正常状态
     */
    public static final String DISPLAY_GROUP = "NORMAL";
    /**
     * 下架状态
     */
    public static final String DISPLAY_GROUP_SELL_OUT = "SELL_OUT";
    /**
     * 店铺分组
     */
    public static final String DISPLAY_GROUP_SHOP = "SHOP";
    // Copied from the launching intent in init only when that extra is present, so it stays null
    // otherwise.
    private String ToUserId;
    private String order_id;
    @PresenterVariable
    private ShoppingCartNewPresenter shoppingCartPresenter;
    // Reset to 0.00 and shown in R.id.countprice with two decimals on every refresh and every
    // outline load.
    private double money = 0.00;
    private boolean isChecked = false;
    private boolean isEdit = false;
    // Starts true so any bind before data arrives returns early; getShopCartNull sets it true and
    // getShoppingCartMinList sets it false when the outline has groups.
    private boolean shopcartlistisnull = true;
    // Flattened rows from the latest outline, rebuilt by setShopEntity; its order decides the
    // goods ids sent for details and the adapter order.
    private List<ShoppingEntity> shoppingEntityList = new ArrayList<>();
    // Goods details from the second request, read by adapter position, so index i must match row i
    // of list.
    private ArrayList<ShoppingListEntity.GoodsDataBean.GoodsListBean.GoodsBean> goodsData = new ArrayList<ShoppingListEntity.GoodsDataBean.GoodsListBean.GoodsBean>();
    // Latest outline; onRefresh nulls it and getShoppingCartMinList sets it before setShopEntity
    // reads it.
    private ShoppingListEntity shoppingListEntity;

    //每个商品倒计时器
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    //记录倒计时时间
    private Map<Integer, Long> MapCountdownTime = new HashMap<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void init() {

        // 菜单调用
        initMenu("购物车", "");
        aq.id(R.id.go).text("编辑").gone();

        aq.id(R.id.jiesuan_btn).invisible();
        // Each extra is read only if present, so a missing key never overwrites an existing value
        // with null.
        if (getIntent().getStringExtra("order_id") != null)
            order_id = getIntent().getStringExtra("order_id");
        if (getIntent().getStringExtra("ToUserId") != null)
            ToUserId = getIntent().getStringExtra("ToUserId");

        // Row layout used by the base list setup; getShopCartNull and getShoppingCartMinList later
        // swap the adapter layout between the empty-cart and goods layouts.
        item_layout = R.layout.item_new_shoppingcart;

        // Load-more is turned off below because RunAction ignores its page argument and fetches
        // the whole cart at once.
        initListView(new LinearLayoutManager(this));//线性布局

        /**
         * 关闭上拉加载，开启下拉刷新
         *
         */
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(true);

    }
    // Reloads on every return to the screen, so changes made elsewhere show up without a manual
    // pull.
    @Override
    protected void onResume() {
        super.onResume();
        // Without a user id no request is made and the empty-cart row is shown instead.
        if (user.getId() == null) {
            getShopCartNull();
        } else {
            onRefresh();
        }
    }


    @Override
    protected void onDestroy() {
        // Timers are cancelled before super.onDestroy so no tick or finish callback touches this
        // screen's views afterwards.
        cancelCountDowns();
        super.onDestroy();
    }

    // Cancels every running seckill timer and empties the map; both onRefresh and onDestroy depend
    // on this so old timers stop writing into recycled rows.
    private void cancelCountDowns() {
        for (int i = 0; i < countDownMap.size(); i++) {
            countDownMap.valueAt(i).cancel();
        }
        countDownMap.clear();
    }

    // The page number is not passed on; every call fetches the whole cart outline, answered by
    // getShoppingCartMinList or getShoppingCartListIsNull.
    @Override
    protected void RunAction(int page) {
        shoppingCartPresenter.ShoppingCartMinList(user, SHOPSetting.SmiId);
    }

    // Clears everything tied to the previous data before the new request, so rows built from the
    // reply start from a clean state.
    @Override
    public void onRefresh() {
        shoppingListEntity = null;
        // Timers and saved seconds are keyed by adapter position; keeping them would apply old
        // countdowns to whatever goods land at the same positions after reload.
        cancelCountDowns();
        MapCountdownTime.clear();
        money = 0.00;
        isChecked = false;
        aq.id(R.id.allchoice).getCheckBox().setChecked(false);
        aq.id(R.id.countprice).text("" + MyTool.get2double(money));

        // A new list instance is handed to the adapter below so the old rows disappear at once
        // while the request is in flight.
        this.list = new ArrayList<ShoppingEntity>();

        // The refresh spinner is stopped right away instead of waiting for the reply.
        mRecyclerView.setRefreshing(false);
        page = 1;
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        // 0.网络请求
        RunAction(page);

    }

    // Binds one goods row. It returns without touching the views while the cart is empty (only the
    // placeholder row exists) or the list is empty. Otherwise it pairs the row with goodsData at
    // the same index and then sets layout, promotion, price, icons and countdown views in order.
    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        if (shopcartlistisnull) {
            return;
        } else {
            // Guards binds that run after list was cleared but before new rows arrive.
            if (list.size() == 0) {
                return;
            }
            // Rows are recycled, so every branch below sets each view both ways (visible and gone)
            // instead of only one, or stale state from another row would show.
            final ShoppingEntity entity = list.get(position);

            //默认使用下标读取列表数据
            entity.getGoods_list().setGoods(goodsData.get(position));

            // The details object is replaced on each bind from goodsData, so the outline's own
            // goods data is never used for display.
            final ShoppingListEntity.GoodsDataBean.GoodsListBean.GoodsBean goodsBean = entity.getGoods_list().getGoods();

            // A null detail entry for this position skips the rest of the bind, leaving the holder
            // as it was.
            if (goodsBean == null){
                Log.d("goodsBean", position +"----");
                return;
            }
            // Only the first row in the whole list gets the top spacer.
            if (position == 0) {
                aq.id(holder.getView(R.id.vi_interval1)).visible();
            } else {
                aq.id(holder.getView(R.id.vi_interval1)).gone();
            }
            // End_of_abel gives the row's place in its group (0 first, 1 middle, 2 last, 3 only
            // item, set in setShopEntity); each group type maps these to backgrounds. The last or
            // only row of a group shows the vi_interval2 separator.
            if (DISPLAY_GROUP.equals(entity.getGroup_type())) {
                aq.id(holder.getView(R.id.id_range_shop)).gone();
                aq.id(holder.getView(R.id.countnum)).background(R.drawable.shape_edit_text_radius2);
                aq.id(holder.getView(R.id.id_range_promotion)).gone();
                aq.id(holder.getView(R.id.id_sell_out)).gone();
                aq.id(holder.getView(R.id.tv_removed)).gone();
                aq.id(holder.getView(R.id.duanhuo)).gone();
                aq.id(holder.getView(R.id.linearLayout3)).visible();
                aq.id(holder.getView(R.id.changenum_rel)).visible();
                aq.id(holder.getView(R.id.linearLayout)).visible();
                // First-of-group uses a top-rounded style, middles a flat colour, last and only
                // rows a separately rounded shape.
                if (entity.getEnd_of_abel() == 0) {
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.drawable.shap_white7);
                    aq.id(holder.getView(R.id.vi_interval2)).gone();
                } else if (entity.getEnd_of_abel() == 1) {
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.color.white);
                    aq.id(holder.getView(R.id.vi_interval2)).gone();
                } else if (entity.getEnd_of_abel() == 2) {
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.drawable.shape_white5);
                    aq.id(holder.getView(R.id.vi_interval2)).visible();
                } else if (entity.getEnd_of_abel() == 3) {
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.drawable.shape_white5);
                    aq.id(holder.getView(R.id.vi_interval2)).visible();
                }
            } else if (DISPLAY_GROUP_SELL_OUT.equals(entity.getGroup_type())) {
                aq.id(holder.getView(R.id.id_range_shop)).gone();
                aq.id(holder.getView(R.id.id_range_promotion)).gone();
                aq.id(holder.getView(R.id.tv_removed)).visible();
                aq.id(holder.getView(R.id.linearLayout3)).gone();
                aq.id(holder.getView(R.id.changenum_rel)).gone();
                aq.id(holder.getView(R.id.linearLayout)).gone();
                if (entity.getEnd_of_abel() == 0) {
                    aq.id(holder.getView(R.id.id_sell_out)).visible();
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.color.elvatroText8);
                    aq.id(holder.getView(R.id.vi_interval2)).gone();
                } else if (entity.getEnd_of_abel() == 1) {
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.color.elvatroText8);
                    aq.id(holder.getView(R.id.vi_interval2)).gone();
                    aq.id(holder.getView(R.id.id_sell_out)).gone();
                } else if (entity.getEnd_of_abel() == 2) {
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.drawable.shape_gray5);
                    aq.id(holder.getView(R.id.vi_interval2)).visible();
                    aq.id(holder.getView(R.id.id_sell_out)).gone();
                } else if (entity.getEnd_of_abel() == 3) {
                    aq.id(holder.getView(R.id.id_sell_out)).visible();
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.drawable.shape_gray5);
                    aq.id(holder.getView(R.id.vi_interval2)).visible();
                }
            } else if (DISPLAY_GROUP_SHOP.equals(entity.getGroup_type())) {
                //店铺数据
                aq.id(holder.getView(R.id.id_range_promotion)).gone();
                aq.id(holder.getView(R.id.countnum)).background(R.drawable.shape_edit_text_radius2);
                aq.id(holder.getView(R.id.id_sell_out)).gone();
                aq.id(holder.getView(R.id.tv_removed)).gone();
                aq.id(holder.getView(R.id.duanhuo)).gone();
                aq.id(holder.getView(R.id.linearLayout3)).visible();
                aq.id(holder.getView(R.id.changenum_rel)).visible();
                aq.id(holder.getView(R.id.linearLayout)).visible();
                // In a shop group the shop header row (id_range_shop) shows only on the first or
                // only item, so each shop name appears once per group.
                if (entity.getEnd_of_abel() == 0) {
                    aq.id(holder.getView(R.id.id_range_shop)).visible();
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.color.white);
                    aq.id(holder.getView(R.id.vi_interval2)).gone();
                } else if (entity.getEnd_of_abel() == 1) {
                    aq.id(holder.getView(R.id.id_range_shop)).gone();
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.color.white);
                    aq.id(holder.getView(R.id.vi_interval2)).gone();
                } else if (entity.getEnd_of_abel() == 2) {
                    aq.id(holder.getView(R.id.id_range_shop)).gone();
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.drawable.shap_white8);
                    aq.id(holder.getView(R.id.vi_interval2)).visible();
                } else if (entity.getEnd_of_abel() == 3) {
                    aq.id(holder.getView(R.id.id_range_shop)).visible();
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.drawable.shap_white5);
                    aq.id(holder.getView(R.id.vi_interval2)).visible();
                }

            } else {
                //其他分组（促销）数据
                aq.id(holder.getView(R.id.id_range_shop)).gone();
                aq.id(holder.getView(R.id.countnum)).background(R.drawable.shap_white5);
                aq.id(holder.getView(R.id.id_sell_out)).gone();
                aq.id(holder.getView(R.id.tv_removed)).gone();
                aq.id(holder.getView(R.id.duanhuo)).gone();
                aq.id(holder.getView(R.id.linearLayout3)).visible();
                aq.id(holder.getView(R.id.changenum_rel)).visible();
                aq.id(holder.getView(R.id.linearLayout)).visible();
                // Any group type not matched above is treated as a promotion group; its header
                // (id_range_promotion) shows only on the first or only item.
                if (entity.getEnd_of_abel() == 0) {
                    aq.id(holder.getView(R.id.id_range_promotion)).visible();
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.color.pink2);
                    aq.id(holder.getView(R.id.vi_interval2)).gone();
                } else if (entity.getEnd_of_abel() == 1) {
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.color.pink2);
                    aq.id(holder.getView(R.id.vi_interval2)).gone();
                    aq.id(holder.getView(R.id.id_range_promotion)).gone();
                } else if (entity.getEnd_of_abel() == 2) {
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.drawable.shap_white9);
                    aq.id(holder.getView(R.id.vi_interval2)).visible();
                    aq.id(holder.getView(R.id.id_range_promotion)).gone();
                } else if (entity.getEnd_of_abel() == 3) {
                    aq.id(holder.getView(R.id.id_range_promotion)).visible();
                    aq.id(holder.getView(R.id.id_shoppingcart_relative)).background(R.drawable.shap_white9);
                    aq.id(holder.getView(R.id.vi_interval2)).visible();
                }
            }
            // Every row reads its group's promotion here, even when the header view it fills is
            // hidden for that row.
            ShoppingListEntity.GoodsDataBean.GroupPromotionBean group_promotion = entity.getGroup_promotion();
            aq.id(holder.getView(R.id.id_range_words)).text(group_promotion.getTips_word());
            GlideEngine.updateImage(mContext, group_promotion.getTips_tag(), (ImageView) holder.getView(R.id.id_iv04));
            aq.id(holder.getView(R.id.id_word)).gone();
            // The extra button shows only when it exists and has a non-empty target; its word is
            // hidden first so recycled rows never keep an old button.
            if (group_promotion.getExt_button() != null && !TextUtils.isEmpty(group_promotion.getExt_button().getTarget())) {
                aq.id(holder.getView(R.id.id_word)).visible().text(group_promotion.getExt_button().getWord());
                aq.id(holder.getView(R.id.id_word)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            TextView tv_iname = holder.getView(R.id.i_name);
            // The two leading spaces leave room in the name for the header flag icon that
            // loadFlagHeaderIcon adds in front.
            String iName = "  " + goodsBean.getI_name();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(iName);

            TextView tvDeliveryTimeTipItemNewShoppingcart = holder.getView(R.id.tv_delivery_time_tip_item_new_shoppingcart);
            // Null and empty delivery tips both hide the tip view; only a non-empty tip shows it.
            if (goodsBean.getDelivery_time_tips() != null){
                if (!TextUtils.isEmpty(goodsBean.getDelivery_time_tips())){

                    tvDeliveryTimeTipItemNewShoppingcart.setVisibility(View.VISIBLE);
                    tvDeliveryTimeTipItemNewShoppingcart.setText(goodsBean.getDelivery_time_tips());
                }else {
                    tvDeliveryTimeTipItemNewShoppingcart.setVisibility(View.GONE);
                }
            }else {
                tvDeliveryTimeTipItemNewShoppingcart.setVisibility(View.GONE);
            }

            //加载商品名前的角标
            GlideEngine.loadFlagHeaderIcon( mContext,goodsBean.getFlag_header_icon(), tv_iname,spannableString);


            // Quantity and unit come from the outline row, not from the details in goodsData.
            holder.setText(R.id.spec, goodsBean.getSpecification());
            holder.setText(R.id.unit_name, " " + entity.getGoods_list().getUnit_name());
            holder.setText(R.id.countnum, "" + entity.getGoods_list().getBuy_num());

            //门市价
            TextView tvLinePrice = holder.getView(R.id.line_price);
            // A line price shows struck through only if it parses to more than zero; on a
            // NumberFormatException the stack trace is printed and the view keeps whatever
            // visibility the recycled row had.
            try {
                if (!TextUtils.isEmpty(entity.getGoods_list().getLine_price()) && Double.parseDouble(entity.getGoods_list().getLine_price()) > 0) {
                    tvLinePrice.setVisibility(View.VISIBLE);
                    tvLinePrice.setText("¥" + entity.getGoods_list().getLine_price());
                    tvLinePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvLinePrice.getPaint().setAntiAlias(true);
                } else {
                    tvLinePrice.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            ImageOptions options = new ImageOptions();
            options.round = 20;
            GlideEngine.updateImage(mContext, goodsBean.getI_picture(), (ImageView) holder.getView(R.id.i_picture));
            // Sold-out rows always show the fixed removed label and hide stock info; other rows
            // show status and stock words only when the server sent them.
            if (DISPLAY_GROUP_SELL_OUT.equals(entity.getGroup_type())) {
                aq.id(holder.getView(R.id.duanhuo)).visible();
                aq.id(holder.getView(R.id.duanhuo)).text("已下架");
                aq.id(holder.getView(R.id.stock_status)).gone();
                aq.id(holder.getView(R.id.stock_word)).gone();
            } else {
                if (!TextUtils.isEmpty(entity.getGoods_list().getStatus_word())) {
                    aq.id(holder.getView(R.id.duanhuo)).visible().text(entity.getGoods_list().getStatus_word());
                } else {
                    aq.id(holder.getView(R.id.duanhuo)).gone();
                }
                if (!TextUtils.isEmpty(entity.getGoods_list().getStock_word())) {
                    aq.id(holder.getView(R.id.stock_word)).visible().text(entity.getGoods_list().getStock_word());
                } else {
                    aq.id(holder.getView(R.id.stock_word)).gone();
                }
            }

            //预售标识！！！！
            if ("0".equals(entity.getGoods_list().getPresellStatus())) {
                // Any presell status other than the string "0", including null, shows the presell
                // mark.
                aq.id(holder.getView(R.id.tv_entity_type)).gone();
            } else {
                aq.id(holder.getView(R.id.tv_entity_type)).visible();
            }

            // Price text is the online price passed through MyTool.get2double, the same formatter
            // used for the total.
            holder.setText(R.id.onlineprice, "" + MyTool.get2double(entity.getGoods_list().getOnline_price()));//售价


            // Both the plain flag icons and the flag-info tags below are added to this one layout,
            // so it is cleared first; without removeAllViews a recycled row would gather icons on
            // every bind.
            final LinearLayout flagIconsRLayout = holder.getView(R.id.flag_icons_r_layout);
            flagIconsRLayout.removeAllViews();
            if (entity.getGoods_list().getGoods().getFlag_icons() != null && entity.getGoods_list().getGoods().getFlag_icons().size() > 0) {

                for (String flag_icon : entity.getGoods_list().getGoods().getFlag_icons()) {
                    final ImageView view = new ImageView(mContext);

                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The ImageView is added to the layout right away and sized only when the
                    // image arrives, in list order.
                    Glide.with(mContext).load(flag_icon).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            int height = DensityUtil.dip2px(mContext, 14);

                            // Width keeps the image's aspect ratio at a fixed 14dp height.
                            // Example: at 2 px per dp the height is 28; a 60x20 image gives 28 *
                            // 60 / 20 = 84 px wide.
                            int width = height * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                            layoutParams.setMargins(0, 0, 5, 0);
                            view.setLayoutParams(layoutParams);
                            view.setImageDrawable(resource);
                        }
                    });
                    flagIconsRLayout.addView(view);
                }
            }


            // Each flag-info entry inflates its own small view; entries with a value above zero
            // show the value over a nine-patch background made from the icon bitmap, others show
            // just the icon.
            if (entity.getGoods_list().getFlag_info() != null && entity.getGoods_list().getFlag_info().size() > 0) {
                for (int i = 0; i < entity.getGoods_list().getFlag_info().size(); i++) {
                    //创建总容器------------
                    ShoppingListEntity.GoodsDataBean.GoodsListBean.FlagInfoBean flagInfoBean = entity.getGoods_list().getFlag_info().get(i);
                    View view = getLayoutInflater().inflate(R.layout.item_flag_icons, null);
                    RelativeLayout rlGold = view.findViewById(R.id.rl_gold);
                    final ImageView ivGold = view.findViewById(R.id.iv_gold);
                    TextView tvGold = view.findViewById(R.id.tv_gold);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // All but the first tag get a 5px left margin, so tags are spaced but the row
                    // starts flush.
                    if (i != 0) {
                        layoutParams.setMargins(5, 0, 0, 0);
                    }
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    view.setLayoutParams(layoutParams);
                    ImageView ivIcon = view.findViewById(R.id.iv_icon);
                    // The value string is parsed as a double to choose the variant, e.g. "2.5"
                    // gives the valued variant and "0" the icon-only one.
                    if (Double.valueOf(flagInfoBean.getValue()) > 0) {
                        ivIcon.setVisibility(View.GONE);
                        rlGold.setVisibility(View.VISIBLE);
                        tvGold.setText(flagInfoBean.getValue());
                        Glide.with(mContext).asBitmap().load(flagInfoBean.getIcon()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                NinePatchUtils.NinePatchDrawable(mContext,
                                    resource, ivGold);
                            }
                        });
                    } else {
                        ivIcon.setVisibility(View.VISIBLE);
                        rlGold.setVisibility(View.GONE);
                        GlideEngine.updateImage(mContext, flagInfoBean.getIcon(), ivIcon);
                    }
                    //2.把自己创建视图添加到容器
                    flagIconsRLayout.addView(view);
                }
            }

            // 促销信息
            aq.id(holder.getView(R.id.ll_spike)).gone();//秒杀信息
            // The holder is tagged with the position it is bound to; timer callbacks compare this
            // tag to their own position and skip UI updates once the holder shows another row.
            holder.getView(R.id.ll_spike).setTag(R.id.ll_spike, position);
            // Every promotion with is_default equal to 1 writes to the same views, so if several
            // are default the last one in the list is what shows.
            if (entity.getGoods_list().getPromotion_info() != null && entity.getGoods_list().getPromotion_info().size() > 0) {
                aq.id(holder.getView(R.id.rl_cu)).visible();
                for (final ShoppingListEntity.GoodsDataBean.GoodsListBean.PromotionInfoBean promotionInfoBean : entity.getGoods_list().getPromotion_info()) {
                    if (promotionInfoBean.getIs_default() == 1) {
                        GlideEngine.updateImage(mContext, promotionInfoBean.getHead_icon(), aq.id(holder.getView(R.id.iv_cu)).getImageView());
                        if ("SINGLE_SECKILL".equals(promotionInfoBean.getType())) {//秒杀信息
                            aq.id(holder.getView(R.id.ll_spike)).visible();
                            //倒计时
                            try {
                                // Remaining seconds come from the server as a string; a bad value
                                // throws and is caught below, leaving the countdown views
                                // unchanged.
                                long aLong = Long.parseLong(promotionInfoBean.getDistanceEndTime());
                                // The server value seeds the map only on the first bind of a
                                // position; later binds use the seconds saved by onTick, so
                                // scrolling does not restart the countdown.
                                if (MapCountdownTime.get(position) == null) {
                                    MapCountdownTime.put(position, aLong);
                                }

                                // 359999 seconds is 99:59:59. Under that and above zero a live
                                // countdown runs; 360000 or more hides all countdown views; zero
                                // or less shows the ended text.
                                long cTime = MapCountdownTime.get(position);
                                /**
                                 * 剩余时间大于0且不足100小时时显示倒计时
                                 * 大于等于100小时时不显示倒计时
                                 * 其余情况显示秒杀已结束
                                 */
                                if (cTime <= 359999L && cTime > 0) {
                                    long day = Long.parseLong(promotionInfoBean.getDistanceEndTime()) / 86400;//当前时间距离秒杀截止时间的天数
                                    // Only one timer per position: any earlier one is cancelled
                                    // before a new one starts from the saved seconds.
                                    CountDownTimer countDownTimer = countDownMap.get(position);
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    aq.id(holder.getView(R.id.ll_tiem)).visible();
                                    aq.id(holder.getView(R.id.tv_sk_end)).text("秒杀距结束").visible();
                                    // Runs for cTime seconds with a tick every second. Example:
                                    // 125 saved seconds gives a 125000 ms timer, and the first
                                    // tick saves about 124.
                                    CountDownTimer timer = new CountDownTimer(cTime * 1000, 1000) {
                                        @Override
                                        public void onTick(long milliUntilFinished) {
                                            // Saved before the tag check, so the remaining time
                                            // stays current even while the row is off screen or
                                            // its holder shows another item.
                                            MapCountdownTime.put(position, milliUntilFinished / 1000);
                                            if (!Integer.valueOf(position).equals(holder.getView(R.id.ll_spike).getTag(R.id.ll_spike))) {
                                                return;
                                            }
                                            // The formatter's result is split on "_" into hour,
                                            // minute and second parts, one per text view.
                                            String times = DateUtil.formatLongToTimeStrThree(milliUntilFinished);
                                            String[] timesArray = times.split("_");
                                            aq.id(holder.getView(R.id.tv_sk_countdown_hour_detail)).text(timesArray[0]).visible();
                                            aq.id(holder.getView(R.id.tv_sk_countdown_min_detail)).text(timesArray[1]).visible();
                                            aq.id(holder.getView(R.id.tv_sk_countdown_sec_detail)).text(timesArray[2]).visible();
                                        }

                                        @Override
                                        public void onFinish() {
                                            // The promotion is marked disabled and its end time
                                            // set to "0", so the rebind below shows it greyed out
                                            // and ended instead of starting a new timer.
                                            promotionInfoBean.setDisable(1);
                                            MapCountdownTime.put(position, 0L);
                                            if (Integer.valueOf(position).equals(holder.getView(R.id.ll_spike).getTag(R.id.ll_spike))) {
                                                aq.id(holder.getView(R.id.tv_sk_end)).text("秒杀已结束").visible();
                                                aq.id(holder.getView(R.id.ll_tiem)).gone();
                                            }
                                            promotionInfoBean.setDistanceEndTime("0");
                                            /**
                                             * 列表正在计算布局时延迟刷新
                                             */
                                            if (mRecyclerView.isComputingLayout()) {
                                                // RecyclerView does not accept item change notices
                                                // while it computes layout, so the update is posted
                                                // 100 ms later in that case.
                                                mRecyclerView.postDelayed(() -> TbaseAdapter.notifyItemChanged(position), 100);
                                            } else {
                                                TbaseAdapter.notifyItemChanged(position);
                                            }
                                        }
                                    }.start();
                                    // Stored so cancelCountDowns and the next bind of this
                                    // position can stop it.
                                    countDownMap.put(position, timer);
                                } else {
                                    // Uses the server value, not the saved seconds, to tell a
                                    // far-off end (hide countdown) from one that is over (show
                                    // ended text).
                                    if (Long.parseLong(promotionInfoBean.getDistanceEndTime()) > 359999L) {
                                        aq.id(holder.getView(R.id.tv_sk_end)).gone();
                                        aq.id(holder.getView(R.id.ll_tiem)).gone();
                                    } else {
                                        aq.id(holder.getView(R.id.tv_sk_end)).text("秒杀已结束").visible();
                                        aq.id(holder.getView(R.id.ll_tiem)).gone();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Disabled promotions use the grey color99 text colour, others ruigutext9.
                        if (promotionInfoBean.getDisable() == 1) {
                            aq.id(holder.getView(R.id.tv_cu)).textColor(ContextCompat.getColor(mContext, R.color.color99));
                        } else {
                            aq.id(holder.getView(R.id.tv_cu)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext9));
                        }
                        aq.id(holder.getView(R.id.tv_cu)).text(promotionInfoBean.getTitle());
                        // A non-empty restriction title is put in front of the title, replacing
                        // the plain title set just before.
                        if (!TextUtils.isEmpty(promotionInfoBean.getRestrictionTitle())) {
                            aq.id(holder.getView(R.id.tv_cu)).text(promotionInfoBean.getRestrictionTitle() + promotionInfoBean.getTitle());
                        }
                        if (promotionInfoBean.getIs_update() == 1) {
                            aq.id(holder.getView(R.id.iv_update_cu)).visible();
                        } else {
                            aq.id(holder.getView(R.id.iv_update_cu)).gone();
                        }
                    }
                }
            } else {
                aq.id(holder.getView(R.id.rl_cu)).gone();
            }

            //返现信息
            if (entity.getGoods_list().getShare_promotion_info() != null && entity.getGoods_list().getShare_promotion_info().size() > 0) {
                // Cash-back info follows the same pattern as the promotion block: the default
                // entries fill the shared views, and the block is hidden when the list is null or
                // empty.
                aq.id(holder.getView(R.id.rl_fan)).visible();
                for (ShoppingListEntity.GoodsDataBean.GoodsListBean.SharePromotionInfoBean sharePromotionInfoBean : entity.getGoods_list().getShare_promotion_info()) {
                    if (sharePromotionInfoBean.getIs_default() == 1) {
                        GlideEngine.updateImage(mContext, sharePromotionInfoBean.getHead_icon(), aq.id(holder.getView(R.id.iv_fan)).getImageView());
                        if (sharePromotionInfoBean.getDisable() == 1) {
                            aq.id(holder.getView(R.id.tv_fan)).textColor(ContextCompat.getColor(mContext, R.color.color99));
                        } else {
                            aq.id(holder.getView(R.id.tv_fan)).textColor(ContextCompat.getColor(mContext, R.color.ruigutext9));
                        }
                        aq.id(holder.getView(R.id.tv_fan)).text(sharePromotionInfoBean.getTitle());
                        if (sharePromotionInfoBean.getIs_update() == 1) {
                            aq.id(holder.getView(R.id.iv_update_fan)).visible();
                        } else {
                            aq.id(holder.getView(R.id.iv_update_fan)).gone();
                        }
                    }
                }
            } else {
                aq.id(holder.getView(R.id.rl_fan)).gone();
            }
            // Only shop-group rows set the shop name; a shop id of "0" or empty gets no arrow, any
            // other id gets the next arrow at the right.
            if (DISPLAY_GROUP_SHOP.equals(entity.getGroup_type())) {
                if ("0".equals(entity.getGroup_shop().getShop_id()) || TextUtils.isEmpty(entity.getGroup_shop().getShop_id())) {
                    aq.id(holder.getView(R.id.tv_shop_name)).getTextView().setCompoundDrawables(null, null, null, null);
                } else {
                    final Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.button_next);
                    if (drawable != null) {
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // they are set to its minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        aq.id(holder.getView(R.id.tv_shop_name)).getTextView().setCompoundDrawables(null, null, drawable, null);
                    }
                }
                aq.id(holder.getView(R.id.tv_shop_name)).text(entity.getGroup_shop().getTips_word());
            }
        }

    }

    private String getMoney() {
        money = 0.00;
        for (int i = 0; i < list.size(); i++) {
        }

        return "" + MyTool.get2double(money);
    }

    /**
     * 显示购物车为空
     */
    private void getShopCartNull() {
        // The flag makes initAdapter return at once, so the blank placeholder added below is never
        // bound as goods.
        shopcartlistisnull = true;
        aq.id(R.id.id_shopcart_rl).gone();
        aq.id(R.id.go).gone();
        list.clear();
        // One blank entity gives the adapter exactly one row to draw with the empty-cart layout.
        ShoppingEntity entity = new ShoppingEntity();
        list.add(entity);
        TbaseAdapter.setmLayoutId(R.layout.item_shoppingcartisnull);
        mRecyclerView.setRefreshing(false);
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // The adapter is set again after its layout id changes, so rows are created with the new
        // layout.
        mRecyclerView.setAdapter(TbaseAdapter);
        TbaseAdapter.notifyDataSetChanged();
    }

    // Flattens the outline's groups into one row per goods item, in group order then item order,
    // copying the group's shop, promotion and type onto each row. Needs shoppingListEntity to be
    // set and to have goods data.
    private void setShopEntity() {
        ShoppingListEntity shoppingListEntity = this.shoppingListEntity;
        shoppingEntityList.clear();

        for (ShoppingListEntity.GoodsDataBean goodsDataBean : shoppingListEntity.getGoods_data()) {
            for (int i = 0; i < goodsDataBean.getGoods_list().size(); i++) {
                ShoppingEntity shoppingEntity = new ShoppingEntity();
                shoppingEntity.setInterval(true);//是否显示分割线
                shoppingEntity.setGroup_shop(goodsDataBean.getGroup_shop());
                shoppingEntity.setGroup_promotion(goodsDataBean.getGroup_promotion());//分组促销信息
                shoppingEntity.setGroup_type(goodsDataBean.getGroup_type());
                shoppingEntity.setGoods_list(goodsDataBean.getGoods_list().get(i));//内层商品
                // End_of_abel example: a group of three goods gives 0, 1, 2; a group of one gives
                // 3. Group sizes of zero add no rows.
                if (goodsDataBean.getGoods_list().size() <= 1) {
                    shoppingEntity.setEnd_of_abel(3);
                } else {
                    if (i == 0) {
                        shoppingEntity.setEnd_of_abel(0);//展示第一个
                    } else if (i == goodsDataBean.getGoods_list().size() - 1) {
                        shoppingEntity.setEnd_of_abel(2);//展示最后一个
                    } else {
                        shoppingEntity.setEnd_of_abel(1);//展示中间
                    }
                }

                goodsDataBean.getGoods_list().get(i).getStock_status();
                shoppingEntityList.add(shoppingEntity);
            }
        }
    }

    // Joins the goods ids of all flattened rows with commas in row order, e.g. ids 11 and 12 give
    // "11,12,", trimmed to "11,12". No rows gives an empty string.
    private String getPageId() {
        String pageId = "";
        for (int i = 0; i < shoppingEntityList.size(); i++) {
            pageId += shoppingEntityList.get(i).getGoods_list().getGoods_id() + ",";
        }
        if (pageId.length() > 0) {
            return pageId.substring(0, pageId.length() - 1);
        } else {
            return "";
        }

    }

    // First reply. An outline with no groups shows the empty cart; otherwise rows are built and
    // the detail request is sent, whose reply reaches getShoppingCartGoodList.
    @Override
    public void getShoppingCartMinList(ShoppingListEntity shoppingListEntity) {
        this.shoppingListEntity = shoppingListEntity;

        if (shoppingListEntity.getGoods_data() == null || shoppingListEntity.getGoods_data().size() < 1) {
            getShopCartNull();
        } else {
            // Cleared before the adapter is reset below, so binds after the details arrive are not
            // skipped.
            shopcartlistisnull = false;
            setShopEntity();
            aq.id(R.id.id_shopcart_rl).gone();
            aq.id(R.id.go).gone();

            money = 0.00;
            aq.id(R.id.countprice).text("" + MyTool.get2double(money));
            mRecyclerView.setRefreshing(false);
            // Switches back from the empty-cart layout, which may have been set by an earlier
            // empty result.
            TbaseAdapter.setmLayoutId(R.layout.item_new_shoppingcart);
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            mRecyclerView.setAdapter(TbaseAdapter);
            // The count stored for other screens is the number of goods rows, not the sum of
            // quantities.
            SHOPSetting.cartcount = shoppingEntityList.size() + "";
            // The ids are sent in row order; getShoppingCartGoodList relies on the details coming
            // back in that same order, since rows and goodsData are read by index.
            shoppingCartPresenter.ShoppingCartGoodsList(user, SHOPSetting.SmiId, getPageId());
        }
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

    // The presenter reports an empty cart here; it shows the same placeholder as an outline with
    // no groups.
    @Override
    public void getShoppingCartListIsNull() {
        getShopCartNull();
    }

    // Second reply. Only now do the flattened rows reach the adapter, so no goods row is bound
    // before goodsData exists.
    @Override
    public void getShoppingCartGoodList(ArrayList<ShoppingListEntity.GoodsDataBean.GoodsListBean.GoodsBean> goodsData) {
        this.goodsData = goodsData;
        list.clear();
        // Rows are copied into list rather than sharing shoppingEntityList, so the next
        // setShopEntity can clear its own list without emptying the adapter's.
        list.addAll(shoppingEntityList);
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();

    }


}
