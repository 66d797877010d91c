// Stand-in for AMap's WalkRouteResult (com.amap.api.services.route.WalkRouteResult): the app only
// declares a field of this type.
package com.amap.api.services.route;

public class WalkRouteResult {
}
