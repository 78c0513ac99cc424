/*
 * Shows check-in or accompanied-visit statistics per group for a sales hierarchy, and lets the
 * user drill down through areas, BDMs and individual salespeople. init reads the group, level and
 * BDM id from the launching intent, falling back to the user's own group through ReSetGroup, then
 * wires the three tab bars and the level menu and starts the first load. Each tab or menu change
 * updates the shared flags QianDaoType, ShowType, BDType and GroupSalerType and calls onRefresh.
 * RunAction builds the presenter request from those flags, and initAdapter renders each row by the
 * same flags. Row clicks relaunch this activity one level deeper or open one person's detail list.
 */
package com.elvatro.saler.manager.qiandao;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.QianDaoPeiFang;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.QianDaoPeiFangPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.plan.CustomerLevelActivity;
import com.elvatro.saler.utils.MyTool;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QianDaoPeiFangPresenter.class)
public class QianDaoPeiFangActivity extends BaseMvpListActivity<CommonAdapter<QianDaoPeiFang>, QianDaoPeiFang> {

    /**
     * RunAction sends all list requests through this presenter.
     */
    @PresenterVariable
    private QianDaoPeiFangPresenter mQianDaoPeiFangPresenter;

    private SegmentTabLayout mTabLayout_2;
    private SegmentTabLayout mTabLayout_3;
    private CommonTabLayout mTabLayout_4;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Titles for tl_4: position 0 selects daily figures and position 1 monthly ones, which sets
     * ShowType to false or true.
     */
    private String[] mTitles = {"日", "月"};
    /**
     * Titles for tl_2: position 0 is check-in mode and position 1 is accompanied-visit mode.
     */
    private String[] mTitles2 = {"签到", "陪访"};
    /**
     * Titles for tl_3, which is visible only in visit mode; position 0 sets BDType to true.
     */
    private String[] mTitles3 = {"新BD", "老BD"};
    private String[] saleTypeTitles = {"区域", "BDM", "销售"};

    /**
     * False means daily and true means monthly; it is sent with every request and also switches
     * the label of the fifth figure in check-in rows.
     */
    private boolean ShowType = false;
    /**
     * True for check-in mode and false for visit mode; it picks the request, the row layout and
     * the screen a row click opens.
     */
    private boolean QianDaoType = true;
    /**
     * Passed only to the two visit requests.
     */
    private boolean BDType = true;
    /**
     * Used only by the salesperson-level check-in request; it comes from the intent, from
     * ReSetGroup or from the row a deeper screen was opened from.
     */
    private String BdmId = "";
    /**
     * Also picks the request and the format of the effective-visit column; RunAction, initAdapter
     * and ItemClicked compare it with equals.
     */
    private String GroupSalerType = "1";//1 大区  2 BDM  3 专员
    private Button btn;
    /**
     * A new menu is built on every button click, so the instance created in init is replaced
     * before it is ever shown.
     */
    TopRightMenu mTopRightMenu;


    @Override
    public void init() {
        // ItemClicked fills these extras when it opens a deeper level; a launch without GroupId
        // falls back to the user's own group.
        GroupId = getIntent().getStringExtra("GroupId");
        GroupSalerType = getIntent().getStringExtra("GroupSalerType");
        BdmId = getIntent().getStringExtra("BdmId");
        GroupText = getIntent().getStringExtra("GroupText");
        if (TextUtils.isEmpty(GroupId)) {
            ReSetGroup();
        }


        // The report shortcut appears only at area and BDM level (types "1" and "2"); at
        // salesperson level it is hidden.
        if (!TextUtils.isEmpty(GroupSalerType) && (GroupSalerType.equals("1") || GroupSalerType.equals("2"))) {
            aq.id(R.id.go_report).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(QianDaoPeiFangActivity.this, QianDaoReportActivity.class).putExtra("GroupId", GroupId));
                }
            });
        } else {
            aq.id(R.id.go_report).gone();
        }

        initMenu(GroupText, "");
        btn = findViewById(R.id.btn);
        // The level switcher stays visible only when the user's is_bdm is "0".
        if (!user.getIs_bdm().equals("0")) {
            btn.setVisibility(View.GONE);
        }
        mTopRightMenu = new TopRightMenu(this);

        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("区域"));
        menuItems.add(new MenuItem("BDM"));
        menuItems.add(new MenuItem("销售"));
        // The menu is six button heights tall, so a 40 px button gives a 240 px drop-down, and it
        // is as wide as the button.
        btn.setOnClickListener(view -> (mTopRightMenu = new TopRightMenu(this))
                .setHeight(btn.getHeight() * 6)
                .setWidth(btn.getWidth())
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        btn.setText(menuItems.get(position).getText());
                        // Picking area or BDM first restores the user's own group and BDM id;
                        // picking 销售 keeps the current group and BdmId.
                        if (position == 0 || position == 1) {
                            ReSetGroup();
                        }
                        // This is set after ReSetGroup so that the chosen level overrides the
                        // level ReSetGroup derived; for example index 2 gives "3".
                        GroupSalerType = "" + (position + 1);
                        onRefresh();
                    }
                })
                .showAsDropDown(btn));

        initbar();

        item_layout = R.layout.qiandaopeifang_item;
        initListView(new LinearLayoutManager(this));
        // RunAction ignores its page argument, so load-more is switched off and each refresh
        // replaces the whole list.
        mRecyclerView.setLoadMoreEnabled(false);

        RunAction(page);
    }

    /**
     * Restores the user's own group and derives the level from it. More than one group gives area
     * level with no BDM. A single group gives BDM level when is_bdm_list is non-empty and not "0",
     * and otherwise salesperson level with BdmId taken from is_bdm. For example, one group with
     * is_bdm_list "0" gives type "3". GroupText changes only when new_groups has entries.
     */
    private void ReSetGroup() {

        GroupId = user.getGroup_id();
        if (user.getNew_groups() != null
                && user.getNew_groups().size() > 0) {
            GroupText = user.getNew_groups().get(0).getName();
        }
        initMenu(GroupText, "");
        if (user.getGroups().size() <= 1) {
            if (!TextUtils.isEmpty(user.getIs_bdm_list()) && !user.getIs_bdm_list().equals("0")) {
                GroupSalerType = "2";
                BdmId = "";
            } else {
                GroupSalerType = "3";
                BdmId = user.getIs_bdm();
            }
        } else {
            GroupSalerType = "1";
            BdmId = "";
        }

    }

    private void initbar() {
        mTabLayout_2 = findViewById(R.id.tl_2);
        mTabLayout_2.setTabData(mTitles2);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Check-in mode hides the BD-type tabs and the mypeifang view, because BDType only
                // affects the visit requests.
                if (position == 0) {
                    QianDaoType = true;
                    aq.id(R.id.tl_3).gone();
                    aq.id(R.id.mypeifang).gone();
                } else {
                    QianDaoType = false;
                    aq.id(R.id.tl_3).visible();
                    aq.id(R.id.mypeifang).visible();
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabLayout_3 = findViewById(R.id.tl_3);
        mTabLayout_3.setTabData(mTitles3);
        mTabLayout_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    BDType = true;
                } else {
                    BDType = false;
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // CommonTabLayout takes CustomTabEntity objects rather than plain strings, so each title
        // is wrapped with zero icon resources.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    ShowType = false;
                } else {
                    ShowType = true;
                }
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    //  我的陪访列表
    public void MyPeiFangList(View view) {
        // Opens the current user's own visit list. The Type extra is false whenever the mypeifang
        // view is visible, because initbar shows that view only in visit mode.
        Intent intent = new Intent(this, PeiFangListActivity.class);
        intent.putExtra("SaleName", "我的");
        intent.putExtra("SaleUserId", user.getId());
        intent.putExtra("Type", QianDaoType);
        startActivity(intent);
    }


    @Override
    protected void RunAction(int refresh) {
        // The refresh argument is not read; the request depends only on mode, level, group and
        // flags. Visit mode has requests only for levels "1" and "2", so at level "3" it sends
        // none.
        if (QianDaoType) { //签到服务
            if (GroupSalerType.equals("1")) {
                mQianDaoPeiFangPresenter.GetQianDaoListArea(user, GroupId, ShowType);
            } else if (GroupSalerType.equals("2")) {
                mQianDaoPeiFangPresenter.GetQianDaoListBdm(user, GroupId, ShowType);
            } else if (GroupSalerType.equals("3")) {
                mQianDaoPeiFangPresenter.GetQianDaoListBd(user, GroupId, ShowType, BdmId);
            }
        } else {
            if (GroupSalerType.equals("1")) {
                mQianDaoPeiFangPresenter.GetPeiFangListArea(user, GroupId, ShowType, BDType);
            } else if (GroupSalerType.equals("2")) {
                mQianDaoPeiFangPresenter.GetPeiFangListBdm(user, GroupId, ShowType, BDType);
            }
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, final int position) {
        final QianDaoPeiFang data = list.get(position);

        holder.setText(R.id.group_name, data.getGroup_name());

        if (QianDaoType) {
            // Monthly check-in rows link to unchecked customers (StoreType true); daily rows link
            // to invalid check-ins (StoreType false).
            if (ShowType) {
                holder.setBtText(R.id.button1, "未签到客户").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(QianDaoPeiFangActivity.this, UnCheckStoreListActivity.class);
                        intent.putExtra("GroupId", data.getGroup_id());
                        // When to_bdm is "1", the row's group id is also sent as BdmId; SaleUserId
                        // is added only when the row has a user id.
                        if (!TextUtils.isEmpty(data.getTo_bdm()) && data.getTo_bdm().equals("1")) {
                            intent.putExtra("BdmId", data.getGroup_id());
                        }
                        if (!TextUtils.isEmpty(data.getUser_id())) {
                            intent.putExtra("SaleUserId", data.getUser_id());
                        }
                        intent.putExtra("StoreType", true);
                        startActivity(intent);
                    }
                });
                // Customer classification is offered only for monthly check-in figures at area
                // level.
                if (GroupSalerType.equals("1")) {
                    aq.id(holder.getView(R.id.btn_customerClassify)).visible().clicked(view -> startActivity(new Intent(this, CustomerLevelActivity.class).putExtra("group_id", data.getGroup_id())));
                } else {
                    aq.id(holder.getView(R.id.btn_customerClassify)).gone();

                }
                aq.id(holder.getView(R.id.layout_dayActivity)).visible();
            } else {
                aq.id(holder.getView(R.id.btn_customerClassify)).gone();
                aq.id(holder.getView(R.id.layout_dayActivity)).visible();
                holder.setBtText(R.id.button1, "无效签到客户").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(QianDaoPeiFangActivity.this, UnCheckStoreListActivity.class);
                        intent.putExtra("GroupId", data.getGroup_id());
                        if (!TextUtils.isEmpty(data.getTo_bdm()) && data.getTo_bdm().equals("1")) {
                            intent.putExtra("BdmId", data.getGroup_id());
                        }
                        if (!TextUtils.isEmpty(data.getUser_id())) {
                            intent.putExtra("SaleUserId", data.getUser_id());
                        }
                        intent.putExtra("StoreType", false);
                        startActivity(intent);
                    }
                });
            }

            holder.setText(R.id.title5, ShowType ? "月活门店数" : "日活门店数");
            holder.setText(R.id.title1, "全部客户");
            holder.setText(R.id.title2, "私海客户");
            holder.setText(R.id.title3, "拜访客户");
            holder.setText(R.id.title4, "有效拜访");
            holder.setText(R.id.text1, data.getUser_count());
            holder.setText(R.id.text2, data.getPrivate_count());
            holder.setText(R.id.text3, data.getVisit_count());
            holder.setText(R.id.tv_activeNum, data.getPay_count());
            // Levels "1" and "2" show a rate computed by MyTool.getRate. Level "3" shows raw
            // counts as visits/effective, so 12 visits with 8 effective show "12/8".
            if (GroupSalerType.equals("1")) {
                holder.setText(R.id.text4, MyTool.getRate(data.getEffective_visit_count_num(), data.getVisit_count_num()));
            } else if (GroupSalerType.equals("2")) {
                holder.setText(R.id.text4, MyTool.getRate(data.getEffective_visit_count_num(), data.getVisit_count_num()));
            } else if (GroupSalerType.equals("3")) {
                holder.setText(R.id.text4, data.getVisit_count_num() + "/" + data.getEffective_visit_count_num());
            }


            // A missing true_name leaves the name empty, so a recycled row does not keep an
            // earlier row's name.
            if (!TextUtils.isEmpty(data.getTrue_name())) {
                holder.setText(R.id.user_name, data.getTrue_name());
            } else {
                holder.setText(R.id.user_name, "");
            }
        } else {

            // Visit mode hides both check-in-only views, which is needed because recycled rows may
            // still show them from check-in mode.
            aq.id(holder.getView(R.id.btn_customerClassify)).gone();
            aq.id(holder.getView(R.id.layout_dayActivity)).gone();
            holder.setBtText(R.id.button1, "查看陪访").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(QianDaoPeiFangActivity.this, PeiFangListActivity.class);
                    intent.putExtra("SaleName", list.get(position).getUser_name());
                    intent.putExtra("SaleUserId", list.get(position).getUser_id());
                    intent.putExtra("Type", QianDaoType);
                    startActivity(intent);
                }
            });
            holder.setText(R.id.title1, "陪访客户数");
            holder.setText(R.id.title2, "陪访转换率");
            holder.setText(R.id.title3, "陪访BD数");
            holder.setText(R.id.title4, "陪访天数");
            holder.setText(R.id.text1, data.getVisit_count());
            holder.setText(R.id.text2, data.getPay_real());
            holder.setText(R.id.text3, data.getVisit_bd_count());
            holder.setText(R.id.text4, data.getVisit_day_count());

            // The "管理员:" prefix is always written, even when user_name is empty.
            if (!TextUtils.isEmpty(data.getUser_name())) {
                holder.setText(R.id.user_name, "管理员:" + data.getUser_name());
            } else {
                holder.setText(R.id.user_name, "管理员:");
            }

        }

        // Rows alternate in colour: even positions are white and odd positions light grey, so row
        // 3 is grey.
        if (position % 2 == 0) {
            aq.id(holder.getView(R.id.linearLayout1)).backgroundColor(Color.WHITE);
        } else {
            aq.id(holder.getView(R.id.linearLayout1)).backgroundColor(Color.parseColor("#F5F5F5"));
        }
    }

    // 点击条目进入下一级分组，或打开该销售的签到/陪访列表
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
        // is_click "1" with is_bdm "0" opens an area-level child. is_click "0" with a non-"0"
        // is_bdm opens a BDM-level child whose BdmId is the group id. Both "0" opens either a
        // person's list or a salesperson-level child. is_click "1" with a non-"0" is_bdm does
        // nothing.
        QianDaoPeiFang item = list.get(position);
        if (item.getIs_click().equals("1")
                && item.getIs_bdm().equals("0")) {
            String GroupText = item.getGroup_name();
            String GroupId = item.getGroup_id();
            String BdmId = "";
            Intent intent = new Intent(this, QianDaoPeiFangActivity.class);
            intent.putExtra("GroupId", GroupId);
            intent.putExtra("GroupText", GroupText);
            intent.putExtra("GroupSalerType", "1");
            intent.putExtra("BdmId", BdmId);
            startActivity(intent);
        } else if (item.getIs_click().equals("0")
                && !item.getIs_bdm().equals("0")) {

            String GroupText = item.getGroup_name();
            String GroupId = item.getGroup_id();
            String BdmId = GroupId;
            Intent intent = new Intent(this, QianDaoPeiFangActivity.class);
            intent.putExtra("GroupId", GroupId);
            intent.putExtra("GroupText", GroupText);
            intent.putExtra("GroupSalerType", "2");
            intent.putExtra("BdmId", BdmId);
            startActivity(intent);
        } else if (item.getIs_click().equals("0")
                && item.getIs_bdm().equals("0")) {

            // At salesperson level, or in visit mode, this branch opens the person's own check-in
            // or visit list instead of another level.
            if (GroupSalerType.equals("3") || !QianDaoType) {
                Intent intent;
                if (QianDaoType) {
                    intent = new Intent(this, QianDaoListActivity.class);
                    // Check-in rows carry the person's name in true_name and visit rows carry it
                    // in user_name, as initAdapter also shows.
                    intent.putExtra("SaleName", list.get(position).getTrue_name());
                } else {
                    intent = new Intent(this, PeiFangListActivity.class);
                    intent.putExtra("SaleName", list.get(position).getUser_name());
                }
                intent.putExtra("SaleUserId", list.get(position).getUser_id());
                intent.putExtra("Type", QianDaoType);
                startActivity(intent);
            } else {
                String GroupText = item.getGroup_name();
                String GroupId = item.getGroup_id();
                String BdmId;
                // A null to_bdm counts as not "1" and gives an empty BdmId.
                if (item.getTo_bdm() != null && item.getTo_bdm().equals("1")) {
                    BdmId = GroupId;
                } else {
                    BdmId = "";
                }

                Intent intent = new Intent(this, QianDaoPeiFangActivity.class);
                intent.putExtra("GroupId", GroupId);
                intent.putExtra("GroupText", GroupText);
                intent.putExtra("GroupSalerType", "3");
                intent.putExtra("BdmId", BdmId);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void GroupRefresh() {
        super.GroupRefresh();
        // The grouptext header is updated from GroupText before reloading, so it names the group
        // whose data is requested.
        aq.id(R.id.grouptext).text(GroupText);
        onRefresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.qdmanagelist;
    }
}
