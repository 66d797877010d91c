/*
 * Sends the user to route guidance toward a latitude and longitude. Each open method builds a view
 * URI for its target and hands it to view, which fires an ACTION_VIEW intent. The intent is pinned
 * to one package when a package name is given, and otherwise left to whatever handles the link.
 * isAvilible lets a caller check for a package before choosing which open method to call.
 */
package top.sydedor.yonggeche.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Route guidance to a point (GCJ-02 latitude and longitude) in a map app or in the browser.
 */
public class MapUtil {

    /**
     * Whether the app of this package is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so the catch
            // is the "not installed" answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBrowserToGuide(Activity activity, double lat, double lng) {
        // This URI puts longitude before latitude: lat 30.25 and lng 120.17 give to=120.17,30.25.
        view(activity, "http://uri.amap.com/navigation?to=" + lng + "," + lat + ",&mode=car&src=app", null);
    }

    public static void openGaodeMapToGuide(Activity activity, double lat, double lng) {
        view(activity, "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dev=0&t=0",
                "com.autonavi.minimap");
    }

    public static void openBaiduMapToGuide(Activity activity, double lat, double lng) {
        // Here latitude comes first, and coord_type states the point is in gcj02.
        view(activity, "baidumap://map/direction?destination=" + lat + "," + lng
                + "&coord_type=gcj02&mode=driving", "com.baidu.BaiduMap");
    }

    private static void view(Activity activity, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // A null package leaves the intent implicit, so the system picks the handler.
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // If nothing handles the URI, startActivity throws ActivityNotFoundException, which is why
        // callers of the pinned methods can check isAvilible first.
        activity.startActivity(intent);
    }
}
