/*
 * Lists SKU-level sales for one entry of the customer report, with paging. init copies the entry
 * name, customer id, report type, brand flag and date range from the intent into the presenter. It
 * then sets up the recycler view and requests the current page. RunAction sends each page request
 * with those filters. initAdapter fills one row per ProductSKU from the list field.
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
import com.elvatro.saler.mvp.presenter.CustomerReportPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

@CreatePresenter(presenter = {CustomerReportPresenter.class})

public class CustomerSKUListActivity extends BaseMvpListActivity<CommonAdapter<ProductSKU>,ProductSKU> implements ProductReportView{
    @PresenterVariable
    private CustomerReportPresenter mCustomerReportPresenter;
    // Used both as the screen title and as a filter on the presenter.
    private String name;
    @Override
    protected int getContentView() {
        return R.layout.activity_remark_log_list;
    }

    @Override
    public void init() {
        name=getIntent().getStringExtra("name");
        initMenu(name,"");
        mCustomerReportPresenter.setName(name);
        // All filters are set before RunAction at the end of init, because that request reads
        // them. This screen reads the key "smi_id", while the report screen reads "SmiId".
        mCustomerReportPresenter.setSmi_id(getIntent().getStringExtra("smi_id"));
        mCustomerReportPresenter.setReport_type(getIntent().getStringExtra("report_type"));
        mCustomerReportPresenter.setBrand_main(getIntent().getStringExtra("brand_main"));
        mCustomerReportPresenter.setStart_date(getIntent().getStringExtra("start_date"));
        mCustomerReportPresenter.setEnd_date(getIntent().getStringExtra("end_date"));
        item_layout = R.layout.product_small_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL));
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // The page number goes to the presenter unchanged.
        mCustomerReportPresenter.GetSKUReport(user,page);
    }

    @Override
    public void GetProductDataSuccess(List<ProductReport> list) {

    }

    @Override
    public void GetProductDetailDataSuccess(List<ProductDetailReport> list) {

    }

    @Override
    protected void initAdapter(BaseViewHolder viewHolder, int position) {
        // With a null or empty list no row is bound, and position is assumed to be within the
        // list.
        if(list!=null&&list.size()>0) {
            ProductSKU skuModel = list.get(position);
            viewHolder.setText(R.id.name, skuModel.getProduct_name());
            // Sales amount goes through getWanText before display.
            viewHolder.setText(R.id.money,"销售额:"+ MyTool.getWanText(skuModel.getGmv()));
            viewHolder.setText(R.id.product_code,"SKU:"+ skuModel.getSku());
            viewHolder.setText(R.id.amout, "数量:" + skuModel.getSales_num());
        }

    }

    // Tapping a row does nothing.
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int itemPosition) {

    }
}
