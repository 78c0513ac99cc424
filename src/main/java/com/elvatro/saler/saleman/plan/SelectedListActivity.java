/*
 * Shows the stores handed over in the "SelectList" bundle and lets the user tick rows that have no
 * visit objective yet. The ticked ids go to VisitObjectiveActivity. When that screen returns
 * RESULT_OK, the matching rows are flagged, greyed out and lose their checkbox, and the returned
 * plan id is kept. The ticked beans are tracked in selectlist, which the row checkbox listeners
 * and the select-all handler both edit, and which holds the same bean objects as list. Submitting
 * works only once every row is flagged, and it then opens the plan detail. Going back returns the
 * list and plan id to the caller.
 */
package com.elvatro.saler.saleman.plan;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.mvp.contract.SelectCustomerListView;
import com.elvatro.saler.mvp.presenter.SelectCustomerListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.ActivityStackManager;
import com.elvatro.saler.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选择客户界面
 */
@CreatePresenter(presenter = {SelectCustomerListPresenter.class})
public class SelectedListActivity extends BaseMvpListActivity<CommonAdapter<SalerPlanDetail.StoreListBean>, SalerPlanDetail.StoreListBean> implements SelectCustomerListView {

    private String SearchText;
    // Ticked rows in tick order, as the same bean instances that list holds; the row listener
    // checks contains before adding, so rebinding a row does not add it twice.
    private List<SalerPlanDetail.StoreListBean> selectlist=new ArrayList<>();
    // Plan id from the latest objective result, in this visit or an earlier one. It stays null
    // until a RESULT_OK with request 4097 comes back.
    private String checkin_plan_id ;
    @PresenterVariable
    private SelectCustomerListPresenter mSelectCustomerListPresenter;
    @Override
    protected int getContentView() {
        return R.layout.store_manage;
    }

    @Override
    public void init() {

        initMenu("已选择客户","");
        aq.id(R.id.button1).gone();
        aq.id(R.id.warn).gone();
        aq.id(R.id.tv_location_store_manage).gone();
        // Precondition: the caller must put a Bundle under "SelectList" carrying a serializable
        // list under "selectlist"; the rows are never fetched from a server.
        list = (List<SalerPlanDetail.StoreListBean>) getIntent().getBundleExtra("SelectList").getSerializable("selectlist");
        // May be null on entry; it is replaced by the id from each objective result.
        checkin_plan_id = getIntent().getStringExtra("planId");
        mSelectCustomerListPresenter.setLat(getIntent().getStringExtra("lat"));
        mSelectCustomerListPresenter.setLng(getIntent().getStringExtra("lng"));
        mSelectCustomerListPresenter.setAddress(getIntent().getStringExtra("address"));
        // Customer type is fixed to "0" and only forwarded to the objective screen.
        mSelectCustomerListPresenter.setCustomer_type("0");
        item_layout = R.layout.store_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));
        // Paging and pull-to-refresh are off because the whole list arrives in the intent and
        // RunAction loads nothing.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();

        // Select-all rebuilds selectlist from scratch: it holds every row when checked and stays
        // empty when unchecked, and each bean's checked flag follows. notifyDataSetChanged then
        // rebinds the rows so the checkboxes match.
        aq.id(R.id.allchoice).gone().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeAll with the list itself as argument empties it.
                selectlist.removeAll(selectlist);
                if(aq.id(R.id.allchoice).isChecked())
                {
                    selectlist.addAll(list);
                    for(SalerPlanDetail.StoreListBean bean:list)
                    {
                        bean.setChecked(true);
                    }
                }
                else
                {
                    for(SalerPlanDetail.StoreListBean bean:list)
                    {
                        bean.setChecked(false);
                    }
                }
                TbaseAdapter.notifyDataSetChanged();
            }
        });

        aq.id(R.id.map_choice).text("设定目的").clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-joined id string with a trailing comma, e.g. ids 12 and 34 give
                // "12,34,", and onActivityResult gets the same string back.
                if(selectlist.size()>0)
                {

                    StringBuilder smiId= new StringBuilder();
                    for(SalerPlanDetail.StoreListBean bean:selectlist)
                    {
                        smiId.append(bean.getId()).append(",");
                    }

                    // 4097 is the request code that onActivityResult matches. back_type true makes
                    // the objective screen return a result instead of opening the plan detail
                    // itself.
                    startActivityForResult(new Intent(SelectedListActivity.this, VisitObjectiveActivity.class)
                                    .putExtra("smiIds", smiId.toString())
                                    .putExtra("lat", mSelectCustomerListPresenter.getLat())
                                    .putExtra("lng", mSelectCustomerListPresenter.getLng())
                                    .putExtra("address", mSelectCustomerListPresenter.getAddress())
                                    .putExtra("customer_type", mSelectCustomerListPresenter.getCustomer_type())
                                    .putExtra("back_type", true)
                            , 4097);


                }
                else
                {
                    Toast.makeText(SelectedListActivity.this,"请勾选店铺",Toast.LENGTH_SHORT).show();
                }

            }
        });

        aq.id(R.id.button).text("确定提交").clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any row without an objective stops the submit with a toast. An empty list passes
                // straight through to the detail screen.
                for(SalerPlanDetail.StoreListBean bean:list)
                {
                    if(!bean.getSetMuDi()){
                        ToastUtils.showToast("您存在店铺未设定目的");
                        return;
                    }
                }
                ActivityStackManager.getInstance().popSuccessActivity(8,SalerPlanDetailActivity.class);
                startActivity(new Intent(SelectedListActivity.this,SalerPlanDetailActivity.class)
                        .putExtra("planId",checkin_plan_id));
            }
        });
    }

    public void GoSelectSale(View v) {

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        SalerPlanDetail.StoreListBean pd = list.get(position);
        aq.id(holder.getView(R.id.title)).text(pd.getName());
        aq.id(holder.getView(R.id.content)).text(pd.getConsignee());
        aq.id(holder.getView(R.id.weight_volume)).text(pd.getAddress());
        aq.id(holder.getView(R.id.createTime)).text(pd.getLevel());

        // Holders are reused, so both branches set visibility and background. Flagged rows hide
        // the checkbox, so they cannot be ticked again.
        if (pd.getSetMuDi()) {
            aq.id(holder.getView(R.id.choice)).invisible();
            aq.id(holder.getView(R.id.relativeLayout)).backgroundColor(Color.parseColor("#F5F5F5"));
        }else {
            aq.id(holder.getView(R.id.choice)).visible();
            aq.id(holder.getView(R.id.relativeLayout)).backgroundColor(Color.parseColor("#FFFFFF"));
        }


        // The listener is attached before setChecked at the end of this method, so that call fires
        // it and brings selectlist in line with the bean's stored flag on every bind. A new
        // listener replaces the one from the holder's previous row.
        CheckBox checkBox = holder.getView(R.id.choice);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // list.get(position) is the same bean as pd, so the flag and selectlist stay
                // consistent.
                list.get(position).setChecked(isChecked);

                if (isChecked){
                    if (!selectlist.contains(pd)) {
                        selectlist.add(pd);
                    }
                }
                else {
                    selectlist.remove(pd);
                }
            }
        });
        checkBox.setChecked(list.get(position).getChecked());
    }

    //查看详情
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Only the store id is passed to the detail screen, as the smi of an otherwise empty
        // SaleTraceData.
        Intent intent = new Intent(this, TraceDetailActivity.class);
        SalerPlanDetail.StoreListBean store = list.get(position);
        SaleTraceData traceData = new SaleTraceData();
        traceData.setSmi(store.getId());
        intent.putExtra("SalerData", traceData);
        startActivity(intent);

    }

    @Override
    protected void backaction(String window) {
        // The list is returned even on back, so the caller keeps objective flags set here, with
        // the plan they belong to. The result code is 0x100005.
        Intent intent = new Intent();
        intent.putExtra("planId", checkin_plan_id);
        //使用Bundle绑定数据
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectlist", (Serializable) list);
        intent.putExtra("SelectList", bundle);
        this.setResult(0x100005, intent);
        super.backaction(window);
    }

    @Override
    protected void RunAction(int page) {
    }

    // Opens a text dialog. Empty input clears SearchText and hides the search_location label;
    // other input is stored and shown in it. Either way onRefresh runs and the dialog closes.
    public void SearchOrder() {
        //创建Dialog对象
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View layout = LayoutInflater.from(this).inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索客户");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);

        //点击弹出框上的取消按钮
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        //弹出框上的确定按钮
        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search =aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                if (TextUtils.isEmpty(search)) {
                    SearchText = "";
                    aq.id(R.id.search_location).gone();
                } else {
                    SearchText = search;
                    aq.id(R.id.search_location).visible().text(SearchText);
                }
                onRefresh();

                alertDialog.cancel();
            }
        });
        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }

    @Override
    public void GetSalerPlanCustomerMapSuccess(List<SalerPlanDetail.StoreListBean> list) {

    }

    @Override
    public void AddSalerPlanCustomerSuccess(String checkin_plan_id) {
        // Same hand-off as the submit button but with 6 as the pop argument, using the plan id
        // that the presenter passed in.
        ActivityStackManager.getInstance().popSuccessActivity(6 ,SalerPlanDetailActivity.class);
       startActivity(new Intent(SelectedListActivity.this,SalerPlanDetailActivity.class).putExtra("planId",checkin_plan_id));


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 4097) {
                // Overwrites any earlier plan id, so the latest objective result decides which
                // plan the submit and back actions carry.
                checkin_plan_id  =data.getStringExtra("planId");
                String  smiIds=data.getStringExtra("smiIds");

                for (SalerPlanDetail.StoreListBean store:list){
                    // Marks rows whose id occurs in the returned comma-joined smiIds. Each id is
                    // matched whole between commas.
                    if (("," + smiIds + ",").contains("," + store.getId() + ",")){
                        store.setSetMuDi(true);
                    }
                }
                // Rebinds with the same list so the newly flagged rows turn grey and lose their
                // checkbox.
                TbaseAdapter.setList(list);
                TbaseAdapter.notifyDataSetChanged();
            }
        }
    }
}
