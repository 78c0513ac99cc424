/*
 * Shows a paged list of brand agency purchase amounts for the user whose id arrives in the
 * "user_id" intent extra. init sets up the inherited list with this row layout and a divider, then
 * requests the current page. RunAction passes that user id and page to the presenter, and the base
 * class renders each row through initAdapter.
 */
package com.elvatro.saler.saleman.detail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.BrandAgencyModel;
import com.elvatro.saler.mvp.presenter.BrandAgencyPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

/**
 * 品牌代理进货额列表
 */
@CreatePresenter(presenter = BrandAgencyPresenter.class)
public class BrandAgencyActivity extends BaseMvpListActivity<CommonAdapter<BrandAgencyModel>, BrandAgencyModel> {

    /**
     * Read once in init and reused for every page request, so RunAction depends on init having run
     * first.
     */
    private String user_id;
    @PresenterVariable
    BrandAgencyPresenter ruleProductListPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_brand_agency;
    }

    @Override
    public void init() {
        initMenu("品牌代理进货额", "");
        user_id = getIntent().getStringExtra("user_id");
        item_layout = R.layout.brandagency_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Requests the inherited current page right away, so the list fills without any user
        // action.
        RunAction(page);
    }

    public void getShowData(BrandAgencyModel brandAgencyModels) {
        this.brandAgencyModels = brandAgencyModels;
    }

    BrandAgencyModel brandAgencyModels;

    @Override
    protected void RunAction(int page) {
        ruleProductListPresenter.getBrandAgency(user_id, page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        BrandAgencyModel data = list.get(position);
        // Rows alternate colours: even positions (0, 2, 4…) get white and odd positions (1, 3…)
        // get ruiguwhitef3, giving a striped list.
        if (position % 2 == 0) {
            aq.id(holder.getView(R.id.brand_item_bg)).backgroundColor(getResources().getColor(R.color.white));
        } else {
            aq.id(holder.getView(R.id.brand_item_bg)).backgroundColor(getResources().getColor(R.color.ruiguwhitef3));
        }
        // Name, start time, end time and total amount are copied straight from the model with no
        // formatting.
        aq.id(holder.getView(R.id.brand_item_name)).text(data.getBrand_name());
        aq.id(holder.getView(R.id.brand_item_start)).text(data.getStart_time());
        aq.id(holder.getView(R.id.brand_item_end)).text(data.getEnd_time());
        aq.id(holder.getView(R.id.brand_item_money)).text(data.getTotal_amount());

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

}
