/*
 * Drives a whole app start by hand instead of asserting anything. It grants location and builds
 * the launcher, then pumps the main looper until the launcher asks for a next screen. It builds
 * that screen from the exact intent and lets it settle. Finally it dumps the visible texts
 * depth-first and renders the decor view into a PNG, so the result is read by eye.
 */
package top.sydedor.yonggeche;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import top.sydedor.yonggeche.ui.activity.LauncherActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric against the running server replacement (README): launches the
 * manifest's launcher, prints the texts of the screen it lands on and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        // The user allows the location the home screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent intent = null;
        // Polls up to 250 times at 20 ms, about 5 s, because the next screen may be started only
        // after posted or background work, so a single idle is not enough.
        for (int i = 0; i < 250 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(launcher).getNextStartedActivity();
            Thread.sleep(20);
        }
        // If no screen was started within the polls, intent is still null here and the run ends
        // with a NullPointerException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The screen is built from the launcher's own intent so its extras arrive as the app set
        // them.
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        // A fixed 100 rounds of idle and sleep, about 2 s, give server answers time to arrive and
        // fill the screen before it is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + cls.getSimpleName());
        print(root);
        // The size comes from the layout pass that setup() ran; a width or height of zero would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }

    private void print(View view) {
        // A hidden or gone view prunes its whole subtree, so the texts of inactive tabs are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
