/*
 * Builds one bottom-anchored dialog from views made in code, a vertical white column of title,
 * content frame and button, and keeps it tied to the Builder that made it. The constructor creates
 * the views and the window once. apply then copies the builder's fields onto them, and build calls
 * apply again on every later call. The button listener reads the builder at click time, so a new
 * callback from onPositive works even before build is called again.
 */
package top.sydedor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.sydedor.util.CommonUtil;

/**
 * A dialog at the bottom of the screen: an optional title, the custom view, and an optional
 * positive button. Its Builder stays with it: getBuilder().setX(..).build() changes this sheet.
 */
public class BottomSheet {

    /**
     * Shared with the caller through getBuilder; apply and the button listener both read its
     * fields directly, never a copy.
     */
    private final Builder mBuilder;
    private final Dialog mDialog;
    private final TextView mTitle;
    private final FrameLayout mContent;
    private final TextView mPositive;

    private BottomSheet(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        // One padding, 14 dp converted to pixels, used on all four sides of both the title and the
        // button.
        int padding = CommonUtil.dpToPixel(14);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(padding, padding, padding, padding);
        mTitle.setTextSize(16);
        mTitle.setTextColor(Color.BLACK);

        mContent = new FrameLayout(context);

        mPositive = new TextView(context);
        mPositive.setGravity(Gravity.CENTER);
        mPositive.setPadding(padding, padding, padding, padding);
        mPositive.setTextSize(16);
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback, closing is left to it, so it must call dismiss itself if the
                // sheet should go; without one, the tap just closes the sheet.
                if (mBuilder.positiveCallback != null) {
                    mBuilder.positiveCallback.onClick(BottomSheet.this);
                } else {
                    dismiss();
                }
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(mTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(mContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(mPositive, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mDialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the window refuses
        // it.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // The transparent background and MATCH_PARENT width let the white root span the full width
        // of the screen at its bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs last because it needs every view made and mContent already added to root, whose
        // LinearLayout params it sets the height on.
        apply();
    }

    /**
     * Shows the builder's present settings.
     */
    private void apply() {
        Context context = mBuilder.context;
        mTitle.setText(mBuilder.title);
        mTitle.setVisibility(mBuilder.title == null ? View.GONE : View.VISIBLE);

        View custom = mBuilder.customView;
        // Skips the swap when the view is already inside mContent, so repeated build calls keep
        // it. A view still in another parent is taken out first, since a view can have only one
        // parent. A null custom view leaves the last one shown in place.
        if (custom != null && custom.getParent() != mContent) {
            if (custom.getParent() != null) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            mContent.removeAllViews();
            mContent.addView(custom);
        }
        // A positive height fixes the content area in pixels, and 0 or less wraps it:
        // setHeight(600) gives a 600 px area, while setHeight(0) sizes it to the custom view.
        mContent.getLayoutParams().height = mBuilder.height > 0 ? mBuilder.height
                : ViewGroup.LayoutParams.WRAP_CONTENT;

        mPositive.setText(mBuilder.positiveText);
        mPositive.setVisibility(mBuilder.positiveText == null ? View.GONE : View.VISIBLE);
        // 0 means no resource was set, so the text falls back to black and the background to
        // white; any other value is looked up as a colour resource.
        mPositive.setTextColor(mBuilder.positiveTextColorRes == 0 ? Color.BLACK
                : ContextCompat.getColor(context, mBuilder.positiveTextColorRes));
        mPositive.setBackgroundColor(mBuilder.positiveBackgroundColorRes == 0 ? Color.WHITE
                : ContextCompat.getColor(context, mBuilder.positiveBackgroundColorRes));
        // Needed so that a changed height reaches a sheet that is already showing.
        mContent.requestLayout();
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface ButtonCallback {
        void onClick(@NonNull BottomSheet dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private View customView;
        private String positiveText;
        private int positiveTextColorRes;
        private int positiveBackgroundColorRes;
        private ButtonCallback positiveCallback;
        /**
         * 0 until setHeight is called, which apply reads as wrap content.
         */
        private int height;
        /**
         * The one sheet this builder has made; null until the first build.
         */
        private BottomSheet sheet;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveTextColorResource(int colorRes) {
            this.positiveTextColorRes = colorRes;
            return this;
        }

        public Builder setPositiveBackgroundColorResource(int colorRes) {
            this.positiveBackgroundColorRes = colorRes;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        /**
         * The height of the custom view's area in pixels.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Makes the sheet on the first call; later calls show the changed settings on the same
         * sheet.
         */
        public BottomSheet build() {
            if (sheet == null) {
                sheet = new BottomSheet(this);
            } else {
                sheet.apply();
            }
            return sheet;
        }
    }
}
