/*
 * Shows one special after-sale application in detail and lets the viewer withdraw it or approve or
 * reject it. init reads the intent extras and picks one of two modes. A "type" of "salesperson"
 * loads the detail with "0" and starts with the withdraw section shown. Any other type loads with
 * the group id and starts with the review section shown. The status extra then narrows which
 * section stays visible. The presenter hands the loaded record to SuccessShowData, which fills the
 * header fields through getData and rebuilds the approval log through getDatalist. Withdraw goes
 * straight to the presenter, while reject and agree first open DilogShow to collect a remark.
 */
package com.elvatro.saler.aftersale;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleOrderInsterModel;
import com.elvatro.saler.mvp.presenter.SaleOrderInsterPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = {SaleOrderInsterPresenter.class})
public class SpecialAfterSaleOrderInsterActivity extends BaseMvpListActivity {
    @PresenterVariable
    SaleOrderInsterPresenter mPresenter;
    // mstatus is "0" when opened from the list screen; mid identifies the application in every
    // presenter call.
    private String mstatus, mid, mtype;
    private LinearLayout linearLayout2;
    // Only the reviewer branch of init reads these two.
    private String mTrueName,mDroup_id;

    @Override
    protected int getContentView() {
        return R.layout.activity_special_after_sale_order_inster;
    }

    @Override
    protected void RunAction(int position) {

    }

    @Override
    public void init() {
        initMenu("特殊售后申请详情", "");
        String status = getIntent().getStringExtra("status");//状态
         mid = getIntent().getStringExtra("id");
        mtype = getIntent().getStringExtra("type");
        mstatus = getIntent().getStringExtra("mstatus");//判断待审核按钮显示状态
        mTrueName = getIntent().getStringExtra("mtrue_name");
        mDroup_id = getIntent().getStringExtra("group_id");
        // Every type except "salesperson" takes the reviewer branch, including whatever the list
        // screen forwards.
        if (mtype.equals("salesperson")) {
            // Passes "0" as the third argument, where the reviewer branch passes the group id.
            mPresenter.SuccessShow(user, mid, "0");
            aq.id(R.id.m_butn).visible();//显示撤回
            aq.id(R.id.m_butn2).gone();//隐藏审核数据
            aq.id(R.id.m_sala_name).text(user.getMname_true() + "的特殊售后申请");
            // Runs after the defaults above and overrides them per status. For example, "-1" hides
            // both the withdraw and review sections.
            switch (status) {
                //待审核：0 已通过：1 已执行：2 已撤回：-1 已驳回：-2
                case "1":
                    aq.id(R.id.m_butn2).gone();//隐藏审核数据
                    // An approved application keeps the withdraw section visible on the
                    // salesperson side, the same as the default.
                    aq.id(R.id.m_butn).visible();
                    aq.id(R.id.m_status).text("已通过").textColor(getResources().getColor(R.color.sptextbg_finish));
                    break;
                case "0":
                    aq.id(R.id.m_status).text("待审核").textColor(getResources().getColor(R.color.sptextbg));
                    // The list screen always sends "0", so from there a pending application shows
                    // the withdraw section.
                    if (mstatus.equals("0")) {
                        aq.id(R.id.m_butn2).gone();//隐藏审核数据
                        aq.id(R.id.m_butn).visible();   //显示撤回

                    } else {
                        aq.id(R.id.m_butn2).gone();//隐藏审核数据
                        aq.id(R.id.m_butn).gone();   //隐藏撤回
                    }
                    break;

                case "-1":
                    aq.id(R.id.m_butn2).gone();//隐藏审核数据
                    aq.id(R.id.m_butn).gone();   //隐藏撤回
                    aq.id(R.id.m_status).text("已撤回").textColor(getResources().getColor(R.color.sptextbg_unfinish));

                    break;
                case "-2":
                    aq.id(R.id.m_status).text("已驳回").textColor(getResources().getColor(R.color.sptextbg_reset));
                    aq.id(R.id.m_butn2).gone();//隐藏审核数据
                    aq.id(R.id.m_butn).gone();   //隐藏撤回
                    break;
                case "2":
                    aq.id(R.id.m_status).text("已执行").textColor(getResources().getColor(R.color.title_color));
                    aq.id(R.id.m_butn2).gone();//隐藏审核数据
                    aq.id(R.id.m_butn).gone();   //隐藏撤回
                    break;
            }
        } else {

            mPresenter.SuccessShow(user, mid,mDroup_id);
            aq.id(R.id.m_butn2).visible();//显示审核数据
            aq.id(R.id.m_butn).gone();   //隐藏撤回
            aq.id(R.id.m_sala_name).text(mTrueName+ "的特殊售后申请");
            // Same status codes as the salesperson branch; here only a pending application can
            // keep the review section.
            switch (status) {
                //待审核：0 已通过：1 已执行：2 已撤回：-1 已驳回：-2
                case "1":
                    aq.id(R.id.m_butn2).gone();//隐藏审核数据
                    aq.id(R.id.m_butn).gone();
                    aq.id(R.id.m_status).text("已通过").textColor(getResources().getColor(R.color.sptextbg_finish));
                    break;
                case "0":
                    aq.id(R.id.m_status).text("待审核").textColor(getResources().getColor(R.color.sptextbg));
                    // In the reviewer view a pending order with mstatus "0" shows the review
                    // buttons and hides the withdraw button.
                    if (mstatus.equals("0")) {
                        aq.id(R.id.m_butn2).visible();//显示审核数据
                        aq.id(R.id.m_butn).gone();   //隐藏撤回

                    } else {
                        aq.id(R.id.m_butn2).gone();//隐藏审核数据
                        aq.id(R.id.m_butn).gone();   //隐藏撤回
                    }
                    break;

                case "-1":
                    aq.id(R.id.m_butn2).gone();//隐藏审核数据
                    aq.id(R.id.m_butn).gone();   //隐藏撤回
                    aq.id(R.id.m_status).text("已撤回").textColor(getResources().getColor(R.color.sptextbg_unfinish));

                    break;
                case "-2":
                    aq.id(R.id.m_status).text("已驳回").textColor(getResources().getColor(R.color.sptextbg_reset));
                    aq.id(R.id.m_butn2).gone();//隐藏审核数据
                    aq.id(R.id.m_butn).gone();   //隐藏撤回
                    break;
                case "2":
                    aq.id(R.id.m_status).text("已执行").textColor(getResources().getColor(R.color.title_color));
                    aq.id(R.id.m_butn2).gone();//隐藏审核数据
                    aq.id(R.id.m_butn).gone();   //隐藏撤回
                    break;
            }
        }


        // Withdrawal is sent immediately, with no confirmation and no remark.
        aq.id(R.id.m_withdraw_butn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.SuccessWITHDRAW(user, mid);
            }
        });
        aq.id(R.id.m_reject_butn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "1" puts DilogShow in reject mode.
                DilogShow("1");
            }
        });
        aq.id(R.id.m_agree_butn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" puts DilogShow in agree mode; DilogShow treats any value other than "1" this
                // way.
                DilogShow("2");
            }
        });


    }


    @Override
    protected void initAdapter(BaseViewHolder viewHolder, int position) {

    }

    // Fills the fixed header first, then rebuilds the approval log from the same record.
    public void SuccessShowData(SaleOrderInsterModel saleOrderInsterModel) {
        getData(saleOrderInsterModel);
        saleOrderInsterModel.getList();
        getDatalist(saleOrderInsterModel);
    }

    public void getData(SaleOrderInsterModel saleOrderInsterModel) {
        aq.id(R.id.m_text_1).text(saleOrderInsterModel.getApproval_no());
        aq.id(R.id.m_text_2).text(saleOrderInsterModel.getCreated_at());
        aq.id(R.id.m_number).text(saleOrderInsterModel.getMoney());
        // Compares the amount with the shop price, so both strings must parse as numbers. Amount
        // 120 and price 100 give 20, so both views turn grey. An equal or smaller amount turns
        // them red.
        if (Double.valueOf(saleOrderInsterModel.getMoney()) - Double.valueOf(saleOrderInsterModel.getShop_price()) > 0) {
            aq.id(R.id.m_number).textColor(Color.parseColor("#888888"));
            aq.id(R.id.m_linnum).textColor(Color.parseColor("#888888"));
        } else {
            aq.id(R.id.m_number).textColor(Color.parseColor("#FF0000"));
            aq.id(R.id.m_linnum).textColor(Color.parseColor("#FF0000"));
        }
        // Only "1" counts as the first label; any other value, including an empty one, shows the
        // second.
        if (saleOrderInsterModel.getIs_currency().equals("1")) {
            aq.id(R.id.m_text_4).text("大通");
        } else {
            aq.id(R.id.m_text_4).text("非大通");
        }
        aq.id(R.id.m_text_5).text(saleOrderInsterModel.getArea_name());
        aq.id(R.id.m_text_6).text(saleOrderInsterModel.getCity_name());
        aq.id(R.id.m_text_7).text(saleOrderInsterModel.getAs_no());
        aq.id(R.id.m_text_8).text(saleOrderInsterModel.getPay_time());
        aq.id(R.id.m_text_9).text(saleOrderInsterModel.getAs_time());
        aq.id(R.id.m_text_10).text(saleOrderInsterModel.getConsignee());
        aq.id(R.id.m_text_11).text(saleOrderInsterModel.getLevel());
        aq.id(R.id.m_text_12).text(saleOrderInsterModel.getMobile());
        aq.id(R.id.m_text_13).text(saleOrderInsterModel.getBrand_name());
        aq.id(R.id.m_text_14).text(saleOrderInsterModel.getShop_name());
        aq.id(R.id.m_text_15).text(saleOrderInsterModel.getSku_code());
        aq.id(R.id.m_text_16).text(saleOrderInsterModel.getShop_count());
        aq.id(R.id.m_text_17).text("¥:" + saleOrderInsterModel.getShop_price());
        aq.id(R.id.m_text_18).text(saleOrderInsterModel.getContent());
        // Prefixes the reason with the type: "1" is return, "2" is exchange, and any other value
        // falls to coin top-up. For example, type "2" with reason "X" shows "换货-X".
        if (saleOrderInsterModel.getType().equals("1")) {
            aq.id(R.id.m_text_19).text("退货-" + saleOrderInsterModel.getReason_type());
        } else if (saleOrderInsterModel.getType().equals("2")) {
            aq.id(R.id.m_text_19).text("换货-" + saleOrderInsterModel.getReason_type());
        } else {
            aq.id(R.id.m_text_19).text("补金币-" + saleOrderInsterModel.getReason_type());
        }
        aq.id(R.id.m_text_20).text(saleOrderInsterModel.getRemark());

        // TextUtils.isEmpty treats both null and "" as empty, so the reason row is hidden in
        // either case.
        if (!TextUtils.isEmpty(saleOrderInsterModel.getApprove_reason())) {
            aq.id(R.id.m_be_line).visible();
            aq.id(R.id.m_text_21).text(saleOrderInsterModel.getApprove_reason());
        } else {
            aq.id(R.id.m_be_line).gone();
        }
    }


    public void getDatalist(SaleOrderInsterModel saleOrderInsterModel) {
        linearLayout2 = findViewById(R.id.loglist);
        // Cleared first so a second delivery of data replaces the log rows instead of appending
        // duplicates.
        linearLayout2.removeAllViews();
        for (SaleOrderInsterModel.ListBean listBean : saleOrderInsterModel.getList()) {
            View mItemView = LayoutInflater.from(this).inflate(R.layout.sala_list_item, null);
            aq.id(mItemView.findViewById(R.id.m_tit_name)).text(listBean.getSale_user_name());
            aq.id(mItemView.findViewById(R.id.m_titl_name)).text(listBean.getSale_user_name());
            aq.id(mItemView.findViewById(R.id.m_data_time)).text(listBean.getUpdated_at());
            // The remark line starts hidden. It is shown again only for approved or rejected
            // entries that have a non-empty remark.
            aq.id(mItemView.findViewById(R.id.m_reset_message)).text("备注信息:").gone();
            // Log entries use their own codes: here "-1" means rejected and "-2" withdrawn, the
            // reverse of the order-level codes handled in init.
            switch (listBean.getStatus()) {
                //待审核：0 已通过：1 已驳回：-1 已撤回：-2
                case "1":
                    aq.id(mItemView.findViewById(R.id.title_status)).text("已通过").textColor(getResources().getColor(R.color.sptextbg_finish));

                    if (!TextUtils.isEmpty(listBean.getRemark())) {
                        aq.id(mItemView.findViewById(R.id.m_reset_message)).text("备注信息:" + listBean.getRemark()).textColor(getResources().getColor(R.color.sptextbg_finish)).visible();

                    }
                    break;
                case "0":
                    aq.id(mItemView.findViewById(R.id.title_status)).text("待审核").textColor(getResources().getColor(R.color.sptextbg));
                    break;

                case "-1":
                    aq.id(mItemView.findViewById(R.id.title_status)).text("已驳回").textColor(getResources().getColor(R.color.sptextbg_reset));

                    if (!TextUtils.isEmpty(listBean.getRemark())) {
                        aq.id(mItemView.findViewById(R.id.m_reset_message)).text("备注信息:" + listBean.getRemark()).textColor(getResources().getColor(R.color.sptextbg_reset)).visible();

                    }
                    break;
                case "-2":
                    aq.id(mItemView.findViewById(R.id.title_status)).text("已撤回").textColor(getResources().getColor(R.color.sptextbg_unfinish));
                    break;

            }
            linearLayout2.addView(mItemView);
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    //弹窗
    public void DilogShow(String str) {

        // A new dialog is built on each button press, so nothing typed earlier carries over.
        final Dialog alertDialog = new Dialog(mContext);
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.reject_dialog, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        EditText editText = view1.findViewById(R.id.editText);
        // "1" sets up the reject title, hint and button style; any other value sets up agree.
        if (str.equals("1")) {
            aq.id(view1.findViewById(R.id.m_title_name)).text("驳回备注");
            aq.id(view1.findViewById(R.id.button7)).background(R.drawable.shape_blue_line_o);
            editText.setHint("请输入驳回原因");
        } else {
            aq.id(view1.findViewById(R.id.m_title_name)).text("同意备注");
            editText.setHint("请输入内容");
            aq.id(view1.findViewById(R.id.button7)).background(R.drawable.shape_blue_line_b);
        }
        // The listener reads the text at click time and sends it even when empty, then dismisses
        // the dialog.
        new AQuery(view1).id(view1.findViewById(R.id.button7)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getstr = aq.id(view1.findViewById(R.id.editText)).getText().toString();
                if (str.equals("1")) {
                    // Same application id as the withdraw action; only the remark text differs
                    // between reject and agree.
                    mPresenter.SuccessReject(user, mid, getstr);

                } else {
                    mPresenter.SuccessAgree(user, mid, getstr);

                }
                alertDialog.dismiss();
            }
        });
        alertDialog.setContentView(view1);
        // A ColorDrawable with no colour is transparent, which replaces the dialog's default
        // window background so only the layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();

    }

    //关闭页面
    public void getfinish() {
        // Closes the detail screen; the list screen then reloads through its onResume.
        finish();
    }
}
