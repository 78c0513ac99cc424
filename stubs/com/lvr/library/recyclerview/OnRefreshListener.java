// Stand-in for the lvr RecyclerView library's OnRefreshListener (not served by any registry).
package com.lvr.library.recyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
