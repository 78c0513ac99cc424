/*
 * Lists the tracking events of one shipment. init reads the courier name, code and number from the
 * launching intent, shows the name and number, and asks ExpressTracePresenter for the trace once.
 * initAdapter binds each row and highlights the first one.
 */
package com.elvatro.saler.saleman.detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpListActivity;
import com.elvatro.saler.model.ExpressTrace;
import com.elvatro.saler.model.OrderDetail;
import com.elvatro.saler.mvp.presenter.ExpressTracePresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;

@CreatePresenter(presenter = ExpressTracePresenter.class)
public class ExpressTraceActivity extends BaseMvpListActivity<CommonAdapter<ExpressTrace>,ExpressTrace> {

    @PresenterVariable
    private ExpressTracePresenter expressTracePresenter;
    private String express_name,express_code,express_no;
    private String moretype;
    private OrderDetail orderDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        initMenu("物流信息","");
        express_name=getIntent().getStringExtra("express_name");
        express_code=getIntent().getStringExtra("express_code");
        express_no=getIntent().getStringExtra("express_no");
        aq.id(R.id.id_express_name).text(express_name);
        aq.id(R.id.id_express_no).text(express_no);

        // The row layout is assigned before initListView builds the list.
        item_layout= R.layout.item_expresstrace;
        initListView(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are off, so the trace is requested only once per screen,
        // from init.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        RunAction(page);
    }

    @Override
    protected void RunAction(int pageNum) {
        // pageNum is not used; the request is keyed only by the tracking number and the courier
        // code.
        expressTracePresenter.ExpressTraceList(user,express_no,express_code);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Both branches set the icon and both text colours because holders are recycled; styling
        // only row 0 would leave its red look on reused rows.
        ExpressTrace e=list.get(position);
        //最新一条物流记录高亮显示
        if(position==0){
            aq.id(holder.getView(R.id.id_first)).image(R.mipmap.icon_55);
            aq.id(holder.getView(R.id.id_content)).text(e.getContent()).textColorId(R.color.elvatroRed);
            aq.id(holder.getView(R.id.id_time)).text(e.getTime()).textColorId(R.color.elvatroRed);
        }
        else{
            aq.id(holder.getView(R.id.id_first)).image(R.mipmap.icon_56);
            aq.id(holder.getView(R.id.id_content)).text(e.getContent()).textColorId(R.color.ruigutext2);
            aq.id(holder.getView(R.id.id_time)).text(e.getTime()).textColorId(R.color.ruigutext4);
        }
    }

    /**
     * Rows have no tap action.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_express_trace;
    }


}
