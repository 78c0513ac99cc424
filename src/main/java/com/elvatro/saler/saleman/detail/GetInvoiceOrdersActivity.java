/*
 * Shows an invoice list for the salesperson id passed in the SmiId extra, filtered by five status
 * tabs, with per-row selection and a running total. The tab listener sets actionType and
 * refreshes. RunAction sends user, smiId, actionType and page to the presenter, whose
 * GetInvoiceList callback fills four summary amounts, resets the selection flags and hands the
 * rows to the base list. The isChoice array runs parallel to list and is shared by every selection
 * method. Changes to it post messages to handler, which updates the total label and the select-all
 * checkbox.
 */
package com.elvatro.saler.saleman.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.InvoiceOrders;
import com.elvatro.saler.model.InvoiceOrdersItem;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.GetInvoiceOrdersView;
import com.elvatro.saler.mvp.presenter.GetInvoiceOrdersPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {GetInvoiceOrdersPresenter.class})
public class GetInvoiceOrdersActivity extends BaseMvpListActivity<CommonAdapter<InvoiceOrdersItem>,InvoiceOrdersItem> implements GetInvoiceOrdersView{
    @PresenterVariable
    private GetInvoiceOrdersPresenter getInvoiceOrdersPresenter;
    private CommonTabLayout mTabLayout_4;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"已申请","已通过","已受理", "已完成", "已关闭"};
    private String smiId;
    // One flag per row of list, by index. It stays null until the first GetInvoiceList callback,
    // so selection methods must not run before data arrives, and its length must cover
    // list.size().
    private boolean[] isChoice;
    // Last formatted total delivered through handler, as a string such as "12.75".
    private String countprice;
    private int type=1;
    private List<InvoiceOrdersItem> selectlist=new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_get_invoice_orders;
    }

    @Override
    public void init() {
        initMenu("开票系统", "");
        // May be null if the starter gives no SmiId extra; it is passed as is to every list
        // request.
        smiId=getIntent().getStringExtra("SmiId");
        item_layout = R.layout.invoice_item2;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // The first request goes out here with actionType "0", matching the first tab, before
        // initorder builds the tab bar.
        RunAction(page);
        aq.id(R.id.allchoice).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the select-all box marks every row and recomputes the total; unchecking
                // only clears the flags and redraws.
                if (aq.id(R.id.allchoice).isChecked()){
                    choiceallcheck();
                }else {
                    choiceclear();
                }
            }
        });
        type=2;
        initorder();
    }
    // Status code sent with each list request: "0" to "3" for the first four tabs and "-1" for the
    // fifth. When it is "0", row selection is single-choice.
    private String actionType="0";

    @Override
    protected void RunAction(int pag) {
        // Uses the page field, not the pag argument, together with the current actionType.
        getInvoiceOrdersPresenter.GetInvoiceList(user,smiId,actionType,page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        if (list!=null&&list.size()>0){
            InvoiceOrdersItem item=list.get(position);
            // The row kind is picked by which field is filled. An order number gives an order row.
            // Otherwise a shop id gives a product row with its code and count plus unit. Otherwise
            // the row is treated as an application, with its creation time and total money.
            if (!TextUtils.isEmpty(item.getOrder_no())){
                aq.id(holder.getView(R.id.title)).text(item.getOrder_no());
                aq.id(holder.getView(R.id.content)).invisible();
                aq.id(holder.getView(R.id.createTime)).text("￥"+item.getCan_apply_money()).textColor(Color.parseColor("#63CCFB"));
                aq.id(holder.getView(R.id.weight_volume)).gone();
            }else if (!TextUtils.isEmpty(item.getShop_id())){
                aq.id(holder.getView(R.id.title)).text(item.getI_name());
                aq.id(holder.getView(R.id.content)).visible().text("编码:"+item.getBianma());
                aq.id(holder.getView(R.id.createTime)).text("￥"+item.getCan_apply_money()).textColor(Color.parseColor("#63CCFB"));
                aq.id(holder.getView(R.id.weight_volume)).visible().text(item.getCan_apply_count()+""+item.getUnit_name());
            }else {
                aq.id(holder.getView(R.id.title)).text(item.getApply_no());
                aq.id(holder.getView(R.id.content)).visible().text("申请单创建时间:"+item.getCreated());
                aq.id(holder.getView(R.id.createTime)).text("￥"+item.getTotal_money()).textColor(Color.parseColor("#63CCFB"));
                aq.id(holder.getView(R.id.weight_volume)).gone();
            }
            // Express views appear only when the item has an express number, so rows without
            // shipping show no tracking line.
            if (TextUtils.isEmpty(item.getExpress_no())){
                aq.id(holder.getView(R.id.id_expresstrace)).gone();
                aq.id(holder.getView(R.id.express_code)).gone();
            }else {
                aq.id(holder.getView(R.id.id_expresstrace)).visible();
                aq.id(holder.getView(R.id.express_code)).text(item.getExpress_name()+" "+item.getExpress_no()).visible();
            }
            holder.getView(R.id.choice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the first tab, selection is single-choice: all flags are cleared first,
                    // then the tapped row toggles. Because clearing comes first, tapping the row
                    // that is already selected leaves it selected (false, then toggled back to
                    // true).
                    if (actionType.equals("0")){
                        choiceclear();
                    }
                    choiceState(position);
                }
            });
            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read again at click time, and only rows with an express number
                    // open the trace screen with its name, code and number.
                    if (!TextUtils.isEmpty(list.get(position).getExpress_no())){
                        Intent intent=new Intent(mContext,ExpressTraceActivity.class);
                        intent.putExtra("express_name",list.get(position).getExpress_name());
                        intent.putExtra("express_code",list.get(position).getExpress_code());
                        intent.putExtra("express_no",list.get(position).getExpress_no());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
    }

    // Toggles one row, then recomputes the total and re-syncs the select-all box; it does not
    // redraw the row itself.
    public void choiceState(int position){
        isChoice[position]=!isChoice[position];
        countprice();
        checkallchoice();
    }
    public void choiceclear(){
        for (int i=0;i<list.size();i++){
            if (isChoice[i]){
                isChoice[i]=false;
            }
        }
        TbaseAdapter.notifyDataSetChanged();
    }
    // Posts FINISH_NEW_NO at the first unselected row and FINISH_NEW otherwise. With an empty list
    // the loop never runs, so the box ends up checked.
    public void checkallchoice(){
        boolean choiceall=true;
        for (int i=0;i<list.size();i++){
            if (!isChoice[i]){
                handler.sendEmptyMessage(FINISH_NEW_NO);
                choiceall=false;
                break;
            }
        }
        if (choiceall){
            handler.sendEmptyMessage(FINISH_NEW);
        }
    }
    // Sums can_apply_money over the selected rows, rounds to two decimals with mode 4
    // (ROUND_HALF_UP) and posts the result as a string. Selected amounts of 10.5 and 2.25 give
    // "12.75". A total of 3 posts "3.0", since the rounded double is turned back into text in its
    // default form, and no selection posts "0.0".
    public void countprice(){
        List<InvoiceOrdersItem> cplist=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            if (isChoice[i]){
                cplist.add(list.get(i));
            }
        }
        double countprice=0;
        for (int i=0;i<cplist.size();i++){
            countprice=countprice+cplist.get(i).getCan_apply_money();
        }
        System.out.println(countprice+"");
        Message message=new Message();
        message.what=countpricetag;
        message.obj=new BigDecimal(countprice).setScale(2,4).doubleValue()+"";
        handler.sendMessage(message);
    }
    public void choiceallcheck(){
        for (int i=0;i<list.size();i++){
            if (!isChoice[i]){
                isChoice[i]=true;
            }
        }
        TbaseAdapter.notifyDataSetChanged();
        countprice();
    }
    public List<InvoiceOrdersItem> getbackchoiceproduct(){
        List<InvoiceOrdersItem> itemList=new ArrayList<>();
        for (int i=0;i<list.size();i++) {
            if (isChoice[i]) {
                itemList.add(list.get(i));
            }
        }
        return itemList;
    }

    // Builds the five status tabs. Each selection sets actionType from the tab position, hides the
    // bottom layout and reloads.
    private void initorder(){
        aq.id(mTabLayout_4).visible();
        aq.id(R.id.linearLayout1).visible();
        aq.id(R.id.bottomlayout).gone();
        mTabEntities=new ArrayList<>();
        mTabLayout_4 = findViewById(R.id.tl_4);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],0,0));
        }
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position==0){
                    actionType="0";
                    aq.id(R.id.bottomlayout).gone();
                }else if (position==1){
                    actionType="1";
                    aq.id(R.id.bottomlayout).gone();
                }else if (position==2){
                    actionType="2";
                    aq.id(R.id.bottomlayout).gone();
                }else if (position==3){
                    actionType="3";
                    aq.id(R.id.bottomlayout).gone();
                }else {
                    actionType="-1";
                    aq.id(R.id.bottomlayout).gone();
                }
                // RunAction reads actionType, so it is assigned before onRefresh is called.
                onRefresh();
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }
    private final static int countpricetag=38;
    private final static int FINISH_NEW=1114113;
    private final static int FINISH_NEW_NO=1114114;
    // Created on the thread that builds the activity, so each posted message is handled later on
    // that thread's looper, after the current click handler returns.
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what){
                case countpricetag:
                    countprice=(String)msg.obj;
                    aq.id(R.id.countprice).text("合计:￥"+countprice);
                    break;
                case FINISH_NEW:
                    aq.id(R.id.allchoice).checked(true);
                    break;
                case FINISH_NEW_NO:
                    aq.id(R.id.allchoice).checked(false);
                    break;
            }
        }
    };
    private String ActionType="addorder";
    @Override
    public void GetInvoiceList(InvoiceOrders invoiceOrders) {
        aq.id(R.id.order_invoice_money).text(MyTool.getWanText(invoiceOrders.getApplied_money()));
        aq.id(R.id.order_applied_invoice_money).text(MyTool.getWanText(invoiceOrders.getPassed_money()));
        aq.id(R.id.order_acceptance_invoice_money).text(MyTool.getWanText(invoiceOrders.getAccepted_meney()));
        aq.id(R.id.invoiced_money).text(MyTool.getWanText(invoiceOrders.getInvoiced_money()));
        // Every load replaces the flag array with one sized to the new rows, so any earlier
        // selection is dropped.
        isChoice=new boolean[invoiceOrders.getList().size()];
        for (int i=0;i<invoiceOrders.getList().size();i++){
            isChoice[i]=false;
        }
        listSuccess(invoiceOrders.getList());
    }

    @Override
    public void GetInvoiceApply(String message) {
        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
        onRefresh();
    }

    @Override
    public void GetCancelInvoiceApply(String message) {
        // Same handling as an apply: show the message, then refresh the list.
        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
        onRefresh();
    }
}
