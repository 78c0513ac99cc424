/*
 * Shows the current user's feedback history as a single list, with each row listing submission
 * time, product category, model, name, price with tax note, reason, and a strip of thumbnail
 * images. The load starts directly from init, and the presenter fetches the whole list for the
 * user without using a page index.
 */
package com.elvatro.saler.saleman;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.FeedBack;
import com.elvatro.saler.mvp.presenter.FeedbackListPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = FeedbackListPresenter.class)
public class FeedbackListActivity extends BaseMvpListActivity<CommonAdapter<FeedBack>, FeedBack> {

    @PresenterVariable
    private FeedbackListPresenter feedbackListPresenter;

    @Override
    public void init() {
        initMenu("历史记录", "");

        item_layout = R.layout.item_feedback;
        initListView(new LinearLayoutManager(this));
        // Adds a divider between the stacked feedback rows.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Starts the first load right away instead of waiting for a refresh.
        RunAction(page);
    }

    @Override
    protected void RunAction(int pageIndex) {
        // Ignores pageIndex, so every call asks for the full feedback list of the user.
        feedbackListPresenter.FeedbackList(user);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        FeedBack data = list.get(position);
        LinearLayout imglist = holder.getView(R.id.imglist);
        // Rows are recycled, so images left from an earlier binding are cleared first; otherwise
        // thumbnails would pile up across items.
        imglist.removeAllViews();
        if (data.getImgs() != null && data.getImgs().size() > 0) {
            for (String url : data.getImgs()) {
                // Inflated without a parent, so each thumbnail is attached only when addView adds
                // it to the row.
                View logoView = LayoutInflater.from(this).inflate(R.layout.image_item_small, null);
                ImageView logoImg = logoView.findViewById(R.id.imgView);
                aq.id(logoImg).image(url);
                imglist.addView(logoView);
            }
        } else {
            imglist.removeAllViews();
        }
        aq.id(holder.getView(R.id.created)).text("提交时间：" + data.getCreated());
        aq.id(holder.getView(R.id.channel_name)).text("产品类别：" + data.getChannel_name());
        aq.id(holder.getView(R.id.product_model)).text("产品型号：" + data.getProduct_model());
        aq.id(holder.getView(R.id.product_name)).text("产品名称：" + data.getProduct_name());
        // Renders as the currency sign, the price, then the tax note in parentheses, e.g. price 99
        // with note X gives "￥99(X)".
        aq.id(holder.getView(R.id.product_price)).text("产品价格：￥" + data.getProduct_price() + "(" + data.getIs_tax() + ")");
        // The purchase note goes in parentheses before the free-text reason.
        aq.id(holder.getView(R.id.content)).text("反馈理由：(" + data.getIs_buy() + ")" + data.getContent());
    }

    /**
     * Rows react to no taps.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_list;
    }
}
