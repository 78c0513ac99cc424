// Stand-in for the map vendor's search SDK (not served by any registry): a POI search answer type
// of OnGetPoiSearchResultListener. The stand-in's PoiSearch sends none of this kind.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    PoiDetailResult(ERRORNO error) {
        super(error);
    }
}
