/*
 * Shows the sub-orders of one parent order as a read-only list, using entries handed over in the
 * launching Intent rather than loading them. init reads the "OrderNo", "toUserId" and "orderlist"
 * extras, sets up the list with paging off, then calls RunAction, whose body is empty, so the rows
 * are exactly what the caller passed. Tapping a row opens OrderBDetailActivity for that sub-order.
 */
package com.elvatro.saler.saleman.order;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.Order3;
import com.elvatro.saler.mvp.presenter.OrderListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

@CreatePresenter(presenter = OrderListPresenter.class)

public class OrderBListActivity extends BaseMvpListActivity<CommonAdapter<Order3.OrderInfoListBean>,
        Order3.OrderInfoListBean>  {
    private String OrderNo, toUserId;
    @PresenterVariable


    private OrderListPresenter mOrderListPresenter;

   @Override
    public void init() {
        initMenu("子单列表","");
        OrderNo = getIntent().getStringExtra("OrderNo");
       toUserId = getIntent().getStringExtra("toUserId");

       // Unchecked cast of the extra; OrderBNewListActivity.ItemClicked puts an order's
       // getOrderInfoList() here when it has more than one sub-order.
       list = (List<Order3.OrderInfoListBean>) getIntent().getSerializableExtra("orderlist");
        item_layout = R.layout.order_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
       // Every row is already in the Intent, so load-more is switched off and no further page is
       // ever requested.
       mRecyclerView.setLoadMoreEnabled(false);
      RunAction(page);
    }

    @Override
    protected int getContentView() {
        return R.layout.orderblist;
    }



    @Override
    protected void RunAction(int pagenum) {



    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        final Order3.OrderInfoListBean item= list.get(position);
       aq.id(holder.getView(R.id.title)).text(item.getOrderNumber());
       aq.id(holder.getView(R.id.createTime)).text("创建时间:"+item.getCreateTime());
       aq.id(holder.getView(R.id.content)).gone();
       aq.id(holder.getView(R.id.name)).text("￥"+item.getNowTotalAmount()).textColor(Color.parseColor("#333333"));
       aq.id(holder.getView(R.id.delivery_time)).gone();
       // The status arrives as a String and is parsed to int before lookup; a null or non-numeric
       // status makes Integer.parseInt throw NumberFormatException while binding the row.
       aq.id(holder.getView(R.id.status_word)).text(MyTool.GetstatusText(Integer.parseInt(item.getOrderStatus()))).textColor(Color.parseColor("#FF7B55"));

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
       final Order3.OrderInfoListBean item= list.get(position);
       Intent mIntent = new Intent(this, OrderBDetailActivity.class);
        mIntent.putExtra("OrderId", item.getOrderId());
       mIntent.putExtra("OrderNo", item.getOrderNumber());
       // toUserId comes from this screen's own Intent, not from the tapped item, so every
       // sub-order opens with the same parent user.
       mIntent.putExtra("toUserId", toUserId);
        startActivity(mIntent);
    }




}
