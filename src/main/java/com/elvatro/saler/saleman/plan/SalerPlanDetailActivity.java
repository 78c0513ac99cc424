/*
 * Shows one salesperson's visit plan: a header with a health index, targets or completion rates,
 * audit status and reviewer comments, above a list of the plan's stores. init wires the buttons
 * and the header. onResume then either hands the plan id to the presenter and refreshes, or, when
 * there is no plan yet, locates the user and asks for a start point. A load ends in
 * GetSalerPlanDetailSuccess, which keeps the plan, fills the header through initData and rebuilds
 * the visited-store list for the map. Choosing a start point and adding customers go through other
 * screens under request codes 4098 and 4097, handled in onActivityResult. The isManager extra, the
 * plan's can_edit flag and whether the plan belongs to the current user decide which buttons show
 * and whether the header shows planned values or completion rates.
 */
package com.elvatro.saler.saleman.plan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.baidu.mapapi.model.LatLng;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.loc.SaleCheckLocationActivity;
import com.elvatro.saler.loc.SalerPlanLocationActivity;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.model.OpinionListBean;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.mvp.contract.SalerPlanDetailView;
import com.elvatro.saler.mvp.presenter.SalerPlanDetailPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SHOPSetting;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The annotation names the presenter type behind mSalerPlanDetailPresenter. Rows are the plan's
 * StoreListBean items, bound one at a time in initAdapter.
 */
@CreatePresenter(presenter = SalerPlanDetailPresenter.class)
public class SalerPlanDetailActivity extends BaseMvpListActivity<CommonAdapter<SalerPlanDetail.StoreListBean>, SalerPlanDetail.StoreListBean> implements SalerPlanDetailView {

    /**
     * Id of the plan on screen, first taken from the launching intent and later replaced by the id
     * returned from customer selection (request 4097). While it is empty, onResume runs the
     * start-point flow instead of loading.
     */
    private String planId;

    /**
     * All server calls go through this presenter. Its start_date, end_date and smi_ids fields are
     * written directly from this activity before requests are made.
     */
    @PresenterVariable
    private SalerPlanDetailPresenter mSalerPlanDetailPresenter;
    /**
     * Header inflated in init and added above the list; initData and onResume reach its child
     * views through new AQuery(headView).
     */
    private View headView;
    /**
     * Last loaded plan, null until the first successful load; the map button returns early while
     * it is null.
     */
    private SalerPlanDetail salerPlanDetail;
    /**
     * Current position: copied from the SHOPSetting cache when the location service is already
     * running, otherwise set from a handler message. It stays null until one of those happens, a
     * case StartPointMapSelect covers by sending "0".
     */
    private LatLng userlocation;
    private String address;
    /**
     * Stores that have an actual check-in time, rebuilt and sorted on every load and sent to the
     * map as "storelistActual".
     */
    private List<SalerPlanDetail.StoreListBean> storeListToMap = new ArrayList<>();
    /**
     * Read from the intent, default 0. Values 1 and 2 select the two reviewer layouts in initData
     * and initAdapter; any other value falls through to the owner and read-only checks.
     */
    int isManager = 0;
    /**
     * Net-new store target as text. It is filled from the loaded plan and overwritten by the
     * next-day dialog; SaveSalerPlan needs it and target to be non-empty and above zero.
     */
    String storetarget = "";
    /**
     * GMV target as text, kept in step with storetarget by the same code paths.
     */
    String target = "";

    /**
     * Only sets up the screen: title, intent extras, button handlers, header and list. Loading
     * waits for onResume. item_layout is assigned before initListView, and the divider and header
     * are added to mRecyclerView only after initListView has run.
     */
    @Override
    public void init() {

        initMenu("人员信息", "");
        planId = getIntent().getStringExtra("planId");
        isManager = getIntent().getIntExtra("isManager", 0);
        aq.id(R.id.button1).text("拜访地图").visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map needs both the store list and the origin coordinates, so nothing opens
                // before the first load.
                if (salerPlanDetail == null) {
                    return;
                }
                Intent intent = new Intent(SalerPlanDetailActivity.this, SalerPlanLocationActivity.class);
                Bundle bundle = new Bundle();
                // The planned stores travel inside a Bundle under "storelist"; when the plan has
                // none, an empty list is sent, so the map screen always finds a list.
                if (salerPlanDetail.getStore_list() != null) {
                    bundle.putSerializable("storelist", (Serializable) salerPlanDetail.getStore_list());
                } else {
                    bundle.putSerializable("storelist", new ArrayList());
                }

                intent.putExtra("StoreList", bundle);
                intent.putExtra("storelistActual", (Serializable) storeListToMap);
                // The plan's origin coordinates go to the map as its start point.
                intent.putExtra("lat", salerPlanDetail.getOrigin_data().getLat());
                intent.putExtra("lng", salerPlanDetail.getOrigin_data().getLng());
                startActivity(intent);
            }
        });
        aq.id(R.id.layouySalerPlanDetailsBottom).visible();
        item_layout = R.layout.item_saler_plan_customer;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));
        headView = View.inflate(this, R.layout.activity_saler_plan_detail_head, null);
        mRecyclerView.addHeaderView(headView);
        // The whole plan comes back in one response, so paging is switched off.
        mRecyclerView.setLoadMoreEnabled(false);
        // The date range is copied into the presenter here, before onResume triggers the first
        // load.
        mSalerPlanDetailPresenter.start_date = getIntent().getStringExtra("start_date");
        mSalerPlanDetailPresenter.end_date = getIntent().getStringExtra("end_date");
        // The map block and the origin spacing distance are hidden in the header.
        aq.id(headView.findViewById(R.id.layoutMap)).gone();
        aq.id(headView.findViewById(R.id.spacing_distance)).gone();

        // The dialog asks for two values. Both must be non-empty whole numbers above zero before
        // postSetNextdayTar is called; its success callback, SetNextdayTarSuccess, reloads the
        // plan.
        aq.id(headView.findViewById(R.id.btn4)).clicked(v -> {//设置次日目标
            final Dialog alertDialog = new Dialog(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_volume, null);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            aq.id(view.findViewById(R.id.name)).text(user.getMname_true());
            aq.id(view.findViewById(R.id.textView9)).text("次日GMV目标(元)");
            aq.id(view.findViewById(R.id.textView19)).text("次日净增门店目标");
            aq.id(view.findViewById(R.id.quit)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            aq.id(view.findViewById(R.id.button7)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input goes straight into the shared fields, so a rejected entry still
                    // replaces earlier targets. Example: "12.5" makes Integer.parseInt throw, both
                    // fields are cleared to "", and a later SaveSalerPlan reports that targets
                    // must be set.
                    target = aq.id(view.findViewById(R.id.editText2)).getText().toString();
                    storetarget = aq.id(view.findViewById(R.id.editText3)).getText().toString();

                    if (TextUtils.isEmpty(target) || TextUtils.isEmpty(storetarget)) {
                        showError("请输入完整目标");
                    } else {
                        try {
                            // Example: target "0" with storetarget "5" fails this test and shows
                            // the above-zero message, leaving target as "0", which SaveSalerPlan
                            // also rejects.
                            if (Integer.parseInt(target) > 0 && Integer.parseInt(storetarget) > 0) {
                                mSalerPlanDetailPresenter.postSetNextdayTar(user, target, storetarget);
                            } else {
                                showError("请输入大于0的数值");
                            }
                        } catch (NumberFormatException e) {
                            target = "";
                            storetarget = "";
                            showError("请输入大于0的数值");
                        }
                    }


                    // The dialog closes after every confirm, whether the input was accepted or
                    // not.
                    alertDialog.dismiss();
                }
            });
            alertDialog.setContentView(view);
            // An empty ColorDrawable is transparent, so only the layout's own background shows
            // around the content.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            alertDialog.show();


        });

        // btn3 and btn6 open the audit dialog with status "-1" and "1", the same codes initData
        // shows as rejected and passed. smi_ids is cleared first so a store id left by a comment
        // dialog in initAdapter is not sent with the audit.
        aq.id(R.id.btn3).clicked(v -> {
            mSalerPlanDetailPresenter.smi_ids = "";
            AddSuggest("-1");
        });
        aq.id(R.id.btn6).clicked(v -> {
            mSalerPlanDetailPresenter.smi_ids = "";
            AddSuggest("1");
        });
    }

    /**
     * Runs every time the screen returns to the front, so the plan reloads after the map, trace
     * and selection screens close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(planId)) {
            mSalerPlanDetailPresenter.setPlan_id(planId);
            onRefresh();
        } else {
            // initData never runs without a plan, so the header's planned-value labels are set
            // here.
            AQuery query = new AQuery(headView);
            query.id(R.id.tv_gmv).text("GMV目标");
            query.id(R.id.tv_add).text("计划净增门店数");
            query.id(R.id.tv_visit).text("计划拜访门店");
            query.id(R.id.tv_time).text("预计总时长");
            query.id(R.id.tv_mileage).text("预计总里程");
            query.id(R.id.tv_distance).text("预计店均距离");
            // The location is requested before the start-point dialog opens. When the service is
            // not yet running, the fix arrives later through the handler, and the dialog may be
            // confirmed before it does.
            getLocation();
            SelectStartPoint();
        }
    }


    /**
     * Receives messages from the location service. what 7 carries a MyLocation, what 129 carries
     * text to toast, and any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    MyLocation myLocation = (MyLocation) msg.obj;

                    // An empty latitude leaves the previous userlocation in place. A latitude of
                    // "0" is parsed and stored and also raises a failure toast; SelectStartPoint's
                    // latitude != 0 check then refuses it.
                    if (!TextUtils.isEmpty(myLocation.getLat())) {
                        userlocation = new LatLng(Double.parseDouble(myLocation.getLat()), Double.parseDouble(myLocation.getLng()));
                        address = myLocation.getAddress();
                        aq.id(R.id.start_point_address).text("起点：" + address);
                    }
                    if ("0".equals(myLocation.getLat())) {
                        Toast.makeText(SalerPlanDetailActivity.this, "定位失败", Toast.LENGTH_LONG).show();
                    }

                    break;


                case 129:
                    Toast.makeText(SalerPlanDetailActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * When the shared service is already running, the last fix cached in SHOPSetting is used at
     * once. Otherwise the service is given type "2", the user and this activity's handler, then
     * started, and the fix arrives later as message 7.
     */
    public void getLocation() {
        CommonUtils.getBaiduPersimmions2(this);
        locationService = ((MyApplication) getApplication()).locationService;
        //获取locationservice实例，建议应用中只初始化1个location实例，然后使用，可以参考其他示例的activity，都是通过此种方式获取locationservice实例的
        if (locationService.isStart()) {
            //当前服务状态
            userlocation = new LatLng(SHOPSetting.Latitude, SHOPSetting.Longitude);
            address = SHOPSetting.Address;

        } else {
            locationService.settype("2", user);
            locationService.sethandler(handler);
            locationService.start();
        }
    }

    /**
     * Fills the header from salerPlanDetail; GetSalerPlanDetailSuccess calls it only when origin
     * data exists. The health index string is parsed both for the progress wheel and for the
     * colour band. Example: "80" gives progress 0.8 and the green band. "75" is not above 75, so
     * it gets the second band, and "25" gets the lowest.
     */
    private void initData() {

        final HoloCircularProgressBar mHoloCircularProgressBar = headView.findViewById(R.id.holoCircularProgressBar1);
        mHoloCircularProgressBar.setWheelSize(25);
        mHoloCircularProgressBar.setProgressBackgroundWheelSize(25);
        mHoloCircularProgressBar.setThumbEnabled(false);
        // The index runs 0 to 100 while the wheel takes 0 to 1; a non-numeric value makes
        // parseFloat throw.
        mHoloCircularProgressBar.setProgress(Float.parseFloat(salerPlanDetail.getHealth_index()) / 100.0f);
        AQuery query = new AQuery(headView);
        if (new Double(salerPlanDetail.getHealth_index()) > 75) {
            mHoloCircularProgressBar.setProgressBackgroundColor(Color.parseColor("#E9F9D9"));
            mHoloCircularProgressBar.setProgressColor(Color.parseColor("#6DD400"));
            query.id(R.id.health_index).textColor(Color.parseColor("#6DD400"));
            query.id(R.id.tips_text).text("健康指数优秀").textColor(Color.parseColor("#6DD400"));
            query.id(R.id.tip_icon).background(R.drawable.shape_green);
            query.id(R.id.top_health_layout).backgroundColor(Color.parseColor("#F5FCEC"));
        } else if (new Double(salerPlanDetail.getHealth_index()) > 50) {
            mHoloCircularProgressBar.setProgressBackgroundColor(Color.parseColor("#E1FDF7"));
            mHoloCircularProgressBar.setProgressColor(Color.parseColor("#44D7B6"));
            query.id(R.id.health_index).textColor(Color.parseColor("#44D7B6"));
            query.id(R.id.tips_text).text("健康指数良好").textColor(Color.parseColor("#44D7B6"));
            query.id(R.id.tip_icon).background(R.drawable.shape_stink);
            query.id(R.id.top_health_layout).backgroundColor(Color.parseColor("#F2FCFA"));
        } else if (new Double(salerPlanDetail.getHealth_index()) > 25) {
            mHoloCircularProgressBar.setProgressBackgroundColor(Color.parseColor("#FFF5D8"));
            mHoloCircularProgressBar.setProgressColor(Color.parseColor("#F7B500"));
            query.id(R.id.health_index).textColor(Color.parseColor("#F7B500"));
            query.id(R.id.tips_text).text("健康指数偏低").textColor(Color.parseColor("#F7B500"));
            query.id(R.id.tip_icon).background(R.drawable.shape_yellow);
            query.id(R.id.top_health_layout).backgroundColor(Color.parseColor("#FEF9EC"));
        } else {
            mHoloCircularProgressBar.setProgressBackgroundColor(Color.parseColor("#FFDFDE"));
            mHoloCircularProgressBar.setProgressColor(Color.parseColor("#E9453D"));
            query.id(R.id.health_index).textColor(Color.parseColor("#E9453D"));
            query.id(R.id.tips_text).text("健康指数过低").textColor(Color.parseColor("#E9453D"));
            query.id(R.id.tip_icon).background(R.drawable.shape_red);
            query.id(R.id.top_health_layout).backgroundColor(Color.parseColor("#FCF1F0"));
        }


        // The number itself is formatted by MyTool.get0double after the colours are chosen.
        query.id(R.id.health_index).text(MyTool.get0double(salerPlanDetail.getHealth_index()) + "");
        // Only the first tip is shown; an empty tip list clears the text so stale content from an
        // earlier load does not remain.
        if (salerPlanDetail.getTips().size() > 0) {
            query.id(R.id.content).text(salerPlanDetail.getTips().get(0).getContent());
        } else {
            query.id(R.id.content).text("");
        }


        query.id(R.id.start_point_address).text("起点：" + salerPlanDetail.getOrigin_data().getAddress());
        query.id(R.id.spacing_distance).text("间隔距离：大约" + MyTool.getKM(salerPlanDetail.getOrigin_data().getSpacing_distance()));
        // "-1" shows as rejected in red and "1" as passed in blue; every other value shows as
        // pending in grey.
        if (salerPlanDetail.getAudit_status().equals("-1")) {
            query.id(R.id.audit_status).text("驳回").textColor(Color.parseColor("#fc2f41"));
        } else if (salerPlanDetail.getAudit_status().equals("1")) {
            query.id(R.id.audit_status).text("通过").textColor(Color.parseColor("#2d9fff"));
        } else {
            query.id(R.id.audit_status).text("待审核").textColor(Color.parseColor("#666666"));
        }

        // Records with empty content are skipped, and the rest are joined as time, newline,
        // content, with a newline between records. Example: records A and B give "tA\ncA\ntB\ncB".
        // If every record is empty, the view is shown with empty text.
        if (salerPlanDetail.getAudit_record() == null || salerPlanDetail.getAudit_record().size() <= 0) {
            query.id(R.id.comments).gone();
        } else {
            String devText = "";
            for (SalerPlanDetail.AuditBean opinionData : salerPlanDetail.getAudit_record()) {
                if (!TextUtils.isEmpty(opinionData.getContent())) {
                    if (TextUtils.isEmpty(devText)) {
                        devText += opinionData.getCreated_at() + "\n" + opinionData.getContent();
                    } else {
                        devText += "\n" + (opinionData.getCreated_at() + "\n" + opinionData.getContent());
                    }
                }
            }
            query.id(R.id.comments).text(devText).visible();
        }

        // Four layouts. isManager 1 shows planned targets and isManager 2 shows completion rates;
        // for both, the audit buttons appear only when can_edit is "1". Other users see read-only
        // rates when the plan is not editable or belongs to someone else. The editable owner gets
        // planned targets and the edit buttons.
        if (isManager == 1) {
            aq.id(R.id.btn1).gone();
            aq.id(R.id.btn2).gone();
            // start_point_select is hidden here but shown again below, so in this branch it ends
            // up visible.
            aq.id(R.id.start_point_select).gone();
            if (salerPlanDetail.getCan_edit().equals("1")) {
                aq.id(R.id.btn3).visible();
                aq.id(R.id.btn6).visible();
            }
            aq.id(R.id.start_point_select).visible();
            query.id(R.id.tv_gmv).text("GMV目标");
            query.id(R.id.tv_add).text("计划净增门店数");
            query.id(R.id.tv_visit).text("计划拜访门店");
            query.id(R.id.tv_time).text("预计总时长");
            query.id(R.id.tv_mileage).text("预计总里程");
            query.id(R.id.tv_distance).text("预计店均距离");
            // The GMV target goes through MyTool.getWanText here, while the owner branch shows the
            // raw string.
            query.id(R.id.re_purchase_old_customer_gmv).text(MyTool.getWanText(salerPlanDetail.getGmv_tar()));
            query.id(R.id.re_purchase_new_customer_add).text(salerPlanDetail.getAdd_store_num_tar());
            query.id(R.id.pure_new_customer_visit).text(salerPlanDetail.getCheckin_store_count());
            // Duration is divided by 60 before formatting. Example: "150" becomes 2.5,
            // MyTool.get1double formats it, and "h" is appended.
            query.id(R.id.estimate_total_time).text(MyTool.get1double(Double.parseDouble(salerPlanDetail.getEstimate_total_duration()) / 60.0) + "h");
            query.id(R.id.estimate_total_mileage).text(MyTool.getKM(salerPlanDetail.getEstimate_total_mileage()));
            query.id(R.id.store_avg_distance).text(MyTool.getKM(salerPlanDetail.getStore_avg_distance()));

        } else if (isManager == 2) {
            // The check-in completion rate is formatted by get2double and then getpecent.
            query.id(R.id.checkin_completion_rate).text(MyTool.getpecent(MyTool.get2double(salerPlanDetail.getCheckin_completion_rate())));
            aq.id(R.id.btn1).gone();
            aq.id(R.id.btn2).gone();
            if (salerPlanDetail.getCan_edit().equals("1")) {
                aq.id(R.id.btn3).visible();
                aq.id(R.id.btn6).visible();
            }
            aq.id(R.id.start_point_select).visible();
            // The visible call is overridden at once; INVISIBLE keeps the view's layout space
            // while hiding it.
            aq.id(R.id.start_point_select).invisible();
            query.id(R.id.tv_gmv).text("GMV完成率");
            query.id(R.id.tv_add).text("净增门店完成率");
            query.id(R.id.tv_visit).text("拜访计划一致性");
            query.id(R.id.tv_time).text("店均拜访时长");
            query.id(R.id.tv_mileage).text("拜访总里程");
            query.id(R.id.tv_distance).text("店均距离");
            query.id(R.id.re_purchase_old_customer_gmv).text(MyTool.get2doubleStrPecent(salerPlanDetail.getGmv_completion_rate()));
            query.id(R.id.re_purchase_new_customer_add).text(MyTool.get2doubleStrPecent(salerPlanDetail.getAdd_store_num_rate()));
            query.id(R.id.pure_new_customer_visit).text(salerPlanDetail.getPlan_consistence());
            query.id(R.id.estimate_total_time).text(MyTool.get1double(Double.parseDouble(salerPlanDetail.getAvg_checkin_duration()) / 60.0) + "h");
            query.id(R.id.estimate_total_mileage).text(MyTool.getKM(salerPlanDetail.getEstimate_total_mileage()));
            query.id(R.id.store_avg_distance).text(MyTool.getKM(salerPlanDetail.getStore_avg_distance()));
        } else if (salerPlanDetail.getCan_edit().equals("0") || !salerPlanDetail.getSale_user_id().equals(user.getId())) {/////员工别人看
            query.id(R.id.checkin_completion_rate).text(MyTool.getpecent(MyTool.get2double(salerPlanDetail.getCheckin_completion_rate())));
            aq.id(R.id.btn1).gone();
            aq.id(R.id.btn2).gone();
            aq.id(R.id.btn3).gone();
            aq.id(R.id.btn6).gone();
            aq.id(R.id.start_point_select).invisible();
            query.id(R.id.tv_gmv).text("GMV完成率");
            query.id(R.id.tv_add).text("净增门店完成率");
            query.id(R.id.tv_visit).text("拜访计划一致性");
            query.id(R.id.tv_time).text("店均拜访时长");
            query.id(R.id.tv_mileage).text("拜访总里程");
            query.id(R.id.tv_distance).text("店均距离");
            query.id(R.id.re_purchase_old_customer_gmv).text(MyTool.get2doubleStrPecent(salerPlanDetail.getGmv_completion_rate()));
            query.id(R.id.re_purchase_new_customer_add).text(MyTool.get2doubleStrPecent(salerPlanDetail.getAdd_store_num_rate()));
            query.id(R.id.pure_new_customer_visit).text(salerPlanDetail.getPlan_consistence());
            query.id(R.id.estimate_total_time).text(MyTool.get1double(Double.parseDouble(salerPlanDetail.getAvg_checkin_duration()) / 60.0) + "h");

            query.id(R.id.estimate_total_mileage).text(MyTool.getKM(salerPlanDetail.getEstimate_total_mileage()));
            query.id(R.id.store_avg_distance).text(MyTool.getKM(salerPlanDetail.getStore_avg_distance()));
        } else {//个人看
            aq.id(R.id.btn1).visible();
            aq.id(R.id.btn2).visible();
            aq.id(headView.findViewById(R.id.btn4)).visible();
            aq.id(R.id.btn3).gone();
            aq.id(R.id.btn6).gone();
            aq.id(R.id.start_point_select).visible();
            query.id(R.id.tv_gmv).text("GMV目标");
            query.id(R.id.tv_add).text("计划净增门店数");
            query.id(R.id.tv_visit).text("计划拜访门店");
            query.id(R.id.tv_time).text("预计总时长");
            query.id(R.id.tv_mileage).text("预计总里程");
            query.id(R.id.tv_distance).text("预计店均距离");
            query.id(R.id.re_purchase_old_customer_gmv).text(salerPlanDetail.getGmv_tar());
            query.id(R.id.re_purchase_new_customer_add).text(salerPlanDetail.getAdd_store_num_tar());
            query.id(R.id.pure_new_customer_visit).text(salerPlanDetail.getCheckin_store_count());
            query.id(R.id.estimate_total_time).text(MyTool.get1double(Double.parseDouble(salerPlanDetail.getEstimate_total_duration()) / 60.0) + "h");
            query.id(R.id.estimate_total_mileage).text(MyTool.getKM(salerPlanDetail.getEstimate_total_mileage()));
            query.id(R.id.store_avg_distance).text(MyTool.getKM(salerPlanDetail.getStore_avg_distance()));
        }

    }

    /**
     * page_index is unused: the whole plan comes from one getSalerPlanDetail call, using the plan
     * id given earlier through setPlan_id.
     */
    @Override
    protected void RunAction(int page_index) {
        mSalerPlanDetailPresenter.getSalerPlanDetail(user);
    }

    /**
     * Row taps are handled by the smContentView listener set in initAdapter.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Binds one store row. Visibility is set on both sides of every condition because recycled
     * holders keep the previous row's state.
     */
    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {

        if (this.list.size() > 0) {
            final SalerPlanDetail.StoreListBean storeListBean = this.list.get(position);

            holder.setText(R.id.path_sort, storeListBean.getPath_sort());
            holder.setText(R.id.store_name, storeListBean.getStore_name());
            holder.setText(R.id.consignee, storeListBean.getConsignee());
            holder.setText(R.id.address, storeListBean.getAddress());
            holder.setText(R.id.order_last, "最后下单时间:" + storeListBean.getOrder_last());
            holder.setText(R.id.tv_item_customer_visitNum, "已拜访次数:" + storeListBean.getCheck_count());
            holder.setText(R.id.level, storeListBean.getLevel());
            holder.setText(R.id.spacing_distance, "间隔距离：大约" + MyTool.getKM(storeListBean.getSpacing_distance()));

            // The type code is shown in the R.id.distance view: "1", "2" and "3" have their own
            // labels, and any other code gets the fourth label.
            if (storeListBean.getCustomer_type().equals("1")) {
                holder.setText(R.id.distance, "复购老客户");
            } else if (storeListBean.getCustomer_type().equals("2")) {
                holder.setText(R.id.distance, "复购新客户");
            } else if (storeListBean.getCustomer_type().equals("3")) {
                holder.setText(R.id.distance, "新增客户");
            } else {
                holder.setText(R.id.distance, "公海客户");
            }
            TextView v = holder.getView(R.id.store_objective);
            // A non-empty purpose shows a tag whose colour and outline depend on the text; any
            // purpose not listed falls to the blue default. An empty purpose hides the tag.
            if (!storeListBean.getCheckin_purpose().isEmpty()) {
                v.setVisibility(View.VISIBLE);
                int color;
                int background;
                switch (storeListBean.getCheckin_purpose()) {
                    case "激活":
                        color = Color.parseColor("#FF992D");
                        background = R.drawable.shape_line_ff99;
                        break;
                    case "推新品":
                        color = Color.parseColor("#6DD400");
                        background = R.drawable.shape_line_6dd4;
                        break;
                    case "弘机谈合作":
                        color = Color.parseColor("#E9453D");
                        background = R.drawable.shape_line_e945;
                        break;
                    case "盘店打大单":
                        color = Color.parseColor("#F7B500");
                        background = R.drawable.shape_line_f7b5;
                        break;
                    case "其它":
                        color = Color.parseColor("#44D7B6");
                        background = R.drawable.shape_line_44d7;
                        break;
                    default:
                        color = Color.parseColor("#2D9FFF");
                        background = R.drawable.shape_line_2d9f;

                        break;
                }
                v.setTextColor(color);
                v.setBackgroundResource(background);
                v.setText(storeListBean.getCheckin_purpose());
            } else {
                v.setVisibility(View.GONE);
            }


            // Status "0" hides the checked-in marker; any other value shows it.
            if (storeListBean.getCheckin_status().equals("0")) {
                aq.id(holder.getView(R.id.checkin_status)).gone();
            } else {
                aq.id(holder.getView(R.id.checkin_status)).visible();
            }

            // The last row hides its spacing-distance line, while every other row shows it.
            if (position == list.size() - 1) {
                holder.getView(R.id.spacing_distance).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.spacing_distance).setVisibility(View.VISIBLE);
            }
            SwipeHorizontalMenuLayout sml = holder.getView(R.id.sml);
            // The store is fetched from list again at tap time, and only its smi id is passed to
            // the trace detail screen.
            aq.id(holder.getView(R.id.smContentView)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SalerPlanDetailActivity.this, TraceDetailActivity.class);
                    SalerPlanDetail.StoreListBean storeListBean = list.get(position);
                    SaleTraceData salerData = new SaleTraceData();
                    salerData.setSmi(storeListBean.getSmi_id());
                    intent.putExtra("SalerData", salerData);
                    startActivity(intent);
                }
            });

            // Reviewers never get the delete action. These calls also switch the activity-level
            // start_point_select on each bind, so its final state follows the last row bound.
            if (isManager == 1 || isManager == 2) {
                aq.id(R.id.start_point_select).gone();
                aq.id(holder.getView(R.id.iv_customer_delete)).gone();
            } else {
                aq.id(R.id.start_point_select).visible();
                if (salerPlanDetail.getCan_edit().equals("0")) {
                    aq.id(R.id.start_point_select).gone();
                    aq.id(holder.getView(R.id.iv_customer_delete)).gone();

                } else {
                    aq.id(R.id.start_point_select).visible();
                    // The swipe menu closes first. Only the plan's owner reaches deleteCustomer,
                    // which also gets the origin coordinates and the customer type; anyone else
                    // gets a toast instead.
                    aq.id(holder.getView(R.id.iv_customer_delete)).visible().clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sml.smoothCloseMenu(0);

                            if (user.getId().equals(salerPlanDetail.getSale_user_id())) {
                                mSalerPlanDetailPresenter.deleteCustomer(user, storeListBean.getSmi_id(),
                                        salerPlanDetail.getOrigin_data().getLat(),
                                        salerPlanDetail.getOrigin_data().getLng(),
                                        storeListBean.getCustomer_type());
                            } else {
                                Toast.makeText(SalerPlanDetailActivity.this, "仅本人操作", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                // Only non-reviewers get the comment link, and only when the row has a comment.
                // The read-only dialog shows it and records the row's smi id in the presenter.
                if (!storeListBean.getComment().isEmpty()) {
                    aq.id(holder.getView(R.id.tv_add_comments)).text("查看意见").visible().clicked(view1 -> {
                        mSalerPlanDetailPresenter.smi_ids = storeListBean.getSmi_id();
                        final Dialog alertDialog = new Dialog(mContext);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.plan_dialog_text, null);
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        TextView mEdname = view.findViewById(R.id.editText);
                        mEdname.setText(storeListBean.getComment());
                        AQuery query = new AQuery(view);
                        query.id(view.findViewById(R.id.cancel)).clicked(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.setContentView(view);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                        alertDialog.show();
                    });
                } else {
                    aq.id(holder.getView(R.id.tv_add_comments)).gone();

                }

            }


        }
    }

    /**
     * Offers two ways to set a start point. canel opens the map picker (request 4098). confirm
     * uses the current position and opens customer selection (request 4097), and only when
     * userlocation is usable.
     */
    public void SelectStartPoint() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.start_point_dialog, null);
        aq.id(view.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartPointMapSelect(null);
                alertDialog.cancel();
            }
        });
        aq.id(view.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // A latitude of 0 or the text "4.9E-324", which is Double.MIN_VALUE's string form,
                // is treated as no fix; the user is told to check location and getLocation runs
                // again.
                if (userlocation != null && userlocation.latitude != 0 && !("" + userlocation.latitude).equals("4.9E-324")) {
                    Intent intent = new Intent(SalerPlanDetailActivity.this, SelectCustomerListActivity.class);
                    intent.putExtra("lat", userlocation.latitude + "");
                    intent.putExtra("lng", userlocation.longitude + "");
                    intent.putExtra("address", address);
                    startActivityForResult(intent, 4097);
                } else {
                    Toast.makeText(SalerPlanDetailActivity.this, "获取定位失败，请查看手机是否开启了定位权限或者GPS定位", Toast.LENGTH_SHORT).show();
                    getLocation();
                }
            }
        });
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.show();
    }

    /**
     * Without a fix, "0" coordinates and a placeholder address are sent. The keys here are "Lat"
     * and "Lng", capitalised unlike the lowercase keys used for SelectCustomerListActivity.
     */
    public void StartPointMapSelect(View view) {
        Intent intent = new Intent(this, SaleCheckLocationActivity.class);
        if (userlocation != null) {
            intent.putExtra("Lat", userlocation.latitude + "");
            intent.putExtra("Lng", userlocation.longitude + "");
            intent.putExtra("address", address);
        } else {
            intent.putExtra("Lat", "0");
            intent.putExtra("Lng", "0");
            intent.putExtra("address", "未获取地址");
        }
        startActivityForResult(intent, 4098);
    }

    /**
     * With no plan or no origin data, the start point must be chosen first. Otherwise customer
     * selection opens at the origin with the current stores' smi ids. Example: ids 11 and 12 build
     * "11,12," before CommonUtils.changeText is applied with ",".
     */
    public void AddPlanCustomer(View view) {


        if (salerPlanDetail == null || salerPlanDetail.getOrigin_data() == null) {
            SelectStartPoint();

        } else {
            Intent intent = new Intent(this, SelectCustomerListActivity.class);
            intent.putExtra("lat", salerPlanDetail.getOrigin_data().getLat());
            intent.putExtra("lng", salerPlanDetail.getOrigin_data().getLng());
            intent.putExtra("address", salerPlanDetail.getOrigin_data().getAddress());

            StringBuilder builder = new StringBuilder();
            for (SalerPlanDetail.StoreListBean storeListBean : salerPlanDetail.getStore_list()) {
                builder.append(storeListBean.getSmi_id()).append(",");
            }

            intent.putExtra("SelectSmiId", CommonUtils.changeText(builder.toString(), ","));
            startActivityForResult(intent, 4097);
        }
    }

    /**
     * The targets are checked as doubles here, so "12.5" passes, unlike in the next-day dialog. A
     * rejected plan ("-1") goes through the resubmission dialog with is_resubmit "1"; any other
     * status saves directly with "0" and no text.
     */
    public void SaveSalerPlan(View view) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(storetarget)) {
            showError("请设置目标");
        } else {
            if (Double.parseDouble(target) > 0 && Double.parseDouble(storetarget) > 0) {
                if (salerPlanDetail.getAudit_status().equals("-1")) {
                    AddAdjustSuggest("1");
                } else {
                    mSalerPlanDetailPresenter.saveSalerPlan(user, this, "0", "");
                }
            } else {
                showError("请输入大于0的数值");
            }
        }
    }

    /**
     * Sends the typed opinion with the given status through auditPlan; the text may be empty,
     * since it is sent without a check.
     */
    public void AddSuggest(final String status) {
        final Dialog alertDialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.plan_dialog, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        EditText mEdname = view.findViewById(R.id.editText);
        AQuery query = new AQuery(view);
        query.id(view.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before the dialog is dismissed.
                String content = aq.id(mEdname).getText().toString();
                alertDialog.dismiss();

                mSalerPlanDetailPresenter.auditPlan(user, content, status);
            }
        });
        query.id(view.findViewById(R.id.cancel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setContentView(view);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
    }

    /**
     * Like AddSuggest, but the typed reason goes to saveSalerPlan together with the resubmit flag.
     */
    public void AddAdjustSuggest(final String is_resubmit) {
        final Dialog alertDialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.plan_dialog, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        EditText mEdname = view.findViewById(R.id.editText);
        AQuery query = new AQuery(view);
        query.id(view.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = aq.id(mEdname).getText().toString();
                alertDialog.dismiss();
                mSalerPlanDetailPresenter.saveSalerPlan(user, SalerPlanDetailActivity.this, is_resubmit, content);
            }
        });
        query.id(view.findViewById(R.id.cancel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setContentView(view);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_saler_plan_detail;
    }

    @Override
    public void OpinionListSuccess(List<OpinionListBean> datas) {

    }

    /**
     * The plan's GMV and net-new store targets are copied into target and storetarget, so
     * SaveSalerPlan works without opening the target dialog. Header fields are filled only when
     * origin data exists.
     */
    @Override
    public void GetSalerPlanDetailSuccess(SalerPlanDetail salerPlanDetail) {
        this.salerPlanDetail = salerPlanDetail;
        target = salerPlanDetail.getGmv_tar();
        storetarget = salerPlanDetail.getAdd_store_num_tar();
        storeListToMap.clear();

        if (salerPlanDetail.getOrigin_data() != null) {
            initData();
        }

        // Only stores with a non-empty actual check-in time go to the map's visited list.
        for (SalerPlanDetail.StoreListBean storeListBean : salerPlanDetail.getStore_list()) {
            if (!storeListBean.getActual_checkin_time().isEmpty()) {
                storeListToMap.add(storeListBean);
            }
        }
        // sortData returns the list it produces, so the field is reassigned to that result.
        storeListToMap = DateUtil.sortData(storeListToMap);
    }

    /**
     * A new start point changes the route data, so the plan is reloaded.
     */
    @Override
    public void SetStartPointSuccess() {
        onRefresh();
    }

    @Override
    public void SetNextdayTarSuccess() {
        onRefresh();
    }

    /**
     * For request 4097 with result code 0x100005, the returned "checkin_plan_id" becomes the plan
     * id and the plan reloads. For request 4098 with RESULT_OK, the chosen point either starts
     * customer selection, when no plan exists yet, or is saved through setStartPoint.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The plan id is stored both here and in the presenter, so the next onResume loads it too.
        if (resultCode == 0x100005 && requestCode == 4097) {//添加客户
            String checkInId = data.getStringExtra("checkin_plan_id");
            this.planId = checkInId;
            mSalerPlanDetailPresenter.setPlan_id(checkInId);
            onRefresh();
        } else if (requestCode == 4098 && resultCode == RESULT_OK) {//选择起点
            double Latitude = data.getDoubleExtra("Lat", 0);
            double Longitude = data.getDoubleExtra("lng", 0);
            String address = data.getStringExtra("address");
            aq.id(R.id.start_point_address).text("起点：" + address);
            if (TextUtils.isEmpty(mSalerPlanDetailPresenter.getPlan_id())) {
                Intent intent = new Intent(this, SelectCustomerListActivity.class);
                intent.putExtra("lat", Latitude + "");
                intent.putExtra("lng", Longitude + "");
                intent.putExtra("address", address);
                startActivityForResult(intent, 4097);
                // With no plan yet, this activity finishes right after starting customer
                // selection.
                finish();
            } else {
                mSalerPlanDetailPresenter.setStartPoint(user, Latitude, Longitude, address);
            }
        }
    }
}
