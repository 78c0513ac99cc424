/*
 * Base fragment for MVP screens. It inflates its root view once and keeps it, binds presenters
 * through PresenterProviders and PresenterDispatch once the view exists, then runs initBase, the
 * subclass's init and a lazy load. The lazy load runs only when the view is ready and the
 * visibility hint is true. It also offers a bottom dialog for drilling down the stored user's
 * nested GroupText tree, a loading bar laid over the activity's content frame, and a logout path
 * on user errors. Presenters are detached and destroyed in onDestroyView and recreated in the next
 * onViewCreated.
 */
package com.elvatro.saler.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.saler.R;
import com.elvatro.saler.model.GroupText;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterDispatch;
import com.elvatro.saler.mvp.presenter.base.PresenterProviders;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

/**
 * 使用方法：
 * 1. ActivityFragment 继承此类
 * 2. 需要实现方法 {@link #getLayoutId(),#init()}
 * 3. 可选实现 {@link #lazyLoadData()} 做懒加载操作（切换到此Fragment时会进行此操作）
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseMvpView{
    /**
     * 上下文实体
     */
    protected Context mContext;
    /**
     * Activity实体
     */
    protected Activity mActivity;
    /**
     * 缓存 布局view
     */
    protected View mRootView;
    /**
     * Set only on the first inflation, together with mRootView.
     */
    protected LayoutInflater inflater;
    protected AQuery aq;
    /**
     * Read from storage in initBase; GroupSelect dereferences it, so a stored User must exist
     * before that dialog is opened.
     */
    protected User user;
    /**
     * Reused across GroupSelect calls; a new dialog is created only when none is currently
     * showing.
     */
    protected AlertDialog groupalert;
    /**
     * Holds the level of the group tree currently shown in the dialog, not always the top level.
     */
    protected List<GroupText>  grouplist;
    /**
     * Last tapped group; it is never reset, so it survives from one GroupSelect call to the next.
     */
    protected GroupText gt;
    /**
     * GroupText and GroupId hold the confirmed choice for GroupRefresh overrides; alerttext is the
     * breadcrumb path of taps.
     */
    protected String  GroupText, GroupId, alerttext;
    /**
     * 是否初始化
     */
    protected boolean isPrepared;
    /**
     * Written only by setUserVisibleHint; lazyLoad needs both this and isPrepared to be true.
     */
    protected boolean isVisible;
    /**
     * Non-null only while the loading overlay is attached to the activity's content frame.
     */
    private ProgressBar dialog;

    @Override
    public void onAttach(Context context) {
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A returning fragment reuses the cached view. It must first leave its old parent, or
        // adding it again throws IllegalStateException.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup)mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView); // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mActivity = getActivity();
            mContext =  getActivity();
            this.inflater = inflater;
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 1. 初始化 PresenterProviders
        mPresenterProviders = PresenterProviders.inject(this);
        // 2. 初始化 PresenterDispatch
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        // The view is attached before init runs, so presenter calls made from init already have a
        // view to report to.
        mPresenterDispatch.attachView(getActivity(), this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);
        // This must be set before lazyLoad below, or a fragment that is already visible would
        // never load.
        isPrepared = true;
        initBase();
        init();
        // If setUserVisibleHint(true) arrived before the view existed, isVisible is already true
        // and data loads here; otherwise loading waits for onVisible.
        lazyLoad();

    }

    /**
     * 初始化View
     */
    protected abstract void init();

    private void initBase() {
         aq = new AQuery(mActivity);
        // The cast assumes whatever was stored under "User" is a User.
        user = (User) MyTool.read(mActivity, "User");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // An empty builder enables no checks, so this replaces the process-wide VM policy with
            // one that detects nothing.
            StrictMode.setVmPolicy(builder.build());
        }

    }

    private void lazyLoad(){
        if(isPrepared&&isVisible){
            lazyLoadData();
            // Clearing the flag limits loading to once per view creation; onViewCreated sets it
            // true again.
            isPrepared=false;
        }
    }

    /**当此Fragment为visible时，执行loadData方法*/
    protected void onVisible() {
        lazyLoad();
    }

    /**当此Fragment为invisible时调用*/
    protected void onInvisible(){}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // This can arrive before onViewCreated; isPrepared is still false then, so nothing
            // loads yet.
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }


    /**
     * 懒加载方法，重写该方法，当有其它页面切换到此Fragment时进行懒加载数据
     */
    protected void lazyLoadData() {

    }


    /**
     * Each tap records the group, appends its name to the breadcrumb and shows its children. For
     * example, tapping "A" then "B" shows "已选区域：A＞B" and the children of B.
     */
    public void GroupSelect(){

        // Every call restarts from the top-level groups, even when the dialog is already showing.
        grouplist =user.getNew_groups();
        if(groupalert==null ||  !groupalert.isShowing()){
            groupalert= new AlertDialog.Builder(mActivity,R.style.MaterialDialogSheet).create();
            groupalert.show();
            alerttext="";

        }
        Window window = groupalert.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // This runs after show() so the custom layout replaces the content the dialog installs
        // when it is shown.
        window.setContentView(R.layout.groupdialog_buttom);
        HRecyclerView recyclerView= window.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        final TextView select_w=window.findViewById(R.id.select_w);
        final CommonAdapter itemList3Adapter = new CommonAdapter<GroupText>(mActivity, R.layout.listitem_small, grouplist) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Binds from the fragment's grouplist field rather than from the adapter's data,
                // so the two must stay in step through setList.
                BaseMvpFragment.this.aq.id(holder.itemView.findViewById(R.id.item_text)).text(BaseMvpFragment.this.grouplist.get(position).getName());
            }
        };
        itemList3Adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The deepest tap wins, and it need not be a leaf; confirm uses whatever was
                // tapped last.
                gt=grouplist.get(position);
                if(TextUtils.isEmpty(alerttext))
                    alerttext=gt.getName();
                else
                    alerttext=alerttext+"＞"+gt.getName();
                aq.id(select_w).text("已选区域："+alerttext);
                grouplist=gt.getList();
                itemList3Adapter.setList(grouplist);
                itemList3Adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(itemList3Adapter);
        aq.id(window.findViewById(R.id.alerttitle)).text("选择区域");
        aq.id(window.findViewById(R.id.group_back)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back resets the path and the list to the top level but keeps gt, so confirming
                // right after Back still selects the last tapped group.
                alerttext="";
                aq.id(select_w).text("");
                grouplist=user.getNew_groups();
                itemList3Adapter.setList(grouplist);
                itemList3Adapter.notifyDataSetChanged();
            }
        });

        aq.id(window.findViewById(R.id.group_close)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupalert.dismiss();
            }
        });
        aq.id(window.findViewById(R.id.confirm)).visible().clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is ignored until a group has been tapped in some GroupSelect call.
                if(gt==null)
                    return;
                GroupId=gt.getId();
                GroupText=gt.getName();
                groupalert.dismiss();
                // GroupRefresh runs after GroupId and GroupText are set, so overrides can read the
                // new choice.
                GroupRefresh();

            }
        });

        window.setWindowAnimations(R.style.dialogstyle); //添加动画
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams  p = groupalert.getWindow().getAttributes();  //获取对话框当前的参数值
        // These attributes override the earlier setLayout WRAP_CONTENT. For example, a 1080×1920
        // display gives a 1080×1152 dialog.
        p.width = display.getWidth();    //宽度设置为屏幕
        p.height = (int) (display.getHeight() * 0.6);   //高度设置为屏幕的60%
        groupalert.getWindow().setAttributes(p);     //设置生效

    }

    /**
     * No-op hook; override it to react to a confirmed group.
     */
    protected void  GroupRefresh(){

    }


    /**
     * Read only when the root view is first inflated.
     */
    public abstract int getLayoutId();
    /**MVP
     *  关于 Presenter 管理类
     * */
    private PresenterProviders mPresenterProviders;
    /**MVP
     *  关于 Presenter 调度类
     * */
    private PresenterDispatch mPresenterDispatch;

    /**
     * Save Instance State here
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save Instance State
        mPresenterDispatch.onSaveInstanceState(outState);
    }


    protected P getPresenter() {
        // Returns the first presenter held by the providers, cast without a check to P.
        return (P) mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    /**
     * Searches the cached root view and returns null before the first inflation.
     */
    public View findViewById(int resId) {
        if(mRootView != null) {
             return mRootView.findViewById(resId);
        }
       return null;
     }

    @Override
    public void showError(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressUI(boolean show) {
        // The bar is added to the activity's content frame, centered, so it covers the whole
        // screen rather than just this fragment.
        FrameLayout conver= mActivity.findViewById(android.R.id.content);
        // A show request while a bar already exists does nothing, so repeated calls never stack
        // overlays.
        if(show&&dialog==null)
        {
            FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity=Gravity.CENTER;
            dialog = new ProgressBar(mActivity);
            dialog.setVisibility(View.VISIBLE);
            dialog.setLayoutParams(params);
            dialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_progress_draw));
            dialog.setBackgroundResource(R.mipmap.loading_test_bg);
            if(!conver.isShown()){
            }
            conver.addView(dialog);
            dialog.setVisibility(View.VISIBLE);

        }
        else if(!show)
        {
            // Removes the bar if one exists and drops the reference.
            if(dialog!=null){
                conver.removeView(dialog);
            }
            dialog=null;
        }

    }

    @Override
    public void userError() {
        ClearAllInfo();
    }

    @Override
    public void complete() {

    }

    public void ClearAllInfo(){

        // Opens the login screen, then clears the saved WaybillNo and the shared preferences; this
        // fragment's activity is not finished here.
        startActivity(new Intent(mActivity, LoginActivity.class));
        MyTool.save("",mActivity,"WaybillNo");
        MyTool.SPclear(mActivity);
        Toast.makeText(mActivity,"您的账号在其他地方登录，请重新登录",Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
            //Detach View
            mPresenterDispatch.detachView();
            //Destroy Presenter
            mPresenterDispatch.onDestroyPresenter();
    }


    @Override
    public void onDetach() {
        // Only mActivity is cleared; mContext still refers to the old host.
        mActivity=null;
        super.onDetach();
    }

}
