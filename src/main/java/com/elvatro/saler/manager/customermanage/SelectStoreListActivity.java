/*
 * Shows a fixed set of customer stores handed over by the previous screen and lets the user tick
 * some or all of them. It then forwards the ticked stores' smi values to SetSaleUserListActivity
 * for reassignment. The list comes entirely from the intent, so paging and pull-to-refresh are
 * turned off and RunAction requests nothing. Row checkboxes and the select-all control both write
 * each item's checked flag and the shared selectlist, which GoSelectSale reads later. Tapping a
 * row instead opens TraceDetailActivity for that store.
 */
package com.elvatro.saler.manager.customermanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.elvatro.saler.mvp.presenter.CustomerManageListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = CustomerManageListPresenter.class)
public class SelectStoreListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> {

    @PresenterVariable
    private CustomerManageListPresenter mCustomerManageListPresenter;
    /**
     * Text last confirmed in the search dialog; set to an empty string when the dialog is
     * confirmed blank.
     */
    private String SearchText;

    /**
     * Items currently ticked, in tick order; each item is held at most once because both the row
     * listener and select-all guard against duplicates.
     */
    private List<SaleTraceData> selectlist = new ArrayList<>();

    @Override
    public void init() {
        initMenu("已选择客户", "");
        // Hides controls of the shared store_manage layout that this read-only selection screen
        // does not use.
        aq.id(R.id.button1).gone();
        aq.id(R.id.warn).gone();
        aq.id(R.id.tv_location_store_manage).gone();
        aq.id(R.id.map_choice).gone();

        // Precondition: the starting intent must carry a bundle extra SelectList holding a
        // Serializable list under key selectlist. The cast is unchecked, so a list of another
        // element type only fails when an item is read.
        list = (List<SaleTraceData>) getIntent().getBundleExtra("SelectList").getSerializable("selectlist");
        item_layout = R.layout.store_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL));
        // Both are off because the whole list arrives from the intent and RunAction has nothing to
        // fetch.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);

        // The list is handed to the adapter and redrawn here, since no load callback will do it on
        // this screen.
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        aq.id(R.id.allchoice).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the list from itself empties it, so both select-all and clear-all start
                // from nothing and cannot leave duplicates.
                selectlist.removeAll(selectlist);
                if (aq.id(R.id.allchoice).isChecked()) {
                    // Selecting all copies every item in list order, then marks each one checked
                    // so the rebound rows show ticks. When the rows rebind, their listener finds
                    // the items already in selectlist and skips them.
                    selectlist.addAll(list);
                    for (SaleTraceData data : list) {
                        data.setChecked(true);
                    }
                } else {
                    for (SaleTraceData data : list) {
                        data.setChecked(false);

                    }
                }
                // Rebinding every row applies the new checked flags to the visible checkboxes.
                TbaseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Left empty: this screen never loads pages, so nothing is requested when the base list asks
     * for one.
     */
    @Override
    protected void RunAction(int page) {

    }

    @Override
    protected void initAdapter(final BaseViewHolder holder, final int position) {
        // Final so the checkbox listener below adds and removes this exact item object from
        // selectlist.
        final SaleTraceData pd = list.get(position);
        aq.id(holder.getView(R.id.title)).text(pd.getName());
        // With no sale name only the address is shown; otherwise group name, a space and sale name
        // go on one line and the address on the next, e.g. "East Li\nMain St 5".
        if (TextUtils.isEmpty(pd.getSale_name())) {
            aq.id(holder.getView(R.id.content)).text(pd.getAddress());
        } else {
            aq.id(holder.getView(R.id.content)).text(pd.getGroup_name() +" "+ pd.getSale_name()+ "\n" + pd.getAddress());
        }
        String type = "";

        // Store type "0", "1" or "2" selects a label used as a prefix below; null or any other
        // value leaves the prefix empty.
        if (pd.getType() != null) {
            if (pd.getType().equals("0")) {
                type = "未选";
            } else if (pd.getType().equals("1")) {
                type = "街边";
            } else if (pd.getType().equals("2")) {
                type = "市场";
            }
        }
        // The amount is shown as received from the item, with no formatting; a null amount shows
        // as the text null.
        aq.id(holder.getView(R.id.createTime)).text("金额:"+pd.getOrder_money()).textColor(Color.parseColor("#5095F4"));


        // Made visible first because rows are recycled and an earlier binding may have hidden this
        // view.
        aq.id(holder.getView(R.id.weight_volume)).visible();
        // Nature "1" to "4" each pick a shop-kind label and colour, shown after the type prefix
        // and before the level, e.g. type "1" with nature "4" shows the street label, the
        // wholesale label and the level. Any other or null nature hides the view.
        if (pd.getNature() != null) {
            if (pd.getNature().equals("1")){
                aq.id(holder.getView(R.id.weight_volume)).text(type+"公牛店 "+pd.getLevel()).textColor(Color.parseColor("#ffc764"));
            }else if(pd.getNature().equals("2")){
                aq.id(holder.getView(R.id.weight_volume)).text(type+"小专业店 "+pd.getLevel()).textColor(Color.parseColor("#6699ff"));
            }else if(pd.getNature().equals("3")){
                aq.id(holder.getView(R.id.weight_volume)).text(type+"大专业店 "+pd.getLevel()).textColor(Color.parseColor("#ff7c57"));
            }else if(pd.getNature().equals("4")){
                aq.id(holder.getView(R.id.weight_volume)).text(type+"批发店 "+pd.getLevel()).textColor(Color.parseColor("#51c8a3"));
            }else{
                aq.id(holder.getView(R.id.weight_volume)).gone();
            }
        } else {
            aq.id(holder.getView(R.id.weight_volume)).gone();
        }
        aq.id(holder.getView(R.id.choice)).visible();
        CheckBox box = holder.getView(R.id.choice);
        // The listener is replaced before setChecked so that call runs this row's listener, not
        // one left from the item the recycled view showed before. For an item already checked, the
        // call also puts it into selectlist.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                list.get(position).setChecked(b);
                if (b) {
                    // The contains check keeps selectlist duplicate-free when setChecked rebinds a
                    // row whose item select-all already added.
                    if (!selectlist.contains(pd)) {
                        selectlist.add(pd);
                    }
                } else {
                    selectlist.remove(pd);
                }
            }
        });
        box.setChecked(list.get(position).getChecked());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder Holder, int position) {
        // The whole item goes in the intent as the SalerData extra, so SaleTraceData must be a
        // type Intent extras accept.
        Intent intent = new Intent(this, TraceDetailActivity.class);
        intent.putExtra("SalerData", list.get(position));
        startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.store_manage;
    }


    /**
     * Shows a search dialog. On confirm it stores the entered text in SearchText, shows it in
     * search_location or hides that label when blank, then calls onRefresh and closes.
     */
    public void SearchOrder() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View layout = LayoutInflater.from(this).inflate(
                R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索客户");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.cancel();
            }
        });
        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String Searchtext = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                if (TextUtils.isEmpty(Searchtext)) {
                    SearchText = "";
                    aq.id(R.id.search_location).gone();
                } else {
                    SearchText = Searchtext;
                    aq.id(R.id.search_location).visible().text(SearchText);
                }
                onRefresh();
                alertDialog.cancel();
            }
        });
        // Zero spacing lets the inflated layout fill the dialog without extra insets.
        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }


    /**
     * Joins the smi of every ticked store in tick order, each followed by a comma, e.g. smi 12 and
     * 34 give "12,34,", and passes the string as SmiIdList to SetSaleUserListActivity. With
     * nothing ticked it only shows a toast asking the user to tick stores.
     */
    public void GoSelectSale(View v) {
        if (selectlist.size() > 0) {
            String Smilist = "";

            Iterator<SaleTraceData> iter = selectlist.iterator();
            while (iter.hasNext()) {
                SaleTraceData u = iter.next();
                Smilist += u.getSmi() + ",";
            }
            Intent intent = new Intent(SelectStoreListActivity.this, SetSaleUserListActivity.class);
            intent.putExtra("SmiIdList", Smilist);
            startActivity(intent);
        } else {
            Toast.makeText(SelectStoreListActivity.this, "请勾选店铺", Toast.LENGTH_SHORT).show();
        }

    }

}
