/*
 * Shows a paged list of stores, filtered by a typed keyword and a picked region, and opens a
 * store's trace detail on tap. Data comes from FindStoreListPresenter through RunAction, which
 * passes the user, keyword, three region codes and page number. The region picker is a
 * BottomDialog that asks for each level on demand through getProvinceList…getTownList. The
 * activity forwards each request to GetLocationPresenter, and the matching GetLocation* callback
 * posts the result to the dialog's handler. A confirmed search or a chosen address updates the
 * shared filter fields, then calls onRefresh to reload.
 */
package com.elvatro.saler.saleman;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.loc.FindStoreLocationActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.FindStoreListPresenter;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.MyTool;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.List;

/**
 * 获取全部渠道列表
 */
@CreatePresenter(presenter = {FindStoreListPresenter.class, GetLocationPresenter.class})
public class FindStoreListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData>
        implements AddressSelector.OnDialogCloseListener, GetLocationView {

    @PresenterVariable
    private FindStoreListPresenter mFindStoreListPresenter;
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;
    // Created on the first ShowWheel call and reused for every later opening.
    private BottomDialog dialog;
    // Taken from the dialog when it is created and null before that, so the GetLocation* callbacks
    // depend on ShowWheel having run first.
    private Handler handler;
    // Null until a search is confirmed, then the typed text or "". RunAction passes it to the
    // presenter unchanged, so the first load sends null.
    private String keyword;
    //地区选择参数
    private String province_code = "";
    private String region_code = "";
    private String city_code = "";
    private String Town_code = "";

    @Override
    public void init() {
        initMenu("寻找客户", "");
        aq.id(R.id.button1).image(R.mipmap.search_btn).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchLocation();
            }
        });
        aq.id(R.id.select_location).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWheel();
            }
        });
        item_layout = R.layout.findstore_item;
        initListView(new LinearLayoutManager(FindStoreListActivity.this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(FindStoreListActivity.this, LinearLayoutManager.HORIZONTAL));
        // Loads the first page right away, with no region codes and a null keyword.
        RunAction(page);
    }

    /**
     * 搜索数据
     */
    public void SearchLocation() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View layout = LayoutInflater.from(this).inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索");
        // Plain text input, so names, shop names, phone numbers and IDs can all be typed into one
        // field.
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setHint("客户姓名、店名、手机、ID号");
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank confirm sets keyword to "", which clears an earlier search instead of
                // keeping it.
                String countString = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                if (TextUtils.isEmpty(countString)) {
                    keyword = "";
                } else {
                    keyword = countString;
                }
                // Reloads with the new keyword before the dialog closes.
                onRefresh();
                alertDialog.cancel();
            }
        });
        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }

    /**
     * 显示选地区框
     */
    private void ShowWheel() {
        // Reopening reuses the existing dialog and its listeners, so the setup below runs only
        // once.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(this);
            handler = dialog.getHandler();
            // 监听地址选择
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode town) {
                    // Each null level becomes an empty code and an empty name. For example, a
                    // province and region chosen with no city or town give the label "所在地区：" plus
                    // the two names joined, and empty city and town codes.
                    province_code = province == null ? "" : province.getCode();
                    region_code = region == null ? "" : region.getCode();
                    city_code = city == null ? "" : city.getCode();
                    Town_code = town == null ? "" : town.getCode();
                    String status = (province == null ? "" : province.getName()) + (region == null ? "" : region.getName())
                            + (city == null ? "" : city.getName())
                            + (town == null ? "" : town.getName());
                    aq.id(R.id.select_location).text("所在地区：" + status);
                    // The town code reaches the presenter through its field because RunAction does
                    // not pass it. It must be set before onRefresh for the reload to use it.
                    mFindStoreListPresenter.town_code = Town_code;
                    onRefresh();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Closing the selector routes to dialogclose below, which dismisses the dialog.
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
                @Override
                public void selectorAreaPosition(int province, int region, int city, int town) {

                }
            });
            dialog.show();
        }
    }

    @Override
    protected void RunAction(int page) {
        // Every load, whether first page, refresh or next page, uses the current keyword and
        // region fields, so changing them affects all later pages.
        mFindStoreListPresenter.FindStoreList(user, keyword, province_code, region_code, city_code, page);
    }

    @Override
    protected void initAdapter(BaseViewHolder viewHolder, int pos) {
        SaleTraceData stockIntoListResult = list.get(pos);
        // Rows alternate backgrounds: even positions are white and odd ones are light grey.
        if (pos % 2 == 0) {
            aq.id(viewHolder.getView(R.id.ll_content)).background(R.color.white);
        } else {
            aq.id(viewHolder.getView(R.id.ll_content)).backgroundColor(Color.parseColor("#fff8f8f8"));
        }
        aq.id(viewHolder.getView(R.id.tv_name)).text(stockIntoListResult.getName());
        aq.id(viewHolder.getView(R.id.tv_consignee)).text(stockIntoListResult.getConsignee());
        SpannableStringBuilder loginCountSpan = new SpannableStringBuilder("登录次数：" + stockIntoListResult.getLogin_count());
        // The colour covers characters 0 to 5, the five-character label "登录次数：", so only the
        // number after it keeps the default colour.
        loginCountSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ruigutext8)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder orderMoneySpan = new SpannableStringBuilder("金额：" + stockIntoListResult.getOrder_money());
        // Here the span covers 0 to 3, the three characters of "金额：".
        orderMoneySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ruigutext8)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // When MyTool.IsTraceDetailPart holds for this store and user, the row shows the lose date
        // and hides the money line. Otherwise the money line is made visible again, because the
        // view may be recycled from a hidden row.
        if (MyTool.IsTraceDetailPart(stockIntoListResult, user)){
            aq.id(viewHolder.getView(R.id.tv_login_count)).text("丢失时间：" + stockIntoListResult.getLose_date());
            aq.id(viewHolder.getView(R.id.tv_order_money)).gone();
        }else{
            aq.id(viewHolder.getView(R.id.tv_login_count)).text(loginCountSpan);
            aq.id(viewHolder.getView(R.id.tv_order_money)).text(orderMoneySpan).visible();
        }

        aq.id(viewHolder.getView(R.id.tv_address)).text(stockIntoListResult.getAddress());
        aq.id(viewHolder.getView(R.id.true_name)).text(stockIntoListResult.getTrue_name());
        aq.id(viewHolder.getView(R.id.group_name)).text(stockIntoListResult.getGroup_name());

        // Nature codes "1" to "4" each choose a badge drawable, text colour and type label,
        // followed by the store level. Any other value clears the background and text so a
        // recycled row keeps no stale badge.
        if ("1".equals(stockIntoListResult.getNature())) {
            aq.id(viewHolder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_yellow);
            aq.id(viewHolder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFFB825"));
            aq.id(viewHolder.getView(R.id.tv_nature)).text("公牛店" + stockIntoListResult.getLevel());
        } else if ("2".equals(stockIntoListResult.getNature())) {
            aq.id(viewHolder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_blue_2);
            aq.id(viewHolder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF16A3FE"));
            aq.id(viewHolder.getView(R.id.tv_nature)).text("小型专业店" + stockIntoListResult.getLevel());
        } else if ("3".equals(stockIntoListResult.getNature())) {
            aq.id(viewHolder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_orange);
            aq.id(viewHolder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFF6C38"));
            aq.id(viewHolder.getView(R.id.tv_nature)).text("大型专业店" + stockIntoListResult.getLevel());
        } else if ("4".equals(stockIntoListResult.getNature())) {
            aq.id(viewHolder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_green);
            aq.id(viewHolder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF58C741"));
            aq.id(viewHolder.getView(R.id.tv_nature)).text("批发型店" + stockIntoListResult.getLevel());
        } else {
            aq.id(viewHolder.getView(R.id.tv_nature)).background(0);
            aq.id(viewHolder.getView(R.id.tv_nature)).text("");
        }

        // Visibility is set on every bind, and both level counts share one text view.
        aq.id(viewHolder.getView(R.id.channel_level)).visible().text("一级数量：(" + stockIntoListResult.getLevel_one() + ")" + "           二级数量：(" + stockIntoListResult.getLevel_two() + ")");
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int pos) {
        Intent intent = new Intent(FindStoreListActivity.this, TraceDetailActivity.class);
        SaleTraceData currentClick = list.get(pos);
        // The store id is copied into smi before the object is passed to TraceDetailActivity under
        // the "SalerData" extra. The object must therefore be Serializable or Parcelable for
        // putExtra.
        currentClick.setSmi(currentClick.getId());
        intent.putExtra("SalerData", currentClick);
        startActivity(intent);
    }

    /**
     * 转到地图选择
     *
     * @param view
     */
    public void MapChoice(View view) {
        startActivity(new Intent(FindStoreListActivity.this, FindStoreLocationActivity.class));
    }

    /**
     * 地址选择控件关闭
     */
    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 获取省
     */
    @Override
    public void getProvinceList() {
        // Level "1" with parent "0" requests provinces. Each later level sends its level number
        // ("2" to "4") plus the code chosen one level up.
        mGetLocationPresenter.GetLocation(user, "1", "0");
    }

    /**
     * 获取市
     *
     * @param province
     */
    @Override
    public void getRegionList(String province) {
        mGetLocationPresenter.GetLocation(user, "2", province);
    }

    /**
     * 获取县，区
     *
     * @param region
     */
    @Override
    public void getCityList(String region) {
        mGetLocationPresenter.GetLocation(user, "3", region);
    }

    /**
     * 获取乡、镇
     *
     * @param city
     */
    @Override
    public void getTownList(String city) {
        mGetLocationPresenter.GetLocation(user, "4", city);
    }

    @Override
    public void GetLocationProvince(List<WheelCode> provinces) {
        // The message codes 0 to 3 mark the level for the dialog's handler: provinces, regions,
        // cities and towns.
        handler.sendMessage(Message.obtain(handler, 0, provinces));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> regions) {
        handler.sendMessage(Message.obtain(handler, 1, regions));
    }

    @Override
    public void GetLocationCity(List<WheelCode> cities) {
        handler.sendMessage(Message.obtain(handler, 2, cities));
    }

    @Override
    public void GetLocationTown(List<WheelCode> towns) {
        // A "全部" entry with code "0" is put first in the town list, so picking it sends town code
        // "0". The incoming list must be mutable for this insert to work.
        WheelCode wc = new WheelCode();
        wc.setName("全部");
        wc.setCode("0");
        towns.add(0, wc);
        handler.sendMessage(Message.obtain(handler, 3, towns));
    }

    @Override
    protected int getContentView() {
        return R.layout.find_store;
    }
}
