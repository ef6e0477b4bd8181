// Stand-in for the Baidu search SDK's PoiIndoorResult: a result type of the listener that this PoiSearch never produces.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
