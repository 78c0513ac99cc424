/*
 * Lists either check-in logs or accompanied-visit logs for the salesperson given by the SmiId
 * extra, switched by a two-tab bar. The type field, set by the tab listener, decides which
 * presenter RunAction calls and how initAdapter fills the shared row layout. It also decides
 * whether a click opens a detail screen. Both presenters feed the same list of QianDaoDetail rows,
 * so after a tab change the adapter is redrawn and the list refreshed.
 */
package com.elvatro.saler.saleman.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.manager.qiandao.QianDaoDetailActivity;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.presenter.PeiFangListPresenter;
import com.elvatro.saler.mvp.presenter.QianDaoListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.MyTool;

import java.util.ArrayList;

@CreatePresenter(presenter = {QianDaoListPresenter.class, PeiFangListPresenter.class})
public class QianDaoPeiFangLogListActivity extends BaseMvpListActivity<CommonAdapter<QianDaoDetail>, QianDaoDetail> {

    @PresenterVariable
    private QianDaoListPresenter qianDaoListPresenter;

    @PresenterVariable
    private PeiFangListPresenter mPeiFangListPresenter;

    private CommonTabLayout mTabLayout_4;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles2 = {"签到日志", "陪访日志"};
    private String smiId;
    // 0 for check-in logs and 1 for accompanied visits; it starts at 0 to match the first tab.
    private int type = 0;


    @Override
    protected int getContentView() {
        return R.layout.activity_qiandaopeifang_log_list;
    }

    @Override
    public void init() {
        initMenu("签到陪访日志", "");
        smiId = getIntent().getStringExtra("SmiId");
        initbar();
        item_layout = R.layout.qpdetail_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // The first request uses type 0, the check-in presenter.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // Only 0 and 1 send a request; any other type requests nothing.
        if (type == 0) {
            //签到
            qianDaoListPresenter.QianDaoListbySmiId(user, smiId, page);
        } else if (type == 1) {
            //陪访
            mPeiFangListPresenter.PeiFangListbySmiId(user, smiId, page);
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        if (list != null && list.size() > 0) {
            QianDaoDetail detail = list.get(position);
            if (type == 0) {
                // Edit label rule for check-in rows. On the current user's own row the label shows
                // unless is_update is "0". On someone else's row it shows, in blue with a
                // different text, only when the current user has is_manager "1".
                if (detail.getSale_user_id().equals(user.getId())) {
                    if (!detail.getIs_update().equals("0")) {
                        aq.id(holder.getView(R.id.edit_text)).text("修改").textColor(Color.parseColor("#333333")).visible();
                    } else {
                        aq.id(holder.getView(R.id.edit_text)).gone();
                    }
                } else {
                    if (user.getIs_manager().equals("1")) {
                        aq.id(holder.getView(R.id.edit_text)).text("陪访").textColor(Color.parseColor("#2D9FFF")).visible();
                    } else {
                        aq.id(holder.getView(R.id.edit_text)).gone();
                    }
                }
                // time_str is parsed as a number, so a non-numeric value throws
                // NumberFormatException. Values under 5 minutes show red: "3.5" is red and "5" is
                // blue.
                if (Double.parseDouble(detail.getTime_str()) < 5) {
                    aq.id(holder.getView(R.id.time_str)).text(detail.getTime_str() + "分钟").textColor(Color.parseColor("#ff0000"));
                } else {
                    aq.id(holder.getView(R.id.time_str)).text(detail.getTime_str() + "分钟").textColor(Color.parseColor("#2D9FFF"));
                }

                // distance is an integer in metres, and a non-integer string throws. Above 1000 it
                // is divided by 1000 and shown in km, so 2500 becomes 2.5 passed to gettwodouble,
                // while exactly 1000 stays "1000M" in blue.
                int getdistance = Integer.parseInt(detail.getDistance());
                if (getdistance > 1000) {
                    aq.id(holder.getView(R.id.distance)).text(MyTool.gettwodouble((double) getdistance / 1000) + "KM").textColor(Color.parseColor("#ff0000"));
                } else {
                    aq.id(holder.getView(R.id.distance)).text(detail.getDistance() + "M").textColor(Color.parseColor("#2D9FFF"));
                }
                // is_kp "1" marks the KP as valid in blue; any other value shows it invalid in
                // red.
                if (detail.getIs_kp().equals("1")) {
                    aq.id(holder.getView(R.id.is_kp)).text("有效KP").textColor(Color.parseColor("#2D9FFF"));
                } else {
                    aq.id(holder.getView(R.id.is_kp)).text("无效KP").textColor(Color.parseColor("#ff0000"));
                }
                aq.id(holder.getView(R.id.name)).text(detail.getName());
                aq.id(holder.getView(R.id.address)).text(detail.getAddress());
                aq.id(holder.getView(R.id.create_time)).text("签到时间:" + detail.getCreate_time());
                aq.id(holder.getView(R.id.consignee)).text("拜访客户:" + detail.getConsignee());
                aq.id(holder.getView(R.id.mobile)).text("联系电话:" + detail.getMobile());
                aq.id(holder.getView(R.id.objective)).text("拜访目的:" + detail.getObjective_str());
                aq.id(holder.getView(R.id.progress)).text("拜访进度:" + detail.getProgress_str());
                aq.id(holder.getView(R.id.result)).text("拜访结果:" + detail.getResult());
                aq.id(holder.getView(R.id.next_plan)).text("下一步计划:" + detail.getNext_plan());
                // Check-in rows hide the two fields used only by visit rows and show linearLayout,
                // and the visit branch does the reverse. Each branch sets both because views are
                // recycled between rows.
                aq.id(holder.getView(R.id.scotoma)).gone();
                aq.id(holder.getView(R.id.plan)).gone();
                aq.id(holder.getView(R.id.linearLayout)).visible();
            } else if (type == 1) {
                // Visit rows reuse the check-in view ids with different labels. Each flag field is
                // compared against "1", and any other value, including an empty string, shows the
                // negative text.
                aq.id(holder.getView(R.id.name)).text(detail.getName());
                aq.id(holder.getView(R.id.address)).text(detail.getAddress());
                aq.id(holder.getView(R.id.create_time)).text("陪访时间:" + detail.getCreated_at());
                aq.id(holder.getView(R.id.consignee)).text("陪访BD:" + detail.getBd_user_name());

                if (detail.getType().equals("1")) {
                    //类型 1：陪人，其他：陪单
                    aq.id(holder.getView(R.id.mobile)).text("陪单/陪人:陪人");
                } else {
                    aq.id(holder.getView(R.id.mobile)).text("陪单/陪人:陪单");
                }
                if (detail.getIs_sample().equals("1")) {
                    //是否提供样品  1:是
                    aq.id(holder.getView(R.id.objective)).text("样品:是");
                } else {
                    aq.id(holder.getView(R.id.objective)).text("样品:否");
                }
                if (detail.getIs_sk().equals("1")) {
                    //是否办理 SK  1:是
                    aq.id(holder.getView(R.id.progress)).text("SK:是");
                } else {
                    aq.id(holder.getView(R.id.progress)).text("SK:否");
                }
                if (detail.getIs_pay().equals("1")) {
                    aq.id(holder.getView(R.id.result)).text("陪访现场下单:是");
                } else {
                    aq.id(holder.getView(R.id.result)).text("陪访现场下单:否");
                }


                aq.id(holder.getView(R.id.next_plan)).text("BD本次陪访亮点:" + detail.getBright_spot());
                aq.id(holder.getView(R.id.scotoma)).visible().text("BD本次陪访暗点:" + detail.getScotoma());
                aq.id(holder.getView(R.id.plan)).visible().text("BD培养计划:" + detail.getPlan());
                aq.id(holder.getView(R.id.linearLayout)).gone();
            }

        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Only check-in rows open a detail screen. The row travels as a Serializable under
        // "qiandao" inside a bundle extra named "QianDao".
        if (type == 0) {
            Intent intent = new Intent(this, QianDaoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("qiandao", list.get(position));
            intent.putExtra("QianDao", bundle);
            startActivity(intent);
        }
    }

    private void initbar() {
        // The tab entries are filled before setTabData receives the list.
        for (int i = 0; i < mTitles2.length; i++) {
            mTabEntities.add(new TabEntity(mTitles2[i], 0, 0));
        }

        mTabLayout_4 = findViewById(R.id.tl_4);
        mTabLayout_4.setTabData(mTabEntities);
        mTabLayout_4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any other position keeps the current type.
                if (position == 0) {
                    //签到
                    type = 0;
                } else if (position == 1) {
                    //陪访
                    type = 1;
                }
                // Rows still on screen are redrawn under the new type at once, then onRefresh
                // reloads data for it.
                TbaseAdapter.notifyDataSetChanged();
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

}
