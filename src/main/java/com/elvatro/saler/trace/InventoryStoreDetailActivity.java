/*
 * Shows one store's inventory record and lets the user correct it, then submit it, or reject it if
 * the user is a manager. init reads the intent extras, wires the form listeners and asks the
 * presenter for the record. The reply arrives in getDetailData, which fills the form through
 * initData and then requests the invalid-reason types. The radio listeners show or hide the nested
 * sections and clear relationIdList whenever a choice that owns linked stores is undone.
 * checkAndSetDataForSubmit validates the form and copies it into detailModel before submitStore.
 * The region wheel asks for each level through getProvinceList and its siblings, and the
 * GetLocation callbacks pass each list on to the wheel's handler.
 */
package com.elvatro.saler.trace;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseWheelActivity;
import com.elvatro.saler.loc.SaleCheckLocationActivity;
import com.elvatro.saler.model.DBUpPicUrl;
import com.elvatro.saler.model.InventoryStoreDetailModel;
import com.elvatro.saler.model.LogModel;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.model.RelationSmiModel;
import com.elvatro.saler.model.WheelData;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.contract.InventoryStoreDetailView;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.InventoryStoreDetailPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.GlideEngine;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.ToastUtils;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {InventoryStoreDetailPresenter.class, GetLocationPresenter.class})
public class InventoryStoreDetailActivity extends BaseWheelActivity implements InventoryStoreDetailView, AddressSelector.OnDialogCloseListener, GetLocationView {
    @PresenterVariable
    private InventoryStoreDetailPresenter mPresenter;

    public Dialog mBottomSheetDialog;

    private EditText inputMainMobile;
    private RadioGroup radioGroupType;
    private RadioGroup radioGroupMore;
    private RadioButton moreRadio;
    private RadioButton noMoreRadio;

    private RadioButton hasEffectRadio;
    private RadioButton noEffectRadio;

    private RadioButton storeMain;
    private RadioButton storeChild;

    private RadioButton isFence;
    private RadioButton noFence;

    // When true, every region level is loaded with GetAllLocation; when false, with the scoped
    // GetLocation. The fence radios and initData set it, and it must be settled before the wheel
    // dialog is built.
    private boolean isAllLocation = false;

    // Read from the launching intent and compared against "0" and "1" to choose which action
    // buttons show.
    private String InventoryType;

    // Ids sent as relation_smi_id. A main account holds one id per checked child row. A child
    // account holds exactly the one main-store id confirmed by getRelationMainSuccess.
    private ArrayList<String> relationIdList = new ArrayList<>();

    @Override
    public void init() {
        // Both strings go to the inherited menu setup: the first is the screen title and the
        // second is left empty.
        initMenu("盘点门店详情","");

        // Must run before any listener below is attached, because every listener dereferences the
        // view fields that initView assigns.
        initView();




        smiId = getIntent().getStringExtra("smiId");
        // InventoryType is dereferenced just below with equals, so the launching intent must
        // always carry this extra.
        InventoryType = getIntent().getStringExtra("InventoryType");

        isManager = getIntent().getBooleanExtra("isManager",false);


        // This only sets a starting state; the type check below can hide the button again. For
        // example, a manager with InventoryType "1" ends up with no reject button, so it stays
        // visible only for type "0".
        if(isManager){
            aq.id(R.id.rejectBtn).visible();
        }else {
            aq.id(R.id.rejectBtn).gone();
        }


        // Type "0" shows update and keeps the manager-based reject button. Type "1" shows submit
        // only. Any other value shows update only. Both buttons lead to the same validation and
        // submit path.
        if(InventoryType.equals("0")){
            aq.id(R.id.updateBtn).visible();
            aq.id(R.id.submitBtn).gone();
        }else if(InventoryType.equals("1")){
            aq.id(R.id.updateBtn).gone();
            aq.id(R.id.submitBtn).visible();
            aq.id(R.id.rejectBtn).gone();
        }else {
            aq.id(R.id.updateBtn).visible();
            aq.id(R.id.submitBtn).gone();
            aq.id(R.id.rejectBtn).gone();
        }

        // The region picker opens only after a fence choice, because that choice sets
        // isAllLocation, which decides which presenter call fills the wheel.
        aq.id(R.id.addresstext).clicked(view -> {
            if (isFence.isChecked() || noFence.isChecked()) {
                ShowWheel();
            } else {
                ToastUtils.showToast("请先选择视野围栏!");
            }
        });


        // Any edit to the main-store phone field invalidates an earlier link. The watcher empties
        // the id list and puts back the unlinked button label, so the user has to confirm the new
        // number again.
        inputMainMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This also fires when code sets the field's text, as initData and the radio
                // listeners do. Any id added after such a call therefore survives, but one added
                // before it is lost.
                relationIdList.clear();
                aq.id(R.id.checkMainStore).text("确定关联");
            }
        });


        // Unchecking the valid option collapses the whole multi-account branch. It also clears
        // both radio groups, so an earlier sub-choice cannot be left checked and sent with the
        // next submit.
        hasEffectRadio.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                aq.id(R.id.isMoreLayout).visible();

            } else {
                aq.id(R.id.isMoreLayout).gone();
                aq.id(R.id.accountTypeLayout).gone();
                aq.id(R.id.relationMainLayout).gone();
                aq.id(R.id.relationLayout).gone();
                container.removeAllViews();
                relationIdList.clear();
                aq.id(R.id.container).gone();
                moreRadio.setChecked(false);
                noMoreRadio.setChecked(false);
                radioGroupMore.clearCheck();
                // Clearing the groups unchecks moreRadio and storeMain, which also fires their own
                // listeners, so they run the same cleanup again.
                radioGroupType.clearCheck();

            }
        });


        // When the invalid option is unchecked, the reason label and account_type are reset. In
        // the invalid state account_type holds the chosen reason code, as setType writes it.
        noEffectRadio.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                aq.id(R.id.noEffectTypeLayout).visible();
            } else {
                aq.id(R.id.noEffectTypeLayout).gone();
                aq.id(R.id.noEffectType).text("请选择门店无效原因");
                detailModel.setAccount_type("");
            }
        });


        // Unchecking the multi-account option removes every linked child row and its ids, and
        // clears the main or child account choice.
        moreRadio.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                aq.id(R.id.accountTypeLayout).visible();
            } else {
                aq.id(R.id.accountTypeLayout).gone();
                container.removeAllViews();
                relationIdList.clear();
                aq.id(R.id.container).gone();
                storeMain.setChecked(false);
                storeChild.setChecked(false);
                radioGroupType.clearCheck();
            }
        });


        // Only the checked state does anything here. Setting the phone text to empty also runs the
        // phone watcher, which clears the list again.
        noMoreRadio.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                aq.id(R.id.accountTypeLayout).gone();
                aq.id(R.id.relationLayout).gone();
                aq.id(R.id.container).gone();
                container.removeAllViews();
                relationIdList.clear();
                aq.id(R.id.relationMainLayout).gone();
                aq.id(R.id.checkMainStore).text("确定关联");
                aq.id(R.id.inputMainMobile).text("");
            }
        });

        // Only a main account shows the child list and its add button. Leaving this state drops
        // every child row and id.
        storeMain.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                aq.id(R.id.relationLayout).visible();
                aq.id(R.id.container).visible();
            } else {
                aq.id(R.id.relationLayout).gone();
                aq.id(R.id.container).gone();
                container.removeAllViews();
                relationIdList.clear();

            }
        });

        // Switching to child account clears the phone field and any child rows. Only a main-store
        // link confirmed afterwards can fill relationIdList.
        storeChild.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                aq.id(R.id.relationMainLayout).visible();
                aq.id(R.id.relationMainLayout).visible();
                aq.id(R.id.checkMainStore).text("确定关联");
                aq.id(R.id.inputMainMobile).text("");
                aq.id(R.id.relationLayout).gone();
                aq.id(R.id.container).gone();
                container.removeAllViews();
                relationIdList.clear();
            } else {
                aq.id(R.id.relationMainLayout).gone();
            }
        });

        // Both fence listeners set isAllLocation and drop the cached wheel dialog. The next
        // ShowWheel call then builds a new dialog, which reloads the region lists with the new
        // scope.
        isFence.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                isAllLocation = false;
            } else {
                isAllLocation = true;
            }

            dialogRestart();
        });

        noFence.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                isAllLocation = true;
            } else {
                isAllLocation = false;
            }

            dialogRestart();
        });


        // Opens a numeric-input dialog for a child store. Mode "1" asks the presenter to check the
        // number as a child. On success getRelationChildSuccess adds a row, and on failure
        // getRelationFail shows the message. The dialog closes on confirm whatever the outcome.
        aq.id(R.id.addChild).clicked(v -> {
            View dialogView = LayoutInflater.from(InventoryStoreDetailActivity.this).inflate(R.layout.dialog_single_editext, null);
            AlertDialog alertDialog =
                    new AlertDialog.Builder(InventoryStoreDetailActivity.this)
                            .setView(dialogView)
                            .create();
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AQuery dialogQuery = new AQuery(dialogView);
            dialogQuery.id(R.id.editText).getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            dialogQuery.id(R.id.cancel).clicked(v1 -> alertDialog.dismiss());

            dialogQuery.id(R.id.confirm).clicked(v1 -> {
                mPresenter.checkRelationStore(user, dialogQuery.id(R.id.editText).getText().toString(), smiId, "1");
                alertDialog.dismiss();
            });

            alertDialog.show();

        });

        // Mode "2" checks the typed phone number as the main store. A match is handled in
        // getRelationMainSuccess, which makes it the only id in relationIdList.
        aq.id(R.id.checkMainStore).clicked(view -> {
            mPresenter.checkRelationStore(user, aq.id(R.id.inputMainMobile).getText().toString(), smiId, "2");
        });

        aq.id(R.id.noEffectTypeLayout).clicked(view -> {
            setType();
        });


        // Submit and update run the same check. Only the button InventoryType left visible can be
        // pressed.
        aq.id(R.id.submitBtn).clicked(view -> {
            checkAndSetDataForSubmit();
        });


        aq.id(R.id.updateBtn).clicked(view -> {
            checkAndSetDataForSubmit();
        });

        // The reject dialog refuses an empty reason and stays open. Otherwise it sends the reason
        // with the record's inventory_store_id, so the detail must already be loaded.
        aq.id(R.id.rejectBtn).clicked(view -> {
            View dialogView = LayoutInflater.from(InventoryStoreDetailActivity.this).inflate(R.layout.dialog_single_editext, null);
            AlertDialog alertDialog =
                    new AlertDialog.Builder(InventoryStoreDetailActivity.this)
                            .setView(dialogView)
                            .create();
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AQuery dialogQuery = new AQuery(dialogView);
            dialogQuery.id(R.id.title).text("请输入驳回原因");
            dialogQuery.id(R.id.cancel).clicked(v1 -> alertDialog.dismiss());

            dialogQuery.id(R.id.confirm).clicked(v1 -> {
                if(TextUtils.isEmpty(dialogQuery.id(R.id.editText).getText().toString())){
                    ToastUtils.showToastCenter("请填写驳回原因！");
                    return;
                }

                mPresenter.rejectInventoryStore(user, dialogQuery.id(R.id.editText).getText().toString(), detailModel.getInventory_store_id());

                alertDialog.dismiss();
            });

            alertDialog.show();
        });

        // Starts the load. detailModel stays null until getDetailData delivers it, and nearly
        // every handler above reads it.
        mPresenter.getDetailDetail(user, smiId);

    }


    // Needs typeList, which is filled only after the detail has arrived; until then it shows a
    // retry toast. The names and codes are copied into two parallel arrays, so the picked index
    // selects both. For example, picking the second entry stores arr1[1] as account_type and shows
    // arr[1] on the label.
    public void setType() {
        if(typeList.size() ==0){
            ToastUtils.showToast("未找到类型，请稍后重试");
            return;
        }

        AlertDialog.Builder singleItemBuilder = new AlertDialog.Builder(InventoryStoreDetailActivity.this);
        final String[] arr = new String[typeList.size()];
        final String[] arr1 = new String[typeList.size()];

        for(int a=0;a<typeList.size();a++){
            arr[a] = typeList.get(a).getName();
            arr1[a] = typeList.get(a).getCode();
        }
        singleItemBuilder.setItems(arr, (dialog, which) -> {
            detailModel.setAccount_type(arr1[which]);
            aq.id(R.id.noEffectType).text(arr[which]);
        });
        singleItemBuilder.show();

    }

    // Binds the views that the listeners and initData use directly. Every other view is reached by
    // id through aq.
    private void initView() {
        inputMainMobile = findViewById(R.id.inputMainMobile);
        radioGroupMore = findViewById(R.id.radioGroupMore);
        radioGroupType = findViewById(R.id.radioGroupType);
        hasEffectRadio = findViewById(R.id.hasEffectRadio);
        noEffectRadio = findViewById(R.id.noEffectRadio);
        moreRadio = findViewById(R.id.moreRadio);
        noMoreRadio = findViewById(R.id.noMoreRadio);
        storeMain = findViewById(R.id.storeMain);
        storeChild = findViewById(R.id.storeChild);
        isFence = findViewById(R.id.isFence);
        noFence = findViewById(R.id.noFence);
        container = findViewById(R.id.container);
        logContainer = findViewById(R.id.logContainer);

    }

    // container holds one row per linked child store; logContainer holds one row per history
    // entry.
    private LinearLayout container;
    private LinearLayout logContainer;
    // Copies detailModel into the form. Setting the radios fires the listeners wired in init, so
    // their hide-and-clear side effects run too, and the steps below are ordered around that.
    private void initData() {
        aq.id(R.id.consignee).text(detailModel.getConsignee());
        aq.id(R.id.storeName).text(detailModel.getName());
        aq.id(R.id.mobile).text(detailModel.getMobile());
        aq.id(R.id.storeAddress).text(detailModel.getAddress());

        aq.id(R.id.order_money).text("积累GMV:" + detailModel.getOrder_money());
        aq.id(R.id.order_last).text("最后下单时间:" + detailModel.getOrder_last());
        aq.id(R.id.smiId).text("ID:" + detailModel.getUser_id());


        aq.id(R.id.consignee).text(detailModel.getConsignee());
        aq.id(R.id.consignee).text(detailModel.getConsignee());

        if(!TextUtils.isEmpty(detailModel.getImg_url())){
            aq.id(R.id.imgUrl).image(detailModel.getImg_url());
        }


        if(!TextUtils.isEmpty(detailModel.getImage_url())){
            aq.id(R.id.takePhoto).image(detailModel.getImage_url());
        }

        //判断门店有效性
        if (detailModel.getStatus().equals("1")) {

            hasEffectRadio.setChecked(true);
            aq.id(R.id.noEffectTypeLayout).gone();
            aq.id(R.id.isMoreLayout).visible();
            if (detailModel.getIs_multiple_account().equals("1")) {
                aq.id(R.id.accountTypeLayout).visible();
                moreRadio.setChecked(true);
                if (detailModel.getAccount_type().equals("1")) {
                    storeMain.setChecked(true);
                    aq.id(R.id.accountTypeLayout).visible();
                    // The rows and ids are cleared before they are rebuilt, so a second call does
                    // not duplicate the linked children.
                    container.removeAllViews();
                    relationIdList.clear();
                    if (detailModel.getRelation_smi() != null && detailModel.getRelation_smi().size() > 0) {
                        for (RelationSmiModel childModel : detailModel.getRelation_smi()) {
                            View dialogView =
                                    LayoutInflater.from(InventoryStoreDetailActivity.this).inflate(R.layout.dialog_relation_item, null);
                            AQuery dialogQuery = new AQuery(dialogView);
                            CheckBox checkBox = dialogView.findViewById(R.id.checkbox);
                            if (!TextUtils.isEmpty(childModel.getImg_url())) {
                                dialogQuery.id(R.id.image).image(childModel.getImg_url());
                            }
                            dialogQuery.id(R.id.childStoreName).text(childModel.getName());
                            dialogQuery.id(R.id.childStoreId).text("ID:" + childModel.getUser_id());
                            dialogQuery.id(R.id.childStoreMobile).text(childModel.getMobile());
                            // The box is checked before its listener is attached, so that check
                            // adds nothing. The id is added explicitly below, once per row.
                            checkBox.setChecked(true);
                            checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                                if (b) {
                                    relationIdList.add(childModel.getId());
                                } else {
                                    relationIdList.remove(childModel.getId());
                                }
                            });

                            relationIdList.add(childModel.getId());

                            container.addView(dialogView);
                        }
                    }
                } else if (detailModel.getAccount_type().equals("2")) {
                    // Checking storeChild clears the phone field and the id list through its
                    // listener. Then setting the phone text runs the watcher, which clears the
                    // list again. Only after both of these are the linked label and the single
                    // main-store id put back, so this order has to stay.
                    storeChild.setChecked(true);
                    aq.id(R.id.relationLayout).gone();
                    aq.id(R.id.container).gone();
                    aq.id(R.id.relationMainLayout).visible();
                    if (detailModel.getRelation_smi() != null && detailModel.getRelation_smi().size() > 0) {
                        aq.id(R.id.inputMainMobile).text(detailModel.getRelation_smi().get(0).getMobile());
                        aq.id(R.id.checkMainStore).text("已关联");

                        relationIdList.add(detailModel.getRelation_smi().get(0).getId());
                    }
                }

            } else if (detailModel.getIs_multiple_account().equals("0")) {
                noMoreRadio.setChecked(true);
                aq.id(R.id.accountTypeLayout).gone();
                aq.id(R.id.relationLayout).gone();
                aq.id(R.id.container).gone();
            }
        } else if (detailModel.getStatus().equals("2")) {
            noEffectRadio.setChecked(true);
            aq.id(R.id.isMoreLayout).gone();
            aq.id(R.id.accountTypeLayout).gone();
            aq.id(R.id.relationLayout).gone();
            aq.id(R.id.container).gone();
            aq.id(R.id.noEffectTypeLayout).visible();
        }

        //是否属于视野围栏
        if (detailModel.getIs_fencing().equals("0")) {
            isFence.setChecked(true);
            isAllLocation = false;
        } else {
            noFence.setChecked(true);
            isAllLocation = true;
        }

        aq.id(R.id.remark).text(detailModel.getRemark());
        aq.id(R.id.lat).text(detailModel.getLat());
        aq.id(R.id.lng).text(detailModel.getLng());
        // The four region names are joined with no separator, unlike the spaced label the wheel
        // writes after a new pick.
        aq.id(R.id.addresstext).text(detailModel.getProvince_name()+
                detailModel.getRegion_name() +
                detailModel.getCity_name() +
                detailModel.getTown_name());

        aq.id(R.id.address).text(detailModel.getAddress());
        // The log rows are rebuilt from scratch on every call. Log status "0" adds the submitted
        // phrase and "1" adds the rejected phrase. Any other status shows only the user type and
        // name.
        logContainer.removeAllViews();
        if (detailModel.getLog() != null && detailModel.getLog().size() > 0) {
            for (LogModel logModel : detailModel.getLog()) {
                View dialogView =
                        LayoutInflater.from(InventoryStoreDetailActivity.this).inflate(R.layout.dialog_log_item, null);
                AQuery dialogQuery = new AQuery(dialogView);
                dialogQuery.id(R.id.name).text(logModel.getUser_name());
                dialogQuery.id(R.id.create_at).text(logModel.getCreated_at());

                String lastData = logModel.getUser_type() + ":" + logModel.getUser_name();

                if (logModel.getStatus().equals("0")) {
                    lastData = lastData + "，提交了门店盘点记录。";
                } else if (logModel.getStatus().equals("1")) {
                    lastData = lastData + "，驳回了门店盘点记录。";
                }

                // The reason line appears only for entries that carry a reason. Its view is hidden
                // otherwise, so an empty gap does not show.
                if(!TextUtils.isEmpty(logModel.getReason())){
                    dialogQuery.id(R.id.rejectReason).visible().text("驳回原因："+logModel.getReason());
                }else{
                    dialogQuery.id(R.id.rejectReason).gone();
                }

                dialogQuery.id(R.id.logDetail).text(lastData);

                logContainer.addView(dialogView);
            }
        }

        // Loads the stored region into the inherited current-selection fields. A submit without a
        // new wheel pick then sends the region unchanged.
        mCurrentProviceName = detailModel.getProvince_name();
        mCurrentProviceCode = detailModel.getProvince_code();
        mCurrentRegionName = detailModel.getRegion_name();
        mCurrentRegionCode = detailModel.getRegion_code();
        mCurrentCityName = detailModel.getCity_name();
        mCurrentCityCode = detailModel.getCity_code();
        mCurrentTownName = detailModel.getTown_name();
        mCurrentTownCode = detailModel.getTown_code();

    }

    // Validates in order and writes each accepted choice into detailModel at once. A later failed
    // check returns early, but the fields written before it stay changed in detailModel.
    private void checkAndSetDataForSubmit() {
        if (!hasEffectRadio.isChecked() && !noEffectRadio.isChecked()) {
            ToastUtils.showToast("请选择门店是否有效");
            return;
        }

        if (hasEffectRadio.isChecked()) {
            detailModel.setStatus("1");
            if (!moreRadio.isChecked() && !noMoreRadio.isChecked()) {
                ToastUtils.showToast("请选择门店是否有多账号");
                return;
            }

            if (moreRadio.isChecked()) {
                detailModel.setIs_multiple_account("1");

                if (!storeMain.isChecked() && !storeChild.isChecked()) {
                    ToastUtils.showToast("请选择门店账号性质");
                    return;
                }

                if (storeMain.isChecked()) {
                    detailModel.setAccount_type("1");
                } else if (storeChild.isChecked()) {
                    detailModel.setAccount_type("2");
                }

                // Applies to both account types: a main account needs at least one checked child,
                // and a child account needs its confirmed main store.
                if (relationIdList.size() <= 0) {
                    ToastUtils.showToast("请添加关联的账号");
                    return;
                }

                // Joins the ids with commas and then drops the trailing one. For example, ids a
                // and b give "a,b," and then "a,b". The size check above keeps the builder from
                // being empty here.
                StringBuilder relationIds = new StringBuilder();

                for (String str : relationIdList) {
                    relationIds.append(str);
                    relationIds.append(",");
                }
                relationIds.deleteCharAt(relationIds.length()-1);
                detailModel.setRelation_smi_id(relationIds.toString());

            } else {
                // A single-account store keeps whatever relation_smi_id it already had; it is not
                // cleared here.
                detailModel.setIs_multiple_account("0");
            }

        } else if (noEffectRadio.isChecked()) {
            detailModel.setStatus("2");
            // In the invalid state account_type holds the reason code. It must be non-empty and
            // not "0", and the label must not still show the placeholder prompt, or the label is
            // reset and submit stops.
            if(!TextUtils.isEmpty(detailModel.getAccount_type()) && !detailModel.getAccount_type().equals("0") &&
                    !aq.id(R.id.noEffectType).getText().equals("请选择门店无效原因")){
            }else {
                aq.id(R.id.noEffectType).text("请选择门店无效原因");
                ToastUtils.showToast("请选择门店无效原因");
                return;
            }

        }

        if (!isFence.isChecked() && !noFence.isChecked()) {
            ToastUtils.showToast("请选择门店是否属于视野围栏");
            return;
        }else{
            if (isFence.isChecked() ) {
                detailModel.setIs_fencing("0");
            } else {
                detailModel.setIs_fencing("1");
            }
        }

        // The coordinates are read from the on-screen labels. These are filled by initData, by
        // handler2 or by the map picker result.
        if(TextUtils.isEmpty(aq.id(R.id.lat).getText().toString()) || TextUtils.isEmpty(aq.id(R.id.lng).getText().toString())){
            ToastUtils.showToast("请先获取位置信息");
            return;
        }

        detailModel.setRemark(aq.id(R.id.remark).getText().toString());
        detailModel.setLat(aq.id(R.id.lat).getText().toString());
        detailModel.setLng(aq.id(R.id.lng).getText().toString());
        detailModel.setAddress(aq.id(R.id.address).getText().toString());

        // The region comes from the current-selection fields, set either by initData or by the
        // last wheel pick.
        detailModel.setProvince_name(mCurrentProviceName);
        detailModel.setProvince_code(mCurrentProviceCode);
        detailModel.setRegion_name(mCurrentRegionName);
        detailModel.setRegion_code(mCurrentRegionCode);
        detailModel.setCity_name(mCurrentCityName);
        detailModel.setCity_code(mCurrentCityCode);
        detailModel.setTown_name(mCurrentTownName);
        detailModel.setTown_code(mCurrentTownCode);

        // A pick that stopped above city level leaves an empty city code. For example, choosing
        // only a province gives "" here and blocks the submit.
        if(TextUtils.isEmpty(detailModel.getCity_code())){
            ToastUtils.showToast("请选择省市区");
            return;
        }

        if(TextUtils.isEmpty(detailModel.getAddress())){
            ToastUtils.showToast("请输入门店地址");
            return;
        }

        // On success the presenter calls getSubmitSuccess, which closes the screen.
        mPresenter.submitStore(user, detailModel);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_inventory_store_detail;
    }

    // smiId identifies the store for the detail load and both relation checks. isManager only
    // decides the first visibility of the reject button.
    private String smiId;
    private boolean isManager;

    private InventoryStoreDetailModel detailModel;

    @Override
    protected void onResume() {
        super.onResume();
    }

    // A cached region wheel; null means the next ShowWheel builds a fresh one. dialogRestart sets
    // it to null when the fence scope changes.
    private BottomDialog dialog;

    private void dialogRestart() {

        dialog = null;
    }

    // Builds the wheel once per fence scope and reuses it after that. Swapping in the dialog's
    // handler is what routes the GetLocation callbacks into the wheel. Before the first build,
    // locationHandler is a plain Handler with no callback, so messages sent to it are ignored.
    private void ShowWheel() {
        if (dialog == null) {
            dialog = new BottomDialog(this);
            locationHandler = dialog.getHandler();
            // A level left unpicked gets code "" and name " ". For example, with no town,
            // mCurrentTownCode is "" and the label ends with a blank before " >". The pick is also
            // saved as WheelData through MyTool.save under the key "WheelData".
            dialog.setOnAddressSelectedListener((province, region, city, town) -> {
                mCurrentProviceCode =
                        (province == null ? "" : province.getCode());
                mCurrentRegionCode =
                        (region == null ? "" : region.getCode());
                mCurrentCityCode =
                        (city == null ? "" : city.getCode());
                mCurrentProviceName =
                        (province == null ? " " : province.getName());
                mCurrentRegionName =
                        (region == null ? " " : region.getName());
                mCurrentCityName =
                        (city == null ? " " : city.getName());
                mCurrentTownCode =
                        (town == null ? "" : town.getCode());
                mCurrentTownName =
                        (town == null ? " " : town.getName());

                WheelData wheelData = new WheelData();
                wheelData.setProvienceCode(mCurrentProviceCode);
                wheelData.setProvienceName(mCurrentProviceName);
                wheelData.setRegionCode(mCurrentRegionCode);
                wheelData.setRegionName(mCurrentRegionName);
                wheelData.setCityLocationCode(mCurrentCityCode);
                wheelData.setCityLocationName(mCurrentCityName);
                wheelData.setTownLocationCode(mCurrentTownCode);
                wheelData.setTownLocationName(mCurrentTownName);
                MyTool.save(wheelData, getBaseContext(), "WheelData");

                aq.id(R.id.addresstext).text(" " + mCurrentProviceName + " " + mCurrentRegionName + " " + mCurrentCityName + " " +
                        mCurrentTownName + " >");

                if (dialog!=null){
                    dialog.dismiss();
                }
            });
            // Lets the wheel call dialogclose on this activity to dismiss itself.
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.setSelectorAreaPositionListener((provinceWheelIndex, regionWheelIndex, cityWheelIndex, counytWheelIndex) -> {

            });


        }
        dialog.show();
    }

    /**
     * 获取门店位置：电销角色跳转地图选点，其他角色直接定位
     */
    public void GetLoc(View view) {
        // The map picker needs a province code and a typed address. It starts from the stored
        // coordinates, or from "0","0" when the record has none. Its answer comes back under
        // request code 0x1001.
        if (user.getRole().equals("INTENT_DX_SALESMAN")) {
            String address = aq.id(R.id.address).getText().toString();
            if (!TextUtils.isEmpty(mCurrentProviceCode) &&
                    !TextUtils.isEmpty(address)) {

                Intent intent = new Intent(InventoryStoreDetailActivity.this, SaleCheckLocationActivity.class);
                intent.putExtra("city", mCurrentProviceName);
                intent.putExtra("address", address);
                if(!TextUtils.isEmpty(detailModel.getLat())){
                    intent.putExtra("Lat", detailModel.getLat());
                    intent.putExtra("Lng", detailModel.getLng());
                }else{
                    intent.putExtra("Lat", "0");
                    intent.putExtra("Lng", "0");
                }

                startActivityForResult(intent, 0x1001);
            } else {
                Toast.makeText(this, "请先完善门店所属省市区或者详细地址", Toast.LENGTH_LONG).show();
            }
        } else {
            // Every other role gets a device fix from the application's shared location service.
            // The result is posted to handler2 with what 7.
            locationService = ((MyApplication) getApplication()).locationService;
            locationService.settype("2", user);
            locationService.sethandler(handler2);
            locationService.start();
        }
    }

    public void CheckLoc(View view) {
        if (isAddressComplete) {
            String addressd = aq.id(R.id.address).getText().toString();
            if (!TextUtils.isEmpty(mCurrentProviceCode) &&
                    !TextUtils.isEmpty(addressd)) {
            } else {
                Toast.makeText(this, "请先完善门店所属省市区或者详细地址", Toast.LENGTH_LONG).show();
            }
        } else {
            // Opens the map picker at the stored point, passing the address only when coordinates
            // exist. The result returns through the same 0x1001 case as GetLoc.
            Intent intent = new Intent(InventoryStoreDetailActivity.this, SaleCheckLocationActivity.class);

            if(!TextUtils.isEmpty(detailModel.getLat())){
                intent.putExtra("Lat", detailModel.getLat());
                intent.putExtra("Lng", detailModel.getLng());
                intent.putExtra("address",detailModel.getAddress());
            }else{
                intent.putExtra("Lat", "0");
                intent.putExtra("Lng", "0");
            }

            startActivityForResult(intent, 0x1001);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a running location service when the screen leaves view, so it no longer posts to
        // handler2.
        if(locationService!=null){
            if(locationService.isStart()){
                locationService.stop();
            }
        }
    }

    public void UploadPic(View view) {
        initAlertDialog();
    }

    // The picker is locked to portrait, except on API 26 exactly, where it follows the sensor.
    public void initAlertDialog() {
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        }
        // Request code PictureConfig.CHOOSE_REQUEST is the one onActivityResult handles. One image at most is allowed, so
        // the result list holds a single item.
        PictureSelector.create(InventoryStoreDetailActivity.this)
                .openCamera(PictureMimeType.ofImage())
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
                .setRequestedOrientation(requestedOrientation)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // Receives both the photo upload and location results. what 16 carries a DBUpPicUrl, whose url
    // becomes the photo and the record's image_url. what 7 carries a MyLocation.
    private final Handler handler2 = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 16:
                    DBUpPicUrl dbUpPicUrl = (DBUpPicUrl)msg.obj;
                    aq.id(R.id.takePhoto).image(dbUpPicUrl.getUrl());
                    detailModel.setImage_url(dbUpPicUrl.getUrl());
                    break;
                case 7:
                    MyLocation loc = (MyLocation) msg.obj;
                    aq.id(R.id.lat).text(loc.getLat());
                    aq.id(R.id.lng).text(loc.getLng());
                    aq.id(R.id.address).text(loc.getAddress());
                    // A latitude of "0" counts as a failed fix. The labels are still updated with
                    // the returned values, but detailModel keeps its earlier coordinates and
                    // address.
                    if (loc.getLat().equals("0")) {
                        Toast.makeText(InventoryStoreDetailActivity.this,"定位失败",Toast.LENGTH_LONG).show();
                    }else {
                        detailModel.setLat(loc.getLat());
                        detailModel.setLng(loc.getLng());
                        detailModel.setAddress(loc.getAddress());
                    }
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled camera or map screen
        // changes nothing.
        if (resultCode==0){
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Uploads the compressed path of the single captured image with type "99". The
                // upload answer arrives in handler2 as what 16.
                mPresenter.UpPicNew(handler2, selectList.get(0).getCompressPath(), user.getId(), user.getToken(), "99");
                break;
            case 0x1001:
                {
                    if (resultCode == Activity.RESULT_OK){
                        // The coordinates are turned into text by string concatenation. For
                        // example, 31.2 becomes "31.2" in both the label and the model.
                        double Lat = data.getDoubleExtra("Lat",0.0);
                        double lng = data.getDoubleExtra("lng",0.0);
                        String address = data.getStringExtra("address");
                        aq.id(R.id.lat).text(""+Lat);
                        aq.id(R.id.lng).text(""+lng);
                        aq.id(R.id.address).text(address);
                        detailModel.setLat(""+Lat);
                        detailModel.setLng(""+lng);
                        detailModel.setAddress(address);
                    }
                    break;
                }
        }

    }

    // Replaced by the wheel dialog's handler in ShowWheel. The four GetLocation callbacks below
    // post to whichever handler it holds at that moment.
    private Handler locationHandler = new Handler();
    private boolean isAddressComplete = false;
    private boolean isLocationComplete = false;

    @Override
    public void GetLocationProvince(List<WheelCode> proviceList) {
        // Message what codes 0 to 3 stand for province, region, city and town, matching the four
        // callbacks in order.
        locationHandler.sendMessage(Message.obtain(locationHandler, 0, proviceList));
    }

    @Override
    public void GetLocationRegion(List<WheelCode> regionList) {
        locationHandler.sendMessage(Message.obtain(locationHandler, 1, regionList));
    }

    @Override
    public void GetLocationCity(List<WheelCode> cityList) {
        locationHandler.sendMessage(Message.obtain(locationHandler, 2, cityList));
    }

    @Override
    public void GetLocationTown(List<WheelCode> townList) {
        locationHandler.sendMessage(Message.obtain(locationHandler, 3, townList));
    }

    @Override
    public void dialogclose() {
        if (dialog!=null)
            dialog.dismiss();
    }

    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;

    @Override
    public void getProvinceList() {
        // The levels are requested as "1" to "4", from province down to town. The top level uses
        // parent code "0" and each lower level uses the code picked above it. isAllLocation
        // chooses the unscoped or the fenced call.
        if (isAllLocation) {
            mGetLocationPresenter.GetAllLocation(user, "1", "0");
        } else {
            mGetLocationPresenter.GetLocation(user, "1", "0");
        }
    }

    @Override
    public void getRegionList(String code) {
        if (isAllLocation) {
            mGetLocationPresenter.GetAllLocation(user, "2", code);
        } else {
            mGetLocationPresenter.GetLocation(user, "2", code);
        }
    }

    @Override
    public void getCityList(String code) {
        if (isAllLocation) {
            mGetLocationPresenter.GetAllLocation(user, "3", code);
        } else {
            mGetLocationPresenter.GetLocation(user, "3", code);
        }
    }

    @Override
    public void getTownList(String code) {
        if (isAllLocation) {
            mGetLocationPresenter.GetAllLocation(user, "4", code);
        } else {
            mGetLocationPresenter.GetLocation(user, "4", code);
        }
    }

    // The type list is requested only after the model is stored, because getTypeList reads
    // detailModel to label the stored invalid reason.
    @Override
    public void getDetailData(InventoryStoreDetailModel detailModel) {

        this.detailModel = detailModel;

        initData();

        mPresenter.getTypeList();


    }

    // Adds a row for a confirmed child store. Unlike the rows initData builds, it starts
    // unchecked, so its id joins relationIdList only once the user ticks it.
    @Override
    public void getRelationChildSuccess(RelationSmiModel model) {
        View dialogView =
                LayoutInflater.from(InventoryStoreDetailActivity.this).inflate(R.layout.dialog_relation_item, null);
        AQuery dialogQuery = new AQuery(dialogView);
        CheckBox checkBox = dialogView.findViewById(R.id.checkbox);
        if (!TextUtils.isEmpty(model.getImg_url())) {
            dialogQuery.id(R.id.image).image(model.getImg_url());
        }
        dialogQuery.id(R.id.childStoreName).text(model.getName());
        dialogQuery.id(R.id.childStoreId).text("ID:" + model.getUser_id());
        dialogQuery.id(R.id.childStoreMobile).text(model.getMobile());
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                relationIdList.add(model.getId());
            } else {
                relationIdList.remove(model.getId());
            }
        });

        container.addView(dialogView);
    }

    @Override
    public void getRelationMainSuccess(RelationSmiModel model) {
        // The list is cleared before the id is added, so a child store holds one main store id.
        // The watcher on the phone field is what empties the list when the number changes.
        relationIdList.clear();
        relationIdList.add(model.getId());
        aq.id(R.id.checkMainStore).text("已关联");
    }

    // Shows the presenter's failure text in a one-button dialog; the form is left as it was.
    @Override
    public void getRelationFail(String msg) {
        View dialogView =
                LayoutInflater.from(InventoryStoreDetailActivity.this).inflate(R.layout.dialog_sure_btn, null);
        AlertDialog alertDialog =
                new AlertDialog.Builder(InventoryStoreDetailActivity.this)
                        .setView(dialogView)
                        .create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AQuery dialogQuery = new AQuery(dialogView);
        dialogQuery.id(R.id.title).text(msg);
        dialogQuery.id(R.id.cancel).gone();

        dialogQuery.id(R.id.confirm).text("知道了").clicked(v1 -> {
            alertDialog.dismiss();
        });

        alertDialog.show();
    }

    // Empty until getTypeList runs, which makes setType refuse to open.
    private ArrayList<WheelCode> typeList = new ArrayList<>();

    @Override
    public void getTypeList(ArrayList<WheelCode> typeList) {
        this.typeList = typeList;

        // For an invalid store, swaps the stored reason code for its display name. If no type
        // matches, the label stays as initData left it.
        if (detailModel.getStatus()!=null && detailModel.getAccount_type()!=null &&
                detailModel.getStatus().equals("2")) {
            for(WheelCode code:this.typeList){
                if(detailModel.getAccount_type().equals(code.getCode())){
                    aq.id(R.id.noEffectType).text(code.getName());
                    break;
                }
            }
        }
    }

    // The dialog cannot be cancelled, so leaving the screen takes the confirm tap, which also
    // closes the activity.
    @Override
    public void getSubmitSuccess() {
        View dialogView =
                LayoutInflater.from(InventoryStoreDetailActivity.this).inflate(R.layout.dialog_sure_btn, null);
        AlertDialog alertDialog =
                new AlertDialog.Builder(InventoryStoreDetailActivity.this)
                        .setView(dialogView)
                        .create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AQuery dialogQuery = new AQuery(dialogView);
        dialogQuery.id(R.id.title).text("提交成功");
        dialogQuery.id(R.id.cancel).gone();

        dialogQuery.id(R.id.confirm).clicked(v1 -> {
            alertDialog.dismiss();
            finish();
        });

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void rejectSuccess() {
        View dialogView =
                LayoutInflater.from(InventoryStoreDetailActivity.this).inflate(R.layout.dialog_sure_btn, null);
        AlertDialog alertDialog =
                new AlertDialog.Builder(InventoryStoreDetailActivity.this)
                        .setView(dialogView)
                        .create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AQuery dialogQuery = new AQuery(dialogView);
        dialogQuery.id(R.id.title).text("驳回成功");
        dialogQuery.id(R.id.cancel).gone();

        dialogQuery.id(R.id.confirm).clicked(v1 -> {
            alertDialog.dismiss();
            finish();
        });

        alertDialog.setCancelable(false);
        alertDialog.show();

        // The reject button is hidden at once so the same record cannot be rejected twice while
        // the dialog is still open.
        aq.id(R.id.rejectBtn).gone();
    }
}
