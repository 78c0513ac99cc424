/*
 * Shows one message's detail, its attachments and images, and a two-level list of comments, and
 * lets the user like, dislike, comment on, reply to and confirm the message. init reads the
 * message id from the Intent and asks the presenter for the detail and the comment list. The
 * presenter calls back into ShowMessage, DunagMessageShow and the ShwoMsg* methods, and those
 * rebuild the views. The toggle flags are shared between the click handlers and these callbacks: a
 * click flips them right away, and each reload sets them again from server data.
 */
package com.elvatro.saler.manager.duang;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.manager.ZoomImageActivity;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

import java.util.List;

@CreatePresenter(presenter = {DuangMessageInsertPresenter.class})
public class DuangMessageInsertActivity extends BaseMvpListActivity {

    @PresenterVariable
    DuangMessageInsertPresenter mPresenter;
    private CommonAdapter<ConfigBackModel> commonAdapter;
    // mRecys holds the top-level comment list. mRecy holds the image grid.
    private HRecyclerView mRecys,mRecy;
    // "2" marks an active like / dislike toggle, "1" an inactive one
    private String nums = "1";
    private String numss = "1";
    // These two flags are shared by every comment row and hold for the comment in item_id, the
    // last one toggled; any other comment's first tap is taken as inactive.
    private String nums_item = "1";
    private String numss_item = "1";
    private String item_id = "";
    // praiseOrDespise holds the message's despise count, not a status, and praiseCount holds its
    // praise count. getShowStatus reads both to build its labels.
    private int praiseOrDespise,praiseCount;
    private String messageId;

    @Override
    protected int getContentView() {
        return R.layout.activity_duang_message_insert;
    }

    @Override
    protected void RunAction(int message) {

    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {

    }

    // Both layout managers are set before the two requests go out, so that whichever response
    // arrives first can attach its adapter. The two requests run independently and can complete in
    // either order.
    @Override
    public void init() {
        initMenu("Duang", "");
        aq.id(R.id.button1).gone();
        messageId = getIntent().getStringExtra("messageId");
        mRecys = findViewById(R.id.recyclerviewList);
        mRecys.setLayoutManager(new LinearLayoutManager(mContext));
        mRecy = findViewById(R.id.recyclerviewphone);
        mRecy.setLayoutManager(new GridLayoutManager(mContext,3));
        mPresenter.ShowMessage(user, messageId);
        mPresenter.ShowConfigBackMessList(user, messageId);
        // A second tap while active sends "0" to clear. Otherwise it sends "1" and resets the
        // dislike flag, since the two are exclusive. The flag flips as soon as the request is sent
        // and is set again from the server's status when the detail loads. A trailing "1" makes the presenter reload the
        // message detail on success.
        aq.id(R.id.m_good_bg).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nums.equals("2")){
                    mPresenter.ShowFabulous(user, "", "0", messageId, "0", "1");
                    nums = "1";
                }else {
                    mPresenter.ShowFabulous(user, "", "1", messageId, "1", "1");
                    nums = "2";
                    numss = "1";
                }
            }
        });
        aq.id(R.id.m_undow_bg).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numss.equals("2")){
                    mPresenter.ShowFabulous(user, "", "0", messageId, "0", "1");
                    numss = "1";
                }else {
                    // Dislike sends "2" both as the vote and as the extra argument. The trailing
                    // "1" also routes a successful reply to mGoodShow.
                    mPresenter.ShowFabulous(user, "", "2", messageId, "2", "1");
                    numss = "2";
                    nums = "1";
                }
            }
        });
        aq.id(R.id.m_p_message).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap. Its callback posts a top-level comment,
                // marked by an empty commentId, on this message.
                DilogShowUtils dilogShowUtils = new DilogShowUtils(mContext);
                dilogShowUtils.dilogShow();
                dilogShowUtils.setItemClick(new DilogShowUtils.ItemListent() {
                    @Override
                    public void ShowMess(String messText) {
                        mPresenter.ShowConfigBack(user, messText, "", messageId);
                    }
                });
            }
        });
    }

    // Fills the header from the detail response and then syncs the like/dislike state. It runs on
    // the first load and again after each successful message-level vote, so it must fully reset
    // the icons, the counts and the flags.
    public void ShowMessage(DuangMessageInsertModel model) {
        aq.id(R.id.m_see_more).text(model.getTypeName());
        aq.id(R.id.m_title_text).text(model.getTitle());
        aq.id(R.id.m_problemback).text(model.getContent());
        // The confirm button is shown only when getEvenConfirmed is "1". Its style below depends
        // on confirmStatus regardless: 1 gets the gray read-state look, and any other value gets
        // the blue actionable look.
        if (model.getEvenConfirmed().equals("1")) {
            aq.id(R.id.m_list_ok).visible();
        } else aq.id(R.id.m_list_ok).gone();
        if (model.getConfirmStatus() == 1) {
            aq.id(R.id.m_list_ok).text("已阅读");
            aq.id(R.id.m_list_ok).background(R.drawable.shape_gray_line_b);
        } else {
            aq.id(R.id.m_list_ok).text("确定完成");
            aq.id(R.id.m_list_ok).background(R.drawable.shape_blue_line_b);
        }
        // Only the first attachment URL is used and handed to PDFActivity as "mdfurl". With an
        // empty list the attachment row and its two related views are hidden.
        List<String> url = model.getAccessoryUrlList();
        if (url.size() != 0) {
            aq.id(R.id.m_list_test).text(model.getAccessoryName()).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, PDFActivity.class).putExtra("mdfurl", url.get(0)));
                }
            });
        } else {
            aq.id(R.id.m_list_test).text("暂无文件").gone();
            aq.id(R.id.m_listen).gone();
            aq.id(R.id.m_views).gone();
        }
        praiseCount = model.getPraiseCount();
        praiseOrDespise = model.getDespiseCount();
        // The plain labels are written first, so getShowStatus only has to overwrite the active
        // one. For example, status "1" with praiseCount 5 turns the praise label into "已赞(5)" and
        // leaves the despise label as set here.
        aq.id(R.id.m_good_numbers).text("赞(" + praiseCount + ")");
        aq.id(R.id.m_undow_numbers).text("踩(" + praiseOrDespise + ")");
        getShowStatus(model.getPraiseOrDespise());
        // The toggle flags are set from the server's status after every load. Status "1" gives
        // nums "2" and numss "1", status "2" gives the reverse, and any other value leaves both
        // inactive.
        nums = "1".equals(model.getPraiseOrDespise()) ? "2" : "1";
        numss = "2".equals(model.getPraiseOrDespise()) ? "2" : "1";
        // A null image list leaves the grid's earlier adapter, if any, in place. Each image cell
        // opens ZoomImageActivity with that cell's URL under "path".
        if (model.getImageUrlList()!=null){
            CommonAdapter<String> adapter = new CommonAdapter<String>(mContext, R.layout.duang_pic_item, model.getImageUrlList()) {
                @Override
                public void convert(BaseViewHolder holder, int position) {
                    String url = model.getImageUrlList().get(position);
                    Glide.with(mContext).load(url).into((ImageView) holder.getView(R.id.m_pic_image));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                            intent.putExtra("path", model.getImageUrlList().get(position));
                            startActivity(intent);
                            overridePendingTransition(R.anim.my_zoom_in, 0);
                        }
                    });
                }
            };
            mRecy.setAdapter(adapter);
        }
    }
    // Called by the presenter after a successful message-level vote. It refetches the detail so
    // that the counts, icons and flags reflect the server.
    public void mGoodShow(){
        mPresenter.ShowMessage(user, messageId);
    }

    public void ShwoMsg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    // msg is ignored. Success of the confirm request only switches the button to the gray read
    // state.
    public void ShwoMsgOk(String msg) {
        aq.id(R.id.m_list_ok).text("已阅读").background(R.drawable.shape_gray_line_b);
    }

    // Only "2" triggers a comment-list reload. The presenter passes "2" after a successful
    // comment, reply or comment-level vote.
    public void ShwoMsgage(String endValue) {
        if (endValue.equals("2")) {
            mPresenter.ShowConfigBackMessList(user, messageId);
        }
    }

    // Any status other than "0", "1" or "2" changes no icons, so whatever icons were already set
    // stay.
    public void getShowStatus(String status) {
        switch (status) {
            case "0":
                aq.id(R.id.m_good_bg).image(getResources().getDrawable(R.mipmap.list_good_bg));
                aq.id(R.id.m_undow_bg).image(getResources().getDrawable(R.mipmap.list_ungood));
                break;
            case "1":
                aq.id(R.id.m_good_bg).image(getResources().getDrawable(R.mipmap.list_goods));
                aq.id(R.id.m_good_numbers).text("已赞(" + praiseCount + ")");
                aq.id(R.id.m_undow_bg).image(getResources().getDrawable(R.mipmap.list_ungood));
                break;
            case "2":
                aq.id(R.id.m_good_bg).image(getResources().getDrawable(R.mipmap.list_good_bg));
                aq.id(R.id.m_undow_bg).image(getResources().getDrawable(R.mipmap.list_ungoods));
                aq.id(R.id.m_undow_numbers).text("已踩(" + praiseOrDespise + ")");
                break;
        }
    }

    // An empty list hides the comment container and returns before any adapter is set, so an
    // adapter from an earlier call stays attached to mRecys.
    public void DunagMessageShow(List<ConfigBackModel> mlist) {
        if (mlist.size() !=0){
            aq.id(R.id.m_linlayout).visible();
        }else {
            aq.id(R.id.m_linlayout).gone();
            return;
        }
        // Each bind of a comment row builds a new nested adapter for that row's replies. The
        // commonAdapter field is overwritten on every bind and so holds the adapter of the row
        // bound last.
        CommonAdapter<ConfigBackModel> adapter = new CommonAdapter<ConfigBackModel>(mContext, R.layout.duang_message_item, mlist) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                final ConfigBackModel childrenBean = mlist.get(position);
                final List<ConfigBackModel> children = childrenBean.getChildren();
                aq.id(holder.getView(R.id.m_message_name)).text(childrenBean.getUserName());
                aq.id(holder.getView(R.id.m_message_text)).text(childrenBean.getCommentDetail());
                aq.id(holder.getView(R.id.m_message_time)).text(childrenBean.getCreateTime());
                // m_message_good_number carries the despise count and m_message_good_numberone the
                // praise count. The click handlers below follow the same pairing.
                aq.id(holder.getView(R.id.m_message_good_number)).text("踩(" + childrenBean.getDespiseCount() + ")");
                aq.id(holder.getView(R.id.m_message_good_numberone)).text("赞(" + childrenBean.getPraiseCount() + ")");
                HRecyclerView m_recy_view = holder.getView(R.id.m_recy_view);
                m_recy_view.setLayoutManager(new LinearLayoutManager(mContext));
                if (children.size() !=0){
                    aq.id(holder.getView(R.id.m_lin)).visible();
                }else {
                    aq.id(holder.getView(R.id.m_lin)).gone();
                }
                commonAdapter = new CommonAdapter<ConfigBackModel>(mContext, R.layout.message_item_list, children) {
                    @Override
                    public void convert(BaseViewHolder holder, int position) {
                        aq.id(holder.getView(R.id.m_title_nt)).text(children.get(position).getUserName()+": "+children.get(position).getCommentDetail());
                    }
                };
                m_recy_view.setAdapter(commonAdapter);
                // A reply posts through ShowConfigBack with this comment's id as commentId.
                // Success reloads the comment list and shows the reply.
                aq.id(holder.getView(R.id.m_config_back)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DilogShowUtils dilogShowUtils = new DilogShowUtils(mContext);
                        dilogShowUtils.dilogShow();
                        dilogShowUtils.setItemClick(new DilogShowUtils.ItemListent() {
                            @Override
                            public void ShowMess(String messText) {
                                mPresenter.ShowConfigBack(user, messText, childrenBean.getId(), messageId);
                            }
                        });
                    }
                });
                // This is the dislike button of a comment row; it sends vote "2". The trailing "2"
                // makes a successful reply reload the comment list, not the message detail.
                aq.id(holder.getView(R.id.m_message_good_bg)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // It clears only when the shared flag is active and this row is the one
                        // last toggled. For example, after disliking comment A, a tap on B's
                        // dislike sends "2" for B and moves item_id to B.
                        if (numss_item.equals("2") && childrenBean.getId().equals(item_id)){
                            mPresenter.ShowFabulous(user, childrenBean.getId(), "0", childrenBean.getMessageId(), "0","2");
                            numss_item = "1";
                        } else {
                            mPresenter.ShowFabulous(user, childrenBean.getId(), "2", childrenBean.getMessageId(), "2","2");
                            numss_item = "2";
                            nums_item = "1";
                            item_id = childrenBean.getId();
                        }
                    }
                });
                aq.id(holder.getView(R.id.m_message_good_bgone)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nums_item.equals("2") && childrenBean.getId().equals(item_id)){
                            mPresenter.ShowFabulous(user, childrenBean.getId(), "0", childrenBean.getMessageId(), "0","2");
                            nums_item = "1";
                        }else {
                            mPresenter.ShowFabulous(user, childrenBean.getId(), "1", childrenBean.getMessageId(), "1","2");
                            nums_item = "2";
                            numss_item = "1";
                            item_id = childrenBean.getId();
                        }
                    }
                });
                // The row icons are chosen from the server's status for this comment. Cases "1"
                // and "2" also rewrite the count labels with the "已" prefix on the active side.
                String p_value = childrenBean.getPraiseOrDespise();
                switch (p_value) {
                    case "0":
                        aq.id(holder.getView(R.id.m_message_good_bgone)).image(getResources().getDrawable(R.mipmap.list_good_bg));
                        aq.id(holder.getView(R.id.m_message_good_bg)).image(getResources().getDrawable(R.mipmap.list_ungood));
                        break;
                    case "1":
                        aq.id(holder.getView(R.id.m_message_good_bgone)).image(getResources().getDrawable(R.mipmap.list_goods));
                        aq.id(holder.getView(R.id.m_message_good_bg)).image(getResources().getDrawable(R.mipmap.list_ungood));
                        aq.id(holder.getView(R.id.m_message_good_number)).text("踩(" + childrenBean.getDespiseCount() + ")");
                        aq.id(holder.getView(R.id.m_message_good_numberone)).text("已赞(" + childrenBean.getPraiseCount() + ")");
                        break;
                    case "2":
                        aq.id(holder.getView(R.id.m_message_good_bgone)).image(getResources().getDrawable(R.mipmap.list_good_bg));
                        aq.id(holder.getView(R.id.m_message_good_bg)).image(getResources().getDrawable(R.mipmap.list_ungoods));
                        aq.id(holder.getView(R.id.m_message_good_number)).text("已踩(" + childrenBean.getDespiseCount() + ")");
                        aq.id(holder.getView(R.id.m_message_good_numberone)).text("赞(" + childrenBean.getPraiseCount() + ")");
                        break;
                }
            }
        };
        mRecys.setAdapter(adapter);
    }

    // Posts the confirmation for the current message. On success the presenter calls ShwoMsgOk.
    public void FinishOk(View view) {
        mPresenter.ShowOK(user, messageId);
    }
}
