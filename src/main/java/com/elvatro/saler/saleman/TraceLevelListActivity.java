/*
 * Shows a paged list of customers that can be filtered by level and sorted, with the data fetched
 * through TraceLevelListPresenter. init sets up a sort dialog, prepares the recycler view,
 * requests the first page and builds the level tabs. Each sort or tab choice writes a field and
 * then calls onRefresh. RunAction sends the current type, sorttype, searchtext and mytype with the
 * page number to the presenter's SaleTraceList, so those fields are the state every request reads.
 * initAdapter fills rows from list, a row click opens TraceDetailActivity, and GetTraceCount shows
 * the total.
 */
package com.elvatro.saler.saleman;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.loc.LocationActivity;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.GetTraceLevelView;
import com.elvatro.saler.mvp.presenter.TraceLevelListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;

@CreatePresenter(presenter = TraceLevelListPresenter.class)
public class TraceLevelListActivity extends BaseMvpListActivity<CommonAdapter<SaleTraceData>, SaleTraceData> implements GetTraceLevelView{

    /**
     * RunAction calls this presenter directly, so it must be non-null before init sends the first
     * request.
     */
    @PresenterVariable
    private TraceLevelListPresenter traceListPresenter;

    /**
     * No code in this class reassigns type, so every request sends "6", and initAdapter takes its
     * else branch, which shows accumulated spend.
     */
    private String type="6";
    /**
     * Empty until a choice in the sort dialog sets it to "4" or "6"; RunAction sends it with every
     * later page.
     */
    private String sorttype="";
    private String searchtext="";
    /**
     * The level filter set by the tab bar: "" for all levels, "A" to "D" for one level, or "no"
     * for unlabeled customers.
     */
    private String mytype="";
    private CommonTabLayout mTabLayout_4;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Each title's index is the tab position that onTabSelect maps to a mytype value, so the order
     * must match that mapping.
     */
    private String[] mTitles = {"全部", "A级", "B级","C级","D级","未标注"};



    @Override
    protected int getContentView() {
        return R.layout.activity_trace_level_list;
    }
    @Override
    public void init() {
        initMenu("客户等级","");
        // Every tap inflates a new dialog view, and each option's listener closes over that dialog
        // instance.
        aq.id(R.id.button1).image(R.mipmap.sort_btn).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(TraceLevelListActivity.this).inflate(R.layout.dialog_traceleve_sort, null);
                ImageView iv_close = view.findViewById(R.id.iv_close);
                TextView tv_sort_shopping = view.findViewById(R.id.tv_sort_shopping);
                TextView tv_sort_coin = view.findViewById(R.id.tv_sort_coin);
                final Dialog dialog = new Dialog(TraceLevelListActivity.this, R.style.IOSDialog);
                dialog.setContentView(view);
                dialog.show();
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_sort_shopping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new sort value only takes effect when RunAction next reads the
                        // field, which is why onRefresh follows the assignment.
                        sorttype="4";
                        onRefresh();
                        dialog.dismiss();
                    }
                });
                tv_sort_coin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sorttype="6";
                        onRefresh();
                        dialog.dismiss();
                    }
                });
            }
        });
        // The row layout is assigned before initListView sets up the list.
        item_layout= R.layout.trace_item2;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));

        // The first page is requested with mytype still "", so it covers all levels before the tab
        // bar even exists.
        RunAction(page);

        initbar();

    }



    private void initbar(){
        // initbar runs once, from init, so mTabEntities ends up holding exactly the six titles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],0,0));
        }
        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Position 3 sets mytype to "C", for example; any position outside 0 to 5 leaves
                // the previous filter in place.
                if (position==0){
                    mytype="";
                }else if (position==1){
                    mytype="A";
                }else if (position==2){
                    mytype="B";
                }else if (position==3){
                    mytype="C";
                }else if (position==4){
                    mytype="D";
                }else if (position==5){
                    mytype="no";
                }

                // The refresh runs even if mytype is unchanged; reselecting the current tab calls
                // onTabReselect instead, which does nothing.
                onRefresh();

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @Override
    protected void RunAction(int page) {
        // The page comes from the caller, while every filter and sort value is read from the
        // fields at call time.
        traceListPresenter.SaleTraceList(user,type,sorttype,page,searchtext,mytype);
    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        if (list!=null&&list.size()>0){
            // Rows alternate backgrounds by index: position 0 is white, position 1 uses
            // ruigutext6, and so on.
            if (position%2==0){
                aq.id(holder.getView(R.id.ll_content)).background(R.color.white);
            }else {
                aq.id(holder.getView(R.id.ll_content)).background(R.color.ruigutext6);
            }
            SaleTraceData bean=list.get(position);
            aq.id(holder.getView(R.id.title)).text(bean.getName());
            aq.id(holder.getView(R.id.content)).text(bean.getAddress());
            // The type value chooses the figure shown in createTime; only the accumulated-spend
            // branch uses the orange-red color.
            if (type.equals("3")) {
                aq.id(holder.getView(R.id.createTime)).text("品类：" + MyTool.backcharNum(bean.getOrder_channel(),",")).textColor(Color.parseColor("#5095f4"));//品类偏好
            } else if(type.equals("2")){
                aq.id(holder.getView(R.id.createTime)).text("总频次：" + bean.getOrder_count()).textColor(Color.parseColor("#5095f4"));//消费频次
            }else if(type.equals("5")){
                aq.id(holder.getView(R.id.createTime)).text(bean.getOrder_last()+"").textColor(Color.parseColor("#5095f4"));;//最后下单时间
            }else {
                aq.id(holder.getView(R.id.createTime)).text(bean.getOrder_money()).textColor(Color.parseColor("#FFFF623D"));//累计消费
            }
            // A count of "0" hides the view with invisible rather than gone, so the row keeps its
            // space.
            if (bean.getCart_count().equals("0")){
                aq.id(holder.getView(R.id.weight_volume)).invisible();
            }else {
                SpannableString spannableStringBuilder =new SpannableString("购物车："+bean.getCart_count());
                // Index 4 is the length of the four-character label, so only the count after it is
                // colored.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#EE3C14")), 4, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                aq.id(holder.getView(R.id.weight_volume)).visible().text(spannableStringBuilder);
            }
            if (bean.getStock_cart_count().equals("0")){
                aq.id(holder.getView(R.id.weight_volume2)).invisible();
            }else {
                // Arrivals equal to the cart count, for example "3" and "3", show in green; a
                // partial arrival such as "2" of "5" shows in orange. The comparison is on the
                // strings.
                if (bean.getCart_count().equals(bean.getStock_cart_count())) {
                    SpannableString spannableStringBuilder2 = new SpannableString("到货：" + bean.getStock_cart_count());
                    spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#12d875")), 3, spannableStringBuilder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    aq.id(holder.getView(R.id.weight_volume2)).visible().text(spannableStringBuilder2);
                }else {
                    SpannableString spannableStringBuilder2 = new SpannableString("到货：" + bean.getStock_cart_count());
                    spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7b56")), 3, spannableStringBuilder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    aq.id(holder.getView(R.id.weight_volume2)).visible().text(spannableStringBuilder2);
                }
            }
            aq.id(holder.getView(R.id.cart_update_time)).text("购物车更新："+bean.getCart_update_time());
            aq.id(holder.getView(R.id.cart_update_date)).text(bean.getCart_update_date());

            SpannableString spannableStringBuilder2 =new SpannableString("当前金币数 "+bean.getVirtual_money());
            // The coin label plus its space is six characters, so the span starts at the amount.
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF9C1B")), 6, spannableStringBuilder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableStringBuilder3 =new SpannableString("当月登录次数 "+bean.getLogin_count());
            spannableStringBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5094F4")), 6, spannableStringBuilder3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            aq.id(holder.getView(R.id.login_count)).text(spannableStringBuilder3);
            aq.id(holder.getView(R.id.virtual_money)).text(spannableStringBuilder2);

            LinearLayout label_layout=holder.getView(R.id.label_layout);
            // Holders are reused, so the labels from the previous binding are cleared here;
            // without this, the chips would pile up as the list scrolls.
            label_layout.removeAllViews();
            if (!TextUtils.isEmpty(bean.getLabel_name())){
                // A label_name of "x,y" yields two chips, each with a 15 pixel right margin. An
                // empty or null value adds none.
                String[] labels=bean.getLabel_name().split(",");
                for (int i=0;i<labels.length;i++){
                    TextView textView=new TextView(mContext);
                    textView.setTextSize(12);
                    textView.setBackgroundResource(R.drawable.shape_blue_line_s3);
                    textView.setTextColor(getResources().getColor(R.color.ruigublue));
                    textView.setPadding(13,0,13,0);
                    textView.setText(labels[i]);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,0,15,0);
                    textView.setLayoutParams(layoutParams);
                    label_layout.addView(textView);
                }
            }
            // The fixed spaces only separate the level-one and level-two counts on the same line.
            aq.id(holder.getView(R.id.channel_level)).visible().text("一级数量："+"("+bean.getLevel_one()+")"+"           "+"二级数量："+"("+bean.getLevel_two()+")");
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent=new Intent(this, TraceDetailActivity.class);
        // The whole row object is passed as an extra, which putExtra only accepts if SaleTraceData
        // is Serializable or Parcelable.
        intent.putExtra("SalerData",list.get(position));
        startActivity(intent);
    }

    public void ABCDMap(View v){
        Intent intent=new Intent(this, LocationActivity.class);
        // The "ABCD" value tells LocationActivity which mode to open in; nothing else is sent.
        intent.putExtra("type","ABCD");
        startActivity(intent);
    }

    @Override
    public void GetTraceCount(String count) {
        // A count of "12" shows as "共12个客户", meaning 12 customers in total.
        aq.id(R.id.count).text("共"+count+"个客户");
    }
}
