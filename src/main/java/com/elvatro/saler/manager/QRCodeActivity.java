/*
 * Shows a two-tab download screen where the selected tab sets the QR image, the labels and the
 * link the download button opens, and lets the user pick a sales area in a bottom address dialog.
 * The dialog asks this activity for each location level through getProvinceList, getRegionList,
 * getCityList and getTownList, which forward to the location presenter. The presenter's answers
 * come back through the GetLocation callbacks and are posted to the dialog's handler with message
 * codes 0 to 3. A chosen address is kept in the code and name fields and sent to the area
 * presenter, and complete() saves whatever those fields hold as a WheelData under "SaleAreaData".
 */
package com.elvatro.saler.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.loc.GameLocationActivity;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.mvp.contract.AllowAreaView;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.SetSalerAreaPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SHOPSetting;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {SetSalerAreaPresenter.class, GetLocationPresenter.class})
public class QRCodeActivity extends BaseMvpActivity implements AddressSelector.OnDialogCloseListener, GetLocationView, AllowAreaView {

    @PresenterVariable
    private SetSalerAreaPresenter mSetSalerAreaPresenter;
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;
    // Built on the first SelectArea call and reused after that, so the dialog keeps its earlier
    // selection state.
    private BottomDialog dialog;
    // Codes start as "" and names as null, so complete() saves empty codes and null names until an
    // area has been chosen.
    private String province_code = "";
    private String province_name;
    private String region_code = "";
    private String region_name;
    private String city_code = "";
    private String city_name;
    // Assigned only when SelectArea first builds the dialog; every GetLocation callback posts
    // through it.
    private Handler handler;
    private CommonTabLayout mTabLayout_4;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // Index order matches the tab position in onTabSelect: position 0 is the first title and any
    // other position is the second.
    private String[] mTitles = {"示例RS", "示例商城"};
    // Link opened by AppDownLoad. It starts with the first tab's value and is replaced on each tab
    // selection.
    private String Url = "https://www.pgyer.com/rgxs";

    @Override
    protected int getContentView() {
        return R.layout.qr_code;
    }

    @Override
    public void init() {
        initMenu("二维码下载", "");

        // Fills in the first tab's content before the tabs exist, so the screen matches the
        // default selection at position 0.
        aq.id(R.id.type).text("示例销售下载");
        aq.id(R.id.ver).text("当前版本号V8.09");
        aq.id(R.id.or_img).image(R.mipmap.orcode_rsdown);
        initbar();
        // The allowed-area text arrives later in GetAllowAreaSuccess.
        mSetSalerAreaPresenter.GetAllowAreaList(user);
    }

    private void initbar() {
        for (int i = 0; i < mTitles.length; i++) {
            // One entry per title, with no icon resources (both ids are 0).
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        aq.id(R.id.ver).text("当前版本号V8.09").visible();

        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    aq.id(R.id.type).text("示例销售下载");
                    aq.id(R.id.ver).text("当前版本号V8.09").visible();
                    aq.id(R.id.or_img).image(R.mipmap.orcode_rsdown);
                    Url = "https://www.pgyer.com/rgxs";
                } else {
                    aq.id(R.id.type).text("示例商城下载");
                    // When the flag is set, the type label opens GameLocationActivity on click.
                    // The position 0 branch never clears this listener, so it stays after
                    // switching back.
                    if (SHOPSetting.FALALI_MODEL) {
                        aq.id(R.id.type).clicked(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(QRCodeActivity.this, GameLocationActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                    // The version line is hidden only on the second tab; the position 0 branch
                    // makes it visible again.
                    aq.id(R.id.ver).text("当前版本号V8.09").gone();
                    aq.id(R.id.or_img).image(R.mipmap.orcode_down);
                    Url = "http://supplier.store.example/app_download/c.html";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    public void NewQrCode(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        // The embedded page is addressed by the current user's id and opened in WebActivity.
        intent.putExtra("Url", "https://zt.store.example/embedRs/coupon-provide?rs_userId=" + user.getId() + "&cangoback=1");
        startActivity(intent);
    }

    public void AppDownLoad(View view) {
        Uri uri = Uri.parse(Url);
        // ACTION_VIEW lets the system choose which app handles the current tab's link.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void SelectArea(View view) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(this);
            // Captured here so the GetLocation callbacks can deliver location lists to this
            // dialog.
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode town) {
                    // A missing level is stored as "". For example, a province and region with a
                    // null city give city_code "". The town only appears in the displayed text and
                    // is neither stored nor sent.
                    province_code = province == null ? "" : province.getCode();
                    province_name = province == null ? "" : province.getName();
                    region_code = region == null ? "" : region.getCode();
                    region_name = region == null ? "" : region.getName();
                    city_code = city == null ? "" : city.getCode();
                    city_name = city == null ? "" : city.getName();
                    String address = (province == null ? "" : province.getName()) + (region == null ? "" : region.getName()) + (city == null ? "" : city.getName()) + (town == null ? "" : town.getName());
                    aq.id(R.id.select_location).text("所选地区：" + address);
                    // Only the province, region and city codes are sent; the town level is
                    // dropped.
                    mSetSalerAreaPresenter.SetSalerArea(user, province_code, region_code, city_code);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
                @Override
                public void selectorAreaPosition(int provincePosition, int regionPosition, int cityPosition, int countyPosition) {

                }
            });
            dialog.show();
        }
    }

    @Override
    public void complete() {
        super.complete();
        // Takes a snapshot of the current fields. If no area has been chosen, the codes are "" and
        // the names are null.
        WheelData wd = new WheelData();
        wd.setCityLocationCode(city_code);
        wd.setCityLocationName(city_name);
        wd.setProvienceCode(province_code);
        wd.setProvienceName(province_name);
        wd.setRegionCode(region_code);
        wd.setRegionName(region_name);
        MyTool.save(wd, getBaseContext(), "SaleAreaData");
    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void getProvinceList() {
        // The second argument is the level ("1" province through "4" town) and the third is the
        // parent id. Provinces use parent "0".
        mGetLocationPresenter.GetLocation(user, "1", "0");
    }

    @Override
    public void getRegionList(String parentId) {
        mGetLocationPresenter.GetLocation(user, "2", parentId);
    }

    @Override
    public void getCityList(String parentId) {
        mGetLocationPresenter.GetLocation(user, "3", parentId);
    }

    @Override
    public void getTownList(String parentId) {
        mGetLocationPresenter.GetLocation(user, "4", parentId);
    }

    @Override
    public void GetLocationProvince(List<WheelCode> mDatas) {
        // The message code tells the dialog's handler which level this list fills: 0 province, 1
        // region, 2 city, 3 town.
        handler.sendMessage(Message.obtain(handler, 0, mDatas));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> mDatas) {
        handler.sendMessage(Message.obtain(handler, 1, mDatas));
    }

    @Override
    public void GetLocationCity(List<WheelCode> mDatas) {
        handler.sendMessage(Message.obtain(handler, 2, mDatas));
    }

    @Override
    public void GetLocationTown(List<WheelCode> mDatas) {
        // Inserts a catch-all entry with code "0" at index 0 of the received list, so it appears
        // first among the towns.
        WheelCode wc = new WheelCode();
        wc.setName("全部");
        wc.setCode("0");
        mDatas.add(0, wc);
        handler.sendMessage(Message.obtain(handler, 3, mDatas));
    }

    @Override
    public void GetAllowAreaSuccess(String allow_area) {
        // Shows the server's text exactly as received.
        aq.id(R.id.allow_area_text).text(allow_area);
    }
}
