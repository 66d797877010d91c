// Stand-in for AMap's RouteSearch (com.amap.api.services.route.RouteSearch): the app only builds
// one, so it plans nothing.
package com.amap.api.services.route;

import android.content.Context;

public class RouteSearch {

    public RouteSearch(Context context) {
    }
}
