/*
 * Lists the KP contacts of one store, identified by the "SmiId" extra, and doubles as a contact
 * picker when the "fromtype" extra is "StoreContact". The whole list is fetched in one request
 * with paging and refresh off, and it is fetched again on every onResume. Because of that, edits
 * made in ContactsAddActivity appear after returning. A row's change button opens
 * ContactsAddActivity with that contact for editing, while AddContactData opens it with the store
 * id to create one. In picker mode, tapping a row returns the contact to the caller, and back is
 * refused while selectedContactId is empty.
 */
package com.elvatro.saler.saleman.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.ContactData;
import com.elvatro.saler.mvp.presenter.StoreContactPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

/**
 * KP联系人列表
 */
@CreatePresenter(presenter = StoreContactPresenter.class)
public class ContactListActivity extends BaseMvpListActivity<CommonAdapter<ContactData>, ContactData> {

    private String smiId;
    private String fromtype;
    @PresenterVariable
    private StoreContactPresenter storeContactPresenter;
    /**
     * Overwritten from the "selectedContactId" extra in init; a missing extra leaves null, which
     * TextUtils.isEmpty treats as empty.
     */
    String selectedContactId = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void init() {
        initMenu("KP联系人", "");
        this.smiId = getIntent().getStringExtra("SmiId");
        this.fromtype = getIntent().getStringExtra("fromtype");
        selectedContactId = getIntent().getStringExtra("selectedContactId");
        this.item_layout = R.layout.storecontact_item;
        initListView(new LinearLayoutManager(this));
        // Load-more and pull-to-refresh are switched off because RunAction ignores the page and
        // fetches the full list at once.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
    }

    @Override
    protected void RunAction(int page) {
        // The page argument is not used; the request depends only on the inherited user and the
        // store id.
        storeContactPresenter.StoreContactList(user, smiId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideFloatView();
        // Fetches on every resume, including the first one after init, which is why init itself
        // never calls RunAction.
        RunAction(page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Returns early when there is no data, so binding an empty list reads no element.
        if (list == null || list.size() <= 0) {
            return;
        }
        ContactData contactData = list.get(position);
        // Account type "1" is labelled as the main-account KP; every other value falls to "other
        // KP".
        if (contactData.getAccount_type().equals("1")) {
            holder.setText(R.id.text1, "主账号KP");
        } else {
            holder.setText(R.id.text1, "其他KP");
        }
        holder.setText(R.id.contact_name, contactData.getContact_name());
        holder.setText(R.id.mobile, contactData.getMobile());

        if (contactData.getRoles().equals("1")) {//职位 1-老板，2-负责人，3-采购，4-亲属
            holder.setText(R.id.roles, "职位：老板");
        } else if (contactData.getRoles().equals("2")) {
            holder.setText(R.id.roles, "职位：负责人");
        } else if (contactData.getRoles().equals("3")) {
            holder.setText(R.id.roles, "职位：采购");
        } else if (contactData.getRoles().equals("4")) {
            holder.setText(R.id.roles, "职位：亲属");
        } else {
            holder.setText(R.id.roles, "");
        }

        // Validity label and colour follow the existing code rule: green for "1" and red for
        // anything else.
        if (contactData.getEnabled().equals("1")) {//是否有效 1：有效 其他：无效
            aq.id(holder.getView(R.id.enabled)).text("有效KP").textColorId(R.color.ruigugreen);
        } else {
            aq.id(holder.getView(R.id.enabled)).text("无效KP").textColorId(R.color.elvatroRed);
        }
        // Sex code "1" is male and "2" is female, with a blank label otherwise. These are the same
        // codes that ContactsAddActivity.setSex writes.
        if (contactData.getSex().equals("1")) {
            aq.id(holder.getView(R.id.sex)).text("(男)");
        } else if (contactData.getSex().equals("2")) {
            aq.id(holder.getView(R.id.sex)).text("(女)");
        } else {
            aq.id(holder.getView(R.id.sex)).text("");
        }
        // Sends the row's ContactData without a smiId, which makes ContactsAddActivity open in
        // edit mode.
        aq.id(holder.getView(R.id.change)).clicked(v -> {
            Intent intent1 = new Intent(this, ContactsAddActivity.class);
            intent1.putExtra("contact", contactData);
            startActivity(intent1);
        });
    }


    @Override
    protected void backaction(String url) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked only in picker mode with no preselected contact. For example,
        // fromtype "StoreContact" with selectedContactId "" shows a toast and stays on screen.
        if ("StoreContact".equals(fromtype) && TextUtils.isEmpty(selectedContactId)) {
            Toast.makeText(this, "请选择一名KP联系人", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        // Outside picker mode a tap does nothing. In picker mode, result code 1 and the
        // "ContactData" extra carry the tapped contact back before finishing.
        if ("StoreContact".equals(fromtype)) {
            setResult(1, new Intent().putExtra("ContactData", list.get(position)));
            finish();
        }
    }

    public void AddContactData(View view) {
        // Passing the store id under "smiId" makes ContactsAddActivity build a new contact instead
        // of editing one.
        Intent intent = new Intent(this, ContactsAddActivity.class);
        intent.putExtra("smiId", smiId);
        startActivity(intent);
    }
}
