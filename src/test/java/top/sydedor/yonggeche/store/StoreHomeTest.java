/*
 * Robolectric tests for the store side reached by signing in as the store account: the four bottom
 * tabs, the location request at start-up, the Mine row and push message that open the store home,
 * the statistics figures, and the order pages filtered by status and by date range. Each test
 * starts from StoreScreens.home, and the order pages come from StoreScreens.page. Seeded counts
 * and statistics are checked against the same HTTP API that the screens read.
 */
package top.sydedor.yonggeche.store;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Static;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.DialogActivity;
import top.sydedor.yonggeche.ui.activity.EditCarActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.StoreMainActivity;
import top.sydedor.yonggeche.ui.fragment.BaseStoreOrderFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering the store side, its tabs, the statistics and the order pages of the store home.
 */
public class StoreHomeTest extends StoreScreens {

    /**
     * Each bottom tab's fragment stays attached and is only hidden, so the tab shown is the one
     * not hidden; tags run "0" to "3".
     */
    private boolean shown(StoreMainActivity main, String tag) {
        return !main.getSupportFragmentManager().findFragmentByTag(tag).isHidden();
    }

    /** Taps the date field and picks the day from its picker. */
    private void pick(StoreMainActivity main, int field, Calendar day) {
        tap(main, field);
        // The date picker is a platform fragment, so it is found through getFragmentManager, not
        // the support manager.
        DatePickerDialog picker = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("DatePickerDialog");
        // The day is set directly on the picker; Calendar.MONTH is zero-based, which is what the
        // picker takes.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getDialog().getWindow().getDecorView(), R.id.mdtp_ok);
    }

    @Test
    public void signInOpensStoreHomeWhoseTabsSwitch() throws Exception {
        StoreMainActivity main = home();
        // Sign-in stores the store id both in the static field and in preferences.
        assertEquals(101, GenApplication.storeId);
        assertEquals(101, AppService.getPreferencesHelper().getIntConfig("storeId"));
        tap(main, R.id.tab_nearby);
        assertTrue(shown(main, "1"));
        assertFalse(shown(main, "0"));
        tap(main, R.id.tab_circle);
        assertTrue(shown(main, "2"));
        tap(main, R.id.tab_mine);
        assertTrue(shown(main, "3"));
        assertFalse(shown(main, "2"));
        tap(main, R.id.tab_index);
        assertTrue(shown(main, "0"));
    }

    @Test
    public void positionIsFetchedOnceLocationIsAllowed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // sLat is reset so the wait below only passes once a new position has been received.
        GenApplication.sLat = 0;
        StoreMainActivity main = home();
        // The permissions are asked one at a time, coarse first, and each grant triggers the next
        // request.
        for (String permission : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}) {
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            assertEquals(permission, asked.requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // This compares doubles exactly, so the received value must equal this literal.
        waitFor(() -> GenApplication.sLat == 30.2741);
    }

    @Test
    public void customerMineStoreRowOpensStoreHomeWithItsId() throws Exception {
        home();
        // As after a start whose store lookup failed and fell back to the customer home.
        GenApplication.storeId = 0;
        MainActivity customer = start(MainActivity.class);
        tap(customer, R.id.tab_mine);
        tap(customer, R.id.rl_join);
        // The store lookup is asynchronous; the id is checked only once the store home has been
        // started.
        waitFor(() -> shadowOf(customer).peekNextStartedActivity() != null);
        assertEquals(101, GenApplication.storeId);
        StoreMainActivity main = next(customer, StoreMainActivity.class);
        assertEquals(13, count(page(main, 0)));
    }

    @Test
    public void pushOfNewOrdersOpensStoreHome() throws Exception {
        home();
        UMessage msg = new UMessage();
        // targetType 1 with the ids of the two sub-orders waiting for acceptance; the handler
        // shows a confirmation before opening the store home.
        msg.custom = "{\"title\":\"您有新的订单\",\"targetType\":1,\"targetId\":\"701,712\"}";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler()
                .dealWithCustomMessage(RuntimeEnvironment.getApplication(), msg);
        // The push handler starts DialogActivity, which is then built from that intent by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm);
        StoreMainActivity main = next(dialog, StoreMainActivity.class);
        assertEquals(2, count(page(main, 1)));
    }

    @Test
    public void homeShowsTheStoreFiguresFromItsOrders() throws Exception {
        StoreMainActivity main = home();
        Static figures = api().getStoreStatic(101).toBlocking().first();
        // The screen fills in the three figures together, so waiting for the year is enough before
        // the others are compared.
        waitFor(() -> String.valueOf(figures.getYear()).equals(text(main, R.id.txt_statistics_year)));
        assertEquals(String.valueOf(figures.getWeek()), text(main, R.id.txt_statistics_week));
        assertEquals(String.valueOf(figures.getMonth()), text(main, R.id.txt_statistics_month));
    }

    @Test
    public void pagesListOrdersByStatusAndPickedDays() throws Exception {
        StoreMainActivity main = home();
        BaseStoreOrderFragment all = page(main, 0);
        assertEquals(13, count(all));
        // Pages 1 to 4 add up to 6 of the 13 orders, so the "all" page also lists states that no
        // other tab covers.
        assertEquals(2, count(page(main, 1)));
        assertEquals(1, count(page(main, 2)));
        assertEquals(2, count(page(main, 3)));
        assertEquals(1, count(page(main, 4)));
        // Seed orders are placed hours before today's midnight: 6 of them yesterday.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pick(main, R.id.txt_start, yesterday);
        pick(main, R.id.txt_end, yesterday);
        // Start and end both set to yesterday keep the 6 orders from that day.
        waitFor(() -> count(all) == 6);
        // The start moves to today while the end stays yesterday, an empty range, so the empty
        // view appears.
        pick(main, R.id.txt_start, Calendar.getInstance());
        View empty = all.getView().findViewById(R.id.ll_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("立即发布车辆", ((TextView) all.getView().findViewById(R.id.txt_empty)).getText().toString());
        empty.performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(EditCarActivity.class.getName(), add.getComponent().getClassName());
        // The empty view opens EditCarActivity to add a car, with "status" set to false.
        assertFalse(add.getBooleanExtra("status", true));
    }

    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        StoreMainActivity main = home();
        BaseStoreOrderFragment page = page(main, 1);
        // The session ends elsewhere, so the next pull is refused.
        api().logout(UID, 0).toBlocking().first();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.getView().findViewById(R.id.swipe);
        // The spinner is turned on by hand, as a pull gesture would, so the test can check that
        // the failure turns it off.
        swipe.setRefreshing(true);
        page.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // The failed pull keeps the rows already loaded.
        assertEquals(2, count(page));
    }
}
