/*
 * Shared helpers that reach the customer's screens the way a user does, and that read server state
 * beside them. api() is the app's own HttpApi, so the tests can check what the server holds after
 * a tap. list() selects a status tab and waits for its page to be filled. row() scrolls a list
 * until it finds an order's row. addPhoto() answers the album the app opens without launching it.
 * push() feeds a message to the push handler and builds the DialogActivity the app asks for.
 */
package top.sydedor.yonggeche.orders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import top.sydedor.core.AppService;
import top.sydedor.model.http.HttpApi;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.DialogActivity;
import top.sydedor.yonggeche.ui.activity.OrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer's orders as the user reaches them: 我的订单 from the Mine tab, its tabs and rows,
 * the album's answer and a push. The seed customer 13800000001 (uid 1) has orders in every status.
 */
abstract class OrderScreens extends AppTest {
    /**
     * The uid passed with every API call here; it belongs to the customer that orders() signs in.
     */
    static final int UID = 1;
    /**
     * A relative path, so it resolves against the test run's working directory. ReviewTest
     * compares its byte length with the uploaded image.
     */
    static final File PHOTO = new File("stubs/img/car-camry.jpg");

    HttpApi api() {
        return AppService.getHttpApi();
    }

    int subStatus(int subOrderId) {
        // Blocks on the first emission of the sub-order fetch and returns its numeric status.
        return api().fetchRentSubOrder(subOrderId, UID).toBlocking().first().getOrderSub().getStatus();
    }

    /** Signs the customer in and opens 我的订单 from the Mine tab. */
    OrderActivity orders() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, R.id.tab_mine);
        tap(home, R.id.rl_order);
        return next(home, OrderActivity.class);
    }

    /** Selects the tab (0 全部, 1 待支付, 2 未完成, 3 已完成, 4 已取消) and returns its loaded list. */
    RecyclerView list(OrderActivity orders, int tab) throws Exception {
        ((TabLayout) orders.findViewById(R.id.tab)).getTabAt(tab).select();
        // The page is taken from the pager adapter at the same index as the tab. The wait holds
        // until that page has a view and a non-empty list, so it suits only tabs that contain at
        // least one order.
        final Fragment page = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewpager))
                .getAdapter()).getItem(tab);
        waitFor(() -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        return (RecyclerView) page.getView().findViewById(R.id.recycler);
    }

    /** The row of the order, scrolled into view. */
    View row(RecyclerView list, int orderId) {
        // RecyclerView lays out only the rows near the visible area. Each position is therefore
        // scrolled to, and the main looper idled, before findViewByPosition; rows still not laid
        // out come back null and are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            // The whole label must match, so asking for 60 does not match the row of 609. If no
            // row matches, this throws AssertionError.
            if (row != null && ("订单号: " + orderId).equals(((TextView) row.findViewById(R.id.txt_order_num)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    View dialog() {
        // This is the most recent dialog shown anywhere, so callers tap it right after the dialog
        // they mean has opened.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the grid's add cell and answers the album it opens with the photo. */
    void addPhoto(Activity screen, File photo) {
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycler);
        shadowOf(Looper.getMainLooper()).idle();
        // The add cell is taken to be the grid's last child, after any photos already added.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The album is never launched. Its ACTION_PICK request is answered directly with RESULT_OK
        // and a file Uri, as if that photo had been picked.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Hands the message to the push handler and opens the DialogActivity the app then starts. */
    DialogActivity push(String message) {
        UMessage msg = new UMessage();
        // The JSON goes into the message's custom field, which is what dealWithCustomMessage is
        // handed.
        msg.custom = message;
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler()
                .dealWithCustomMessage(RuntimeEnvironment.getApplication(), msg);
        // The dialog is started from the application context, so it is read from the application's
        // shadow. Starting an activity from a non-activity context requires
        // FLAG_ACTIVITY_NEW_TASK, which is checked next.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Robolectric records the start but does not create the activity, so it is built and set
        // up here with the same intent.
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
    }
}
