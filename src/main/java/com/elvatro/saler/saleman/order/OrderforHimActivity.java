/*
 * Shows a paged, searchable product list so a salesperson can add goods to a store customer's
 * cart. The brand filter goes through a bottom-sheet dialog. The category filter goes through a
 * drill-down dialog, and each pick asks for that category's children. RunAction sends the brand id
 * (id), the category id (ids), the search text and the page to the presenter. GetBrandList and
 * GetCategoryList hand lists to the dialog builders. Each row's buy button opens a quantity dialog
 * that keeps its count on the row's HelpHimModel. The count moves in multiples of the minimum
 * order and is sent with the goods id and store_userId.
 */
package com.elvatro.saler.saleman.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.ItemList2Adapter;
import com.elvatro.saler.adapter.ItemListAdapter;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.HelpHimModel;
import com.elvatro.saler.model.ProductCart;
import com.elvatro.saler.mvp.presenter.HelpHimPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.shopcart.ShoppingCartNewActivity;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.SHOPSetting;

import java.util.ArrayList;
import java.util.List;

/**帮他下单
 */

@CreatePresenter(presenter = HelpHimPresenter.class)
public class OrderforHimActivity extends BaseMvpListActivity<CommonAdapter<HelpHimModel>,HelpHimModel>{
    @PresenterVariable
    HelpHimPresenter  helpHimPresenter;
    /**
     * Search text for RunAction; it stays null until the search button is first pressed.
     */
    private String mSearch;
    private EditText mEd;
    private String smiId;
    /**
     * Brand last picked in the brand sheet; its id is copied into id.
     */
    private Brand brand;
    private String store_userId;
    /**
     * Keyword for the brand list; it starts empty, and the sheet's search button replaces it.
     */
    private String kwd="";
    private String name="";
    private String c_name="";
    private Category category;
    private String categorytext;
    /**
     * Brand id filter, empty until a brand is picked; sent as the second argument of
     * getHelpHimFood.
     */
    private String id="";
    /**
     * Category id filter, set to the last category tapped in the category dialog.
     */
    private String ids="";
    /**
     * Category dialog; it is kept so a child-category list can reuse it while it is showing.
     */
    AlertDialog alertcategory;
    public View layout;
    public Dialog mBottomSheetDialog;
    /**
     * The brand dialog's parameter of the same name shadows this list.
     */
    List<ProductCart> lists=new ArrayList<ProductCart>();

    @Override
    public void init() {
        aq.id(R.id.back).getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        aq.id(R.id.m_brand_btn).getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the brand flow with the current keyword; the resulting list reaches
                // initbranddialog through GetBrandList.
                helpHimPresenter.BrandList(user, kwd);

            }
        });

        item_layout = R.layout.helehim_item;
        // SmiId and store_userId come from the launching Intent and are used by every product
        // query and cart call below.
        smiId = getIntent().getStringExtra("SmiId");
        store_userId=getIntent().getStringExtra("store_userId");
        initListView(new LinearLayoutManager(this));
        mEd = findViewById(R.id.m_ed);
        // Loads the current page right away with no brand, category or search filter set.
        RunAction(page);
        aq.id(R.id.m_oder_serach).getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearch = aq.id(R.id.m_ed).getText().toString();
                CommonUtils.closekeyBoard(mContext, mEd);

                onRefresh();
            }
        });

        aq.id(R.id.elevation_line1).getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static SHOPSetting.SmiId is set before the cart screen starts, so that
                // screen can read the current SmiId from it.
                SHOPSetting.SmiId=smiId;
                Intent intent = new Intent(getBaseContext(), ShoppingCartNewActivity.class);
                intent.putExtra("hasbackbtn",true);
                intent.putExtra("GoToShopCart", true);
                intent.putExtra("ToUserId", store_userId);
                startActivity(intent);

            }
        });


    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void RunAction(int page) {
        // Sends both filters and mSearch together, so a search keeps any brand or category already
        // chosen.
        helpHimPresenter.getHelpHimFood(user,id, ids,page,mSearch,smiId);

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        // Final so the dialog listeners below can use it; it is the same object as
        // list.get(position), so counts set here show up in later reads of the list.
        final HelpHimModel helpHimModel = list.get(position);
        AQuery aQuery = this.aq.id( holder.getView(R.id.m_help_item_name));
        aQuery.text(helpHimModel.getProduct_name());
        aq.id(holder.getView(R.id.m_help_item_sku)).text("SKU: "+helpHimModel.getSku());
        aq.id(holder.getView(R.id.m_money_number)).text("¥ "+(helpHimModel.getOnlineprice()));
        aq.id(holder.getView(R.id.m_oder_num)).text("/"+helpHimModel.getUnit_name());
        aq.id(holder.getView(R.id.m_help_item_image)).image(helpHimModel.getI_picture());
        aq.id(holder.getView(R.id.m_buy_butn)).getButton().setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View view) {
                // A new dialog is built on each buy tap, so no state from an earlier dialog
                // carries over apart from the model's count.
                final Dialog alertDialog = new Dialog(OrderforHimActivity.this);
                View view1 = getLayoutInflater().inflate(R.layout.dialog_helphim,null);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                aq.id(view1.findViewById(R.id.m_dialog_money)).text(""+(helpHimModel.getOnlineprice()));
                // min_order must be a decimal integer string, or parseInt throws here. For
                // example, min order "3" at price 2.5 opens with a total of 7.5.
                double count_money= Integer.parseInt(helpHimModel.getMin_order())*(helpHimModel.getOnlineprice());
                // Resets the model's count to the minimum on every open, whatever count an earlier
                // dialog left.
                helpHimModel.setCount(Integer.parseInt(helpHimModel.getMin_order()));
                aq.id(view1.findViewById(R.id.m_dialog_allmoney)).text(""+count_money);
                aq.id(view1.findViewById(R.id.quit)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                aq.id(view1.findViewById(R.id.m_oder_image)).image(helpHimModel.getI_picture());
                aq.id(view1.findViewById(R.id.textView1)).text(" ("+helpHimModel.getMin_order()+helpHimModel.getUnit_name()+"起卖 )");
                aq.id(view1.findViewById(R.id.countnum)).text(helpHimModel.getMin_order());
                aq.id(view1.findViewById(R.id.m_cancel_butn)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                aq.id(view1.findViewById(R.id.m_determine_butn)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the count the dialog shows: it starts at the min order when the
                        // dialog opens, and the +/- buttons change it.
                        helpHimPresenter.getADDBuyCar(user,store_userId,helpHimModel.getGoods_id(),helpHimModel.getCount());
                        alertDialog.dismiss();
                    }
                });


                aq.id(view1.findViewById(R.id.countplus)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int mCount = list.get(position).getCount();
                        Integer.parseInt(helpHimModel.getMin_order()+"1");
                        int mLen1 = Integer.parseInt(list.get(position).getMin_order());

                            // round up to the next multiple of the minimum order
                            int ss = mCount / mLen1;
                            // Example with minimum 3: a count of 3 gives ss 1 and a new count of
                            // 6; a count of 7 gives ss 2 and a new count of 9.
                            int temp = mLen1* (ss + 1);
                            helpHimModel.setCount(temp);

                            // This total uses the online price, the same as the initial total on
                            // open.
                            double m_day_money = helpHimModel.getCount() * helpHimModel.getOnlineprice();
                            helpHimModel.setNums(m_day_money);

                            aq.id(view1.findViewById(R.id.m_dialog_allmoney)).text( helpHimModel.getNums() + "");
                            aq.id(view1.findViewById(R.id.countnum)).text(helpHimModel.getCount() + "");

                    }
                });

                aq.id(view1.findViewById(R.id.countminus)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            int mCount = list.get(position).getCount();

                            int mLen = Integer.parseInt(list.get(position).getMin_order());
                            // At or below the minimum the tap does nothing, so the count never
                            // drops under min order.
                            if (mCount > mLen) {
                                // step down one multiple, never below the minimum order
                                int ss = mCount / mLen;
                                // Example with minimum 3: a count of 9 gives ss 3 and a new count
                                // of 6. A count of 4 gives ss 1 and temp 0, which the next line
                                // turns back into 3.
                                int temp = mLen * (ss - 1);
                                temp = temp > 0 ? temp : mLen;
                                helpHimModel.setCount(temp);
                                double m_day_money = helpHimModel.getCount() * helpHimModel.getOnlineprice();
                                helpHimModel.setNums(m_day_money);
                                aq.id(view1.findViewById(R.id.countnum)).text(helpHimModel.getCount() + "");
                                aq.id(view1.findViewById(R.id.m_dialog_allmoney)).text( helpHimModel.getNums() + "");
                            }



                    }
                });

                alertDialog.setContentView(view1);
                // A plain ColorDrawable replaces the window's default background behind the custom
                // layout.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                alertDialog.show();
            }
        });
    }
    /**
     * Shows a server message as a long toast; nothing else changes.
     */
    public void getSuccess(String successString){
        Toast.makeText(mContext,successString,Toast.LENGTH_LONG).show();
    }
    /**
     * Builds the brand bottom sheet once and keeps it. Later calls, such as a new list after a
     * keyword search, swap in a fresh adapter and click listener on the same layout. The sheet is
     * shown only if it is not already visible.
     */
    public  void initbranddialog(List<Brand> lists){
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);

            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);

        }
        ListView listView = layout.findViewById(R.id.xListView);

        aq.id(listView).adapter(new ItemList2Adapter(this,lists)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brand = lists.get(position);
                name= brand.getName();
                // The qualified name is needed because the onItemClick parameter named id shadows
                // the field.
                OrderforHimActivity.this.id =brand.getId();
                aq.id(R.id.m_brand_btn).text(brand.getName());
                // Asks for products with the chosen brand, the current category and an empty
                // search, then refreshes and closes the sheet.
                helpHimPresenter.getHelpHimFood(user,OrderforHimActivity.this.id, ids,page,"",smiId);
                onRefresh();
                mBottomSheetDialog.dismiss();
            }
        });
        aq.id(layout.findViewById(R.id.alerttitle)).text("选择品牌");

        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kwd = aq.id(layout.findViewById(R.id.editText)).getText().toString();
                // An empty keyword sends no request, so the sheet keeps its current list.
                if(!TextUtils.isEmpty(kwd)){
                    helpHimPresenter.BrandList(user,kwd);
                }

            }
        });
        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }

    }


    /**
     * 自定义选择分类
     *
     * @param view
     */

    public void AddCategory(View view) {
        // "0" asks for the top-level categories. A tap inside the dialog then asks for the tapped
        // category's children.
        helpHimPresenter.CategoryList(user, smiId, "0");
    }

    public void GetBrandList(List<Brand> lists){
        initbranddialog(lists);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_orderfor_him;
    }
    public void GetCategoryList(List<Category> lists) {
        initcategorydialog(lists);
    }

    /**
     * Drill-down category picker. A new dialog, with an empty breadcrumb, is made only when none
     * is showing. A child list that arrives while it is open reuses the same window and keeps
     * categorytext, so the path grows with each level.
     */
    public void initcategorydialog(final List<Category> lists) {
        if (alertcategory == null || !alertcategory.isShowing()) {
            alertcategory = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            alertcategory.show();
            categorytext = "";
        }

        Window window = alertcategory.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The content view is set again on every call, so the list, title and confirm button are
        // rebuilt for each level.
        window.setContentView(R.layout.alertdialog_buttom);
        AQuery query = new AQuery(this);

        ListView listView = window.findViewById(R.id.xListView);
        final TextView textView = window.findViewById(R.id.select_w);
        query.id(listView).adapter(new ItemListAdapter(this, lists)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                category = lists.get(arg2);
                if (TextUtils.isEmpty(categorytext))
                    categorytext = category.getC_name();
                else {
                    // Builds the breadcrumb: picking "A" and then "B" gives "A＞B".
                    categorytext += "＞" + category.getC_name();
                }
                c_name = category.getC_name();
                aq.find(R.id.m_addcate).getButton().setText(c_name);

                // Only the deepest category tapped is kept as the filter; parents appear only in
                // the breadcrumb text.
                OrderforHimActivity.this.ids =category.getId();
                aq.id(textView).text("已选分类："+categorytext);
                aq.id(R.id.category_text).text(categorytext);
                helpHimPresenter.CategoryList(user, smiId, lists.get(arg2).getId());

            }
        });

        aq.id(window.findViewById(R.id.alerttitle)).text("选择分类");


        // With no pick yet, the label shows the empty text without the "已选分类：" prefix.
        if (TextUtils.isEmpty(categorytext))
            aq.id(textView).text(categorytext);
        else
            aq.id(textView).text("已选分类：" + categorytext);

        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Confirm applies both filters with an empty search, refreshes the list and closes
                // the dialog.
                helpHimPresenter.getHelpHimFood(user,id, ids,page,"",smiId);
                onRefresh();
                alertcategory.dismiss();

            }
        });
        window.setWindowAnimations(R.style.dialogstyle);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = alertcategory.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        // The window takes the full display width and 60% of its height; on a 2000-pixel-tall
        // display that is 1200 pixels.
        attributes.height = (int) (defaultDisplay.getHeight() * 0.6);
        alertcategory.getWindow().setAttributes(attributes);

    }
    @Override
    public void complete() {
        super.complete();


    }
}
