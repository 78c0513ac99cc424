/*
 * Shows a paged list of after-sales service records for one SmiId, filtered by a tab-chosen type
 * and optional search text. init wires the search button, reads SmiId, sets up the list and builds
 * the tabs. RunAction sends the current type, SmiId, page and searchtext fields to
 * ServiceListPresenter. The tab listener and the search dialog change those shared fields and then
 * call the base class's onRefresh, as does onResume. Tapping a row opens ServiceDetailActivity
 * with that record's after-sales number and the same SmiId.
 */
package com.elvatro.saler.saleman;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.aftersale.ServiceDetailActivity;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.ServiceDetail;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.ServiceListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import java.util.ArrayList;

@CreatePresenter(presenter = {ServiceListPresenter.class})
public class ServiceListActivity extends BaseMvpListActivity<CommonAdapter<ServiceDetail>,ServiceDetail> {

    // Request filter code; "1", "2" and "3" match tabs 0, 1 and 2. It starts at "1", so the first
    // tab's records are the default.
    private String type = "1";
    // Sent with every list request and forwarded to the detail screen.
    private String SmiId;
    // Empty means no search filter; only the search dialog's confirm button changes it.
    private String searchtext = "";
    private CommonTabLayout mTabLayout_4;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // Order matters: onTabSelect maps the tab position, not the title, to the type code.
    private String[] mTitles = {"退货", "换货", "维修"};
    @PresenterVariable
    private ServiceListPresenter serviceListPresenter;
    @Override
    protected int getContentView() {
        return R.layout.activity_service_list;
    }

    @Override
    public void init() {
        initMenu("售后服务单列表","");

        aq.id(R.id.button1).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchOrder();
            }
        });
        SmiId = getIntent().getStringExtra("SmiId");
        // A missing or empty extra becomes "-1", so the presenter never gets null here.
        if(TextUtils.isEmpty(SmiId)) SmiId = "-1";
        aq.id(R.id.intentlist).background(R.mipmap.brown_bg);
        // Row layout whose views initAdapter fills; it is set before initListView builds the list.
        item_layout = R.layout.trace_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));
        // initbar runs last because it may switch type to "3" from the isRepair extra, and later
        // loads read that field.
        initbar();
    }

    @Override
    protected void RunAction(int requestedPage) {
        // Reads the fields at call time, so any change made before a refresh shows up in the next
        // request.
        serviceListPresenter.ServiceListBySmiId(user,type,SmiId,page,searchtext);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        ServiceDetail item =list.get(position);
        // The row has no sort number; createTime shows the status word and weight_volume shows the
        // creation time.
        aq.id(holder.getView(R.id.sortnum)).gone();
        aq.id(holder.getView(R.id.title)).text(item.getStore_name());
        aq.id(holder.getView(R.id.content)).text(item.getI_name());
        aq.id(holder.getView(R.id.createTime)).text(item.getStatus_word()).textColor(Color.parseColor("#EE3C14"));
        aq.id(holder.getView(R.id.weight_volume)).text(item.getCreated());
        // The colour follows the status code, and codes other than "0", "1" and "2" get grey.
        // getStatus() must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (item.getStatus()){
            case "0":
                aq.id(holder.getView(R.id.createTime)).textColor(Color.parseColor("#FFDC2F"));
                break;
            case "1":
                aq.id(holder.getView(R.id.createTime)).textColor(Color.parseColor("#EE8F00"));
                break;
            case "2":
                aq.id(holder.getView(R.id.createTime)).textColor(Color.parseColor("#4DB851"));
                break;
            default:
                aq.id(holder.getView(R.id.createTime)).textColor(Color.parseColor("#888888"));
                break;
        }

    }
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int i){
        Intent intent = new Intent(ServiceListActivity.this,ServiceDetailActivity.class);
        // The after-sales number is sent under the key "OrderNo".
        intent.putExtra("OrderNo",list.get(i).getAftersales_no());
        intent.putExtra("SmiId",SmiId);
        startActivity(intent);
    }
    private void initbar(){
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position to type code, for example tapping the third tab (position 2) sets
                // type "3" before the refresh.
                if (position == 0) {
                    type="1";
                } else if (position == 1) {
                    type="2";
                } else if (position == 2) {
                    type="3";
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 判断是否跳转到维修界面
        Intent intent = getIntent();
        // With isRepair true the screen opens on the third tab. type is set directly as well, so
        // later loads ask for code "3".
        boolean isRepair = intent.getBooleanExtra("isRepair", false);
        if (isRepair) {
            mTabLayout_4.setCurrentTab(2);
            type = "3";
        }
    }


    public void SearchOrder() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater factory = LayoutInflater.from(this);
        final View layout = factory.inflate(R.layout.searchorder_dialog, null);
        //标题
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索");
        // Plain text input for the search keyword.
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                // Empty input clears the filter and hides the search label. Any other input
                // becomes the filter and is shown in that label.
                if (TextUtils.isEmpty(msg)) {
                    searchtext = "";
                    aq.id(R.id.search_location).gone();

                } else {
                    searchtext = msg;
                    aq.id(R.id.search_location).visible().text(searchtext);
                }
                // Reload with the new filter, then close the dialog.
                onRefresh();
                alertDialog.cancel();
            }
        });
        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }

    private void clearlist() {
        // Back to page 1 with an empty list, pushed to the adapter so the rows disappear at once.
        page = 1;
        list.clear();
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload on every resume, so returning from the detail screen shows current data.
        onRefresh();
    }
}
