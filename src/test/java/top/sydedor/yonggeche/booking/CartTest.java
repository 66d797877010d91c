/*
 * Covers two charter flows. In the first, a package, oil option and start time are picked on
 * AddCartActivity for a car from the home pager, and the shown price and the stored cart entry are
 * checked against the server's computePrice. In the second, a second charter is added through the
 * API, one entry is deleted from the cart screen and the other is checked out as one unpaid order.
 * Expected values come from the server, not from constants.
 */
package top.sydedor.yonggeche.booking;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Cart;
import top.sydedor.model.gen.pojo.CartIndex;
import top.sydedor.model.gen.pojo.OrderIndex;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.AddCartActivity;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;
import top.sydedor.yonggeche.ui.activity.CartActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Chartered cars: AddCartActivity from a car's detail, and the cart that checks them out. */
public class CartTest extends BookingTest {

    @Test
    public void charterIsPricedWithThePickedValuesAndAddedToTheCart() throws Exception {
        CarDetailActivity detail = openCar("13800000001", "别克", 4);
        tap(detail, R.id.rl_bookType);
        tapText("套餐二");
        tap(detail, R.id.btn_confirm);
        AddCartActivity add = next(detail, AddCartActivity.class);
        // Address and insurance load asynchronously; waiting for both means the price request that
        // follows uses the loaded values.
        waitFor(() -> text(add, R.id.txt_address).startsWith("王小明") && text(add, R.id.txt_insurance).startsWith("基础"));
        tap(add, R.id.rl_oil);
        tapText("计算油费");
        tap(add, R.id.rl_startTime);
        // The calendar shows the day's charter price (the car has no self-drive price).
        assertFalse(dayCell(add, 2).getText().toString().endsWith("¥0"));
        pickDay(add, 2);
        pickTime(add, 10, 0);
        // The 8-hour package from the picked time, priced by the server with the picked values.
        double price = AppService.getHttpApi().computePrice(1, 203, at(2, 10), at(2, 18), 101, 301, 11, "计算油费", 2)
                .toBlocking().first().getTotalPrice();
        waitFor(() -> text(add, R.id.txt_money).equals("¥ " + price));

        tap(add, R.id.txt_submit);
        waitFor(() -> "添加成功".equals(toast()));
        List<Cart> entries = AppService.getHttpApi().getCart(1).toBlocking().first().get(0).getOrderCartVoList();
        // The new entry is taken to be the last one of the first group.
        Cart added = entries.get(entries.size() - 1);
        // Stored times are cut down to whole minutes before comparing, since at() has none:
        // 10:00:12.345 becomes 10:00:00.000.
        assertEquals(at(2, 10), added.getStarttime() / 60000 * 60000);
        assertEquals(at(2, 18), added.getEndtime() / 60000 * 60000);
        assertEquals(301, added.getAddressId());
        assertEquals(11, added.getInsuranceOptionId());
        assertEquals("计算油费", added.getOilOption());
        assertEquals(price, added.getTotalPrice(), 0.001);
        tap(add, R.id.img_cart);
        next(add, CartActivity.class);
    }

    @Test
    public void cartDeletesTheSelectedAndChecksTheRestOutAsOneHireOrder() throws Exception {
        MainActivity main = (MainActivity) signIn("13800000001");
        // Adds a second charter before the cart opens, so the list holds two groups.
        addCart(209, 103, 301, 3, 4);
        CartActivity cart = openCart(main);
        List<CartIndex> held = AppService.getHttpApi().getCart(1).toBlocking().first();
        // Group order as the server returns it: index 0 holds the GL8 and 1 the A6L.
        Cart gl8 = held.get(0).getOrderCartVoList().get(0);
        Cart a6l = held.get(1).getOrderCartVoList().get(0);
        assertEquals("¥ " + a6l.getTotalPrice(), tapEntry(cart, "奥迪A6L"));
        tap(cart, R.id.txt_delete);
        // Delete acts on the selected A6L; the server's group count dropping to one shows it went.
        waitFor(() -> AppService.getHttpApi().getCart(1).toBlocking().first().size() == 1);

        // The screen refreshes apart from the server, so its row count is awaited too before the
        // next tap.
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.recycler)).getAdapter().getItemCount() == 1);
        assertEquals("¥ " + gl8.getTotalPrice(), tapEntry(cart, "别克GL8"));
        OrderIndex order = checkout(cart);
        assertEquals("下单成功", toast());
        // 0 is the unpaid status the pay tests also expect before paying.
        assertEquals(0, order.getStatus());
        assertEquals(1, order.getOrderSubGroups().get(0).getOrderSubs().size());
        assertEquals(gl8.getStarttime(), order.getOrderSubGroups().get(0).getOrderSubs().get(0).getOrderSub().getStarttime());
        assertEquals(gl8.getTotalPrice(), order.getOrder().getRealMoney(), 0.001);
    }
}
