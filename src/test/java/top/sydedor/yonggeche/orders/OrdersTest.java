/*
 * Tests the customer's 我的订单 screen against the seed orders of uid 1. The tests walk the status
 * tabs, open rows into their detail screens, and cancel, pay, pick up and return. After each UI
 * action they compare the screen with server state read through api(). rentDetail() and
 * payByBalance() package the steps that several tests repeat. Every test signs in fresh and
 * changes seed orders such as 609 and 702, and each one asserts from the seed's starting statuses.
 */
package top.sydedor.yonggeche.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.HireDetailActivity;
import top.sydedor.yonggeche.ui.activity.OrderActivity;
import top.sydedor.yonggeche.ui.activity.RentDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders: the status tabs, the details, cancel, pay, pickup and return (seed orders of uid 1:
 * 609 unpaid rent 710; 602 rent 702 accepted; 603 rent 703 driving; 608 charter 708+709 accepted).
 */
public class OrdersTest extends OrderScreens {

    /**
     * Opens the row's detail and returns only once it shows the expected status text, so callers
     * act on a loaded screen.
     */
    private RentDetailActivity rentDetail(OrderActivity orders, RecyclerView list, int orderId, String status)
            throws Exception {
        row(list, orderId).performClick();
        RentDetailActivity rent = next(orders, RentDetailActivity.class);
        waitFor(() -> status.equals(text(rent, R.id.txt_status)));
        return rent;
    }

    /** 去支付, the balance row of the pay sheet, then the pay password. */
    private void payByBalance(Activity detail) throws Exception {
        // Tapping pay is held back until GenApplication.isPwdSet is true.
        waitFor(() -> GenApplication.isPwdSet);
        tap(detail, R.id.button);
        // No confirm tap follows. Entering the six digits is the last step, and callers then wait
        // for the paid status.
        tap(dialog(), R.id.ll_balance);
        ((EditText) dialog().findViewById(R.id.edit)).setText("123456");
    }

    @Test
    public void tabsListOrdersByStatusAndRowsOpenTheirDetail() throws Exception {
        OrderActivity orders = orders();
        RecyclerView all = list(orders, 0);
        // The 全部 tab holds all 11 seed orders of this customer.
        assertEquals(11, all.getAdapter().getItemCount());
        assertEquals("待支付", ((TextView) row(all, 609).findViewById(R.id.txt_status)).getText().toString());
        rentDetail(orders, all, 609, "待支付");
        row(all, 608).performClick();
        HireDetailActivity hire = next(orders, HireDetailActivity.class);
        waitFor(() -> "等待商家送车上门".equals(text(hire, R.id.txt_status)));
        // Charter 608 consists of two sub-orders, 708 and 709, so its detail lists 2 rows.
        assertEquals(2, ((RecyclerView) hire.findViewById(R.id.recycler)).getAdapter().getItemCount());
        RecyclerView cancelled = list(orders, 4);
        assertEquals(1, cancelled.getAdapter().getItemCount());
        // The only seed cancellation is 607; row() throws if it is missing.
        row(cancelled, 607);
    }

    @Test
    public void scrollingToTheEndWhileTheListReloadsOnResumeAddsNoRows() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, R.id.tab_mine);
        tap(home, R.id.rl_order);
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView all = list(screen.get(), 0);
        // Position 10 is the last of the 11 rows.
        all.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming reloads page 0, and the drag below starts before that reload has come back.
        screen.pause().resume();
        // The user drags on at the end of the list before page 0 is in again.
        long t = SystemClock.uptimeMillis();
        // An upward drag from y 800 to 400 over two seconds pulls past the end of the list, the
        // gesture that asks for the next page.
        all.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 600, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 400, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 400, 0));
        // No condition marks the end of loading, so the test waits one second of wall-clock time.
        // It then checks that the count is still 11, with no rows appended or duplicated.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(11, all.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheBookingAndDialsTheStore() throws Exception {
        OrderActivity orders = orders();
        // 603 is listed under 未完成 with the driving status.
        RentDetailActivity rent = rentDetail(orders, list(orders, 2), 603, "祝您驾驶愉快");
        assertEquals("丰田凯美瑞2018款 2.5G", text(rent, R.id.textView));
        assertEquals("我的地址", text(rent, R.id.txt_my_address));
        assertEquals("浙江省杭州市西湖区文三路259号昌地火炬大厦1号楼王小明", text(rent, R.id.txt_address));
        assertEquals("全面保障服务(不计免赔)", text(rent, R.id.txt_insurance));
        assertEquals("满200.0减20.0", text(rent, R.id.txt_activity));
        // Seed times are hours from today's midnight: 703 runs from -14 h.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("MM-dd")),
                text(rent, R.id.txt_date_start));
        assertTrue(text(rent, R.id.txt_time_start).endsWith(" 10:00"));
        assertTrue(text(rent, R.id.txt_total).endsWith("(含保险¥120.0)"));
        // The car is being driven, so the main button offers the return.
        assertEquals("确认还车", text(rent, R.id.button));
        tap(rent, R.id.rl_contact);
        // The contact row starts an ACTION_DIAL intent with the store's number, which only fills
        // in the dialer and places no call.
        Intent dial = shadowOf(rent).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void cancelUnpaidOrderWithReasonMovesItToCancelled() throws Exception {
        OrderActivity orders = orders();
        RecyclerView unpaid = list(orders, 1);
        // On a row, txt_grey is the cancel action; ll_2 picks a reason in the dialog before
        // confirming.
        tap(row(unpaid, 609), R.id.txt_grey);
        tap(dialog(), R.id.ll_2);
        tap(dialog(), R.id.confirm);
        waitFor(() -> "取消成功".equals(toast()));
        waitFor(() -> unpaid.getAdapter().getItemCount() == 0);
        // The server marks the cancelled order with status 99, and the 已取消 tab grows from 1 to 2.
        assertEquals(99, api().getHireDetail(609, UID).toBlocking().first().getStatus());
        RecyclerView cancelled = list(orders, 4);
        assertEquals(2, cancelled.getAdapter().getItemCount());
        row(cancelled, 609);
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileIsRefused() throws Exception {
        OrderActivity orders = orders();
        RecyclerView unpaid = list(orders, 1);
        // Two detail screens are open on the same order. The later one pays, while the earlier one
        // still shows 待支付 and offers cancel.
        RentDetailActivity stale = rentDetail(orders, unpaid, 609, "待支付");
        RentDetailActivity other = rentDetail(orders, unpaid, 609, "待支付");
        payByBalance(other);
        waitFor(() -> "等待商家接单".equals(text(other, R.id.txt_status)));
        tap(stale, R.id.txt_cancel);
        tap(dialog(), R.id.confirm);
        waitFor(() -> "订单当前状态不能取消".equals(toast()));
        // The server refuses the cancel and keeps the paid status 1.
        assertEquals(1, api().getHireDetail(609, UID).toBlocking().first().getStatus());
    }

    @Test
    public void payUnpaidOrderFromItsDetailByBalance() throws Exception {
        OrderActivity orders = orders();
        RentDetailActivity rent = rentDetail(orders, list(orders, 1), 609, "待支付");
        // The balance and the order's realMoney are read before paying, so the check below can
        // compare the balance before and after.
        double balance = api().getUserWallet(UID).toBlocking().first().getBalance();
        double price = api().getHireDetail(609, UID).toBlocking().first().getOrder().getRealMoney();
        payByBalance(rent);
        waitFor(() -> "等待商家接单".equals(text(rent, R.id.txt_status)));
        assertEquals("支付成功", toast());
        assertEquals(1, subStatus(710));
        // The balance must drop by exactly the price. The 0.001 delta allows only for double
        // rounding.
        assertEquals(balance - price, api().getUserWallet(UID).toBlocking().first().getBalance(), 0.001);
    }

    @Test
    public void confirmPickupAndReturnMoveTheStatuses() throws Exception {
        OrderActivity orders = orders();
        RecyclerView ongoing = list(orders, 2);
        // txt_red is the row's main action: pick-up for accepted 602 and return for driving 603.
        tap(row(ongoing, 602), R.id.txt_red);
        waitFor(() -> "确认取车成功".equals(toast()));
        // row() is looked up again on every poll because the list rebinds its rows after the
        // change.
        waitFor(() -> "等待商家确认取车".equals(((TextView) row(ongoing, 602).findViewById(R.id.txt_status)).getText().toString()));
        tap(row(ongoing, 603), R.id.txt_red);
        waitFor(() -> "确认还车成功".equals(toast()));
        // After the taps, sub-order 702 has status 3 and 703 has status 5.
        assertEquals(3, subStatus(702));
        assertEquals(5, subStatus(703));
        row(ongoing, 608).performClick();
        HireDetailActivity hire = next(orders, HireDetailActivity.class);
        waitFor(() -> "等待商家送车上门".equals(text(hire, R.id.txt_status)));
        // The same button first confirms the car handed over and then the return, moving charter
        // 608 to status 6.
        tap(hire, R.id.button);
        waitFor(() -> "祝您用车愉快".equals(text(hire, R.id.txt_status)));
        tap(hire, R.id.button);
        waitFor(() -> "待评价".equals(text(hire, R.id.txt_status)));
        assertEquals(6, api().getHireDetail(608, UID).toBlocking().first().getStatus());
    }

    @Test
    public void returningACarNotPickedUpIsRefused() throws Exception {
        signIn("13800000001");
        try {
            // The UI is bypassed to call returnCar on a sub-order that is accepted but not picked
            // up. fail() throws AssertionError, which is not a RuntimeException, so it escapes the
            // catch and fails the test.
            api().returnCar(702, UID).toBlocking().first();
            fail();
        } catch (RuntimeException e) {
            assertEquals("订单当前状态不能确认还车", HttpErrorHelper.parseMessage(e).getMsg());
        }
        // The refused call leaves 702 at its accepted status 2.
        assertEquals(2, subStatus(702));
    }
}
