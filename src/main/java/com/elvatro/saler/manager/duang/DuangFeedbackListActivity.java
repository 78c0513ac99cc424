/*
 * Shows the current user's feedback history as a paged list and lets them open one entry or return
 * to the feedback form. init sets up the screen and list, then requests the first page through
 * RunAction, which hands the work to DuangFeedbackListPresenter. The presenter calls back into
 * listSuccess with the page's rows or into ShowError when the first page is empty. Rows are bound
 * from the inherited list in initAdapter, and a tap opens DuangFeedbackInsertActivity for that
 * row's id.
 */
package com.elvatro.saler.manager.duang;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = DuangFeedbackListPresenter.class)
public class DuangFeedbackListActivity extends BaseMvpListActivity<CommonAdapter<DuangFeedBackModel.ContentBean>, DuangFeedBackModel.ContentBean> {

    @PresenterVariable
    DuangFeedbackListPresenter mpresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_duang_feedback_list;
    }

    @Override
    public void init() {
        initMenu("反馈历史", "");
        aq.id(R.id.button1).gone();
        item_layout = R.layout.duangfeedbacklist_item;
        initListView(new LinearLayoutManager(this));
        // Back opens the feedback form and then finishes this screen, so the history screen is not
        // left on the back stack behind it.
        aq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, DuangFeedbackActivity.class));
                finish();
            }
        });
        // The first load uses the inherited page value; later pages come through the same
        // RunAction override.
        RunAction(page);
    }

    @Override
    protected void RunAction(int page) {
        // typeId and status are always sent empty, so only the user and page number vary between
        // requests.
        mpresenter.ShowMessageList(user, "", page, "");
    }

    @Override
    protected void initAdapter(BaseViewHolder baseViewHolder, int i) {
        DuangFeedBackModel.ContentBean feedBackModel = list.get(i);
        aq.id(baseViewHolder.getView(R.id.m_see_more)).text(feedBackModel.getTypeName());
        aq.id(baseViewHolder.getView(R.id.m_title_text)).text(feedBackModel.getCreateTime());
        // 0 = not yet handled, 1 = handled
        switch (feedBackModel.getStatus()) {
            // A status other than 0 or 1 matches no case and leaves the status view's text and
            // colour as they were.
            case 0:
                aq.id(baseViewHolder.getView(R.id.m_duang_status)).text("未处理").textColor(getResources().getColor(R.color.sptextbg));
                break;
            case 1:
                aq.id(baseViewHolder.getView(R.id.m_duang_status)).text("已处理").textColor(getResources().getColor(R.color.text_color_gray));
                break;
        }
        aq.id(baseViewHolder.getView(R.id.m_duang_message)).text(feedBackModel.getContent());
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder viewHolder, int i) {
        // The id goes in as a String built by concatenation, so an id of 42 is sent as "42".
        startActivity(new Intent(mContext, DuangFeedbackInsertActivity.class).putExtra("id", list.get(i).getId() + ""));
    }

    /**
     * Called by the presenter only when the first page comes back with no rows.
     */
    public void ShowError() {
        aq.id(R.id.m_list_no).visible();
    }
}
