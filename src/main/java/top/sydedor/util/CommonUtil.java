package top.sydedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.regex.Pattern;

import top.sydedor.core.CoreApplication;

public class CommonUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Two back presses within this many milliseconds leave the app.
     */
    private static final long EXIT_INTERVAL = 2000;
    private static long sLastExitPress;

    /**
     * Starts cls with the extras in bundle (may be null); the new screen grows out of shared when
     * it is given.
     */
    public static void startActivity(Activity activity, View shared, Class<?> cls, Bundle bundle) {
        ActivityCompat.startActivity(activity, intentOf(activity, cls, bundle), scaleUp(shared));
    }

    /**
     * Starts cls with shared as the shared element named transitionName.
     */
    public static void startActivity(Activity activity, View shared, Class<?> cls, Bundle bundle,
                                     String transitionName) {
        ActivityCompat.startActivity(activity, intentOf(activity, cls, bundle),
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shared, transitionName).toBundle());
    }

    public static void startActivityForResult(Activity activity, View shared, Class<?> cls, Bundle bundle,
                                              int requestCode) {
        ActivityCompat.startActivityForResult(activity, intentOf(activity, cls, bundle), requestCode,
                scaleUp(shared));
    }

    private static Intent intentOf(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    private static Bundle scaleUp(View shared) {
        if (shared == null) {
            return null;
        }
        return ActivityOptionsCompat.makeScaleUpAnimation(shared, 0, 0, shared.getWidth(), shared.getHeight())
                .toBundle();
    }

    public static void showToastTip(String message) {
        Toast.makeText(CoreApplication.sApplication, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs no Context, so it also works in static initialisers.
     */
    public static int dpToPixel(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * A resident identity card number: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isIdCard(String id) {
        return id != null && ID_CARD.matcher(id).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * The file path behind a file:// uri, or behind a content:// uri of the media store; null
     * when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String fetchVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int fetchVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        try {
            return CoreApplication.sApplication.getPackageManager()
                    .getPackageInfo(CoreApplication.sApplication.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Hands the payment to WeChat. payToken is the server's JSON of the payment request, with the
     * fields appid, partnerid, prepayid, package, noncestr, timestamp and sign.
     */
    public static void doWxPay(IWXAPI api, String payToken) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(payToken);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException e) {
            showToastTip("支付信息有误");
            return;
        }
        if (!api.sendReq(req)) {
            showToastTip("无法打开微信支付");
        }
    }

    /**
     * The first back press only tells how to leave; a second one within EXIT_INTERVAL finishes
     * every open screen.
     */
    public static void exit() {
        long now = System.currentTimeMillis();
        if (now - sLastExitPress > EXIT_INTERVAL) {
            sLastExitPress = now;
            showToastTip("再按一次退出");
            return;
        }
        for (Activity activity : new ArrayList<>(CoreApplication.sActivityStack)) {
            activity.finish();
        }
    }
}
