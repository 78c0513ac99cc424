/*
 * Lists the stores of one sales user, named by the SaleName and SaleUserId extras, with paging,
 * search and multi-select. RunAction sends the user id, the current search text and the page to
 * the presenter. The search dialog sets SearchText and refreshes, and every refresh clears the
 * selection. Row checkboxes and select-all keep each item's checked flag and selectlist in step.
 * GoSelectSale forwards the ticked stores' smi values to SetSaleUserListActivity, and MapChoice
 * opens StoreLocationActivity for the same user.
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
import com.elvatro.saler.loc.StoreLocationActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.CustomerManageListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = CustomerManageListPresenter.class)
public class StoreManageListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> {

    @PresenterVariable
    private CustomerManageListPresenter mCustomerManageListPresenter;

    /**
     * Display name from the SaleName extra, used only in the title.
     */
    private String saleName;

    /**
     * Id from the SaleUserId extra; sent with every page request and passed on by MapChoice.
     */
    private String saleUserId;

    /**
     * Null until a search is confirmed and empty after a blank one; it is sent with every page
     * request, so a search stays in force across paging and refreshes.
     */
    private String SearchText;

    /**
     * Stores currently ticked; onRefresh empties it so it never refers to rows from an earlier
     * result set.
     */
    private List<SaleTraceData> selectlist = new ArrayList<>();


    @Override
    public void init() {
        saleName = getIntent().getStringExtra("SaleName");
        initMenu(saleName + "的客户", "");
        saleUserId = getIntent().getStringExtra("SaleUserId");
        // The spare header button is turned into the search entry point.
        aq.id(R.id.button1).text("搜索").visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchOrder();

            }
        });
        aq.id(R.id.warn).gone();
        item_layout = R.layout.store_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL));
        // The first page is requested directly from init, using the page value held by the base
        // list.
        RunAction(page);
        aq.id(R.id.allchoice).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the list from itself empties it, so both branches start from an empty
                // selection. Select-all covers only the pages loaded so far.
                selectlist.removeAll(selectlist);
                if (aq.id(R.id.allchoice).isChecked()) {
                    // Items are added and flagged before the rebind. The row listener then sees
                    // each flag already set and returns early, which prevents a second add.
                    selectlist.addAll(list);
                    for (SaleTraceData data : list) {
                        data.setChecked(true);
                    }
                } else {
                    for (SaleTraceData data : list) {
                        data.setChecked(false);

                    }
                }
                TbaseAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void RunAction(int page) {
        // The search text goes out as it stands, including null before any search has been made.
        mCustomerManageListPresenter.StoreManagebySaler(user, saleUserId, SearchText, page);
    }

    @Override
    protected void initAdapter(final BaseViewHolder holder, final int position) {
        final SaleTraceData pd = list.get(position);
        aq.id(holder.getView(R.id.title)).text(pd.getName());
        if (TextUtils.isEmpty(pd.getSale_name())) {
            aq.id(holder.getView(R.id.content)).text(pd.getAddress());
        } else {
            aq.id(holder.getView(R.id.content)).text(pd.getGroup_name() + " " + pd.getSale_name() + "\n" + pd.getAddress());
        }
        String type = "";

        if (pd.getType() != null) {
            if (pd.getType().equals("0")) {
                type = "未选";
            } else if (pd.getType().equals("1")) {
                type = "街边";
            } else if (pd.getType().equals("2")) {
                type = "市场";
            }
        }
        // The amount is shown as received from the item, with no formatting.
        aq.id(holder.getView(R.id.createTime)).text("金额:" + pd.getOrder_money()).textColor(Color.parseColor("#5095F4"));


        // Made visible first because a recycled row may still be hidden from an earlier binding.
        aq.id(holder.getView(R.id.weight_volume)).visible();
        // Nature "1" to "4" each pick a shop-kind label and colour after the type prefix, and the
        // level follows; any other or null value hides the view.
        if (pd.getNature() != null) {
            if (pd.getNature().equals("1")) {
                aq.id(holder.getView(R.id.weight_volume)).text(type + "公牛店 " + pd.getLevel()).textColor(Color.parseColor("#ffc764"));
            } else if (pd.getNature().equals("2")) {
                aq.id(holder.getView(R.id.weight_volume)).text(type + "小专业店 " + pd.getLevel()).textColor(Color.parseColor("#6699ff"));
            } else if (pd.getNature().equals("3")) {
                aq.id(holder.getView(R.id.weight_volume)).text(type + "大专业店 " + pd.getLevel()).textColor(Color.parseColor("#ff7c57"));
            } else if (pd.getNature().equals("4")) {
                aq.id(holder.getView(R.id.weight_volume)).text(type + "批发店 " + pd.getLevel()).textColor(Color.parseColor("#51c8a3"));
            } else {
                aq.id(holder.getView(R.id.weight_volume)).gone();
            }
        } else {
            aq.id(holder.getView(R.id.weight_volume)).gone();
        }
        aq.id(holder.getView(R.id.choice)).visible();
        CheckBox box = holder.getView(R.id.choice);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Returns early when the item already has this state, as happens when setChecked
                // below rebinds a row or after select-all. This check is what keeps selectlist
                // free of duplicates, since add here has no contains check.
                if (list.get(position).getChecked() == b) {
                    return;
                }
                list.get(position).setChecked(b);
                if (b) {
                    selectlist.add(pd);
                } else {
                    selectlist.remove(pd);
                }
            }
        });
        // Runs after the listener is set, so it goes through the check above and leaves selectlist
        // unchanged for rows whose flag already matches.
        box.setChecked(list.get(position).getChecked());
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder Holder, int position) {
        Intent intent = new Intent(this, TraceDetailActivity.class);
        intent.putExtra("SalerData", list.get(position));
        startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.store_manage;
    }


    /**
     * On confirm, blank input clears SearchText and hides search_location; otherwise the text is
     * stored and shown there. The list then refreshes with the new filter before the dialog
     * closes.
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
        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        selectlist.clear();
    }


    /**
     * Joins each ticked store's smi followed by a comma, e.g. 12 and 34 give "12,34,", and passes
     * it as SmiIdList to SetSaleUserListActivity; with nothing ticked it only shows a toast.
     */
    public void GoSelectSale(View v) {
        if (selectlist.size() > 0) {
            String Smilist = "";

            Iterator<SaleTraceData> iter = selectlist.iterator();
            while (iter.hasNext()) {
                SaleTraceData u = iter.next();
                Smilist += u.getSmi() + ",";
            }
            Intent intent = new Intent(StoreManageListActivity.this, SetSaleUserListActivity.class);
            intent.putExtra("SmiIdList", Smilist);
            startActivity(intent);
        } else {
            Toast.makeText(StoreManageListActivity.this, "请勾选店铺", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Passes the same SaleUserId on to StoreLocationActivity.
     */
    public void  MapChoice(View v){
        Intent intent = new Intent(this,StoreLocationActivity.class);
        intent.putExtra("SaleUserId",saleUserId);
        startActivity(intent);
    }
}
