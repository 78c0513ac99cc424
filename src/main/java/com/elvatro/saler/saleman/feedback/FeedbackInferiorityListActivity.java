/*
 * Shows one paged list of feedback records filtered by a date range, with no tabs. init fixes
 * listType to 1 and seeds the date range and user id on the shared presenter. The date picker
 * replaces one end of the range and refreshes, and RunAction calls getFeedbackList on each load.
 * Rows get coloured value labels and a status badge, and tapping a row opens the feedback form in
 * view mode tagged with type "bd".
 */
package com.elvatro.saler.saleman.feedback;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.FeedbackInferiorityListBean;
import com.elvatro.saler.mvp.contract.feedback.FeedbackInferListView;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.mvp.presenter.feedback.FeedbackInferiorityListPresenter;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.XDatePickDialog;

import java.util.Calendar;

/**
 * 反馈--历史反馈 列表页
 */
@CreatePresenter(presenter = FeedbackInferiorityListPresenter.class)
public class FeedbackInferiorityListActivity extends BaseMvpListActivity<CommonAdapter<FeedbackInferiorityListBean.ContentDTO>, FeedbackInferiorityListBean.ContentDTO>  implements FeedbackInferListView {

    /**
     * The filters reach the fetch through these presenter fields, because RunAction passes only a
     * page number.
     */
    @PresenterVariable
    private FeedbackInferiorityListPresenter feedbackInferiorityListPresenter;
    /**
     * Created once in init and reused to colour the value part of every row's labels.
     */
    ForegroundColorSpan colorSpan333;

    /**
     *  0:"待处理",     -- 待成立--待审核
     *  1:"已驳回",     -- 驳回
     *  2:"已通过",     -- 待受理
     *  3:"已受理",     -- 已受理
     *  4:"不受理",
     *  5:"已完成"      -- 最终状态--已完成
     */
    int status = 0;
    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_inferiority_list;
    }

    @Override
    public void init() {
        initMenu("历史反馈详情","");
        item_layout = R.layout.item_feedback_infer;
        initListView(new LinearLayoutManager(this));

        // The default range runs from a start day derived from the current year and month to
        // today, formatted yyyy-MM-dd.
        feedbackInferiorityListPresenter.starTime = CommonUtils.getSupportStartDayofMonth(CommonUtils.getSystemTime("yyyy"),CommonUtils.getSystemTime("MM"));
        feedbackInferiorityListPresenter.endTime = CommonUtils.getSystemTime("yyyy-MM-dd");

        // Fixed to 1 because this screen has no tab that changes it.
        feedbackInferiorityListPresenter.listType = 1;
        colorSpan333 = new ForegroundColorSpan(getResources().getColor(R.color.color33));

        feedbackInferiorityListPresenter.userId = user.getOldid();

        // Show the seeded dates on the buttons so the visible range matches the presenter fields.
        aq.id(R.id.btn_feedBackInferio_startDate).text(feedbackInferiorityListPresenter.starTime);
        aq.id(R.id.btn_feedBackInferio_endDate).text(feedbackInferiorityListPresenter.endTime);

        aq.id(R.id.btn_feedBackInferio_startDate).clicked((v)->{
            showSelectTimeDialog(v);
        });
        aq.id(R.id.btn_feedBackInferio_endDate).clicked((v)->{
            showSelectTimeDialog(v);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the front so changes made on the detail screen appear.
        onRefresh();
    }

    @Override
    protected void RunAction(int pageNum) {
        // Only the plain list is fetched here; the approval fetch is never used on this screen.
        feedbackInferiorityListPresenter.getFeedbackList(pageNum);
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
        // Only the value is coloured: "ID:" is 3 characters, so "ID:42" is coloured on [3,5). The
        // four-character prefixes plus a colon start at 5.
        spannableString.setSpan(colorSpan333, 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString spannableShopName = new SpannableString("店铺名称:" + item.getShopName());
        spannableShopName.setSpan(colorSpan333, 5, spannableShopName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString spannableTime = new SpannableString("提交时间:" + item.getCommitTime());
        spannableTime.setSpan(colorSpan333, 5, spannableTime.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString spBrandName = new SpannableString("提报品牌:" + item.getBrandName());
        spBrandName.setSpan(colorSpan333, 5, spBrandName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        helper.setText(R.id.tv_item_feedbackInfer_id,spannableString);
        helper.setText(R.id.tv_item_feedbackInfer_name,spannableShopName);
        helper.setText(R.id.tv_item_feedbackInfer_data,spannableTime);
        helper.setText(R.id.tv_item_feedbackInfer_brandName,spBrandName);

        /**
         *  0:"待处理",     -- 待成立--待审核
         *  1:"已驳回",     -- 驳回
         *  2:"已通过",     -- 待受理
         *  3:"已受理",
         *  4:"不受理",
         *  5:"已完成"      -- 最终状态--已完成
         */


        String strStatus = "";
        int statusColor = 0;
        // Maps status codes -2 to 5 to a label and a colour. Any other code leaves an empty label
        // and colour 0, which is transparent.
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
                statusColor = getResources().getColor(R.color.coloree8f);    //黄色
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
        Intent intent = new Intent(FeedbackInferiorityListActivity.this,FeedbackHomeActivity.class);
        // No listType is sent, only isAdd false, type "bd" and the record id.
        intent.putExtra("isAdd",false);
        intent.putExtra("type", "bd");
        intent.putExtra("listDetailId",list.get(position).getId());
        startActivity(intent);
    }

    public void showSelectTimeDialog(final View views) {
        // The picker starts on today whatever the current range is. The month is zero-based both
        // in Calendar and in the picker callback.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dlg = new XDatePickDialog(this, android.R.style.Theme_Holo_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int
                            year, int monthOfYear, int dayOfMonth) {
                        // The tapped button's id selects which end of the range is replaced before
                        // the refresh.
                        switch (views.getId()){
                            case R.id.btn_feedBackInferio_startDate:
                                //选择开始日期
                                feedbackInferiorityListPresenter.starTime = MyTool.GetDateText2(year,monthOfYear,dayOfMonth);
                                aq.id(R.id.btn_feedBackInferio_startDate).text(feedbackInferiorityListPresenter.starTime);
                                break;
                            case R.id.btn_feedBackInferio_endDate:
                                //选择结束日期
                                feedbackInferiorityListPresenter.endTime = MyTool.GetDateText2(year,monthOfYear,dayOfMonth);
                                aq.id(R.id.btn_feedBackInferio_endDate).text(feedbackInferiorityListPresenter.endTime);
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
        // drawn.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable());
        dlg.show();
    }

}
