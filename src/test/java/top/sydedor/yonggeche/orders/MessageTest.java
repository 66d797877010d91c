/*
 * Tests the message center and push messages against the seeded server, checking both the screens
 * and the server state. Each push is a JSON string given to the app's push handler through push(),
 * which returns the dialog the app opens. Tapping confirm on that dialog starts a screen chosen by
 * the message's targetType. confirm() bundles this push, tap and read sequence. Some steps change
 * shared server data, so they must run in order: the store accepts the charter order before the
 * customer reads the acceptance message the server wrote.
 */
package top.sydedor.yonggeche.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import top.sydedor.model.gen.pojo.Message;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.DialogActivity;
import top.sydedor.yonggeche.ui.activity.HireDetailActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.MessageCenterActivity;
import top.sydedor.yonggeche.ui.activity.OrderActivity;
import top.sydedor.yonggeche.ui.activity.QualifyActivity;
import top.sydedor.yonggeche.ui.activity.RentDetailActivity;
import top.sydedor.yonggeche.ui.activity.ServiceListActivity;
import top.sydedor.yonggeche.ui.activity.StoreOrderDetailActivity;
import top.sydedor.yonggeche.ui.activity.WithdrawListActivity;
import top.sydedor.yonggeche.ui.activity.JoinActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message center behind the home's message button, and push messages.
 */
public class MessageTest extends OrderScreens {

    /** Pushes the message, taps confirm and returns the screen the app opens. */
    private Intent confirm(String message) {
        DialogActivity dialog = push(message);
        tap(dialog(), R.id.confirm);
        // The dialog must finish on confirm; the next activity is only read from its shadow and
        // never launched, so callers can check just the component and extras.
        assertTrue(dialog.isFinishing());
        return shadowOf(dialog).getNextStartedActivity();
    }

    @Test
    public void messageCenterListsMessagesAndClearsTheHomeBadge() throws Exception {
        signIn("13800000001");
        // The controller is kept, not only the activity, so the home screen can later be paused
        // and resumed to make it show the count again.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View badge = home.get().findViewById(R.id.ll_msgCount);
        // The badge becomes visible only after the unread count arrives; this seed customer has 2
        // unread messages out of the 3 listed below.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", text(home.get(), R.id.txt_count));
        // On the home screen, R.id.btn_order is the view that opens MessageCenterActivity.
        tap(home.get(), R.id.btn_order);
        MessageCenterActivity center = next(home.get(), MessageCenterActivity.class);
        RecyclerView list = (RecyclerView) center.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("商家已接单", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.txt_title)).getText().toString());
        // Opening the center marks the messages read on the server; this polls the count endpoint
        // until it reports 0, so the resume below is sure to read 0 and not a stale 2.
        waitFor(() -> api().fetchMsgCounts(UID).toBlocking().first().getUnreadCount() == 0);
        // The badge only changes after this pause and resume, which the test relies on to make
        // home fetch the count again.
        home.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void pushShowsItsTitleAndConfirmOpensItsTarget() throws Exception {
        signIn("13800000001");
        // targetType 4 with targetId "703" opens RentDetailActivity for that rental; 703 is the
        // seed's driving rental, so its status line reads as driving.
        DialogActivity dialog = push("{\"title\":\"商家已确认取车\",\"content\":\"祝您驾驶愉快\",\"targetType\":4,\"targetId\":\"703\"}");
        assertEquals("商家已确认取车", ((TextView) dialog().findViewById(R.id.edit)).getText().toString());
        tap(dialog(), R.id.confirm);
        RentDetailActivity rent = next(dialog, RentDetailActivity.class);
        waitFor(() -> "祝您驾驶愉快".equals(text(rent, R.id.txt_status)));
        // targetType 2 carries a comma-separated pair of sub-order ids and opens the OrderActivity
        // list, not a single detail.
        assertEquals(OrderActivity.class.getName(),
                confirm("{\"title\":\"商家已接单\",\"targetType\":2,\"targetId\":\"708,709\"}").getComponent().getClassName());
        Intent store = confirm("{\"title\":\"您有新的订单\",\"targetType\":1,\"targetId\":\"701\"}");
        assertEquals(StoreOrderDetailActivity.class.getName(), store.getComponent().getClassName());
        // The string targetId "701" reaches the store order detail as the int extra "order"; the
        // default 0 would mean the id was not passed on.
        assertEquals(701, store.getIntExtra("order", 0));
        // targetTypes 102 and 104 carry no targetId and still open their screens.
        assertEquals(QualifyActivity.class.getName(),
                confirm("{\"title\":\"驾驶资格认证未通过\",\"targetType\":102}").getComponent().getClassName());
        assertEquals(JoinActivity.class.getName(),
                confirm("{\"title\":\"商家入驻未通过\",\"targetType\":104}").getComponent().getClassName());
        Intent withdraws = confirm("{\"title\":\"提现成功\",\"targetType\":107}");
        assertEquals(WithdrawListActivity.class.getName(), withdraws.getComponent().getClassName());
        // For targetType 107 the withdraw list is told to show its status through the boolean
        // extra set to true.
        assertTrue(withdraws.getBooleanExtra("withdraw_status", false));
        assertEquals(ServiceListActivity.class.getName(),
                confirm("{\"title\":\"服务已处理\",\"targetType\":109}").getComponent().getClassName());
    }

    @Test
    public void charterAcceptancePushOpensTheCarThroughPickupAndReturn() throws Exception {
        // Store 101 takes 13800000004's charter car 712; the push is the message the server wrote.
        signIn("13900000002");
        // While signed in as the store, the store accepts charter sub-order 712, so the server
        // writes the acceptance message that the customer reads next.
        api().acceptOrder(712, 2, 1).toBlocking().first();
        Activity home = signIn("13800000004");
        Message accepted = api().getMessages(4, 0, 1).toBlocking().first().get(0);
        assertEquals("商家已接单", accepted.getTitle());
        // The server's own message is serialized with Gson, so the push carries exactly its
        // targetType and targetId, not ones written by hand.
        DialogActivity dialog = push(new Gson().toJson(accepted));
        tap(dialog(), R.id.confirm);
        RentDetailActivity charter = next(dialog, RentDetailActivity.class);
        // The button offers pick-up only after the detail has loaded the accepted order.
        waitFor(() -> "确认取车".equals(text(charter, R.id.button)));
        tap(charter, R.id.button);
        waitFor(() -> "祝您驾驶愉快".equals(text(charter, R.id.txt_status)));
        assertEquals("确认取车成功", toast());
        // The car's order 611 reads as in use in its detail, reached from 我的订单's 未完成 tab.
        tap(home, R.id.tab_mine);
        tap(home, R.id.rl_order);
        OrderActivity orders = next(home, OrderActivity.class);
        row(list(orders, 2), 611).performClick();
        HireDetailActivity hire = next(orders, HireDetailActivity.class);
        waitFor(() -> "祝您用车愉快".equals(text(hire, R.id.txt_status)));
        assertEquals("确认还车", text(hire, R.id.button));
        // The return is done from the charter screen, which is still alive. The hire detail only
        // shows the change after its onRefresh below.
        tap(charter, R.id.button);
        waitFor(() -> "待评价".equals(text(charter, R.id.txt_status)));
        assertEquals("确认还车成功", toast());
        hire.onRefresh();
        waitFor(() -> "待评价".equals(text(hire, R.id.txt_status)));
    }
}
