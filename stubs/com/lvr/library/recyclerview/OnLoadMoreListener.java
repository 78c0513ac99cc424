// Stand-in for the lvr RecyclerView library's OnLoadMoreListener (not served by any registry).
package com.lvr.library.recyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
