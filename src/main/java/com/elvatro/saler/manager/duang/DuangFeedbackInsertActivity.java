/*
 * Shows one submitted feedback record by id: its header fields, its attached pictures in a
 * three-column grid that opens a zoom view on tap, and a list of replies. init reads the "id"
 * extra, sets up the reply list and starts the presenter request. The presenter then calls
 * ShowError to switch between the list and an empty-state view, passes the replies to listSuccess,
 * and calls ShowMessage with the whole record.
 */
package com.elvatro.saler.manager.duang;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

@CreatePresenter(presenter = DuangFeedbackInsertPresenter.class)
public class DuangFeedbackInsertActivity extends BaseMvpListActivity<CommonAdapter<DuangFeedbackInsertModel.OpinionsBean>, DuangFeedbackInsertModel.OpinionsBean> {

    private String id;
     @PresenterVariable
    DuangFeedbackInsertPresenter mPresenter;
    private HRecyclerView mRecy;
    private CommonAdapter<String> commonAdapter;



    @Override
    public void init() {
        initMenu("反馈历史", "");
        aq.id(R.id.button1).gone();
        id = getIntent().getStringExtra("id");
        // Each reply row uses this layout and is filled by initAdapter with the reply's handling
        // text and creation time.
        item_layout = R.layout.duangfeedback_message_item;
        initListView(new LinearLayoutManager(this));
        mPresenter.ShowMessageList(id);
        mRecy = findViewById(R.id.recyclerviewphone);
        mRecy.setLayoutManager(new GridLayoutManager(mContext,3));

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        DuangFeedbackInsertModel.OpinionsBean item = list.get(position);
        aq.id(holder.getView(R.id.m_message_text)).text(item.getDisposeContent());
        aq.id(holder.getView(R.id.m_message_time)).text(item.getCreateTime());
    }

    public void getInitShow(DuangFeedbackInsertModel data) {
        aq.id(R.id.m_see_more).text(data.getCreateTime());
        // An anonymity flag of "1" shows the yes text, and any other value shows no.
        if (data.getEvenAnonymity().equals("1")) {
            aq.id(R.id.m_title_text).text("是");
        } else {
            aq.id(R.id.m_title_text).text("否");
        }
        // A record with no type name shows a placeholder instead of "null".
        aq.id(R.id.m_problemback).text(data.getTypeName() == null ? "暂无" : data.getTypeName());
        aq.id(R.id.m_list_test).text(data.getContent());
    }

    public void ShowMessage(DuangFeedbackInsertModel data) {
        getInitShow(data);
        List<String> imageList = data.getImageList();
        // With no image URLs the picture grid is hidden, so no adapter is made.
        if (imageList.size() != 0) {
            aq.id(R.id.recyclerviewphone).visible();
            commonAdapter = new CommonAdapter<String>(mContext, R.layout.duang_pic_item, imageList) {
                @Override
                public void convert(BaseViewHolder holder, int position) {
                    Glide.with(mContext).load(imageList.get(position)).into((ImageView) holder.getView(R.id.m_pic_image));

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped URL goes to the zoom screen as "path", and the screen
                            // opens with a zoom-in animation and no exit animation.
                            Intent intent = new Intent(getApplicationContext(), ZoomImageActivity.class);
                            intent.putExtra("path", imageList.get(position));
                            startActivity(intent);
                            overridePendingTransition(R.anim.my_zoom_in, 0);
                        }
                    });
                }
            };
            mRecy.setAdapter(commonAdapter);

        }else {
            aq.id(R.id.recyclerviewphone).gone();
        }
    }

    public void ShowError(String num){
        // "1" shows the reply list, and any other value hides it and shows the empty-state view.
        if (num.equals("1")){
            aq.id(R.id.recyclerview).visible();
            aq.id(R.id.m_list_no).gone();
        }else {
            aq.id(R.id.recyclerview).gone();
            aq.id(R.id.m_list_no).visible();
        }

    }
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void RunAction(int page) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_duang_feedback_insert;
    }
}
