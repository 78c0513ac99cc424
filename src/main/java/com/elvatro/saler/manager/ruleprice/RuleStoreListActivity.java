/*
 * Shows a list of stores fetched by the presenter using the filter values passed in the starting
 * intent, and lets the user tick stores and hand those ticks back to the caller. Each row's
 * checkbox and the select-all box both keep selectlist and every item's checked flag in step, and
 * they rewrite the count label after each change. GoSelectStore turns selectlist into comma-joined
 * id and name strings and sets them as the activity result. Tapping a row opens a detail screen
 * for that store instead.
 */
package com.elvatro.saler.manager.ruleprice;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.RuleStoreListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = RuleStoreListPresenter.class)
public class RuleStoreListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> {

    @PresenterVariable
    private RuleStoreListPresenter mRuleStoreListPresenter;

    /**
     * Filter values read from the launching intent in init and forwarded unchanged to the
     * presenter query; smi_id is also compared with each row's id to decide which row shows the
     * current-store image.
     */
    private String brand_id;
    private String region_code;
    private String city_code;
    private String range;
    private String is_only;
    private String smi_id;

    @Override
    protected int getContentView() {
        return R.layout.rulestorelist;
    }

    @Override
    public void init() {
        initMenu("查询结果", "");
        brand_id = getIntent().getStringExtra("brand_id");
        region_code = getIntent().getStringExtra("region_code");
        city_code = getIntent().getStringExtra("city_code");
        range = getIntent().getStringExtra("range");
        is_only = getIntent().getStringExtra("is_only");
        smi_id = getIntent().getStringExtra("smi_id");
        item_layout = R.layout.rulestore_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));



        aq.id(R.id.allchoice).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the selection first, so select-all rebuilds it from the whole list and
                // deselect-all leaves it empty, whatever was ticked by hand before.
                selectlist.removeAll(selectlist);

                if (aq.id(R.id.allchoice).isChecked()){
                    selectlist.addAll(list);
                    for (SaleTraceData data :list){
                        data.setChecked(true);
                    }
                }else{
                    for (SaleTraceData data :list){
                        data.setChecked(false);
                    }
                }
                // Rebinding runs initAdapter for the visible rows, which sets each checkbox from
                // the item flag just updated above.
                TbaseAdapter.notifyDataSetChanged();
                aq.id(R.id.selectcount).text("已勾选" + selectlist.size() + "个");
            }
        });
        // Loads the list once, with the current user and all six intent values.
        mRuleStoreListPresenter.GetRuleStoreList(user,brand_id,region_code,city_code,range,is_only,smi_id);
    }

    /**
     * Items the user has ticked, in tick order, holding references to entries of list; the row
     * listeners, the select-all handler and GoSelectStore all read or change it.
     */
    private  List<SaleTraceData>selectlist=new ArrayList<SaleTraceData>();

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        final SaleTraceData SaleTrace = list.get(position);
        // Alternates row backgrounds: even positions are white and odd positions light grey, so
        // row 3 is grey.
        if (position % 2 == 0) {
            aq.id(holder.getView(R.id.ll_content)).background(R.color.white);
        } else {
            aq.id(holder.getView(R.id.ll_content)).backgroundColor(Color.parseColor("#fff8f8f8"));
        }
        if (smi_id.equals(SaleTrace.getId())) {
            aq.id(holder.getView(R.id.m_image_now)).visible();
        }else{
            aq.id(holder.getView(R.id.m_image_now)).gone();
        }
        aq.id(holder.getView(R.id.tv_name)).text(SaleTrace.getName());
        aq.id(holder.getView(R.id.tv_consignee)).text("所属销售: " + SaleTrace.getTrue_name());
        aq.id(holder.getView(R.id.tv_mobile)).text(SaleTrace.getMobile());

        aq.id(holder.getView(R.id.tv_address)).text(SaleTrace.getAddress());
        aq.id(holder.getView(R.id.tv_cnames)).text(SaleTrace.getC_names());
        aq.id(holder.getView(R.id.tv_juli)).text("距离" + MyTool.get2double(SaleTrace.getJuli()) + "千米");
        // Nature codes "1" to "4" each pick a badge. Any other value clears the badge's text and
        // background.
        if ("1".equals(SaleTrace.getNature())) {
            aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_yellow);
            aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFFB825"));
            aq.id(holder.getView(R.id.tv_nature)).text("大公牛店" + SaleTrace.getLevel());
        } else if ("2".equals(SaleTrace.getNature())) {
            aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_blue_2);
            aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF16A3FE"));
            aq.id(holder.getView(R.id.tv_nature)).text("小型专业店" + SaleTrace.getLevel());
        } else if ("3".equals(SaleTrace.getNature())) {
            aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_orange);
            aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FFFF6C38"));
            aq.id(holder.getView(R.id.tv_nature)).text("大型专业店" + SaleTrace.getLevel());
        } else if ("4".equals(SaleTrace.getNature())) {
            aq.id(holder.getView(R.id.tv_nature)).background(R.drawable.shape_lost_green);
            aq.id(holder.getView(R.id.tv_nature)).textColor(Color.parseColor("#FF58C741"));
            aq.id(holder.getView(R.id.tv_nature)).text("批发型店" + SaleTrace.getLevel());
        } else {
            holder.getView(R.id.tv_nature).setBackgroundResource(0);
            aq.id(holder.getView(R.id.tv_nature)).text("");
        }


        // The checkbox is made visible on every bind, whatever state the recycled view had.
        aq.id(holder.getView(R.id.choice)).visible();
        CheckBox checkBox=holder.getView(R.id.choice);

            // The listener is replaced before setChecked below, so when a recycled checkbox
            // changes state the callback updates this row's item rather than the item the view was
            // last bound to.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SaleTrace.setChecked(b);

                    if (b) {
                        // rebinding a recycled view re-fires this listener; avoid duplicate entries
                        if (!selectlist.contains(SaleTrace)) {
                            selectlist.add(SaleTrace);
                        }
                    } else {
                        selectlist.remove(SaleTrace);
                    }

                    aq.id(R.id.selectcount).text("已勾选" + selectlist.size() + "个");

                }
            });

        // Applies the item's own tick state; if it differs from the recycled view's current state,
        // the listener above fires and syncs selectlist and the count label.
        checkBox.setChecked(SaleTrace.getChecked());


    }


    /**
     * With at least one store ticked, joins user ids and names with a trailing comma, so ids 5 and
     * 9 give "5,9,", returns both strings with RESULT_OK and closes; with none ticked it only
     * shows a toast. The id list uses getUser_id, not the getId value that is compared with
     * smi_id.
     */
    public void GoSelectStore(View view) {
        if (selectlist.size() > 0) {
            String SmiIdList = "";
            String SmiNameList = "";
            for (SaleTraceData data : selectlist) {
                SmiIdList = SmiIdList + data.getUser_id() + ",";
                SmiNameList = SmiNameList + data.getName() + ",";
            }
            Intent intent = new Intent();
            intent.putExtra("SmiIdList", SmiIdList);
            intent.putExtra("SmiNameList", SmiNameList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "请勾选店铺", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void RunAction(int page) {

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Passes the whole item as an extra, which requires SaleTraceData to be Serializable or
        // Parcelable.
        Intent intent = new Intent(this, TraceDetailActivity.class);
        intent.putExtra("SalerData", list.get(position));
        startActivity(intent);
    }
}
