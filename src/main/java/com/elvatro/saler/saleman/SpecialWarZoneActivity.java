/*
 * Shows the groups under a parent group with their quota figures and request counts, and lets the
 * user drill down. init reads the parent id from the "GroupIds" extra and loads once through
 * SpecialWarZonePresenter. The presenter either fills the list or calls NullShow to reveal the
 * empty-state view. Tapping a group row opens another instance of this activity for that subgroup
 * when it has subordinates. The request area opens SpecialApplicationActivity for that group.
 */
package com.elvatro.saler.saleman;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SpecialWarModel;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

@CreatePresenter(presenter = {SpecialWarZonePresenter.class})
public class SpecialWarZoneActivity extends BaseMvpListActivity<CommonAdapter<SpecialWarModel>, SpecialWarModel> {
    private String group_id;
    private String mGroupId;
    private String type;
    List<SpecialWarModel> mlists;

    @PresenterVariable
    SpecialWarZonePresenter mPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_special_war_zone;
    }

    @Override
    public void init() {
        initMenu("特殊售后申请", "");
        // Parent group whose child groups are listed, sent with the request.
        mGroupId = this.getIntent().getStringExtra("GroupIds");
        type = this.getIntent().getStringExtra("type");
        item_layout = R.layout.special_war_item;

        initListView(new LinearLayoutManager(mContext));
        // Loads once here; there is no reload in onResume.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        mPresenter.SuccessShow(user, mGroupId);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Once any row binds, the empty-state view is hidden.
        if (list != null && list.size() > 0) {
            aq.id(R.id.m_list_no).gone();
            final SpecialWarModel item = list.get(position);

            // An empty sale name is shown as "no administrator" (暂无管理员); a null name is shown as
            // is.
            aq.id(holder.getView(R.id.m_war_name)).text("".equals(item.getSale_name()) ? "暂无管理员":item.getSale_name());
            aq.id(holder.getView(R.id.m_war_name_text)).text(item.getGroup_name());
            // Remaining quota is allowed minus used, for example allow "500" and use "120.5" give
            // 379.5 before MyTool.get2double. Both strings must parse as numbers, or
            // Double.valueOf throws.
            aq.id(holder.getView(R.id.m_war_noquota)).text(""+ MyTool.get2double(Double.valueOf(item.getAllow_money()) - Double.valueOf(item.getUse_money())));
            aq.id(holder.getView(R.id.m_war_yiquota)).text(""+ MyTool.get2double(item.getUse_money()));
            aq.id(holder.getView(R.id.m_war_approved)).text(item.getCount());
            aq.id(holder.getView(R.id.m_War_status_num)).text(item.getNeed_count());

            // getIs_sales() must not be null; "1" hides m_left_iamge and any other value shows it.
            if (item.getIs_sales().equals("1")) {
                aq.id(holder.getView(R.id.m_left_iamge)).invisible();
            } else {
                aq.id(holder.getView(R.id.m_left_iamge)).visible();
            }

            aq.id(holder.getView(R.id.m_war_lin)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "0" drills into the subgroup by starting this same activity with that
                    // group's id. Any other value hides the image and shows a "no subordinates"
                    // (暂无下级) toast.
                    if (item.getIs_sales().equals("0")) {
                        startActivity(new Intent(mContext, SpecialWarZoneActivity.class).putExtra("GroupIds", item.getGroup_id()));
                    } else {
                        //没有下级 管理员
                        aq.id(holder.getView(R.id.m_left_iamge)).invisible();
                        Toast.makeText(mContext, "暂无下级", Toast.LENGTH_LONG).show();
                    }
                }
            });

            aq.id(holder.getView(R.id.m_spe_lin)).clicked(v -> {
                // Opens the request list for this group in "administrators" mode.
                startActivity(new Intent(mContext, SpecialApplicationActivity.class).putExtra("type", "administrators").putExtra("group_id", item.getGroup_id()));
            });
        }
    }

    // Called by the presenter when the response holds no data.
    public void NullShow() {
        aq.id(R.id.m_list_no).visible();
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int i) {

    }
}
