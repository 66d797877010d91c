/*
 * Each test checks an order out of a cart and pays, or fails to pay, from the pay sheet, then
 * reads the order's status back from the server: 0 before payment and 1 after. Balance tests also
 * read the wallet, which starts at 1200 for 13800000001. Most tests start from that user's seeded
 * charter, and the others add a cart entry through the API first. Alipay's outcome is preset with
 * PayTask.setNextResultStatus. The server counts an Alipay payment only once alipayNotifies
 * delivers the notify.
 */
package top.sydedor.yonggeche.booking;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CartActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.PayPwdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Paying the order the cart checked out: balance with the pay password, Alipay, WeChat. */
public class PayTest extends BookingTest {

    /**
     * Kept so a test can watch the cart screen after checkoutSeedCart returns.
     */
    private CartActivity cart;

    /** Checks the seed's charter in the cart of 13800000001 out; the pay sheet is then up. */
    private OrderIndex checkoutSeedCart() throws Exception {
        cart = openCart((MainActivity) signIn("13800000001"));
        tapEntry(cart, "别克GL8");
        return checkout(cart);
    }

    /**
     * No confirm tap follows: a six-digit password goes through as typed, while a shorter one
     * needs the confirm button, as the confirm test shows.
     */
    private void payByBalance(String password) {
        tapDialog(R.id.ll_balance);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText(password);
    }

    @Test
    public void balancePaysWithThePayPassword() throws Exception {
        OrderIndex order = checkoutSeedCart();
        payByBalance("123456");
        // The cart shows its empty state once the paid entry is gone.
        waitFor(() -> cart.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("支付成功", toast());
        assertEquals(1, status(orderId(order)));
        // The wallet loses exactly the order's real money.
        assertEquals(1200 - order.getOrder().getRealMoney(), balance(), 0.001);
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        OrderIndex order = checkoutSeedCart();
        payByBalance("654321");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertEquals(0, status(orderId(order)));
        assertEquals(1200, balance(), 0.001);
    }

    @Test
    public void confirmSendsThePasswordOnceAndClosesTheDialog() throws Exception {
        OrderIndex order = checkoutSeedCart();
        // Five digits do not send by themselves, so the confirm tap below is what sends them; the
        // dialog must close after that one send.
        payByBalance("12345");
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapDialog(R.id.confirm);
        waitFor(() -> "支付密码错误".equals(toast()));
        assertFalse(dialog.isShowing());
        assertEquals(0, status(orderId(order)));
    }

    @Test
    public void balanceTooLowIsRefused() throws Exception {
        MainActivity main = (MainActivity) signIn("13800000001");
        // 72 hours makes the order cost more than the wallet holds.
        addCart(209, 103, 301, 3, 72);
        cart = openCart(main);
        tapEntry(cart, "奥迪A6L");
        OrderIndex order = checkout(cart);
        payByBalance("123456");
        waitFor(() -> "余额不足".equals(toast()));
        assertEquals(0, status(orderId(order)));
        assertEquals(1200, balance(), 0.001);
    }

    @Test
    public void withoutPayPasswordPayPwdActivityOpensFirst() throws Exception {
        // This user has no pay password, so choosing balance opens PayPwdActivity instead of the
        // password dialog.
        MainActivity main = (MainActivity) signIn("13800000004");
        addCart(203, 101, 303, 3, 4);
        cart = openCart(main);
        tapEntry(cart, "别克GL8");
        OrderIndex order = checkout(cart);
        tapDialog(R.id.ll_balance);
        assertEquals("您还未设置支付密码", toast());
        assertEquals(PayPwdActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, status(orderId(order)));
    }

    @Test
    public void alipayPaymentIsLearnedFromAlipaysNotify() throws Exception {
        OrderIndex order = checkoutSeedCart();
        // The status preset here makes the app report success, yet the order stays unpaid until
        // the notify.
        PayTask.setNextResultStatus("9000");
        tapDialog(R.id.ll_alipay);
        waitFor(() -> cart.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("支付成功", toast());
        // The app's word is not payment: the server waits for Alipay's notify.
        assertEquals(0, status(orderId(order)));
        // lastTradeNo gives the trade number the server issued for the order; the server must
        // answer the notify with success and mark the order paid.
        assertEquals("success", alipayNotifies(server.lastTradeNo(orderId(order))));
        assertEquals(1, status(orderId(order)));
    }

    @Test
    public void unpaidAlipayAndFailedWechatLeaveTheOrdersUnpaid() throws Exception {
        MainActivity main = (MainActivity) signIn("13800000001");
        addCart(209, 103, 301, 3, 4);
        cart = openCart(main);
        tapEntry(cart, "别克GL8");
        OrderIndex first = checkout(cart);
        // No result status is preset here, and the Alipay call ends in failure.
        tapDialog(R.id.ll_alipay);
        waitFor(() -> "支付失败".equals(toast()));
        tapEntry(cart, "别克GL8");
        tapEntry(cart, "奥迪A6L");
        OrderIndex second = checkout(cart);
        tapDialog(R.id.ll_wechat);
        // WeChat cannot be opened in the test run, so that payment fails too.
        waitFor(() -> "无法打开微信支付".equals(toast()));
        assertEquals(0, status(orderId(first)));
        assertEquals(0, status(orderId(second)));
    }
}
