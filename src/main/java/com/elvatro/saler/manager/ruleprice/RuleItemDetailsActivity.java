/*
 * Detail screen for one rule product. The header and store list are loaded by the presenter using
 * the "id" extra. Which action buttons appear depends on the "types" extra and the status extra.
 * Withdraw, reject and approve each send the id parsed as an int. A 200 response to getAdopt
 * closes the screen, and each completion triggers a refresh.
 */
package com.elvatro.saler.manager.ruleprice;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.RuleAreaListData;
import com.elvatro.saler.mvp.presenter.RuleItemDetailsPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = RuleItemDetailsPresenter.class)

public class RuleItemDetailsActivity extends BaseMvpListActivity<CommonAdapter<RuleAreaListData.ListBean>,RuleAreaListData.ListBean> {

    @PresenterVariable
    RuleItemDetailsPresenter ruleItemDetailsPresenter;

    private String id;
    private String position;
    private String status;
    private String type;
    /**
     * Entry-point marker; "salesperson" and "administrators" are the values the button switch
     * tests.
     */
    private String types;//判断 从哪个列表进入的详情


    @Override
    protected int getContentView() {
        return R.layout.activity_rule_item_details;
    }

    /**
     * Hands the rows to listSuccess for the list, then fills the header fields from the same
     * response.
     */
    public void showData(RuleAreaListData data) {
        listSuccess(data.getList());
        String bd_name = data.getBd_name();
        String brand_id = data.getBrand_id();
        aq.id(R.id.m_sale_brand_name).text(data.getBrand_name());
        aq.id(R.id.m_sale_salesperson_name).text(data.getBd_name());
        aq.id(R.id.m_sale_team_num).text(data.getGroup_name());
        aq.id(R.id.created).text(data.getCreated_at());
        aq.id(R.id.m_sale_shop_num).text(data.getCount());


    }

    /**
     * Only code 200 shows a toast and closes the screen; any other code leaves it open without a
     * message.
     */
    public void getAdopt(LzyResponse lzyResponse) {
        if (lzyResponse.code==200){
            Toast.makeText(mContext,"成功",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void init() {
        initMenu("规则商品详情","");
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        // type is read from the "status" extra, so it holds the same value as status. The switches
        // below test it.
        type = getIntent().getStringExtra("status");
        types = getIntent().getStringExtra("types");

        // A salesperson sees withdraw only when status is "0". An administrator sees reject and
        // approve only when status is "0". Any other types value leaves the layout's own
        // visibility.
        switch (types){
            case "salesperson":
                switch (type){
                    case "0":
                        aq.id(R.id.m_sale_withdraw).visibility(View.VISIBLE);
                        break;
                    default:
                        aq.id(R.id.m_sale_withdraw).visibility(View.GONE);
                        break;
                }
                break;
            case "administrators":

                switch (type){
                    case "0":
                        aq.id(R.id.m_sale_reject).visibility(View.VISIBLE);
                        aq.id(R.id.m_sale_adopt).visibility(View.VISIBLE);
                        break;
                    default:
                        aq.id(R.id.m_sale_reject).visibility(View.GONE);
                        aq.id(R.id.m_sale_adopt).visibility(View.GONE);
                        break;
                }
                break;

        }


        position = getIntent().getStringExtra("position");
        item_layout = R.layout.ruleitemdetails_layout;

        initListView(new LinearLayoutManager(this));
        // Load-more is off, so one request fills the whole list.
        mRecyclerView.setLoadMoreEnabled(false);
        ruleItemDetailsPresenter.getHOST_PATH_GET_RuleItemDetailsList(user,id);
        //撤回
        aq.id(R.id.m_sale_withdraw).getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException if the id extra is not a decimal
                // integer.
                ruleItemDetailsPresenter.getRuleItemDetailsList(user, Integer.parseInt(id));
            }
        });

        //驳回
        aq.id(R.id.m_sale_reject).getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleItemDetailsPresenter.getHOST_PATH_GET_RuleItemDetailsRejected(user,Integer.parseInt(id));
            }
        });
        //通过
        aq.id(R.id.m_sale_adopt).getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleItemDetailsPresenter.getHOST_PATH_GET_RuleItemDetailsVia(user,Integer.parseInt(id));
            }
        });

    }

    @Override
    protected void RunAction(int type) {
        // Ignores the page argument and always refetches the whole detail for id.
        ruleItemDetailsPresenter.getHOST_PATH_GET_RuleItemDetailsList(user,id);
    }

    @Override
    protected void initAdapter(BaseViewHolder viewHolder, int position) {


            aq.id(viewHolder.getView(R.id.created)).text(list.get(position).getAddress());
            aq.id(viewHolder.getView(R.id.rule_item_mobile)).text("".equals(list.get(position).getMobile())? "暂无信息" :list.get(position).getMobile());
            aq.id(viewHolder.getView(R.id.rule_item_name)).text(list.get(position).getConsignee());
            aq.id(viewHolder.getView(R.id.m_sale_brand_name)).text("".equals(list.get(position).getName())? "暂无信息" :list.get(position).getName());
            aq.id(viewHolder.getView(R.id.m_sale_team_num)).text(!"".equals(list.get(position).getC_names())? list.get(position).getC_names() : "暂无信息");
            aq.id(viewHolder.getView(R.id.m_Sle_brand_item_type)).text("批发型店"+list.get(position).getLevel());



        // Alternates row backgrounds: positions 0, 2, 4 get ruiguwhitef3 and odd positions get
        // white.
        if (position % 2==0){
            aq.id(viewHolder.getView(R.id.msale_bg)).backgroundColor(getResources().getColor(R.color.ruiguwhitef3));

        }else {
            aq.id(viewHolder.getView(R.id.msale_bg)).backgroundColor(getResources().getColor(R.color.white));

        }

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void complete() {
        // The base handling runs first, then onRefresh reloads the screen.
        super.complete();
        onRefresh();
    }
}
