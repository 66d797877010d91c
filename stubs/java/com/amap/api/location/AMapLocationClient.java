// Stand-in for AMap's AMapLocationClient (com.amap.api.location.AMapLocationClient): a location
// device that reports the position of a setting. The system properties location.lat,
// location.lng and location.city give it (default: Hangzhou, 30.2741, 120.1551, "杭州市"); each
// startLocation delivers one fix to the listener on the main looper; onDestroy lets the listener go.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        listener = null;
    }

    public void startLocation() {
        final AMapLocation location = new AMapLocation(
                Double.parseDouble(System.getProperty("location.lat", "30.2741")),
                Double.parseDouble(System.getProperty("location.lng", "120.1551")),
                System.getProperty("location.city", "杭州市"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
