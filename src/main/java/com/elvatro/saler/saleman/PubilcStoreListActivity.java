/*
 * Shows a paged list of stores loaded by PublicStoreListPresenter, which can be sorted and
 * filtered by province, region, city and town. Rows have checkboxes whose stores are collected and
 * submitted together through AddStore. The sort dialog and the address dialog both change the
 * shared filter fields and call onRefresh, and requests go through RunAction. The address
 * BottomDialog asks for each level's options through getProvinceList to getTownList, which call
 * GetLocationPresenter. The answers come back in the GetLocation callbacks and are posted to the
 * dialog's handler with message codes 0 to 3. complete runs after a submit and resets the
 * selection.
 */
package com.elvatro.saler.saleman;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.loc.PublicStoreLocationActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.contract.PublicStoreView;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.PublicStoreListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {PublicStoreListPresenter.class, GetLocationPresenter.class})
public class PubilcStoreListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> implements AddressSelector.OnDialogCloseListener, GetLocationView, PublicStoreView {


    // Sort key sent with every list request; it starts as "4", and the sort dialog sets "2", "1",
    // "3" or "4".
    private String sort = "4";
    // Taken from the BottomDialog when ShowWheel first builds it; the GetLocation callbacks post
    // to it, so they depend on ShowWheel having run.
    private Handler handler;

    @PresenterVariable
    private PublicStoreListPresenter mPublicStoreListPresenter;
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;

    // Created on the first ShowWheel call and reused afterward, so the wheel's state carries over
    // between openings.
    private BottomDialog dialog;
    // Codes from the last address choice: null before any choice, and "" for a level left
    // unchosen. The province, region and city codes go into each list request, while Town_code
    // reaches the presenter through its town_code field.
    private String province_code;
    private String region_code;
    private String city_code;
    private String Town_code;
    // Stores ticked in the list; only the row checkbox listener adds or removes items, and
    // complete empties it.
    private List<SaleTraceData> selectlist = new ArrayList<>();

    @Override
    public void init() {
        initMenu("公海客户", "");

        //客户排序
        aq.id(R.id.button1).image(R.mipmap.sort_btn2).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sort dialog is inflated on every click from the dialog_lost_customer
                // layout, with the time-order option and its line hidden and the hot option shown.
                // Each option sets sort, reloads through onRefresh and closes the dialog.
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_lost_customer, null);
                ImageView iv_colse = view.findViewById(R.id.iv_close);
                AQuery aView = new AQuery(view);
                aView.id(R.id.tv_time_order).gone();
                aView.id(R.id.line1).gone();
                TextView tv_sort_coin = view.findViewById(R.id.tv_sort_coin);
                TextView tv_total_sales = view.findViewById(R.id.tv_total_sales);
                TextView tv_total_gold = view.findViewById(R.id.tv_total_gold);
                TextView tv_total_hot = view.findViewById(R.id.tv_total_hot);
                tv_total_hot.setVisibility(View.VISIBLE);
                // This local dialog hides the BottomDialog field of the same name; the option
                // listeners below dismiss only this sort dialog.
                final Dialog dialog = new Dialog(mContext, R.style.IOSDialog);
                dialog.setContentView(view);
                dialog.show();

                iv_colse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                tv_sort_coin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "2";
                        onRefresh();
                        dialog.dismiss();
                    }
                });

                tv_total_sales.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "1";
                        onRefresh();
                        dialog.dismiss();
                    }
                });

                tv_total_gold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "3";
                        onRefresh();
                        dialog.dismiss();
                    }
                });

                tv_total_hot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "4";
                        onRefresh();
                        dialog.dismiss();
                    }
                });


            }

        });

        //公海日志
        aq.id(R.id.button2).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PubilcStoreListActivity.this, PublicStoreLogActivity.class));
            }
        });

        aq.id(R.id.select_location).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWheel();
            }
        });


        // The row layout and list setup come before RunAction, which sends the first request using
        // the inherited page value.
        item_layout = R.layout.publicstore_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        RunAction(page);
    }

    // Builds the address picker on first use and otherwise just shows the existing one.
    private void ShowWheel() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new BottomDialog(PubilcStoreListActivity.this);
        handler = dialog.getHandler();

        dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode town) {
                // A null level becomes "" so requests never carry null codes. For example, picking
                // only a province and region leaves city_code and Town_code as "" and the label as
                // province and region names, with no town, because the town name is appended only
                // when a city exists.
                province_code = province == null ? "" : province.getCode();
                region_code = region == null ? "" : region.getCode();
                city_code = city == null ? "" : city.getCode();
                Town_code = town == null ? "" : town.getCode();

                // 未选城市时不显示街道
                String addr = (province == null ? "" : province.getName()) + " " + (region == null ? "" : region.getName()) + " " + (city == null ? "" : city.getName() + " " + (town == null ? "" : town.getName()));
                // The town code is handed to the presenter through this field rather than through
                // RunAction's arguments, and it is set before onRefresh so the reload uses it.
                mPublicStoreListPresenter.town_code = Town_code;
                aq.id(R.id.select_location).text("所在地区：" + addr);
                onRefresh();
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
        dialog.setDialogDismisListener(this);    //添加数据前先添加消失监听
        dialog.setTextSize(14);
        dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
        dialog.setTextSelectedColor(R.color.ruigutext1);
        dialog.setTextUnSelectedColor(R.color.ruigutext3);
        // Wheel positions are reported but not used.
        dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
            @Override
            public void selectorAreaPosition(int provincePosition, int regionPosition, int cityPosition, int TownPosition) {


            }
        });
        dialog.show();
    }


    @Override
    protected void RunAction(int page) {
        mPublicStoreListPresenter.PublicStoreList(user, sort, province_code, region_code, city_code, page);
    }

    // Binds one row. Even positions get a white background and odd ones a light grey, giving
    // alternating stripes.
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        final SaleTraceData mdata = list.get(position);
        if (position % 2 == 0) {
            aq.id(holder.getView(R.id.ll_content)).background(R.color.white);
        } else {
            aq.id(holder.getView(R.id.ll_content)).backgroundColor(Color.parseColor("#fff8f8f8"));
        }

        aq.id(holder.getView(R.id.tv_name)).text(mdata.getName());
        aq.id(holder.getView(R.id.tv_consignee)).text(mdata.getConsignee());


        SpannableStringBuilder builder = new SpannableStringBuilder("登录次数：" + mdata.getLogin_count());
        // The colour span covers the first 5 characters, which is exactly the label before the
        // count; the value after it keeps the default colour.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ruigutext8)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder2 = new SpannableStringBuilder("金额：" + mdata.getOrder_money());
        // Here the span length 3 matches the three-character label before the amount.
        builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ruigutext8)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aq.id(holder.getView(R.id.tv_login_count)).text(builder);
        aq.id(holder.getView(R.id.tv_order_money)).text(builder2);


        aq.id(holder.getView(R.id.tv_login_time)).visible().text("金币数：" + mdata.getVirtual_money() + "       最后登录时间：" + mdata.getLogin_time());
        aq.id(holder.getView(R.id.tv_address)).text(mdata.getAddress());

        aq.id(holder.getView(R.id.tv_remaining_time)).gone();

        //商家性质，1大公牛店、2小型专业店、3大型专业店 , 4批发型店
        if ("1".equals(mdata.getNature())) {
            aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_yellow);
            aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFFB825"));
            aq.id(holder.getView(R.id.tv_nature)).text("大公牛店" + mdata.getLevel());

        } else if ("2".equals(mdata.getNature())) {
            aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_blue_2);
            aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF16A3FE"));
            aq.id(holder.getView(R.id.tv_nature)).text("小型专业店" + mdata.getLevel());
        } else if ("3".equals(mdata.getNature())) {
            aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_orange);
            aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFF6C38"));
            aq.id(holder.getView(R.id.tv_nature)).text("大型专业店" + mdata.getLevel());
        } else if ("4".equals(mdata.getNature())) {
            aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_green);
            aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF58C741"));
            aq.id(holder.getView(R.id.tv_nature)).text("批发型店" + mdata.getLevel());
        } else {
            // An unknown nature clears the background and text so a reused row does not keep the
            // previous row's badge.
            aq.id(holder.getView(R.id.tv_nature)).background(0);
            aq.id(holder.getView(R.id.tv_nature)).text("");
        }

        aq.id(holder.getView(R.id.choice)).visible();
        CheckBox checkBox2 = holder.getView(R.id.choice);
        // The listener is replaced before setChecked, so when a reused checkbox changes state it
        // updates this row's item, not the item the view showed before.
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mdata.setChecked(b);
                if (b) {
                    // 复用的条目重新绑定时不重复添加
                    if (!selectlist.contains(mdata)) {
                        selectlist.add(mdata);
                    }
                } else {
                    selectlist.remove(mdata);
                }
                // The selection count on screen is refreshed on every toggle from the list's size.
                aq.id(R.id.selectcount).text(selectlist.size() + "");
            }
        });
        checkBox2.setChecked(mdata.getChecked());


        aq.id(holder.getView(R.id.channel_level)).visible().text("一级数量：(" + mdata.getLevel_one() + ")           二级数量：(" + mdata.getLevel_two() + ")");

        // Integer.parseInt throws on a missing or non-numeric line_sort; rows scoring 60 or more
        // show the sort_hot badge with empty text.
        if (Integer.parseInt(mdata.getLine_sort()) >= 60) {
            aq.id(holder.getView(R.id.sort_hot)).visible().text("");
        } else {
            aq.id(holder.getView(R.id.sort_hot)).gone();
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, TraceDetailActivity.class);
        SaleTraceData mdata = list.get(position);
        // The store id is copied into smi before the item is passed as the "SalerData" extra for
        // the detail screen.
        mdata.setSmi(mdata.getId());
        intent.putExtra("SalerData", mdata);
        startActivity(intent);
    }

    // Sends all ticked stores in one AddStore call, joining their ids with a trailing comma; ids 7
    // and 9 give "7,9,". With nothing ticked it only shows a toast.
    public void PickUpStore(View view) {
        if (selectlist.size() <= 0) {
            Toast.makeText(this, "请勾选客户", Toast.LENGTH_SHORT).show();
        } else {
            String smi = "";
            for (SaleTraceData data : selectlist) {
                smi += data.getId() + ",";
            }
            mPublicStoreListPresenter.AddStore(user, smi);
        }
    }

    public void MapChoice(View view) {
        startActivity(new Intent(this, PublicStoreLocationActivity.class));
    }

    // Called by the address selector when it asks to close; the field dialog may be null if
    // ShowWheel never ran.
    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    // Each level is requested with its level number as a string, "1" to "4", plus the parent code;
    // provinces use "0" as their parent.
    @Override
    public void getProvinceList() {
        mGetLocationPresenter.GetLocation(user, "1", "0");
    }

    @Override
    public void getRegionList(String code) {
        mGetLocationPresenter.GetLocation(user, "2", code);
    }

    @Override
    public void getCityList(String code) {
        mGetLocationPresenter.GetLocation(user, "3", code);
    }

    @Override
    public void getTownList(String code) {
        mGetLocationPresenter.GetLocation(user, "4", code);
    }

    // Location replies are forwarded as Messages whose what value is 0 for province, 1 for region,
    // 2 for city and 3 for town, with the list as obj.
    @Override
    public void GetLocationProvince(List<WheelCode> wheelCodes) {
        handler.sendMessage(Message.obtain(handler, 0, wheelCodes));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> wheelCodes) {
        handler.sendMessage(Message.obtain(handler, 1, wheelCodes));
    }

    @Override
    public void GetLocationCity(List<WheelCode> wheelCodes) {
        handler.sendMessage(Message.obtain(handler, 2, wheelCodes));
    }

    @Override
    public void GetLocationTown(List<WheelCode> wheelCodes) {

        // A "全部" entry with code "0" is put first in the town options, so the list passed in must
        // allow insertion.
        WheelCode mwheelcode = new WheelCode();
        mwheelcode.setName("全部");
        mwheelcode.setCode("0");
        wheelCodes.add(0, mwheelcode);
        handler.sendMessage(Message.obtain(handler, 3, wheelCodes));
    }

    @Override
    public void GetMaxCount(String count) {
        // Shown as "/count" beside the selectcount text, so the screen reads as selected over
        // maximum.
        aq.id(R.id.maxcount).text("/" + count);
    }

    @Override
    public void complete() {
        // After a store is added, the selection is cleared and the list is reloaded.
        selectlist.clear();
        aq.id(R.id.selectcount).text("0");
        onRefresh();
    }

    @Override
    protected int getContentView() {
        // The layout must contain the select_location, selectcount and maxcount views and the
        // buttons this class binds.
        return R.layout.public_store;
    }
}
