// Stand-in for the map vendor's search SDK (not served by any registry): one page of a POI search,
// its places and the number of pages.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> allPoi;
    private final int totalPageNum;

    PoiResult(ERRORNO error, List<PoiInfo> allPoi, int totalPageNum) {
        super(error);
        this.allPoi = allPoi;
        this.totalPageNum = totalPageNum;
    }

    /** The places of this page; null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }
}
