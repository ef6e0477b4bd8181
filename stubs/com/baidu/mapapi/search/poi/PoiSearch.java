// Stand-in for the Baidu search SDK's PoiSearch: answers a city keyword search with a page of places named
// after the keyword, spread in a ring round the centre of the city (from com.baidu.mapapi.model.Places);
// answers on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /**
     * Pages always hold five hits here, while in the Baidu SDK the page size is set by the search
     * option's pageCapacity, which this stub never reads.
     */
    private static final int PAGE_SIZE = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Hit i (counted over pages) lies i * 100 m from the centre at i * 72 degrees; not found if no centre is known. */
    public boolean searchInCity(PoiCitySearchOption option) {
        Places.Place place = option.cityLimit ? null : Places.find(option.keyword);
        if (place == null) {
            place = Places.find(option.city);
        }
        List<PoiInfo> hits = null;
        if (place != null && option.keyword != null && !option.keyword.isEmpty()) {
            hits = new ArrayList<>();
            for (int i = option.pageNum * PAGE_SIZE; i < (option.pageNum + 1) * PAGE_SIZE; i++) {
                double metres = i * 100.0;
                double angle = Math.toRadians(i * 72.0);
                double lat = place.centre.latitude + metres * Math.cos(angle) / 111320.0;
                double lng = place.centre.longitude
                        + metres * Math.sin(angle) / (111320.0 * Math.cos(Math.toRadians(place.centre.latitude)));
                String name = option.keyword + (i + 1);
                hits.add(new PoiInfo(name, place.address() + name, new LatLng(lat, lng)));
            }
        }
        PoiResult result = new PoiResult(hits);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** Later answers are dropped. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
