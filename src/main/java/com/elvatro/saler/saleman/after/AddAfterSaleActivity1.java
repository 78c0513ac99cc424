/*
 * A form for filing an after-sale request for one product of an order. init reads the order
 * number, product and SmiId from the intent, then asks the presenter for the address, unit names,
 * after-sale types and reasons. The presenter's Get...Success callbacks store their results in
 * fields, and most of them call initdata to refresh the form. Dialogs set the type, the unit mode
 * and the reason. Picked photos are uploaded one at a time and come back through the handler as
 * message 16, and the reason dialog reports back as message 327. submitAfterSale checks the inputs
 * and then sends everything through AfterSaleUpload.
 */
package com.elvatro.saler.saleman.after;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.AddressData;
import com.elvatro.saler.model.AfterSaleType;
import com.elvatro.saler.model.Amount;
import com.elvatro.saler.model.DBData;
import com.elvatro.saler.model.DBUpPicUrl;
import com.elvatro.saler.model.Product;
import com.elvatro.saler.model.UnitName;
import com.elvatro.saler.mvp.contract.AddAfterSaleView;
import com.elvatro.saler.mvp.presenter.AddAfterSalePresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.ServiceListActivity;
import com.elvatro.saler.utils.ActivityStackManager;
import com.elvatro.saler.utils.GlideEngine;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.AfterSaleReasonsDialog;
import com.elvatro.saler.utils.view.PicsSelector.PicsSelectorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {AddAfterSalePresenter.class})
public class AddAfterSaleActivity1 extends BaseMvpActivity implements AddAfterSaleView {

    @PresenterVariable
    private AddAfterSalePresenter mAddAfterSalePresenter;
    private PicsSelectorLayout psl_aftersale;


    // Stays empty until an enabled type is picked in SelectAfterSaletype, and is sent as it is on
    // submit.
    private String AfterSaletype = "";
    // Starts at "0" and is replaced by the picked type's repair type.
    private String Parttype = "0";
    // Holds either "unitname" or "minunitname". It decides which unit name and amount are shown,
    // and whether the typed quantity is sent as Amount or as AmountMin.
    private String Amounttype = "unitname";
    private String order_no;
    private Product product;
    private String SmiId;
    private List<AfterSaleType> afterSaleTypes = new ArrayList<>();

    private List<AddressData> addressData;
    private Amount amountData;
    private UnitName unitNameData;

    // This list is shared with AfterSaleReasonsDialog, which marks entries through isIscheck. The
    // handler's message 327 then reads those marks into reasonsKey.
    private List<DBData> afterSaleReasons = new ArrayList<>();
    private String reasonsKey = "";
    // Built on the first showAfterSaleRemind call and reused after that.
    private Dialog aftersaleRemindDialog;


    @Override
    public void init() {

        initMenu("申请售后", "");

        // Precondition: the caller must supply OrderNo, SmiId and a "Product" bundle holding
        // "product", as AfterSalePListActivity does.
        order_no = getIntent().getStringExtra("OrderNo");
        product = (Product) getIntent().getBundleExtra("Product").get("product");
        SmiId = getIntent().getStringExtra("SmiId");

        // initdata runs again after the address, unit-name and amount callbacks, so it checks each
        // of those fields for null on every run.
        mAddAfterSalePresenter.GetLocationInfo(user, SmiId);
        mAddAfterSalePresenter.GetUnitName(user, order_no, product.getShop_id(), SmiId);
        mAddAfterSalePresenter.GetAftersalesType(user, order_no, product.getShop_id(), SmiId);
        mAddAfterSalePresenter.GetAftersalesReasons(user);

        psl_aftersale = findViewById(R.id.psl_aftersale);
        // Only a tap on a slot with no picture id opens the gallery. The limit is 3 minus the
        // pictures already added, so with 1 present at most 2 more can be picked. The result comes
        // back in onActivityResult under CHOOSE_REQUEST.
        psl_aftersale.setOnPic(selector -> {
            if (TextUtils.isEmpty(selector.getPicId())) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(3 - psl_aftersale.getPicNum())// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .imageFormat(".png")// 拍照保存图片格式后缀
                        .isZoomAnim(true)
                        .compress(true)// 是否压缩
                        .hideBottomControls(true)// 是否显示uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .minimumCompressSize(30)// 小于30kb的图片不压缩
                        .synOrAsy(true)// 同步true或异步false 压缩
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            }
        });


    }


    // Shows the product header, the first address, and the unit name and amount that match
    // Amounttype. Each part is filled only once its data has arrived.
    public void initdata() {

        aq.id(R.id.s_product_img).image(product.getI_picture());
        aq.id(R.id.s_product_title).text(product.getI_name());
        aq.id(R.id.s_product_spec).text(product.getSpec());
        if (addressData != null && addressData.size() > 0) {

            aq.id(R.id.consignee).text(addressData.get(0).getConsignee());
            aq.id(R.id.consigneeMobile).text(addressData.get(0).getConsigneeMobile());
            aq.id(R.id.address).text(addressData.get(0).getAddress());
        }

        if (unitNameData != null) {
            if (Amounttype.equals("unitname")) {
                aq.id(R.id.unitname).text(unitNameData.getUnitName());
            } else {
                aq.id(R.id.unitname).text(unitNameData.getMinUnitName());
            }

        }
        if (amountData != null) {
            if (Amounttype.equals("unitname")) {
                aq.id(R.id.num).text(amountData.getAmount());
            } else {
                aq.id(R.id.num).text(amountData.getAmountMin());
            }
        }
        if (amountData != null) {

            EditText num = findViewById(R.id.num);

            // Keeps the typed quantity at or below the amount available for the current unit. For
            // example, with "5" available, typing 8 resets the field to 5. That setText runs
            // afterTextChanged again, but 5 is not above 5, so it stops.
            num.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                    int s = 0;
                    if (Amounttype.equals("unitname")) {
                        s = Integer.parseInt(amountData.getAmount());
                    } else {
                        s = Integer.parseInt(amountData.getAmountMin());
                    }

                    // 数量不能超过可申请数量
                    if (!TextUtils.isEmpty(num.getText().toString())) {
                        int ss = Integer.parseInt(num.getText().toString());
                        if (ss > s) {
                            num.setText(s + "");
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }
            });
        }
    }


    // Labels read "name(reason)" when a reason exists. If no types have loaded yet, it asks for
    // them again and shows no dialog, so the user has to tap again.
    public void SelectAfterSaletype(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String[] cities;

        if (afterSaleTypes.size() > 0) {
            cities = new String[afterSaleTypes.size()];

            for (int i = 0; i < afterSaleTypes.size(); i++) {
                if (!TextUtils.isEmpty(afterSaleTypes.get(i).getReason())) {
                    cities[i] = afterSaleTypes.get(i).getName() + "(" + afterSaleTypes.get(i).getReason() + ")";
                } else {
                    cities[i] = afterSaleTypes.get(i).getName();
                }

            }

            builder.setItems(cities, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // An i_enable of "0" blocks the choice: the reason is shown as a toast and
                        // the earlier selection stays. A null i_enable counts as enabled.
                        if (afterSaleTypes.get(which).getI_enable() != null && afterSaleTypes.get(which).getI_enable().equals("0")) {
                            Toast.makeText(AddAfterSaleActivity1.this, afterSaleTypes.get(which).getReason(), Toast.LENGTH_LONG).show();
                        } else {

                            AfterSaletype = afterSaleTypes.get(which).getKey();
                            Parttype = afterSaleTypes.get(which).getRepair_type();

                            aq.id(R.id.aftersaletype_text).text(cities[which]);
                            // Asks the presenter for the product applicability of the newly chosen
                            // type.
                            mAddAfterSalePresenter.GetProductApplicable(user, order_no, AfterSaletype, product.getShop_id(), SmiId);
                        }
                    }
                });


            builder.show();
        } else {
            mAddAfterSalePresenter.GetAftersalesType(user, order_no, product.getShop_id(), SmiId);

        }
    }

    public void SelectAfterSaleReasons(View v) {

        // The dialog gets the same reasons list and the handler, and sends its result as message
        // 327.
        new AfterSaleReasonsDialog(this, R.style.moreproduct_dialog, R.layout.aftersalereasonsdialog, afterSaleReasons, handler).show();
    }


    // Index 0 maps to "unitname" and index 1 to "minunitname", because cities and citiestext are
    // parallel. Switching resets the quantity to the full available amount for the chosen unit.
    public void UnitNameChange(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String[] cities;
        final String[] citiestext;

        if (unitNameData == null) {
            return;
        } else {
            cities = new String[]{unitNameData.getUnitName(), unitNameData.getMinUnitName()};
            citiestext = new String[]{"unitname", "minunitname"};
        }


        builder.setItems(cities, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Amounttype = citiestext[which];
                aq.id(R.id.unitname).text(cities[which]);
                if (amountData != null) {
                    if (which == 0) {
                        aq.id(R.id.num).text(amountData.getAmount());
                    } else {
                        aq.id(R.id.num).text(amountData.getAmountMin());
                    }
                }
            }
        });
        builder.show();

    }


    public void afterSaleClicked(View v) {
        submitAfterSale();
    }

    @Override
    public void submitAfterSale() {

        // Only one of Amount and AmountMin gets the typed quantity, and the other is sent empty.
        String Amount = "";
        String AmountMin = "";

        if (Amounttype.equals("unitname")) {
            Amount = aq.id(R.id.num).getText().toString();
            AmountMin = "";
        } else {
            AmountMin = aq.id(R.id.num).getText().toString();
            Amount = "";
        }


        // The checks run in order: description, contact name and mobile, phone format, address,
        // reason. The first one that fails shows a toast and stops the submit.
        String Description = aq.id(R.id.description).getText().toString();

        if (TextUtils.isEmpty(Description)) {
            Toast.makeText(AddAfterSaleActivity1.this, "请填写问题描述", Toast.LENGTH_SHORT).show();
            return;
        }

        String emergency_contact_name = aq.id(R.id.emergency_contact_name).getText().toString();
        String emergency_contact_mobile = aq.id(R.id.emergency_contact_mobile).getText().toString();

        if (TextUtils.isEmpty(emergency_contact_name) || TextUtils.isEmpty(emergency_contact_mobile)) {
            Toast.makeText(AddAfterSaleActivity1.this, "请填写联系人电话", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!MyTool.isPhoneNumber(emergency_contact_mobile)) {
            Toast.makeText(AddAfterSaleActivity1.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (addressData == null || addressData.size() == 0) {
            Toast.makeText(AddAfterSaleActivity1.this, "请选择地址", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(reasonsKey)) {
            Toast.makeText(AddAfterSaleActivity1.this, "请选择售后原因", Toast.LENGTH_SHORT).show();
            return;
        }


        // The first address entry supplies the consignee, mobile and address id. The image ids
        // come from the picture layout.
        mAddAfterSalePresenter.AfterSaleUpload(user,order_no,
                product.getShop_id(), Amount, AmountMin, addressData.get(0).getConsignee(), addressData.get(0).getConsigneeMobile(),psl_aftersale.getImgIdsString(),Description,AfterSaletype,
                addressData.get(0).getId(), Parttype,reasonsKey, emergency_contact_name, emergency_contact_mobile,SmiId);

    }

    @Override
    public void showAfterSaleRemind() {
        if (aftersaleRemindDialog == null) {
            // show() runs before setContentView so that the custom layout replaces the content the
            // shown dialog has built. findViewById then finds views inside it.
            aftersaleRemindDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .create();
            aftersaleRemindDialog.show();
            aftersaleRemindDialog.setContentView(R.layout.dialog_aftersale_remind);

            View content = aftersaleRemindDialog.findViewById(R.id.content);
            aq.id(content).text("该用户有未支付的售后费用单暂时无法申请维修相关售后,请联系用户及时支付。");

            aftersaleRemindDialog.findViewById(R.id.iv_close_aftersale_remind)
                    .setOnClickListener(v -> aftersaleRemindDialog.dismiss());

            aq.id(aftersaleRemindDialog.findViewById(R.id.btn_next_aftersale_remind))
                    .text("查看相关服务单")
                    .clicked((View.OnClickListener) v -> goRelatedServiceList());

        }
        // On later calls the stored dialog is shown again without being rebuilt.
        aftersaleRemindDialog.show();
    }

    // Opens the service list for this SmiId with isRepair set.
    private void goRelatedServiceList() {
        startActivity(new Intent(AddAfterSaleActivity1.this, ServiceListActivity.class)
            .putExtra("SmiId", SmiId)
            .putExtra("isRepair", true));
    }

    Dialog diaPicSource;

    // Holds the activity only weakly, so queued messages do not keep it alive. Messages that
    // arrive after it is gone are dropped.
    private static class MyHandler extends Handler {
        WeakReference<AddAfterSaleActivity1> weakReference;

        MyHandler(AddAfterSaleActivity1 context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void dispatchMessage(Message msg) {

            AddAfterSaleActivity1 activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Message 16 carries an uploaded picture, and its id and url are added to the
                // picture layout.
                case 16:
                    final DBUpPicUrl pic = (DBUpPicUrl) msg.obj;
                    activity.psl_aftersale.addPic(pic.getImgId(),pic.getUrl());
                    break;
                case 327:
                    // Resets the label and key, then takes the checked reason. If several are
                    // checked the last one wins. If none is checked the key stays empty, which
                    // blocks submit.
                    activity.aq.id(R.id.aftersale_reasons).text("请选择");
                    activity.reasonsKey = "";
                    for (DBData reasons : activity.afterSaleReasons) {
                        if (reasons.isIscheck()) {
                            activity.aq.id(R.id.aftersale_reasons).text(reasons.getValue());
                            activity.reasonsKey = reasons.getKey();
                        }
                    }
                    break;
            }


        }
    }

    //creat handler
    private Handler handler = new MyHandler(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) means nothing was picked.
        if (resultCode == 0)
            return;


        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // Each picture is uploaded on its own from its compressed path. Each result comes back
            // through the handler as message 16.
            for (LocalMedia media : selectList) {
                mAddAfterSalePresenter.UpPicNew(handler, media.getCompressPath(), user.getId(), user.getToken(),"99");
            }
        }

    }



    @Override
    public void GetAddressSuccess(List<AddressData> data) {
        addressData = data;
        initdata();
    }

    @Override
    public void GetUnitNameSuccess(UnitName data) {
        unitNameData = data;
        initdata();
    }

    @Override
    public void GetAfterSaleTypeSuccess(List<AfterSaleType> data) {
        // Types and reasons do not trigger initdata, because they are only read when their dialogs
        // open.
        afterSaleTypes = data;
    }

    @Override
    public void GetAftersalesReasonsSuccess(List<DBData> data) {
        afterSaleReasons = data;
    }

    @Override
    public void GetAmountSuccess(Amount data) {
        amountData = data;
        initdata();
    }

    @Override
    public void AfterSaleUploadSuccess(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
        ActivityStackManager.getInstance().popActivity(2);
    }


    @Override
    protected int getContentView() {
        return R.layout.addaftersale;
    }


}
