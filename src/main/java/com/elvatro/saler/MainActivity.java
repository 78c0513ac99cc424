/*
 * Shows the salesperson home screen: a tab layout bound to a view pager of fragments, plus a
 * profile dialog for switching role or logging out. init starts location tracking, asks for a
 * version check and registers the push client id with the current user. onResume refreshes the
 * check-in status each time the screen returns. The role switch and logout handlers change the
 * shared user field, persist it under the "User" key and replace this screen with another
 * activity. GetUserInfo records the current id and token as the old ones, which the role switch
 * later restores.
 */
package com.elvatro.saler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.androidquery.AQuery;
import com.google.android.material.tabs.TabLayout;
import com.igexin.sdk.PushManager;
import com.elvatro.saler.adapter.MainPagerAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.manager.QRCodeActivity;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.MainView;
import com.elvatro.saler.mvp.contract.ShowQianDaoView;
import com.elvatro.saler.mvp.presenter.MainPresenter;
import com.elvatro.saler.mvp.presenter.QianDaoStatusPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.MyTool;

@CreatePresenter(presenter = {MainPresenter.class, QianDaoStatusPresenter.class})
public class MainActivity extends BaseMvpActivity implements MainView, ShowQianDaoView {
    @PresenterVariable
    private MainPresenter mMainPresenter;
    @PresenterVariable
    private QianDaoStatusPresenter mQianDaoStatusPresenter;

    private TabLayout id_main_tablayout;
    private ViewPager id_main_viewPager;
    private MainPagerAdapter mainPagerAdapter;

    @Override
    protected int getContentView() {
        return R.layout.manager;
    }

    @Override
    public void init() {
        initMenu("销售员首页", "Main");
        CommonUtils.getBaiduPersimmions(this);
        // -----------location config ------------
        locationService = ((MyApplication) getApplication()).locationService;
        // Location tracking starts here, before the pager is built, and uses the user already
        // loaded by the base activity.
        locationService.settype("1", user);
        locationService.start();// 定位SDK
        mMainPresenter.GetVersion();
        // The push client id can be empty, for example before push registration has finished. In
        // that case the server login is skipped rather than sending an empty id.
        String id = PushManager.getInstance().getClientid(mContext);
        if (!TextUtils.isEmpty(id)) {
            mQianDaoStatusPresenter.Loginapp(user.getId(), id);
        }
        id_main_viewPager = findViewById(R.id.id_main_viewPager);
        id_main_tablayout = findViewById(R.id.id_main_tablayout);
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        id_main_viewPager.setAdapter(mainPagerAdapter);
        // The adapter must be set on the pager before setupWithViewPager, because the tabs take
        // their titles and count from the pager's adapter.
        id_main_tablayout.setupWithViewPager(id_main_viewPager);
    }

    //刷新签到状态
    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not only in init, so the check-in state also refreshes
        // after returning from another screen.
        mQianDaoStatusPresenter.GetQianDaoStatus(user);
    }

    public void MainLeftBtn(View view) {
        startActivity(new Intent(MainActivity.this, QRCodeActivity.class));
    }

    public void MainRightBtn(View view) {
        final Dialog alertDialog = new Dialog(this);//建立一个弹出对话框
        View view2 = this.getLayoutInflater().inflate(R.layout.dialog_login, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The null check comes first so that a user without the manager flag falls to the
        // salesperson branch. Any value other than "1" hides the role switch button.
        if (user.getIs_manager() != null && user.getIs_manager().equals("1")) {
            aq.id(view2.findViewById(R.id.label)).text("管理员");
            aq.id(view2.findViewById(R.id.button9)).visible();
        } else {
            aq.id(view2.findViewById(R.id.label)).text("销售员");
            aq.id(view2.findViewById(R.id.button9)).gone();
        }
        aq.id(view2.findViewById(R.id.name)).text(user.getMname_true());
        aq.id(view2.findViewById(R.id.quit)).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        aq.id(view2.findViewById(R.id.button9)).text("切换成管理员")
                .clicked(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // user2 is the same object as user, so both setters change the shared
                        // user. The id and token revert to the oldid and oldtoken saved in
                        // GetUserInfo.
                        User user2 = user;
                        user2.setId(user2.getOldid());
                        user.setToken(user.getOldtoken());
                        MyTool.save(user, getBaseContext(), "User");
                        // finish() does not stop this method. The manager screen is still started,
                        // and the dialog is dismissed after that.
                        MainActivity.this.finish();
                        startActivity(new Intent(MainActivity.this, ManagerActivity.class));
                        alertDialog.dismiss();
                    }
                });
        aq.id(view2.findViewById(R.id.button10)).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = PushManager.getInstance().getClientid(mContext);
                if (!TextUtils.isEmpty(id)) {
                    mQianDaoStatusPresenter.Loginunapp(user.getId(), id);
                    // LoginClear runs only when a push client id exists, so both server calls
                    // share that guard.
                    mQianDaoStatusPresenter.LoginClear(user);
                }
                // The field is cleared before saving, so null is stored under "User" and this
                // activity no longer holds the logged-out user.
                user = null;
                MyTool.save(user, getBaseContext(), "User");
                MainActivity.this.finish();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                alertDialog.dismiss();
            }
        });
        // A long press on this image logs out like the logout button, but it skips LoginClear.
        aq.id(view2.findViewById(R.id.imageView27)).longClicked(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String id = PushManager.getInstance().getClientid(mContext);
                if (!TextUtils.isEmpty(id)) {
                    mQianDaoStatusPresenter.Loginunapp(user.getId(), id);
                }
                user = null;
                MyTool.save(user, getBaseContext(), "User");
                MainActivity.this.finish();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                alertDialog.dismiss();
                return true;
            }
        });
        alertDialog.setContentView(view2);
        Window dialogWindow = alertDialog.getWindow();
        // A ColorDrawable built with no color is transparent, so only the inflated layout shows
        // and not the default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();//显示对话框
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    public MainPagerAdapter getMainPagerAdapter() {
        return mainPagerAdapter;
    }

    public void setMainPagerAdapter(MainPagerAdapter mainPagerAdapter) {
        this.mainPagerAdapter = mainPagerAdapter;
    }

    @Override
    public void GetUserInfo(User info) {
        // The current id and token are copied into the old fields before saving, so a later role
        // switch can restore exactly these values.
        info.setOldid(info.getId());
        info.setOldtoken(info.getToken());
        MyTool.save(info, this.getBaseContext(), "User");
        user = info;
    }

    @Override
    public void ShowUpdataDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.setMessage("有新版RS是否更新");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity.this, QRCodeActivity.class);
                // The update action opens the QR code screen with the boolean extra "type" set to
                // false.
                intent.putExtra("type", false);
                startActivity(intent);
            }
        });
        // The negative button has no action of its own, and the AlertDialog dismisses itself on a
        // button press.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    @Override
    public void ShowQianDaoView(QianDaoDetail detail) {
        // The detail is persisted under "QianDaoStatus" before the floating view is shown.
        // HideQianDaoView stores null under the same key.
        MyTool.save(detail, this, "QianDaoStatus");
        ShowFloatView(detail);
    }

    @Override
    public void HideQianDaoView() {
        MyTool.save(null, this, "QianDaoStatus");
        HideFloatView();
    }
}
