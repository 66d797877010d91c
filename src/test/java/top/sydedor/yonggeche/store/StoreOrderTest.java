/*
 * Robolectric tests for a store order's detail screen and the store's actions on it: accept,
 * refuse, confirm pick-up and confirm return. Each test opens the detail from a row of a home
 * order page through StoreScreens.detail and waits for its status banner. It then checks the new
 * banner and toast, and reads the sub-order status and the store wallet back from the API. Two
 * tests cover a refused action, one through a stale second screen and one through the API
 * directly.
 */
package top.sydedor.yonggeche.store;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import top.sydedor.model.http.HttpErrorHelper;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.StoreMainActivity;
import top.sydedor.yonggeche.ui.activity.StoreOrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A store order's detail and the store's actions on it (store 101's seed sub-orders: 701 rent and
 * 712 charter waiting to be accepted, 711 picked up, 703 driving, 704 returned).
 */
public class StoreOrderTest extends StoreScreens {

    /**
     * This returns the store wallet's balance; the return test compares it before and after.
     */
    private double balance() {
        return api().fetchBusinessWallet(101, 101).toBlocking().first().getBalance();
    }

    @Test
    public void detailShowsTheOrderAndDialsTheCustomer() throws Exception {
        StoreMainActivity main = home();
        // Row 7 of the "all" page is sub-order 703, which is being driven, so no action button is
        // shown.
        StoreOrderDetailActivity detail = detail(main, page(main, 0), 7, 703, "用户使用中");
        assertEquals("丰田凯美瑞2018款 2.5G", text(detail, R.id.textView));
        assertEquals("|自动|5座|2.5L|", text(detail, R.id.txt_attr));
        assertEquals("全面保障服务(不计免赔)", text(detail, R.id.txt_insurance));
        assertEquals("计算油费", text(detail, R.id.txt_oil));
        // Seed times are hours from today's midnight: 703 runs from -14 h.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("MM-dd")),
                text(detail, R.id.txt_date_start));
        assertTrue(text(detail, R.id.txt_time_start).endsWith(" 10:00"));
        assertEquals("满200.0减20.0", text(detail, R.id.txt_activity));
        assertEquals("送车地址", text(detail, R.id.txt_my_address));
        assertEquals("浙江省杭州市西湖区文三路259号昌地火炬大厦1号楼王小明", text(detail, R.id.txt_address));
        assertEquals("13800000001", text(detail, R.id.txt_contact));
        assertTrue(text(detail, R.id.txt_total).endsWith("(含保险¥120.0)"));
        assertEquals(View.GONE, detail.findViewById(R.id.button).getVisibility());
        tap(detail, R.id.rl_contact);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void acceptAndRefuseNewOrders() throws Exception {
        StoreMainActivity main = home();
        // Row 1 of the waiting page is the rental 701, and its button accepts the order.
        StoreOrderDetailActivity rent = detail(main, page(main, 1), 1, 701, "待接收订单");
        assertEquals("接收订单", text(rent, R.id.button));
        tap(rent, R.id.button);
        waitFor(() -> "请给用户送车".equals(text(rent, R.id.txt_status)));
        assertEquals("接单成功", toast());
        assertEquals(2, subStatus(701));
        // The waiting page is reselected, and the charter 712 is its row 0; the cancel link
        // refuses it.
        StoreOrderDetailActivity charter = detail(main, page(main, 1), 0, 712, "待接收订单");
        tap(charter, R.id.txt_cancel);
        waitFor(() -> "已取消".equals(text(charter, R.id.txt_status)));
        assertEquals("取消接单成功", toast());
        // 99 is the status the refusal leaves, shown as cancelled.
        assertEquals(99, subStatus(712));
    }

    @Test
    public void confirmHandOverAndReturn() throws Exception {
        StoreMainActivity main = home();
        StoreOrderDetailActivity pickup = detail(main, page(main, 0), 5, 711, "待确认送车");
        tap(pickup, R.id.button);
        waitFor(() -> "用户使用中".equals(text(pickup, R.id.txt_status)));
        assertEquals("确认取车成功", toast());
        assertEquals(4, subStatus(711));
        // The balance is read before the return is confirmed; it must grow once the return is
        // settled.
        double before = balance();
        StoreOrderDetailActivity back = detail(main, page(main, 2), 0, 704, "待确认还车");
        // This order was collected at the store, so the address row shows the customer's address
        // without the delivery label.
        assertEquals("门店自取", text(back, R.id.txt_my_address));
        assertEquals("文一西路588号王小明", text(back, R.id.txt_address));
        tap(back, R.id.button);
        waitFor(() -> "等待用户评论".equals(text(back, R.id.txt_status)));
        assertEquals("确认还车成功", toast());
        assertEquals(6, subStatus(704));
        assertTrue(balance() > before);
    }

    @Test
    public void acceptingAnOrderNoLongerWaitingIsRefused() throws Exception {
        StoreMainActivity main = home();
        // Two detail screens of the same order: accepting in the second leaves the first showing a
        // stale "waiting" state.
        StoreOrderDetailActivity stale = detail(main, page(main, 1), 1, 701, "待接收订单");
        StoreOrderDetailActivity other = detail(main, page(main, 1), 1, 701, "待接收订单");
        tap(other, R.id.button);
        waitFor(() -> "请给用户送车".equals(text(other, R.id.txt_status)));
        // The server refuses the stale accept, and the screen keeps its old banner instead of
        // moving on.
        tap(stale, R.id.button);
        waitFor(() -> "订单当前状态不能接单".equals(toast()));
        assertEquals("待接收订单", text(stale, R.id.txt_status));
        assertEquals(2, subStatus(701));
    }

    @Test
    public void confirmingAReturnBeforeTheCustomerReturnedIsRefused() throws Exception {
        home();
        try {
            api().storeReturnCar(703, UID).toBlocking().first();
            // fail throws an AssertionError, which is not a RuntimeException, so it escapes the
            // catch below.
            fail();
        } catch (RuntimeException e) {
            // HttpErrorHelper pulls the server's message out of the refused call's exception.
            assertEquals("订单当前状态不能确认还车", HttpErrorHelper.parseMessage(e).getMsg());
        }
        assertEquals(4, subStatus(703));
    }
}
