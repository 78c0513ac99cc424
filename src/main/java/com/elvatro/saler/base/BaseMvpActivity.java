/*
 * A base screen that wires one or more presenters to the activity's lifecycle and gives subclasses
 * shared helpers. onCreate sets the subclass layout, attaches presenters through
 * PresenterDispatch, then runs initBase (AQuery, stored User, activity stack) before the subclass
 * init, so aq and user are ready there. On each onResume a stored QianDaoDetail decides whether a
 * draggable floating button sits over the window, and that button starts or stops the shared
 * location service. Both the hardware back key and the title back button route through backaction
 * using the backtype string set by initMenu. It also offers a drill-down group picker, a progress
 * overlay, and an orientation workaround for API 26 translucent windows.
 */
package com.elvatro.saler.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.LayoutInflaterFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.saler.MyApplication;
import com.elvatro.saler.R;
import com.elvatro.saler.loc.LocationService;
import com.elvatro.saler.manager.qiandao.QianDaoDetailActivity;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterDispatch;
import com.elvatro.saler.mvp.presenter.base.PresenterProviders;
import com.elvatro.saler.saleman.plan.SalerPlanDetailActivity;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.ActivityStackManager;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.DragView;
import com.elvatro.saler.utils.view.Watermark;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * P is the presenter type that getPresenter returns by casting provider slot 0; subclasses supply
 * the layout through getContentView and their setup through init.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseMvpView {
    protected AppCompatActivity
            mContext;
    protected AQuery aq;
    /**
     * The ProgressBar overlay currently attached to the content FrameLayout, or null when none is
     * attached; showProgressUI checks it to avoid adding a second one.
     */
    private ProgressBar dialog;

    private PresenterProviders mPresenterProviders;
    private PresenterDispatch mPresenterDispatch;

    protected String backtype = "";//返回按钮处理方式
    /**
     * Time of the last back press seen by exit; a second press within 2000 ms of it ends the app.
     */
    protected long exitTime = 0;//双击退出变量
    protected LocationService locationService;

    /**
     * Re-read from storage on every onResume; a non-null value with a non-null id is what shows
     * the floating button.
     */
    protected QianDaoDetail qiandaostatus;

    protected User user;
    /**
     * Non-null only while the floating button is attached to the decor view; ShowFloatView returns
     * early when set and HideFloatView resets it.
     */
    protected View floatView;
    /**
     * grouplist holds the level currently shown in the picker and is replaced by each tapped
     * item's children; gt is the last tapped item, copied into GroupId and GroupText on confirm.
     */
    protected List<GroupText> grouplist;//新组织
    protected GroupText gt;
    protected AlertDialog groupalert;
    protected String alerttext;
    protected String GroupId, GroupText;

    //***********************入口*************************************
    protected abstract int getContentView();

    /**
     * Called at the end of onCreate after initBase, so aq and user are already set when it runs.
     */
    public abstract void init();

    /**********************入口******************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate: on API 26 exactly, clearing the activity's orientation first
        // keeps the platform from rejecting a fixed orientation on a translucent or floating
        // window.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            fixOrientation();
        }

        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(getContentView());

        // Presenters are wrapped in a dispatcher that attaches this view and forwards lifecycle:
        // create here, state saving in onSaveInstanceState, detach and destroy in onDestroy.
        mPresenterProviders = PresenterProviders.inject(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(this, this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);

        initBase();
        init();
        //水印
        if (user != null && !TextUtils.isEmpty(user.getMname_true())) {
            Watermark.getInstance().show(this, user.getMname_true());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so a status saved or cleared by another screen takes effect on
        // return.
        qiandaostatus = (QianDaoDetail) MyTool.read(getBaseContext(), "QianDaoStatus");

        // Showing needs both a user id and a status id; if the user exists with a null id while
        // the status has an id, neither branch runs and the button stays as it was.
        if (user != null && user.getId() != null && qiandaostatus != null && qiandaostatus.getId() != null) {
            ShowFloatView(qiandaostatus);
        } else if (user == null || qiandaostatus == null || qiandaostatus.getId() == null) {
            if (floatView != null) {
                HideFloatView();
            }
        }

    }

    protected void ShowFloatView(QianDaoDetail qiandaostatus) {

        // Guards against a second view and a second location start when onResume runs again.
        if (floatView != null) {
            return;//已经显示了
        }
        floatView = LayoutInflater.from(this).inflate(R.layout.layout_window_alert, null);
        // Type "1" picks float_qd_btn; a null type or any other value picks float_pf_btn.
        if (qiandaostatus.getType() == null) {
            aq.id(floatView.findViewById(R.id.alert_window_imagebtn)).image(R.mipmap.float_pf_btn);
        } else {
            if (qiandaostatus.getType().equals("1")) {
                aq.id(floatView.findViewById(R.id.alert_window_imagebtn)).image(R.mipmap.float_qd_btn);
            } else {
                aq.id(floatView.findViewById(R.id.alert_window_imagebtn)).image(R.mipmap.float_pf_btn);
            }
        }
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Fixed start position in pixels: 300 from the top, flush with the left edge.
        params.topMargin = 300;
        params.leftMargin = 0;

        DragView mDragView = floatView.findViewById(R.id.dragview);
        // A tap opens QianDaoDetailActivity with the status serialized under "qiandao" inside a
        // Bundle passed as extra "QianDao".
        mDragView.setOnDragViewClickListener(new DragView.onDragViewClickListener() {
            @Override
            public void onDragViewClick() {
                Intent intent = new Intent(BaseMvpActivity.this, QianDaoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("qiandao", qiandaostatus);
                intent.putExtra("QianDao", bundle);
                startActivity(intent);
            }
        });

        ((FrameLayout) getWindow().getDecorView()).addView(floatView, params);
        // The location service is the shared instance held by MyApplication; type "3", the user
        // and the status id are set before start.
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.settype("3", user);
        locationService.setCheckin_id(qiandaostatus.getId());
        locationService.start();
    }

    protected void HideFloatView() {
        ((FrameLayout) getWindow().getDecorView()).removeView(floatView);
        floatView = null;
        // locationService is only assigned in ShowFloatView, so stopEnd runs only if a button was
        // shown from this activity.
        if (locationService != null) {
            locationService.stopEnd();
        }
    }

//    ***************** 初始化******************

    private void initBase() {
        // Created before init so subclasses and every helper here can use it.
        aq = new AQuery(this);
        // Loaded from storage under "User"; it stays null when nothing was saved, and later code
        // checks for that.
        this.user = (User) MyTool.read(getBaseContext(), "User");

        // Pushed here and popped in onDestroy, keeping the stack in step with live screens.
        ActivityStackManager.getInstance().pushActivity(this);
        // 添加到集合

        if (Build.VERSION.SDK_INT >= 24) {
            // 重置 VM 策略
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * The title is only set when non-empty; the type is stored for the back key and also captured
     * for the title back button.
     */
    protected void initMenu(String title, final String type) {
        this.backtype = type;
        if (!TextUtils.isEmpty(title)) {
            aq.id(R.id.title).visible().text(title);
        }
        aq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backaction(type);
            }
        });
    }

    /**
     * Empty hook run after the picker confirms, with GroupId and GroupText already set.
     */
    protected void GroupRefresh() {
    }

    public void GroupSelect(View view) {
        grouplist = this.user.getNew_groups();
        // A new dialog is made only when none is showing; otherwise the showing one is refilled,
        // keeping its path text while the list returns to the top level.
        if (groupalert == null || !groupalert.isShowing()) {
            groupalert = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
            groupalert.show();
            alerttext = "";
        }
        Window window = groupalert.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Content is set after show(), since the dialog installs its own layout when first shown.
        window.setContentView(R.layout.groupdialog_buttom);
        HRecyclerView grouprecyclerview = window.findViewById(R.id.recyclerview);
        grouprecyclerview.setLayoutManager(new LinearLayoutManager(this));
        final TextView textView = window.findViewById(R.id.select_w);

        final CommonAdapter itemList3Adapter = new CommonAdapter<GroupText>(this, R.layout.listitem_small, grouplist) {
            @Override
            public void convert(final BaseViewHolder holder, final int position) {
                aq.id(holder.itemView.findViewById(R.id.item_text)).text(grouplist.get(position).getName());

            }
        };
        itemList3Adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder adminListViewHolder, int position) {
                // Each tap appends the name and descends: tapping A then B shows "A＞B" and lists
                // B's children.
                gt = grouplist.get(position);
                if (TextUtils.isEmpty(alerttext)) {
                    alerttext = gt.getName();
                } else {
                    alerttext = alerttext + "＞" + gt.getName();
                }
                aq.id(textView).text("已选区域：" + alerttext);
                grouplist = gt.getList();
                itemList3Adapter.setList(grouplist);
                itemList3Adapter.notifyDataSetChanged();
            }
        });
        grouprecyclerview.setAdapter(itemList3Adapter);


        aq.id(window.findViewById(R.id.alerttitle)).text("选择区域");
        aq.id(window.findViewById(R.id.group_back)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the path and list to the top level but keeps gt, so confirm still uses
                // the last tapped item.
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

        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs gt, which is set by any earlier tap, including one made in a
                // previous opening of the dialog.
                if (gt != null) {
                    GroupId = gt.getId();
                    GroupText = gt.getName();
                    groupalert.dismiss();
                    GroupRefresh();
                } else {
                    showError("请选择区域");
                }
            }
        });
        //******** 设置窗口动画 ********
        window.setWindowAnimations(R.style.dialogstyle);

        //********设置窗口大小********
        //获得手机窗口
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = groupalert.getWindow().getAttributes();//获取对话框当前的参数
        // Full display width and 60% of its height, e.g. a 1920 px tall display gives 1152 px.
        p.width = display.getWidth();
        p.height = (int) (display.getHeight() * 0.6);
        groupalert.getWindow().setAttributes(p);//设置生效
    }

    /**
     * Null or empty finishes the screen; "Main" and "Manager" use the double-press exit;
     * "salerplandetail" pops through ActivityStackManager; any other value does nothing.
     */
    protected void backaction(String type) {
        if (type == null || type.equals("")) {
            finish();
        } else {
            if (type.equals("Main") || type.equals("Manager")) {
                exit();
            } else if (type.equals("salerplandetail")) {
                ActivityStackManager.getInstance().popproductlistActivity(8, SalerPlanDetailActivity.class);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    /**
     * Unchecked cast of the first presenter slot to P.
     */
    protected P getPresenter() {
        return (P) mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showProgressUI(boolean isLoading) {

        FrameLayout mainLayout = findViewById(android.R.id.content);
        // True with an overlay already present does nothing; false removes it and clears the field
        // so the next true builds a fresh one.
        if (isLoading && dialog == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;    //置于容器的正中央

            dialog = new ProgressBar(this);
            dialog.setVisibility(View.VISIBLE);
            dialog.setLayoutParams(params);
            dialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_progress_draw));
            dialog.setBackgroundResource(R.mipmap.loading_test_bg);

            mainLayout.isShown();

            mainLayout.addView(dialog);  //加到我们的 FrameLayout 容器中
            dialog.setVisibility(View.VISIBLE);
        } else if (!isLoading) {
            if (dialog != null) {
                mainLayout.removeView(dialog);
            }
            dialog = null;
        }
    }

    @Override
    public void userError() {
        // Sends the user to login and wipes stored preferences.
        ClearAllInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so the default finish never runs; backtype alone
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backaction(backtype);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenterDispatch.detachView();
        // 销毁内存
        aq.dismiss();
        // 清除缓存
        AQUtility.cleanCacheAsync(this, 30000000, 2000000);
        // 清除图片
        BitmapAjaxCallback.clearCache();

        ActivityStackManager.getInstance().popActivity(this);
        ActivityStackManager.getInstance().currentActivity();
        // Presenters are destroyed after the view is detached and the activity leaves the stack.
        mPresenterDispatch.onDestroyPresenter();
    }

    public void ClearAllInfo() {
        // Login is started but this screen is not finished; WaybillNo is blanked before all
        // preferences are cleared.
        startActivity(new Intent(getBaseContext(), LoginActivity.class));
        MyTool.save("", getBaseContext(), "WaybillNo");
        MyTool.SPclear(getBaseContext());
        Toast.makeText(this, "您的账号在其他地方登录，请重新登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 清除图片的内存缓存
        BitmapAjaxCallback.clearCache();
    }


    /**
     * Static, so the font is loaded once and shared by every activity.
     */
    public static Typeface typeface1;

    protected void initTextStyle() {
        if (typeface1 == null) {
            typeface1 = Typeface.createFromAsset(getAssets(), "new_num_style.ttf");
        }
        // Creation goes through the AppCompat delegate first so its widget substitution is kept;
        // only inflated TextViews whose text is all digits (or empty) get typeface1, e.g. "123"
        // does, "12.5" does not.
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this), new LayoutInflaterFactory() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                View view = getDelegate().createView(parent, name, context, attrs);
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    CharSequence value = textView.getText();
                    if (value.toString().matches("^\\d*$")) {
                        //设置字体
                        textView.setTypeface(typeface1);
                    }
                }
                return view;
            }
        });
    }

    public void exit() {
        // Presses at 0 ms and 1500 ms exit; at 0 ms and 2500 ms the second press only shows the
        // hint again and resets the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            mPresenterDispatch.detachView();
            mPresenterDispatch.onDestroyPresenter();
            ActivityStackManager.getInstance().exitActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            finish();
        }
    }

    /**
     * Reads the hidden Window styleable and calls the hidden ActivityInfo check by reflection; any
     * failure returns false, so no workaround is applied.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, dropping the orientation declared for this
            // activity.
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same condition as in onCreate, requests are dropped instead of reaching the
        // platform.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
