/*
 * Shows one customer store record that arrives as the "SalerData" intent extra and lets a
 * salesperson act on it. onResume asks the presenters for fresh data each time the screen returns,
 * and their callbacks (GetTraceDetail, GetTraceDetailPart, GetCategoryList and others) replace
 * salerdata and redraw the views. Dialogs and pickers send edits for type, nature, customer group,
 * volume range and categories through traceDetailPresenter, and most of them update the label at
 * once. The status button chooses among delete, release, pick-up and restore, and GenJin starts a
 * check-in. Other handlers open related screens or Baidu Map navigation.
 */
package com.elvatro.saler.saleman.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.bigkoo.pickerview.OptionsPickerView;
import com.elvatro.saler.MainActivity;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.CategoryMinAdapter;
import com.elvatro.saler.adapter.ItemListAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.manager.ZoomImageActivity;
import com.elvatro.saler.manager.areaprice.AreaPriceListActivity;
import com.elvatro.saler.manager.qiandao.QianDaoDetailActivity;
import com.elvatro.saler.manager.ruleprice.RuleProductListActivity;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.ConfigInfo;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.ShowQianDaoView;
import com.elvatro.saler.mvp.contract.TraceDetailView;
import com.elvatro.saler.mvp.presenter.QianDaoStatusPresenter;
import com.elvatro.saler.mvp.presenter.TraceDetailPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.PublicStoreLogActivity;
import com.elvatro.saler.saleman.ServiceListActivity;
import com.elvatro.saler.saleman.SetTraceActivity;
import com.elvatro.saler.saleman.feedback.FeedbackHomeActivity;
import com.elvatro.saler.saleman.order.OrderBNewListActivity;
import com.elvatro.saler.saleman.order.OrderforHimActivity;
import com.elvatro.saler.saleman.order.ReturnIntentListActivity;
import com.elvatro.saler.shopcart.ShoppingCartNewActivity;
import com.elvatro.saler.utils.ActivityStackManager;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SHOPSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The two presenter types listed here match the two PresenterVariable fields below. The class
 * never assigns those fields itself. Its results come back through the TraceDetailView and
 * ShowQianDaoView methods at the end of the class.
 */
@CreatePresenter(presenter = {TraceDetailPresenter.class, QianDaoStatusPresenter.class})
public class TraceDetailActivity extends BaseMvpActivity implements TraceDetailView, ShowQianDaoView {

    // Carries every load and edit for the record, always keyed by salerdata.getSmi(). Its answers
    // arrive in the Get* callbacks below.
    @PresenterVariable
    private TraceDetailPresenter traceDetailPresenter;

    // Queried in onResume. It answers through ShowQianDaoView or HideQianDaoView, which store the
    // check-in state that GenJin later reads.
    @PresenterVariable
    private QianDaoStatusPresenter mQianDaoStatusPresenter;
    // First comes from the intent, then is replaced whenever a detail callback delivers fresh
    // data. Every action reads its smi id from here, so it must be set before onResume runs its
    // queries.
    private SaleTraceData salerdata;
    private boolean loctype = true;
    private LatLng userlocation;
    private String remark = "";
    // Static, so the lists outlive any one screen and are shared by all instances. Index i holds
    // the label for server code i+1. initdata uses it to turn a code into a label, and the picker
    // uses it to turn a choice back into a code.
    private static final List<String> options1Items = new ArrayList<>();
    // Volume-range labels with the same rule, index i for code i+1.
    private static final List<String> options2Items = new ArrayList<>();
    // Used only by OperationLog, together with showlog, to expand the log section and scroll to
    // it.
    private ScrollView scrollView;
    private LinearLayout showlog;

    // Runs the setup that does not need server data: the title, the edit button, the record from
    // the intent, the choice of layout and the two label lists.
    @Override
    public void init() {
        initMenu("客户详情", "");
        // The top-right button shows the edit icon. Tapping it goes through BianJi, which opens
        // SetTraceActivity with the current record.
        aq.id(R.id.button1).image(R.mipmap.tracedetail_icon1).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BianJi(v);
            }
        });
        // The extra must hold a SaleTraceData, or the cast throws.
        salerdata = (SaleTraceData) getIntent().getSerializableExtra("SalerData");
        // When MyTool.IsTraceDetailPart decides this user only sees the reduced view, the reduced
        // layout replaces the default one. initMenu is repeated so the title is applied to the
        // newly inflated views. onResume applies the same test to pick the matching query.
        if (MyTool.IsTraceDetailPart(salerdata, user)) {
            setContentView(R.layout.activity_trace_detail_part);
            initMenu("客户详情", "");
            aq.id(R.id.salername).text("门店归属：" + salerdata.getSalemas_name());
            aq.id(R.id.losttime).text("丢失时间：" + salerdata.getLose_date());
        }
        userlocation = getIntent().getParcelableExtra("MyLocation");
        // Because the lists are static, clearing them first keeps each opening at exactly five
        // entries instead of appending five more every time.
        options1Items.clear();
        options1Items.add("工厂");
        options1Items.add("家用");
        options1Items.add("装修");
        options1Items.add("批发");
        options1Items.add("工地");
        options2Items.clear();
        options2Items.add("小于5w");
        options2Items.add("5-10w");
        options2Items.add("10-20w");
        options2Items.add("20-50w");
        options2Items.add("大于50w");
        // Looked up after the layout choice, so both views come from the layout actually in use.
        scrollView = findViewById(R.id.sv_scrollView);
        showlog = findViewById(R.id.showlog);
    }

    // Called from GetTraceDetail. It fills the full layout from salerdata and decides which
    // buttons the current user may see.
    public void initdata() {
        aq.id(R.id.name).text(salerdata.getName());
        aq.id(R.id.cname).text(salerdata.getC_names());
        aq.id(R.id.tv_name).text(salerdata.getConsignee());
        aq.id(R.id.mobile).text(salerdata.getMobile());
        // An empty user id or "0" marks a store without a linked account. In that case the ID
        // label keeps its layout text.
        if (!TextUtils.isEmpty(salerdata.getUser_id()) && !salerdata.getUser_id().equals("0")) {
            aq.id(R.id.user_id).text("ID:" + salerdata.getUser_id());
        }
        aq.id(R.id.tel).text(salerdata.getTel());
        // Code "0" means not set. Any other code indexes the list at code minus one, so customer
        // type "2" shows options1Items.get(1), which is "家用".
        if (!salerdata.getCustomer_type().equals("0"))
            aq.id(R.id.customer_type).text(options1Items.get(Integer.parseInt(salerdata.getCustomer_type()) - 1));
        // The same mapping for volume: code "4" gives index 3, which is "20-50w".
        if (!salerdata.getSales_volume_range().equals("0"))
            aq.id(R.id.sales_volume_range).text(options2Items.get(Integer.parseInt(salerdata.getSales_volume_range()) - 1));
        aq.id(R.id.address).text(salerdata.getAddress());
        aq.id(R.id.last_time).text("创建时间：" + salerdata.getCreate_time());
        // The cart badge appears only for a non-"0" count.
        if (!salerdata.getCart_count().equals("0")) {
            aq.id(R.id.cart_count).text(salerdata.getCart_count()).visible();
        } else {
            aq.id(R.id.cart_count).gone();
        }
        // Sales totals are shown only when the order count parses to more than zero. Otherwise all
        // three lines are hidden.
        if (!TextUtils.isEmpty(salerdata.getOrder_count()) && Integer.parseInt(salerdata.getOrder_count())>0) {
            aq.id(R.id.order_money).text("累计销售额："+salerdata.getOrder_money());
            aq.id(R.id.order_activity_money).text("累计活动销售额："+salerdata.getActivity_money());
            aq.id(R.id.order_count).text("订单数量："+salerdata.getOrder_count());
        } else {
            aq.id(R.id.order_money).gone();
            aq.id(R.id.order_activity_money).gone();
            aq.id(R.id.order_count).gone();
        }
        if (!TextUtils.isEmpty(salerdata.getOrder_last())) {
            aq.id(R.id.order_lasttime).text("最后一次订货时间：" + salerdata.getOrder_last());
        } else {
            aq.id(R.id.order_lasttime).gone();
        }
        aq.id(R.id.current_month_sign_count).text("当月签到次数：" + salerdata.getCurrent_month_sign_count_new());
        aq.id(R.id.sale_name).text("销售人员：" + salerdata.getSalemas_name());
        aq.id(R.id.dx_sale_name).text("电销人员：" + salerdata.getDx_name());
        aq.id(R.id.remarks).text("备注：" + salerdata.getRemarks());
        // When an operation log exists it overwrites the remarks text, so the view shows only one
        // of the two.
        if (!TextUtils.isEmpty(salerdata.getRemark_log())) {
            aq.id(R.id.remarks).text("客户操作日志：" + salerdata.getRemark_log());
        }
        // A round value of 50 gives the store photo rounded corners when AQuery loads it.
        ImageOptions options = new ImageOptions();
        options.round = 50;

            // The photo is clickable only when a URL exists. A tap opens ZoomImageActivity with
            // the URL under "path" and a zoom-in transition.
            if (!TextUtils.isEmpty(salerdata.getImg_url())) {
                aq.id(R.id.img).image(salerdata.getImg_url(), options).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                        intent.putExtra("path", salerdata.getImg_url());
                        startActivity(intent);
                        overridePendingTransition(R.anim.my_zoom_in, 0);
                    }
                });
            }

        // Decides the check-in button. It is hidden for stores without an account, shown as "签到"
        // when the store has no salesperson or belongs to the current user, and hidden otherwise.
        // The role check below can still hide it.
        if (salerdata.getUser_id().equals("0")) {
            aq.id(R.id.genjin).visibility(View.INVISIBLE);
        } else if (salerdata.getSale_user_id().equals("0")) {
            aq.id(R.id.genjin).visible().text("签到");
        } else if (salerdata.getSale_user_id().equals(user.getOldid())) {
            aq.id(R.id.genjin).visible().text("签到");
        } else if (!salerdata.getSale_user_id().equals(user.getOldid()) && user.getIs_manager().equals("1")) {
            aq.id(R.id.genjin).visibility(View.INVISIBLE);
        } else { //其他情况的员工不能签到
            aq.id(R.id.genjin).visibility(View.INVISIBLE);
        }
        // This overrides the chain above, so the button stays visible only for
        // INTENT_OFFLINE_SALESMAN users. For example, an offline salesman opening an unassigned
        // store whose user id is "12" sees it, but a manager opening the same store does not.
        if (!user.getRole().equals("INTENT_OFFLINE_SALESMAN")) { //不是离线业务员
            aq.id(R.id.genjin).visibility(View.INVISIBLE);
        }
        // Each helper turns a stored code into a label or icon and treats an empty or unknown code
        // in its own way.
        naturebtn(salerdata.getNature());
        levelbtn(salerdata.getLevel());
        typebtn(salerdata.getType());
        // Assistants lose the whole action row after it has been configured.
        if (user.getRole().equals("INTENT_ASS_SALESMAN")){  //助理
            aq.id(R.id.btn_layout).gone();
        }
        aq.id(R.id.login_count).text(salerdata.getLogin_count());
        aq.id(R.id.virtual_money).text(salerdata.getVirtual_money());
        aq.id(R.id.tv_ndt_money).text(salerdata.getNdt_money());
        // Labels the status button, and the branch order matters. Status "1" shows delete even for
        // a locked record, because is_lock is tested only in later branches. Statuses "2" and "3"
        // need the user to be the sales or telesales owner. Status "4" becomes pick-up only when
        // unlocked. Any other locked record becomes restore, and its text is greyed. onUntied
        // follows the same order to choose its action.
        if ("1".equals(salerdata.getStatus())) {
            aq.id(R.id.tv_untied).visible().text("删除");
        } else if ("2".equals(salerdata.getStatus()) && (user.getOldid().equals(salerdata.getSale_user_id()) || user.getOldid().equals(salerdata.getDx_user_id()))) {
            aq.id(R.id.tv_untied).visible().text("丢入公海");
        } else if ("3".equals(salerdata.getStatus()) && (user.getOldid().equals(salerdata.getSale_user_id()) || user.getOldid().equals(salerdata.getDx_user_id()))) {
            aq.id(R.id.tv_untied).visible().text("丢入公海");
        } else if ("4".equals(salerdata.getStatus()) && !salerdata.getIs_lock().equals("1")) {
            aq.id(R.id.tv_untied).visible().text("拾取");
        } else if (salerdata.getIs_lock().equals("1")) {
            aq.id(R.id.tv_untied).visible().text("拉黑恢复");
            aq.id(R.id.tv_name).textColor(getResources().getColor(R.color.ruigugray2));
            aq.id(R.id.name).textColor(getResources().getColor(R.color.ruigugray2));
            aq.id(R.id.address).textColor(getResources().getColor(R.color.ruigugray2));
            aq.id(R.id.tel).textColor(getResources().getColor(R.color.ruigugray2));
            aq.id(R.id.mobile).textColor(getResources().getColor(R.color.ruigugray2));
        }

        // Hides the button only when the store is assigned to someone else on both sides. If the
        // sales owner is another user but the telesales id is "0" or the current user, the button
        // stays visible.
        if (!salerdata.getSale_user_id().equals("0") && !user.getOldid().equals(salerdata.getSale_user_id())) {  //客户有归属，并且不是当前用户的客户时，不能操作
            if (!salerdata.getDx_user_id().equals("0") && !user.getOldid().equals(salerdata.getDx_user_id())) {
                aq.id(R.id.tv_untied).gone();
            }
        }
        // Net sales is order_money minus ndt_money, so "1200.5" and "200" give "1000.5".
        // Non-numeric text leaves the layout default and only prints the exception.
        try{
            //销售额（订单金额-网点通）
            aq.id(R.id.tv_order_money).text(String.valueOf(Double.valueOf(salerdata.getOrder_money()) -  Double.valueOf(salerdata.getNdt_money())));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // Reads the ConfigInfo object cached under the key "ConfigInfo". When adding to the cart
        // is enabled, the help-add button appears and the public-pool button moves to its second
        // position. When it is disabled, the first position is used and the second is made
        // invisible but still takes up space.
        if (((ConfigInfo) MyTool.read(this,"ConfigInfo")).isAddShopCart()){   //是否开放加入购物车功能
            aq.id(R.id.help_addcart_btn).visible();
            aq.id(R.id.public_sea_btn1).gone();
            aq.id(R.id.public_sea_btn2).visible();
        }else {
            aq.id(R.id.help_addcart_btn).gone();
            aq.id(R.id.public_sea_btn1).visible();
            aq.id(R.id.public_sea_btn2).invisible();
        }
    }
    // Click handler for the status button. Its branches run in the same order as the labels in
    // initdata. Deleting and restoring ask for a remark, releasing to the public pool asks for
    // confirmation, and picking up acts at once. GetonUntied and GetDeleteTrace show the server
    // message and leave this screen when they are called.
    public void onUntied(View v){
        if (salerdata != null) {
            if ("1".equals(salerdata.getStatus())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("备注");
                // Declared final so the confirm listener can read the text typed at the moment the
                // user confirms.
                final EditText et = new EditText(this);
                et.setHint("请输入备注");
                builder.setView(et);
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        traceDetailPresenter.delsUser(user, salerdata.getSmi(),et.getText().toString());
                    }
                });
                builder.create().show();
            } else if ("2".equals(salerdata.getStatus()) && (user.getOldid().equals(salerdata.getSale_user_id()) || user.getOldid().equals(salerdata.getDx_user_id()) || !salerdata.getIs_lock().equals("1"))) {//丢入公海
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请确认是否丢入公海");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        traceDetailPresenter.delstore(user, salerdata.getSmi());
                    }
                });
                builder.create().show();
            } else if ("3".equals(salerdata.getStatus()) && (user.getOldid().equals(salerdata.getSale_user_id()) || user.getOldid().equals(salerdata.getDx_user_id()) || !salerdata.getIs_lock().equals("1"))) {  //丢入公海
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请确认是否丢入公海");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        traceDetailPresenter.delstore(user, salerdata.getSmi());
                    }
                });
                builder.create().show();
            } else if ("4".equals(salerdata.getStatus()) && !salerdata.getIs_lock().equals("1")) {  //拾取
                // Picking up runs straight away, with no dialog.
                traceDetailPresenter.Pickupusers(user, salerdata.getSmi());
            }else if (salerdata.getIs_lock().equals("1")){ //在黑名单状态
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("备注");
                final EditText et = new EditText(this);
                et.setHint("请输入备注");
                builder.setView(et);
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        traceDetailPresenter.salestraceBind(user,salerdata.getSmi(),et.getText().toString());
                    }
                });
                builder.create().show();
            }
        }
    }
    // The empty test reads salerdata rather than the parameter, which is the same value when
    // called from initdata. Empty text or a code outside 1–4 leaves the label unchanged. Codes 1–4
    // match the choices in subordinate.
    private void naturebtn(String nature){
        if (TextUtils.isEmpty(salerdata.getNature())){
            return;
        }
        if (nature.equals("1")) {
            aq.id(R.id.tv_subordinate).text("公牛店");
        } else if (nature.equals("2")) {
            aq.id(R.id.tv_subordinate).text("小型专业店");
        } else if (nature.equals("3")) {
            aq.id(R.id.tv_subordinate).text("大型专业店");
        } else if (nature.equals("4")) {
            aq.id(R.id.tv_subordinate).text("批发型店");
        }


    }

    // Only "A" to "D" choose an icon. An empty or any other level hides the icon view entirely.
    private void  levelbtn(String level){
        if (TextUtils.isEmpty(level)){
            aq.id(R.id.level).gone();
            return;
        }
        if (level.equals("A")){
            aq.id(R.id.level).image(R.mipmap.icon_trace_a);
        }else if (level.equals("B")){
            aq.id(R.id.level).image(R.mipmap.icon_trace_b);
        }else if (level.equals("C")){
            aq.id(R.id.level).image(R.mipmap.icon_trace_c);
        }else if (level.equals("D")){
            aq.id(R.id.level).image(R.mipmap.icon_trace_d);
        }else {
            aq.id(R.id.level).gone();
        }

    }

    // "1" and "2" get a label. Empty text or any other code shows "未选", the same label the SetType
    // dialog sends as "0".
    private void typebtn(String type){
        if (TextUtils.isEmpty(type)){
            aq.id(R.id.set_type).text("未选");
            return;
        }
        if (type.equals("1")){
            aq.id(R.id.set_type).text("街边");
        }else if (type.equals("2")){
            aq.id(R.id.set_type).text("市场");
        }else {
            aq.id(R.id.set_type).text("未选");
        }
    }

    // Two parallel arrays: the tapped index picks both the label shown and the code sent, so "市场"
    // at index 1 sends "2". The label changes immediately, without waiting for the server.
    // GetTraceType later shows the server message.
    public void SetType(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] cities = new String[]{"街边", "市场", "未选"};
        final String[] citiestext = new String[]{"1", "2", "0"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                traceDetailPresenter.SetTraceType(user, salerdata.getSmi(), citiestext[which]);
                aq.id(R.id.set_type).text(cities[which]);
            }
        });
        builder.show();
    }

    // Same pattern for store nature. Its codes "1"–"4" are the ones naturebtn reads back.
    public void subordinate(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] cities = new String[]{"公牛店", "小型专业店", "大型专业店", "批发型店"};
        final String[] citiestext = new String[]{"1", "2", "3", "4"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                traceDetailPresenter.SetTraceNature(user, salerdata.getSmi(), citiestext[which]);
                aq.id(R.id.tv_subordinate).text(cities[which]);
            }
        });
        builder.show();
    }


    // The picker shows options1Items. The chosen index plus one is sent as the customer-type code,
    // so the third entry "装修" at index 2 becomes "3". The volume argument is passed as an empty
    // string.
    public void SelectCustomerType(View view) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                aq.id(R.id.customer_type).text(options1Items.get(options1));
                traceDetailPresenter.SetStoreTypeRange(user, salerdata.getSmi(), options1 + 1 + "", "");
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("主要目标客群")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(Color.parseColor("#5095F4"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#5095F4"))//取消按钮文字颜色
                .setTextColorCenter(Color.parseColor("#666666"))//设置选中项文字颜色
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }


    // Mirrors SelectCustomerType for volume. The index plus one goes in the last argument and the
    // customer-type argument is empty, so "5-10w" at index 1 sends "2".
    public void SelectSaleRange(View view) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                aq.id(R.id.sales_volume_range).text(options2Items.get(options1));
                traceDetailPresenter.SetStoreTypeRange(user, salerdata.getSmi(), "", options1 + 1 + "");
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("客户体量")//标题
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(Color.parseColor("#5095F4"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#5095F4"))//取消按钮文字颜色
                .setTextColorCenter(Color.parseColor("#666666"))//设置选中项文字颜色
                .build();
        pvOptions.setPicker(options2Items);//一级选择器
        pvOptions.show();
    }

    // Queries again on every resume, so edits made in SetTraceActivity or other screens appear
    // when the user comes back. It uses the same part-or-full test as init. The check-in state is
    // refreshed at the same time.
    @Override
    protected void onResume() {
        super.onResume();
        if (MyTool.IsTraceDetailPart(salerdata, user)) {
            traceDetailPresenter.SaleTraceDetailPart(user, salerdata.getSmi());
        } else {
            traceDetailPresenter.SaleTraceDetail(user, salerdata.getSmi());
        }
        mQianDaoStatusPresenter.GetQianDaoStatus(user);
    }

    public void DaoHang(View view) {
        startNavi();
    }

    // Passes the current record, so the editor starts from whatever the last detail callback
    // delivered.
    public void BianJi(View view) {
        Intent intent = new Intent(this, SetTraceActivity.class);
        intent.putExtra("SalerData", salerdata);
        startActivity(intent);
    }

    // Refuses to start when a check-in saved under "QianDaoStatus" still has an id, which is the
    // key ShowQianDaoView writes. Otherwise it builds a QianDaoDetail for QianDaoDetailActivity.
    public void GenJin(View v) {
        qiandaostatus = (QianDaoDetail) MyTool.read(getBaseContext(), "QianDaoStatus");
        if (user!=null && qiandaostatus!=null && qiandaostatus.getId()!=null){
            Toast.makeText(mContext, "请完成当前签到陪访", Toast.LENGTH_LONG).show();
            return;
        }
        final Intent intent = new Intent(this, QianDaoDetailActivity.class);
        final Bundle bundle = new Bundle();
        QianDaoDetail detail = new QianDaoDetail();
        detail.setChannel_names(salerdata.getC_names());
        detail.setSmi_id(salerdata.getSmi());
        detail.setLat2(salerdata.getLat());
        detail.setLng2(salerdata.getLng());
        detail.setSale_user_id(salerdata.getSale_user_id());

        // Type "1" covers unassigned stores, the user's own stores and the fallback case. Type "2"
        // is used only when a manager checks in at another salesperson's store, and it then
        // carries that salesperson's id and name.
        if (salerdata.getSale_user_id().equals("0")) {
            detail.setType("1");
        } else if (salerdata.getSale_user_id().equals(user.getOldid())) {//自己的客户
            detail.setType("1");
        } else if (!salerdata.getSale_user_id().equals(user.getOldid()) && user.getIs_manager().equals("1")) {//客户在员工名下
            detail.setType("2");
            detail.setBd_user_id(salerdata.getSale_user_id());
            detail.setBd_user_name(salerdata.getSalemas_name());
        } else {
            detail.setType("1");
        }
        bundle.putSerializable("qiandao", detail);
        intent.putExtra("QianDao", bundle);
        intent.putExtra("SalerData", salerdata);
        // An empty or "0" town code triggers a prompt to complete the fourth-level address. "取消"
        // still starts the check-in, and "确认" opens the editor instead. The return keeps the
        // check-in from also starting below.
        if (TextUtils.isEmpty(salerdata.getTown_code()) || salerdata.getTown_code().equals("0")) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage("请补齐4级行政区地址");
            alertDialog.setButton2("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(intent);
                }
            });
            alertDialog.setButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    BianJi(v);
                }
            });
            alertDialog.show();
            return;
        }
        startActivity(intent);
    }

    public void RuleProduct(View view) {
        Intent intent = new Intent(getBaseContext(), RuleProductListActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        intent.putExtra("SalerData", salerdata);
        startActivity(intent);
    }

    public void AreaPrice(View view) {
        Intent intent = new Intent(getBaseContext(), AreaPriceListActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        startActivity(intent);
    }


    // User id "0" means the store has no account, so a toast replaces the order list.
    public void OrderBList(View view) {
        if(salerdata.getUser_id().equals("0")){
            Toast.makeText(this, "无订单", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getBaseContext(), OrderBNewListActivity.class);
        intent.putExtra("customerIds",salerdata.getUser_id());
        startActivity(intent);
    }



    // Passes both the store id and the account id, under two separate keys.
    public void Orderforhim(View view) {
        Intent intent = new Intent(getBaseContext(), OrderforHimActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        intent.putExtra("store_userId", salerdata.getUser_id());
        startActivity(intent);
    }

    // Requests the root level "0". The answer reaches initcategorydialog through GetCategoryList.
    public void UpdateCnames(View v) {
        traceDetailPresenter.GetCategoryList(user, salerdata.getSmi(), "0");
    }

    // State for the category dialog, kept across drill-down calls. category holds the row tapped
    // last, categorytext holds the path shown, and selectcategorylist holds the chosen categories,
    // at most five.
    private AlertDialog alertcategory;
    private CategoryMinAdapter adapter;
    private Category category;
    private String categorytext;
    private List<Category> selectcategorylist = new ArrayList<>();

    // Called once for each category level. A new dialog, together with an empty path and
    // selection, is made only when none is showing. Otherwise the same dialog is refilled and
    // keeps its selection. For example, tapping root row "A" sets the path to "A" and requests A's
    // children, and when they arrive the dialog is still open, so only its content changes.
    public void initcategorydialog(final List<Category> list) {
        if (alertcategory == null || !alertcategory.isShowing()) {
            alertcategory = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            alertcategory.show();
            categorytext = "";
            selectcategorylist = new ArrayList<>();
        }
        Window window = alertcategory.getWindow();
        window.setGravity(Gravity.BOTTOM); //dialog显示在底部
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置dialog宽带为全屏
        // Setting the content again rebuilds every view, which is why the adapters and listeners
        // below are attached on every call.
        window.setContentView(R.layout.alertdialog_buttom2);
        AQuery query = new AQuery(this);
        ListView xListView = window.findViewById(R.id.xListView);
        GridView gridview = window.findViewById(R.id.girdview);

        // The grid shows the chosen categories. Tapping one removes it.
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
        query.id(xListView).adapter(new ItemListAdapter(this, list)).itemClicked(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 获取数据
                // Remembers the tapped row and extends the path with "＞", so "A" and then "B" give
                // "A＞B". It then requests that row's children, which calls this method again.
                category = list.get(position);
                if (TextUtils.isEmpty(categorytext)) {
                    categorytext = category.getC_name();
                } else {
                    categorytext = categorytext + "＞" + category.getC_name();
                }
                aq.id(textView).text(categorytext);
                traceDetailPresenter.GetCategoryList(user, salerdata.getSmi(), list.get(position).getId());
            }
        });
        aq.id(window.findViewById(R.id.alerttitle)).text("选择分类");
        if (TextUtils.isEmpty(categorytext)) {
            aq.id(textView).text(categorytext);
        } else {
            aq.id(textView).text(categorytext);
        }
        // Adds the last tapped category while fewer than five are chosen and
        // MyTool.IsSelectedCategory allows it; otherwise a duplicate warning appears. After an
        // add, the path clears and the root level reloads. A sixth add is ignored silently.
        aq.id(window.findViewById(R.id.addcategory)).visible().clicked(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectcategorylist.size() < 5) {
                    if (MyTool.IsSelectedCategory(category, selectcategorylist)) {
                        selectcategorylist.add(category);
                        adapter.setList(selectcategorylist);
                        adapter.notifyDataSetChanged();
                        categorytext = "";
                        aq.id(textView).text(categorytext);
                        traceDetailPresenter.GetCategoryList(user, salerdata.getSmi(), "0");
                    } else {
                        Toast.makeText(TraceDetailActivity.this, "重复添加分类", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
        // Joins the chosen names and ids, each followed by a comma, so names "A","B" with ids 3
        // and 7 give "A,B," and "3,7,". With nothing chosen it falls back to the row tapped last.
        // If no row was tapped, it returns and the dialog stays open.
        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String c_names = "";
                String c_ids = "";
                for (Category category : selectcategorylist) {
                    c_names = c_names + category.getC_name() + ",";
                    c_ids = c_ids + category.getId() + ",";
                }
                if (!TextUtils.isEmpty(c_names)) {
                    traceDetailPresenter.UpdateCnames(user, salerdata.getSmi(), c_names, c_ids);
                    salerdata.setC_names(c_names);
                    salerdata.setC_ids(c_ids);
                    alertcategory.dismiss();
                } else {
                    if (category == null) {
                        return;
                    }
                    traceDetailPresenter.UpdateCnames(user, salerdata.getSmi(), category.getC_name() + ",", category.getId());
                    salerdata.setC_names(category.getC_name());
                    alertcategory.dismiss();
                }
            }
        });
        // Goes back to the root level and clears the path, but keeps the categories already
        // chosen.
        aq.id(window.findViewById(R.id.categoback)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categorytext = "";
                traceDetailPresenter.GetCategoryList(user, salerdata.getSmi(), "0");
            }
        });
        aq.id(window.findViewById(R.id.close)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertcategory.dismiss();
            }
        });

        // Sizes the dialog to the full screen width and 70% of the height, so a screen 1920 pixels
        // high gives 1344.
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams lp = alertcategory.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = display.getWidth(); // 宽度为屏幕全宽
        lp.height = (int) (display.getHeight() * 0.7); // 高度设置为屏幕的0.7
        alertcategory.getWindow().setAttributes(lp);
    }

    // Sets SHOPSetting.SmiId before the launch, so the cart screen works against this store. The
    // account id is passed as "ToUserId".
    public void CheckShopCart(View view) {
        SHOPSetting.SmiId = salerdata.getSmi();
        Intent myintent = new Intent(getBaseContext(), ShoppingCartNewActivity.class);
        myintent.putExtra("hasbackbtn", true);
        myintent.putExtra("GoToShopCart", true);
        myintent.putExtra("ToUserId", salerdata.getUser_id());
        startActivity(myintent);
    }

    public void CheckReturnIntentList(View view) {
        Intent intent = new Intent(getApplicationContext(), ReturnIntentListActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        startActivity(intent);
    }

    // These launchers each hand the target screen this store's smi id under "SmiId".
    public void ServiceList(View view) {
        Intent intent = new Intent(getApplicationContext(), ServiceListActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        startActivity(intent);
    }

    public void BaiFangList(View view) {
        Intent intent = new Intent(getApplicationContext(), QianDaoPeiFangLogListActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        startActivity(intent);
    }

    public void CustomReport(View view) {
        Intent intent = new Intent(getApplicationContext(), CustomerAnalysisActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        startActivity(intent);

    }

    public void ContactList(View view) {
        Intent intent = new Intent(this, ContactListActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        intent.putExtra("fromtype", "TraceDetail");
        startActivity(intent);
    }

    // Keyed by the account id rather than the store id.
    public void Brandagency(View view){
        Intent intent = new Intent(getBaseContext(), BrandAgencyActivity.class);
        intent.putExtra("user_id", salerdata.getUser_id());
        startActivity(intent);
    }

    public void PubilcStoreList(View view) {
        Intent intent = new Intent(this, PublicStoreLogActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        startActivity(intent);
    }

    // Opens the feedback screen for this store, with type "bd" and in add mode.
    public void InferiorityFeedback(View view) {
        Intent intent = new Intent(this, FeedbackHomeActivity.class);
        intent.putExtra("smi_id", salerdata.getSmi());
        intent.putExtra("type", "bd");
        intent.putExtra("isAdd",true);
        startActivity(intent);
    }

    public void InvoiceOrderList(View view){
        Intent intent = new Intent(getApplicationContext(), GetInvoiceOrdersActivity.class);
        intent.putExtra("SmiId", salerdata.getSmi());
        startActivity(intent);
    }

    // A longitude of 0 is treated as no location fix. The location service restarts and the method
    // returns, so the user must tap again. Otherwise it asks the Baidu Map app for a driving route
    // from the current position to the store coordinates, which are parsed from strings. When the
    // app cannot handle this, it offers an install.
    public void startNavi() {
        if (SHOPSetting.Longitude == 0) {
            Toast.makeText(this, "获取定位失败,请再试一次", Toast.LENGTH_LONG).show();
            locationService = ((MyApplication) getApplication()).locationService;
            locationService.settype("0",user);
            locationService.start();
            return;
        }
        LatLng pt = new LatLng(SHOPSetting.Latitude, SHOPSetting.Longitude);
        LatLng endlatlng = new LatLng(Double.parseDouble(salerdata.getLat()), Double.parseDouble(salerdata.getLng()));
        RouteParaOption para = new RouteParaOption().startPoint(pt).endPoint(endlatlng);
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();
        }
    }

    // Ends the Baidu Map helper sessions this screen may have opened.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaiduMapNavigation.finish(this);
        BaiduMapRoutePlan.finish(this);
        BaiduMapPoiSearch.finish(this);
    }

    // Confirming sends the user to get the latest Baidu Map app. Cancelling only closes the
    // dialog.
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OpenClientUtil.getLatestBaiduMapApp(TraceDetailActivity.this);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    // Toggles the log section and its label. On opening, the scroll to the bottom waits 100 ms so
    // the newly visible section has been laid out first, which lets the scroll reach its real end.
    public void OperationLog(View v) {
        if (View.GONE == showlog.getVisibility()) {
            showlog.setVisibility(View.VISIBLE);
            aq.id(R.id.tv_show).text("收起");
            animationIvOpen(aq.id(R.id.iv_stretch).getView());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 100);
        } else {
            aq.id(R.id.tv_show).text("展开");
            showlog.setVisibility(View.GONE);
            animationIvClose(aq.id(R.id.iv_stretch).getView());
        }
    }

    // Turns the arrow 180 degrees about its centre within 100 ms. fillAfter keeps it turned, and
    // animationIvClose turns it back.
    public void animationIvOpen(View view) {
        RotateAnimation animation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);//true 保持动画执行后的状态
        animation.setDuration(100);
        view.startAnimation(animation);
    }

    public void animationIvClose(View view) {
        RotateAnimation animation = new RotateAnimation(180, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);//true 保持动画执行后的状态
        animation.setDuration(100);
        view.startAnimation(animation);
    }

    @Override
    public void GetTraceType(String info) {
        Toast.makeText(this, info.toString(), Toast.LENGTH_SHORT).show();

    }

    // The full layout is the default. init may replace it with the reduced one.
    @Override
    protected int getContentView() {
        return R.layout.activity_trace_detail;
    }

    // Replaces the record with the server copy and redraws the full layout.
    @Override
    public void GetTraceDetail(SaleTraceData traceData) {
        this.salerdata = traceData;
        initdata();
    }

    // Fills only the views that the reduced layout has. The photo here is not clickable.
    @Override
    public void GetTraceDetailPart(SaleTraceData traceData) {
        this.salerdata = traceData;
        aq.id(R.id.tv_name).text(salerdata.getName());
        aq.id(R.id.address).text(salerdata.getAddress());
        aq.id(R.id.salername).text("门店归属：" + salerdata.getSale_name());
        aq.id(R.id.losttime).text("丢失时间：" + salerdata.getLose_date());
        ImageOptions options = new ImageOptions();
        options.round = 50;

        if (!TextUtils.isEmpty(salerdata.getImg_url())) {
            aq.id(R.id.img).image(salerdata.getImg_url(), options);
        }
    }

    // After the message, leaving is handed to ActivityStackManager with MainActivity.class, while
    // GetGenJin and GetonUntied finish only this screen.
    @Override
    public void GetDeleteTrace(String info) {
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
        ActivityStackManager.getInstance().popActivity(6, MainActivity.class);
    }


    @Override
    public void GetGenJin(String info) {
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
        finish();
    }

    // Each level of category data reopens or refills the bottom dialog.
    @Override
    public void GetCategoryList(List<Category> listcategory) {
        initcategorydialog(listcategory);
    }

    // Always shows a fixed success message, then puts the returned text on the category label.
    @Override
    public void GetUpdateCnames(String info) {
        Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show();
        aq.id(R.id.cname).text(info);
    }

    @Override
    public void GetonUntied(String info) {
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
        finish();
    }

    // Saving the detail under "QianDaoStatus" is what makes GenJin refuse a new check-in while
    // this one is open.
    @Override
    public void ShowQianDaoView(QianDaoDetail detail) {
        MyTool.save(detail, this, "QianDaoStatus");
        ShowFloatView(detail);
    }

    @Override
    public void HideQianDaoView() {
        MyTool.save(null, this, "QianDaoStatus");
        HideFloatView();
    }
}
