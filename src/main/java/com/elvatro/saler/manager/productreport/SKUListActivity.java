/*
 * Shows a paged list of SKU sales rows for one report scope. init copies the intent's filter
 * extras into the ProductReportPresenter and asks for the first page. RunAction then loads each
 * page through GetSKUReport. initAdapter fills every product_small_item row with the product name,
 * sales amount, SKU code and quantity.
 */
package com.elvatro.saler.manager.productreport;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.ProductDetailReport;
import com.elvatro.saler.model.ProductReport;
import com.elvatro.saler.model.ProductSKU;
import com.elvatro.saler.mvp.contract.ProductReportView;
import com.elvatro.saler.mvp.presenter.ProductReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

@CreatePresenter(presenter = ProductReportPresenter.class)
public class SKUListActivity extends BaseMvpListActivity<CommonAdapter<ProductSKU>, ProductSKU> implements ProductReportView {
    @PresenterVariable
    private ProductReportPresenter mProductReportPresenter;
    private String name;

    @Override
    public void init() {
        // The "name" extra serves as both the menu title and a presenter filter, so a missing
        // extra gives null to both.
        name = getIntent().getStringExtra("name");
        initMenu(name, "");
        // GetSKUReport receives only the user and the page, so these setters are the only way the
        // filters reach the request. They must all run before the RunAction call at the end of
        // init.
        mProductReportPresenter.setName(name);
        mProductReportPresenter.setCategory_level(getIntent().getStringExtra("category_level"));
        mProductReportPresenter.setReport_type(getIntent().getStringExtra("report_type"));
        mProductReportPresenter.setBrand_main(getIntent().getStringExtra("brand_main"));
        mProductReportPresenter.setGroup_id(getIntent().getStringExtra("group_id"));
        mProductReportPresenter.setData_type(getIntent().getStringExtra("data_type"));
        mProductReportPresenter.setTime(getIntent().getStringExtra("time"));
        mProductReportPresenter.setSales_user_id(getIntent().getStringExtra("sales_user_id"));
        // The row layout is chosen before the list is built. initAdapter binds the name, money,
        // product_code and amout ids from this layout.
        item_layout = R.layout.product_small_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        RunAction(page);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_remark_log_list;
    }

    @Override
    protected void RunAction(int p) {
        // The page number comes from the caller; init passes the inherited page field for the
        // first request.
        mProductReportPresenter.GetSKUReport(user, p);
    }

    @Override
    protected void initAdapter(BaseViewHolder vh, int position) {
        // Both guards must pass before get(position) is called, so binding does nothing while the
        // list is null or empty.
        if (list != null) {
            if (list.size() > 0) {
                ProductSKU item_data = list.get(position);
                vh.setText(R.id.name, item_data.getProduct_name());
                // The gmv value is formatted by MyTool.getWanText before the label is prefixed;
                // sales_num and sku are shown as they come.
                vh.setText(R.id.money, "销售额:" + MyTool.getWanText(item_data.getGmv()));
                vh.setText(R.id.product_code, "SKU:" + item_data.getSku());
                vh.setText(R.id.amout, "数量:" + item_data.getSales_num());
            }
        }
    }


    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void GetProductDataSuccess(List<ProductReport> report) {

    }

    @Override
    public void GetProductDetailDataSuccess(List<ProductDetailReport> report) {

    }
}
