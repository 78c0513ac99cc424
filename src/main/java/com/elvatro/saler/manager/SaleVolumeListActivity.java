/*
 * Lists sales-target rows at a group, BDM or salesperson level, lets the user drill down through
 * the levels, and lets them edit targets. The intent extras Type, GroupId, is_bdm and target
 * decide which presenter query RunAction runs. Each refresh, including the one in onResume, ends
 * in GetSaleVolumeListSuccess, which fills the header totals and passes the rows to listSuccess.
 * Tapping a row starts another instance of this activity with extras taken from that row, so each
 * level is a new screen on the back stack. The edit dialog calls SetSaleVolume, and
 * SetSaleVolumeSuccess shows a toast and reloads the list.
 */
package com.elvatro.saler.manager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.CustomerManage;
import com.elvatro.saler.model.SaleVolume;
import com.elvatro.saler.model.Volume;
import com.elvatro.saler.mvp.contract.SaleVolumeListView;
import com.elvatro.saler.mvp.presenter.SaleVolumeListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

@CreatePresenter(presenter = SaleVolumeListPresenter.class)
public class SaleVolumeListActivity extends BaseMvpListActivity<CommonAdapter<Volume>, Volume> implements SaleVolumeListView {
    /**
     * Compared against "GroupList", "BdmList" and "SalerList". It must be non-null, because
     * RunAction and initAdapter call Type.equals on it.
     */
    private String Type;
    private String GroupId;
    private String SmiIdList;
    private String ToUserId;
    private String Date;
    private String is_bdm;
    /**
     * The parent row's target. It is used in the header when the server returns an empty target or
     * "0".
     */
    private String target;
    @PresenterVariable
    private SaleVolumeListPresenter mSaleVolumeListPresenter;

    private List<CustomerManage> selectlist;

    @Override
    protected int getContentView() {
        return R.layout.sale_volume;
    }

    @Override
    public void init() {
        initMenu("分配销售目标", "");
        ToUserId = getIntent().getStringExtra("ToUserId");
        Type = getIntent().getStringExtra("Type");
        GroupId = getIntent().getStringExtra("GroupId");
        is_bdm = getIntent().getStringExtra("is_bdm");
        target = getIntent().getStringExtra("target");
        if (TextUtils.isEmpty(ToUserId)) {
            // Falls back to the logged-in user when no ToUserId extra was passed.
            ToUserId = user.getId();
        }
        // Only users whose group id is "1" get the nationwide target button.
        if (user.getGroup_id().equals("1")) {
            aq.id(R.id.button1).visible().text("全国目标").textColor(Color.parseColor("#FFFFFF")).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog alertDialog = new Dialog(SaleVolumeListActivity.this);
                    final View view1 = getLayoutInflater().inflate(R.layout.dialog_volume, null);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    aq.id(view1.findViewById(R.id.name)).text("全国");
                    aq.id(view1.findViewById(R.id.quit)).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    aq.id(view1.findViewById(R.id.button7)).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String target = aq.id(view1.findViewById(R.id.editText2)).getText().toString();
                            String new_user = aq.id(view1.findViewById(R.id.editText3)).getText().toString();
                            // Sends only when both fields are filled; otherwise the dialog just
                            // closes and nothing is sent or reported.
                            if (!TextUtils.isEmpty(target) && !TextUtils.isEmpty(new_user)) {
                                mSaleVolumeListPresenter.AllSaleVolume(user, target, new_user);
                            }
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setContentView(view1);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                    alertDialog.show();
                }
            });
        }
        // The row layout has to be set before initListView builds the list.
        item_layout = R.layout.volume_item;
        initListView(new LinearLayoutManager(this));
        // Load-more is off because RunAction ignores the page and each query returns the whole
        // list at once.
        mRecyclerView.setLoadMoreEnabled(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so targets changed on a child screen are current when the user
        // comes back.
        onRefresh();
    }

    @Override
    protected void RunAction(int page) {
        if (Type.equals("GroupList")) {
            mSaleVolumeListPresenter.SaleVolumeListGroup(user, GroupId);
        } else if (Type.equals("BdmList")) {
            mSaleVolumeListPresenter.SaleVolumeListBdm(user, GroupId);
        } else {
            // The default branch passes is_bdm, which is only set when a BdmList screen opens a
            // SalerList child.
            mSaleVolumeListPresenter.SaleVolumeList(user, GroupId, is_bdm);
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        final Volume data = list.get(position);
        // The group name is preferred and the true name is the fallback; on SalerList screens the
        // true name always wins.
        if (!TextUtils.isEmpty(data.getGroup_name())) {
            aq.id(holder.getView(R.id.user_name)).text(data.getGroup_name());
        } else {
            aq.id(holder.getView(R.id.user_name)).text(data.getTrue_name());
        }
        if (Type.equals("SalerList")) {
            aq.id(holder.getView(R.id.user_name)).text(data.getTrue_name());
        }
        aq.id(holder.getView(R.id.target)).text(MyTool.getWanText(data.getTarget()));
        // The value is a fraction where 1 means 100%. For example, "0.853" gives 85.3, which goes
        // through get2double before "%" is added. Values of 1 or more are drawn in the highlight
        // colour. A null or non-numeric string makes parseDouble throw.
        double success_percentage = Double.parseDouble(data.getSuccess_percentage());
        if (success_percentage >= 1) {
            aq.id(holder.getView(R.id.success_percentage)).text(MyTool.get2double(success_percentage * 100) + "%").textColor(Color.parseColor("#FF623D"));
        } else {
            aq.id(holder.getView(R.id.success_percentage)).text(MyTool.get2double(success_percentage * 100) + "%").textColor(Color.parseColor("#666666"));
        }

        aq.id(holder.getView(R.id.new_user)).text(data.getNew_user());
        double new_user_success_percentage = Double.parseDouble(data.getNew_user_success_percentage());
        if (new_user_success_percentage >= 1) {
            aq.id(holder.getView(R.id.new_store_success_percentage)).text(MyTool.get2double(new_user_success_percentage * 100) + "%").textColor(Color.parseColor("#FF623D"));
        } else {
            aq.id(holder.getView(R.id.new_store_success_percentage)).text(MyTool.get2double(new_user_success_percentage * 100) + "%").textColor(Color.parseColor("#666666"));
        }

        // Even and odd rows alternate background colours.
        if (position % 2 == 0) {
            aq.id(holder.getView(R.id.linearLayout1)).backgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            aq.id(holder.getView(R.id.linearLayout1)).backgroundColor(Color.parseColor("#FFFFFF"));
        }
        aq.id(holder.getView(R.id.content)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SalerList is the deepest level, so tapping a row there opens nothing.
                if (Type.equals("SalerList")) {
                    return;
                }
                Intent intent = new Intent(SaleVolumeListActivity.this, SaleVolumeListActivity.class);
                intent.putExtra("ToUserId", data.getUser_id());
                intent.putExtra("target", data.getTarget());
                // A row with is_bdm set to something other than "0" opens a BdmList. A row with
                // is_bdm "0" and a non-empty is_sales other than "1" opens a GroupList. Any other
                // row opens a SalerList. When that SalerList comes from a BdmList, the group id is
                // sent as is_bdm and GroupId stays unset.
                if (!TextUtils.isEmpty(data.getIs_bdm()) && !data.getIs_bdm().equals("0")) {
                    intent.putExtra("GroupId", data.getGroup_id());
                    intent.putExtra("Type", "BdmList");
                } else if (!TextUtils.isEmpty(data.getIs_bdm()) && data.getIs_bdm().equals("0") &&
                        !TextUtils.isEmpty(data.getIs_sales()) && !data.getIs_sales().equals("1")) {
                    intent.putExtra("GroupId", data.getGroup_id());
                    intent.putExtra("Type", "GroupList");
                } else {
                    if (Type.equals("BdmList")) {
                        intent.putExtra("is_bdm", data.getGroup_id());
                    } else {
                        intent.putExtra("GroupId", data.getGroup_id());
                    }
                    intent.putExtra("Type", "SalerList");
                }
                startActivity(intent);
            }
        });
        aq.id(holder.getView(R.id.imageView24)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row again at click time, shadowing the outer data variable.
                final Volume data = list.get(position);
                final Dialog alertDialog = new Dialog(SaleVolumeListActivity.this);
                final View view1 = getLayoutInflater().inflate(R.layout.dialog_volume, null);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                aq.id(view1.findViewById(R.id.name)).text(data.getTrue_name());
                aq.id(view1.findViewById(R.id.editText2)).text(data.getTarget());
                aq.id(view1.findViewById(R.id.editText3)).text(data.getNew_user());
                aq.id(view1.findViewById(R.id.quit)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                aq.id(view1.findViewById(R.id.button7)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String target = aq.id(view1.findViewById(R.id.editText2)).getText().toString();
                        String new_user = aq.id(view1.findViewById(R.id.editText3)).getText().toString();
                        if (!TextUtils.isEmpty(target) && !TextUtils.isEmpty(new_user)) {
                            // The last argument is "1" when this screen lists BDMs and "0"
                            // otherwise.
                            if (Type.equals("BdmList")) {
                                mSaleVolumeListPresenter.SetSaleVolume(user, data.getUser_id(), data.getGroup_id(), target, new_user, "1");
                            } else {
                                mSaleVolumeListPresenter.SetSaleVolume(user, data.getUser_id(), data.getGroup_id(), target, new_user, "0");
                            }
                        }
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setContentView(view1);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                alertDialog.show();
            }
        });
    }


    @Override
    public void GetSaleVolumeListSuccess(SaleVolume data) {
        // When the server has no target, the value passed in by the parent screen is shown
        // instead.
        if (TextUtils.isEmpty(data.getTarget()) || data.getTarget().equals("0")) {
            data.setTarget(target);
        }
        aq.id(R.id.target).text(MyTool.getWanText(data.getTarget()));
        if (!TextUtils.isEmpty(GroupId)) {
            aq.id(R.id.target).text(MyTool.getWanText(data.getTarget()));
        }
        // Receives both the total target and the amount already distributed for the header figure.
        aq.id(R.id.use_distribution).text(MyTool.getWanText3(data.getTarget(), data.getUse_distribution()));
        aq.id(R.id.new_user).text(data.getNew_user());
        listSuccess(data.getList());
    }

    @Override
    public void SetSaleVolumeSuccess(String data) {
        Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
        // Reloads so the edited row and the header totals show the saved values.
        onRefresh();
    }

    /**
     * Left empty because row taps are handled by the listeners attached in initAdapter.
     */
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

}
