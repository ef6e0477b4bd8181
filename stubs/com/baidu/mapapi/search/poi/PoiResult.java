// Stand-in for the Baidu search SDK's PoiResult: one page of places found by a PoiSearch.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
        if (allPoi == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    /** Null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
