/*
 * Switches an activity's window between content drawn under a transparent status bar and the
 * normal layout below a coloured bar, and measures the bar's height. Both switches do nothing
 * before Lollipop. measureStatusHeight falls back to GenUIUtil.getStatusBarHeight when the window
 * has not reported its frame yet.
 */
package top.sydedor.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {

    /**
     * Lets the screen reach under a transparent status bar; darkIcons asks for dark status icons
     * (Android 6 and later).
     */
    public static void setStatusBarTrans(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would override the colour set below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Undoes setStatusBarTrans: the screen starts below a status bar of the given colour.
     */
    public static void showStatusBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag that setStatusBarTrans set, the
        // dark-icon flag included.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.setStatusBarColor(color);
    }

    /**
     * The status bar height as the laid-out window shows it, or the system's value before layout.
     */
    public static int measureStatusHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top > 0 ? frame.top : GenUIUtil.getStatusBarHeight();
    }
}
