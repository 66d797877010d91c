/*
 * Stores the Application and the display size in static fields when the process starts, and
 * deletes the cached user profile on request; the other static fields start at 0, null or an empty
 * list.
 */
package top.sydedor.core;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app-wide session state: the signed-in user, the store, the push token, the open
 * activities and the screen size.
 */
public class CoreApplication extends Application {
    public static Application sApplication;
    public static int sUid;
    public static int storeId;
    public static com.umeng.message.PushAgent sPushAgent;
    public static String sPushToken;
    public static List<Activity> sActivityStack = new ArrayList<>();
    public static int sScreenWidth;
    public static int sScreenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because AppService's lazy getters read it.
        sApplication = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Measured once, in the orientation at launch, and never updated on rotation.
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
    }

    /**
     * Forgets the signed-in user's cached profile.
     */
    public static void clear() {
        // Deletes every row of USER_PERSISTENCE, whatever its id, and leaves sUid, storeId and the
        // other static fields unchanged.
        AppService.getDbHelper().getDaoSession().getUserPersistenceDao().deleteAll();
    }
}
