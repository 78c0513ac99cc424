/*
 * Lists stores in three tabs by collection state, paged through the base list activity, with an
 * optional keyword search. Tab changes and searches set the presenter's type or keyword and call
 * onRefresh, which leads to RunAction fetching through the presenter; initAdapter labels each row
 * from the presenter's current type. Tapping a row opens TraceCollectActivity with that store's
 * data, and onResume reloads the list when the screen comes back.
 */
package com.elvatro.saler.trace;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.TraceCollectListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import java.util.ArrayList;

@CreatePresenter(presenter = TraceCollectListPresenter.class)
public class TraceCollectListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> {

    @PresenterVariable
    private TraceCollectListPresenter mTraceCollectListPresenter;

    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab order; the tab-to-type mapping in init does not follow these indexes.
     */
    private String[] mTitles = {"未收集", "收集中", "已收集"};

    private int SelectType = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_trace_collect_list;
    }

    @Override
    public void init() {

        initMenu("门店信息收集","");
        mTabLayout = findViewById(R.id.tl_4);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        // Tab positions map to presenter type codes as 0→"0", 1→"2", 2→"1". initAdapter reverses
        // this mapping for the row labels, so the two must change together.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position==0){
                    mTraceCollectListPresenter.setType("0");
                }else if (position==1){
                    mTraceCollectListPresenter.setType("2");
                }else{
                    mTraceCollectListPresenter.setType("1");
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        aq.id(R.id.button1).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchLocation();
            }
        });

        item_layout = R.layout.item_trace_collect;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Sets the first tab's code, so the first load, triggered from onResume, requests that
        // state.
        mTraceCollectListPresenter.setType("0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so changes made in
        // TraceCollectActivity show up.
        onRefresh();
    }

    @Override
    protected void RunAction(int pageNo) {
        // Requests the page held in the inherited page field for the current user, using the type
        // and keyword already set on the presenter.
        mTraceCollectListPresenter.getTraceCollectList(user,page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int RealPosition) {
        // Every row gets the label of the selected tab, because the label comes from the
        // presenter's type rather than from the row's own data. Any type other than "0" and "1"
        // shows the in-progress label.
        if (list.size()>0){
            SaleTraceData data = list.get(RealPosition);
            holder.setText(R.id.name,data.getName());
            holder.setText(R.id.address,data.getAddress());
            holder.setText(R.id.order_last,"最后下单时间"+data.getOrder_last());
            if (mTraceCollectListPresenter.getType().equals("0")){
                holder.setText(R.id.type,"未收集");
            }else if (mTraceCollectListPresenter.getType().equals("1")){
                holder.setText(R.id.type,"已收集");
            }else {
                holder.setText(R.id.type,"收集中");
            }
        }
    }

    /**
     * Empty input clears the keyword and hides the search label; otherwise the keyword is set and
     * shown. Both cases refresh the list and close the dialog, while cancel closes it without
     * changing anything.
     */
    public void SearchLocation(){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View layout = LayoutInflater.from(this).inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedback = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                if (TextUtils.isEmpty(feedback)) {
                    mTraceCollectListPresenter.setKwd("");
                    aq.id(R.id.search_location).gone();
                } else {
                    mTraceCollectListPresenter.setKwd(feedback);
                    aq.id(R.id.search_location).visible().text(feedback);
                }
                onRefresh();
                alertDialog.cancel();
            }
        });
        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this,TraceCollectActivity.class);
        // The whole row object is passed to the next screen as the "SalerData" extra.
        intent.putExtra("SalerData",list.get(position));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4097 refreshes the list and hides add_plan_layout; other codes are handled
        // only by the base class.
        if (requestCode == 4097) {
            onRefresh();
            aq.id(R.id.add_plan_layout).gone();
        }
    }

}
