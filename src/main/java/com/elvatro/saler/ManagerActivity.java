/*
 * Manager home screen: setup starts location tracking, asks the main presenter for a version
 * check, registers the push client id when one exists, and binds the tab bar to a pager. Each
 * resume asks the check-in presenter for status. Its callbacks store that status and show or hide
 * a floating view. Button handlers open the QR scanner or ranking list, or show an account dialog
 * that can switch to the sales screen or log out to the login screen.
 */
package com.elvatro.saler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.androidquery.AQuery;
import com.google.android.material.tabs.TabLayout;
import com.igexin.sdk.PushManager;
import com.elvatro.saler.adapter.ManagerPagerAdapter;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.manager.QRCodeActivity;
import com.elvatro.saler.manager.RankListActivity;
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

/**
 * Both presenter fields below are tagged to match the presenters listed here; init and onResume
 * call them with no null check, so they must be set before init runs.
 */
@CreatePresenter(presenter = {MainPresenter.class, QianDaoStatusPresenter.class})
public class ManagerActivity extends BaseMvpActivity implements MainView, ShowQianDaoView {

    private TabLayout id_main_tablayout;
    private ViewPager id_main_viewPager;
    private ManagerPagerAdapter managerPagerAdapter;
    @PresenterVariable
    private MainPresenter mMainPresenter;

    @PresenterVariable
    private QianDaoStatusPresenter mQianDaoStatusPresenter;

    @Override
    public void init() {

        initMenu("管理首页", "Manager");
        CommonUtils.getBaiduPersimmions(this);// 获取百度定位

        // -----------location config ------------
        locationService = ((MyApplication) getApplication()).locationService;
        // 获取locationservice实例，建议应用中只初始化1个location实例
        locationService.settype("1",user);
        // settype runs before start, so the service is configured with type "1" and this user
        // before it begins.
        locationService.start();

        /**
         * 检查更新
         */
        mMainPresenter.GetVersion();

        // Registration happens only when a client id is already available; an empty or null id
        // skips it, and nothing in this screen retries later.
        String pushClientid = PushManager.getInstance().getClientid(mContext);
        if(!TextUtils.isEmpty(pushClientid)){
            mQianDaoStatusPresenter.Loginapp(user.getId(),pushClientid);
        }

        id_main_viewPager = findViewById(R.id.id_main_viewPager);
        id_main_tablayout = findViewById(R.id.id_main_tablayout);
        managerPagerAdapter = new ManagerPagerAdapter(getSupportFragmentManager(),ManagerActivity.this);
        id_main_viewPager.setAdapter(managerPagerAdapter);

        // This follows setAdapter so the tabs are built from the adapter the pager already holds.
        id_main_tablayout.setupWithViewPager(id_main_viewPager);
    }

    @Override
    protected int getContentView() {
        return R.layout.manager;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running on every resume, not only in init, refreshes check-in status when the user comes
        // back from another screen; the result arrives through ShowQianDaoView or HideQianDaoView.
        mQianDaoStatusPresenter.GetQianDaoStatus(user);
    }

    /**
     * 二维码扫描
     * @param v
     */
    public void MainLeftBtn(View v)
    {
        Intent intent = new Intent(this, QRCodeActivity.class);
        startActivity(intent);
    }

    public void MainRightBtn(View v)
    {
        final Dialog alertDialog  = new Dialog(this);
        View ss = getLayoutInflater().inflate(R.layout.dialog_login, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Label selection: is_manager "1" with is_bdm empty or "0" shows 管理员; is_manager "1" with
        // is_bdm "1" shows BDM管理员; any other is_manager value shows 销售员.
        if(user.getIs_manager().equals("1")){
            if(TextUtils.isEmpty(user.getIs_bdm()) || user.getIs_bdm().equals("0")){
                aq.id(ss.findViewById(R.id.label)).text("管理员");
            }else {
                aq.id(ss.findViewById(R.id.label)).text("BDM管理员");
            }
        }else{
            aq.id(ss.findViewById(R.id.label)).text("销售员");
        }
        aq.id(ss.findViewById(R.id.name)).text(user.getMname_true());
        aq.id(ss.findViewById(R.id.quit)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        aq.id(ss.findViewById(R.id.button9)).text("切换成销售员").clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing before starting MainActivity swaps screens so this manager screen is
                // not left on the back stack.
                finish();
                startActivity(new Intent(ManagerActivity.this, MainActivity.class));
                alertDialog.dismiss();
            }
        });

        aq.id(ss.findViewById(R.id.button10)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //注销推送并退出登录
                String pushClientid = PushManager.getInstance().getClientid(mContext);
                // Push unregistering and LoginClear only run when a client id exists. The user is
                // then cleared and a null saved under "User" either way before the login screen
                // opens.
                if(!TextUtils.isEmpty(pushClientid)){
                    mQianDaoStatusPresenter.Loginunapp(user.getId(),pushClientid);
                    mQianDaoStatusPresenter.LoginClear(user);
                }
                user = null;
                MyTool.save(user,getBaseContext(), "User");
                finish();
                startActivity(new Intent(ManagerActivity.this, LoginActivity.class));
                alertDialog.dismiss();
            }
        });


        // Long-pressing the image logs out like the logout button, but without calling LoginClear.
        aq.id(ss.findViewById(R.id.imageView27)).longClicked(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String pushClientid = PushManager.getInstance().getClientid(mContext);
                if(!TextUtils.isEmpty(pushClientid)){
                    mQianDaoStatusPresenter.Loginunapp(user.getId(),pushClientid);
                }
                user = null;
                MyTool.save(user,getBaseContext(), "User");
                finish();
                startActivity(new Intent(ManagerActivity.this, LoginActivity.class));
                alertDialog.dismiss();
                return true;
            }
        });

        alertDialog.setContentView(ss);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
    }

    public void CityRank(View v)
    {
        Intent intent = new Intent(this, RankListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    // Returns the adapter built in init, so it is null if called before init.
    public ManagerPagerAdapter getManagerPagerAdapter() {
        return managerPagerAdapter;
    }

    public void setManagerPagerAdapter(ManagerPagerAdapter managerPagerAdapter) {
        this.managerPagerAdapter = managerPagerAdapter;
    }


    @Override
    public void GetUserInfo(User user) {
        // Before saving, the incoming user's current id and token are copied into its old-id and
        // old-token fields. The object is then stored under "User" and replaces this screen's
        // user.
        user.setOldid(user.getId());
        user.setOldtoken(user.getToken());

        MyTool.save(user,getBaseContext(), "User");
        this.user = user;
    }

    @Override
    public void ShowUpdataDialog() {
        AlertDialog.Builder alertDialog= new AlertDialog.Builder(this,3);
        final AlertDialog dialog = alertDialog.create();
        dialog.setMessage("有新版RS是否更新");
        // Confirm opens QRCodeActivity with the "type" extra set to false; cancel adds nothing
        // beyond the dialog's own dismissal.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ManagerActivity.this,QRCodeActivity.class);
                intent.putExtra("type",false);
                startActivity(intent);
            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.show();
    }

    @Override
    public void ShowQianDaoView(QianDaoDetail qianDaoDetail) {
        // Status is saved under "QianDaoStatus" before the floating view is shown; HideQianDaoView
        // saves null under the same key, so a later read of that key finds no status.
        MyTool.save(qianDaoDetail,this,"QianDaoStatus");
        ShowFloatView(qianDaoDetail);
    }

    @Override
    public void HideQianDaoView() {
        MyTool.save(null,this,"QianDaoStatus");
        HideFloatView();
    }
}
