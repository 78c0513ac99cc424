// Stand-in for the map vendor's search SDK (not served by any registry). There is no POI service
// behind this build: every search is answered, on the main thread, with a PoiResult whose error is
// RESULT_NOT_FOUND and which has no pages.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchNearby(PoiNearbySearchOption option) {
        final OnGetPoiSearchResultListener target = listener;
        if (destroyed || target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    target.onGetPoiResult(new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, 0));
                }
            }
        });
    }

    /** Pending answers are dropped and later searches are ignored. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
