/*
 * Form for creating or editing one KP contact. A non-empty "smiId" extra starts a new contact for
 * that store; otherwise the "contact" extra is edited, with name and mobile shown but locked.
 * setRoles and setSex write codes into contactData through pick dialogs. saveContact validates the
 * form and, after a confirm dialog, asks the presenter to add or edit depending on the same smiId
 * test used in init. requestSuccess then closes the screen.
 */
package com.elvatro.saler.saleman.detail;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.ContactData;
import com.elvatro.saler.mvp.contract.ContactAddView;
import com.elvatro.saler.mvp.presenter.ContactsAddPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = ContactsAddPresenter.class)
public class ContactsAddActivity extends BaseMvpActivity implements ContactAddView {

    private String smiId;
    private RadioButton effectCheck;
    private RadioButton noEffectCheck;
    @PresenterVariable
    private ContactsAddPresenter mPresenter;
    /**
     * Shared by every method: init creates or loads it, the pick dialogs set its role and sex
     * codes, and saveContact fills in the rest before sending it.
     */
    private ContactData contactData;

    @Override
    protected int getContentView() {
        return R.layout.activity_contacts_add;
    }

    @Override
    public void init() {
        initMenu("联系人", "");
        smiId = getIntent().getStringExtra("smiId");
        contactData = (ContactData) getIntent().getSerializableExtra("contact");
        effectCheck = findViewById(R.id.effectCheck);
        noEffectCheck = findViewById(R.id.noEffectCheck);

        // 有smiId为新增，否则为修改已有联系人
        if (!TextUtils.isEmpty(smiId)) {
            // A new contact carries only the store id, so saveContact rejects it until both the
            // role and sex dialogs have been used.
            contactData = new ContactData();
            contactData.setSmi_id(smiId);
        } else {
            // Edit mode relies on the "contact" extra being present, since it is read here without
            // a check.
            aq.id(R.id.saveBtn).text("修改");
            aq.id(R.id.contactName).text(contactData.getContact_name()).clickable(false);
            // clickable(false) plus setFocusable(false) locks name and mobile, so an edit can
            // change only role, sex and validity.
            aq.id(R.id.contactName).getEditText().setFocusable(false);
            aq.id(R.id.mobile).text(contactData.getMobile()).clickable(false);
            aq.id(R.id.mobile).getEditText().setFocusable(false);

            // Only "1" checks the valid button; any other value, including null, checks the
            // invalid one.
            if ("1".equals(contactData.getEnabled())) {
                effectCheck.setChecked(true);
            } else {
                noEffectCheck.setChecked(true);
            }
            // Role codes map back to labels the same way as in the list screen, so the form opens
            // showing the stored choice.
            if (contactData.getRoles().equals("1")) {
                aq.id(R.id.contactRoles).text("老板");
            } else if (contactData.getRoles().equals("2")) {
                aq.id(R.id.contactRoles).text("负责人");
            } else if (contactData.getRoles().equals("3")) {
                aq.id(R.id.contactRoles).text("采购");
            } else if (contactData.getRoles().equals("4")) {
                aq.id(R.id.contactRoles).text("亲属");
            } else {
                aq.id(R.id.contactRoles).text("");
            }
            if (contactData.getSex().equals("1")) {
                aq.id(R.id.sex).text("男");
            } else if (contactData.getSex().equals("2")) {
                aq.id(R.id.sex).text("女");
            } else {
                aq.id(R.id.sex).text("");
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        HideFloatView();
    }

    public void saveContact(View view) {
        // Checks run in order: name, mobile, role, sex. The first failure shows an error and
        // returns, but fields already checked have been copied into contactData.
        if (TextUtils.isEmpty(aq.id(R.id.contactName).getText().toString())) {
            showError("请输入名称");
            return;
        }
        contactData.setContact_name(aq.id(R.id.contactName).getText().toString());

        if (TextUtils.isEmpty(aq.id(R.id.mobile).getText().toString())) {
            showError("请输入手机号");
            return;
        }
        contactData.setMobile(aq.id(R.id.mobile).getText().toString());

        // A role of "0" counts as unselected, exactly like an empty role; sex is handled the same
        // way below.
        if (TextUtils.isEmpty(contactData.getRoles()) || contactData.getRoles().equals("0")) {
            showError("请选择职位");
            return;
        }
        if (TextUtils.isEmpty(contactData.getSex()) || contactData.getSex().equals("0")) {
            showError("请选择性别");
            return;
        }
        // If neither radio button is checked, enabled keeps whatever value contactData already
        // had.
        if (effectCheck.isChecked()) {
            contactData.setEnabled("1");
        } else if (noEffectCheck.isChecked()) {
            contactData.setEnabled("0");
        }
        // The request is sent only from the confirm button. setCancelable(false) stops a back
        // press or an outside tap from closing the dialog without a choice.
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_sure_btn, null);
        AlertDialog modifyDialog = new AlertDialog.Builder(this).setView(view1).create();
        modifyDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // This local aq shadows the activity's own, so the ids below are looked up inside the
        // dialog view.
        AQuery aq = new AQuery(view1);
        modifyDialog.setCancelable(false);
        aq.id(R.id.title).text("确认保存");
        aq.id(R.id.cancel).clicked((v) -> modifyDialog.dismiss());
        aq.id(R.id.confirm).clicked((v) -> {
            // Repeats init's smiId test so that a new contact is added and a loaded one is edited.
            if (!TextUtils.isEmpty(smiId)) {
                mPresenter.contactAdd(user, contactData);
            } else {
                mPresenter.contactEdit(user, contactData);
            }
            modifyDialog.dismiss();
        });
        modifyDialog.show();

    }

    public void setRoles(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Parallel arrays: choosing index which shows show[which] and stores datas[which]. For
        // example, which = 2 shows 采购 and stores "3".
        String datas[] = {"1", "2", "3", "4"};
        String show[] = {"老板", "负责人", "采购", "亲属"};
        builder.setItems(show, (dialog, which) -> {
            aq.id(R.id.contactRoles).text(show[which]);
            contactData.setRoles(datas[which]);
        });
        builder.show();
    }


    public void setSex(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Same pairing as for roles: which = 1 shows 女 and stores "2", the code the list screen
        // reads as female.
        String datas[] = {"1", "2",};
        String show[] = {"男", "女"};
        builder.setItems(show, (dialog, which) -> {
            aq.id(R.id.sex).text(show[which]);
            contactData.setSex(datas[which]);
        });
        builder.show();
    }

    @Override
    public void requestSuccess() {
        showError("操作成功");
        finish();
    }
}
