/*
 * Shows a paged list of check-in records for one salesperson, loaded through QianDaoListPresenter
 * by SaleUserId. initAdapter colour-codes each row's spend time, distance, KP and effect flags. It
 * shows an action label for the record's owner (when is_update is not "0") or for a manager. A
 * per-row map button opens QianDaoLocationActivity. ItemClicked applies the owner-or-manager rule
 * to open QianDaoDetailActivity with the record in a bundle.
 */
package com.elvatro.saler.manager.qiandao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.loc.QianDaoLocationActivity;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.mvp.presenter.QianDaoListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

@CreatePresenter(presenter = QianDaoListPresenter.class)
public class QianDaoListActivity extends BaseMvpListActivity<CommonAdapter<QianDaoDetail>, QianDaoDetail> {
    @PresenterVariable
    private QianDaoListPresenter qianDaoListPresenter;
    private String SaleName;
    private String SaleUserId;
    @Override
    public void init() {

        // This is the default title; a non-empty SaleName replaces it just below.
        initMenu("签到轨迹","");

        SaleName = getIntent().getStringExtra("SaleName");

        if(!TextUtils.isEmpty(SaleName)){
            initMenu(SaleName + "签到轨迹","");
        }

        SaleUserId = getIntent().getStringExtra("SaleUserId");
        item_layout = R.layout.qiandaodetail_item;
        initListView(new LinearLayoutManager(mContext));
        RunAction(page);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qian_dao_list;
    }

    @Override
    protected void RunAction(int p) {
        // SaleUserId may be null and is passed unchanged along with the page number.
        qianDaoListPresenter.QianDaoList(user, SaleUserId, p);
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

        // The owner always opens the detail, even when is_update is "0" and the row hides its "修改"
        // label. A non-owner opens it only when is_manager is "1"; otherwise the tap does nothing.
        if(list.get(position).getSale_user_id().equals(user.getId())){
            Intent intent = new Intent(this,QianDaoDetailActivity.class);
            Bundle bundle = new Bundle();
            // The record travels as a Serializable under "qiandao" inside the "QianDao" extra, the
            // keys PeifangDetailActivity also reads.
            bundle.putSerializable("qiandao",list.get(position));
            intent.putExtra("QianDao",bundle);
            startActivity(intent);
        }else{
            if(user.getIs_manager().equals("1")){
                Intent intent = new Intent(this,QianDaoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("qiandao",list.get(position));
                intent.putExtra("QianDao",bundle);
                startActivity(intent);
            }
        }

    }

    @Override
    protected void initAdapter(BaseViewHolder vh, int position) {

        if (list != null) {
            if (list.size() > 0) {
                QianDaoDetail item = list.get(position);
                // The owner sees "修改" unless is_update is "0". A non-owner manager sees "陪访".
                // Everyone else has the label hidden, so a recycled row never keeps a stale label.
                if (item.getSale_user_id().equals(user.getId())) {
                    if(!item.getIs_update().equals("0")){
                        aq.id(vh.getView(R.id.tv_operation_item_sign_in)).text("  修改 >").visible();
                    }else{
                        aq.id(vh.getView(R.id.tv_operation_item_sign_in)).gone();
                    }
                } else {
                    if(user.getIs_manager().equals("1")){
                        aq.id(vh.getView(R.id.tv_operation_item_sign_in)).text("  陪访 >").visible();
                    }else{
                        aq.id(vh.getView(R.id.tv_operation_item_sign_in)).gone();
                    }
                }
                // time_str must parse as a number. Under 5.0 it is shown in red, for example
                // "3.5分钟"; 5.0 and above, such as "12", is shown in blue.
                double spend_time = Double.parseDouble(item.getTime_str());
                if (spend_time < 5.0) {
                    aq.id(vh.getView(R.id.tv_spend_time_item_sign_in)).text(item.getTime_str() + "分钟").textColor(Color.parseColor("#ff0000"));
                } else {
                    aq.id(vh.getView(R.id.tv_spend_time_item_sign_in)).text(item.getTime_str() + "分钟").textColor(Color.parseColor("#2D9FFF"));
                }


                // distance must be an integer string. Values above 1000 are divided by 1000.0 and
                // formatted by MyTool.gettwodouble with "KM" in red; 2350 passes 2.35. Exactly
                // 1000 stays "1000M" in blue.
                int distance = Integer.parseInt(item.getDistance());
                if (distance > 1000) {
                    aq.id(vh.getView(R.id.tv_distance_item_sign_in)).text(MyTool.gettwodouble(distance / 1000.0) + "KM").textColor(Color.parseColor("#ff0000"));
                } else {
                    aq.id(vh.getView(R.id.tv_distance_item_sign_in)).text(item.getDistance() + "M").textColor(Color.parseColor("#2D9FFF"));
                }

                // Only is_kp "1" gets the green valid style; any other value gets the red invalid
                // style.
                if (item.getIs_kp().equals("1")) {
                    aq.id(vh.getView(R.id.tv_kp_status_item_sign_in)).text("有效KP").textColor(Color.parseColor("#11A015")).background(R.drawable.shape_kp_valid);
                } else {
                    aq.id(vh.getView(R.id.tv_kp_status_item_sign_in)).text("无效KP").textColor(Color.parseColor("#E02020")).background(R.drawable.shape_kp_invalid);
                }

                CardView cv_item_sign_in_detail = vh.getView(R.id.cv_item_sign_in_detail);
                // Calling equals on the "1" literal means a null is_effect also falls to the
                // "#FFF7F7" background rather than throwing.
                cv_item_sign_in_detail.setCardBackgroundColor(Color.parseColor(("1".equals(item.getIs_effect()) ? "#F9FFF9" : "#FFF7F7")));
                aq.id(vh.getView(R.id.tv_name_item_sign_in)).text(item.getName());
                aq.id(vh.getView(R.id.tv_address_item_sign_in)).text(item.getAddress());
                aq.id(vh.getView(R.id.tv_sign_time_item_sign_in)).text("签到时间:" + item.getCreate_time());
                aq.id(vh.getView(R.id.tv_consignee_item_sign_in)).text("拜访客户:"+ item.getConsignee());
                aq.id(vh.getView(R.id.tv_mobile_item_sign_in)).text("联系电话:"+ item.getMobile());
                aq.id(vh.getView(R.id.tv_objective_item_sign_in)).text("拜访目的:"+ item.getObjective_str());
                aq.id(vh.getView(R.id.tv_progress_item_sign_in)).text("拜访进度:"+ item.getProgress_str());
                aq.id(vh.getView(R.id.tv_result_item_sign_in)).text("拜访结果:"+ item.getResult());
                aq.id(vh.getView(R.id.tv_next_plan_item_sign_in)).text("下一步计划:"+ item.getNext_plan());

                // The listener is set on every bind and captures this row's item, so a recycled
                // view opens the map for the record currently bound to it.
                vh.getView(R.id.btn_check_map).setOnClickListener(view -> {
                    Intent intent = new Intent(this, QianDaoLocationActivity.class);
                    intent.putExtra("QianDaoId", item.getId());
                    intent.putExtra("SmiId", item.getSmi_id());
                    startActivity(intent);
                });

            }
        }

    }
}
