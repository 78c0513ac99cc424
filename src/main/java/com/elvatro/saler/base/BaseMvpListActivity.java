/*
 * Base activity for paged lists. A subclass sets item_layout, calls initListView, binds rows in
 * initAdapter and fetches a page in RunAction. The presenter reports back through listSuccess or
 * listNoMore. Pull-to-refresh clears the list and requests page 1, and load-more requests the next
 * page when the footer allows it.
 */
package com.elvatro.saler.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.anims.adapters.ScaleInAnimationAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.OnLoadMoreListener;
import com.lvr.library.recyclerview.OnRefreshListener;
import com.elvatro.saler.R;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.utils.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一在此处理接口请求对应的回调，需要具体页面做的事情再添加方法
 * @param <T> 列表适配器类型
 * @param <K> 列表项类型
 */
public abstract class BaseMvpListActivity<T extends CommonAdapter, K> extends BaseMvpActivity implements OnLoadMoreListener, OnRefreshListener, BaseMvpListView<K> {
    protected HRecyclerView mRecyclerView;
    protected LoadMoreFooterView mLoadMoreFooterView;
    protected T TbaseAdapter;
    /**
     * The same list instance is shared with the adapter; refresh clears it in place rather than
     * replacing it.
     */
    protected List<K> list = new ArrayList<K>();
    /**
     * Must be set before initListView, because the adapter captures the layout id when it is
     * constructed.
     */
    protected int item_layout;//需要自己继承该方法并赋值该变量
    /**
     * page is 1-based and counts the last page requested; pageSize is the size of the last page
     * received.
     */
    protected int page = 1, pageSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initListView(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(layoutManager);
        TbaseAdapter = (T) new CommonAdapter<K>(this, item_layout, list) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                initAdapter(holder, position);
            }
        };

        // The recycler shows the animation wrapper, but data updates go to TbaseAdapter. Each row
        // scales in for 500 ms, only the first time it appears.
        ScaleInAnimationAdapter alphaAdapter = new ScaleInAnimationAdapter(TbaseAdapter);
        alphaAdapter.setFirstOnly(true);
        alphaAdapter.setDuration(500);
        mRecyclerView.setAdapter(alphaAdapter);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        // The cast assumes the recycler's footer is a LoadMoreFooterView.
        mLoadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        TbaseAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ItemClicked(view, holder, position);
            }
        });
    }

    protected abstract void initAdapter(BaseViewHolder holder, int position);

    public abstract void ItemClicked(View view, RecyclerView.ViewHolder holder, int position);//添加监听


    @Override
    public void onRefresh() {
        if(list==null)
            list = new ArrayList<K>();
            else
            list.clear();
        // The refresh spinner stops at once, before RunAction's request completes.
        mRecyclerView.setRefreshing(false);
        page = 1;
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        RunAction(page);
    }

    @Override
    public void onLoadMore() {
        if (mLoadMoreFooterView.canLoadMore()) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // The page is incremented before the request, so page 1 asks for page 2; page stays
            // incremented even if that request fails.
            RunAction(++page);
        }
    }




    protected abstract void RunAction(int page);//初始化调用接口

    @Override
    public void listSuccess(List<K> fans) {
        // A page-1 result replaces the current rows instead of appending, so results after a
        // refresh never follow stale items.
        if(page==1&&list.size()!=0){
            list.clear();
        }
        // An empty page leaves the rows unchanged but still hides the footer.
        pageSize = fans.size();
        mRecyclerView.setRefreshing(false);
        if (fans.size() != 0)
            list.addAll(fans);
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }
    @Override
    public void listNoMore() {
        mRecyclerView.setRefreshing(false);
        // Marks the end of the list in the footer without changing the rows.
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
    }

}
