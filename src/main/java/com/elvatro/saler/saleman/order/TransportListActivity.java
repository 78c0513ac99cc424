/*
 * Shows the delivery trace for one order. init reads the order number from the launching Intent,
 * sets up a list with paging and pull-to-refresh turned off, and asks TransportListPresenter for
 * the transport info once. The presenter answers through GetTransportSuccess, which keeps the
 * result, hands its trace entries to the base list and then fills the header views. The header
 * code reads transportInfo, so it can run only after that callback has stored it. Each list row
 * shows one trace entry, and the first row is drawn differently from the rest.
 */
package com.elvatro.saler.saleman.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.ImageOptions;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.TransportInfo;
import com.elvatro.saler.model.TransportItem2;
import com.elvatro.saler.mvp.contract.TransportListView;
import com.elvatro.saler.mvp.presenter.TransportListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = {TransportListPresenter.class})
public class TransportListActivity extends BaseMvpListActivity<CommonAdapter<TransportItem2>, TransportItem2> implements TransportListView {

    @PresenterVariable
    private TransportListPresenter mTransportListPresenter;
    private TransportInfo transportInfo;
    private String OrderNumber;//订单号

    /**
     * 初始化控件
     */
    @Override
    public void init() {
        initMenu("订单追踪", "");
        // The order number comes only from the "OrderNumber" Intent extra, and each request sends
        // this value.
        OrderNumber = getIntent().getStringExtra("OrderNumber");
        //设置适配layout
        item_layout = R.layout.transport_item;
        //设置layoutManager
        initListView(new LinearLayoutManager(this));
        // Both are turned off because the trace arrives whole in one response, so there are no
        // further pages to load or refresh.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        // The base list's page counter is passed, but RunAction does not use it.
        RunAction(page);
    }

    // Fills the header views from transportInfo. It is called only from GetTransportSuccess, after
    // that field has been set.
    private void initdata() {
        ImageOptions options = new ImageOptions();
        options.round = 50;
        aq.id(R.id.transport_img).image(transportInfo.getGoods_img(), options);
        aq.id(R.id.order_number).text("订单编号：" + transportInfo.getOrder_number()).longClicked(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText("Label", transportInfo.getOrder_number()));
                Toast.makeText(TransportListActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                // Returning false leaves the long-press unconsumed once the order number has been
                // copied.
                return false;
            }
        });
        // With no express number the provider name is shown alone. Otherwise the number is added
        // after a full-width colon.
        if (TextUtils.isEmpty(transportInfo.getExpress_no())){
            aq.id(R.id.provider_name).text(transportInfo.getProvider_name());

        }else {
            aq.id(R.id.provider_name).text(transportInfo.getProvider_name()+"："+transportInfo.getExpress_no());
        }
        // The copy button is shown and wired only when there is an express number to copy.
        // Otherwise it is hidden.
        if (!TextUtils.isEmpty(transportInfo.getExpress_no())){
            aq.id(R.id.copycode).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    manager.setPrimaryClip(ClipData.newPlainText("Label",transportInfo.getExpress_no()));
                    Toast.makeText(TransportListActivity.this, "运单号复制成功", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            aq.id(R.id.copycode).gone();
        }



    }


    @Override
    protected void RunAction(int page) {
        mTransportListPresenter.GetTransportInfo(OrderNumber);
    }

    @Override
    protected int getContentView() {
        return R.layout.transportlist;
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        TransportItem2 item = list.get(position);
        // Shows characters 5–9 and 11–15 of trace_time as the date and the time. Any non-empty
        // value needs at least 16 characters for these substring calls.
        if (!TextUtils.isEmpty(item.getTrace_time())) {
            aq.id(holder.getView(R.id.date)).text(item.getTrace_time().substring(5, 10));
            aq.id(holder.getView(R.id.time)).text(item.getTrace_time().substring(11, 16));
        }
        if (!TextUtils.isEmpty(item.getStatus_desc())) {
            aq.id(holder.getView(R.id.status_desc)).visible();
            aq.id(holder.getView(R.id.status_desc)).text(item.getStatus_desc());
        } else {
            aq.id(holder.getView(R.id.status_desc)).gone();
        }
        aq.id(holder.getView(R.id.trace_message)).text(item.getTrace_message());
        // Row 0 gets the first marker and one text color, and every other row gets the second
        // marker and another color. Both branches set every view because rows are recycled.
        if (position == 0) {
            aq.id(holder.getView(R.id.id_first)).visible();
            aq.id(holder.getView(R.id.id_second)).gone();
            aq.id(holder.getView(R.id.status_desc)).textColor(Color.parseColor("#333333"));
            aq.id(holder.getView(R.id.trace_message)).textColor(Color.parseColor("#333333"));
        } else {
            aq.id(holder.getView(R.id.id_first)).gone();
            aq.id(holder.getView(R.id.id_second)).visible();
            aq.id(holder.getView(R.id.status_desc)).textColor(Color.parseColor("#999999"));
            aq.id(holder.getView(R.id.trace_message)).textColor(Color.parseColor("#999999"));

        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public void GetTransportSuccess(TransportInfo info) {
        // The info is stored before initdata runs, because initdata reads it.
        transportInfo = info;
        listSuccess(info.getDatalist());
        initdata();
    }


}
