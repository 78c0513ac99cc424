/*
 * Lists the products of an order passed in through the intent, as a fixed list with refresh and
 * load-more turned off. Tapping a row opens AddAfterSaleActivity1 for that product, passing on the
 * order number and SmiId.
 */
package com.elvatro.saler.saleman.after;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.Product;

import java.util.ArrayList;
import java.util.List;

public class AfterSalePListActivity extends BaseMvpListActivity<CommonAdapter<Product>, Product> {

    private List<Product> productlist = new ArrayList<>();
    private String IntentId;
    private String OrderNo;
    private String SmiId;

    @Override
    public void init() {

        initMenu("选择售后产品", "");
        // The same list feeds the adapter, the row binding and the click handler, so each position
        // points to the same product in all three.
        productlist = (List<Product>) getIntent().getBundleExtra("PList").getSerializable("plist");

        IntentId = getIntent().getStringExtra("IntentId");
        OrderNo = getIntent().getStringExtra("OrderNo");
        SmiId = getIntent().getStringExtra("SmiId");

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        item_layout = R.layout.product_item2;
        initListView(new LinearLayoutManager(this));

        // 增加分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));


        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        // The adapter is given the whole list once, since nothing reloads it.
        TbaseAdapter.setList(productlist);
        TbaseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int pos) {
        Product data = productlist.get(pos);

        aq.id(holder.getView(R.id.s_product_title)).text(data.getI_name());
        aq.id(holder.getView(R.id.s_product_img)).image(data.getI_picture());
        aq.id(holder.getView(R.id.s_product_title)).text(data.getI_name());
        aq.id(holder.getView(R.id.s_product_spec)).text(data.getBianma());
        // The quantity view holds a fixed label and the price is hidden, so each row works as an
        // apply button.
        aq.id(holder.getView(R.id.product_num)).text("申请售后").textColor(Color.parseColor("#5095F4"));
        aq.id(holder.getView(R.id.s_product_price)).gone();

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int pos) {
        // These extras match what AddAfterSaleActivity1.init reads: OrderNo, a "Product" bundle
        // under "product", and SmiId.
        Intent it = new Intent(AfterSalePListActivity.this, AddAfterSaleActivity1.class);
        it.putExtra("OrderNo", OrderNo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", productlist.get(pos));
        it.putExtra("Product", bundle);
        it.putExtra("SmiId", SmiId);
        startActivity(it);
    }


    @Override
    protected int getContentView() {
        return R.layout.listview;
    }

    @Override
    protected void RunAction(int type) {

    }


}
