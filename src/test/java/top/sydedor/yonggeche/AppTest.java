/*
 * Gives every test a new stub server on a free port and points the app at it through the
 * server.url property. It also wipes static state that Robolectric's per-test application leaves
 * behind: AppService's non-final statics, EventBus's default instance, FileProvider's root cache
 * and the CoreApplication and GenApplication fields. The helpers then drive screens: start, type,
 * tap and next build activities and click views, and waitFor pumps the main looper until an
 * asynchronous answer shows. alipayNotifies calls the server the way a payment callback would.
 */
package top.sydedor.yonggeche;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import top.sydedor.core.AppService;
import top.sydedor.core.CoreApplication;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh server replacement for each test, the app's singletons reset,
 * and helpers that wait for the server's answers and follow the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Created in startServer before each test and stopped in stopServer; subclasses read its port,
     * the SMS codes it sent and the push tokens it stored.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, so the URL has to be built from port()
        // afterwards.
        server = StubServer.start(0);
        // Set before any of this test's app code runs, because the port changes with every test.
        System.setProperty("server.url", "http://127.0.0.1:" + server.port() + "/");
        // Statics outlive the application that Robolectric makes anew for each test.
        for (Field f : AppService.class.getDeclaredFields()) {
            // Only non-final statics can be assigned, and each is nulled so no value from an
            // earlier test is reused.
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        // Screens of earlier tests stay registered on the default bus: each test gets a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With this field null, EventBus.getDefault() creates a new instance on its next call.
        bus.set(null, null);
        // FileProvider keeps the roots of the first test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // These fields carry the signed-in user, the store and the open screens over from a
        // previous test; several tests assert a uid of 0 after a refused sign-in.
        CoreApplication.sUid = 0;
        CoreApplication.storeId = 0;
        CoreApplication.sActivityStack.clear();
        GenApplication.isPwdSet = false;
        // The user has allowed what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        // Runs after every test, including failing ones, so each server is stopped.
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives a 10 s budget; each round idles the looper, checks the condition, then sleeps 20
        // ms so other threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after idling, so callbacks already posted to the main
            // thread have run first.
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so this ends the loop.
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Starts the screen opened next (Robolectric keeps one queue for all screens), as the app asked for it. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // screen; an earlier intent still queued makes the class check below fail.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Signs in through the login screen with the seed password and returns the home it opens.
     */
    protected Activity signIn(String phone) throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        // The empty body only drains the queue, so the intent read after the tap is the one login
        // started.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // Forgets the screens opened before.
        }
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pwd, "123456");
        tap(login, R.id.button);
        // peek leaves the intent queued for the get on the next line.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The class is whichever home login chose, customer or store, so it is resolved by name.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling after the click runs whatever the click posted, so callers can check toasts
        // straight after tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap(Activity activity, int id) {
        // Goes through the decor view so the same lookup serves activities, dialog windows and
        // fragment views.
        tap(activity.getWindow().getDecorView(), id);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What Alipay's servers post to the server once a payment went through; returns the answer. */
    protected String alipayNotifies(String tradeNo) throws Exception {
        // Posts straight to the server with its own client, outside the app, and returns the
        // response body as text.
        return new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/v1/pays/alipay/notify")
                .post(new FormBody.Builder().add("out_trade_no", tradeNo).add("trade_status", "TRADE_SUCCESS").build())
                .build()).execute().body().string();
    }

    protected String toast() {
        // Only the latest toast is read, so a check for one toast must come before the next toast
        // appears.
        return ShadowToast.getTextOfLatestToast();
    }
}
