/*
 * Helpers the booking tests share. They reach a car by signing in and tapping its entry on the
 * home pager, open the cart from the Mine tab, and check a selection out until the pay sheet
 * shows. UI helpers find a view by the start of its shown text and climb to the nearest ancestor
 * with a click listener. After a tap they idle the main looper so posted work lands before the
 * next assertion. Server helpers block on the HTTP API as CoreApplication.sUid, so they need a
 * signed-in user. Times come from at(), so a test's picks and its expected millis agree.
 */
package top.sydedor.yonggeche.booking;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.core.CoreApplication;
import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;
import top.sydedor.yonggeche.ui.activity.CartActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the booking tests share: the way to a car, the pickers and sheets, and the server's orders. */
abstract class BookingTest extends AppTest {

    /** Signs in and opens the recommended car of the home tab (on the page) whose name starts with the text. */
    CarDetailActivity openCar(String phone, String name, int page) throws Exception {
        MainActivity main = (MainActivity) signIn(phone);
        final ViewPager pager = (ViewPager) main.findViewById(R.id.vp_experience);
        // The pager's adapter arrives only after the home loads its data; setting a page before
        // that would have nothing to page.
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(page);
        // Idling lets the chosen page create its views, so the car's text can be found under the
        // pager.
        shadowOf(Looper.getMainLooper()).idle();
        clickable(withText(pager, name)).performClick();
        final CarDetailActivity detail = next(main, CarDetailActivity.class);
        // The name is filled from a request; an empty name means the car's details have not loaded
        // yet.
        waitFor(() -> text(detail, R.id.txt_name).length() > 0);
        return detail;
    }

    /** Opens the cart from the Mine tab of the home. */
    CartActivity openCart(MainActivity main) throws Exception {
        tap(main, R.id.tab_mine);
        tap(main, R.id.img_cart);
        CartActivity cart = next(main, CartActivity.class);
        final RecyclerView list = (RecyclerView) cart.findViewById(R.id.recycler);
        // The list fills from the server's cart; an empty cart would never satisfy this wait.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return cart;
    }

    /** Taps the cart entry of the car and returns the total the screen then shows. */
    static String tapEntry(CartActivity cart, String car) {
        // Idle before reading, so the total the tap recomputes is on screen rather than the
        // previous one.
        clickable(withText(cart.findViewById(R.id.recycler), car)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) cart.findViewById(R.id.txt_money)).getText().toString();
    }

    /** Checks the selection out and returns the order placed, once the pay sheet is up. */
    OrderIndex checkout(CartActivity cart) throws Exception {
        tap(cart, R.id.txt_confirm);
        // The order is placed before the pay sheet shows, so once it is up the server's list
        // already holds it.
        waitFor(BookingTest::paySheetUp);
        // Relies on orders() listing newest first, so index 0 is the order just placed.
        return orders(-1).get(0);
    }

    static boolean paySheetUp() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The balance row tells the pay sheet apart from other dialogs that may still be the
        // latest one.
        return sheet != null && sheet.isShowing() && sheet.findViewById(R.id.ll_balance) != null;
    }

    /** Puts a charter of the car for those hours from the day's 10:00 in the user's cart, as AddCartActivity does. */
    static void addCart(int carId, int businessId, int addressId, int days, int hours) {
        // Both ends fall on whole hours counted from today: days 3 and hours 4 give 10:00 to 14:00
        // three days ahead, and hours 72 rolls on to 10:00 three days after that.
        AppService.getHttpApi().addCart(CoreApplication.sUid, carId, at(days, 10), at(days, 10 + hours), businessId,
                addressId, 0, "满油租满油还", 1).toBlocking().first();
    }

    static int orderId(OrderIndex order) {
        // An order is told apart by the id of its first group's first sub-order.
        return order.getOrderSubGroups().get(0).getOrderSubs().get(0).getOrderSub().getOrderId();
    }

    static int status(int orderId) {
        // Searches every status; -1 means no order carries the id.
        for (OrderIndex o : orders(-1)) {
            if (orderId(o) == orderId) {
                return o.getStatus();
            }
        }
        return -1;
    }

    static double balance() {
        return AppService.getHttpApi().getUserWallet(CoreApplication.sUid).toBlocking().first().getBalance();
    }

    /** The first view under root showing a text that starts with the given one. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            if (group instanceof RecyclerView) {
                // A list that has not been laid out has no row views to search, so it is measured
                // 1080 wide and up to 1920 high first.
                group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                group.layout(0, 0, 1080, group.getMeasuredHeight());
            }
            // Depth first in child order, so the first match wins when several texts share the
            // prefix.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View clickable(View view) {
        // Fails plainly when no text matched, instead of on a null later.
        assertNotNull(view);
        // The matching text is often a child of the row or button that owns the listener, so the
        // walk goes up until one has it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row or button of the sheet or dialog on top that shows the text. */
    static void tapText(String text) {
        clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cell of the day that many days from today in the date picker open on the screen. */
    static TextView dayCell(Activity activity, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("HireDateSelector");
        // Day cells show the day number, a line break and then the price or state; the break keeps
        // 1 from matching 10 to 19.
        return (TextView) withText(picker.getDialog().getWindow().getDecorView(), day.get(Calendar.DAY_OF_MONTH) + "\n");
    }

    static void pickDay(Activity activity, int days) {
        clickable(dayCell(activity, days)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time picker open on the screen. */
    static DialogFragment timePicker(Activity activity) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("HireTimeSelector");
    }

    /** Sets the clock of the open time picker and taps OK. */
    static void pickTime(Activity activity, int hour, int minute) {
        View view = timePicker(activity).getDialog().getWindow().getDecorView();
        ((RadialPickerLayout) view.findViewById(R.id.mdtp_time_picker)).setTime(new Timepoint(hour, minute));
        view.findViewById(R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The millis of the day that many days from today at the hour. */
    static long at(int days, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() zeros seconds and milliseconds, so the value matches the whole-hour times the
        // server stores.
        c.clear();
        Calendar now = Calendar.getInstance();
        // The day and hour may pass their ranges and the calendar rolls them over: the 30th plus 4
        // days in a 31-day month is the 3rd of the next.
        c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH) + days, hour, 0);
        return c.getTimeInMillis();
    }

    /** The user's orders with the status (-1 all) as the server holds them, newest first. */
    static List<OrderIndex> orders(int status) {
        // Only the first page of up to 20 orders is read.
        return AppService.getHttpApi().fetchUserOrder(CoreApplication.sUid, status, 0, 20).toBlocking().first();
    }
}
