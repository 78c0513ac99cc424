/*
 * Builds a manager workbench screen: four four-column icon grids of shortcuts plus a short message
 * list, all inside one fragment. init fills each grid from MyTool.GetMControlData, using different
 * menu keys when the user's is_bdm value is non-empty and not "0". Each grid's click handler
 * passes a menu type and a position to ItemClicked. ItemClicked turns that pair into an Intent for
 * the matching screen, adding group, user and mode extras. onResume asks the presenter for page 1
 * of messages, ShowMoreMessage fills or empties the list, and onVisible rebinds the fourth grid so
 * its count badges show current values.
 */
package com.elvatro.saler;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.widget.MsgView;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.saler.adapter.DuangMessageListAdapter;
import com.elvatro.saler.base.BaseMvpFragment;
import com.elvatro.saler.loc.LocationActivity;
import com.elvatro.saler.loc.MLocationNewActivity;
import com.elvatro.saler.manager.BUserApplyActivity;
import com.elvatro.saler.manager.RankListActivity;
import com.elvatro.saler.manager.SaleVolumeListActivity;
import com.elvatro.saler.manager.WebActivity;
import com.elvatro.saler.manager.areaprice.SaleAreaPriceListActivity;
import com.elvatro.saler.manager.areaprice.SaleAreaReportActivity;
import com.elvatro.saler.manager.areaprice.SupplierReportActivity;
import com.elvatro.saler.manager.customermanage.CustomerManageListActivity;
import com.elvatro.saler.manager.customerreport.CustomerReportActivity;
import com.elvatro.saler.manager.duang.DuangMessageInsertActivity;
import com.elvatro.saler.manager.duang.DuangMessageListActivity;
import com.elvatro.saler.manager.duang.DuangMessageListModel;
import com.elvatro.saler.manager.duang.MControlFPresenter;
import com.elvatro.saler.manager.newreport.NewCustomerReportActivity;
import com.elvatro.saler.manager.newreport.NewGroupReportActivity;
import com.elvatro.saler.manager.newreport.NewSalerReportActivity;
import com.elvatro.saler.manager.productreport.ProductReportActivity;
import com.elvatro.saler.manager.qiandao.QianDaoPeiFangActivity;
import com.elvatro.saler.manager.ruleprice.SaleRulePriceListActivity;
import com.elvatro.saler.manager.salelist.CityReportListActivity;
import com.elvatro.saler.manager.salelist.SaleBdmGroupListActivity;
import com.elvatro.saler.manager.salelist.SaleGroupListActivity;
import com.elvatro.saler.manager.salelist.SaleStatisticsListActivity;
import com.elvatro.saler.model.BaseData;
import com.elvatro.saler.model.ManagerIndexInfo;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.FindStoreListActivity;
import com.elvatro.saler.saleman.SpecialWarZoneActivity;
import com.elvatro.saler.saleman.feedback.FeedbackHistoryListActivity;
import com.elvatro.saler.saleman.order.OrderBNewListActivity;
import com.elvatro.saler.saleman.plan.SalerDashBoardActivity;
import com.elvatro.saler.trace.InventoryStoreListActivity;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SHOPSetting;

import java.util.List;

//这是总经理和总监和区域经理工作台
@CreatePresenter(presenter = MControlFPresenter.class)
public class MControlFActivity extends BaseMvpFragment {
    /**
     * The four shortcut grids. Each gets a 4-column GridLayoutManager and its own adapter in init.
     */
    private HRecyclerView mRecyclerControlData1;
    private HRecyclerView mRecyclerControlData2;
    private HRecyclerView mRecyclerControlData3;
    private HRecyclerView mRecyclerControlData4;
    /**
     * The adapter read by onVisible, controladapter4, must exist before the fragment becomes
     * visible, so init has to run first.
     */
    private CommonAdapter<BaseData> controladapter1;
    private CommonAdapter<BaseData> controladapter2;
    private CommonAdapter<BaseData> controladapter3;
    private CommonAdapter<BaseData> controladapter4;
    /**
     * The anonymous adapters read these fields by position at bind time, so each field must keep
     * pointing at the same list its adapter was built with.
     */
    private List<BaseData> dataList1;
    private List<BaseData> dataList2;
    private List<BaseData> dataList3;
    private List<BaseData> dataList4;
    /**
     * Used only in onResume to request the message list; this class never assigns it.
     */
    @PresenterVariable
    MControlFPresenter mpresenter;
    /**
     * Passed unchanged to every MyTool.GetMControlData call in init; this class never assigns it.
     */
    private ManagerIndexInfo info;
    /**
     * Vertical list of messages shown under the grids; its adapter is replaced on each non-empty
     * ShowMoreMessage call.
     */
    private HRecyclerView mRecy;
    /**
     * Original text colours of the "see more" label, captured before any change, so
     * ShowMoreMessage can undo the gray empty-state colour.
     */
    private ColorStateList mSeeMoreColor;

    @Override
    public void init() {

        // Default menu keys "1" to "4" give the four grids, in order.
        dataList1 = MyTool.GetMControlData(info, "1");
        dataList2 = MyTool.GetMControlData(info, "2");
        dataList3 = MyTool.GetMControlData(info, "3");
        dataList4 = MyTool.GetMControlData(info, "4");
        // BDM mode is on when is_bdm is non-empty and not "0". For example, "3" switches it on,
        // while "" or "0" keep the defaults. Only grids 2 to 4 change, to keys "5", "7" and "6";
        // grid 1 keeps key "1".
        if (!TextUtils.isEmpty(user.getIs_bdm()) && !user.getIs_bdm().equals("0")) {
            dataList2 = MyTool.GetMControlData(info, "5");
            dataList3 = MyTool.GetMControlData(info, "7");
            dataList4 = MyTool.GetMControlData(info, "6");
        }

        mRecyclerControlData1 = (HRecyclerView) findViewById(R.id.controldata1);
        mRecyclerControlData2 = (HRecyclerView) findViewById(R.id.controldata2);
        mRecyclerControlData3 = (HRecyclerView) findViewById(R.id.controldata3);
        mRecyclerControlData4 = (HRecyclerView) findViewById(R.id.controldata4);

        // Grids are fixed menus, so load-more paging is turned off on each one.
        mRecyclerControlData1.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerControlData1.setLoadMoreEnabled(false);

        mRecyclerControlData2.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerControlData2.setLoadMoreEnabled(false);

        mRecyclerControlData3.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerControlData3.setLoadMoreEnabled(false);

        mRecyclerControlData4.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerControlData4.setLoadMoreEnabled(false);


        (controladapter1 = new CommonAdapter<BaseData>(mActivity, R.layout.control_item, dataList1) {
            @Override
            public void convert(final BaseViewHolder holder, final int position) {
                // Binds the icon through aq, using the item's image source, and the label text,
                // for the item at this position.
                aq.id(holder.getView(R.id.img)).image(dataList1.get(position).getImg());
                holder.setText(R.id.text, dataList1.get(position).getText());
            }
        }).setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final RecyclerView.ViewHolder holder, int position) {
                // Menu type "1" selects the first branch of ItemClicked, whatever the BDM mode.
                ItemClicked(view, holder, position, "1");
            }
        });
        (controladapter2 = new CommonAdapter<BaseData>(mActivity, R.layout.control_item, dataList2) {

            @Override
            public void convert(final BaseViewHolder holder, final int position) {
                aq.id(holder.getView(R.id.img)).image(dataList2.get(position).getImg());
                holder.setText(R.id.text, dataList2.get(position).getText());
            }
        }).setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final RecyclerView.ViewHolder holder, int position) {
                // Always passes "2". ItemClicked then checks is_bdm again and picks between the
                // BDM layout (positions 0 to 6) and the default layout (positions 0 to 8).
                ItemClicked(view, holder, position, "2");
            }
        });
        (controladapter3 = new CommonAdapter<BaseData>(mActivity, R.layout.control_item, dataList3) {

            @Override
            public void convert(final BaseViewHolder holder, final int position) {
                aq.id(holder.getView(R.id.img)).image(dataList3.get(position).getImg());
                holder.setText(R.id.text, dataList3.get(position).getText());
            }
        }).setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final RecyclerView.ViewHolder holder, int position) {
                // Passes "3" in both modes, so grid 3 positions always map to the same two
                // screens.
                ItemClicked(view, holder, position, "3");
            }
        });
        (controladapter4 = new CommonAdapter<BaseData>(mActivity, R.layout.control_item, dataList4) {

            @Override
            public void convert(final BaseViewHolder holder, final int position) {

                aq.id(holder.getView(R.id.img)).image(dataList4.get(position).getImg());
                holder.setText(R.id.text, dataList4.get(position).getText());
                // Badge positions are fixed: slot 0 shows SHOPSetting.AreaCount and slot 4 shows
                // SHOPSetting.RuleCount. In the default menu, these match ItemClicked type "4"
                // cases 0 and 4. Both values go through Integer.parseInt, so they must hold
                // decimal integer text, or binding throws NumberFormatException.
                if (position == 0) {
                    MyTool.showCart((MsgView) holder.getView(R.id.num), Integer.parseInt(SHOPSetting.AreaCount));
                } else if (position == 4) {
                    MyTool.showCart((MsgView) holder.getView(R.id.num), Integer.parseInt(SHOPSetting.RuleCount));
                }

            }
        }).setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final RecyclerView.ViewHolder holder, int position) {


                // Uses the same BDM test as the list choice in init, so clicks go to type "6" when
                // the grid was built from key "6", and to type "4" otherwise.
                if (!TextUtils.isEmpty(user.getIs_bdm()) && !user.getIs_bdm().equals("0")) {
                    ItemClicked(view, holder, position, "6");

                } else {
                    ItemClicked(view, holder, position, "4");

                }

            }
        });


        // Adapters are attached only after their layout managers are set, so the first layout pass
        // already uses the grid.
        mRecyclerControlData1.setAdapter(controladapter1);
        mRecyclerControlData2.setAdapter(controladapter2);
        mRecyclerControlData3.setAdapter(controladapter3);
        mRecyclerControlData4.setAdapter(controladapter4);


        mRecy = (HRecyclerView) findViewById(R.id.m_list_recycler);
        mRecy.setLayoutManager(new LinearLayoutManager(mContext));
        mRecy.setLoadMoreEnabled(false);
        // Captured once, before ShowMoreMessage can gray the label.
        mSeeMoreColor = ((TextView) findViewById(R.id.m_see_morelist)).getTextColors();
        findViewById(R.id.m_see_morelist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full message list with type "0". This listener stays registered, but
                // ShowMoreMessage sets the label unclickable when there are no messages.
                startActivity(new Intent(mContext, DuangMessageListActivity.class).putExtra("type", "0"));
            }
        });
    }

    @Override
    protected void onVisible() {
        // Base visibility handling runs first. Then the fourth grid is rebound so convert re-reads
        // the badge counts from SHOPSetting.
        super.onVisible();

        controladapter4.notifyDataSetChanged();

    }

    /**
     * Maps a menu type and grid position to a screen. Types other than "1", "2", "3", "4" and "6",
     * and positions with no matching case, start nothing. intent is assigned in every path that
     * uses it before startActivity, so each case builds its own Intent.
     */
    public void ItemClicked(View view, final RecyclerView.ViewHolder holder, int position, String type) {
        Intent intent;
        if (type.equals("1")) {
            switch (position) {
                case 0:

                    // Three routes by group count. With at most one group, a user whose
                    // is_bdm_list is non-empty and not "0" gets the BDM group list; anyone else
                    // gets the statistics list with BdmId set from is_bdm. With more than one
                    // group, the user gets the group list.
                    if (user.getGroups().size() <= 1) {//只有一个组
                        if (!TextUtils.isEmpty(user.getIs_bdm_list()) && !user.getIs_bdm_list().equals("0")) {//是主bdm
                            intent = new Intent(mActivity, SaleBdmGroupListActivity.class);
                        } else {
                            intent = new Intent(mActivity, SaleStatisticsListActivity.class);
                            intent.putExtra("BdmId", user.getIs_bdm());
                        }
                    } else {//存在多个组
                        intent = new Intent(mActivity, SaleGroupListActivity.class);
                    }
                    // GroupId is added after the branch, so all three destinations receive it.
                    intent.putExtra("GroupId", user.getGroup_id());
                    startActivity(intent);

                    break;
                case 1:

                    startActivity(new Intent(mActivity, CityReportListActivity.class));
                    break;
                case 2:

                    intent = new Intent(mActivity, SaleVolumeListActivity.class);
                    // The monthly target is passed as-is from SHOPSetting.MonthTarget.
                    intent.putExtra("target", SHOPSetting.MonthTarget);//绑定参数并将它传入另一个界面
                    // Chooses the "Type" extra with the same rules as case 0. For example, two
                    // groups give "GroupList", while one group with is_bdm_list "0" gives
                    // "SalerList" plus is_bdm.
                    if (user.getGroups().size() <= 1) {//只有一个组的时候
                        if (!TextUtils.isEmpty(user.getIs_bdm_list()) && !user.getIs_bdm_list().equals("0")) {//是主bdm
                            intent.putExtra("Type", "BdmList");
                        } else {//不是主bdm
                            intent.putExtra("is_bdm", user.getIs_bdm());
                            intent.putExtra("Type", "SalerList");
                        }

                    } else {//有多个组
                        intent.putExtra("Type", "GroupList");
                    }

                    intent.putExtra("GroupId", user.getGroup_id());
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(mActivity, WebActivity.class);
                    // Opens the built-in web screen at a fixed page address passed through the
                    // "Url" extra.
                    intent.putExtra("Url", "https://html.shop.example/textinput/index.html");
                    startActivity(intent);

                    break;
            }
        } else if (type.equals("2")) {
            // Same BDM test as init. Grid 2's list was built from key "5" in this mode and from
            // key "2" otherwise, and each branch below handles one of those layouts.
            if (!TextUtils.isEmpty(user.getIs_bdm()) && !user.getIs_bdm().equals("0")) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(mActivity, LocationActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(mActivity, QianDaoPeiFangActivity.class));
                        break;
                    case 2:
                        // Only is_manager "1" counts as a manager. Non-managers get the customer
                        // report; managers get the saler report with at most one group, or the
                        // group report otherwise. getIs_manager must be non-null here, since
                        // equals is called on it directly.
                        if (!user.getIs_manager().equals("1")) {
                            intent = new Intent(mActivity, NewCustomerReportActivity.class);
                        } else {
                            if (user.getGroups().size() <= 1)
                                intent = new Intent(mActivity, NewSalerReportActivity.class);
                            else
                                intent = new Intent(mActivity, NewGroupReportActivity.class);
                        }
                        // All three report screens get the same SalerId and GroupId extras.
                        intent.putExtra("SalerId", user.getId());
                        intent.putExtra("GroupId", user.getGroup_id());
                        startActivity(intent);

                        break;
                    case 3:
                        startActivity(new Intent(mActivity, FindStoreListActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(mActivity, RankListActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(mActivity, SalerDashBoardActivity.class));
                        break;
                    case 6:

                        // The inventory list gets the current group id and its display name,
                        // looked up through MyTool.GetGroupText.
                        intent = new Intent(mActivity, InventoryStoreListActivity.class);
                        intent.putExtra("groupId", user.getGroup_id());
                        intent.putExtra("groupName", MyTool.GetGroupText(user, user.getGroup_id()));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            } else {
                // Default layout: nine shortcuts in positions 0 to 8. Some screens here, such as
                // sign-in, reports, store search and the dashboard, sit at different positions
                // than in the BDM layout.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mActivity, CustomerManageListActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(mActivity, MLocationNewActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(mActivity, CustomerReportActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(mActivity, QianDaoPeiFangActivity.class));//签到配方
                        break;
                    case 4:
                        // Same manager/group report choice as the BDM layout's case 2.
                        if (!user.getIs_manager().equals("1")) {
                            intent = new Intent(mActivity, NewCustomerReportActivity.class);
                        } else {
                            if (user.getGroups().size() <= 1)
                                intent = new Intent(mActivity, NewSalerReportActivity.class);
                            else
                                intent = new Intent(mActivity, NewGroupReportActivity.class);
                        }
                        intent.putExtra("SalerId", user.getId());
                        intent.putExtra("GroupId", user.getGroup_id());
                        startActivity(intent);


                        break;
                    case 5:
                        startActivity(new Intent(mActivity, FindStoreListActivity.class));
                        break;
                    case 6:
                        intent = new Intent(mActivity, BUserApplyActivity.class);
                        // isManager=true tells the apply screen it was opened from this workbench.
                        intent.putExtra("isManager", true);
                        startActivity(intent);
                        break;
                    case 7:
                        startActivity(new Intent(mActivity, SalerDashBoardActivity.class));
                        break;
                    case 8:
                        // Same as BDM case 6, plus isManager=true.
                        intent = new Intent(mActivity, InventoryStoreListActivity.class);
                        intent.putExtra("isManager", true);
                        intent.putExtra("groupId", user.getGroup_id());
                        intent.putExtra("groupName", MyTool.GetGroupText(user, user.getGroup_id()));
                        startActivity(intent);
                        break;


                    default:
                        break;
                }
            }
        } else if (type.equals("3")) {
            switch (position) {
                case 0:
                    // Both grid-3 shortcuts take the user's group id. The order list reads it as
                    // "GroupId", and the war-zone screen reads it as "GroupIds".
                    intent = new Intent(mActivity, OrderBNewListActivity.class);
                    intent.putExtra("GroupId", user.getGroup_id());
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(mActivity, SpecialWarZoneActivity.class);
                    intent.putExtra("GroupIds", user.getGroup_id());
                    intent.putExtra("type", "administrators");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else if (type.equals("4")) {
            // Default fourth grid. Positions 0 and 4 are the slots that carry the AreaCount and
            // RuleCount badges in convert.
            switch (position) {
                case 0:
                    startActivity(new Intent(mActivity, SaleAreaPriceListActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(mActivity, SaleAreaReportActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(mActivity, SupplierReportActivity.class));
                    break;
                case 3:
                    intent = new Intent(mActivity, ProductReportActivity.class);
                    // Product and feedback screens get a type extra ("manager" or "administrators"
                    // here, "bdm" under type "6") that tells them which mode they were opened in.
                    intent.putExtra("type", "manager");
                    startActivity(intent);

                    break;
                case 4:
                    intent = new Intent(mActivity, SaleRulePriceListActivity.class);
                    intent.putExtra("type", "administrators");
                    startActivity(intent);

                    break;
                case 5:
                    intent = new Intent(mActivity, FeedbackHistoryListActivity.class);
                    intent.putExtra("type", "administrators");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else if (type.equals("6")) {//BDM
            // Two shortcuts are handled for the BDM fourth grid: position 0 opens the product
            // report and position 1 opens feedback history, both in "bdm" mode.
            switch (position) {
                case 0:
                    intent = new Intent(mActivity, ProductReportActivity.class);
                    intent.putExtra("type", "bdm");
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(mActivity, FeedbackHistoryListActivity.class);
                    intent.putExtra("type", "bdm");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Fills the message area from listModel. init must have run first, because mRecy and
     * mSeeMoreColor are set there. getContent must be non-null, since its size is read directly.
     */
    public void ShowMoreMessage(DuangMessageListModel listModel) {
        // Non-empty content restores the label's text, original colours and clickability. This
        // undoes an earlier empty call, because the same fragment can see both states across
        // resumes.
        if (listModel.getContent().size() != 0) {
            aq.id(R.id.m_see_morelist).text("查看更多").clickable(true);
            ((TextView) findViewById(R.id.m_see_morelist)).setTextColor(mSeeMoreColor);
            aq.id(R.id.m_list_recycler).visible();
            // A new adapter is built for each non-empty call, so the list always shows exactly
            // this model.
            DuangMessageListAdapter mmessagemore = new DuangMessageListAdapter(listModel);
            mRecy.setAdapter(mmessagemore);
            mmessagemore.SetOnitemClickListent(new DuangMessageListAdapter.itemClickListent() {
                @Override
                public void Showlist(String title) {

                    // The string handed to the callback is sent on as the "messageId" extra.
                    startActivity(new Intent(mContext, DuangMessageInsertActivity.class).putExtra("messageId", title));
                }
            });
        } else {
            // Empty content hides the list and turns the label into a gray, unclickable "no data"
            // note.
            aq.id(R.id.m_list_recycler).gone();
            aq.id(R.id.m_see_morelist).text("暂无数据").textColor(getResources().getColor(R.color.gray)).clickable(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests page 1 with two empty filter strings each time the fragment resumes, so the
        // message area is refreshed. The request is skipped when there is no user or no user id.
        if (user != null && user.getId() != null)
            mpresenter.ShowMessageListMore(user, 1, "", "");

    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; it must contain every view id that init looks up.
        return R.layout.control_fragment;
    }
}
