/*
 * Runs the customer wallet screens under Robolectric and checks each action twice: on the screen
 * through toasts, list counts and finishing, and on the server through blocking HttpApi calls for
 * uid 1 or 4. The helpers wallet and withdraw walk the shared path: sign-in, the Mine tab and the
 * balance screen, then the withdrawal screen with the first account picked and the amount entered.
 * Each returns the screen the test goes on with. Loads answer asynchronously, so the tests poll
 * until lists are laid out or dialogs show. Every count and balance asserted is the seed's, so
 * each test needs the seed as it starts.
 */
package top.sydedor.yonggeche.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.BankCard;
import top.sydedor.model.gen.pojo.Withdraw;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.AddBankCardActivity;
import top.sydedor.yonggeche.ui.activity.BalanceActivity;
import top.sydedor.yonggeche.ui.activity.CardListActivity;
import top.sydedor.yonggeche.ui.activity.ChargeActivity;
import top.sydedor.yonggeche.ui.activity.PayPwdActivity;
import top.sydedor.yonggeche.ui.activity.WithdrawActivity;
import top.sydedor.yonggeche.ui.activity.WithdrawListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer's wallet, from the Mine tab: balance, Alipay top-up, payout accounts, withdrawal,
 * withdrawal history and the pay password. Seed: 13800000001 has ¥1200, pay password 123456, two
 * accounts and one withdrawal of each status; 13800000004 has ¥300, no password, no account.
 */
public class WalletTest extends AppTest {

    /** Signs in and opens the wallet from the Mine tab, once its balance has come. */
    private BalanceActivity wallet(String phone) throws Exception {
        Activity main = signIn(phone);
        tap(main, R.id.tab_mine);
        tap(main, R.id.rl_money);
        BalanceActivity balance = next(main, BalanceActivity.class);
        // txt_money reads ¥0.0 until the wallet answers. A real balance of 0 would keep this wait
        // going, so only the seeded 1200 and 300 pass it.
        waitFor(() -> !text(balance, R.id.txt_money).equals("¥0.0"));
        return balance;
    }

    private double balanceOnServer(int uid) {
        // Blocks on the first answer, so it reads what the server holds for the uid.
        return AppService.getHttpApi().getUserWallet(uid).toBlocking().first().getBalance();
    }

    private List<Withdraw> withdrawsOnServer(int status) {
        // Tests read status 0 as the waiting list, which holds the seed's one waiting withdrawal
        // plus any new one.
        return AppService.getHttpApi().fetchWithdrawList(1, status, 0, 20).toBlocking().first();
    }

    /** The dialog on top when it is showing and holds the view, else null. */
    private Dialog shown(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking for the view tells apart dialogs that are each latest in turn, such as the
        // account sheet and the password dialog.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A row of a list once it is laid out. */
    private View row(RecyclerView list, int position) throws Exception {
        // The holder exists only after layout, which can follow the adapter's count.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From the wallet: picks the first account in the sheet, enters the amount and taps 提现. */
    private WithdrawActivity withdraw(BalanceActivity balance, String amount) throws Exception {
        waitFor(() -> GenApplication.isPwdSet); // the home asked the server at sign-in
        tap(balance, R.id.rl_withdraw);
        WithdrawActivity withdraw = next(balance, WithdrawActivity.class);
        tap(withdraw, R.id.rl_card);
        // shown gives null until the sheet is up, and the call on null would throw. The sheet
        // holds uid 1's two accounts.
        RecyclerView accounts = (RecyclerView) shown(R.id.recycler).findViewById(R.id.recycler);
        waitFor(() -> accounts.getAdapter().getItemCount() == 2);
        row(accounts, 0).performClick();
        // The chosen account shows as channel and number; position 0 is cardPay 6225880212345678.
        assertEquals("cardPay 6225880212345678", text(withdraw, R.id.txt_card));
        type(withdraw, R.id.edit_money, amount);
        tap(withdraw, R.id.button);
        return withdraw;
    }

    @Test
    public void balanceShowsServerWallet() throws Exception {
        // The seed's ¥1200 shows as the double 1200.0.
        assertEquals("¥1200.0", text(wallet("13800000001"), R.id.txt_money));
    }

    /** Alipay answers the app paid (the stand-in is told to); the server waits for Alipay's notify. */
    @Test
    public void alipayTopUpRaisesBalance() throws Exception {
        BalanceActivity balance = wallet("13800000001");
        tap(balance, R.id.rl_charge);
        ChargeActivity charge = next(balance, ChargeActivity.class);
        type(charge, R.id.edit_charge, "50.5");
        tap(charge, R.id.button);
        waitFor(() -> shown(R.id.ll_alipay) != null);
        // Only the next pay call answers 9000, so it is set just before the Alipay tap; any later
        // call answers 6001.
        PayTask.setNextResultStatus("9000");
        tap(shown(R.id.ll_alipay).getWindow().getDecorView(), R.id.ll_alipay);
        waitFor(charge::isFinishing);
        assertEquals("支付成功", toast());
        // The app reports the payment as made, yet the balance stays at 1200 until the notify.
        assertEquals(1200.0, balanceOnServer(1), 0.001);

        // Reflection reads the screen's private orderId; the notify below names the trade number
        // the server keeps for that order.
        Field orderId = ChargeActivity.class.getDeclaredField("orderId"); // the charge order the screen paid
        orderId.setAccessible(true);
        assertEquals("success", alipayNotifies(server.lastTradeNo(orderId.getInt(charge))));
        // 1200 + 50.5 = 1250.5 once the notify is taken.
        assertEquals(1250.5, balanceOnServer(1), 0.001);
    }

    @Test
    public void addAndDeleteAccount() throws Exception {
        BalanceActivity balance = wallet("13800000001");
        tap(balance, R.id.rl_card);
        CardListActivity list = next(balance, CardListActivity.class);
        RecyclerView cards = (RecyclerView) list.findViewById(R.id.recycler);
        waitFor(() -> cards.getAdapter().getItemCount() == 2);

        tap(list, R.id.img_add);
        AddBankCardActivity add = next(list, AddBankCardActivity.class);
        type(add, R.id.edit_name, "王小明");
        type(add, R.id.edit_num, "6217000010001234567");
        tap(add, R.id.button);
        // The list and the add screen are built apart, so the add screen's result code and intent
        // are handed back to the list by hand.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        assertEquals("添加成功", toast());
        List<BankCard> onServer = AppService.getHttpApi().getCardList(1).toBlocking().first();
        // The new account is third on the server, with channel cardPay.
        assertEquals("6217000010001234567", onServer.get(2).getNum());
        assertEquals("cardPay", onServer.get(2).getChannel());

        // Deletes the row just added, at position 2.
        tap(row(cards, 2), R.id.txt_delete);
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", toast());
        assertEquals(2, AppService.getHttpApi().getCardList(1).toBlocking().first().size());
    }

    @Test
    public void withdrawToChosenAccount() throws Exception {
        WithdrawActivity withdraw = withdraw(wallet("13800000001"), "100");
        ((EditText) shown(R.id.edit).findViewById(R.id.edit)).setText("123456");
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交，请等待后续处理", toast());
        // 1200 - 100 = 1100.
        assertEquals(1100.0, balanceOnServer(1), 0.001);
        // get(0) of the waiting list is taken as the new withdrawal.
        Withdraw waiting = withdrawsOnServer(0).get(0);
        assertEquals(100.0, waiting.getMoney(), 0.001);
        assertEquals("6225880212345678", waiting.getAccount());
    }

    @Test
    public void withdrawOverBalanceRefused() throws Exception {
        // 1200.01 is one cent over the balance.
        withdraw(wallet("13800000001"), "1200.01");
        assertEquals("提现金额超过上限", toast());
        // No password dialog shows, because the amount is refused before it is asked.
        assertNull(shown(R.id.edit));
        assertEquals(1200.0, balanceOnServer(1), 0.001);
    }

    @Test
    public void withdrawWithWrongPasswordRefused() throws Exception {
        WithdrawActivity withdraw = withdraw(wallet("13800000001"), "100");
        ((EditText) shown(R.id.edit).findViewById(R.id.edit)).setText("000000");
        // The wrong password is answered with a toast, so the wait polls for it.
        waitFor(() -> "支付密码错误".equals(toast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(1200.0, balanceOnServer(1), 0.001);
        // Still only the seed's single waiting withdrawal.
        assertEquals(1, withdrawsOnServer(0).size());
    }

    /** Seed: ¥200 waiting, ¥100 in progress, ¥300 done; each tab lists its own, named as the tab. */
    @Test
    public void historyTabsListTheirStatus() throws Exception {
        BalanceActivity balance = wallet("13800000001");
        tap(balance, R.id.rl_detail);
        WithdrawListActivity history = next(balance, WithdrawListActivity.class);
        TabLayout tabs = (TabLayout) history.findViewById(R.id.tab);
        ViewPager pager = (ViewPager) history.findViewById(R.id.viewpager);
        // money[i] is the amount on tab i. Tab 0 lists all three withdrawals, so its entry is
        // never read.
        String[] money = {"", "¥200.0", "¥100.0", "¥300.0"};
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            RecyclerView rows = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()
                    .findViewById(R.id.recycler);
            // Tab 0 shows every status, 3 rows; each other tab shows 1.
            int count = i == 0 ? 3 : 1;
            waitFor(() -> rows.getAdapter().getItemCount() == count);
            if (i > 0) {
                View only = row(rows, 0);
                assertEquals(money[i], text(only, R.id.txt_money));
                // The row's status text must match the tab's own title.
                assertEquals(tabs.getTabAt(i).getText().toString(), text(only, R.id.txt_status));
            }
        }
    }

    /** With no pay password the withdrawal sends the user to set one; afterwards it no longer does. */
    @Test
    public void setPayPasswordWithSmsCode() throws Exception {
        BalanceActivity balance = wallet("13800000004");
        tap(balance, R.id.rl_withdraw);
        WithdrawActivity withdraw = next(balance, WithdrawActivity.class);
        // The amount is still empty, yet the missing password is reported first.
        tap(withdraw, R.id.button);
        assertEquals("您还未设置支付密码", toast());
        PayPwdActivity pwd = next(withdraw, PayPwdActivity.class);
        type(pwd, R.id.edit_phone, "13800000004");
        tap(pwd, R.id.txt_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        // The code the server sent for this number is typed back.
        type(pwd, R.id.edit_code, server.lastSmsCode("13800000004"));
        type(pwd, R.id.edit_pwd, "654321");
        type(pwd, R.id.edit_re, "654321");
        tap(pwd, R.id.button);
        waitFor(() -> "设置成功".equals(toast()));
        assertEquals(1, AppService.getHttpApi().getPasswordIsSet(4).toBlocking().first().getIsSet());

        // With a password now set, the same empty amount fails on the amount, and no screen
        // starts.
        tap(withdraw, R.id.button);
        assertEquals("请输入提现金额", toast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());
    }

    @Test
    public void payPasswordShorterThanSixRefused() throws Exception {
        BalanceActivity balance = wallet("13800000004");
        tap(balance, R.id.rl_pwd);
        PayPwdActivity pwd = next(balance, PayPwdActivity.class);
        type(pwd, R.id.edit_phone, "13800000004");
        // 1234 was never sent. The length toast still shows, so the five-digit password is refused
        // before any code check.
        type(pwd, R.id.edit_code, "1234");
        type(pwd, R.id.edit_pwd, "12345");
        type(pwd, R.id.edit_re, "12345");
        tap(pwd, R.id.button);
        assertEquals("密码长度必须为六位", toast());
        // isSet stays 0 for uid 4.
        assertEquals(0, AppService.getHttpApi().getPasswordIsSet(4).toBlocking().first().getIsSet());
    }
}
