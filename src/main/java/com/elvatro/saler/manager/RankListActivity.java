/*
 * Shows a sales leaderboard: a top-three podium, the viewer's own rank and a scrolling list of the
 * remaining entries, filtered by sort metric, area level, time range and, for managers, a
 * sale-type or area-ranking selector. The tab and picker listeners store their choice in int
 * fields and call onRefresh; RunAction turns those fields plus the comma-split user path into a
 * RankListPresenter request, and the presenter's results come back through showData, setImg and
 * initAdapter. setCustomDensity rescales the application and activity DisplayMetrics to a 360 dp
 * design width when the content view is requested, resetCustomDensity restores the application's
 * original values in onStop, and onRestart applies the scaling again.
 */
package com.elvatro.saler.manager;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.flyco.tablayout.CommonSlidingTabLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.adapter.RvDateAdapter;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.Portrait;
import com.elvatro.saler.model.SaleRank;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.RankListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.CalendarUtil;
import com.elvatro.saler.utils.DateUtil;
import com.elvatro.saler.utils.DensityUtil;
import com.elvatro.saler.utils.FormatUtils;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SpannableStringHelper;
import com.elvatro.saler.utils.view.popup.OptionMenu;
import com.elvatro.saler.utils.view.popup.OptionMenuView;
import com.elvatro.saler.utils.view.popup.PopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = {RankListPresenter.class})
public class RankListActivity extends BaseMvpListActivity<CommonAdapter<SaleRank.UserListBean>, SaleRank.UserListBean> {

    // Shared by every portrait load; init sets a large round value on it so loaded pictures are
    // drawn with strongly rounded corners.
    ImageOptions options = new ImageOptions();
    // Label that opens the popup selector; it shows the current sale type (personal ranking) or
    // area ranking level (area ranking).
    TextView tv_salertype;
    NestedScrollView srl_ranklist;

    // Scroll distance in px over which the header overlay fades from transparent to near-opaque
    // black; set in init from 120 dp.
    int scrollHeightWhenUntransparent;



    // Applies the custom density before returning the layout id, so the scaled metrics are already
    // in place when this layout is used.
    @Override
    protected int getContentView() {
        //适配今日头条方案
        setCustomDensity(RankListActivity.this, getApplication(), 360);

        return R.layout.ranklist;
    }

    // Original application density values, captured once; 0 in sNocompatDensity means nothing has
    // been captured yet, and resetCustomDensity writes these back.
    private float sNocompatDensity;
    private float sNocompatScaledDensity;
    private float sNocompatDensityDpi;
    // Keeps sNocompatScaledDensity in step with the user's font scale; it is unregistered in
    // onStop and registered again in onRestart.
    private ComponentCallbacks mDensityCallbacks;

    /**
     * 按设计宽度修改应用和页面的density，使dp在不同屏幕宽度下等比缩放
     */
    void setCustomDensity(final Activity activity, final Application application, int _designWidth) {
        // The application's DisplayMetrics object is changed in place, so every later read through
        // application resources sees the scaled values.
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        // Capture and callback registration happen only on the first call; later calls, such as
        // the one from onRestart, reuse the stored originals.
        if (sNocompatDensity == 0) {
            sNocompatDensity = appDisplayMetrics.density;
            sNocompatScaledDensity = appDisplayMetrics.scaledDensity;
            sNocompatDensityDpi = appDisplayMetrics.densityDpi;

            mDensityCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Only the scaled density is refreshed here, so later calls keep the new font
                    // scale while density still comes from the design width.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNocompatScaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            };
            application.registerComponentCallbacks(mDensityCallbacks);
        }

        // The width is divided as a float, so the density keeps its fraction: a 1080 px wide screen
        // gives 1080 / 360 = 3, and the 360 dp design width then spans the full screen.
        final float targetDensity = (float) appDisplayMetrics.widthPixels / _designWidth;
        // Keeps the user's font scale: with an original density of 2.75, scaledDensity 3.025 (font
        // scale 1.1) and target 3, the result is 3.025 / 2.75 * 3 = 3.3.
        final float targetScaledDensity = sNocompatScaledDensity / sNocompatDensity * targetDensity;
        // 160 dpi is density 1, so a target density of 3 gives 480 dpi, truncated to int when
        // stored.
        final float targetDensityDpi = 160 * targetDensity;


        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = (int) targetDensityDpi;

        // The activity has its own DisplayMetrics, so the same three values are written there as
        // well.
        final DisplayMetrics activityDislpayMetrics = activity.getResources().getDisplayMetrics();

        activityDislpayMetrics.density = targetDensity;
        activityDislpayMetrics.scaledDensity = targetScaledDensity;
        activityDislpayMetrics.densityDpi = (int) targetDensityDpi;
    }

    CommonSlidingTabLayout cstl_sort_type_rank;
    CommonTabLayout ctl_area_range;
    CommonTabLayout ctl_time_range;

    @Override
    public void init() {

        // Computed after setCustomDensity has run, so the 120 dp are converted under the scaled
        // metrics.
        scrollHeightWhenUntransparent = DensityUtil.dip2px(this, 120);
        //导航栏半透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        initMenu("个人排行", "");
        // Large corner radius for the AQuery portrait loads that use options.
        options.round = 720;
        // item_layout is read by the base list setup, so it must be set before initListView runs.
        item_layout = R.layout.rank_item;
        tv_salertype = findViewById(R.id.tv_salertype);
        srl_ranklist = findViewById(R.id.srl_ranklist);


        // Fades the bgv_transparent overlay as the page scrolls: the alpha byte comes from
        // getTransparent and the colour stays black.
        srl_ranklist.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("RankListActivity", scrollY + "    " + (scrollHeightWhenUntransparent));
                // Past the threshold no update is made, so the overlay keeps the last colour set
                // below it.
                if (scrollY < scrollHeightWhenUntransparent) {
                    String transparentHex = getTransparent(scrollY);
                    String colorHex = "#" + transparentHex + "000000";
                    aq.id(R.id.bgv_transparent).backgroundColor(Color.parseColor(colorHex));
                }
            }
        });

        // The number of comma-separated path segments decides the area tabs, the role type, the
        // default area levels and which segment getGroupId reads.
        path = user.getPath().split(",");

        initListView(new LinearLayoutManager(this));
        // The list sits inside the NestedScrollView, so nested scrolling is turned off and the
        // outer view does all the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);

        // A manager (is_manager "1") gets the personal/area ranking switch, starts on area ranking
        // (rankType 1) and sees all eight sort metrics; anyone else gets personal ranking and the
        // first three metrics.
        if (user.getIs_manager().equals("1")) {
            aq.id(R.id.title).gone();
            aq.id(R.id.ctl_rank_type).visible();
            rankType = 1;
            role = 1;
            // With is_bdm "0" the user's own group is the last path segment; otherwise the is_bdm
            // value itself is used as the group id that initAdapter highlights.
            myGroupId = "0".equals(user.getIs_bdm()) ? path[path.length - 1] : user.getIs_bdm();
            sortTypeTitles = new String[]{"交易额", "非大通", "成交门店", "新增门店", "复购门店", "店均SKU数", "目标完成率", "客户完成率"};

        } else {
            aq.id(R.id.title).visible();
            aq.id(R.id.ctl_rank_type).gone();
            rankType = 0;
            role = 0;
            sortTypeTitles = new String[]{"交易额", "非大通", "成交门店"};
        }
        // initTab needs path, rankType and sortTypeTitles, so it runs after they are set above.
        initTab();

        // Only managers get the popup selector; it depends on rankType and path already being set.
        if (role == 1) {
            initPopupSelector();
        }

        /************************* 日期View初始化 ***********************/
        initDateView();
        // First request, made once the tabs and dates hold their defaults.
        RunAction(page);
    }

    RecyclerView rv_start_date_ranklist;
    RvDateAdapter startDateAdapter;
    TextView tv_separate_date_ranklist;
    RecyclerView rv_end_date_ranklist;
    RvDateAdapter endDateAdapter;

    private void initDateView() {
        tv_separate_date_ranklist = findViewById(R.id.tv_separate_date_ranklist);
        rv_start_date_ranklist = findViewById(R.id.rv_start_date_ranklist);
        rv_end_date_ranklist = findViewById(R.id.rv_end_date_ranklist);

        // The date rows are horizontal lists with scrolling switched off, so the whole date string
        // stays fixed in place.
        rv_start_date_ranklist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The start date row is tapped through the mask_start_date view placed over it, not
        // through the list itself.
        startDateAdapter = new RvDateAdapter("", '-');
        rv_start_date_ranklist.setAdapter(startDateAdapter);
        // Opens a date picker seeded from the presenter's start calendar; what the chosen date
        // means depends on timeRange.
        aq.id(R.id.mask_start_date).clicked(v -> {
            Calendar calendar = mRankListPresenter.getStartCalendar();
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    android.R.style.Theme_Holo_Light_Dialog, (view, year, monthOfYear, dayOfMonth) -> {
                // Day (0) and month (2) set start and end to the same value; week (1) sets only
                // the start and leaves the end to the second picker.
                switch (timeRange) {
                    case 0:
                        mRankListPresenter.setStartDate(MyTool.GetDateText2(year, monthOfYear, dayOfMonth));
                        mRankListPresenter.setEndDate(mRankListPresenter.getStartDate());
                        startDateAdapter.setDateStr(mRankListPresenter.getStartDate());
                        break;
                    case 1:
                        // The picker's year is ignored and the current year is used, matching the
                        // year spinner hidden below for this range.
                        mRankListPresenter.setStartDate(MyTool.GetDateText2(CalendarUtil.getYear(), monthOfYear, dayOfMonth));
                        // The row shows the date without its first five characters, the same way
                        // setDateViewState shows week dates.
                        startDateAdapter.setDateStr(mRankListPresenter.getStartDate().substring(5));
                        break;
                    // The two-argument GetDateText2 builds a date from year and month only.
                    case 2:
                        mRankListPresenter.setStartDate(MyTool.GetDateText2(year, monthOfYear));
                        mRankListPresenter.setEndDate(mRankListPresenter.getStartDate());
                        startDateAdapter.setDateStr(mRankListPresenter.getStartDate());
                        break;
                    default:
                        break;
                }
                // The adapter text changed in place, so the list is told to redraw before the
                // refresh request.
                startDateAdapter.notifyDataSetChanged();
                onRefresh();

            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Swaps the dialog window background for an empty ColorDrawable.
            datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            // Hides one child of the picker's nested container: index 0 for week and index 2 for
            // month; the casts require the picker's first child and that child's first child to be
            // ViewGroups.
            switch (timeRange) {
                case 1:
                    ((ViewGroup) ((ViewGroup) datePickerDialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
                    break;
                case 2:
                    ((ViewGroup) ((ViewGroup) datePickerDialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            datePickerDialog.show();
        });

        rv_end_date_ranklist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        endDateAdapter = new RvDateAdapter("", '-');
        rv_end_date_ranklist.setAdapter(endDateAdapter);
        // The end picker is reached only when its row is visible, which setDateViewState allows
        // only for the week range.
        aq.id(R.id.mask_end_date).clicked(v -> {
                    Calendar calendar = mRankListPresenter.getEndCalendar();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                            android.R.style.Theme_Holo_Light_Dialog, (view, year, monthOfYear, dayOfMonth) -> {
                        // Like the week start date, the current year replaces the picked one and
                        // only the end date changes.
                        mRankListPresenter.setEndDate(MyTool.GetDateText2(CalendarUtil.getYear(), monthOfYear, dayOfMonth));
                        endDateAdapter.setDateStr(mRankListPresenter.getEndDate().substring(5));
                        endDateAdapter.notifyDataSetChanged();
                        onRefresh();
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    // The same child index 0 is hidden here as for the week start picker.
                    datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                    ((ViewGroup) ((ViewGroup) datePickerDialog.getDatePicker()
                            .getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
                    datePickerDialog.show();
                }

        );

        // Sets the row visibility and default dates for the initial timeRange, which needs both
        // adapters created above.
        setDateViewState();
    }

    // Maps a scroll offset below the threshold to a two-digit hex alpha byte: with a threshold of
    // 360, scrollY 60 gives 60 * 255 / 360 = 42, which is "2a", and scrollY 5 gives 3, which is
    // padded to "03".
    private String getTransparent(int scrollY) {
        // Integer division truncates, and since callers pass scrollY below the threshold the value
        // stays in 0..254.
        String transparent = Integer.toHexString(scrollY * 255 / scrollHeightWhenUntransparent);
        if (transparent.length() == 2) {
            return transparent;
        } else {
            transparent = "0" + transparent;

        }
        return transparent;
    }

    OptionMenuView mOptionMenuView;
    private ArrayList<OptionMenu> optionMenus = new ArrayList<>();
    String[] path;

    /***
     * 初始化弹出View的Menu数据
     */
    private void initOptionMenus() {
        // Rebuilt on every call, so a second call after a rank type switch does not append to the
        // old entries.
        optionMenus.clear();

        // Personal ranking offers the sale types with ids 0..2, which the click handler maps to
        // saleType 1..3.
        if (rankType == 0) {//个人排名
            int i = 0;
            for (; i < saleTypeTitles.length; i++) {
                OptionMenu optionMenu = new OptionMenu();
                optionMenu.setId(i);
                optionMenu.setTitle(saleTypeTitles[i]);
                optionMenus.add(optionMenu);
            }
            // Only the label is reset here; saleType keeps whatever value it had before.
            tv_salertype.setText("全部");
        } else {
            if ("0".equals(user.getIs_bdm())) {
                int i = 0;
                // Menu ids 3..6 stand for areaRankType 1..4, because the click handler maps an id
                // to id - 2. With one or two path segments all four area titles are listed, and the
                // default is areaRankType 3 (大区).
                if (path.length <= 2) {
                    for (; i < areaTypeTitles.length; i++) {
                        OptionMenu optionMenu = new OptionMenu();
                        optionMenu.setId(i + 3);
                        optionMenu.setTitle(areaTypeTitles[i]);
                        optionMenus.add(optionMenu);
                    }
                    areaRankType = i - 1;
                    tv_salertype.setText(areaTypeTitles[i - 2]);

                } else {
                    // With three or more segments fewer levels are offered: three segments list
                    // four items and default to areaRankType 3, four list three (ids 3..5) and
                    // default to 2, five and six list two and one.
                    for (; i < 7 - path.length; i++) {
                        OptionMenu optionMenu = new OptionMenu();
                        optionMenu.setId(i + 3);
                        optionMenu.setTitle(areaTypeTitles[i]);
                        optionMenus.add(optionMenu);
                    }
                    // Five and six segments are fixed to areaRankType 2 and its label, whatever
                    // the loop count.
                    if (path.length == 5 || path.length == 6) {
                        areaRankType = 2;
                        tv_salertype.setText("城市");
                    } else {
                        areaRankType = i - 1;
                        tv_salertype.setText(areaTypeTitles[i - 2]);
                    }
                }
            } else {
                // A user whose is_bdm is not "0" has no area level choice: level 1 is used and the
                // label is hidden.
                areaRankType = 1;
                tv_salertype.setVisibility(View.GONE);
            }
        }
        mOptionMenuView.setOptionMenus(optionMenus);
    }

    /***
     * 初始化 销售类型选择器
     */

    private void initPopupSelector() {
        // Made visible before initOptionMenus, so the hide for users whose is_bdm is not "0" wins.
        tv_salertype.setVisibility(View.VISIBLE);
        // The arrow points down while the popup is closed and up while it is open.
        setDrawableRight(true);
        final PopupView popupView = new PopupView(this);

        mOptionMenuView = new OptionMenuView(this, R.layout.layout_custom_menu);
        // Each call creates a new popup and menu view and replaces the label's click listener, so
        // after a rank type switch only the latest popup is used.
        mOptionMenuView.setOnOptionMenuClickListener((position, menu) -> {
            // Ids 0..2 select a sale type and 3..6 an area level, matching the ids set in
            // initOptionMenus.
            switch (menu.getId()) {
                case 0:
                    saleType = 1;
                    break;
                case 1:
                    saleType = 2;
                    break;
                case 2:
                    saleType = 3;
                    break;
                case 3:
                    areaRankType = 1;
                    break;
                case 4:
                    areaRankType = 2;
                    break;
                case 5:
                    areaRankType = 3;
                    break;
                case 6:
                    areaRankType = 4;
                    break;
                default:
                    break;
            }
            // Both arrays are read with value minus one: id 5 gives areaRankType 3 and the label
            // areaTypeTitles[2].
            if (menu.getId() < 3) {
                tv_salertype.setText(saleTypeTitles[saleType - 1]);
            } else {
                tv_salertype.setText(areaTypeTitles[areaRankType - 1]);
            }

            // The popup is closed before the refresh request starts.
            if (popupView.isShowing()) {
                popupView.dismiss();
            }
            onRefresh();
            return true;
        });
        mOptionMenuView.setOrientation(LinearLayout.VERTICAL);
        // Needs mOptionMenuView assigned just above, because initOptionMenus writes its menu list
        // into it.
        initOptionMenus();
        popupView.setContentView(mOptionMenuView);
        popupView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bubble));
        popupView.setWidth(DensityUtil.dip2px(this, 60));
        popupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Dismissing the popup, by a menu pick or otherwise, turns the arrow back down.
        popupView.setOnDismiss(() -> setDrawableRight(true));

        // Turns the arrow up before showing the popup under the label.
        tv_salertype.setOnClickListener(v -> {
            setDrawableRight(false);
            if (Build.VERSION.SDK_INT < 24) {
                popupView.showAsDropDown(tv_salertype);
            }
            popupView.showAsDropDown(tv_salertype, 0, 0);

        });
    }

    private void setDrawableRight(boolean down) {
        Drawable drawable = ContextCompat.getDrawable(this, down ? R.mipmap.arrow_down_black : R.mipmap.arrow_up_black);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to 9 dp
        // square.
        drawable.setBounds(0, 0, DensityUtil.dip2px(RankListActivity.this, 9), DensityUtil.dip2px(this, 9));
        tv_salertype.setCompoundDrawables(null, null, drawable, null);
    }

    // Group id compared with each row's group id in area ranking to highlight the user's own
    // group.
    String myGroupId;
    // Chosen in init by role; its indices are the sortType values that getSortItem and the
    // presenter receive.
    private String[] sortTypeTitles;
    private String[] rankTypeTitles = new String[]{"个人排名", "区域排名"};
    private String[] areaTitles = new String[]{"城市", "大区", "战区", "全国"};
    private String[] timeTitles = new String[]{"日榜", "周榜", "月榜", "总榜"};
    private String[] saleTypeTitles = new String[]{"全部", "地推", "电销"};
    // Read with index areaRankType - 1, so levels 1..4 map to these four labels.
    private String[] areaTypeTitles = new String[]{"bdm", "城市", "大区", "战区"};
    private ArrayList<CustomTabEntity> areaRangeEntityList = new ArrayList<>();
    private ArrayList<CustomTabEntity> timeRangeEntityList = new ArrayList<>();
    private ArrayList<CustomTabEntity> sortTypeEntityList = new ArrayList<>();

    // 0 is personal ranking and 1 area ranking, the same as the rank type tab position.
    private int rankType = 0;
    // 0 for non-managers and 1 for managers; fixed in init.
    private int role = 0;
    private int sortType = 0;
    // Area level index 0..3 in the order of the full four-title list; RunAction sends 3 -
    // areaRange and 4 - areaRange, and getGroupId uses it to move up the path.
    private int areaRange = 0;
    // Position in the time tabs: 0 day, 1 week, 2 month, 3 total.
    private int timeRange = 0;
    // 1..3, set from the popup ids 0..2; sent as the source type of the personal group ranking.
    private int saleType = 1;
    // 1..4, sent as the area type of the area ranking.
    private int areaRankType = 1;

    private void initTab() {
        // Only managers get the rank type segment, opened on the area ranking tab to match
        // rankType 1 set in init.
        if (rankType == 1) {

            SegmentTabLayout ctl_rank_type = findViewById(R.id.ctl_rank_type);
            ctl_rank_type.setTabData(rankTypeTitles);
            ctl_rank_type.setCurrentTab(1);
            ctl_rank_type.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    rankType = position;
                    initPopupSelector();
                    onRefresh();
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }

        // One tab per title chosen in init, so non-managers see three sort tabs and managers
        // eight.
        for (String s : sortTypeTitles) {
            sortTypeEntityList.add(new TabEntity(s, 0, 0));
        }
        cstl_sort_type_rank = findViewById(R.id.cstl_sort_type_rank);
        cstl_sort_type_rank.setTabData(sortTypeEntityList);
        cstl_sort_type_rank.setCurrentTab(0);

        // sortType is the tab position; for managers the sort choice also limits which time ranges
        // can be picked.
        cstl_sort_type_rank.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                sortType = position;
                if (user.getIs_manager().equals("1")) {
                    switch (sortType) {
                        case 0:
                        case 1:
                            // Restores all time tabs and keeps the current time range selected.
                            ctl_time_range.resetSelectable(timeRange);
                            ctl_time_range.setVisibility(View.VISIBLE);

                            break;
                        case 2:
                        case 3:
                            // Blocks tabs 1 (week) and 3 (total) and takes the time range the tab
                            // layout returns as the new selection.
                            timeRange = ctl_time_range.setUnSelectableTab(new int[]{1, 3});
                            ctl_time_range.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            // Metrics 4..7 are shown per month only, so the month range is forced
                            // and the time tabs are hidden.
                            timeRange = 2;
                            ctl_time_range.setCurrentTab(2);
                            ctl_time_range.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
                setDateViewState();
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Tabs are trimmed to the levels at or above the user's place in the path: one or two
        // segments keep only the national tab, three keep two tabs, four keep three and five or
        // more keep all four.
        ctl_area_range = findViewById(R.id.ctl_area_range);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ctl_area_range.getLayoutParams();
        if (path.length < 5) {
            switch (path.length) {
                case 1:
                case 2:
                    // INVISIBLE rather than GONE keeps the space of the single hidden tab, and
                    // areaRange 3 is the national level.
                    areaTitles = new String[]{"全国"};
                    ctl_area_range.setVisibility(View.INVISIBLE);
                    areaRange = 3;
                    break;
                case 3:
                    areaTitles = new String[]{"战区", "全国"};
                    rlp.leftMargin = DensityUtil.dip2px(this, 112);
                    rlp.rightMargin = DensityUtil.dip2px(this, 112);
                    ctl_area_range.setLayoutParams(rlp);
                    areaRange = 2;
                    break;
                default:
                    areaTitles = new String[]{"大区", "战区", "全国"};
                    rlp.leftMargin = DensityUtil.dip2px(this, 78);
                    rlp.rightMargin = DensityUtil.dip2px(this, 78);
                    ctl_area_range.setLayoutParams(rlp);
                    areaRange = 1;
                    break;
            }
        }
        // Sends the role type from getRoleType and the user's last path segment to the presenter.
        mRankListPresenter.setRoleType(getRoleType(path.length), path[path.length - 1]);
        for (String s : areaTitles) {
            areaRangeEntityList.add(new TabEntity(s, 0, 0));
        }
        ctl_area_range.setTabData(areaRangeEntityList);
        ctl_area_range.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps the tab position back onto the full four-level scale: with three segments
                // the tabs are the two highest levels, so position 1 gives areaRange 3.
                switch (path.length) {
                    case 5:
                    case 6:
                        areaRange = (position);
                        break;
                    case 3:
                        areaRange = position + 2;
                        break;
                    default:
                        areaRange = position + 1;
                        break;
                }
                // The first tab, the user's own level, is the only one that turns on showAllArea.
                if (position == 0) {
                    mRankListPresenter.setShowAllArea(true);
                } else {
                    mRankListPresenter.setShowAllArea(false);
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Selects the first tab, which matches the areaRange default chosen above.
        ctl_area_range.setCurrentTab(0);


        for (String s : timeTitles) {
            timeRangeEntityList.add(new TabEntity(s, 0, 0));
        }
        // The sort tab listener uses this field, which is fine because it only runs on a tap after
        // initTab has finished.
        ctl_time_range = findViewById(R.id.ctl_time_range);

        ctl_time_range.setTabData(timeRangeEntityList);
        ctl_time_range.setCurrentTab(0);
        // Each time tab change resets the dates to that range's defaults before refreshing.
        ctl_time_range.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                timeRange = position;
                setDateViewState();
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    // Users whose is_bdm is not "0" get role type 4; otherwise one or two segments give 0 and
    // longer paths give length - 2, so three segments give 1 and six give 4.
    private int getRoleType(int length) {
        if (!"0".equals(user.getIs_bdm())) {
            return 4;
        } else {
            if (length == 1 || length == 2) {
                return 0;
            }
            return length - 2;
        }
    }

    @Override
    public void ItemClicked(View convertView, RecyclerView.ViewHolder dh, int dataPosition) {

    }


    // Builds one request from the current fields; which presenter call runs depends on role and
    // rankType.
    @Override
    protected void RunAction(int page) {
        // The podium and own-rank views are cleared first so old values do not stay visible while
        // the new data loads.
        clearTop3();
        int timerangeNum;
        // Tab order and request code differ: day 0 sends 1, week 1 sends 3, month 2 sends 2 and
        // total sends 4.
        switch (timeRange) {
            case 0:
                timerangeNum = 1;
                break;
            case 1:
                timerangeNum = 3;
                break;
            case 2:
                timerangeNum = 2;
                break;
            default:
                timerangeNum = 4;
                break;
        }
        // Reverses the area index: areaRange 1 sends area type 2, and the call below sends 3 as
        // its level.
        mRankListPresenter.setAreaType(3 - areaRange);
        if (role == 0) {
            mRankListPresenter.rankList(user, 4 - areaRange, timerangeNum, sortType);
        } else {
            if (rankType == 0) {
                int sourceType = saleType;
                // Manager personal ranking: scoped to the group of the chosen area level, with
                // saleType as the source type.
                mRankListPresenter.groupRankList(user, 4 - areaRange, getGroupId(), timerangeNum, sortType, sourceType);
            } else {
                int areaType = areaRankType;
                // Manager area ranking: the fixed 1 and the chosen areaRankType follow the group
                // id, time range and sort metric.
                mRankListPresenter.areaRanking(user, getGroupId(), timerangeNum, sortType, 1, areaType);
            }
        }
    }

    // Returns the numeric group id for the chosen area level by walking up the path from its last
    // segment.
    private int getGroupId() {
        int groupId;
        // The national level uses group id 1 and reads no path segment.
        if (areaRange == 3) {
            groupId = 1;
        } else {
            // The base is 5 for six segments and 4 otherwise, so each default areaRange reads the
            // last segment: six segments with areaRange 0 read path[5], three with areaRange 2
            // read path[2], and a larger areaRange moves one segment toward the start;
            // Integer.valueOf throws on a non-numeric segment.
            groupId = Integer.valueOf(path[(path.length == 6 ? 5 : 4) - areaRange]);
        }
        return groupId;
    }

    // Empties the three podium slots, resets their portraits through setImg, and resets the
    // own-rank block to the default portrait and empty texts.
    private void clearTop3() {
        aq.id(R.id.tv_name1st).text("");
        aq.id(R.id.tv_city1st).text("");
        aq.id(R.id.tv_num1st).text("");
        setImg(0, "");

        aq.id(R.id.tv_name2nd).text("");
        aq.id(R.id.tv_city2nd).text("");
        aq.id(R.id.tv_num2nd).text("");
        setImg(1, "");

        aq.id(R.id.tv_name3rd).text("");
        aq.id(R.id.tv_city3rd).text("");
        aq.id(R.id.tv_num3rd).text("");
        setImg(2, "");
        aq.id(R.id.iv_myrank).image(R.mipmap.ic_default_portrait);
        aq.id(R.id.tv_myrank).text("");
        aq.id(R.id.tv_amount_myrank).text("");
        aq.id(R.id.tv_gap_myrank).text("");
    }

    // Binds one list row; every view is set in both branches because RecyclerView reuses holders
    // and would otherwise show stale values.
    @Override
    protected void initAdapter(BaseViewHolder baseViewHolder, int position) {
        SaleRank.UserListBean saleGoalBean = list.get(position);
        if (rankType == 0) {
            // Personal rows are numbered from 4, so row 0 shows rank 4 after the three podium
            // places.
            int mpostion = position + 4;
            // The current user's row shows 我 and the highlight background; background 0 clears the
            // highlight from reused rows.
            if (user.getId().equals(saleGoalBean.getUser_id())) {
                aq.id(baseViewHolder.getView(R.id.tv_name_rankitem)).text("我");
                aq.id(baseViewHolder.getView(R.id.ll_rankitem)).background(R.drawable.shape_myrank_item);
            } else {
                aq.id(baseViewHolder.getView(R.id.tv_name_rankitem)).text(saleGoalBean.getTrue_name());
                aq.id(baseViewHolder.getView(R.id.ll_rankitem)).background(0);
            }
            aq.id(baseViewHolder.getView(R.id.iv_no_rankitem)).gone();
            aq.id(baseViewHolder.getView(R.id.tv_no_rankitem)).text(String.valueOf(mpostion)).visible();
            aq.id(baseViewHolder.getView(R.id.tv_belong_rankitem)).text(saleGoalBean.getGroup_name());
        } else {
            // Area rows highlight the user's own group, compared by group id against myGroupId.
            if (saleGoalBean.getGroup_id().equals(myGroupId)) {
                aq.id(baseViewHolder.getView(R.id.ll_rankitem)).background(R.drawable.shape_myrank_item);
            } else {
                aq.id(baseViewHolder.getView(R.id.ll_rankitem)).background(0);
            }
            // Area rows are numbered from 1; ranks 1 to 3 show medal images and the others show
            // the number.
            int mpostion = position + 1;
            aq.id(baseViewHolder.getView(R.id.tv_name_rankitem)).text(saleGoalBean.getGroup_name());
            switch (mpostion) {
                case 1:
                    aq.id(baseViewHolder.getView(R.id.iv_no_rankitem)).image(R.mipmap.ic_itemrank1st).visible();
                    aq.id(baseViewHolder.getView(R.id.tv_no_rankitem)).gone();
                    break;
                case 2:
                    aq.id(baseViewHolder.getView(R.id.iv_no_rankitem)).image(R.mipmap.ic_itemrank2nd).visible();
                    aq.id(baseViewHolder.getView(R.id.tv_no_rankitem)).gone();
                    break;
                case 3:
                    aq.id(baseViewHolder.getView(R.id.iv_no_rankitem)).image(R.mipmap.ic_itemrank3rd).visible();
                    aq.id(baseViewHolder.getView(R.id.tv_no_rankitem)).gone();
                    break;
                default:
                    aq.id(baseViewHolder.getView(R.id.iv_no_rankitem)).gone();
                    aq.id(baseViewHolder.getView(R.id.tv_no_rankitem)).text(String.valueOf(mpostion)).visible();
                    break;
            }
            // Area rows have no parent group label, so the text is cleared.
            aq.id(baseViewHolder.getView(R.id.tv_belong_rankitem)).text("");
        }
        // The value column shows the metric chosen by the sort tab.
        aq.id(baseViewHolder.getView(R.id.tv_amount_rankitem)).text(getSortItem(saleGoalBean));
    }

    // ("交易额", "非大通", "成交门店", "新增门店", "复购门店","店均SKU数", "目标完成率", "客户完成率")
    private String getSortItem(SaleRank.UserListBean saleGoalBean) {
        // sortType is an index into the manager title list; cases 0 and 1 format money with
        // MyTool.getWanText, and cases 2..5 return the server string unchanged.
        switch (sortType) {
            case 0:
                return MyTool.getWanText(saleGoalBean.getOrder_money()).toString();
            case 1:
                return MyTool.getWanText(saleGoalBean.getOrder_money_ndt()).toString();
            case 2:
                return saleGoalBean.getCustomer_count_un();
            case 3:
                return saleGoalBean.getSum_count();
            case 4:
                return saleGoalBean.getRepeat_purchase();
            case 5:
                return saleGoalBean.getUser_shop_un();

            case 6:
                // A ratio is shown as a percentage: "0.856" becomes 85.6 before
                // FormatUtils.formatNumber and the "%" suffix, null becomes 0, and Double.valueOf
                // throws on a non-numeric string.
                return saleGoalBean.getTarget() == null ? FormatUtils.formatNumber(0d) + "%" : FormatUtils.formatNumber(Double.valueOf(saleGoalBean.getTarget()) * 100) + "%";
            case 7:
                // Same as the target ratio, except that "0" also short-cuts to the zero result.
                return saleGoalBean.getTarget_500() == null || saleGoalBean.getTarget_500().equals("0") ? FormatUtils.formatNumber(0d) + "%" : FormatUtils.formatNumber(Double.valueOf(saleGoalBean.getTarget_500()) * 100) + "%";
            default:
                return "";
        }
    }

    /********************************** 显示排行榜数据 *******************************/

    private void showCongratulation() {
        // Counting across both parts ("恭喜\n" is three characters), the range 8..9 falls on the
        // digit 1 in the second line, which setSize enlarges.
        CharSequence builder = new SpannableStringHelper(this)
                .append("恭喜\n", 45)
                .append("你已经是第1名啦", 25)
                .setSize(8, 9, 50)
                .build();
        aq.id(R.id.tv_congratulation1st).text(builder).visible();
        // INVISIBLE keeps the own-rank block's space so the layout does not shift when the
        // congratulation replaces it.
        aq.id(R.id.rl_myrank_info).invisible();
    }

    // Fills the own-rank block: portrait, rank, value and gap to the next place.
    private void showMyRankInfo(SaleRank data) {
        aq.id(R.id.rl_myrank_info).visible();

        // The portrait list may still be null if it has not arrived; then the default portrait set
        // by clearTop3 stays.
        if (mRankListPresenter.getPortraitList() != null) {
            for (Portrait portrait : mRankListPresenter.getPortraitList()) {
                if (portrait.getUser_id().equals(user.getId())) {
                    if (TextUtils.isEmpty(portrait.getPic())) {
                        aq.id(R.id.iv_myrank).image(R.mipmap.ic_default_portrait);
                    } else {
                        aq.id(R.id.iv_myrank).image("http://image.shop.example" + portrait.getPic(), options);
                    }
                    break;
                }
            }
        }


        // Each text is a large value line followed by a small caption line.
        aq.id(R.id.tv_myrank).text(new SpannableStringHelper(RankListActivity.this)
                .append(data.getUser_rank() + "\n", 21)
                .append("排名", 12)
                .build());
        // Sort metric 2 is a shop count, so it is shown raw with a quantity caption; every other
        // metric goes through getWanText with an amount caption.
        aq.id(R.id.tv_amount_myrank).text(new SpannableStringHelper(RankListActivity.this)
                .append((sortType == 2 ? data.getUser_money() : MyTool.getWanText(data.getUser_money()).toString()) + "\n", 21)
                .append(sortType == 2 ? "数量" : "金额", 12)
                .build());
        aq.id(R.id.tv_gap_myrank).text(new SpannableStringHelper(RankListActivity.this)
                .append(MyTool.getWanText(data.getUser_diff()) + "\n", 21)
                .append("距上一名差值", 12)
                .build());
        // Hides the congratulation in case it was shown for an earlier result.
        aq.id(R.id.tv_congratulation1st).gone();
    }

    /**
     * 获取到网络数据的回调方法
     *
     * @param data
     */
    public void showData(SaleRank data) {
        // Presenter callback with ranking data; the first three users fill the podium and their
        // ids are collected for one portrait request.
        List<SaleRank.UserListBean> userListBeanList = data.getUser_list();

        // Ids are added in rank order, so the portrait request covers at most three users, first
        // place first.
        List<String> userIdList = new ArrayList<>(3);
        // With an empty list showTop3 is not called and the podium keeps the empty state set by
        // clearTop3.
        if (!userListBeanList.isEmpty()) {
            showTop3(true);
            aq.id(R.id.tv_name1st).text(userListBeanList.get(0).getTrue_name());
            aq.id(R.id.tv_city1st).text(userListBeanList.get(0).getGroup_name());
            aq.id(R.id.tv_num1st).text(getSortItem(userListBeanList.get(0)));
            userIdList.add(userListBeanList.get(0).getUser_id());
            // Second and third places are filled only when the list is long enough, so a short
            // list leaves the later slots empty.
            if (userListBeanList.size() > 1) {
                aq.id(R.id.tv_name2nd).text(userListBeanList.get(1).getTrue_name());
                aq.id(R.id.tv_city2nd).text(userListBeanList.get(1).getGroup_name());
                aq.id(R.id.tv_num2nd).text(getSortItem(userListBeanList.get(1)));
                userIdList.add(userListBeanList.get(1).getUser_id());
                if (userListBeanList.size() > 2) {
                    aq.id(R.id.tv_name3rd).text(userListBeanList.get(2).getTrue_name());
                    aq.id(R.id.tv_city3rd).text(userListBeanList.get(2).getGroup_name());
                    aq.id(R.id.tv_num3rd).text(getSortItem(userListBeanList.get(2)));
                    userIdList.add(userListBeanList.get(2).getUser_id());
                }
            }
        }

        //获取用户头像
        mRankListPresenter.getPortrait(user, userIdList);

        // Only non-managers have an own-rank block; is_top "1" shows the congratulation instead.
        if (role == 0) {
            if (data.getIs_top().equals("1")) {
                showCongratulation();
            } else {
                showMyRankInfo(data);
            }
        }
    }

    // Puts the original application density back while the page is not visible.
    @Override
    protected void onStop() {
        super.onStop();
        resetCustomDensity(getApplication());
    }

    // Registers the font scale callback again, since onStop removed it; setCustomDensity will not
    // register it a second time because the originals are already stored.
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mDensityCallbacks != null) {
            getApplication().registerComponentCallbacks(mDensityCallbacks);
        }
        setCustomDensity(this, getApplication(), 360);
    }

    // Restores the application's DisplayMetrics only; the activity's metrics keep the scaled
    // values.
    void resetCustomDensity(final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        // Nonzero means the callback was registered in setCustomDensity, so there is something to
        // unregister.
        if (sNocompatDensity != 0) {
            application.unregisterComponentCallbacks(mDensityCallbacks);
        }

        appDisplayMetrics.density = sNocompatDensity;
        appDisplayMetrics.scaledDensity = sNocompatScaledDensity;
        appDisplayMetrics.densityDpi = (int) sNocompatDensityDpi;
    }

    /**
     * 获取到用户头像的回调
     *
     * @param position 头像的序号
     * @param data
     */

    public void setImg(int position, String data) {
        // Positions 0..2 match the podium slots first to third; an empty picture path shows the
        // default portrait, and other positions do nothing.
        if (position == 0) {
            if (TextUtils.isEmpty(data)) {
                aq.id(R.id.iv_portrait1st).image(R.mipmap.ic_default_portrait);
            } else {
                aq.id(R.id.iv_portrait1st).image("http://image.shop.example" + data, options);
            }
        } else if (position == 1) {
            if (TextUtils.isEmpty(data)) {
                aq.id(R.id.iv_portrait2nd).image(R.mipmap.ic_default_portrait);
            } else {
                aq.id(R.id.iv_portrait2nd).image("http://image.shop.example" + data, options);
            }
        } else if (position == 2) {
            if (TextUtils.isEmpty(data)) {
                aq.id(R.id.iv_portrait3rd).image(R.mipmap.ic_default_portrait);
            } else {
                aq.id(R.id.iv_portrait3rd).image("http://image.shop.example" + data, options);
            }
        }
    }

    @Override
    public void listNoMore() {
        super.listNoMore();
        // Colours the end-of-list footer text white to match this screen.
        TextView theEndView = mLoadMoreFooterView.findViewById(R.id.theEndView);
        theEndView.setTextColor(ContextCompat.getColor(RankListActivity.this, R.color.white));
    }

    // Shows or hides the podium and moves the area tabs with it by changing their RelativeLayout
    // rules.
    public void showTop3(boolean b) {
        CommonTabLayout ctl_area_range = findViewById(R.id.ctl_area_range);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ctl_area_range.getLayoutParams();
        // With the podium shown, the area tabs sit 5 dp below it.
        if (b) {
            aq.id(R.id.rl_grouprank).visible();
            rlp.addRule(RelativeLayout.BELOW, R.id.rl_grouprank);
            rlp.topMargin = DensityUtil.dip2px(RankListActivity.this, 5);
            ctl_area_range.setLayoutParams(rlp);
        } else {
            aq.id(R.id.rl_grouprank).gone();
            // The total range has no date row, so the tabs stay below the hidden podium with a 40
            // dp margin instead of following the date row.
            if (timeRange == 3) {
                rlp.addRule(RelativeLayout.BELOW, R.id.rl_grouprank);
                rlp.topMargin = DensityUtil.dip2px(RankListActivity.this, 40);
            } else {
                rlp.addRule(RelativeLayout.BELOW, R.id.ll_date_ranklist);
                rlp.topMargin = DensityUtil.dip2px(RankListActivity.this, 10);
            }
        }
    }

    // Never assigned in this class; every use needs it set before init, in line with the
    // @PresenterVariable annotation and the RankListPresenter named in @CreatePresenter.
    @PresenterVariable
    private RankListPresenter mRankListPresenter;

    // Shows the date row that fits timeRange and resets the presenter dates to that range's
    // defaults, so a date picked earlier is dropped on each range change.
    private void setDateViewState() {
        // The listeners call this before onRefresh, so the presenter already holds the new range's
        // dates when the request is made.
        switch (timeRange) {
            case 0:
                rv_start_date_ranklist.setVisibility(View.VISIBLE);
                tv_separate_date_ranklist.setVisibility(View.GONE);
                rv_end_date_ranklist.setVisibility(View.GONE);
                mRankListPresenter.setStartDate(com.elvatro.saler.utils.DateUtil.getCurrentDate2());
                mRankListPresenter.setEndDate(mRankListPresenter.getStartDate());
                startDateAdapter.setDateStr(mRankListPresenter.getStartDate());
                startDateAdapter.notifyDataSetChanged();
                break;
            // Week shows start and end with a separator, from the first day of the week to today,
            // each without its first five characters.
            case 1:
                rv_start_date_ranklist.setVisibility(View.VISIBLE);
                tv_separate_date_ranklist.setVisibility(View.VISIBLE);
                rv_end_date_ranklist.setVisibility(View.VISIBLE);
                mRankListPresenter.setStartDate(com.elvatro.saler.utils.DateUtil.getFirstDayOfWeek());
                startDateAdapter.setDateStr(mRankListPresenter.getStartDate().substring(5));
                mRankListPresenter.setEndDate(com.elvatro.saler.utils.DateUtil.getCurrentDate2());
                endDateAdapter.setDateStr(mRankListPresenter.getEndDate().substring(5));
                startDateAdapter.notifyDataSetChanged();
                endDateAdapter.notifyDataSetChanged();
                break;
            // Month uses DateUtil.getCurrentDate3 as both start and end.
            case 2:
                rv_start_date_ranklist.setVisibility(View.VISIBLE);
                tv_separate_date_ranklist.setVisibility(View.GONE);
                rv_end_date_ranklist.setVisibility(View.GONE);
                mRankListPresenter.setStartDate(DateUtil.getCurrentDate3());
                mRankListPresenter.setEndDate(mRankListPresenter.getStartDate());
                startDateAdapter.setDateStr(mRankListPresenter.getStartDate());
                startDateAdapter.notifyDataSetChanged();
                break;
            // The total range hides the whole date row and clears both dates to empty strings.
            default:
                rv_start_date_ranklist.setVisibility(View.GONE);
                tv_separate_date_ranklist.setVisibility(View.GONE);
                rv_end_date_ranklist.setVisibility(View.GONE);
                mRankListPresenter.setStartDate("");
                mRankListPresenter.setEndDate("");
                break;
        }
    }

}
