/*
 * Books the car from page 1 of the home pager on PlaceOrderActivity. Pickup and return are picked
 * in one run of the date and time pickers. The coupon and price are checked against the server's
 * compute, and a self-pickup order is placed and paid by balance. Other tests check that a return
 * before pickup is refused without an order being made. They also check that delivery shows an
 * address row whose sheet lists addresses loaded by a separate request. The delivery test builds
 * two screens from one intent so a screen destroyed with its sheet up precedes the one under test.
 */
package top.sydedor.yonggeche.booking;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.model.gen.pojo.OrderSub;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;
import top.sydedor.yonggeche.ui.activity.EditAddressActivity;
import top.sydedor.yonggeche.ui.activity.OrderActivity;
import top.sydedor.yonggeche.ui.activity.PlaceOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self-drive booking on PlaceOrderActivity, reached from a recommended car's detail. */
public class RentTest extends BookingTest {

    private PlaceOrderActivity placeOrder() throws Exception {
        CarDetailActivity detail = openCar("13800000001", "丰田", 1);
        tap(detail, R.id.btn_confirm);
        PlaceOrderActivity order = next(detail, PlaceOrderActivity.class);
        // The activity line fills once the store's coupon data arrives, which the pricing below
        // depends on.
        waitFor(() -> text(order, R.id.txt_activity).startsWith("满"));
        return order;
    }

    @Test
    public void pickedTimesArePricedAndSelfPickupOrderIsPlacedAndPaid() throws Exception {
        PlaceOrderActivity order = placeOrder();
        tap(order, R.id.rl_startTime);
        // The car is booked until tomorrow: today cannot be picked.
        assertTrue(dayCell(order, 0).getText().toString().endsWith("已订"));
        assertFalse(dayCell(order, 0).hasOnClickListeners());
        pickDay(order, 2);
        pickTime(order, 10, 0);
        // Picking the pickup time leads straight to the return day, with no second tap on the row.
        pickDay(order, 4);
        // The return day's bounds reach the picker: from one minute past the car's free time.
        assertTrue(((TimePickerDialog) timePicker(order)).isOutOfRange(new Timepoint(0, 0)));
        pickTime(order, 10, 0);
        // Two days now reach the store's 满500减60 coupon; the server prices them again.
        waitFor(() -> text(order, R.id.txt_activity).equals("满500.0减60.0"));
        double total = AppService.getHttpApi().compute(202, at(2, 10), at(4, 10)).toBlocking().first().getTotal();
        // The server's total plus 50 less the 60 coupon: a total of 600 shows as ¥ 590.0.
        assertEquals("¥ " + (total + 50 - 60), text(order, R.id.txt_money));

        tap(order, R.id.txt_submit);
        waitFor(BookingTest::paySheetUp);
        // orders(0) lists unpaid orders newest first, so index 0 is this one.
        OrderIndex placed = orders(0).get(0);
        OrderSub sub = placed.getOrderSubGroups().get(0).getOrderSubs().get(0).getOrderSub();
        assertEquals(at(2, 10), sub.getStarttime());
        assertEquals(at(4, 10), sub.getEndtime());
        // Self pickup stores no address, hence id 0.
        assertEquals(0, sub.getAddressId());
        assertEquals(total + 50 - 60, placed.getOrder().getRealMoney(), 0.001);

        tapDialog(R.id.ll_balance);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("123456");
        // After the balance payment the screen starts OrderActivity; waiting for it means the
        // payment went through.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(OrderActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, orders(-1).get(0).getStatus());
        // total - 10 is the same sum as total + 50 - 60: 1200 - 590 leaves 610.
        assertEquals(1200 - (total - 10), AppService.getHttpApi().getUserWallet(1).toBlocking().first().getBalance(), 0.001);
    }

    @Test
    public void returnBeforePickupIsRefused() throws Exception {
        PlaceOrderActivity order = placeOrder();
        // Counted first so the end can show no unpaid order was added.
        int unpaid = orders(0).size();
        tap(order, R.id.rl_startTime);
        pickDay(order, 3);
        pickTime(order, 10, 0);
        // The return day is earlier than the pickup day.
        pickDay(order, 2);
        pickTime(order, 10, 0);
        assertEquals("还车时间需要大于取车时间", toast());
        // The refused return time is not kept, so the row still shows its prompt.
        assertEquals("请选择", text(order, R.id.txt_date_end));
        tap(order, R.id.txt_submit);
        // Submitting without both times is refused, and the unchanged count below shows no order
        // was made.
        assertEquals("未设置时间", toast());
        assertEquals(unpaid, orders(0).size());
    }

    @Test
    public void deliveryTakesAnAddressAndAClosedScreenIgnoresTheSheet() throws Exception {
        CarDetailActivity detail = openCar("13800000001", "丰田", 1);
        tap(detail, R.id.btn_confirm);
        // The detail's started intent is reused to build both booking screens.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // A first booking screen is closed while its address sheet is up.
        ActivityController<PlaceOrderActivity> closed = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup();
        tap(closed.get(), R.id.rl_address);
        // Destroyed while its address sheet is still up.
        closed.pause().stop().destroy();

        PlaceOrderActivity order = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
        tap(order, R.id.ll_send);
        // Choosing delivery reveals the address row.
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_address).getVisibility());
        waitFor(() -> text(order, R.id.txt_address).startsWith("王小明"));
        // The address list comes in its own request: the sheet lists it once it is in.
        waitFor(() -> {
            tap(order, R.id.rl_address);
            boolean listed = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "王小明 江南大道3850号") != null;
            if (!listed) {
                ShadowDialog.getLatestDialog().dismiss();
            }
            return listed;
        });
        tapText("王小明 江南大道3850号");
        assertEquals("王小明 江南大道3850号", text(order, R.id.txt_address));
        tap(order, R.id.rl_address);
        tapText("添加地址");
        assertEquals(EditAddressActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // Adding an address starts one EditAddressActivity and no other activity.
        assertNull(shadowOf(order).getNextStartedActivity());
    }
}
