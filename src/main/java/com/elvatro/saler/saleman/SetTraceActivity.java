/*
 * Drives the screen where a salesperson creates or edits one customer (store) record, a
 * SaleTraceData, and submits it. The record comes from the "SalerData" intent extra or starts
 * blank, and every picker, dialog and location callback writes into saleData or into the inherited
 * mCurrent* area fields. Submission goes through tracePresenter in a fixed chain: GetNewTrace
 * copies the views into saleData, CheckStoreAddress reports duplicates or success,
 * uploadTraceByArea uploads, and GetuploadTrace receives the result. The create-user path adds SMS
 * verification of the customer phone before that chain and a SaleCreateUser call after it. The
 * area wheel, the category sheet and the group sheet each loop between a presenter request and a
 * callback that rebuilds or feeds the open dialog.
 */
package com.elvatro.saler.saleman;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.bigkoo.pickerview.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.CategoryMinAdapter;
import com.elvatro.saler.adapter.ItemList2Adapter;
import com.elvatro.saler.adapter.ItemListAdapter;
import com.elvatro.saler.base.BaseWheelActivity;
import com.elvatro.saler.loc.SaleCheckLocationActivity;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.DBTrace;
import com.elvatro.saler.model.DBUpPicUrl;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.contract.SelectChannelBrandView;
import com.elvatro.saler.mvp.contract.SetTraceView;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.SelectChannelBrandPresenter;
import com.elvatro.saler.mvp.presenter.SetTracePresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.GlideEngine;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.MyDialog;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {SetTracePresenter.class,GetLocationPresenter.class, SelectChannelBrandPresenter.class})
public class SetTraceActivity extends BaseWheelActivity implements SetTraceView, AddressSelector.OnDialogCloseListener, GetLocationView, SelectChannelBrandView {

    @PresenterVariable
    private SetTracePresenter tracePresenter;
    // The record being edited and finally submitted; after init it is never null, and every picker
    // callback writes its chosen value into it.
    private SaleTraceData saleData;
    // Set false by UpLoad and true by CreateUser once its checks pass; GetuploadTrace reads it to
    // decide whether to offer account creation after a successful upload.
    private boolean CreateUser = false;
    private MyDialog alertDialog;
    /* 地址组件 */
    private BottomDialog dialog;
    // Address-completion and location-completion modes come from intent extras; either one hides
    // the upload and create buttons and shows the completion button instead.
    private boolean isAddressComple = false;
    private boolean isLocationComple = false;
    // Replaced in ShowWheel by the BottomDialog's own handler, so the GetLocation* callbacks post
    // area lists straight into the wheel.
    private Handler locationhandler = new Handler();
    // Search keyword for the sales-group list; it is cleared each time a group list arrives, so a
    // fresh GroupSelectShow always asks with an empty keyword.
    private String kwd = "";
    public Brand grouptext;
    // Created lazily on the first group list and reused afterwards, together with its inflated
    // layout.
    public Dialog mBottomSheetDialog;
    public View layout;
    // Labels for the customer-group picker; a record stores position+1 as a string, and initData
    // maps it back with code-1.
    private List<String> options1Items = new ArrayList<>();
    // Labels for the sales-volume picker, using the same position+1 code scheme as options1Items.
    private List<String> options2Items = new ArrayList<>();

    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;
    @PresenterVariable
    private SelectChannelBrandPresenter mSelectChannelBrandPresenter;

    // 7: 定位结果  16: 图片上传结果
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    MyLocation location = (MyLocation) msg.obj;
                    aq.id(R.id.lat).text("lat:" + location.getLat());
                    aq.id(R.id.lng).text("lng:" + location.getLng());
                    aq.id(R.id.address).text(location.getAddress());
                    // A latitude of "0" counts as a failed fix: the views still show it, but
                    // saleData keeps its previous coordinates, so the later latitude checks are
                    // not satisfied by a failed fix.
                    if (location.getLat().equals("0")) {
                        Toast.makeText(SetTraceActivity.this, "定位失败", Toast.LENGTH_LONG).show();
                    } else {
                        saleData.setLat(location.getLat());
                        saleData.setLng(location.getLng());
                        saleData.setAddress(location.getAddress());
                    }
                    break;
                case 16:
                    DBUpPicUrl picUrl = (DBUpPicUrl) msg.obj;
                    // The uploaded URL is both shown on the photo button and stored as the
                    // record's image, so it is submitted with the next upload.
                    aq.id(R.id.uppic_btn).image(picUrl.getUrl());
                    saleData.setImg_url(picUrl.getUrl());
                    break;
            }
        }
    };

    // The option lists are filled before initData runs, because initData indexes into them; for
    // example a stored customer_type "3" shows options1Items.get(2), "装修".
    @Override
    public void init() {
        initMenu("销售客户记录", "");
        saleData = (SaleTraceData) getIntent().getSerializableExtra("SalerData");
        isAddressComple = getIntent().getBooleanExtra("isAddressComple", false);
        isLocationComple = getIntent().getBooleanExtra("isLocationComple", false);
        options1Items.add("工厂");
        options1Items.add("家用");
        options1Items.add("装修");
        options1Items.add("批发");
        options1Items.add("工地");
        options2Items.add("小于5w");
        options2Items.add("5-10w");
        options2Items.add("10-20w");
        options2Items.add("20-50w");
        options2Items.add("大于50w");
        // Without a record in the intent a blank SaleTraceData is created, so the later setters
        // and getters always have an object to work on.
        if (saleData != null) {
            initData();
        } else
            saleData = new SaleTraceData();

        // Only the INTENT_DX_SALESMAN role sees the group selector; the same role must pick a
        // group in UpLoad and gets the map-based path in GetLoc.
        if (user.getRole().equals("INTENT_DX_SALESMAN")) {
            aq.id(R.id.saler_group_select_layout).visible();
        } else
            aq.id(R.id.saler_group_select_layout).gone();

        if (isAddressComple) {
            // In address-completion mode the calibrate label turns red and gets a location icon.
            aq.id(R.id.tv_setTrace_checkLoc).text("通过地址校准位置").textColorId(R.color.elvatroRed);
            TextView save_ziliao_tiaozhuan = findViewById(R.id.tv_setTrace_checkLoc);
            Drawable right = getResources().getDrawable(R.mipmap.ic_red_location);
            // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to
            // the icon's intrinsic size first; the icon goes in the left slot.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            save_ziliao_tiaozhuan.setCompoundDrawables(right, null, null, null);
            aq.id(R.id.btn_setTrace_UpLoad).gone();
            aq.id(R.id.btn_setTrace_CreateUser).gone();
            aq.id(R.id.btn_setTrace_AddressComple).visible();
        }
        if (isLocationComple) {
            aq.id(R.id.addresstext).textColorId(R.color.elvatroRed);
            aq.id(R.id.tv_setTrace_shengshiqu).textColorId(R.color.elvatroRed);
            TextView save_ziliao_tiaozhuan = findViewById(R.id.tv_setTrace_shengshiqu);
            Drawable right = getResources().getDrawable(R.mipmap.ic_red_map);
            // Here the map icon is drawn 10 px wider and taller than its minimum size.
            right.setBounds(0, 0, right.getMinimumWidth() + 10, right.getMinimumHeight() + 10);
            save_ziliao_tiaozhuan.setCompoundDrawables(right, null, null, null);
            aq.id(R.id.btn_setTrace_UpLoad).gone();
            aq.id(R.id.btn_setTrace_CreateUser).gone();
            aq.id(R.id.btn_setTrace_AddressComple).visible();
        }

        // One-minute countdown with one-second ticks for the SMS send button; for example at 42
        // 000 ms left the button reads "重新获取(42s)", using integer division by 1000.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // dialogView is null until codeConfirm has inflated the SMS dialog, so both
                // callbacks do nothing before that; after that they act on the latest inflated
                // dialog.
                if (dialogView == null) {
                    return;
                }
                aq.id(dialogView.findViewById(R.id.getSmsCode)).text("重新获取(" + millisUntilFinished / 1000 + "s)").background(R.color.grey);
                aq.id(dialogView.findViewById(R.id.getSmsCode)).clickable(false);
                aq.id(dialogView.findViewById(R.id.getSmsCode)).getTextView().setFocusable(false);
            }

            @Override
            public void onFinish() {
                if (dialogView == null) {
                    return;
                }
                // On finish the button gets its original text and colour back and becomes
                // clickable and focusable again.
                aq.id(dialogView.findViewById(R.id.getSmsCode)).text("获取验证码").background(R.color.ruiguorange);
                aq.id(dialogView.findViewById(R.id.getSmsCode)).clickable(true);
                aq.id(dialogView.findViewById(R.id.getSmsCode)).getTextView().setFocusable(true);
            }
        };

        // Reloads the stored User object saved under the key "User" into the inherited user field.
        user = (User) MyTool.read(getBaseContext(), "User");

    }

    // Copies an existing record into the form. It also copies the six area codes and names into
    // mCurrent*, so a resubmission keeps the stored area without reopening the wheel.
    public void initData() {
        aq.id(R.id.storename_edt).text(saleData.getName());
        aq.id(R.id.name_edt).text(saleData.getConsignee());
        aq.id(R.id.phone_edt).text(saleData.getMobile());
        aq.id(R.id.tel_edt).text(saleData.getTel());
        aq.id(R.id.lat).text("lat:" + saleData.getLat());
        aq.id(R.id.lng).text("lng:" + saleData.getLng());
        aq.id(R.id.address).text(saleData.getAddress());
        aq.id(R.id.uppic_btn).image(saleData.getImg_url());
        aq.id(R.id.group_select).text(saleData.getSale_group_name());
        if (TextUtils.isEmpty(saleData.getImg_url()))
            aq.id(R.id.uppic_btn).image(R.mipmap.addphoto_btn);
        aq.id(R.id.beizhu_edt).text(saleData.getRemarks());
        // Type codes "1" and "2" and nature codes "1" to "4" match the label arrays in SetType and
        // SetNature; any other code leaves the label as it is.
        if (saleData.getType().equals("1")) {
            aq.id(R.id.type_text).text("街边");
        } else if (saleData.getType().equals("2")) {
            aq.id(R.id.type_text).text("市场");
        }
        if (saleData.getNature().equals("1")) {
            aq.id(R.id.nature_text).text("公牛店");
        } else if (saleData.getNature().equals("2")) {
            aq.id(R.id.nature_text).text("小型专业店");
        } else if (saleData.getNature().equals("3")) {
            aq.id(R.id.nature_text).text("大型专业店");
        } else if (saleData.getNature().equals("4")) {
            aq.id(R.id.nature_text).text("批发型店");
        }
        // An empty value or "0" means the customer group was never chosen; otherwise the stored
        // 1-based code is turned back into a list index.
        if (!TextUtils.isEmpty(saleData.getCustomer_type()) && !(saleData.getCustomer_type().equals("0"))) {
            aq.id(R.id.customer_type_text).text(options1Items.get(Integer.parseInt(saleData.getCustomer_type()) - 1));
        }
        if (!TextUtils.isEmpty(saleData.getSales_volume_range()) && !(saleData.getSales_volume_range().equals("0"))) {
            aq.id(R.id.sales_volume_range_text).text(options2Items.get(Integer.parseInt(saleData.getSales_volume_range()) - 1));
        }
        if (!TextUtils.isEmpty(saleData.getC_names())) {
            aq.id(R.id.cname_text).text(saleData.getC_names());
        }
        mCurrentProviceCode = saleData.getProvince_code();
        mCurrentProviceName = saleData.getProvince_name();
        mCurrentRegionCode = saleData.getRegion_code();
        mCurrentRegionName = saleData.getRegion_name();
        mCurrentCityCode = saleData.getCity_code();
        mCurrentCityName = saleData.getCity_name();
        mCurrentTownCode = saleData.getTown_code();
        mCurrentTownName = saleData.getTown_name();
        // The area label is built as " province region city town >", the same format ShowWheel
        // writes after a selection.
        aq.id(R.id.addresstext).text(" " + mCurrentProviceName + " " + mCurrentRegionName + " " + mCurrentCityName + " " + mCurrentTownName + " >");
    }

    // The result depends on the role. INTENT_DX_SALESMAN needs a province and a street address and
    // opens the map page with the province name, the address and the current point, or "0","0"
    // when there is none. Other roles start the app-wide location service, whose fix comes back to
    // handler as message 7.
    public void GetLoc(View v) {
        if (user.getRole().equals("INTENT_DX_SALESMAN")) {
            String address = aq.id(R.id.address).getText().toString();
            if (TextUtils.isEmpty(mCurrentProviceCode) || TextUtils.isEmpty(address)) {
                Toast.makeText(this, "请先完善门店所属省市区或者详细地址", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(this, SaleCheckLocationActivity.class);
            intent.putExtra("city", mCurrentProviceName);
            intent.putExtra("address", address);
            if (!TextUtils.isEmpty(saleData.getLat())) {
                intent.putExtra("Lat", saleData.getLat());
                intent.putExtra("Lng", saleData.getLng());
            } else {
                intent.putExtra("Lat", "0");
                intent.putExtra("Lng", "0");
            }
            // Request code 4097 is shared by every map-page launch, and onActivityResult reads its
            // point and address into saleData.
            startActivityForResult(intent, 4097);

        } else {
            locationService = ((MyApplication) getApplication()).locationService;
            locationService.settype("2", user);
            locationService.sethandler(handler);
            locationService.start();
        }
    }

    // The location service is stopped when the screen is no longer visible, so fixes stop arriving
    // in the background.
    @Override
    protected void onStop() {
        super.onStop();
        if (locationService != null && locationService.isStart()) {
            locationService.stop();
        }
    }

    // In address-completion mode the typed address is first geocoded by the presenter, whose
    // answer reaches GetAddressPoi and then the map page; otherwise the map page opens directly at
    // the stored point.
    public void CheckLoc(View v) {
        if (isAddressComple) {
            String address = aq.id(R.id.address).getText().toString();
            if (TextUtils.isEmpty(mCurrentProviceCode) || TextUtils.isEmpty(address)) {
                Toast.makeText(this, "请先完善门店所属省市区或者详细地址", Toast.LENGTH_LONG).show();
                return;
            }
            tracePresenter.GetAddressPoi(this.user, address, mCurrentProviceName);
        } else {
            Intent intent = new Intent(this, SaleCheckLocationActivity.class);
            if (!TextUtils.isEmpty(saleData.getLat())) {
                intent.putExtra("Lat", saleData.getLat());
                intent.putExtra("Lng", saleData.getLng());
            } else {
                intent.putExtra("Lat", "0");
                intent.putExtra("Lng", "0");
            }
            startActivityForResult(intent, 4097);
        }
    }

    // Parallel arrays: the tapped index picks both the label and its code, for example which=1
    // shows "市场" and stores "2".
    public void SetType(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] cities = new String[]{"街边", "市场"};
        final String[] citiestext = new String[]{"1", "2"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                saleData.setType(citiestext[which]);
                aq.id(R.id.type_text).text(cities[which]);
            }
        });
        builder.show();
    }

    // Same parallel-array scheme for the four store natures, with codes "1" to "4".
    public void SetNature(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] cities = new String[]{"公牛店", "小型专业店", "大型专业店", "批发型店"};
        final String[] citiestext = new String[]{"1", "2", "3", "4"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                saleData.setNature(citiestext[which]);
                aq.id(R.id.nature_text).text(cities[which]);
            }
        });
        builder.show();
    }

    // Stores the chosen position plus one as a string; picking "批发" at index 3 stores "4".
    public void SelectCustomerType(View v) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                aq.id(R.id.customer_type_text).text(options1Items.get(options1));
                saleData.setCustomer_type("" + (options1 + 1));
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("主要目标客群")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(Color.parseColor("#5095F4"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#5095F4"))//取消按钮文字颜色
                .setTextColorCenter(Color.parseColor("#666666"))//设置选中项文字颜色
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    // Same 1-based coding for the sales-volume range; "20-50w" at index 3 stores "4".
    public void SelectSaleRange(View v) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                aq.id(R.id.sales_volume_range_text).text(options2Items.get(options1));
                saleData.setSales_volume_range("" + (options1 + 1));
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("客户体量")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(Color.parseColor("#5095F4"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#5095F4"))//取消按钮文字颜色
                .setTextColorCenter(Color.parseColor("#666666"))//设置选中项文字颜色
                .build();

        pvOptions.setPicker(options2Items);
        pvOptions.show();
    }

    // Asks for the top-level categories (parent "0"); the list arrives in GetCategoryList1, which
    // opens or refreshes the category sheet.
    public void UpdateCnames(View v) {
        mSelectChannelBrandPresenter.GetCategoryNewList(user, "0");
    }

    // Loads sales groups with the current keyword; the list arrives in GetGroupTextSuccess.
    public void GroupSelectShow(View v) {
        tracePresenter.GetAllGroupList(user, kwd);
    }

    // Called for the first load and for every search result. The adapter is rebound on each call,
    // so the open sheet shows the new list, and show() is skipped when the sheet is already
    // visible.
    @Override
    public void GetGroupTextSuccess(final List<Brand> list) {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);
        }
        kwd = "";
        aq.id(layout.findViewById(R.id.editText)).text(kwd);
        ListView listView = layout.findViewById(R.id.xListView);
        aq.id(listView).adapter(new ItemList2Adapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a group stores only its id on the record; its name goes to the label.
                grouptext = list.get(i);
                aq.id(R.id.group_select).text(grouptext.getName());
                saleData.setSale_group_id(grouptext.getId());
                mBottomSheetDialog.dismiss();
            }
        });

        aq.id(layout.findViewById(R.id.alerttitle)).text("选择销售组");
        aq.id(layout.findViewById(R.id.search_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                kwd = aq.id(layout.findViewById(R.id.editText)).getText().toString();
                // An empty keyword triggers no search, so the current list stays on screen.
                if (!TextUtils.isEmpty(kwd)) {
                    tracePresenter.GetAllGroupList(user, kwd);
                }
            }
        });
        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);// 用户可以点击后退键关闭Dialog
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();// 显示
        }
    }

    public void UploadPic(View v) {
        initAlertDialog();
    }

    // Copies the text fields and the current area selection into saleData and hands the town code
    // to the presenter. Coordinates are not read from the views; they reach saleData only through
    // the location and map callbacks. It runs before each submission.
    public void GetNewTrace() {
        saleData.setUser_id(user.getId());
        saleData.setToken(user.getToken());
        saleData.setName(aq.id(R.id.storename_edt).getText().toString());
        saleData.setConsignee(aq.id(R.id.name_edt).getText().toString());
        saleData.setMobile(aq.id(R.id.phone_edt).getText().toString());
        saleData.setTel(aq.id(R.id.tel_edt).getText().toString());
        saleData.setRemarks(aq.id(R.id.beizhu_edt).getText().toString());
        saleData.setAddress(aq.id(R.id.address).getText().toString());
        saleData.setCity_code(mCurrentCityCode);
        saleData.setCity_name(mCurrentCityName);
        saleData.setProvince_code(mCurrentProviceCode);
        saleData.setProvince_name(mCurrentProviceName);
        saleData.setRegion_code(mCurrentRegionCode);
        saleData.setRegion_name(mCurrentRegionName);
        saleData.setTown_code(mCurrentTownCode);
        saleData.setTown_name(mCurrentTownName);
        tracePresenter.townCode = mCurrentTownCode;
    }

    // Plain upload without account creation, so CreateUser is reset and GetuploadTrace will not
    // offer to create a user.
    public void UpLoad(View v) {
        CreateUser = false;
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("确认信息提交完整并提交吗");
        dialog.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog2, int which) {
                // The first gate needs a store name, a province and a latitude; the next checks
                // add region and city, and a sales group for the INTENT_DX_SALESMAN role.
                if (!TextUtils.isEmpty(aq.id(R.id.storename_edt).getText().toString()) && !TextUtils.isEmpty(mCurrentProviceCode) && !TextUtils.isEmpty(saleData.getLat())) {
                    if (TextUtils.isEmpty(mCurrentProviceCode) || TextUtils.isEmpty(mCurrentRegionCode) || TextUtils.isEmpty(mCurrentCityCode)) {
                        Toast.makeText(SetTraceActivity.this, "请完善门店所属省市区", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (user.getRole().equals("INTENT_DX_SALESMAN")) {
                        if (TextUtils.isEmpty(saleData.getSale_group_id())) {
                            Toast.makeText(SetTraceActivity.this, "请选择销售组", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    GetNewTrace();
                    //校验门店地址
                    tracePresenter.CheckStoreAddress(user, saleData);
                } else {
                    Toast.makeText(SetTraceActivity.this, "请完善信息，如门店名称，门店坐标，门店所属地区", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    // State of the category sheet: categorytext is the breadcrumb of the current drill-down,
    // category is the last tapped entry, and selectcategorylist holds up to five added categories.
    private CategoryMinAdapter adapter;
    private AlertDialog alertcategory;
    private String categorytext;
    private Category category;
    private List<Category> selectcategorylist = new ArrayList<>();
    private View dialogView;

    //是否需要短信验证
    private boolean isNeedCheckSms = false;
    // The SMS step is skipped only when isNeedCheckSms is false and checkPhone equals the phone
    // field; checkPhone is set only after a successful code check.
    private String checkPhone = "";
    private AlertDialog alert;
    private CountDownTimer countDownTimer;

    /*短信验证码点击创建按钮*/
    public void codeConfirm(View v) {
        if (TextUtils.isEmpty(aq.id(R.id.storename_edt).getText().toString())) {

            showError("请输入门店名称");
            return;
        }
        if (TextUtils.isEmpty(aq.id(R.id.name_edt).getText().toString())) {

            showError("请输入客户名称");
            return;
        }
        if (TextUtils.isEmpty(aq.id(R.id.phone_edt).getText().toString())) {

            showError("请输入客户手机");
            return;
        }

        if (TextUtils.isEmpty(aq.id(R.id.addresstext).getText().toString())) {

            showError("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(aq.id(R.id.address).getText().toString())) {

            showError("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(aq.id(R.id.type_text).getText().toString())) {

            showError("请选择客户类型");
            return;
        }
        if (TextUtils.isEmpty(aq.id(R.id.nature_text).getText().toString())) {

            showError("请选择客户属性");
            return;
        }

        //主营分类
        if (TextUtils.isEmpty(aq.id(R.id.cname_text).getText().toString())) {

            showError("请选择主营分类");
            return;
        }
        //目标客群
        if (TextUtils.isEmpty(aq.id(R.id.customer_type_text).getText().toString())) {

            showError("请选择目标客群");
            return;
        }
        //客户体量
        if (TextUtils.isEmpty(aq.id(R.id.sales_volume_range_text).getText().toString())) {

            showError("请选择客户体量");
            return;
        }
        String phone = aq.id(R.id.phone_edt).getText().toString();
        // Example: after 13800000000 was verified, submitting again with the same number goes
        // straight to CreateUser, while a changed number opens the SMS dialog again.
        if (!isNeedCheckSms && checkPhone.equals(phone)) {
            CreateUser();
        } else {
            // Only an 11-character number goes on to verification.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                Toast.makeText(this, "请输入正确的客户手机号", Toast.LENGTH_LONG).show();
                return;
            }
            // A changed number cancels the running countdown, so it no longer drives the new
            // dialog's send button.
            if (!checkPhone.equals(phone)) {
                countDownTimer.cancel();
            }
            // A new dialog is inflated each time, and dialogView then points to it, so the
            // countdown acts on this dialog's button.
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_sms_code, null);
            alert = new AlertDialog.Builder(this).setView(dialogView).create();
            TextView sendSmsCode = dialogView.findViewById(R.id.getSmsCode);
            TextView confirmPhone = dialogView.findViewById(R.id.dialogPhone);
            TextView confirm = dialogView.findViewById(R.id.confirm);
            TextView cancel = dialogView.findViewById(R.id.cancel);
            EditText smsCode = dialogView.findViewById(R.id.editText);
            // The code field cannot take input until the send button has been tapped.
            smsCode.setFocusable(false);
            smsCode.setFocusableInTouchMode(false);

            smsCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(TextUtils.isEmpty(s.toString())){
                        aq.id(dialogView.findViewById(R.id.confirm)).textColorId(R.color.gray).background(R.drawable.shape_gray_bg);
                    }else{
                        aq.id(dialogView.findViewById(R.id.confirm)).textColorId(R.color.white).background(R.drawable.shape_blue);
                    }
                }
            });

            confirmPhone.setText("验证手机号：" + phone);
            sendSmsCode.setOnClickListener(v2 -> {
                //调用获取短信验证码接口
                tracePresenter.getSmsCode(user, phone);
                smsCode.setFocusable(true);
                smsCode.setFocusableInTouchMode(true);
            });
            confirm.setOnClickListener(v2 -> {
                if (TextUtils.isEmpty(smsCode.getText().toString())) {
                    showError("请输入验证码");
                    return;
                }
                // A correct code lands in CheckSmsCodeSuccess, which records the phone and
                // continues with CreateUser.
                tracePresenter.checkSmsCode(user, phone, smsCode.getText().toString());
            });
            cancel.setOnClickListener(v2 -> {
                alert.dismiss();
            });
            // Back and outside taps are ignored; only the cancel button or a successful check
            // closes this dialog.
            alert.setCancelable(false);
            alert.show();
        }
    }

    // Account-creation path: refreshes saleData from the form, requires type, nature, consignee,
    // city, latitude, mobile and address, then sets the CreateUser flag before the
    // duplicate-address check.
    public void CreateUser() {
        GetNewTrace();
        if (TextUtils.isEmpty(saleData.getType()) || TextUtils.isEmpty(saleData.getNature())) {
            Toast.makeText(SetTraceActivity.this, "请店铺属性类型", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(saleData.getConsignee()) || TextUtils.isEmpty(mCurrentCityCode) || TextUtils.isEmpty(saleData.getLat()) || TextUtils.isEmpty(saleData.getMobile()) || TextUtils.isEmpty(saleData.getAddress())) {
            Toast.makeText(SetTraceActivity.this, "请完善信息", Toast.LENGTH_LONG).show();
            return;
        }
        CreateUser = true;
        //调用验证接口
        tracePresenter.CheckStoreAddress(user, saleData);

    }

    @Override
    public void CheckStoreAddressError(final List<SaleTraceData> list) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ios, null);
        aq.id(dialogView.findViewById(R.id.txt_title)).text("你创建的门店存在重复建店的可能");
        aq.id(dialogView.findViewById(R.id.btn_neg)).text("查看重复门店").clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetTraceActivity.this, RepeatStoreListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectlist", (Serializable) list);
                intent.putExtra("SelectList", bundle);
                startActivity(intent);
                alertDialog.cancel();
            }
        });
        aq.id(dialogView.findViewById(R.id.btn_pos)).text("确认无重复，继续建店").textColor(Color.parseColor("#FF5629")).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracePresenter.uploadTraceByArea(user, saleData);
                alertDialog.cancel();
            }
        });
        alertDialog.setView(dialogView, 0, 0, 0, 0);
        alertDialog.show();
    }

    @Override
    public void CheckPoiDialog(String titleName) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ios, null);
        aq.id(dialogView.findViewById(R.id.txt_title)).text(titleName);
        aq.id(dialogView.findViewById(R.id.btn_neg)).text("确定").clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        aq.id(dialogView.findViewById(R.id.img_line)).gone();
        aq.id(dialogView.findViewById(R.id.btn_pos)).gone();
        alertDialog.setView(dialogView, 0, 0, 0, 0);
        alertDialog.show();
    }

    @Override
    public void GetAddressPoi(MyLocation location) {
        //跳转地图校准页
        Intent intent = new Intent(this, SaleCheckLocationActivity.class);
        // The geocoded point is passed when it has a latitude. Otherwise the map page gets
        // "0","0".
        if (!TextUtils.isEmpty(location.getLat())) {
            intent.putExtra("Lat", location.getLat());
            intent.putExtra("Lng", location.getLng());
        } else {
            intent.putExtra("Lat", "0");
            intent.putExtra("Lng", "0");
        }
        startActivityForResult(intent, 4097);
    }

    @Override
    public void GetSmsCodeSuccess(String phone) {
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
        countDownTimer.start();
    }

    @Override
    public void CheckSmsCodeSuccess(String phone) {
        // The verified number is stored before CreateUser runs; that makes a later codeConfirm
        // with the same number skip the SMS step.
        checkPhone = phone;
        isNeedCheckSms = false;
        CreateUser();
        alert.dismiss();
    }

    @Override
    public void CheckStoreAddressSuccess() {
        tracePresenter.uploadTraceByArea(user, saleData);
    }


    public void AddressWheelShow2(View v) {
        ShowWheel();
    }

    // The BottomDialog is built once and reused. Its handler becomes locationhandler, so the
    // province, region, city and town lists requested through getProvinceList and the other
    // getters flow back into it.
    private void ShowWheel() {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new BottomDialog(this);
            locationhandler = dialog.getHandler();
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(WheelCode province, WheelCode region, WheelCode city, WheelCode town) {
                    // A missing level yields an empty code and a single-space name; for example
                    // without a town the label ends with "   >" and mCurrentTownCode is "".
                    mCurrentProviceCode = province == null ? "" : province.getCode();
                    mCurrentRegionCode = region == null ? "" : region.getCode();
                    mCurrentCityCode = city == null ? "" : city.getCode();

                    mCurrentProviceName = province == null ? " " : province.getName();
                    mCurrentRegionName = region == null ? " " : region.getName();
                    mCurrentCityName = city == null ? " " : city.getName();
                    mCurrentTownCode = town == null ? "" : town.getCode();
                    mCurrentTownName = town == null ? " " : town.getName();

                    WheelData wheel = new WheelData();
                    wheel.setProvienceCode(mCurrentProviceCode);
                    wheel.setProvienceName(mCurrentProviceName);
                    wheel.setRegionCode(mCurrentRegionCode);
                    wheel.setRegionName(mCurrentRegionName);
                    wheel.setCityLocationCode(mCurrentCityCode);
                    wheel.setCityLocationName(mCurrentCityName);
                    wheel.setTownLocationCode(mCurrentTownCode);
                    wheel.setTownLocationName(mCurrentTownName);
                    // The chosen area is also saved under the key "WheelData" through MyTool.save.
                    MyTool.save(wheel, getBaseContext(), "WheelData");
                    aq.id(R.id.addresstext).text(" " + mCurrentProviceName + " " + mCurrentRegionName + " " + mCurrentCityName + " " + mCurrentTownName + " >");

                    tracePresenter.townCode = mCurrentTownCode;

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // This activity is the close listener, and dialogclose dismisses the wheel.
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.setSelectorAreaPositionListener(new AddressSelector.onSelectorAreaPositionListener() {
                @Override
                public void selectorAreaPosition(int provincePosition, int regionPosition, int cityPosition, int areaPosition) {

                }
            });
            dialog.show();
        }
    }

    // Opens a single-image picker with the camera allowed and compression on; the result comes
    // back in onActivityResult with PictureConfig.CHOOSE_REQUEST.
    public void initAlertDialog() {
        PictureSelector.create(SetTraceActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .previewEggs(true)
                .minimumCompressSize(30)
                .synOrAsy(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning first on RESULT_CANCELED also avoids reading data, which may be null on
        // cancel.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is uploaded, by its compressed path with the tag
                // "99"; the presenter reports the URL to handler as message 16.
                tracePresenter.UpPicNew(handler, selectList.get(0).getCompressPath(), user.getId(), user.getToken(), "99");
                break;
            case 4097:
                // The map page returns doubles, and they are stored on the record as strings; for
                // example 30.5 becomes "30.5".
                if (resultCode == RESULT_OK) {
                    double Lat = data.getDoubleExtra("Lat", 0);
                    double Lng = data.getDoubleExtra("lng", 0);
                    String address = data.getStringExtra("address");
                    aq.id(R.id.lat).text("lat:" + Lat);
                    aq.id(R.id.lng).text("lng:" + Lng);
                    aq.id(R.id.address).text(address);
                    saleData.setLat("" + Lat);
                    saleData.setLng("" + Lng);
                    saleData.setAddress(address);
                }
                break;
        }
    }

    // Stores the server's smi id when present, because SaleCreateUser is keyed on it; the confirm
    // step runs only on the create-user path.
    @Override
    public void GetuploadTrace(DBTrace dBtrace) {
        Toast.makeText(this, "客户记录上传成功", Toast.LENGTH_LONG).show();
        if (!TextUtils.isEmpty(dBtrace.getSmi_id()))
            saleData.setSmi(dBtrace.getSmi_id());
        if (CreateUser) {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setMessage("确认创建用户吗");
            dialog.setButton2("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.setButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int which) {
                    if (TextUtils.isEmpty(saleData.getSmi())) {
                        Toast.makeText(SetTraceActivity.this, "请先上传保存客户记录", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Account creation also needs a customer group, a volume range (neither empty
                    // nor "0") and category ids, which plain upload does not require.
                    if (TextUtils.isEmpty(saleData.getCustomer_type()) || (saleData.getCustomer_type().equals("0")) ||
                            TextUtils.isEmpty(saleData.getSales_volume_range()) || (saleData.getSales_volume_range().equals("0")) ||
                            TextUtils.isEmpty(saleData.getC_ids())) {
                        Toast.makeText(SetTraceActivity.this, "请完善信息", Toast.LENGTH_LONG).show();
                        return;
                    }
                    tracePresenter.SaleCreateUser(user, saleData.getSmi(), saleData.getSale_group_id());
                }
            });
            dialog.show();
        }
    }

    @Override
    public void GetCreateSuccess() {
        Toast.makeText(this, "创建用户成功", Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, TraceListActivity.class));
    }

    // The four GetLocation* callbacks forward each list to the wheel's handler with what 0 to 3,
    // for province, region, city and town.
    @Override
    public void GetLocationProvince(List<WheelCode> list) {
        locationhandler.sendMessage(Message.obtain(locationhandler, 0, list));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> list) {
        locationhandler.sendMessage(Message.obtain(locationhandler, 1, list));
    }

    @Override
    public void GetLocationCity(List<WheelCode> list) {
        locationhandler.sendMessage(Message.obtain(locationhandler, 2, list));
    }

    @Override
    public void GetLocationTown(List<WheelCode> list) {
        locationhandler.sendMessage(Message.obtain(locationhandler, 3, list));
    }

    // Called by the BottomDialog through the listener set in ShowWheel.
    @Override
    public void dialogclose() {
        if (dialog != null)
            dialog.dismiss();
    }

    // Province lists are level "1" under parent "0"; the getters below ask for levels "2" to "4"
    // with the parent's code.
    @Override
    public void getProvinceList() {
        mGetLocationPresenter.GetLocation(user, "1", "0");
    }

    @Override
    public void getRegionList(String provinceCode) {
        mGetLocationPresenter.GetLocation(user, "2", provinceCode);
    }

    @Override
    public void getCityList(String regionCode) {
        mGetLocationPresenter.GetLocation(user, "3", regionCode);
    }

    @Override
    public void getTownList(String cityCode) {
        mGetLocationPresenter.GetLocation(user, "4", cityCode);
    }


    // Runs for every category level loaded. When no sheet is open it creates one and clears the
    // breadcrumb and selection. Otherwise it replaces the content of the open sheet and keeps
    // both, so drilling down keeps the path and the added categories.
    public void initcategorydialog(final List<Category> list) {
        if (alertcategory == null || !alertcategory.isShowing()) {
            AlertDialog.Builder alertcategory2 = new AlertDialog.Builder(this, R.style.MaterialDialogSheet);
            alertcategory = alertcategory2.create();
            alertcategory.show();
            categorytext = "";
            selectcategorylist = new ArrayList<Category>();
        }
        Window window = alertcategory.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.alertdialog_buttom2);
        AQuery aQuery = new AQuery(this);
        ListView listView = window.findViewById(R.id.xListView);
        GridView girdview = window.findViewById(R.id.girdview);
        // The grid shows the added categories; tapping one removes it.
        adapter = new CategoryMinAdapter(this, selectcategorylist);
        girdview.setAdapter(adapter);
        girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectcategorylist.remove(position);
                adapter.setList(selectcategorylist);
                adapter.notifyDataSetChanged();
            }
        });
        final TextView textView = window.findViewById(R.id.select_w);
        aQuery.id(listView).adapter(new ItemListAdapter(this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each tap appends to the breadcrumb with "＞" and loads the children of the tapped
                // entry, which come back through GetCategoryList1 into this same sheet.
                category = list.get(i);
                if (TextUtils.isEmpty(categorytext)) {
                    categorytext = category.getC_name();
                } else {
                    categorytext += "＞" + category.getC_name();
                }
                aq.id(textView).text(categorytext);
                //得到下级分类
                mSelectChannelBrandPresenter.GetCategoryNewList(user, list.get(i).getId());
            }
        });
        aq.id(window.findViewById(R.id.alerttitle)).text("选择分类");
        if (TextUtils.isEmpty(categorytext)) {
            aq.id(textView).text(categorytext);
        } else {
            aq.id(textView).text(categorytext);
        }
        aq.id(window.findViewById(R.id.addcategory)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At five selections further adds are ignored without a message;
                // MyTool.IsSelectedCategory decides whether the entry counts as a repeat.
                if (selectcategorylist.size() < 5) {
                    if (MyTool.IsSelectedCategory(category, selectcategorylist)) {
                        selectcategorylist.add(category);
                        adapter.setList(selectcategorylist);
                        adapter.notifyDataSetChanged();
                        categorytext = "";
                        aq.id(textView).text(categorytext);
                        // After an add the breadcrumb is cleared and the top level is reloaded for
                        // the next choice.
                        mSelectChannelBrandPresenter.GetCategoryNewList(user, "0");
                    } else {
                        Toast.makeText(SetTraceActivity.this, "重复添加分类", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存当前分类
                String cids = "";
                String cnames = "";
                // Names and ids are joined with trailing commas; for example A (id 3) and B (id 7)
                // give "A,B," and "3,7,".
                for (Category category : selectcategorylist) {
                    cnames += category.getC_name() + ",";
                    cids += category.getId() + ",";
                }
                if (!TextUtils.isEmpty(cnames)) {
                    saleData.setC_names(cnames);
                    saleData.setC_ids(cids);
                    alertcategory.dismiss();
                } else {
                    // With nothing added, the last tapped category is used alone; if none was
                    // tapped, the sheet stays open.
                    if (category == null) {
                        return;
                    }
                    saleData.setC_names(category.getC_name());
                    saleData.setC_ids(category.getId());
                    alertcategory.dismiss();
                }
                aq.id(R.id.cname_text).text(saleData.getC_names());
            }
        });
        // Back clears the breadcrumb and reloads the top level, while the added categories stay.
        aq.id(window.findViewById(R.id.categoback)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categorytext = "";
                aq.id(textView).text(categorytext);
                mSelectChannelBrandPresenter.GetCategoryNewList(user, "0");
            }
        });
        aq.id(window.findViewById(R.id.close)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertcategory.dismiss();
            }
        });
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = alertcategory.getWindow().getAttributes();
        p.width = d.getWidth();
        // The sheet takes the full width and 70% of the display height; for example 1920 px gives
        // 1344 px.
        p.height = (int) (d.getHeight() * 0.7);
        alertcategory.getWindow().setAttributes(p);
    }

    @Override
    public void GetCategoryList1(List<Category> list) {
        initcategorydialog(list);
    }

    @Override
    public void GetCategoryList2(List<Category> list) {

    }

    @Override
    public void GetBrandList(List<Category> arraylist) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_set_trace;
    }
}
