/*
 * Shows one visit check-in record and lets the salesperson start, save, end or edit it, or open an
 * accompanying visit, depending on its status and owner. init reads the QianDaoDetail from the
 * launching intent, draws it with initdata and fires presenter requests whose callbacks
 * (GetQianDaoDetail, InitCategoryList, then InitStoreData, CheckUpdate, InitObjectiveList,
 * InitProgresslist) fill the screen as they arrive. Every action handler first copies the form
 * text into the shared detail object and then hands it to the presenter. Location comes from the
 * app's location service, either as cached SHOPSetting coordinates or as message 7 on the handler,
 * and starting or ending refuses to submit until userlocation holds a usable fix.
 */
package com.elvatro.saler.manager.qiandao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.baidu.mapapi.model.LatLng;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.CategoryMinAdapter;
import com.elvatro.saler.adapter.ItemListAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.loc.QianDaoLocationActivity;
import com.elvatro.saler.model.AppUpdate;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.ContactData;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.SelectData;
import com.elvatro.saler.model.StoreData;
import com.elvatro.saler.mvp.contract.QianDaoDetailView;
import com.elvatro.saler.mvp.contract.ShowQianDaoView;
import com.elvatro.saler.mvp.presenter.QianDaoDetailPresenter;
import com.elvatro.saler.mvp.presenter.QianDaoStatusPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.ContactListActivity;
import com.elvatro.saler.saleman.feedback.FeedbackHomeActivity;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.PermissionsUtils;
import com.elvatro.saler.utils.SHOPSetting;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Two presenters are listed, one for each view interface the activity implements: record, category
 * and store calls go to QianDaoDetailPresenter, and the active check-in status request in
 * StartQianDaoSuccess goes to QianDaoStatusPresenter.
 */
@CreatePresenter(presenter = {QianDaoDetailPresenter.class, QianDaoStatusPresenter.class})
public class QianDaoDetailActivity extends BaseMvpActivity implements QianDaoDetailView,ShowQianDaoView {

    // Working copy of the record. Form fields are written into it before each submit, and
    // GetQianDaoDetail replaces the whole object.
    private QianDaoDetail detail;
    // Null until a fix arrives from getLocation or the handler; QianDaoStart and QianDaoEnd check
    // it before sending.
    private LatLng userlocation;


    // Category last tapped in the picker dialog; the confirm button falls back to it when nothing
    // was added to the selection.
    private Category category;
    private CategoryMinAdapter adapter;
    private AlertDialog alertcategory;
    // Breadcrumb of tapped category names joined with "＞", shown in the dialog header and cleared
    // when a category is added or the back button is used.
    private String categorytext;
    private String categoryId;
    // Categories added in the dialog, at most 5; reset only when a new dialog is created.
    private List<Category> selectcategorylist = new ArrayList<>();

    // Filled by the presenter callbacks; while empty, the matching selection dialog shows a
    // network error instead of opening.
    private List<SelectData> ProgressData = new ArrayList<>();
    private List<SelectData> ObjectiveData = new ArrayList<>();
    // Tag positions in this layout are indexes into cList, which is how InitStoreData maps them
    // back to category ids.
    private TagFlowLayout mFlowLayout1;
    private ContactData contactData;
    SaleTraceData salerdata ;

    @PresenterVariable
    private QianDaoDetailPresenter mqianDaoDetailPresenter;

    @PresenterVariable
    private QianDaoStatusPresenter mQianDaoStatusPresenter;


    @Override
    protected int getContentView() {
        return R.layout.activity_qian_dao_detail;
    }

    @Override
    public void init() {
        // The record travels as a Serializable under "qiandao" inside a Bundle extra named
        // "QianDao", the same shape ToPeiFang builds for PeifangDetailActivity.
        detail = (QianDaoDetail) getIntent().getBundleExtra("QianDao").get("qiandao");
        salerdata = (SaleTraceData) getIntent().getSerializableExtra("SalerData");
        initMenu("签到明细","");
        aq.id(R.id.button1).text("签到轨迹").visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QianDaoDetailActivity.this, QianDaoLocationActivity.class);
                intent.putExtra("QianDaoId",detail.getId());
                intent.putExtra("SmiId",detail.getSmi_id());
                startActivity(intent);
            }
        });
        // A record with no id has not been started yet, so there is nothing on the server to
        // fetch.
        if (!TextUtils.isEmpty(detail.getId())){
            mqianDaoDetailPresenter.QianDaoDetail(user,detail.getId());
        }

        // Status "0" hides the location panel and skips locating; any other value, including
        // empty, shows the panel and starts getting a fix.
        if (!TextUtils.isEmpty(detail.getStatus()) && detail.getStatus().equals("0")){
            aq.id(R.id.loc_layout).gone();
        }else {
            aq.id(R.id.loc_layout).visible();
            getLocation();
        }
        // Draws the intent copy at once so the screen is not blank; GetQianDaoDetail calls
        // initdata again when the server copy arrives.
        initdata();
        // The category response, through InitCategoryList, also triggers the store data request,
        // so InitStoreData always runs after cList is set.
        mqianDaoDetailPresenter.InitCategoryList(user,detail.getSmi_id());
        mqianDaoDetailPresenter.AppUpdate(detail.getSmi_id());
        mqianDaoDetailPresenter.GetObjectiveList();
        mqianDaoDetailPresenter.GetProgressList();

    }

    // Copies the five form fields into detail, then submits only when a location fix is present.
    public void QianDaoStart(View v){
        detail.setChannel_names(aq.id(R.id.edt1).getText().toString());
        detail.setCustom_name(aq.id(R.id.custom_name).getText().toString());
        detail.setCustom_mobile(aq.id(R.id.custom_mobile).getText().toString());
        detail.setResult(aq.id(R.id.result).getText().toString());
        detail.setNext_plan(aq.id(R.id.next_plan).getText().toString());
        // Three cases count as no fix: no LatLng, latitude exactly 0, or latitude printing as
        // "4.9E-324", the string form of Double.MIN_VALUE. On rejection a new fix is requested, so
        // the user taps again once the status turns green.
        if (userlocation==null || userlocation.latitude == 0 ||"4.9E-324".equals(userlocation.latitude+"")){
            Toast.makeText(QianDaoDetailActivity.this,"获取定位失败，请查看手机是否开启了定位权限或者GPS定位",Toast.LENGTH_SHORT).show();
            getLocation();
        }else {
            // Coordinates are sent as decimal strings by concatenation, e.g. 31.25 becomes
            // "31.25".
            detail.setLat(userlocation.latitude + "");
            detail.setLng(userlocation.longitude+"");
            mqianDaoDetailPresenter.StartQianDao(user,detail);
        }


    }

    // Opens the feedback screen in add mode for this record's smi_id with type "bd".
    public void Feedback(View v){
        Intent intent = new Intent(QianDaoDetailActivity.this, FeedbackHomeActivity.class);
        intent.putExtra("smi_id",detail.getSmi_id());
        intent.putExtra("type","bd");
        intent.putExtra("isAdd",true);
        startActivity(intent);
    }

    // Same field copy as QianDaoStart, but saves without any location or completeness check.
    public void QianDaoSave(View v){

        detail.setChannel_names(aq.id(R.id.edt1).getText().toString());
        detail.setCustom_name(aq.id(R.id.custom_name).getText().toString());
        detail.setCustom_mobile(aq.id(R.id.custom_mobile).getText().toString());
        detail.setResult(aq.id(R.id.result).getText().toString());
        detail.setNext_plan(aq.id(R.id.next_plan).getText().toString());
        mqianDaoDetailPresenter.SaveQianDao(user,detail);

    }

    // Checks run in order: contact name and mobile, record id, location fix, then the four
    // required fields. Channel names are copied before the contact check, so an early return still
    // leaves that one field updated in detail.
    public void QianDaoEnd(View v){
        detail.setChannel_names(aq.id(R.id.edt1).getText().toString());
        if (TextUtils.isEmpty(aq.id(R.id.custom_name).getText().toString()) || TextUtils.isEmpty(aq.id(R.id.custom_mobile).getText().toString())){
            Toast.makeText(this,"请选择联系人",Toast.LENGTH_SHORT).show();
            return;
        }
        detail.setCustom_name(aq.id(R.id.custom_name).getText().toString());
        detail.setCustom_mobile(aq.id(R.id.custom_mobile).getText().toString());
        detail.setResult(aq.id(R.id.result).getText().toString());
        detail.setNext_plan(aq.id(R.id.next_plan).getText().toString());
        // With no id nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(detail.getId())){
            //结束签到
            if (userlocation==null || userlocation.latitude == 0 ||"4.9E-324".equals(userlocation.latitude+"")){
                Toast.makeText(QianDaoDetailActivity.this,"获取定位失败，请查看手机是否开启了定位权限或者GPS定位",Toast.LENGTH_SHORT).show();
                getLocation();
            }else {
                detail.setLat(userlocation.latitude + "");
                detail.setLng(userlocation.longitude+"");
                if (TextUtils.isEmpty(detail.getResult()) || TextUtils.isEmpty(detail.getNext_plan()) ||
                        TextUtils.isEmpty(detail.getObjective()) ||TextUtils.isEmpty(detail.getProgress())){
                    Toast.makeText(this,"请填写完整",Toast.LENGTH_SHORT).show();
                    return;
                }else if(detail.getObjective().equals("0") || detail.getProgress().equals("0")){
                    Toast.makeText(this,"请填写完整",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    mqianDaoDetailPresenter.EndQianDao(user,detail);
                }

            }
        }


    }

    // Allowed only when is_effect is "1" and status is "0"; the whole record is passed on in the
    // same Bundle layout init reads.
    public void ToPeiFang(View v){
        if (!detail.getIs_effect().equals("1")){
            Toast.makeText(this,"该签到记录无效,无法陪访",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!detail.getStatus().equals("0")){
            Toast.makeText(this,"该签到记录未结束,暂时无法陪访",Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, PeifangDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qiandao",detail);
        intent.putExtra("QianDao",bundle);
        startActivity(intent);
    }

    // Sends the edited text fields through EdtQianDao without a location check.
    public void ToEdt(View v){
        detail.setChannel_names(aq.id(R.id.edt1).getText().toString());
        detail.setCustom_name(aq.id(R.id.custom_name).getText().toString());
        detail.setCustom_mobile(aq.id(R.id.custom_mobile).getText().toString());
        detail.setResult(aq.id(R.id.result).getText().toString());
        detail.setNext_plan(aq.id(R.id.next_plan).getText().toString());
        mqianDaoDetailPresenter.EdtQianDao(user,detail);
    }





    // Built during activity construction, so it runs on the main thread's Looper. what 7 carries a
    // MyLocation from the location service; what 129 carries a message shown as a toast.
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what)
            {
                case 7:
                    MyLocation location = (MyLocation) msg.obj;
                    // Only latitude decides success: an empty or "0" latitude is a failure and
                    // longitude is not checked.
                    if (!TextUtils.isEmpty(location.getLat()) && !location.getLat().equals("0")){
                        userlocation = new LatLng(Double.parseDouble(location.getLat()),Double.parseDouble(location.getLng()));
                        showLocStatus();
                        aq.id(R.id.loc_status).text("定位成功").textColor(Color.parseColor("#46dc64"));
                    }else {
                        Toast.makeText(QianDaoDetailActivity.this,"定位失败",Toast.LENGTH_LONG).show();
                        aq.id(R.id.loc_status).text("定位失败").textColor(Color.parseColor("#FF5629"));
                    }

                    break;
                case 129:
                    Toast.makeText(QianDaoDetailActivity.this,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    // Shows the yellow locating status, then either reuses coordinates or starts the service,
    // whose result arrives later as message 7.
    public void getLocation(){
        aq.id(R.id.loc_status).text("定位中").textColor(Color.parseColor("#FFFF5E"));
        // Asks for location permissions; the answer comes back through onRequestPermissionsResult.
        CommonUtils.getBaiduPersimmions2(this);
        // Kept in the inherited locationService field so RefreshLocation can stop the same
        // service.
        locationService = ((MyApplication)getApplication()).locationService;
        // When the service is already running, the last coordinates held in SHOPSetting are taken
        // as the fix right away instead of waiting for a new one.
        if (locationService.isStart()){
            userlocation = new LatLng(SHOPSetting.Latitude,SHOPSetting.Longitude);
            showLocStatus();
            aq.id(R.id.loc_status).text("定位成功").textColor(Color.parseColor("#46dc64"));
        }else {
            // Type "2" and the user are passed to the service, and this activity's handler is
            // attached before start so the result can be delivered.
            locationService.settype("2",user);
            locationService.sethandler(handler);
            locationService.start();
        }


    }

    // Stops the service before calling getLocation; if the service still reported started,
    // getLocation would reuse the cached SHOPSetting coordinates instead of starting a new fix.
    public void RefreshLocation(View v){
        if (locationService!=null){
            locationService.stop();
        }
        getLocation();
    }

    // Callers set userlocation just before calling this. With no stored lat2 the panel is hidden;
    // otherwise Location.distanceBetween writes metres into fs[0], shown as e.g. "距离152.3米".
    private void showLocStatus(){
        if (TextUtils.isEmpty(detail.getLat2())){
            aq.id(R.id.loc_layout).gone();
        }else {
            float[] fs = new float[1];
            Location.distanceBetween(userlocation.latitude,userlocation.longitude,
                    Double.parseDouble(detail.getLat2()),Double.parseDouble(detail.getLng2()),fs);
            float distance = fs[0];
            aq.id(R.id.loc_distance).text("距离" + distance + "米");
        }

    }


    // Fills the form from detail and chooses the icon and buttons; called again after every change
    // to detail from the server or the contact picker.
    private void initdata(){
        aq.id(R.id.channelname_layout).visible();
        aq.id(R.id.edt1).text(detail.getChannel_names());
        aq.id(R.id.custom_name).text(detail.getCustom_name());
        aq.id(R.id.custom_mobile).text(detail.getCustom_mobile());
        aq.id(R.id.select_objective).text(detail.getObjective_str());
        aq.id(R.id.select_progress).text(detail.getProgress_str());
        aq.id(R.id.result).text(detail.getResult());
        aq.id(R.id.next_plan).text(detail.getNext_plan());
        // is_kp "0" and "1" choose the two icons; any other non-empty value leaves the icon as it
        // was.
        if (!TextUtils.isEmpty(detail.getIs_kp())){
            if (detail.getIs_kp().equals("0")){
                aq.id(R.id.is_kp_type).visible().image(R.mipmap.wuxiaokp_icon);
            }else if (detail.getIs_kp().equals("1")){
                aq.id(R.id.is_kp_type).visible().image(R.mipmap.youxiaokp_icon);
            }
        }else {
            aq.id(R.id.is_kp_type).gone();
        }
        // Button rules: no status or an unassigned record (sale_user_id "0") gives start and end;
        // the user's own record with status "1" gives save and end; own with "0" gives edit only;
        // someone else's finished record gives accompany only to a manager (is_manager "1");
        // otherwise every button is hidden. An own record with any other status leaves the buttons
        // unchanged.
        if (TextUtils.isEmpty(detail.getStatus()) || detail.getSale_user_id().equals("0")){
            aq.id(R.id.qiandao_start_btn).visible();
            aq.id(R.id.qiandao_save_btn).gone();
            aq.id(R.id.qiandao_end_btn).visible();
            aq.id(R.id.peifang_btn).gone();
            aq.id(R.id.edt_btn).gone();
        }else {
            if (detail.getSale_user_id().equals(user.getId())){
                if (detail.getStatus().equals("1")){
                    aq.id(R.id.qiandao_start_btn).gone();
                    aq.id(R.id.qiandao_save_btn).visible();
                    aq.id(R.id.qiandao_end_btn).visible();
                    aq.id(R.id.peifang_btn).gone();
                    aq.id(R.id.edt_btn).gone();
                }else if (detail.getStatus().equals("0")){
                    aq.id(R.id.qiandao_start_btn).gone();
                    aq.id(R.id.qiandao_save_btn).gone();
                    aq.id(R.id.qiandao_end_btn).gone();
                    aq.id(R.id.peifang_btn).gone();
                    aq.id(R.id.edt_btn).visible();
                }
            }else {
                if (user.getIs_manager().equals("1") && detail.getStatus().equals("0")){

                    aq.id(R.id.qiandao_start_btn).gone();
                    aq.id(R.id.qiandao_save_btn).gone();
                    aq.id(R.id.qiandao_end_btn).gone();
                    aq.id(R.id.peifang_btn).visible();
                    aq.id(R.id.edt_btn).gone();

                }else {
                    aq.id(R.id.qiandao_start_btn).gone();
                    aq.id(R.id.qiandao_save_btn).gone();
                    aq.id(R.id.qiandao_end_btn).gone();
                    aq.id(R.id.peifang_btn).gone();
                    aq.id(R.id.edt_btn).gone();
                }

            }

        }
    }


    // Requests top-level categories with parent id "0"; the result arrives in GetCategoryList,
    // which opens the picker.
    public void UpdateCnames(View v){
        mqianDaoDetailPresenter.CategoryList(user, detail.getSmi_id(),"0");
    }



    // Uses request code 1, which onActivityResult checks; the current kp_id is passed so the list
    // can mark the chosen contact.
    public void SelectKPContact(View v){
        Intent intent = new Intent(this, ContactListActivity.class);
        intent.putExtra("SmiId", detail.getSmi_id());
        intent.putExtra("fromtype", "StoreContact");
        if (!TextUtils.isEmpty(detail.getKp_id())){
            intent.putExtra("selectedContactId",detail.getKp_id());
        }
        startActivityForResult(intent, 1);
    }

    // Builds parallel id and name arrays, so tapping index i stores the id in detail and the name
    // on screen, e.g. entry 1 with id "3" stores "3" and shows its name.
    public void SelectObjective(View v){
        if (ObjectiveData.size() ==0){
            Toast.makeText(this,"网络异常",Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] citiestext = new String[ObjectiveData.size()];
        final String cities[] = new String[ObjectiveData.size()];
        for (int i = 0; i < ObjectiveData.size(); i++) {
            cities[i] = ObjectiveData.get(i).getId();
            citiestext[i] = ObjectiveData.get(i).getName();
        }
        builder.setItems(citiestext,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        detail.setObjective(cities[i]);
                        aq.id(R.id.select_objective).text(citiestext[i]);
                        detail.setObjective_str(citiestext[i]);
                    }
                });
        builder.show();
    }

    // Same parallel-array pattern as SelectObjective, applied to the progress list.
    public void SelectProgress(View v){
        if (ProgressData.size() ==0){
            Toast.makeText(this,"网络异常",Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] citiestext = new String[ProgressData.size()];
        final String cities[] = new String[ProgressData.size()];
        for (int i = 0; i < ProgressData.size(); i++) {
            cities[i] = ProgressData.get(i).getId();
            citiestext[i] = ProgressData.get(i).getName();
        }
        builder.setItems(citiestext,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        detail.setProgress(cities[i]);
                        aq.id(R.id.select_progress).text(citiestext[i]);
                        detail.setProgress_str(citiestext[i]);
                    }
                });
        builder.show();
    }



    // Called for every category level the presenter returns. A new dialog, with breadcrumb, id and
    // selection reset, is created only when none is showing; while open the same dialog is reused,
    // so the selection survives drilling down. The content view and every listener are rebuilt on
    // each call.
    public void initcategorydialog(List<Category> list) {
        if (alertcategory == null || !alertcategory.isShowing()) {
            alertcategory = new android.app.AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            alertcategory.show();
            categorytext = "";
            categoryId = "";
            selectcategorylist = new ArrayList<>();
        }
        Window window = alertcategory.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //设置宽度
        window.setContentView(R.layout.alertdialog_buttom2);

        final AQuery query = new AQuery(QianDaoDetailActivity.this);
        final ListView listView = window.findViewById(R.id.xListView);
        GridView gridview = window.findViewById(R.id.girdview);
        // The grid shows the chosen categories; tapping one removes it at that position.
        adapter = new CategoryMinAdapter(this, selectcategorylist);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectcategorylist.remove(position);
                adapter.setList(selectcategorylist);
                adapter.notifyDataSetChanged();
            }
        });
        final TextView textView = window.findViewById(R.id.select_w);
        // Tapping an item appends its name to the breadcrumb, records it as current and requests
        // its children; the response re-enters this method while the dialog is showing. Tapping A
        // then B gives "A＞B" with categoryId set to B's id.
        query.id(listView).adapter(new ItemListAdapter(QianDaoDetailActivity.this, list)).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                category = list.get(position);
                if (TextUtils.isEmpty(categorytext)) {
                    categorytext = category.getC_name();
                } else {
                    categorytext += "＞" + category.getC_name();

                }
                categoryId = category.getId();
                aq.id(textView).text(categorytext);

                mqianDaoDetailPresenter.CategoryList(user, detail.getSmi_id(), list.get(position).getId());

            }
        });
        aq.id(window.findViewById(R.id.alerttitle)).text("选择分类");

        if (TextUtils.isEmpty(categorytext)) aq.id(textView).text(categorytext);
        else aq.id(textView).text(categorytext);

        // Adds the current category while fewer than 5 are chosen; at 5 the tap does nothing. The
        // add goes ahead when MyTool.IsSelectedCategory returns true, and a false result shows the
        // duplicate toast. After adding, the breadcrumb is cleared and the top level reloaded.
        aq.id(window.findViewById(R.id.addcategory)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectcategorylist.size() < 5) {
                    if (MyTool.IsSelectedCategory(category, selectcategorylist)) {
                        selectcategorylist.add(category);
                        adapter.setList(selectcategorylist);
                        adapter.notifyDataSetChanged();
                        categorytext = "";
                        aq.id(textView).text(categorytext);
                        mqianDaoDetailPresenter.CategoryList(user, detail.getSmi_id(),"0");
                    } else {
                        Toast.makeText(QianDaoDetailActivity.this, "重复添加分类", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
        // Joins the chosen names and ids, each followed by a comma, e.g. A and B give "A,B," and
        // "1,2,". With nothing chosen it falls back to the last tapped category alone; with
        // nothing tapped either, the dialog stays open.
        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cnames = "";
                String cids = "";
                for (Category category : selectcategorylist) {
                    cnames += category.getC_name() + ",";
                    cids += category.getId() + ",";
                }
                if (!TextUtils.isEmpty(cnames)){
                    mqianDaoDetailPresenter.UpdateCnames(user,detail.getSmi_id(),cnames,cids);
                    detail.setChannel_names(cnames);
                    alertcategory.dismiss();
                }else {
                    if (category == null){
                        return;
                    }
                    mqianDaoDetailPresenter.UpdateCnames(user, detail.getSmi_id(), category.getC_name() + ",", categoryId);
                    detail.setChannel_names(category.getC_name());
                    alertcategory.dismiss();
                }
            }
        });


        // Clears the breadcrumb and reloads the top level; category and categoryId keep their last
        // values.
        aq.id(window.findViewById(R.id.categoback)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categorytext = "";
                mqianDaoDetailPresenter.CategoryList(user, detail.getSmi_id(),"0");
            }
        });

        aq.id(window.findViewById(R.id.close)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertcategory.dismiss();
            }
        });
        // Final size is the full screen width and 60% of the height, e.g. 1152 px on a 1920 px
        // screen, overriding the WRAP_CONTENT height set above.
        window.setWindowAnimations(R.style.dialogstyle); //添加动画
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = alertcategory.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        alertcategory.getWindow().setAttributes(p); // 设置生效

    }

    // Keeps lat2 and lng2 from the current copy, overwriting whatever the fetched object holds, so
    // showLocStatus goes on measuring against the coordinates the screen opened with.
    @Override
    public void GetQianDaoDetail(QianDaoDetail detail) {
        detail.setLat2(this.detail.getLat2());
        detail.setLng2(this.detail.getLng2());
        this.detail = detail;
        initdata();
    }


    // Set by InitCategoryList and read by InitStoreData and its tag listener to turn tag positions
    // into category ids.
    private List<Category> cList;

    @Override
    public void InitCategoryList(List<Category> list) {
        // Stored before the store data request so InitStoreData can map cooperation ids to tag
        // positions.
        cList = list;
        mqianDaoDetailPresenter.GetStoreData(detail.getSmi_id());
        LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout1 = findViewById(R.id.id_flowlayout1);
        mFlowLayout1.setAdapter(new TagAdapter<Category>(list) {
            @Override
            public View getView(FlowLayout parent, int position, Category category) {
                TextView tv = (TextView) mInflater.inflate(R.layout.filter_tv,
                        mFlowLayout1, false);
                tv.setText(category.getC_name());
                return tv;
            }
        });
    }

    @Override
    public void CheckUpdate(AppUpdate update) {
        // is_update "0" shows a hint chosen by app_name ("android", "ios" or anything else); any
        // other value hides the hint.
        if (update.getIs_update().equals("0")){
            if (update.getApp_name().equals("android")){
                aq.id(R.id.update_text).visible().text("客户商城APP未更新(安卓手机)");
            }else if(update.getApp_name().equals("ios")){
                aq.id(R.id.update_text).visible().text("客户商城APP未更新(苹果手机)");
            }else {
                aq.id(R.id.update_text).visible().text("客户商城小程序未更新");
            }
        }else {
            aq.id(R.id.update_text).gone();
        }
    }

    @Override
    public void InitProgresslist(List<SelectData> ProgressData) {
        // Replacing the list is what lets SelectProgress open its dialog.
        this.ProgressData = ProgressData;
    }

    @Override
    public void InitObjectiveList(List<SelectData> ObjectiveData) {
        this.ObjectiveData = ObjectiveData;

    }

    // Preselects each tag whose category id occurs as a substring of cooperation_ids. The listener
    // then rebuilds the full comma-joined id list from every selected tag on each tap and sends
    // all of it, not just the tapped one.
    @Override
    public void InitStoreData(StoreData storedata) {
        aq.id(R.id.up_month_count).text(storedata.getUp_month_count());
        aq.id(R.id.month_count).text(storedata.getMonth_count());
        Set<Integer> apList=new HashSet<>();
        for (int x = 0;x< cList.size() ;x++)
        {
            if (storedata.getCooperation_ids().contains(cList.get(x).getId()))
            {
                apList.add(x);
            }
        }
        mFlowLayout1.getAdapter().setSelectedList(apList);
        mFlowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                StringBuilder cooperation_ids = new StringBuilder();
                Set<Integer> selectedList = mFlowLayout1.getSelectedList();
                Iterator<Integer> iterator = selectedList.iterator();
                while (iterator.hasNext()){
                    Integer next = iterator.next();
                    Category category = cList.get(next);
                    cooperation_ids.append(category.getId()).append(",");
                }
                // Drops the trailing comma, e.g. "5,9," becomes "5,9"; with no tag selected an
                // empty string is sent.
                if (cooperation_ids.length()>1){
                    cooperation_ids.deleteCharAt(cooperation_ids.length()-1);
                }

                mqianDaoDetailPresenter.UpdateStoreCnames(user,detail.getSmi_id(), cooperation_ids.toString());
                return false;
            }
        });
    }

    // Every category level, including the first from UpdateCnames, goes to the picker dialog.
    @Override
    public void GetCategoryList(List<Category> categorylist) {
        initcategorydialog(categorylist);
    }

    // Shows the names returned after a successful update in the channel field.
    @Override
    public void GetUpdateCnames(String cnames) {
        Toast.makeText(this,"修改成功",Toast.LENGTH_LONG).show();
        aq.id(R.id.edt1).text(cnames);
    }

    // Takes the new checkin id and marks the record started. An unassigned record (sale_user_id
    // "0") is claimed for the current user so initdata shows save and end instead of start.
    @Override
    public void StartQianDaoSuccess(QianDaoDetail data) {
        detail.setId(data.getCheckin_id());
        detail.setStatus("1");
        if (!TextUtils.isEmpty(detail.getSale_user_id())){
            if (detail.getSale_user_id().equals("0")){
                detail.setSale_user_id(user.getId());
            }
        }

        // The server's max_time, when present, is parsed as an integer into the global
        // SHOPSetting.MaxTime.
        if (!TextUtils.isEmpty(data.getMax_time())){
            SHOPSetting.MaxTime = Integer.parseInt(data.getMax_time());
        }
        initdata();
        // Asks the status presenter for the user's current check-in state once the new record is
        // active.
        mQianDaoStatusPresenter.GetQianDaoStatus(user);

    }

    @Override
    public void EndQianDaoSuccess(String msg) {
        // Clears the stored status and floating view before finishing, so they do not outlive the
        // ended check-in.
        HideQianDaoView();
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void ShowQianDaoView(QianDaoDetail detail) {
        // Stores the record under "QianDaoStatus" and shows the floating view; HideQianDaoView
        // writes null under the same key.
        MyTool.save(detail,this,"QianDaoStatus");
        ShowFloatView(detail);
    }

    @Override
    public void HideQianDaoView() {
        MyTool.save(null,this,"QianDaoStatus");
        HideFloatView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer to the permission request made in getLocation to PermissionsUtils.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 1 from SelectKPContact and result code 1 set by the contact
        // list, not RESULT_OK.
        if (requestCode == 1 && resultCode == 1){
            contactData = (ContactData) data.getSerializableExtra("ContactData");
            detail.setKp_id(contactData.getId());
            detail.setCustom_name(contactData.getContact_name());
            detail.setCustom_mobile(contactData.getMobile());
            // The contact's enabled flag becomes is_kp, which chooses the icon in initdata.
            detail.setIs_kp(contactData.getEnabled());
            // initdata rewrites every form field from detail, not only the contact fields.
            initdata();
        }

    }
}
