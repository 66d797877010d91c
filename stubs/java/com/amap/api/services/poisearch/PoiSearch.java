// Stand-in for AMap's PoiSearch (com.amap.api.services.poisearch.PoiSearch): finds a keyword in a
// small place list shipped with it and delivers the page to the listener on the main looper, with
// code 1000 (success) also when nothing matches. A place matches when its name contains the
// keyword, after a leading city name (as in "杭州市西湖" or "杭州西湖") is taken off the keyword.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 0;

        /**
         * ctgr and city are dropped, while AMap's Query uses them to narrow the search to a
         * category and a city.
         */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * The shipped places: city, name, latitude, longitude.
     */
    private static final String[][] PLACES = {
            {"杭州市", "西湖", "30.2460", "120.1450"},
            {"杭州市", "武林广场", "30.2733", "120.1637"},
            {"杭州市", "杭州东站", "30.2913", "120.2131"},
            {"杭州市", "杭州站", "30.2432", "120.1826"},
            {"杭州市", "西溪湿地", "30.2690", "120.0630"},
            {"杭州市", "钱江新城", "30.2456", "120.2115"},
            {"杭州市", "萧山国际机场", "30.2295", "120.4344"},
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Searches only the shipped list, while AMap queries its online service, so no error code is
     * ever delivered.
     */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (String[] place : PLACES) {
            // The city as named with or without its trailing 市.
            String city = query.keyword.startsWith(place[0]) ? place[0] : place[0].substring(0, place[0].length() - 1);
            String word = query.keyword.startsWith(city)
                    ? query.keyword.substring(city.length()) : query.keyword;
            if (!word.isEmpty() && place[1].contains(word)) {
                found.add(new PoiItem(new LatLonPoint(
                        Double.parseDouble(place[2]), Double.parseDouble(place[3]))));
            }
        }
        // Pages are counted from 0 or from 1 alike: both give the first page.
        int from = Math.min(Math.max(query.pageNum - 1, 0) * query.pageSize, found.size());
        int to = Math.min(from + query.pageSize, found.size());
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }
}
