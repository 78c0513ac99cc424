/*
 * Shows a searchable, paged list of Duang messages for the logged-in user and opens a message's
 * detail screen when its row is tapped. init sets up the menu, the feedback button, the list and
 * the back and search handlers, then asks for the first page. The base list class calls RunAction
 * for each page, and that sends the current search title to DuangMessageListPresenter. The
 * presenter answers through ShowError, which switches between the list container and the empty
 * view, and through its list callback, whose rows initAdapter binds.
 */
package com.elvatro.saler.manager.duang;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.MainActivity;
import com.elvatro.saler.ManagerActivity;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.user.LoginActivity;
import com.elvatro.saler.utils.CommonUtils;

/**
 * duang消息列表
 */
@CreatePresenter(presenter = {DuangMessageListPresenter.class})
public class DuangMessageListActivity extends BaseMvpListActivity<CommonAdapter<DuangMessageListModel.ContentBean>, DuangMessageListModel.ContentBean> {
    @PresenterVariable
    DuangMessageListPresenter mpresenter;
    // Search title sent with every page request; it starts empty, so the first load is unfiltered,
    // and only the search button changes it.
    private String mEdtitle = "";
    private String mtype = "1";

    @Override
    public void init() {
        initMenu("Duang", "");
        // Read once here and captured by the back handler below, so it decides where back leads
        // for the whole life of this screen.
        final String type = getIntent().getStringExtra("type");
        aq.id(R.id.button1).text("意见反馈").clicked(v ->startActivity(new Intent(mContext, DuangFeedbackActivity.class)));
        item_layout = R.layout.duang_listitem;
        initListView(new LinearLayoutManager(this));
        RunAction(page);

        // With no user or no user id, this screen sends the user to login and closes itself.
        if (user == null || user.getId() == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }

        aq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When type is "1", back opens a home screen: ManagerActivity when is_manager is
                // "1", otherwise MainActivity. Any other type just closes this screen.
                if (type.equals("1")) {
                    if (!TextUtils.isEmpty(user.getIs_manager()) && user.getIs_manager().equals("1"))
                        startActivity(new Intent(mContext, ManagerActivity.class));
                    else
                        startActivity(new Intent(mContext,MainActivity.class));
                    finish();
                } else
                    finish();
            }
        });

        aq.id(R.id.search_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //重刷
                EditText editText = findViewById(R.id.editText);
                // The text is stored before refreshing, because RunAction reads mEdtitle when it
                // builds the next request.
                String edd=aq.id(R.id.editText).getText().toString();
                mEdtitle=edd;
                CommonUtils.closekeyBoard(mContext, editText);
                onRefresh();
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_duang_message_list;
    }

    @Override
    protected void RunAction(int page) {
        // The search title filters the list, and the type id is always sent empty.
        mpresenter.ShowMessageList(user, page, mEdtitle, "");
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Guards against binding while the backing list is empty.
        if (list.size() == 0) return;
        DuangMessageListModel.ContentBean bean = list.get(position);
        // Binding any row hides the empty-state view, so it cannot stay visible above real rows.
        aq.id(R.id.m_list_no).gone();
        aq.id(holder.getView(R.id.m_see_more)).text(bean.getTypeName());
        aq.id(holder.getView(R.id.m_title_text)).text(bean.getTitle());
        aq.id(holder.getView(R.id.m_push_data)).text(bean.getPushTime());
        // Only events that need confirmation show a status. For example, EvenConfirmed "1" with
        // ConfirmStatus "0" shows red 未完成, any other status shows gray 已完成, and EvenConfirmed "0"
        // hides the label.
        if (bean.getEvenConfirmed().equals("1")) {   //是否确认事件 1是  0否
            aq.id(holder.getView(R.id.m_finish_status)).visible();
            if (bean.getConfirmStatus().equals("0")){
                aq.id(holder.getView(R.id.m_finish_status)).text("未完成").textColor(getResources().getColor(R.color.red));
            }else
                aq.id(holder.getView(R.id.m_finish_status)).text("已完成").textColor(getResources().getColor(R.color.gray));
        } else
            aq.id(holder.getView(R.id.m_finish_status)).gone();
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The detail screen gets the tapped row's id under the extra key "messageId".
        startActivity(new Intent(mContext, DuangMessageInsertActivity.class).putExtra("messageId",list.get(position).getId()));
    }

    // Code "1" shows the list and hides the empty view. Any other code, such as the presenter's
    // "2" with 暂无数据, hides the list, shows the empty view and toasts msg.
    public void ShowError(String code, String msg) {
        if (code.equals("1")) {
            aq.id(R.id.m_linlayout).visible();
            aq.id(R.id.m_list_no).gone();
        } else {
            aq.id(R.id.m_linlayout).gone();
            aq.id(R.id.m_list_no).visible();
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }

    }
}
