/*
 * Paged list of rule product applications for the SmiId extra. Each page is requested with the
 * page number passed to RunAction. The header add button and AddRuleProduct both open
 * CreateRuleProductActivity, passing SmiId and SalerData along. Each row maps its status code to a
 * label and colour, and ShowAddView/HideAddView swap between the list and an empty-state view.
 */
package com.elvatro.saler.manager.ruleprice;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.RuleProductListModel;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.RuleProductListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = RuleProductListPresenter.class)
public class RuleProductListActivity extends BaseMvpListActivity<CommonAdapter<RuleProductListModel>, RuleProductListModel> {

    @PresenterVariable
    private RuleProductListPresenter ruleProductListPresenter;

    private String smiId;

    private SaleTraceData salerdata;

    @Override
    protected int getContentView() {
        return R.layout.activity_rule_product_list;
    }

    @Override
    public void init() {
        initMenu("规则商品申请", "");
        smiId = getIntent().getStringExtra("SmiId");
        salerdata = (SaleTraceData) getIntent().getSerializableExtra("SalerData");
        // Header button opening the create screen with the same extras as AddRuleProduct.
        aq.id(R.id.button1).visible().image(R.mipmap.add_white_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itnt=new Intent(RuleProductListActivity.this,CreateRuleProductActivity.class);
                itnt.putExtra("SmiId",smiId);
                itnt.putExtra("SalerData",salerdata);
                RuleProductListActivity.this.startActivity(itnt);
            }
        });
        item_layout = R.layout.ruleproductlist_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, RecyclerView.HORIZONTAL));
        // Starts with the list shown and the empty-state view hidden until results say otherwise.
        aq.id(R.id.listview_layout).visible();
        aq.id(R.id.add_layout).gone();
        aq.id(R.id.add_layout_text).text("还未添加任何规则商品");
        // The first load uses the current page value.
        RunAction(page);

    }

    @Override
    protected void RunAction(int type) {
        // Passes the page number straight through, so paging is handled entirely by the presenter
        // request.
        ruleProductListPresenter.RuleProductList(user, smiId, type);

    }



    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    public void GetCancelRuleProduct(String obj){
        Toast.makeText(getApplicationContext(),obj,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initAdapter(BaseViewHolder viewHolder, int position) {
        // Guards against binding when the list is null or empty.
        if (list == null || list.size() <= 0) return;
        RuleProductListModel model = list.get(position);
        aq.id(viewHolder.getView(R.id.rule_brand)).text(model.getBrand_name());
        aq.id(viewHolder.getView(R.id.rule_category)).text(model.getBd_name());
        aq.id(viewHolder.getView(R.id.rule_category_time)).text(model.getPass_time());
        // "1" is approved (green), "0" pending, "2" cancelling, "-1" cancelled. Any other code,
        // including unknown ones, is shown as rejected in red.
        if (model.getStatus().equals("1")) {
            aq.id(viewHolder.getView(R.id.rule_text)).visible().text("审核通过").textColor(Color.parseColor("#12cc55"));
        } else if (model.getStatus().equals("0")) {
            aq.id(viewHolder.getView(R.id.rule_text)).visible().text("待审核").textColor(Color.parseColor("#FFB825"));
        } else if (model.getStatus().equals("2")) {
            aq.id(viewHolder.getView(R.id.rule_text)).visible().text("取消中").textColor(Color.parseColor("#666666"));
        }else if(model.getStatus().equals("-1")){
            aq.id(viewHolder.getView(R.id.rule_text)).visible().text("已取消").textColor(Color.parseColor("#333333"));
        }else {
            aq.id(viewHolder.getView(R.id.rule_text)).visible().text("已驳回").textColor(Color.parseColor("#E02020"));
        }

    }

    /**
     * The empty view replaces the list only on page 1, so an empty later page keeps the rows
     * already loaded.
     */
    public void ShowAddView(){
        if(page==1) {
            aq.id(R.id.listview_layout).gone();
            aq.id(R.id.add_layout).visible();
        }
    }

    public void HideAddView(){
        aq.id(R.id.listview_layout).visible();
        aq.id(R.id.add_layout).gone();
        aq.id(R.id.add_layout_text).text("还未添加任何规则商品");
    }

    public void AddRuleProduct(View view){
        Intent itnt=new Intent(RuleProductListActivity.this,CreateRuleProductActivity.class);
        itnt.putExtra("SmiId",smiId);
        itnt.putExtra("SalerData",salerdata);
        startActivity(itnt);
    }
}
