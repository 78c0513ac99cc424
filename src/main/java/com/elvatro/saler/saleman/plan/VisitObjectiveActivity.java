/*
 * Lets the user pick one visit objective, either from the reason list the presenter loads or as
 * free text in the footer row. It then submits that objective with the comma-joined store ids
 * through the presenter. The presenter's objective field is shared state: a row tap sets it, and
 * the footer text replaces it on submit when the footer is checked. On success the result either
 * goes back to the caller or opens the plan detail, and the screen closes either way.
 */
package com.elvatro.saler.saleman.plan;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.ReasonSelectBean;
import com.elvatro.saler.mvp.contract.VisitObjectiveView;
import com.elvatro.saler.mvp.presenter.VisitObjectivePresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

//拜访目的界面
@CreatePresenter(presenter = {VisitObjectivePresenter.class})
public class VisitObjectiveActivity extends BaseMvpListActivity<CommonAdapter<ReasonSelectBean>, ReasonSelectBean> implements VisitObjectiveView {
    String smiIds;
    View footView;
    EditText edtFoot;
    CheckBox checkBoxFoot;
    // False unless the caller passes back_type true; it picks how AddSalerPlanCustomerSuccess
    // hands off.
    boolean back_type = false;
    @PresenterVariable
    private VisitObjectivePresenter visitObjectivePresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_visit_objective;
    }

    @Override
    public void init() {
        initMenu("拜访目的", "");
        footView = View.inflate(this, R.layout.listitem_reasonselect_foot, null);
        item_layout = R.layout.listitem_reasonselect;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addFooterView(footView);
        smiIds = getIntent().getStringExtra("smiIds");
        back_type = getIntent().getBooleanExtra("back_type", false);
        // Location and customer type from the caller are copied into presenter fields that
        // PlanSubmit sends.
        visitObjectivePresenter.lat = getIntent().getStringExtra("lat");
        visitObjectivePresenter.lng = getIntent().getStringExtra("lng");
        visitObjectivePresenter.address = getIntent().getStringExtra("address");
        visitObjectivePresenter.customer_type = getIntent().getStringExtra("customer_type");

        onRefresh();
        //从footview中获取checkbox和edittext的控件实例对象
        checkBoxFoot = footView.findViewById(R.id.cb_item_reasonselect);
        edtFoot = footView.findViewById(R.id.edt_item_reasonselect);
        //checkbox不单独响应点击，由footview的点击事件统一改变选中状态
        checkBoxFoot.setClickable(false);
        //为footview添加点击事件
        aq.id(mRecyclerView.getFooterContainer()).clicked(v -> {
            // A footer tap clears every row, so footer and row choices exclude each other. The
            // presenter's objective is not cleared here, but the footer path replaces it on
            // submit.
            for (ReasonSelectBean bean : list) {
                bean.setChecked(false);
            }
            TbaseAdapter.notifyDataSetChanged();
            checkBoxFoot.setChecked(true);
        });
        //拜访确定的按钮点击事件
        aq.id(R.id.btn_visitObjective_ok).clicked(v -> {
            // A checked footer wins: its trimmed text, prefixed with "其它:", becomes the objective,
            // and blank text is rejected.
            if (checkBoxFoot.isChecked()) {
                String trim = edtFoot.getText().toString().trim();
                if (trim.isEmpty()) {
                    showError("请输入拜访目的");
                } else {
                    visitObjectivePresenter.objective = "其它:" + trim;
                    visitObjectivePresenter.PlanSubmit(user,smiIds);
                }
            } else {
                // Without the footer, an empty objective means no row has been tapped.
                if (visitObjectivePresenter.objective.isEmpty()) {
                    showError("请选择拜访目的");
                } else {
                    visitObjectivePresenter.PlanSubmit(user,smiIds);


                }
            }
        });
    }

    @Override
    public void AddSalerPlanCustomerSuccess(String planId) {
        if (back_type) {
            // Returns the same smiIds it received, so SelectedListActivity can flag those rows,
            // along with the new plan id.
            setResult(RESULT_OK, new Intent().putExtra("smiIds", smiIds).putExtra("planId", planId));
        } else {
            Intent intent = new Intent(this, SalerPlanDetailActivity.class);
            intent.putExtra("planId", planId);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void RunAction(int page) {
        visitObjectivePresenter.getobjectiveList(user);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        CheckBox checkBox = holder.getView(R.id.cb_item_small);
        checkBox.setChecked(list.get(position).isChecked());
        checkBox.setText(list.get(position).getReasonName());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Single choice: every row and the footer are cleared first. The clicked bean is then
        // always false, so the toggle always checks it, and tapping a selected row again keeps it
        // selected.
        for (ReasonSelectBean bean : list) {
            bean.setChecked(false);
        }
        checkBoxFoot.setChecked(false);
        list.get(position).setChecked(!list.get(position).isChecked());
        visitObjectivePresenter.objective = list.get(position).getReasonName();
        TbaseAdapter.notifyDataSetChanged();
    }

}
