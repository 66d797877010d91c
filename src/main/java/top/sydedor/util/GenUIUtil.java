/*
 * Keeps at most one tip dialog and one progress dialog open across the whole app by remembering
 * each in a static field. Every show method first closes the remembered dialog of its kind, then
 * builds a new one and stores it. The dismiss methods close that dialog and clear the field. The
 * tip overloads all funnel into the five-argument form, filling a missing title or listener with
 * null. The status bar height lookup needs no Context, because it reads the framework's own
 * resources.
 */
package top.sydedor.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

/**
 * The app's one tip dialog and one progress dialog; showing either again replaces the open one.
 */
public class GenUIUtil {

    /**
     * Static, so a dialog shown from one screen is closed by the next show call from any other
     * screen.
     */
    private static Dialog sTipDialog;
    private static ProgressDialog sProgressDialog;

    /**
     * A tip with one button that just closes it.
     */
    public static void showTipDialog(Context context, String msg) {
        showTipDialog(context, null, msg, null, null);
    }

    /**
     * A tip with one button, which runs ok.
     */
    public static void showTipDialog(Context context, String msg, DialogInterface.OnClickListener ok) {
        showTipDialog(context, null, msg, ok, null);
    }

    /**
     * Two buttons when cancel is not null, under the default title.
     */
    public static void showTipDialog(Context context, String msg, DialogInterface.OnClickListener ok,
                                     DialogInterface.OnClickListener cancel) {
        showTipDialog(context, null, msg, ok, cancel);
    }

    /**
     * The cancel button is there only when cancel is given; a null title shows "提示".
     */
    public static void showTipDialog(Context context, String title, String msg,
                                     DialogInterface.OnClickListener ok,
                                     DialogInterface.OnClickListener cancel) {
        dismissTipDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title == null ? "提示" : title)
                .setMessage(msg)
                .setPositiveButton("确定", ok);
        if (cancel != null) {
            builder.setNegativeButton("取消", cancel);
        }
        // show() both creates and displays the dialog; keeping its return value is what lets
        // dismissTipDialog close it later.
        sTipDialog = builder.show();
    }

    public static void dismissTipDialog() {
        if (sTipDialog != null) {
            dismiss(sTipDialog);
            // Clearing the field makes a second dismiss call do nothing.
            sTipDialog = null;
        }
    }

    public static void showProgressDialog(Context context, String msg) {
        dismissProgressDialog();
        sProgressDialog = new ProgressDialog(context);
        sProgressDialog.setMessage(msg);
        // Only outside taps are blocked; the back key can still cancel it, since cancelable is
        // left at its default.
        sProgressDialog.setCanceledOnTouchOutside(false);
        sProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (sProgressDialog != null) {
            dismiss(sProgressDialog);
            sProgressDialog = null;
        }
    }

    /**
     * Drops every dialog shown here, the progress dialog and the tip dialog.
     */
    public static void dropProgressDialog() {
        dismissProgressDialog();
        dismissTipDialog();
    }

    /**
     * A dialog whose screen is already gone cannot be dismissed any more, and needs not be.
     */
    private static void dismiss(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimension, and the method then
        // reports 0 instead of failing.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
