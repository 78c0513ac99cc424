/*
 * Runs the splash screen. init restores the stored user identity, asks MainPresenter for fresh
 * user info and records the screen size. After one second a handler message loads the start image
 * and the app config. A background thread waits three seconds, then opens the manager, main or
 * login screen based on the user field at that moment, and finishes. Presenter results return
 * through the three implemented view interfaces: GetImageSuccess, GetUserInfo and SaveConfig do
 * work, and the other callbacks are empty.
 */
package com.elvatro.saler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.ConfigInfo;
import com.elvatro.saler.model.ImageData;
import com.elvatro.saler.model.RoleData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.MainView;
import com.elvatro.saler.mvp.contract.WelcomeView;
import com.elvatro.saler.mvp.presenter.MainPresenter;
import com.elvatro.saler.mvp.presenter.WelcomePresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.user.LoginPresenter;
import com.elvatro.saler.user.LoginView;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.CrashHandler;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SHOPSetting;

import java.io.File;
import java.util.List;

/**
 * One presenter is created per implemented view interface.
 */
@CreatePresenter(presenter = {MainPresenter.class,WelcomePresenter.class,LoginPresenter.class})
public class WelcomeActivity extends BaseMvpActivity implements MainView,WelcomeView,LoginView{
	
	@PresenterVariable
	private MainPresenter mMainPresenter;
	@PresenterVariable
	private WelcomePresenter mWelcomePresenter;
	@PresenterVariable
	private LoginPresenter loginPresenter;
	// The thread is kept in a field so that onDestroy can interrupt its three-second wait.
	private Thread thread;

	@Override
	protected int getContentView() {
		return R.layout.welcome;
	}

	@Override
	public void init() {
		SHOPSetting.testtime=""+System.currentTimeMillis();
		CommonUtils.initPermissions(this);
		CommonUtils.getBaiduPersimmions(this);
		// The message is sent with what set to 0 and is handled by delayhandler one second later.
		delayhandler.sendEmptyMessageDelayed(0, 1000);
		// A non-empty stored "ChangeRole" list makes its first entry the current and the old
		// identity, including its group. The user is saved, and saving null under "ChangeRole"
		// makes the switch apply only once.
		List<RoleData> roledata = (List<RoleData>)MyTool.read(getBaseContext(), "ChangeRole");
		if (roledata!=null&&roledata.size()>0&&user!=null) {
			user.setId(roledata.get(0).getUser_id());
			user.setToken(roledata.get(0).getToken());
			user.setOldid(roledata.get(0).getUser_id());
			user.setOldtoken(roledata.get(0).getToken());
			user.setGroup_id(roledata.get(0).getGroup_id());
			MyTool.save(user, getBaseContext(), "User");
			MyTool.save(null, getBaseContext(), "ChangeRole");
		}
		// Any switched identity goes back to the saved old id and token on each start.
		if (user != null && !TextUtils.isEmpty(user.getOldid())) {
			user.setId(user.getOldid());
			user.setToken(user.getOldtoken());
			MyTool.save(user, getBaseContext(), "User");
		}
		// GetUserInfo later replaces the user field with the server's copy and saves it.
		if (user != null && user.getId() != null) {
			mMainPresenter.GetUserInfo(user);
		}
		CrashHandler.getInstance().init(this);
		
		MyTool.setbasedata(getBaseContext());
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		SHOPSetting.SCREEN_HEIGHT=wm.getDefaultDisplay().getHeight();
		SHOPSetting.SCREEN_WIDTH=wm.getDefaultDisplay().getWidth();
		
		thread = new Thread() {

			public void run() {
				// AQuery caches into this folder on external storage, which is created on first
				// use.
				File cacheDir = new File(Environment
						.getExternalStorageDirectory() + "/ElvaTroSaler3.0/incoming");
				if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
				AQUtility.setCacheDir(cacheDir);

				try {
					// An interrupt from onDestroy ends the thread here without opening any screen.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
				// The user field is read after the wait, so a GetUserInfo result that arrives
				// within those three seconds decides the route. An is_manager value of exactly "1"
				// opens ManagerActivity.
				if (user != null && user.getId() != null) {
					if(!TextUtils.isEmpty(user.getIs_manager()) && user.getIs_manager().equals("1")){
						startActivity(new Intent(WelcomeActivity.this,ManagerActivity.class));
					}else{
						startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
					}
				} else {
					Intent intent=new Intent(WelcomeActivity.this, LoginActivity.class);
					startActivity(intent);
				}
				finish();
				overridePendingTransition(R.anim.my_zoom_in, R.anim.my_zoom_out);
			}
		};
		thread.start();
	}

	@Override
	protected void onDestroy() {
		if (thread != null) {
			thread.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public void GetImageSuccess(ImageData model) {
		// Loads the start image into imageView1, and the callback only defers to the default
		// handling.
		aq.id(R.id.imageView1).image(model.getImg(), false, false, 0, 0, new BitmapAjaxCallback(){

			@Override
			protected void callback(String url, ImageView iv, Bitmap bm,
					AjaxStatus status) {
				super.callback(url, iv, bm, status);
			}
			
		});
	}

	@Override
	public void onSuccessGetUserID(User model, int result) {
		
	}

	@Override
	public void SaveConfig(ConfigInfo configInfo) {
		MyTool.save(configInfo, WelcomeActivity.this, "ConfigInfo");
	}
	
	@Override
	public void loginSuccess(User model) {
		
	}

	@Override
	public void GetUserInfo(User model) {
		// Copying the id and token into the old fields is what lets a later start restore them at
		// the check in init.
		model.setOldid(model.getId());
		model.setOldtoken(model.getToken());
		this.user=model;
		MyTool.save(user, getBaseContext(), "User");
	}

	@Override
	public void ShowUpdataDialog() {
		
	}

	// Any message triggers runAction_GetAppConfig, and only what 0 also loads the start image.
	// init sends only message 0, so each runs once.
	private Handler delayhandler = new Handler(){
		
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg.what==0) {
				mWelcomePresenter.get_start_img();
			}
			mWelcomePresenter.runAction_GetAppConfig();
		}
	};
	
}
