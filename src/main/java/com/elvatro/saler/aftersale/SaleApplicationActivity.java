/*
 * Runs a form for filing a special-approval request against one after-sales order. `init` reads
 * the order code, after-sales number, unit name and maximum quantity from the intent. It asks the
 * presenter for the order details, which `SuccessShowData` later stores and displays. The user
 * picks a request type from a bottom dialog and a reason from a list shown by `ShowReason`, then
 * fills in quantity, amount and text fields. The commit button validates all inputs and hands
 * them, with fields from the stored model, to the presenter's `SuccessCommit`. The quantity and
 * amount caps use `counts` and the model's promotion price, so they depend on the details having
 * loaded.
 */
package com.elvatro.saler.aftersale;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.ItemList5Adapter;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.ReasonData;
import com.elvatro.saler.model.SaleApplicationModel;
import com.elvatro.saler.mvp.presenter.SaleApplicationPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.DialogBuilder;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

@CreatePresenter(presenter = SaleApplicationPresenter.class)
public class SaleApplicationActivity extends BaseMvpListActivity {

    @PresenterVariable
    SaleApplicationPresenter mPresenter;
    public View layout;
    public Dialog mBottomSheetDialog;
    private AppCompatEditText mNum;
    /**
     * Starts as an empty model so the commit listener always has an object to read; `getShowData`
     * replaces it once the presenter's response arrives.
     */
    private SaleApplicationModel saleApplicationModel = new SaleApplicationModel();
    /**
     * `type` stays null until the type dialog sets it to "1", "2" or "3". `counts` is the maximum
     * quantity string passed by the caller and is parsed as a double wherever it is used.
     */
    private String asno, mName, type, reason_type, manme, counts, unit_name;
    /**
     * Null until the user taps an entry in the reason list; commit refuses to proceed while it is
     * still null.
     */
    public ReasonData reasonData;
    private Dialog groupSelectorDias;

    @Override
    public void init() {
        initMenu("售后服务单详情", "");
        String code = getIntent().getStringExtra("code");
        asno = getIntent().getStringExtra("asno");
        String smiId = getIntent().getStringExtra("smiId");
        unit_name = getIntent().getStringExtra("unit_name");
        counts = getIntent().getStringExtra("count");
        mNum = findViewById(R.id.m_text_12);
        AppCompatEditText mPrice = findViewById(R.id.m_text_13);
        AppCompatEditText mText = findViewById(R.id.m_special_text);
        AppCompatEditText mTcond = findViewById(R.id.m_text_14);
        // The checks run in a fixed order, and the first one that fails shows its toast and
        // returns, so the user sees one message at a time. The two caps run last. With counts "5",
        // entering 6 clears the quantity field and reports 5.0 per unit. With promotion price 20
        // and counts 5 the amount cap is 100, so entering 120 clears the amount field.
        aq.id(R.id.commit_butn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mNums = mNum.getText().toString();
                String mPrices = mPrice.getText().toString();
                String mTexts = mText.getText().toString();
                String mTconds = mTcond.getText().toString();
                // The type label is filled only by the type dialog's option listeners, so an empty
                // label means no type has been chosen yet.
                String TXtypes = aq.id(R.id.m_type_name).getText().toString();
                if (TextUtils.isEmpty(mNums)) {
                    Toast.makeText(mContext, "请输入申请数量", Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(mPrices)) {
                    Toast.makeText(mContext, "请输入申请金额", Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(TXtypes)) {
                    Toast.makeText(mContext, "请选择特批类型", Toast.LENGTH_LONG).show();
                    return;
                } else if (reasonData == null) {
                    Toast.makeText(mContext, "请选择原因类型", Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(mTexts)) {
                    Toast.makeText(mContext, "请输入申请原因", Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(mTconds)) {
                    Toast.makeText(mContext, "请输入需要的支持", Toast.LENGTH_LONG).show();
                    return;
                } else if (Double.valueOf(mNums) > Double.valueOf(counts)) {
                    mNum.setText("");
                    Toast.makeText(mContext, "最多可申请" + Double.valueOf(counts) + "/" + unit_name, Toast.LENGTH_LONG).show();
                    return;
                } else if (Double.valueOf(saleApplicationModel.getPromotion_price()) * Double.valueOf(counts) < Double.valueOf(mPrices)) {
                    mPrice.setText("");
                    Toast.makeText(mContext, "最多可申请" + (Double.valueOf(saleApplicationModel.getPromotion_price()) * Double.valueOf(counts)), Toast.LENGTH_LONG).show();
                    return;
                }
                // Combines the entered text, the dialog-chosen type code and the selected reason's
                // id with the identifiers and times copied from the loaded model.
                mPresenter.SuccessCommit(user, mTexts, saleApplicationModel.getArea_name(), saleApplicationModel.getSmi_id(), saleApplicationModel.getSku_code(), mNums, type, mTconds,
                        saleApplicationModel.getAs_time(), saleApplicationModel.getApproval_no(), saleApplicationModel.getShop_name(), saleApplicationModel.getCity_name(), saleApplicationModel.getPay_time(),
                        saleApplicationModel.getBrand_name(), mPrices, code, asno, saleApplicationModel.getIs_currency(), reasonData.getId());
            }
        });
        // Starts the detail request. The response is shown through `SuccessShowData`, which also
        // sets the price used by the amount cap.
        mPresenter.SuccessShow(user, code, asno);
        // Builds the type dialog now, because the label's click listener only calls show on it.
        getDataDiloger();
        aq.id(R.id.m_type_name).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupSelectorDias.show();
            }
        });
        aq.id(R.id.m_reason_type_name).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the reason list on every tap, so the list can change between taps;
                // `ShowReason` is the method here that displays such a list.
                mPresenter.getReasonType(user);
            }
        });
    }

    /**
     * Creates the dialog and its inflated layout only on the first call and reuses them
     * afterwards. Each call binds a fresh adapter over the given list, so the rows always reflect
     * the latest list. Show is called only when the dialog is not already visible, which avoids a
     * second show on the same dialog.
     */
    public void ShowReason(List<ReasonData> date) {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_buttom_brand, null);
        }
        ListView listView = layout.findViewById(R.id.xListView);
        // The listener captures this call's list, so a tapped position always indexes the list
        // that was just bound.
        aq.id(listView).adapter(new ItemList5Adapter(this, date)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reasonData = date.get(position);
                aq.id(R.id.m_reason_type_name).text(reasonData.getValue());
                mBottomSheetDialog.dismiss();
            }
        });
        aq.id(layout.findViewById(R.id.alerttitle)).text("选择明细");
        aq.id(layout.findViewById(R.id.search_layout)).gone();
        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        if (!mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }

    }

    public void SuccessShowData(SaleApplicationModel saleApplicationModel) {
        getShowData(saleApplicationModel);
    }

    /**
     * Stores the model so later commits and the amount cap use the loaded values. An `is_currency`
     * value of "1" selects the first label, and any other value selects the second.
     */
    public void getShowData(SaleApplicationModel saleApplicationModel) {
        this.saleApplicationModel = saleApplicationModel;
        if (saleApplicationModel.getIs_currency().equals("1")) {
            aq.id(R.id.m_text).text("大通");
        } else {
            aq.id(R.id.m_text).text("非大通");
        }
        aq.id(R.id.m_text01).text(saleApplicationModel.getArea_name());
        aq.id(R.id.m_text_02).text(saleApplicationModel.getCity_name());
        aq.id(R.id.m_text_03).text(asno);
        aq.id(R.id.m_text_04).text(saleApplicationModel.getPay_time());
        aq.id(R.id.m_text_05).text(saleApplicationModel.getAs_time());
        aq.id(R.id.m_text_06).text(saleApplicationModel.getConsignee());
        aq.id(R.id.m_text_07).text(saleApplicationModel.getLevel());
        aq.id(R.id.m_text_08).text(saleApplicationModel.getMobile());
        aq.id(R.id.m_text_09).text(saleApplicationModel.getBrand_name());
        aq.id(R.id.m_text_10).text(saleApplicationModel.getShop_name());
        aq.id(R.id.m_text_11).text(saleApplicationModel.getSku_code());
        // Uses the quantity from the intent, not from the model, and formats it through `Double`.
        // For example, "3" with unit "pcs" displays as "3.0/pcs".
        aq.id(R.id.m_text_012).text(Double.valueOf(counts) + "/" + unit_name);
        aq.id(R.id.m_text_013).text("¥:" + MyTool.get2double(Double.valueOf(saleApplicationModel.getPromotion_price())));

    }


    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    protected void RunAction(int requestCode) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sale_application;
    }

    /**
     * Builds a new bottom dialog when none exists or the current one is hidden, then wires its
     * three options. Each option sets `type` to "1", "2" or "3", closes the dialog and writes the
     * matching label that the commit check reads.
     */
    public void getDataDiloger() {
        if (groupSelectorDias == null || !groupSelectorDias.isShowing()) {
            groupSelectorDias = new DialogBuilder(mContext).setLayout(R.layout.groupdialog_bottom).buildBottom();
        }
        TextView tgroup_name = groupSelectorDias.findViewById(R.id.m_text_name_01);
        TextView qgroup_name = groupSelectorDias.findViewById(R.id.m_text_name_02);
        TextView xgroup_name = groupSelectorDias.findViewById(R.id.m_text_name_03);
        tgroup_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";
                groupSelectorDias.dismiss();

                aq.id(R.id.m_type_name).text( "退货");
            }
        });
        qgroup_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "2";
                groupSelectorDias.dismiss();
                aq.id(R.id.m_type_name).text( "换货");
            }
        });
        xgroup_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "3";
                groupSelectorDias.dismiss();
                aq.id(R.id.m_type_name).text( "补金币");
            }
        });
    }

    @Override
    protected void initAdapter(BaseViewHolder viewHolder, int position) {

    }

    /**
     * Public hook for closing the screen from outside the activity.
     */
    public void getfinish() {
        finish();
    }
}
