/*
 * Shows a paged list of feedback records filtered by a date range. A top tab chooses which list to
 * load, and for the approval list a second tab chooses a status. All filters live as fields on the
 * shared presenter: init seeds the dates, user and type, then the tab listeners and the date
 * picker overwrite them, and each change calls onRefresh. RunAction picks the approval fetch or
 * the plain fetch from listType. initAdapter renders each row with coloured value labels and a
 * status badge, and ItemClicked opens a detail screen chosen by the same listType.
 */
package com.elvatro.saler.saleman.feedback;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.FeedbackInferiorityListBean;
import com.elvatro.saler.model.TabEntity;
import com.elvatro.saler.mvp.contract.feedback.FeedbackInferListView;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.mvp.presenter.feedback.FeedbackInferiorityListPresenter;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 反馈--历史反馈 列表页
 */
@CreatePresenter(presenter = FeedbackInferiorityListPresenter.class)
public class FeedbackHistoryListActivity extends BaseMvpListActivity<CommonAdapter<FeedbackInferiorityListBean.ContentDTO>, FeedbackInferiorityListBean.ContentDTO>  implements FeedbackInferListView {

    /**
     * The fetch methods take only a page number, so every filter reaches them through the fields
     * this screen writes on this injected presenter before each refresh.
     */
    @PresenterVariable
    private FeedbackInferiorityListPresenter feedbackInferiorityListPresenter;

    /**
     * Created once in init and reused for all four labels of every row to colour the value part.
     */
    ForegroundColorSpan colorSpan333;
    CommonTabLayout tabLayout;
    CommonTabLayout tabLayoutApproval;

    /**
     * Top tab titles, whose insertion order in init defines the positions that onTabSelect maps to
     * listType.
     */
    List<String> mTitles=new ArrayList<>();
    /**
     * Status tab titles, whose position is stored directly as the status code, so this order must
     * stay 0 to 5 as listed in the status listener.
     */
    List<String> mTitlesApproval=new ArrayList<>();
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    ArrayList<CustomTabEntity> mTabEntitiesApproval = new ArrayList<>();
    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_history;
    }

    @Override
    public void init() {
        item_layout = R.layout.item_feedback_infer;
        initListView(new LinearLayoutManager(this));
        initMenu("反馈记录","");
        // The launching intent must carry a "type" extra, because it is compared with equals here
        // and in the tab listener, and a null would throw.
        feedbackInferiorityListPresenter.type = getIntent().getStringExtra("type");
        // The default range runs from a start day derived from the current year and month up to
        // today, formatted yyyy-MM-dd.
        feedbackInferiorityListPresenter.starTime = CommonUtils.getSupportStartDayofMonth(CommonUtils.getSystemTime("yyyy"),CommonUtils.getSystemTime("MM"));
        feedbackInferiorityListPresenter.endTime = CommonUtils.getSystemTime("yyyy-MM-dd");
        feedbackInferiorityListPresenter.userId = user.getOldid();
        colorSpan333 = new ForegroundColorSpan(getResources().getColor(R.color.color33));

        // The search button is hidden, but it keeps a click handler that opens the search dialog.
        aq.id(R.id.button1).gone().clicked((v)-> SearchOrder());
        /**标识页卡**/
         tabLayout = findViewById(R.id.tab_feedBack_history);
         tabLayoutApproval = findViewById(R.id.tab_feedBack_historyApproval);

        /**判断是销售还是部门经理**/
         if(!feedbackInferiorityListPresenter.type.equals("bdm")){
             mTitles.add("我的审批");
             tabLayoutApproval.setVisibility(View.VISIBLE);
         }else {
             feedbackInferiorityListPresenter.listType = 1;
             tabLayoutApproval.setVisibility(View.GONE);
         }
         mTitles.add("我的反馈");
         mTitles.add("抄送我的");

        mTitlesApproval.add("待审批");
        mTitlesApproval.add("已驳回");
        mTitlesApproval.add("已通过");
        mTitlesApproval.add("已受理");
        mTitlesApproval.add("不受理");
        mTitlesApproval.add("已完成");

        // Put the seeded dates on the buttons so the visible range matches the presenter fields.
        aq.id(R.id.btn_feedBackHistory_startDate).text(feedbackInferiorityListPresenter.starTime);
        aq.id(R.id.btn_feedBackHistory_endDate).text(feedbackInferiorityListPresenter.endTime);
        // Must run after both title lists are filled, since initTable builds the tab entities from
        // them once.
        initTable();
        initOnClick();
    }


    private void initOnClick(){
        aq.id(R.id.btn_feedBackHistory_startDate).clicked((v)->{
            showSelectTimeDialog(v);
        });
        aq.id(R.id.btn_feedBackHistory_endDate).clicked((v)->{
            showSelectTimeDialog(v);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the current filters each time the screen returns to the front, so changes
        // made on a detail screen show up in the list.
        onRefresh();
    }

    public void showSelectTimeDialog(final View views) {
        // The picker opens on today's date for either button, not on the date already chosen.
        // Calendar.MONTH and the picker's monthOfYear are both zero-based.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dlg = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int
                            year, int monthOfYear, int dayOfMonth) {
                        // The tapped view's id decides which end of the range is replaced; the
                        // other end keeps its value.
                        switch (views.getId()){
                            case R.id.btn_feedBackHistory_startDate:
                                //选择开始日期
                                feedbackInferiorityListPresenter.starTime = MyTool.GetDateText2(year,monthOfYear,dayOfMonth);
                                aq.id(R.id.btn_feedBackHistory_startDate).text(feedbackInferiorityListPresenter.starTime);
                                break;
                            case R.id.btn_feedBackHistory_endDate:
                                //选择结束日期
                                feedbackInferiorityListPresenter.endTime = MyTool.GetDateText2(year,monthOfYear,dayOfMonth);
                                aq.id(R.id.btn_feedBackHistory_endDate).text(feedbackInferiorityListPresenter.endTime);
                                break;
                        }
                        onRefresh(); // 条件改变 刷新页面
                    }
                }
                , c.get(Calendar.YEAR)// 传入年份
                , c.get(Calendar.MONTH) // 传入月份
                , c.get(Calendar.DAY_OF_MONTH)// 传入天数
        );
        // An empty ColorDrawable is transparent, so the window's default dialog background is not
        // drawn behind the themed content.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable());
        dlg.show();
    }

    /**
     * 页签切换 --
     */
    private void initTable(){
        // Positions here are 0 to 2 in the three-tab layout and 0 to 1 in the two-tab layout.
        for(String str:mTitles){
            mTabEntities.add(new TabEntity(str,0,0));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions shift by one between the layouts. For "bdm", position p means listType
                // p+1; otherwise listType equals p. For example, my feedback is position 0
                // (listType 1) for bdm and position 1 (listType 1) for the others.
                if(feedbackInferiorityListPresenter.type.equals("bdm")){
                /**部门经理 只有二层型*/
                    switch (position){
                        case 0://我的反馈
                            feedbackInferiorityListPresenter.listType = 1;
                            break;
                        case 1://我的抄送
                            feedbackInferiorityListPresenter.listType = 2;
                            break;
                    }
                }else {
                    /**销售是三层型*/
                    switch (position){
                        case 0://我的审核
                            feedbackInferiorityListPresenter.listType = 0;
                            // Only the approval list uses status tabs, so the second bar is shown
                            // for listType 0 and hidden for 1 and 2.
                            tabLayoutApproval.setVisibility(View.VISIBLE);
                            break;
                        case 1://我的反馈
                            feedbackInferiorityListPresenter.listType = 1;
                            tabLayoutApproval.setVisibility(View.GONE);
                            break;
                        case 2://我的抄送
                            feedbackInferiorityListPresenter.listType = 2;
                            tabLayoutApproval.setVisibility(View.GONE);
                            break;
                    }
                }
                // Refresh after each switch so the next fetch uses the new listType.
                onRefresh();
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        for(String str:mTitlesApproval){
            mTabEntitiesApproval.add(new TabEntity(str,0,0));
        }
        tabLayoutApproval.setTabData(mTabEntitiesApproval);
        tabLayoutApproval.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                 /**
                 *  0:"待处理", --待审批
                 *  1:"已驳回",
                 *  2:"已通过",  - 待受理
                 *  3:"已受理",
                 *  4:"不受理"
                 *   5:"已完成"  - 最终状态
                 */
                feedbackInferiorityListPresenter.status = position;
                // The position was just stored as status; for example, tapping 已驳回 at position 1
                // stores status 1 before this reload.
                onRefresh();
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Opens a custom search dialog. Confirming shows the typed text in search_location (hidden
     * when the text is empty), refreshes the list and closes the dialog; cancel only closes it.
     */
    public void SearchOrder(){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View layout = LayoutInflater.from(this).inflate(R.layout.searchorder_dialog, null);
        aq.id(layout.findViewById(R.id.mydialog_text)).text("搜索");
        aq.id(layout.findViewById(R.id.editcount)).getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        aq.id(layout.findViewById(R.id.canel)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        aq.id(layout.findViewById(R.id.confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = aq.id(layout.findViewById(R.id.editcount)).getText().toString();
                if (num.length() <= 10) {
                    StringUtils.isNumeric(num);
                }
                if (!TextUtils.isEmpty(num)) {
                    aq.id(R.id.search_location).visible().text(num);
                } else {
                    aq.id(R.id.search_location).gone();
                }
                onRefresh();
                alertDialog.cancel();
            }
        });


        // Zero spacing lets the inflated layout fill the dialog without the default insets.
        alertDialog.setView(layout, 0, 0, 0, 0);
        alertDialog.show();
    }

    @Override
    protected void RunAction(int pageNum) {
        // listType 0, the approval tab, uses the approval fetch. Both 1 and 2 go to
        // getFeedbackList, with listType left set on the presenter.
        if (feedbackInferiorityListPresenter.listType == 0) {
            feedbackInferiorityListPresenter.getFeedbackApprovalList(pageNum);
        }else {
            feedbackInferiorityListPresenter.getFeedbackList(pageNum);
        }
    }

    @Override
    protected void initAdapter(BaseViewHolder helper, int position) {

        // Even positions get a grey background and odd ones white, giving striped rows.
        if (position % 2 == 0) {
            helper.itemView.setBackgroundColor(getResources().getColor(R.color.colorf7));
        } else {
            helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
        }

        FeedbackInferiorityListBean.ContentDTO item =  list.get(position);

        SpannableString spannableString = new SpannableString("ID:" + item.getId());
        // Each label is a prefix plus a value, and only the value is coloured. "ID:" is 3
        // characters, so for id 42 the text "ID:42" gets the span on [3,5). The other prefixes are
        // four characters plus a colon, hence a start of 5.
        spannableString.setSpan(colorSpan333, 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString spannableShopName = new SpannableString("店铺名称:" + item.getShopName());
        spannableShopName.setSpan(colorSpan333, 5, spannableShopName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString spannableTime = new SpannableString("提交时间:" + item.getCommitTime());
        spannableTime.setSpan(colorSpan333, 5, spannableTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString spBrandName = new SpannableString("提报品牌:" + item.getBrandName());
        spBrandName.setSpan(colorSpan333, 5, spBrandName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        helper.setText(R.id.tv_item_feedbackInfer_id, spannableString);
        helper.setText(R.id.tv_item_feedbackInfer_name, spannableShopName);
        helper.setText(R.id.tv_item_feedbackInfer_data, spannableTime);
        helper.setText(R.id.tv_item_feedbackInfer_brandName, spBrandName);

        /**
         *  0:"待处理",     -- 待成立--待审核
         *  1:"已驳回",     -- 驳回
         *  2:"已通过",     -- 待受理--审核通过
         *  3:"已受理",
         *  4:"不受理",
         *  5:"已完成"      -- 最终状态--已完成
         */

        String strStatus = "";
        int statusColor = 0;
        // Maps status codes -2 to 5 to a label and a colour. Any other code leaves an empty label
        // and colour 0, which is fully transparent.
        switch (item.getStatus()){
            case -2:
                strStatus = "待上级审批";
                statusColor = getResources().getColor(R.color.color99);
                break;
            case -1:
                strStatus = "已撤销";
                statusColor = getResources().getColor(R.color.color99);
                break;
            case 0:
                strStatus = "待审核";
                statusColor = getResources().getColor(R.color.coloree8f);
                break;
            case 1:
                strStatus = "已驳回";
                statusColor = getResources().getColor(R.color.colore945);
                break;
            case 2:
                strStatus = "审核通过/待受理";
                statusColor = getResources().getColor(R.color.ruigublue);
                break;
            case 3:
                strStatus = "已受理";
                statusColor = getResources().getColor(R.color.ruigublue);
                break;
            case 4:
                strStatus = "不受理";
                statusColor = getResources().getColor(R.color.colorfe50);
                break;
            case 5:
                strStatus = "已完成";
                statusColor = getResources().getColor(R.color.ruigublue);
                break;
        }
        aq.id(helper.getView(R.id.tv_item_feedbackInfer_status)).text(strStatus).textColor(statusColor);
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
        /**跳转到反馈详情*/

        Intent intent = null;
        // Approval rows open the detail screen keyed by taskId. Rows from my feedback and
        // copied-to-me open the feedback form in view mode (isAdd false) and pass listType along.
        if(feedbackInferiorityListPresenter.listType == 0){
            // 待审批的 - 反馈审批 或 个人详情
            intent = new Intent(this,FeedbackHistoryDetailsActivity.class);
            intent.putExtra("taskId",list.get(position).getTaskId() );
        }else {
            //不带审批的 - 反馈记录 -
            intent = new Intent(this,FeedbackHomeActivity.class);
            intent.putExtra("isAdd",false);
            intent.putExtra("listType",feedbackInferiorityListPresenter.listType);
        }
        //任务单详情id
        intent.putExtra("listDetailId",list.get(position).getId());
        startActivity(intent);
    }

}
