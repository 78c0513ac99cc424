/*
 * Shows a fixed list of SaleTraceData that the caller passes under the "selectlist" key of the
 * "SelectList" bundle, with no loading of its own. init puts that list into the adapter and turns
 * off refresh and load-more, which is why RunAction is empty. initAdapter styles each row by
 * user_id, and ItemClicked forwards the tapped entry to TraceDetailActivity.
 */
package com.elvatro.saler.saleman;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

public class RepeatStoreListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> {

    @Override
    public void init() {
        initMenu("重复客户", "");
        Bundle bundle = getIntent().getBundleExtra("SelectList");
        // The bundle must exist and hold a serializable List<SaleTraceData>; if the bundle is
        // missing, this line throws.
        list = (List<SaleTraceData>) bundle.getSerializable("selectlist");
        item_layout = R.layout.item_trace;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));//设置分割线
        // Paging and refresh are off because the whole list arrives in the intent and RunAction
        // fetches nothing.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.repeat_store_list;
    }

    @Override
    protected void RunAction(int page) {

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        SaleTraceData salerData = list.get(position);
        aq.id(holder.getView(R.id.name)).text(salerData.getName());
        // A user_id of "0" gets the yellow label and background, and any other value gets the blue
        // ones; a null user_id would throw.
        if (salerData.getUser_id().equals("0")) {
            aq.id(holder.getView(R.id.type)).text("打标客户").textColor(Color.parseColor("#FFB825"));
            aq.id(holder.getView(R.id.type)).background(R.drawable.shape_lost_yellow);
        } else {
            aq.id(holder.getView(R.id.type)).text("现有客户").textColor(Color.parseColor("#16A3FE"));
            aq.id(holder.getView(R.id.type)).background(R.drawable.shape_lost_blue_2);
        }
        aq.id(holder.getView(R.id.address)).text(salerData.getAddress());
        // The distance is formatted by MyTool.get2double and followed by a meters label.
        aq.id(holder.getView(R.id.distance)).text(MyTool.get2double(salerData.getJuli()) + "米");
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, TraceDetailActivity.class);
        SaleTraceData data = list.get(position);
        // Copies the record's own id into its smi field on the shared list item, so the entry in
        // the list changes as well as the one sent.
        data.setSmi(data.getId());
        intent.putExtra("SalerData", data);
        startActivity(intent);
    }
}
