/*
 * Shows a paged list of stores for stock-taking, split into three tabs, with filters for date
 * range, validity, customer source, sales group, region and keyword. Each filter change stores its
 * value either in this activity's fields (type, userType, status, groupId) or in the list
 * presenter (dates, keyword, region codes), then calls onRefresh, which leads to RunAction sending
 * them all to the presenter. The presenter answers through getData, which fills the list and
 * rewrites the tab titles with counts. The region wheel dialog asks GetLocationPresenter for each
 * level, and the answers are passed back to that dialog through its Handler.
 */
package com.elvatro.saler.trace;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.InventoryData;
import com.elvatro.saler.model.InventoryStoreListModel;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.contract.InventoryStoreListView;
import com.elvatro.saler.mvp.presenter.GetLocationPresenter;
import com.elvatro.saler.mvp.presenter.InventoryStoreListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.CalendarUtil;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;
import com.smarttop.library.bean.WheelCode;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(
        presenter = {InventoryStoreListPresenter.class,GetLocationPresenter.class}
)
public class InventoryStoreListActivity extends BaseMvpListActivity<CommonAdapter<InventoryStoreListModel>, InventoryStoreListModel> implements InventoryStoreListView, AddressSelector.OnDialogCloseListener,GetLocationView {
    // Injected through the @CreatePresenter annotation above; it holds the date range, keyword and
    // region codes that RunAction does not pass directly.
    @PresenterVariable
    private InventoryStoreListPresenter mPresenter;
    // Serves the four levels of the region wheel; its answers come back through the GetLocation*
    // callbacks.
    @PresenterVariable
    private GetLocationPresenter mGetLocationPresenter;
    private CommonTabLayout mTabLayout;
    // Built lazily by ShowWheel and then reused, so the region picker keeps its state between
    // openings.
    private BottomDialog dialog;
    // Taken from the bottom dialog when it is first built; the GetLocation* callbacks post to it,
    // so they depend on ShowWheel having run first.
    private Handler handler;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    // getData overwrites these entries with counts appended, and initTab rebuilds the tabs from
    // them.
    private String[] mTitles = {"已盘点", "待盘点","已驳回"};
    // Starts as "0" to match the first tab, which the tab layout shows as selected.
    private String type="0";//0已盘点，1代盘点，2已驳回
    // An empty string means no filter on customer source; each toggle button sets its value or
    // clears it back to empty.
    private String userType="";//1客户源，2公共池
    private String status="";//1有效，2无效
    private boolean isManager=false;
    // Sent with every list request; it stays null if the launching intent carries no "groupId"
    // extra.
    private String groupId="";
    private String groupName="";
    @Override
    protected int getContentView() {
        return R.layout.activity_inventory_store_list;
    }
    @Override
    public void init() {
        initMenu("盘点门店列表","");
        // Only managers can see the group button, so only they can change the sales group filter.
        isManager=getIntent().getBooleanExtra("isManager",false);
        groupId=getIntent().getStringExtra("groupId");
        groupName=getIntent().getStringExtra("groupName");
        // A missing or empty group name falls back to the placeholder prompt, so the button never
        // shows blank text.
        if(TextUtils.isEmpty(groupName)){
            groupName="请选择销售组";
        }
        aq.id(R.id.groupBtn).text(groupName);
        if(isManager){
            aq.id(R.id.groupBtn).visible();
        }else{
            aq.id(R.id.groupBtn).gone();
        }
        aq.id(R.id.groupBtn).clicked(view -> groupSelect());
        mTabLayout = findViewById(R.id.tl_4);
        initTab();
        // The first date range comes from whatever the presenter holds at start-up, before any tab
        // is selected.
        aq.id(R.id.startDate).text(mPresenter.getStartDate());
        aq.id(R.id.endDate).text(mPresenter.getEndDate());
        aq.id(R.id.button1).clicked(view -> SearchLocation());
        aq.id(R.id.select_location).clicked(view -> ShowWheel());
        // The two validity buttons work as one toggle group: tapping the active one clears status
        // to "", while tapping the other sets it and greys out its partner. For example, with
        // status "2", a tap here sets "1", turns this button blue and noEffect grey.
        aq.id(R.id.hasEffect).clicked(view -> {
            if(status.equals("1")){
                status="";
                aq.id(R.id.hasEffect).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
            }else{
                status="1";
                aq.id(R.id.hasEffect).textColorId(R.color.text_color_blue).background(R.drawable.shape_blue_line);
                aq.id(R.id.noEffect).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
            }
            onRefresh();
        });
        aq.id(R.id.noEffect).clicked(view -> {
            if(status.equals("2")){
                status="";
                aq.id(R.id.noEffect).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
            }else{
                status="2";
                aq.id(R.id.noEffect).textColorId(R.color.text_color_blue).background(R.drawable.shape_blue_line);
                aq.id(R.id.hasEffect).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
            }
            onRefresh();
        });
        // The customer-source pair toggles userType in the same way as the validity pair toggles
        // status.
        aq.id(R.id.customerOwner).clicked(view -> {
            if(userType.equals("1")){
                userType="";
                aq.id(R.id.customerOwner).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
            }else{
                userType="1";
                aq.id(R.id.customerOwner).textColorId(R.color.text_color_blue).background(R.drawable.shape_blue_line);
                aq.id(R.id.customerPublic).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
            }
            onRefresh();
        });
        aq.id(R.id.customerPublic).clicked(view -> {
            if(userType.equals("2")){
                userType="";
                aq.id(R.id.customerPublic).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
            }else {
                userType="2";
                aq.id(R.id.customerPublic).textColorId(R.color.text_color_blue).background(R.drawable.shape_blue_line);
                aq.id(R.id.customerOwner).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
            }
            onRefresh();
        });
        // item_layout must be set before initListView so the list adapter inflates the store row
        // layout.
        this.item_layout=R.layout.inventory_store_item;
        initListView(new LinearLayoutManager(this));
        this.mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));
    }
    // Called again after every data load, so it clears the old entries first to avoid duplicate
    // tabs and picks up any new counts in mTitles.
    public void initTab() {
        mTabEntities.clear();
        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle, 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 brings back the date and validity filters and resets the range to this
                // month, from the start of its first day up to the current date. The other two
                // tabs drop the dates entirely through refreshTab.
                if(position==0){
                    type="0";
                    aq.id(R.id.dateLayout).visible();
                    if(isManager){
                        aq.id(R.id.groupBtn).visible();
                    }
                    aq.id(R.id.hasEffect).visible();
                    aq.id(R.id.noEffect).visible();
                    mPresenter.setStartDate(DateUtil.DateToTimeStart(CalendarUtil.getFirstDayOfMonth()));
                    mPresenter.setEndDate(DateUtil.getCurrentDate());
                    aq.id(R.id.startDate).text(mPresenter.getStartDate());
                    aq.id(R.id.endDate).text(mPresenter.getEndDate());
                }else if(position==1){
                    type="1";
                    refreshTab();
                }else{
                    type="2";
                    refreshTab();
                }
                // Each tab switch reloads the list with the new type and whatever filters apply to
                // it.
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
    // Hides the filters that only apply to the done tab and resets status and its buttons, so a
    // validity choice from tab 0 does not carry over into requests for the other tabs. userType is
    // left as it is.
    private void refreshTab(){
        aq.id(R.id.groupBtn).text(groupName);
        aq.id(R.id.dateLayout).gone();
        mPresenter.setEndDate("");  //其他几个获取全部数据
        mPresenter.setStartDate("");
        aq.id(R.id.hasEffect).gone();
        aq.id(R.id.noEffect).gone();
        status="";
        aq.id(R.id.hasEffect).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
        aq.id(R.id.noEffect).textColorId(R.color.gray).background(R.drawable.shape_gray_line);
    }
    // Lets the user drill down a tree of sales groups and confirm the last one tapped. A new
    // dialog is created only when none is showing; if one is already open, its window is rebuilt
    // with the same alerttext.
    public void groupSelect() {
        grouplist = user.getNew_groups();   //表示用户所拥有的销售组集合
        if (groupalert == null || groupalert.isShowing() == false) {
            groupalert = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            groupalert.show();
            alerttext = "";
        }
        Window window = groupalert.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.groupdialog_buttom);
        HRecyclerView recyclerView = window.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        final TextView textView = window.findViewById(R.id.select_w);
        // Row binding reads from the current grouplist, which the click handler swaps for the
        // children of the tapped node.
        final CommonAdapter itemList3Adapter = new CommonAdapter<GroupText>(this, R.layout.listitem_small, grouplist) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                gt = (GroupText) grouplist.get(position);
                aq.id(holder.itemView.findViewById(R.id.item_text)).text(gt.getName());
            }
        };
        itemList3Adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Each tap records that node as the pending choice and descends into its children.
                // For example, tapping "A" and then "B" builds the path "A＞B" and leaves GroupId
                // and GroupText on B.
                gt = (GroupText) grouplist.get(position);
                if (TextUtils.isEmpty(alerttext)) {
                    alerttext = gt.getName();
                } else {
                    alerttext = alerttext + "＞" + gt.getName();
                }
                aq.id(textView).text("已选区域：" + alerttext);
                grouplist = gt.getList();
                GroupId = gt.getId();
                GroupText = gt.getName();
                itemList3Adapter.setList(grouplist);
                itemList3Adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(itemList3Adapter);
        aq.id(window.findViewById(R.id.alerttitle)).text("选择区域");
        // Back returns to the root groups and clears the path text, but it does not reset GroupId
        // and GroupText, so confirming right away keeps the last node tapped.
        aq.id(window.findViewById(R.id.group_back)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alerttext = "";
                aq.id(textView).text("");
                grouplist = user.getNew_groups();
                itemList3Adapter.setList(grouplist);
                itemList3Adapter.notifyDataSetChanged();
            }
        });
        aq.id(window.findViewById(R.id.group_close)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupalert.dismiss();
            }
        });
        // Confirm copies the pending choice into groupId and groupName, reloads the list with the
        // new group, and then calls GroupRefresh.
        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aq.id(R.id.groupBtn).text(GroupText);
                groupId=GroupId;
                groupName=GroupText;
                groupalert.dismiss();
                onRefresh();
                GroupRefresh();
            }
        });
        window.setWindowAnimations(R.style.dialogstyle);
        Display d = getWindowManager().getDefaultDisplay();    //为获取屏幕宽、高
        WindowManager.LayoutParams p = groupalert.getWindow().getAttributes();  //获取对话框当前的参数值
        // The sheet takes the full screen width and 60% of the height, so a 1920-pixel-tall
        // display gives a 1152-pixel-tall dialog.
        p.width = d.getWidth();    //宽度设置为屏幕的1.0
        p.height = (int) (d.getHeight() * 0.6);    //高度设置为屏幕的0.6
        groupalert.getWindow().setAttributes(p);     //设置生效
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made on the detail screen show up in
        // the list.
        onRefresh();
    }

    @Override
    protected void RunAction(int action) {
        // The page value comes from the list base class, so one method serves both a refresh and
        // loading more rows.
        mPresenter.getList(user,page,type,userType,status,groupId);
    }
    // The date picker opens on today's date. The chosen day is turned into the start of that day,
    // shown on screen and reloaded straight away.
    public void DateStartSelect(View v) {
        Calendar c = Calendar.getInstance();
        XDatePickDialog mDialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog, (view, year, month, dayOfMonth) -> {
            mPresenter.setStartDate(DateUtil.DateToTimeStart(MyTool.GetDateText2(year, month, dayOfMonth)));
            aq.id(R.id.startDate).text(mPresenter.getStartDate());
            onRefresh();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        mDialog.show();
    }
    public void DateEndSelect(View v) {
        Calendar c = Calendar.getInstance();
        XDatePickDialog mDialog = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog, (view, year, month, dayOfMonth) -> {
            // The end date uses DateToTimeEnd, so the chosen day is included in the range as a
            // whole.
            mPresenter.setEndDate(DateUtil.DateToTimeEnd(MyTool.GetDateText2(year, month, dayOfMonth)));
            aq.id(R.id.endDate).text(mPresenter.getEndDate());
            onRefresh();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        mDialog.show();
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        InventoryStoreListModel model=list.get(position);
        aq.id(holder.getView(R.id.storeName)).text(model.getName());
        // If a store has no BD name, the fallback label for public-pool customers is shown after
        // the group name.
        aq.id(holder.getView(R.id.groupName)).text(model.getGroup_name()+"   "+ (TextUtils.isEmpty(model.getBd_name())?"公海客户":model.getBd_name()));
        aq.id(holder.getView(R.id.address)).text(model.getAddress());
        aq.id(holder.getView(R.id.storeName)).text(model.getName());
        // Only the done tab shows who took stock, when, and whether the result was valid. Rows are
        // reused, so the other tabs must hide these views explicitly.
        if(type.equals("0")){
            aq.id(holder.getView(R.id.inventoryPeople)).visible().text("盘点BD:"+model.getBd_name());
            aq.id(holder.getView(R.id.time)).visible().text("最后盘点:"+model.getUpdated_at());
            // Any status other than "1", including null, is shown as invalid in red.
            if(model.getStatus()!=null&&model.getStatus().equals("1")){
                aq.id(holder.getView(R.id.status)).visible().text("有效").textColorId(R.color.text_color_greens);
            }else{
                aq.id(holder.getView(R.id.status)).visible().text("无效").textColorId(R.color.elvatroRed);
            }
        }else{
            aq.id(holder.getView(R.id.inventoryPeople)).gone();
            aq.id(holder.getView(R.id.time)).gone();
            aq.id(holder.getView(R.id.status)).gone();
        }
    }
    public void SearchLocation(){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.searchorder_dialog, null);
        aq.id(view.findViewById(R.id.mydialog_text)).text("搜索");
        // The dialog is pre-filled with the current keyword, so reopening it shows the search that
        // is in force.
        aq.id(view.findViewById(R.id.editcount)).getEditText().setText(mPresenter.getKwd());
        aq.id(view.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(view.findViewById(R.id.editcount)).getEditText().setHint("店名、手机、ID号");
        aq.id(view.findViewById(R.id.canel)).clicked(v -> dialog.cancel());
        aq.id(view.findViewById(R.id.confirm)).clicked(v -> {
            String name = aq.id(view.findViewById(R.id.editcount)).getText().toString();
            // An empty entry stores an empty keyword, which removes the search filter on the next
            // refresh.
            if(TextUtils.isEmpty(name)){
                mPresenter.setKwd("");
            }else{
                mPresenter.setKwd(name);
            }
            onRefresh();
            dialog.cancel();
        });
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }

    private void ShowWheel() {
        // The dialog and its handler are built only on the first call; later calls just show the
        // same instance again.
        if (null == dialog) {
            dialog = new BottomDialog(this);
            handler = dialog.getHandler();
            dialog.setOnAddressSelectedListener((province, city, county, town) -> {
                // The wheel's levels map to presenter codes shifted by one name: city sets
                // region_code, county sets city_code, and town sets town_code. Any level left
                // unchosen becomes "".
                mPresenter.setProvince_code(province == null?"":province.getCode());
                mPresenter.setRegion_code(city == null?"":city.getCode());
                mPresenter.setCity_code(county == null?"":county.getCode());
                mPresenter.setTown_code(town == null?"":town.getCode());
                // The label joins the chosen names with no separator, skipping the levels that are
                // null.
                String str = (province == null ? "" : province.getName())
                        + (city == null ? "" : (city.getName()))
                        + (county == null ? "" : county.getName())
                        + (town == null ? "" : town.getName());
                aq.id(R.id.select_location).text("所在地区："+str);
                onRefresh();
                if (null != dialog)dialog.dismiss();
            });
            // Registering this activity lets dialogclose dismiss the sheet when the selector asks
            // to close.
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);//设置条目文字大小
            dialog.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
            dialog.setTextSelectedColor(R.color.ruigutext1);//中间区域文字颜色
            dialog.setTextUnSelectedColor(R.color.ruigutext3);
            dialog.setSelectorAreaPositionListener((containerWidth, lineHeight, containerHeight, firstLineY) -> {
            });
        }
        dialog.show();
    }
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent=new Intent(this, InventoryStoreDetailActivity.class);
        // The detail screen gets the current tab type and manager flag along with the store id, so
        // it can act on the same context.
        intent.putExtra("smiId",list.get(position).getId());
        intent.putExtra("InventoryType",type);
        intent.putExtra("isManager",isManager);
        startActivity(intent);
    }
    @Override
    public void dialogclose() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }
    // 获取所有省份
    @Override
    public void getProvinceList() {
        // Each request passes the level number and the parent code; the province level passes a
        // fixed parent argument instead of a selected code.
        mGetLocationPresenter.GetLocation(user,"1","0");
    }
    // 根据省份id获取该省下面所有地级市
    @Override
    public void getRegionList(String number) {
        mGetLocationPresenter.GetLocation(user,"2",number);
    }
    // 根据地级市id获取该地级市下面所有市区县
    @Override
    public void getCityList(String number) {
        mGetLocationPresenter.GetLocation(user,"3",number);
    }
    @Override
    public void getTownList(String number) {
        mGetLocationPresenter.GetLocation(user,"4",number);
    }
    @Override
    public void GetLocationProvince(List<WheelCode> provinces) {
        // The message what value (0 to 3) tells the dialog's handler which wheel level the list
        // fills.
        handler.sendMessage(Message.obtain(handler, 0, provinces));
    }
    @Override
    public void GetLocationRegion(List<WheelCode> citys) {
        handler.sendMessage(Message.obtain(handler, 1, citys));
    }

    @Override
    public void GetLocationCity(List<WheelCode> counties) {
        handler.sendMessage(Message.obtain(handler, 2, counties));
    }
    @Override
    public void GetLocationTown(List<WheelCode> townCode) {
        // An extra entry named for "all", with code "0", is put at the top of the town list so the
        // user can choose no particular town. The list passed in is changed in place.
        WheelCode wheelCode = new WheelCode();
        wheelCode.setName("全部");
        wheelCode.setCode("0");
        townCode.add(0,wheelCode);
        handler.sendMessage(Message.obtain(handler, 3, townCode));
    }
    @Override
    public void getData(InventoryData data) {
        // An empty or missing page is reported as no more data, which ends paging instead of
        // adding rows.
        if(data.getData()!=null&&data.getData().size()>0){
            listSuccess(data.getData());
        }else{
            listNoMore();
        }
        // Null counts leave the previous title as it was; any count received is appended in
        // brackets, as in a title followed by "(12)".
        if(data.getDone()!=null){
            mTitles[0] = "已盘点("+data.getDone()+")";
        }
        if(data.getTodo()!=null){
            mTitles[1] = "待盘点("+data.getTodo()+")";
        }
        if(data.getReject()!=null){
            mTitles[2] = "已驳回("+data.getReject()+")";
        }
        initTab();
    }
}
