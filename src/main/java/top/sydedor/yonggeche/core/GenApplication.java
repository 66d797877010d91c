/*
 * Application entry point that runs the base setup first, then starts crash reporting through
 * Fabric and Crashlytics. It installs MsgHandler as the push message handler before registering
 * the device, and on success stores the token in sPushToken. The static fields hold shared
 * location, city and password-set state, and the coordinates serve as starting values.
 */
package top.sydedor.yonggeche.core;

import android.app.Activity;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.fabric.sdk.android.Fabric;

import top.sydedor.core.CoreApplication;
import top.sydedor.yonggeche.msg.MsgHandler;
import top.sydedor.yonggeche.ui.activity.MainActivity;

public class GenApplication extends CoreApplication {
    public static double sLat = 30.292988173278115;
    public static double sLng = 120.0035521388054;
    public static String sCity = "";
    public static boolean isPwdSet = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        sPushAgent = PushAgent.getInstance(this);
        MsgHandler msgHandler = new MsgHandler();
        sPushAgent.setMessageHandler(msgHandler);
        sPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                sPushToken = deviceToken;
                Log.d("U_PUSH_TOKEN", sPushToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.d("U_PUSH_TOKEN", s + "/: :/" + s1);
            }
        });
    }

    /**
     * Finishes each activity in sActivityStack that is not a MainActivity, so any MainActivity
     * instances stay open.
     */
    public static void clearToMain() {
        for (int i = 0; i < sActivityStack.size(); i++) {
            Activity activity = sActivityStack.get(i);
            if (!(activity instanceof MainActivity))
                activity.finish();
        }

    }
}
