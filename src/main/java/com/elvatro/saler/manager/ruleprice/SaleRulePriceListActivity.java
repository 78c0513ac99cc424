/*
 * Lists rule-price records for either a salesperson or an administrator role, chosen by the "type"
 * intent extra, and filters them by a status code taken from a tab bar. initbar builds the tab
 * titles for the role, and for administrators also by how many comma-separated parts the user's
 * path has. Selecting a tab maps its position to a status code in type and refreshes. RunAction
 * sends that code and the page number to the presenter call for the role, and tapping a row opens
 * RuleItemDetailsActivity with the record id, role and current status.
 */
package com.elvatro.saler.manager.ruleprice;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.RuleAreaList;
import com.elvatro.saler.model.RuleAreaListData;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.SaleRulePriceListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import java.util.ArrayList;

@CreatePresenter(presenter = SaleRulePriceListPresenter.class)
public class SaleRulePriceListActivity extends BaseMvpListActivity<CommonAdapter<RuleAreaListData>, RuleAreaList> {

    @PresenterVariable
    private SaleRulePriceListPresenter mSaleRulePriceListPresenter;

    private CommonTabLayout mTabLayout_4;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Last row bound by initAdapter; it stays null until a row has been shown, and onResume uses
     * that to decide whether to refresh.
     */
    private RuleAreaList data;
    private int type=0; //五种状态：待审核，已驳回，审核中，已通过，已撤回
    private String types;//通过Intent传入的角色类型

    /**
     * Parts of the user's comma-separated path; only its length is read, and a length of 5 gives
     * administrators an extra tab.
     */
    String path  []  ;
    private String waytype="SaleRulePrice";

    @Override
    protected int getContentView() {
        return R.layout.salerulearealist;
    }

    @Override
    public void init() {
        initMenu("规则商品","");
        types=getIntent().getStringExtra("type");
        // Split here, before initbar and the tab listener read its length.
        path=user.getPath().split(",");

        item_layout=R.layout.rulearea_item;

        initListView(new LinearLayoutManager(this));
        initbar();
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // Salespersons use SaleRulePriceLists and administrators SaleRulePriceList; any other type
        // value sends no request.
        switch (types){
            case "salesperson":
                mSaleRulePriceListPresenter.SaleRulePriceLists(user,""+type,page);
                break;
            case "administrators":
                mSaleRulePriceListPresenter.SaleRulePriceList(user,""+type,page);
                break;
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {

        data  =list.get(position);
        // Even rows get the ruiguwhitef3 colour and odd rows white.
        if (position%2==0){
            aq.id(holder.getView(R.id.msale_bg)).backgroundColor(getResources().getColor(R.color.ruiguwhitef3));
        }else{
            aq.id(holder.getView(R.id.msale_bg)).backgroundColor(getResources().getColor(R.color.white));
        }
        // A blank brand or salesperson name shows a placeholder text instead of an empty field.
        aq.id(holder.getView(R.id.m_sale_brand_name)).text("".equals(data.getBrand_name())?"暂无信息":data.getBrand_name());
        aq.id(holder.getView(R.id.m_sale_salesperson_name)).text(!"".equals(data.getBd_name())?data.getBd_name():"暂无信息");
        aq.id(holder.getView(R.id.m_sale_team_num)).text(data.getGroup_name());
        aq.id(holder.getView(R.id.created)).text(data.getCreated_at());
        // Counts stores in the comma-separated user_ids: "3,7,12" gives 3, an empty string gives
        // 0, and a trailing comma adds nothing because String.split drops trailing empty strings.
        int length="".equals(data.getUser_ids())?0:data.getUser_ids().split(",").length;
        aq.id(holder.getView(R.id.m_sale_home_number)).text(length+" 家");
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        Intent  intent=  new Intent(this, RuleItemDetailsActivity.class);
        switch (types){
            case "salesperson":
                intent.putExtra("type","salesperson");
                break;
            case  "administrators":
                intent.putExtra("type","administrators");
                break;
        }
        // Position and status travel as strings; status is the code of the tab that was open when
        // the row was tapped.
        intent.putExtra("position","" + position);
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("status",""+type);
        intent.putExtra("types",types);
        startActivity(intent);
    }

    private void initbar(){
        switch (types){
            case "salesperson":
                String[] mTitles = {"待审核", "已撤回","已通过", "已驳回"};
                for (int i = 0; i < mTitles.length; i++) {
                    mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
                }
                break;
            case "administrators":
                // Administrators whose path has exactly five parts get a four-tab set with an
                // extra second tab, which shifts the later positions; everyone else in that role
                // gets three tabs.
                if(path.length==5){
                    String[] mTitles2 = {"待审核", "审核中","已通过", "已驳回"};
                    for (int i = 0; i < mTitles2.length; i++) {
                        mTabEntities.add(new TabEntity(mTitles2[i], 0, 0));
                    }

                }else{
                    String[] mTitles2 = {"待审核", "已通过", "已驳回"};
                    for (int i = 0; i < mTitles2.length; i++) {
                        mTabEntities.add(new TabEntity(mTitles2[i], 0, 0));
                    }
                }
                break;
        }


        mTabLayout_4=findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
               // Position-to-code tables: salesperson 0,1,2,3 give 0,-1,1,-2; five-part
               // administrator 0,1,2,3 give 0,8,1,-2; other administrators 0,1,2 give 0,1,-2. Code
               // 1 therefore sits at position 2 or 1 depending on the tab set.
               switch (types){
                   case "salesperson":
                       if (position==0){
                           type=0;
                       }else if (position==1){
                           type=-1;
                       }else if(position==2){
                           type=1;
                       }else{
                           type=-2;
                       }
                       break;
                   case "administrators":
                       if (path.length==5){
                           if (position==0){
                               type=0;
                           }else if (position==1){
                               type=8;
                           }else if(position==2){
                               type=1;
                           }else{
                               type=-2;
                           }
                       }else {
                           if (position==0){
                               type=0;
                           }else if (position==1){
                               type=1;
                           }else{
                               type=-2;
                           }
                       }
                       break;
               }
                // Reloads with the new status code after every tab change.
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void complete() {
        // After the base class's completion handling, the list is reloaded with the current status
        // code.
        super.complete();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh until a row has been bound, so a resume before any data has appeared
        // sends no extra request.
        if (data!=null){
            onRefresh();
        }
    }


}
