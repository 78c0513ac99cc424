/*
 * Shows a paged list of customer records that can be filtered by category, by free-text search
 * and, for some categories, by a region picked level by level. Two rows of three tabs set the
 * category code kept in type. The search dialog sets searchtext, and the address dialog sets the
 * province, region and city codes plus the presenter's TownCode; each of these then calls
 * onRefresh, and RunAction reads the shared fields to choose which presenter call to make. Region
 * data comes back through the GetLocationView callbacks, which hand each level's list to the
 * address dialog's handler, so the dialog must exist before any location result arrives. Each row
 * binds name, address, cart, arrival and coin figures plus comma-separated labels, and a tap opens
 * the detail screen with the record and the current type.
 */
package com.elvatro.saler.saleman;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.TraceListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two presenters are attached: one loads the customer list and one loads region levels for the
 * address dialog. Both are injected into the fields marked with the presenter-variable annotation.
 */
@CreatePresenter(presenter = {TraceListPresenter.class,GetLocationPresenter.class})
public class TraceListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> implements AddressSelector.OnDialogCloseListener, GetLocationView {
    private CommonTabLayout mTabLayoutOne;
    private CommonTabLayout mTabLayoutTwo;
    @PresenterVariable
    private TraceListPresenter traceListPresenter;
    // Category code sent with every list request. It starts as "3", the same value the first tab
    // of the first row assigns, so the first load matches that tab.
    private String type = "3";
    // Search filter text. Empty means no text filter, and empty is what the confirm handler stores
    // when the input is blank.
    private String searchtext = "";
    private ArrayList<CustomTabEntity> mTabEntitiesOne = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntitiesTwo = new ArrayList<>();
    // Must be the same length as mTitlesTwo, because initbar builds both tab lists in one loop
    // bounded by this array's length.
    private String[] mTitlesOne = {"成交客户", "跟进客户", "未登客户"};
    private String[] mTitlesTwo = {"打标客户", "同伴客户", "断约客户"};
    // Created once on the first ShowWheel call and reused afterwards, so a picked address stays in
    // the dialog between openings.
    private BottomDialog dialog;
    // Taken from the dialog when it is created. The location callbacks post their results here, so
    // it is null until ShowWheel has run once.
    private Handler handler;
    // These region codes stay null until an address is picked. After that, each is set to a code,
    // or to an empty string for a missing level.
    private String province_code;//省编码
    private String region_code;//区编码
    private String city_code;//市编码
    private String Town_code;//镇编码
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;

    @Override
    public void init() {
        initMenu("客户状态", "");
        aq.id(R.id.button1).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchLocation();
            }
        });
        // The row layout is chosen before the list is initialised, and the divider is added after
        // initListView, once mRecyclerView is in use.
        item_layout = R.layout.trace_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, RecyclerView.HORIZONTAL));
        // The first load runs with type "3", an empty search and no region codes; page comes from
        // the base class.
        RunAction(page);
        initbar();
        aq.id(R.id.select_location).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowWheel();
            }
        });
    }

    // Opens a one-field search dialog. Confirming stores the text or clears it, shows or hides the
    // search_location label to match, refreshes the list and closes the dialog. Cancel closes it
    // without changing the filter.
    public void SearchLocation() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        final View layout = LayoutInflater.from(this).inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setHint("客户姓名、店名、手机、ID号");
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                // A blank entry clears the filter and hides the label rather than searching for an
                // empty string.
                if (TextUtils.isEmpty(text)) {
                    searchtext = "";
                    aq.id(R.id.search_location).gone();
                } else {
                    searchtext = text;
                    aq.id(R.id.search_location).visible().text(searchtext);
                }
                onRefresh();
                dialog.cancel();

            }
        });
        dialog.setView(layout, 0, 0, 0, 0);
        dialog.show();
    }

    // Builds the bottom address dialog on first use and only shows it on later calls, so listeners
    // and styling are applied once.
    private void ShowWheel() {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(this);
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode town) {
                    // Each missing level becomes an empty code, so a pick of province only leaves
                    // the region, city and town codes as "".
                    province_code = province == null ? "" : province.getCode();
                    region_code = region == null ? "" : region.getCode();
                    city_code = city == null ? "" : city.getCode();
                    Town_code = town == null ? "" : town.getCode();
                    // Example: province "P", region "R" and no city give "P R ". The town name is
                    // dropped, because the town part is appended only inside the city branch.
                    String address = (province == null ? "" : province.getName()) + " " +
                            (region == null ? "" : region.getName()) + " " +
                            (city == null ? "" : (city.getName() + " " + (town == null ? "" : town.getName())));
                    aq.id(R.id.select_location).text("所在地区：" + address);
                    // The town code reaches the list request only through this presenter field,
                    // while the other three codes travel as RunAction arguments.
                    traceListPresenter.TownCode = Town_code;
                    onRefresh();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Closing the dialog from the selector calls dialogclose on this activity.
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
                @Override
                public void selectorAreaPosition(int provincePosition, int regionPosition, int cityPosition, int TownPosition) {
                }
            });
            dialog.show();
        }
    }

    // Fills both tab rows from the title arrays and maps each tab position to a category code. The
    // two rows act as one group: each selection switches which row shows its indicator before
    // refreshing.
    private void initbar() {

        for (int i = 0; i < mTitlesOne.length; i++) {
            mTabEntitiesOne.add(new TabEntity(mTitlesOne[i], 0, 0));
            mTabEntitiesTwo.add(new TabEntity(mTitlesTwo[i], 0, 0));
        }

        mTabLayoutOne = findViewById(R.id.tl_8);
        mTabLayoutOne.setTabData(mTabEntitiesOne);
        mTabLayoutOne.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mTabLayoutTwo.setIndicatorVisibility(true);
                mTabLayoutOne.setIndicatorVisibility(false);
                // The region row is hidden for every first-row tab, since RunAction sends no
                // region codes for their category codes.
                aq.id(R.id.select_location_layout).gone();
                if (position == 0) {
                    type = "3";
                } else if (position == 1) {
                    type = "2";
                } else if (position == 2) {
                    type = "7";
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
                mTabLayoutOne.setIndicatorVisibility(false);
                mTabLayoutTwo.setIndicatorVisibility(true);
                aq.id(R.id.select_location_layout).gone();
                if (position == 0) {
                    type = "3";
                } else if (position == 1) {
                    type = "2";
                } else if (position == 2) {
                    type = "7";
                }
                onRefresh();
            }
        });

        mTabLayoutTwo = findViewById(R.id.tl_tab);
        mTabLayoutTwo.setTabData(mTabEntitiesTwo);
        mTabLayoutTwo.setIndicatorVisibility(true);
        mTabLayoutTwo.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mTabLayoutTwo.setIndicatorVisibility(false);
                mTabLayoutOne.setIndicatorVisibility(true);
                // Only positions 0 and 1 (codes "1" and "5") show the region row, matching the two
                // codes for which RunAction sends region codes. Position 2 hides it.
                if (position == 0) {
                    type = "1";
                    aq.id(R.id.select_location_layout).visible();
                } else if (position == 1) {
                    type = "5";
                    aq.id(R.id.select_location_layout).visible();
                } else if (position == 2) {
                    type = "8";
                    aq.id(R.id.select_location_layout).gone();
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
                mTabLayoutOne.setIndicatorVisibility(true);
                mTabLayoutTwo.setIndicatorVisibility(false);
                if (position == 0) {
                    type = "1";
                    aq.id(R.id.select_location_layout).visible();
                } else if (position == 1) {
                    type = "5";
                    aq.id(R.id.select_location_layout).visible();
                } else if (position == 2) {
                    type = "8";
                    aq.id(R.id.select_location_layout).gone();
                }
                onRefresh();
            }
        });
    }


    @Override
    protected void RunAction(int p) {
        if (type.equals("1") || type.equals("5")) {
            traceListPresenter.SaleTraceListWithCode(user, type, "", p, searchtext, "", province_code, region_code, city_code);
        } else {
            traceListPresenter.SaleTraceList(user, type, "", p, searchtext, "");
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initAdapter(BaseViewHolder holder, int pos) {
        // Rows are bound only when the list has data; pos is an index into list.
        if (list != null && list.size() > 0) {
            // Alternates row backgrounds: even positions are white and odd positions use the
            // ruigutext6 color.
            if (pos % 2 == 0) {
                aq.id(holder.getView(R.id.ll_content)).background(R.color.white);
            } else {
                aq.id(holder.getView(R.id.ll_content)).background(R.color.ruigutext6);
            }
            final SaleTraceData data = list.get(pos);
            aq.id(holder.getView(R.id.title)).text(data.getName());
            aq.id(holder.getView(R.id.content)).text(data.getAddress());
            aq.id(holder.getView(R.id.createTime2)).visible().text(!TextUtils.isEmpty(data.getLastAddShopTime()) ? ("加购:" + data.getLastAddShopTime()) : "");
            aq.id(holder.getView(R.id.createTime)).invisible();
            // A user id of "0" shows a notice in the cart slot and hides the arrival and coin
            // fields. Every other id shows the counts.
            if (data.getUser_id().equals("0")) {
                aq.id(holder.getView(R.id.weight_volume)).visible().text("未创建用户").textColor(Color.parseColor("#7680e7"));
                aq.id(holder.getView(R.id.weight_volume2)).gone();
                aq.id(holder.getView(R.id.weight_volume3)).gone();
            } else {
                if (!data.getCart_count().equals("0")) {
                    Spannable WordtoSpan = new SpannableString("购物车：" + data.getCart_count());
                    // The span starts after the four-character prefix, so only the number is
                    // colored. With a cart count of "12" the text is six characters and the span
                    // covers indexes 4 to 6.
                    WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#EE3C14")), 4, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    aq.id(holder.getView(R.id.weight_volume)).visible().text(WordtoSpan);
                } else {
                    aq.id(holder.getView(R.id.weight_volume)).gone();
                }
                if (!data.getStock_cart_count().equals("0")) {
                    // An arrival count equal to the cart count is colored green; any other nonzero
                    // arrival count gets the orange color. Both spans start at index 3, after the
                    // three-character prefix.
                    if (data.getCart_count().equals(data.getStock_cart_count())) {
                        Spannable WordtoSpan = new SpannableString("到货：" + data.getStock_cart_count());
                        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#12d875")), 3, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        aq.id(holder.getView(R.id.weight_volume2)).visible().text(WordtoSpan);
                    } else {
                        Spannable WordtoSpan = new SpannableString("到货：" + data.getStock_cart_count());
                        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7b56")), 3, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        aq.id(holder.getView(R.id.weight_volume2)).visible().text(WordtoSpan);
                    }
                } else {
                    aq.id(holder.getView(R.id.weight_volume2)).gone();
                }
                aq.id(holder.getView(R.id.weight_volume3)).visible();
                Spannable WordtoSpan = new SpannableString("当前金币数：" + data.getVirtual_money());
                // Index 6 skips the six-character coin prefix, so only the coin amount is colored.
                WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF9C1B")), 6, WordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                aq.id(holder.getView(R.id.weight_volume3)).text(WordtoSpan);
            }

            LinearLayout labellayout = holder.getView(R.id.label_layout);
            // Label views are cleared first because the holder is recycled and would otherwise
            // keep the previous row's labels.
            labellayout.removeAllViews();
            if (!TextUtils.isEmpty(data.getLabel_name())) {
                // Example: "A,B" yields two bordered text views, each with a right margin of 15
                // pixels.
                String[] labels = data.getLabel_name().split(",");
                for (int i = 0; i < labels.length; i++) {
                    TextView tv = new TextView(mContext);
                    tv.setTextSize(12);
                    tv.setBackgroundResource(R.drawable.shape_blue_line_s3);
                    tv.setTextColor(getResources().getColor(R.color.ruigublue));
                    tv.setPadding(13, 0, 13, 0);
                    tv.setText(labels[i]);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 15, 0);
                    tv.setLayoutParams(lp);
                    labellayout.addView(tv);
                }
            }

            aq.id(holder.getView(R.id.channel_level)).visible().text("一级数量：(" + data.getLevel_one() + ")           二级数量：(" + data.getLevel_two() + ")");


        }
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int pos) {
        if (list.get(pos) == null) {
            return;
        }
        Intent intent = new Intent(this, TraceDetailActivity.class);
        intent.putExtra("SalerData", list.get(pos));
        intent.putExtra("type", type);
        startActivity(intent);
    }


    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void getProvinceList() {
        mGetLocationPresenter.GetLocation(user, "1", "0");
    }

    @Override
    public void getRegionList(String id) {
        mGetLocationPresenter.GetLocation(user, "2", id);
    }

    @Override
    public void getCityList(String id) {
        mGetLocationPresenter.GetLocation(user, "3", id);
    }

    @Override
    public void getTownList(String id) {
        mGetLocationPresenter.GetLocation(user, "4", id);
    }

    @Override
    public void GetLocationProvince(List<WheelCode> list) {
        handler.sendMessage(Message.obtain(handler, 0, list));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> list) {
        handler.sendMessage(Message.obtain(handler, 1, list));
    }

    @Override
    public void GetLocationCity(List<WheelCode> list) {
        handler.sendMessage(Message.obtain(handler, 2, list));
    }

    @Override
    public void GetLocationTown(List<WheelCode> list) {
        WheelCode wheelCode = new WheelCode();
        wheelCode.setName("全部");
        wheelCode.setCode("0");
        list.add(0, wheelCode);
        handler.sendMessage(Message.obtain(handler, 3, list));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_trace_list;
    }
}
