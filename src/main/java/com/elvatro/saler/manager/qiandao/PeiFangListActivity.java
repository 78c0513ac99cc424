/*
 * Lists accompanied-visit records for one salesperson, paged through PeiFangListPresenter with the
 * SaleUserId extra. Each PeiFangDetail is bound into a peifangdetail_item row, and its flags are
 * rendered as yes/no labels. When the SaleName extra is exactly "我的", init also shows a summary
 * block and asks GetMyPeiFangPresenter for totals. Those totals arrive in GetMyPeiFang, which
 * fills four title/value pairs plus the user and group names. The summary request goes out during
 * init, before the first list page is requested.
 */
package com.elvatro.saler.manager.qiandao;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.PeiFangDetail;
import com.elvatro.saler.model.QianDaoPeiFang;
import com.elvatro.saler.mvp.contract.GetMyPeiFangView;
import com.elvatro.saler.mvp.presenter.GetMyPeiFangPresenter;
import com.elvatro.saler.mvp.presenter.PeiFangListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = {PeiFangListPresenter.class, GetMyPeiFangPresenter.class})
public class PeiFangListActivity extends BaseMvpListActivity<CommonAdapter<PeiFangDetail>, PeiFangDetail> implements GetMyPeiFangView{
    @PresenterVariable
    private PeiFangListPresenter mPeiFangListPresenter;
    @PresenterVariable
    private GetMyPeiFangPresenter mGetMyPeiFangPresenter;
    private String SaleName;
    private String SaleUserId;

    @Override
    public void init() {

        // This is the default title; it is replaced on the next lines whenever SaleName is
        // non-empty.
        initMenu("陪访轨迹","");

        SaleName = getIntent().getStringExtra("SaleName");

        if(!TextUtils.isEmpty(SaleName)){
            initMenu(SaleName + "陪访轨迹","");
            // Only the literal "我的" triggers the summary request; any other name just changes the
            // title. initMyData runs before SaleUserId is read, but it needs only the user.
            if(SaleName.equals("我的")){
                initMyData();
            }
        }
        // The value may be null and is passed to PeiFangList unchanged.
        SaleUserId = getIntent().getStringExtra("SaleUserId");
        item_layout = R.layout.peifangdetail_item;
        initListView(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        RunAction(page);
    }

    private void initMyData() {

        // Makes the summary container visible; the list screen never shows it without the "我的"
        // case.
        aq.id(R.id.linearLayout1).visible();

        mGetMyPeiFangPresenter.CheckMyPeiFang(user);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qian_dao_list;
    }

    @Override
    protected void RunAction(int p) {
        mPeiFangListPresenter.PeiFangList(user, SaleUserId, p);
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void initAdapter(BaseViewHolder vh, int position) {

        if (list != null) {
            if (list.size() > 0) {
                PeiFangDetail item = list.get(position);

                aq.id(vh.getView(R.id.name)).text(item.getName());
                aq.id(vh.getView(R.id.address)).text(item.getAddress());
                aq.id(vh.getView(R.id.created_at)).text("陪访时间:" + item.getCreated_at());
                aq.id(vh.getView(R.id.bd_user_name)).text("陪访BD:" + item.getBd_user_name());
                // equals is called directly on type, is_sample, is_sk and is_pay, so each must be
                // non-null. A value of "1" selects the first label and any other value, such as
                // "2" or "0", selects the second.
                if(item.getType().equals("1")){
                    aq.id(vh.getView(R.id.type)).text("陪单/陪人:陪人");
                }else{
                    aq.id(vh.getView(R.id.type)).text("陪单/陪人:陪单");
                }

                if(item.getIs_sample().equals("1")){
                    aq.id(vh.getView(R.id.is_sample)).text("样品:是");
                }else{
                    aq.id(vh.getView(R.id.is_sample)).text("样品:否");
                }

                if(item.getIs_sk().equals("1")){
                    aq.id(vh.getView(R.id.is_sk)).text("SK:是");
                }else{
                    aq.id(vh.getView(R.id.is_sk)).text("SK:否");
                }

                if(item.getIs_pay().equals("1")){
                    aq.id(vh.getView(R.id.is_pay)).text("陪访现场下单:是");
                }else{
                    aq.id(vh.getView(R.id.is_pay)).text("陪访现场下单:否");
                }
                aq.id(vh.getView(R.id.bright_spot)).text("BD本次陪访亮点:" + item.getBright_spot());
                aq.id(vh.getView(R.id.scotoma)).text("BD本次陪访暗点:" + item.getScotoma());
                aq.id(vh.getView(R.id.plan)).text("BD培养计划:" + item.getPlan());

            }
        }

    }

    // This is the callback for CheckMyPeiFang. The fixed titles and the four values are written
    // together, so titles appear only once data has arrived.
    @Override
    public void GetMyPeiFang(QianDaoPeiFang s) {
        aq.id(R.id.title1).text("陪访客户数");
        aq.id(R.id.title2).text("陪访转换率");
        aq.id(R.id.title3).text("陪访BD数");
        aq.id(R.id.title4).text("陪访天数");

        aq.id(R.id.text1).text(s.getVisit_count());
        aq.id(R.id.text2).text(s.getPay_real());
        aq.id(R.id.text3).text(s.getVisit_bd_count());
        aq.id(R.id.text4).text(s.getVisit_day_count());

        // The manager line is written only for a non-empty user name, so an empty name leaves the
        // layout's own text. The group name is always written.
        if(!TextUtils.isEmpty(s.getUser_name())) {
            aq.id(R.id.user_name).text("管理员:" + s.getUser_name());
        }

        aq.id(R.id.group_name).text(s.getGroup_name());

    }
}
