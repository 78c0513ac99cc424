/*
 * Pages the stores belonging to one task, narrowed by a status tab and a store-name search. The
 * tab choice is held in type and the search text is stored in the presenter; either change calls
 * onRefresh, and RunAction sends taskId, type and the page to the presenter. Each row shows a
 * status badge and a nested four-column grid with a tick or cross for every rule. Its button opens
 * the progress screen with the whole store object, and tapping the row opens the trace detail for
 * the store id.
 */
package com.elvatro.saler.saleman.crazy;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.SalerTaskStoreResponse;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.SalerTaskStoreListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

@CreatePresenter(presenter = {SalerTaskStoreListPresenter.class})
public class SalerTaskStoreListActivity extends BaseMvpListActivity<CommonAdapter<SalerTaskStoreResponse.SalerTaskStore>, SalerTaskStoreResponse.SalerTaskStore> {
    @PresenterVariable
    private SalerTaskStoreListPresenter mSalerTaskStoreListPresenter;
    private String taskId;
    // The index order here must match the type mapping in onTabSelect.
    private String[] mTitles = new String[]{"全部", "未完成", "已完成", "已撤销"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mTabLayout_4;
    // The empty string is the "all" filter sent while the first tab is selected.
    private String type = "";

    protected int getContentView() {
        return R.layout.activity_saler_task_store_list;
    }

    public void init() {
        this.initMenu("门店列表", "");
        this.taskId = this.getIntent().getStringExtra("taskId");
        item_layout = R.layout.item_saler_task_store;
        this.initListView(new LinearLayoutManager(this));
        this.initTab();
        this.initSearch();
        this.RunAction(page);
    }

    private void initSearch() {
        final EditText editText = this.findViewById(R.id.editText);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the search key is handled; returning false for other actions leaves them to
            // default handling.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.closekeyBoard(SalerTaskStoreListActivity.this, editText);
                    // The name is stored in the presenter, so it keeps applying to later pages and
                    // tab switches until another search replaces it.
                    SalerTaskStoreListActivity.this.mSalerTaskStoreListPresenter.setStoreName(v.getText().toString());
                    SalerTaskStoreListActivity.this.onRefresh();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void initTab() {
        for(int i = 0; i < this.mTitles.length; ++i) {
            // Tabs are built from titles only, with both icon arguments set to zero.
            this.mTabEntities.add(new TabEntity(this.mTitles[i], 0, 0));
        }

        this.mTabLayout_4 = this.findViewById(R.id.tl_4);
        this.mTabLayout_4.setTabData(this.mTabEntities);
        this.mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            public void onTabSelect(int position) {
                // Maps tab to status filter: position 1 sends "0", 2 sends "1", 3 sends "-1",
                // which are the same codes the row badges use.
                if (position == 0) {
                    SalerTaskStoreListActivity.this.type = "";
                } else if (position == 1) {
                    SalerTaskStoreListActivity.this.type = "0";
                } else if (position == 2) {
                    SalerTaskStoreListActivity.this.type = "1";
                } else if (position == 3) {
                    SalerTaskStoreListActivity.this.type = "-1";
                }

                // Refreshing after a tab change starts the list over with the new filter.
                SalerTaskStoreListActivity.this.onRefresh();
            }

            // Selecting the current tab again triggers no reload.
            public void onTabReselect(int position) {
            }
        });
    }

    protected void RunAction(int page) {
        this.mSalerTaskStoreListPresenter.getSalerTaskStoreList(this.taskId, this.type, this.page);
    }

    // position is final because the button listener below looks the store up again by it.
    protected void initAdapter(BaseViewHolder holder, final int position) {
        final SalerTaskStoreResponse.SalerTaskStore bean = this.list.get(position);
        holder.setText(R.id.storeName, bean.getStoreName());
        holder.setText(R.id.region, "所属区域：" + bean.getRegion());
        holder.setText(R.id.bdName, "当前归属销售：" + bean.getBdName());
        holder.setText(R.id.completeBdName, "完成任务销售：" + bean.getCompleteBdName());
        // Status 1 and -1 get badges; any other status hides the badge view so a reused row does
        // not keep an old one.
        if (bean.getStatus() == 1) {
            this.aq.id(holder.getView(R.id.status)).visible().text("完成").background(R.mipmap.salertask_icon5);
        } else if (bean.getStatus() == -1) {
            this.aq.id(holder.getView(R.id.status)).visible().text("撤销").background(R.mipmap.salertask_icon6);
        } else {
            this.aq.id(holder.getView(R.id.status)).gone();
        }

        // A new layout manager and adapter are set on every bind, so a reused row always shows the
        // current store's rules.
        HRecyclerView rv = holder.getView(R.id.recyclerview_tip);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setLoadMoreEnabled(false);
        rv.setAdapter(new CommonAdapter<SalerTaskStoreResponse.SalerTaskStore.TaskRulesBean>(this, R.layout.item_task_check, bean.getTaskRules()) {
            public void convert(BaseViewHolder holder, int position) {
                // Reads the rule through the captured store by the inner grid position, not the
                // outer row position.
                SalerTaskStoreListActivity.this.aq.id(holder.getView(R.id.textView1)).text(bean.getTaskRules().get(position).getRuleName());
                // Completed rules (value 1) get one icon and all others the other icon.
                if (bean.getTaskRules().get(position).getCompleted() == 1) {
                    SalerTaskStoreListActivity.this.aq.id(holder.getView(R.id.imageView1)).image(R.mipmap.salertask_icon8);
                } else {
                    SalerTaskStoreListActivity.this.aq.id(holder.getView(R.id.imageView1)).image(R.mipmap.salertask_icon9);
                }

            }
        });
        this.aq.id(holder.getView(R.id.tolist_btn)).clicked(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SalerTaskStoreListActivity.this, SalerTaskStoreDetailActivity.class);
                // The cast picks the Serializable overload of putExtra; the progress screen reads
                // the same object back with getSerializableExtra.
                intent.putExtra("SalerTaskStore", (Serializable)SalerTaskStoreListActivity.this.list.get(position));
                SalerTaskStoreListActivity.this.startActivity(intent);
            }
        });
    }

    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, TraceDetailActivity.class);
        SaleTraceData data = new SaleTraceData();
        // The store id is converted to a string and carried in a SaleTraceData, which the trace
        // screen receives along with the store object.
        data.setSmi(""+this.list.get(position).getStoreId());
        intent.putExtra("SalerData", data);
        intent.putExtra("SalerTaskStore", list.get(position));
        this.startActivity(intent);
    }
}
