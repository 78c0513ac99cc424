/*
 * Shows one feedback event and lets the user approve or reject it. init stores the listDetailId
 * and taskId extras on the FeedbackHomePresenter and requests the details; onSuccessDetails fills
 * the views and decides whether the approve/reject bar is shown. Approve submits at once, while
 * reject first fetches the reasons, opens a dialog in onSuccessReason and submits from the
 * dialog's callback. Both paths go through setSubmitApprovedData, which fills the submit bean held
 * by the details presenter; onSuccessApprovalSesults closes the screen once the submission
 * succeeds.
 */
package com.elvatro.saler.saleman.feedback;

import android.app.Dialog;
import android.view.View;

import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.FeedBackHomeBean;
import com.elvatro.saler.model.FeedBackReasonBean;
import com.elvatro.saler.model.ReasonSelectBean;
import com.elvatro.saler.mvp.contract.feedback.FeedbackHistoryDetailsView;
import com.elvatro.saler.mvp.contract.feedback.FeedbackHomeView;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.mvp.presenter.feedback.FeedbackHistoryDetailsPresenter;
import com.elvatro.saler.mvp.presenter.feedback.FeedbackHomePresenter;
import com.elvatro.saler.utils.CommonUtils;
import com.elvatro.saler.utils.DialogBuilder;
import com.elvatro.saler.utils.view.PicsSelector.PicsSelectorLayout2;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {
        FeedbackHistoryDetailsPresenter.class,
        FeedbackHomePresenter.class,
})
public class FeedbackHistoryDetailsActivity extends BaseMvpActivity implements FeedbackHistoryDetailsView, FeedbackHomeView {
    @PresenterVariable
    private FeedbackHistoryDetailsPresenter feedbackHistoryDetailsPresenter;
    @PresenterVariable
    private FeedbackHomePresenter feedbackHomePresenter;
    PicsSelectorLayout2 picsSelectorOhter;
    Dialog rejectDialog,confirmDialog;
    @Override
    public void init() {
        initMenu("事件详情","");
        initOnClick();
        // Looked up before the details request, because onSuccessDetails adds the extra pictures
        // to this view.
        picsSelectorOhter= findViewById(R.id.iv_feedBackHistory_detail_other);

        // Both ids are kept on the presenter: taskId later controls whether the submit bar is
        // shown and is sent with the approval.
        feedbackHomePresenter.listDetailId =getIntent().getStringExtra("listDetailId");
        feedbackHomePresenter.taskId =getIntent().getStringExtra("taskId");
        feedbackHomePresenter.getHomeFeedBackDetails(feedbackHomePresenter.listDetailId);
    }

    private void initOnClick() {
        aq.id(R.id.btn_feedBackHistory_detail_submit).clicked(v -> {
            // Approval sends type "1" with an empty reason id and an empty comment.
            setSubmitApprovedData("1","","");
        });
        aq.id(R.id.btn_feedBackHistory_detail_reject).clicked(v -> {
            feedbackHistoryDetailsPresenter.postHomeFeedBackReason();
        });
    }



    @Override
    public void onSuccessReason(List<FeedBackReasonBean> beans) {
        // The last reason is dropped before the options are built, so the list needs at least one
        // entry; an empty list gives index -1 and throws.
        beans.remove(beans.size()-1);
        List<ReasonSelectBean> beanList = new ArrayList<>();
        for (FeedBackReasonBean reasonBean:beans){
            ReasonSelectBean selectBean = new ReasonSelectBean();
            selectBean.setId(reasonBean.getId());
            selectBean.setReasonName(reasonBean.getReasonName());
            beanList.add(selectBean);
        }
        // The dialog is built only on the first response and reused after that, so its options
        // come from that first reason list.
        if (rejectDialog ==null){
            rejectDialog = new DialogBuilder(this).showRejectDialog(beanList, (selectedId, rejectRemark) ->  {
                setSubmitApprovedData("0",selectedId,rejectRemark);
            });
        }
        rejectDialog.show();
    }

    @Override
    public void onSuccessApprovalSesults() {
        this.finish();
    }

    // The approve button passes type "1" and the reject dialog passes "0". The bean is updated in
    // place, and every field is overwritten on each call, so no values carry over from an earlier
    // submit.
    private void setSubmitApprovedData(String type, String selectedId, String rejectRemark){
        feedbackHistoryDetailsPresenter.feedBackSubmitBean.setTaskId(feedbackHomePresenter.taskId);
        feedbackHistoryDetailsPresenter.feedBackSubmitBean.setAppUserId(user.getOldid());
        feedbackHistoryDetailsPresenter.feedBackSubmitBean.setType(type);
        feedbackHistoryDetailsPresenter.feedBackSubmitBean.setRejectReason(selectedId);
        feedbackHistoryDetailsPresenter.feedBackSubmitBean.setComment(rejectRemark);
        feedbackHistoryDetailsPresenter.postHomeFeedBackApprovalSubmit(feedbackHistoryDetailsPresenter.feedBackSubmitBean);
    }

    @Override
    public void onSuccessDetails(FeedBackHomeBean bean) {
        feedbackHomePresenter.feedBackHomeBean =bean;
        aq.id(R.id.tv_feedBackHistory_detail_id).text(bean.getId());
        aq.id(R.id.tv_feedBackHistory_detail_data).text(bean.getCommitTime());
        aq.id(R.id.tv_feedBackHistory_detail_shopName).text(bean.getShopName());
        aq.id(R.id.tv_feedBackHistory_detail_feedBackBrand).text(bean.getBrandName());
        aq.id(R.id.tv_feedBackHistory_detail_feedBackCategory).text(bean.getCategoryName());
        aq.id(R.id.tv_feedBackHistory_detail_isEqual).text(bean.getIsSamefactory());
        aq.id(R.id.tv_feedBackHistory_detail_CompetitiveQudao).text(bean.getPurchaseChannel());
        aq.id(R.id.tv_feedBackHistory_detail_PriceType).text(bean.getPriceType());
        aq.id(R.id.tv_feedBackHistory_detail_Purchasedata).text(bean.getPurchaseTime());
        // Link and comment are not null-checked, but SKUs are. An empty value shows the
        // placeholder text "无".
        aq.id(R.id.tv_feedBackHistory_detail_Url).text(bean.getLink().isEmpty()? "无" :bean.getLink());
        aq.id(R.id.tv_feedBackHistory_detail_contents).text(bean.getFeedbackComment().isEmpty()? "无" :bean.getFeedbackComment());
        aq.id(R.id.tv_feedBackHistory_detail_skuNum).text(bean.getSkus() != null && !bean.getSkus().isEmpty()? bean.getSkus() :"无");
        if (feedbackHomePresenter.feedBackHomeBean.getRejectReason() !=null && !feedbackHomePresenter.feedBackHomeBean.getRejectReason().isEmpty()){
            aq.id(R.id.group_feedbackInferDetali_reject).visible();
            aq.id(R.id.tv_feedBackHistory_detail_Reason).text(feedbackHomePresenter.feedBackHomeBean.getRejectReason());
            aq.id(R.id.tv08).text("驳回原因");
        }

        // Both reasons use the same group and text view, and this check runs second, so when both
        // reasons are present the unaccept reason and its label replace the reject ones.
        if (feedbackHomePresenter.feedBackHomeBean.getUnacceptReason() !=null && !feedbackHomePresenter.feedBackHomeBean.getUnacceptReason().isEmpty()){
            aq.id(R.id.group_feedbackInferDetali_reject).visible();
            aq.id(R.id.tv_feedBackHistory_detail_Reason).text(feedbackHomePresenter.feedBackHomeBean.getUnacceptReason());
            aq.id(R.id.tv08).text("不受理原因");
        }
        // The submit bar appears only when the screen was opened with a taskId.
        if (feedbackHomePresenter.taskId !=null && !feedbackHomePresenter.taskId.isEmpty()){
            aq.id(R.id.layout_feedBackHistory_detail_submit).visible();
        }else {
            aq.id(R.id.layout_feedBackHistory_detail_submit).gone();
        }

        // Tapping the image opens the zoom viewer with a one-element list holding the same
        // converted URL.
        aq.id(R.id.iv_feedBackHistory_detail_SKU).image(CommonUtils.changeImageUrl(bean.getSkuUrl())).clicked(v -> {
            List<String> urls = new ArrayList<>();
            urls.add(CommonUtils.changeImageUrl(bean.getSkuUrl()));
            CommonUtils.showZoomPic(this,urls);
        });
        aq.id(R.id.iv_feedBackHistory_detail_order).image(CommonUtils.changeImageUrl(bean.getPurchaseOrderUrl())).clicked(v -> {
            List<String> urls = new ArrayList<>();
            urls.add(CommonUtils.changeImageUrl(bean.getPurchaseOrderUrl()));
            CommonUtils.showZoomPic(this,urls);
        });
        // otherUrl is a comma-separated list; each piece is added under a 1-based key, so "a,b"
        // gives keys "1" and "2". An empty string hides both the selector and its label.
        String other = bean.getOtherUrl();
        if (!other.isEmpty()){
            String[] others = other.split(",");
            int position =0;
            for (String url:others){
                position++;
                picsSelectorOhter.addPic(position +"",CommonUtils.changeImageUrl(url));
            }
            // Tapping any picture opens the zoom viewer with every URL held by the selector.
            picsSelectorOhter.setOnPic(selector -> {
                CommonUtils.showZoomPic(this,picsSelectorOhter.getImgUrls());
            });
            aq.id(R.id.tv1212).visible();
        }else {
            picsSelectorOhter.setVisibility(View.GONE);
            aq.id(R.id.tv1212).gone();
        }

        // The link is loaded as an image, and its group is shown only when the link is non-empty.
        if (!bean.getLink().isEmpty()){
            aq.id(R.id.group_linkUel).visible();
            aq.id(R.id.iv_feedBackHistory_detail_wangGouLink).image(CommonUtils.changeImageUrl(bean.getLink())).clicked(v -> {
                List<String> urls = new ArrayList<>();
                urls.add(CommonUtils.changeImageUrl(bean.getLink()));
                CommonUtils.showZoomPic(this,urls);
            });
        }else {
            aq.id(R.id.group_linkUel).gone();
        }

        // This runs last, so a status of -1 hides the submit bar even when a taskId is present.
        if (bean.getStatus() == -1){
            aq.id(R.id.layout_feedBackHistory_detail_submit).gone();
        }

    }


    // The add and revoke results need no handling on this screen.
    @Override
    public void onSuccessAdd() {

    }

    @Override
    public void onSuccessRevoke() {

    }

    private void iniDialog() {
    }

    // This layout must contain every view id that init and onSuccessDetails look up.
    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_history_details;
    }


}
