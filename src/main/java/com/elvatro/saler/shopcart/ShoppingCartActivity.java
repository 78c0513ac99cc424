/*
 * Shows the signed-in user's shopping cart as a pull-to-refresh list where rows can be ticked,
 * have their quantity stepped, or be deleted, and keeps a running total of the ticked rows.
 * Loading runs from onResume through onRefresh and RunAction to the presenter, which answers
 * through GetShoppingcartList or GetShopcartListisNull; the empty case swaps in a single
 * placeholder row with its own layout. initAdapter binds each row and attaches listeners that
 * change the shared list, selectlist and money, and each product's checked flag. The total is
 * always rebuilt from those checked flags, and onRefresh, GetShoppingcartList and the edit toggle
 * all reset the selection.
 */
package com.elvatro.saler.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.ShoppingcartItemAdapter;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.DBAddShopCart;
import com.elvatro.saler.model.PriceRule;
import com.elvatro.saler.model.ProductCart;
import com.elvatro.saler.model.PromotionInfo;
import com.elvatro.saler.mvp.contract.ShoppingCartView;
import com.elvatro.saler.mvp.presenter.ShoppingCartPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.order.OrderBListActivity;
import com.elvatro.saler.utils.DensityUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SHOPSetting;
import com.elvatro.saler.utils.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = {ShoppingCartPresenter.class})
public class ShoppingCartActivity extends BaseMvpListActivity<CommonAdapter<ProductCart>, ProductCart>
        implements View.OnClickListener,ShoppingCartView {

    // Never assigned in this class, so every presenter call here depends on the @PresenterVariable
    // marker having filled it before RunAction or a delete click runs.
    @PresenterVariable
    private ShoppingCartPresenter shoppingCartPresenter;
    private Activity currentactivity;
    // Holds the last result of scanning the rows' checked flags: true only when that scan found
    // every product checked. It drives the all-choice box.
    private boolean isChecked = false;
    // Read from the "ToUserId" intent extra in init and passed unchanged to every delete request.
    private String ToUserId;
    // Toggled by the R.id.go button; true switches the bottom button label and hides the total,
    // and CreateOrder branches on it.
    private boolean isEdit = false;
    // Rows currently ticked. Row checkboxes and the all-choice box fill it, and refresh, list load
    // and the edit toggle empty it.
    private ArrayList<ProductCart> selectlist;
    // Total price of the ticked rows, rebuilt from scratch by getMoney and by the all-choice
    // branch rather than adjusted step by step.
    private double money = 0;
    private String order_id;
    // Starts true, so initAdapter binds nothing until GetShoppingcartList sets it to false.
    private boolean shopcartlistisnull = true;


    // Created while the activity object is built, so its messages run on that thread's looper;
    // msg.what selects the action.
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage( Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case -1:
                    // For -1 the message's obj must be non-null, since its toString is shown
                    // directly.
                    Toast.makeText(ShoppingCartActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 52:
                	//刷新数据
                    onRefresh();
                    break;
                case 136:
                    // For 136, the notice view is made visible and its text is set from obj.
                    aq.id(R.id.additional_notice).visible().text(msg.obj.toString());
                    break;
                case 51:
                	//更新某一个item
                    int value = msg.arg1;
                    int position = msg.arg2;
                    list.get(position).setCount(value);
                    TbaseAdapter.notifyDataSetChanged();
                    aq.id(R.id.countprice).text(getMoney());
                    break;
                case 293:
                    // 购物车是否空
                    shopcartlistisnull = ((boolean) msg.obj);
                    if (shopcartlistisnull) {
                        getShopCartNull();
                    }

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void init() {
        initMenu("购物车", "");

        currentactivity = this;

        // The edit button gets its label here but stays hidden, and GetShoppingcartList also keeps
        // it gone.
        aq.id(R.id.go).text("编辑").gone();

        aq.id(R.id.go).clicked(this);
        aq.id(R.id.allchoice).clicked(this);

        aq.id(R.id.jiesuan_btn).invisible();


        order_id = getIntent().getStringExtra("order_id");
        ToUserId = getIntent().getStringExtra("ToUserId");

        selectlist = new ArrayList<>();

        item_layout = R.layout.item_shoppingcart;
        initListView(new LinearLayoutManager(this));
        // Paging is off, so the whole cart arrives in one request and the page argument of
        // RunAction has no effect.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(true);
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (user.getId() == null) {
            getShopCartNull();
        } else {
            onRefresh();
        }
    }

    @Override
    protected void RunAction(int page) {
        shoppingCartPresenter.ShoppingcartList(user,SHOPSetting.ordertype);
    }

    @Override
    public void onRefresh() {
        selectlist.clear();
        money = 0;
        isChecked = false;
        aq.id(R.id.allchoice).getCheckBox().setChecked(false);
        aq.id(R.id.countprice).text("" + MyTool.get2double(money));

        list = new ArrayList<ProductCart>();
        mRecyclerView.setRefreshing(false);
        page = 1;
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        RunAction(page);
    }

    @Override
    protected void initAdapter(final BaseViewHolder holder, final int position) {

        if (!shopcartlistisnull) {
            final ProductCart productCart = list.get(position);
            // The empty-cart placeholder is a bare ProductCart with no product. This guard stops
            // binding for it when the flag is still false from an earlier load.
            if(productCart.getProduct()==null){
                return;
            }
            // getIcon must be non-null because equals is called on it. An empty string hides the
            // whole promotion strip.
            if (!productCart.getProduct().getPromotion_additional().getIcon().equals("")) {
                aq.id(holder.getView(R.id.id_promotion_additional_icon)).image(productCart.getProduct().getPromotion_additional().getIcon(), true, true, 0, 0, new BitmapAjaxCallback() {
                    @Override
                    protected void callback(String url, ImageView imageView, Bitmap bm, AjaxStatus status) {

                        if (bm == null) {
                            super.callback(url, imageView, bm, status);
                            return;
                        }
                        // Scales the icon to 14dp height while keeping its aspect ratio with
                        // integer math. For example, at 2x density the height is 28px, and a 60x20
                        // bitmap gets width 28*60/20 = 84.
                        int height = DensityUtil.dip2px(ShoppingCartActivity.this, 14);
                        int width = height * bm.getWidth() / bm.getHeight();
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
                        linearParams.setMargins(30, 0, 0, 0);
                        imageView.setLayoutParams(linearParams);

                        super.callback(url, imageView, bm, status);
                    }
                });
                holder.setText(R.id.id_promotion_additional_text, productCart.getProduct().getPromotion_additional().getText());
                aq.id(holder.getView(R.id.id_shoppingcart_ll)).visible();
            } else {
                aq.id(holder.getView(R.id.id_shoppingcart_ll)).gone();
            }
            final RelativeLayout relativeLayout = holder.getView(R.id.id_shoppingcart_relative);
            ViewTreeObserver relativeTree = relativeLayout.getViewTreeObserver();
            // After the row's first layout, the delete view is stretched to the row's measured
            // height. The listener removes itself first so it runs once per bind.
            relativeTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    relativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ViewGroup.LayoutParams textViewLayoutParams = holder.getView(R.id.tv_del).getLayoutParams();
                    // The cast requires tv_del to sit inside a LinearLayout; other parent params
                    // would throw ClassCastException here.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textViewLayoutParams;
                    layoutParams.height = relativeLayout.getHeight();
                    holder.getView(R.id.tv_del).setLayoutParams(layoutParams);
                }
            });

            if (productCart.getProduct().getPs_gifts() != null) {
                RecyclerView shoppingcartItemRv = holder.getView(R.id.id_shoppingcart_rv);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                shoppingcartItemRv.setLayoutManager(layoutManager);
                // The nested gift list gets the row's current quantity, which is why a quantity
                // change calls notifyDataSetChanged when gifts exist.
                ShoppingcartItemAdapter itemAdapter = new ShoppingcartItemAdapter(productCart.getProduct().getPs_gifts(),this,productCart.getCount());
                shoppingcartItemRv.setAdapter(itemAdapter);
            }

            holder.setText(R.id.i_name, productCart.getProduct().getI_name());
            holder.setText(R.id.spec, productCart.getProduct().getSpec());
            holder.setText(R.id.bianma, productCart.getProduct().getBianma());
            holder.setText(R.id.unit_name, " " + productCart.getProduct().getUnit_name());
            holder.setText(R.id.countnum, list.get(position).getCount());
            aq.id(holder.getView(R.id.i_picture)).image(productCart.getProduct().getI_picture());

            if (productCart.getProduct().getFlag_icons_b() != null && productCart.getProduct().getFlag_icons_b().size() > 0) {
                // Only the first entry of flag_icons_b is shown.
                aq.id(holder.getView(R.id.flag_icons_b)).image(productCart.getProduct().getFlag_icons_b().get(0));
            } else {
                aq.id(holder.getView(R.id.flag_icons_b)).gone();
            }

            if (productCart.getProduct().getProduct_additional() != null && productCart.getProduct().getProduct_additional().size() > 0) {
                String moneyStr = productCart.getProduct().getProduct_additional().get(0).getMoney();
                holder.setText(R.id.goldtext, moneyStr);

                // The badge background is picked by the length of the money string: "12" gets
                // gold_short_bg, "123" gold_bg, "1234" gold_long_bg, and "12345" or longer
                // gold_mlong_bg.
                if (moneyStr.length() < 3) {
                    aq.id(holder.getView(R.id.goldtext_bg)).image(R.mipmap.gold_short_bg);
                } else if (moneyStr.length() >= 3 && moneyStr.length() < 4) {
                    aq.id(holder.getView(R.id.goldtext_bg)).image(R.mipmap.gold_bg);
                } else if (moneyStr.length() >= 4 && moneyStr.length() < 5) {
                    aq.id(holder.getView(R.id.goldtext_bg)).image(R.mipmap.gold_long_bg);
                } else if (moneyStr.length() >= 5) {
                    aq.id(holder.getView(R.id.goldtext_bg)).image(R.mipmap.gold_mlong_bg);
                }
                aq.id(holder.getView(R.id.gold_layout)).visible();
            } else {
                aq.id(holder.getView(R.id.gold_layout)).gone();
            }

            // Every branch shows onlineprice. Order types "4" and "8" differ only in showing
            // stock_status, which the stock check below may hide again.
            if (SHOPSetting.ordertype.equals("4")) {
                holder.setText(R.id.onlineprice, productCart.getProduct().getOnlineprice());
                aq.id(holder.getView(R.id.stock_status)).visible();
            } else if (SHOPSetting.ordertype.equals("8")) {
                holder.setText(R.id.onlineprice, productCart.getProduct().getOnlineprice());
                aq.id(holder.getView(R.id.stock_status)).visible();
            } else {
                holder.setText(R.id.onlineprice, productCart.getProduct().getOnlineprice());
                aq.id(holder.getView(R.id.stock_status)).gone();
            }

            holder.setText(R.id.delivery_time, productCart.getProduct().getDelivery_time());

            // Tiered price display for PRICE_RANGE promotions. Below the first threshold the
            // original price is shown; otherwise each rule whose threshold is at most the quantity
            // overwrites the text, so the last match in list order wins. With rules 10→9.5 and
            // 20→9.0, a quantity of 25 shows 9.0 and a quantity of 5 shows the original price.
            // getMoney still uses getOnlineprice.
            if (productCart.getProduct().getPs_promotion_info() != null && productCart.getProduct().getPs_promotion_info().size() > 0) {
                for (PromotionInfo pinfo : productCart.getProduct().getPs_promotion_info()) {
                    List<PriceRule> p = pinfo.getThreshold_price();
                    if (pinfo.getType().equals("PRICE_RANGE")) {
                        if (p.size() > 0) {
                            if (productCart.getCount() < p.get(0).getThreshold()) {
                                holder.setText(R.id.onlineprice, productCart.getProduct().getOriginal_price());
                            }
                            for (PriceRule pr : p) {
                                if (productCart.getCount() >= pr.getThreshold()) {
                                    holder.setText(R.id.onlineprice, pr.getPrice());
                                }
                            }
                        }
                    }
                }
            }
            // A positive stock below the quantity shows the excess, for example stock 3 and
            // quantity 5 gives 2. Zero stock shows the full quantity and the duanhuo mark, and
            // otherwise both are hidden.
            if (productCart.getStock_num() != 0 && productCart.getStock_num() < productCart.getCount()) {
                aq.id(holder.getView(R.id.stock_status)).visible().text("超出库存" + (productCart.getCount() - productCart.getStock_num()));
                aq.id(holder.getView(R.id.duanhuo)).gone();
            } else if (productCart.getStock_num() == 0) {
                aq.id(holder.getView(R.id.stock_status)).visible().text("超出库存" + (productCart.getCount() - productCart.getStock_num()));
                aq.id(holder.getView(R.id.duanhuo)).visible();
            } else {
                aq.id(holder.getView(R.id.stock_status)).gone();
                aq.id(holder.getView(R.id.duanhuo)).gone();
            }

            LinearLayout iconLayout = holder.getView(R.id.flag_icons_r_layout);
            // Recycled holders keep earlier icons, so the layout is emptied before new icons are
            // added.
            iconLayout.removeAllViews();

            if (productCart.getProduct().getFlag_icons_r() != null && productCart.getProduct().getFlag_icons_r().size() > 0) {
                for (String iconUrl : productCart.getProduct().getFlag_icons_r()) {
                    ImageView imageView = new ImageView(this);
                    aq.id(imageView).image(iconUrl, true, true, 0, 0, new BitmapAjaxCallback() {
                        @Override
                        protected void callback(String url, ImageView imageView, Bitmap bm, AjaxStatus status) {
                            if (bm == null) {
                                super.callback(url, imageView, bm, status);
                                return;
                            }
                            // Same aspect-ratio scaling as the promotion icon, but with an 18dp
                            // height and a 5px gap to the right.
                            int height = DensityUtil.dip2px(ShoppingCartActivity.this, 18);
                            int width = height * bm.getWidth() / bm.getHeight();
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
                            linearParams.setMargins(0, 0, 5, 0);
                            imageView.setLayoutParams(linearParams);

                            super.callback(url, imageView, bm, status);
                        }
                    });
                    iconLayout.addView(imageView);
                }
            } else {
                iconLayout.removeAllViews();
            }
            aq.id(holder.getView(R.id.tv_del)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the product id and the current quantity as a string;
                    // GetDeleteShoppingcart then reloads the whole cart.
                    shoppingCartPresenter.Delcart(user, ToUserId, productCart.getProduct().getId(), productCart.getCount() + "");
                }
            });

            aq.id(holder.getView(R.id.goto_productdetail)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            final CheckBox checkBox = holder.getView(R.id.choice);

            holder.getView(R.id.countminus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps down to the previous multiple of min_order, never below min_order, and
                    // only when the quantity is above min_order. With min 6 and quantity 14: 12-6
                    // = 6. With quantity 20: 18-6 = 12. A non-numeric min_order throws
                    // NumberFormatException, and zero throws ArithmeticException.
                    int count = list.get(position).getCount();
                    int min_order = Integer.parseInt(list.get(position).getProduct().getMin_order());
                    int num = 0;
                    if (count > min_order) {
                        num = (count / min_order) * min_order;
                        num -= min_order;
                        if (num > 0) {
                            count = num;
                        } else {
                            count = min_order;
                        }
                        list.get(position).setCount(count);
                        holder.setText(R.id.countnum, "" + count);
                        // The shown total changes only for ticked rows, since getMoney sums only
                        // checked products.
                        if (checkBox.isChecked()) {
                            aq.id(R.id.countprice).text(getMoney());
                        }
                        // A full redraw is needed only when there are gifts, because the nested
                        // gift adapter was built with the old quantity.
                        if (productCart.getProduct().getPs_gifts() != null) {
                            TbaseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            holder.getView(R.id.countplus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = list.get(position).getCount();
                    int min_order = Integer.parseInt(list.get(position).getProduct().getMin_order());
                    int num = 0;
                    // Rounds down to a multiple of min_order, then adds one step. With min 6 and
                    // quantity 14: 12+6 = 18, and with quantity 12 it gives 18.
                    num = (count / min_order) * min_order;
                    count = num + min_order;
                    list.get(position).setCount(count);
                    holder.setText(R.id.countnum, "" + count);

                    if (checkBox.isChecked()) {
                        aq.id(R.id.countprice).text(getMoney());
                    }
                    if (productCart.getProduct().getPs_gifts() != null) {
                        TbaseAdapter.notifyDataSetChanged();
                    }
                }
            });
            holder.getView(R.id.countnum).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so this only mirrors the new state
                    // into the product flag and selectlist.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(true);
                        list.get(position).getProduct().setChecked(true);
                        selectlist.add(list.get(position));
                    } else {
                        checkBox.setChecked(false);
                        list.get(position).getProduct().setChecked(false);
                        selectlist.remove(list.get(position));
                    }
                    // The scan stops at the first unchecked product. isChecked ends true only if
                    // every row is checked, and the all-choice box follows it.
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getProduct().getChecked()) {
                            isChecked = false;
                            break;
                        } else {
                            isChecked = true;
                        }
                    }
                    if (isChecked) {
                        aq.id(R.id.allchoice).getCheckBox().setChecked(true);
                    } else {
                        aq.id(R.id.allchoice).getCheckBox().setChecked(false);
                    }
                    aq.id(R.id.countprice).text(getMoney());
                }
            });
            // Restores the saved tick after the listeners are attached. setChecked does not fire
            // the OnClickListener, so selectlist is not touched here.
            checkBox.setChecked(list.get(position).getProduct().getChecked());
        }
    }

    public void CreateOrder(View v) {
        // At least one ticked row is required; otherwise a toast asks the user to select items.
        if (selectlist.size() > 0) {
            if (isEdit) {
                String product_id = "";
                Iterator<ProductCart> iterator = selectlist.iterator();
                while (iterator.hasNext()) {
                    // Joins the selected product ids with a trailing comma, for example "12,15,".
                    product_id = product_id + iterator.next().getProduct().getId() + ",";
                }

            } else {
                String remark_content = aq.id(R.id.beizhu_edt).getText().toString();
            }

        } else {
            Toast.makeText(ShoppingCartActivity.this, "请勾选商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allchoice:
                // All-choice rebuilds the selection from nothing. When checked, it sums
                // onlineprice*count over every row, marks every product and selects every row;
                // when unchecked, it clears every mark.
                money = 0;
                // Removing a list's own elements from it empties the list.
                selectlist.removeAll(selectlist);
                if (aq.id(R.id.allchoice).isChecked()) {
                    for (int i = 0; i < list.size(); i++) {

                        money += list.get(i).getProduct().getOnlineprice() * list.get(i).getCount();
                        list.get(i).getProduct().setChecked(true);
                    }
                    selectlist.addAll(list);
                    aq.id(R.id.allchoice).getCheckBox().setChecked(true);

                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).getProduct().setChecked(false);
                    }
                    aq.id(R.id.allchoice).getCheckBox().setChecked(false);
                }
                // Redraws all rows so each row checkbox picks up its product flag through the
                // setChecked call in initAdapter.
                TbaseAdapter.notifyDataSetChanged();
                aq.id(R.id.countprice).text("" + MyTool.get2double(money));
                break;
            case R.id.go:
                // Either direction of the edit toggle clears every tick and the total first. The
                // mode label then flips, and the total is hidden while editing.
                money = 0;
                selectlist.removeAll(selectlist);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).getProduct().setChecked(false);
                }
                aq.id(R.id.allchoice).getCheckBox().setChecked(false);
                if (isEdit) {
                    isEdit = false;
                    aq.id(R.id.go).text("编辑");

                    aq.id(R.id.jiesuan_btn).text("结算");
                    aq.id(R.id.countprice).visible();
                    aq.id(R.id.textView2).visible();
                    aq.id(R.id.countprice).text("" + MyTool.get2double(money));
                } else {
                    isEdit = true;
                    aq.id(R.id.go).text("完成");
                    aq.id(R.id.jiesuan_btn).text("删除");
                    aq.id(R.id.countprice).gone();
                    aq.id(R.id.textView2).gone();
                }
                TbaseAdapter.notifyDataSetChanged();
                break;
        }
    }

    private String getMoney() {
        // Overwrites the money field with a fresh sum over the checked rows. For example, rows
        // 9.5×6 and 3×10 give 87, which MyTool.get2double formats.
        money = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getProduct().getChecked()) {
                money += list.get(i).getProduct().getOnlineprice() * list.get(i).getCount();
            }
        }
        return "" + MyTool.get2double(money);
    }


    private void getShopCartNull() {
        // Hides the cart area and the edit button, then fills the list with one placeholder
        // ProductCart.
        aq.id(R.id.id_shopcart_rl).gone();
        aq.id(R.id.go).gone();
        list.clear();
        ProductCart productCart = new ProductCart();
        list.add(productCart);
        TbaseAdapter.setmLayoutId(R.layout.item_shoppingcartisnull);
        mRecyclerView.setRefreshing(false);
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // The adapter is set again so the list is rebuilt with the empty-cart layout chosen just
        // above.
        mRecyclerView.setAdapter(TbaseAdapter);
    }

    @Override
    public void GetDeleteShoppingcart(String msg){
        onRefresh();
    }

    @Override
    public void GetUpdateShoppingcart(DBAddShopCart cart){

    }


    @Override
    public void GetShoppingcartList(List<ProductCart> list){
        shopcartlistisnull = false;
        aq.id(R.id.id_shopcart_rl).visible();
        aq.id(R.id.go).gone();
        selectlist.clear();
        money = 0;
        aq.id(R.id.countprice).text("" + MyTool.get2double(money));

        this.list.clear();
        // Switches back from the empty-cart layout before the adapter is set again, so rows bind
        // with the cart row layout.
        TbaseAdapter.setmLayoutId(R.layout.item_shoppingcart);
        mRecyclerView.setRefreshing(false);

        this.list.addAll(list);
        TbaseAdapter.setList(this.list);
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        mRecyclerView.setAdapter(TbaseAdapter);

        // Stores the row count as a string in the shared setting, for example "3" for three rows.
        SHOPSetting.cartcount = list.size()+"";

    }

    @Override
    public void GetSaleCreateOrder(String msg){
        // Shows the message, then opens the order list with the shared SmiId as an extra.
        Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), OrderBListActivity.class);
        intent.putExtra("SmiId", SHOPSetting.SmiId);
        startActivity(intent);
    }

    @Override
    public void GetShopcartListisNull(){
        getShopCartNull();
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int postion) {

    }
}
