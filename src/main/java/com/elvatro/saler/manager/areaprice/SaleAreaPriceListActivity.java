/*
 * Shows a paged list of area and price control requests for one review state and lets the reviewer
 * approve or reject the pending ones. Three tabs set `type`, which `RunAction` sends to the
 * presenter as the status filter. `initAdapter` binds each `RuleArea` row, and its pass and deny
 * buttons call back into the same presenter. When the presenter reports `complete`, the list is
 * refreshed so a handled request moves out of the current tab.
 */
package com.elvatro.saler.manager.areaprice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.manager.ZoomImageActivity;
import com.elvatro.saler.model.RuleArea;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.SaleAreaPriceListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import java.util.ArrayList;

@CreatePresenter(presenter = SaleAreaPriceListPresenter.class)
public class SaleAreaPriceListActivity extends BaseMvpListActivity<CommonAdapter<RuleArea>,RuleArea> {
    @PresenterVariable
    private SaleAreaPriceListPresenter mSaleAreaPriceListPresenter;

    /**
     * Filled once by `initbar`, one entry per title, in the same order as `mTitles`.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"待审核","已通过","已驳回"};
    private CommonTabLayout mTabLayout_4;
    /**
     * Status filter sent to the server as text: tab 0 gives 0, tab 1 gives 1, and tab 2 gives -2.
     */
    private int type=0;
    /**
     * Only this value is assigned in the shown code, so the `SaleAreaPrice` branches of
     * `initAdapter` are the ones taken.
     */
    private String waytype="SaleAreaPrice";

    /**
     * `item_layout` must be set before `initListView`, and the tabs are wired before the first
     * fetch so `type` already holds the first tab's value.
     */
    @Override
    public void init() {
        initMenu("控区控价","");
        item_layout=R.layout.rulearea_items;
        initListView(new LinearLayoutManager(this));
        initbar();
        RunAction(page);
    }

    /**
     * The `page` argument comes from the base list class, so paging and refresh both go through
     * here with the current `type`.
     */
    @Override
    protected void RunAction(int page) {
            mSaleAreaPriceListPresenter.SaleAreaPriceList(user,type+"",page);
    }

    /**
     * Each branch below sets a view to visible or gone in both directions, so a recycled holder
     * never keeps state left over from another row.
     */
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        final RuleArea data=list.get(position);

        aq.id(holder.getView(R.id.created)).text(data.getCreated());
        aq.id(holder.getView(R.id.brand_str)).text(data.getBrand_str());
        // Only an exactly empty category string is replaced by the placeholder text.
        aq.id(holder.getView(R.id.category_str)).text("".equals(data.getCategory_str()) ? "暂无信息":data.getCategory_str());

        aq.id(holder.getView(R.id.user_id)).text(data.getUser_id());
        aq.id(holder.getView(R.id.name)).text(data.getName());
        aq.id(holder.getView(R.id.consignee)).text(data.getConsignee());
        aq.id(holder.getView(R.id.mobile)).text(data.getMobile());
        aq.id(holder.getView(R.id.true_time_start)).text(data.getStart_date()+" 至 "+data.getEnd_date());
        aq.id(holder.getView(R.id.true_name)).text(data.getTrue_name());
        aq.id(holder.getView(R.id.address)).text(data.getAddress());

        if(!TextUtils.isEmpty(data.getReject_reson())){
            aq.id(holder.getView(R.id.reject_reson)).visible().text("驳回备注："+data.getReject_reson());
        }else {
            aq.id(holder.getView(R.id.reject_reson)).gone();
        }
        if(waytype.equals("SaleRulePrice")){
            aq.id(holder.getView(R.id.pic_layout)).gone();
        }else {
            aq.id(holder.getView(R.id.pic_layout)).visible();

            // A picture slot is shown only when the list reaches that index and the entry is not
            // empty; for example, pics of size 2 whose second entry is empty shows `pic1` and
            // hides `pic2` and `pic3`.
            if(data.getPics().size()>0&&!TextUtils.isEmpty(data.getPics().get(0))){
                aq.id(holder.getView(R.id.pic1)).visible().image(data.getPics().get(0)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SaleAreaPriceListActivity.this,ZoomImageActivity.class);
                        intent.putExtra("path",data.getPics().get(0));
                        startActivity(intent);
                    }
                });

            }else {
                aq.id(holder.getView(R.id.pic1)).gone();
            }

            if(data.getPics().size()>1&&!TextUtils.isEmpty(data.getPics().get(1))){
                aq.id(holder.getView(R.id.pic2)).visible().image(data.getPics().get(1)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SaleAreaPriceListActivity.this,ZoomImageActivity.class);
                        intent.putExtra("path",data.getPics().get(1));
                        startActivity(intent);
                    }
                });
            }else {
                aq.id(holder.getView(R.id.pic2)).gone();
            }

            if(data.getPics().size()>2&&!TextUtils.isEmpty(data.getPics().get(2))){
                aq.id(holder.getView(R.id.pic3)).visible().image(data.getPics().get(2)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SaleAreaPriceListActivity.this,ZoomImageActivity.class);
                        intent.putExtra("path",data.getPics().get(2));
                        startActivity(intent);
                    }
                });
            }else {
                aq.id(holder.getView(R.id.pic3)).gone();
            }
        }
        // Approve and reject buttons appear only on the first tab, where `type` is 0.
        if(type==0) {
            aq.id(holder.getView(R.id.btn_layout)).visible();
        }else {
            aq.id(holder.getView(R.id.btn_layout)).gone();
        }

        if(type==0) {
            aq.id(holder.getView(R.id.ruletype)).image(R.mipmap.rulearea_type1);
        }else  if(type==1){
            aq.id(holder.getView(R.id.ruletype)).image(R.mipmap.rulearea_type3);
        }else  if(type==-2){
            aq.id(holder.getView(R.id.ruletype)).image(R.mipmap.rulearea_type4);
        }else  if(type==3){
            aq.id(holder.getView(R.id.ruletype)).image(R.mipmap.rulearea_type4);
        }

        // Status "1" approves; the area call passes an empty remark because approval needs none.
        aq.id(holder.getView(R.id.pass_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(waytype.equals("SaleRulePrice")){
                    mSaleAreaPriceListPresenter.PassRuleShop(user, "1", data.getId());
                }else {
                    mSaleAreaPriceListPresenter.PassAreaShop(user, "1", data.getId(), "");
                }
            }
        });
        aq.id(holder.getView(R.id.deny_btn)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(waytype.equals("SaleRulePrice")){
                    mSaleAreaPriceListPresenter.PassRuleShop(user, "2", data.getId());
                }else {
                    // Rejecting an area request opens a dialog and sends status "2" only once a
                    // remark is typed.
                    final Dialog alertDialog = new Dialog(SaleAreaPriceListActivity.this);
                    final View view = LayoutInflater.from(SaleAreaPriceListActivity.this).inflate(R.layout.reject_dialog, null);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    final AQuery aqq = new AQuery(view);
                    aqq.id(view.findViewById(R.id.button7)).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View button) {
                            String str = aqq.id(view.findViewById(R.id.editText)).getText().toString();
                            // An empty remark keeps the dialog open and shows a toast instead of
                            // calling the presenter.
                            if (!TextUtils.isEmpty(str)) {
                                mSaleAreaPriceListPresenter.PassAreaShop(user, "2", data.getId(), str);
                                alertDialog.dismiss();
                            } else {
                                Toast.makeText(SaleAreaPriceListActivity.this, "请填写备注", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    alertDialog.setContentView(view);
                    // A plain `ColorDrawable` replaces the dialog window's default background.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                    alertDialog.show();
                }
            }
        });

    }

    @Override
    public void ItemClicked(View itemView, RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Tab positions map to `type`, and any position past 1 falls to -2, so adding a fourth title
     * would also map to -2.
     */
    private void initbar() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if(position == 0){
                    type=0;
                }else if(position==1){
                    type=1;
                }else {
                    type=-2;
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Runs after a presenter action finishes; refreshing afterwards reloads the current tab so an
     * approved or rejected row leaves the pending list.
     */
    @Override
    public void complete() {
        super.complete();
        onRefresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.salerulearealist;
    }
}
