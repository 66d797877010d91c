/*
 * Drives the account flows through the real screens against the stub server. These cover
 * registering with an SMS code, password reset through the same RegisterActivity, signing in as a
 * customer or a store, changing the password from the profile, signing out and the Mine pages.
 * Each test checks the screen (toasts, titles, finished activities) and also the server or
 * preferences side, by calling the HTTP API directly. register, openModifyPwd and mineTab are
 * shared paths, and AddressTest also uses mineTab.
 */
package top.sydedor.yonggeche.account;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.User;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.AboutActivity;
import top.sydedor.yonggeche.ui.activity.FeedbackActivity;
import top.sydedor.yonggeche.ui.activity.LauncherActivity;
import top.sydedor.yonggeche.ui.activity.LoginActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.ModifyPwdActivity;
import top.sydedor.yonggeche.ui.activity.ProfileActivity;
import top.sydedor.yonggeche.ui.activity.QuestionActivity;
import top.sydedor.yonggeche.ui.activity.RegisterActivity;
import top.sydedor.yonggeche.ui.activity.StoreMainActivity;
import top.sydedor.yonggeche.ui.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing up, in and out, and the passwords: through the login, register, profile and Mine screens.
 */
public class AccountTest extends AppTest {
    /**
     * The seed customer; the tests expect uid 1 and password 123456 for it.
     */
    static final String CUSTOMER = "13800000001";

    @Test
    public void registerWithSmsCodeSignsInAndOpensHome() throws Exception {
        RegisterActivity reg = register(true, "13800000009");
        assertEquals("注册", text(reg, R.id.txt_title));
        // After the code request the code button shows a countdown instead of its label.
        assertTrue(text(reg, R.id.txt_code).startsWith("已发送 "));
        // Advancing the looper clock by 60 s runs out the countdown, which restores the send_code
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(reg.getString(R.string.send_code), text(reg, R.id.txt_code));
        tap(reg, R.id.txt_agreement);
        // Opened from the register screen, so its queue is drained here before the register
        // intents that follow.
        WebActivity web = next(reg, WebActivity.class);
        assertEquals("http://h5.app.example/license",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The checks in order: phone format, password length, repeat.
        type(reg, R.id.edit_code, server.lastSmsCode("13800000009"));
        type(reg, R.id.edit_phone, "1380000000");
        type(reg, R.id.edit_pwd, "12345");
        type(reg, R.id.edit_re, "12345");
        // Each step fixes only the field named by the previous toast, so every toast proves its
        // check runs before the next one.
        tap(reg, R.id.button);
        assertEquals("请输入正确的手机号", toast());
        type(reg, R.id.edit_phone, "13800000009");
        tap(reg, R.id.button);
        assertEquals("密码长度不能小于六位", toast());
        type(reg, R.id.edit_pwd, "abcdef");
        tap(reg, R.id.button);
        assertEquals("两次输入的密码不一致", toast());
        type(reg, R.id.edit_re, "abcdef");
        tap(reg, R.id.button);
        // Registering signs in over the network, so the test waits for the home intent.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        next(reg, MainActivity.class);
        assertTrue(reg.isFinishing());
        // Signed in as a login signs in: the token works, the role is saved and push is bound.
        User me = AppService.getHttpApi().fetchUserProfile(GenApplication.sUid).toBlocking().first();
        assertEquals("13800000009", me.getPhone());
        // A newly registered user is saved with role 0, while the seed customer signed in below is
        // saved with 1.
        assertEquals(0, AppService.getPreferencesHelper().getIntConfig("role"));
        // The push token the app holds must equal the one the server stored for the new uid.
        assertEquals(GenApplication.sPushToken, server.pushToken(GenApplication.sUid));
    }

    @Test
    public void registerWithWrongCodeIsRefused() throws Exception {
        RegisterActivity reg = register(true, "13800000009");
        // Picks a code that surely differs from the one sent: 000000, or 000001 when the sent code
        // was 000000.
        type(reg, R.id.edit_code, server.lastSmsCode("13800000009").equals("000000") ? "000001" : "000000");
        type(reg, R.id.edit_pwd, "abcdef");
        type(reg, R.id.edit_re, "abcdef");
        tap(reg, R.id.button);
        waitFor(() -> "验证码错误".equals(toast()));
        // A refusal keeps the screen open and sets no uid.
        assertFalse(reg.isFinishing());
        assertEquals(0, GenApplication.sUid);
    }

    @Test
    public void customerSignsInFromMineTabAndSeesProfile() throws Exception {
        MainActivity guest = start(MainActivity.class);
        tap(guest, R.id.tab_mine);
        LoginActivity login = next(guest, LoginActivity.class);
        // With both fields empty, the phone prompt comes before any request is made.
        tap(login, R.id.button);
        assertEquals("请输入手机号", toast());
        type(login, R.id.edit_phone, "1380000000");
        tap(login, R.id.button);
        assertEquals("手机号码格式错误", toast());
        type(login, R.id.edit_phone, CUSTOMER);
        tap(login, R.id.button);
        assertEquals("请输入密码", toast());
        type(login, R.id.edit_pwd, "123456");
        tap(login, R.id.button);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(1, GenApplication.sUid);
        assertEquals(1, AppService.getPreferencesHelper().getIntConfig("role"));
        // The saved token starts with the word yonggeche and a space.
        assertTrue(AppService.getPreferencesHelper().getStringConfig(AppService.TOKEN_KEY).startsWith("yonggeche "));
        assertEquals(GenApplication.sPushToken, server.pushToken(1));
        View mine = mineTab(main);
        // The Mine page fills from the profile request, so the test waits for the name before
        // reading the counts.
        waitFor(() -> "王小明".equals(((TextView) mine.findViewById(R.id.txt_name)).getText().toString()));
        User me = AppService.getHttpApi().fetchUserProfile(1).toBlocking().first();
        // The balance is shown with a currency sign and one decimal place.
        assertEquals("¥1200.0", ((TextView) mine.findViewById(R.id.txt_money)).getText().toString());
        // The counts are compared with what the server returns now, not with fixed numbers.
        assertEquals(String.valueOf(me.getOrderCount()), ((TextView) mine.findViewById(R.id.txt_order)).getText().toString());
        assertEquals(String.valueOf(me.getCollectCount()),
                ((TextView) mine.findViewById(R.id.txt_collection)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_phone, CUSTOMER);
        type(login, R.id.edit_pwd, "654321");
        tap(login, R.id.button);
        // The server's error message reaches the user as the toast.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals(0, GenApplication.sUid);
    }

    @Test
    public void storeSignsInToStoreHome() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_phone, "13900000002");
        type(login, R.id.edit_pwd, "123456");
        tap(login, R.id.button);
        // The login screen stays until the store is known, and then opens the store home.
        waitFor(login::isFinishing);
        next(login, StoreMainActivity.class);
        // The store id is looked up for uid 2 and must match both memory and preferences.
        int storeId = AppService.getHttpApi().fetchStoreInfoByUid(2).toBlocking().first().getId();
        assertEquals(storeId, GenApplication.storeId);
        assertEquals(storeId, AppService.getPreferencesHelper().getIntConfig("storeId"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        RegisterActivity reset = register(false, "13800000004");
        assertEquals("修改密码", text(reset, R.id.txt_title));
        // Reset mode hides the agreement row that sign-up shows.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_check).getVisibility());
        type(reset, R.id.edit_code, server.lastSmsCode("13800000004"));
        type(reset, R.id.edit_pwd, "654321");
        type(reset, R.id.edit_re, "654321");
        tap(reset, R.id.button);
        // A successful reset finishes the screen.
        waitFor(() -> "密码修改成功".equals(toast()));
        assertTrue(reset.isFinishing());
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_phone, "13800000004");
        type(login, R.id.edit_pwd, "123456");
        tap(login, R.id.button);
        // The old password is now refused, which proves the reset took effect.
        waitFor(() -> "密码错误".equals(toast()));
        type(login, R.id.edit_pwd, "654321");
        tap(login, R.id.button);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        // Phone 13800000004 is uid 4 in the seed data.
        assertEquals(4, GenApplication.sUid);
    }

    @Test
    public void passwordIsChangedFromProfile() throws Exception {
        ModifyPwdActivity modify = openModifyPwd();
        type(modify, R.id.edit_old, "123456");
        type(modify, R.id.edit_new, "654321");
        type(modify, R.id.edit_re, "654321");
        tap(modify, R.id.button);
        waitFor(() -> "修改成功".equals(toast()));
        // Success clears the old-password field.
        assertEquals("", text(modify, R.id.edit_old));
        // The change is verified by a direct login with the new password; each test gets a fresh
        // server, so the change does not carry over.
        assertNotNull(AppService.getHttpApi().login(CUSTOMER, "654321", 0, "test").toBlocking().first());
    }

    @Test
    public void passwordChangeWithWrongOldPasswordIsRefused() throws Exception {
        ModifyPwdActivity modify = openModifyPwd();
        type(modify, R.id.edit_old, "111111");
        type(modify, R.id.edit_new, "654321");
        type(modify, R.id.edit_re, "654321");
        tap(modify, R.id.button);
        waitFor(() -> "原密码错误".equals(toast()));
        // The old password still works, so nothing changed on the server.
        assertNotNull(AppService.getHttpApi().login(CUSTOMER, "123456", 0, "test").toBlocking().first());
    }

    @Test
    public void signOutReturnsToGuestAndNextStartIsCustomerHome() throws Exception {
        MainActivity main = (MainActivity) signIn(CUSTOMER);
        // Kept so the test can show below that the server no longer accepts it.
        String token = AppService.getPreferencesHelper().getStringConfig(AppService.TOKEN_KEY);
        View mine = mineTab(main);
        // Signs out once the profile is in, so its answer cannot restore the user afterwards.
        waitFor(() -> "王小明".equals(((TextView) mine.findViewById(R.id.txt_name)).getText().toString()));
        tap(mine, R.id.button);
        // Signing out asks for confirmation in a dialog, and the positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, MainActivity.class);
        assertEquals(0, GenApplication.sUid);
        assertEquals(0, AppService.getPreferencesHelper().getIntConfig("role"));
        // The guest token ("0:...") is kept.
        assertEquals("yonggeche MDo2WlRJRHdGcUh5NVZNak41cnNYSnNXb0NaTGF4N0l1bQ==",
                AppService.getPreferencesHelper().getStringConfig(AppService.TOKEN_KEY));
        // After signing out, a fresh launcher opens the customer home, as on a new install.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        next(launcher, MainActivity.class);
        // The server has dropped the signed-out token.
        AppService.getPreferencesHelper().saveConfig(AppService.TOKEN_KEY, token);
        try {
            AppService.getHttpApi().fetchUserProfile(1).toBlocking().first();
            fail("signed out, yet the token still reads the profile");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void minePagesOpen() throws Exception {
        MainActivity main = (MainActivity) signIn(CUSTOMER);
        View mine = mineTab(main);
        // Each Mine row starts its page from MainActivity, so next is called on main.
        tap(mine, R.id.rl_about);
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.txt_title));
        assertTrue(text(about, R.id.txt_version).startsWith("版本 "));
        tap(mine, R.id.rl_question);
        QuestionActivity question = next(main, QuestionActivity.class);
        assertEquals("常见问题", text(question, R.id.txt_title));
        tap(mine, R.id.rl_feedback);
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        type(feedback, R.id.edit_content, "还车流程很顺利");
        tap(feedback, R.id.button);
        waitFor(() -> "提交成功".equals(toast()));
        // The feedback screen finishes itself once the submission succeeds.
        assertTrue(feedback.isFinishing());
    }

    /** Login → 注册 (or 忘记密码), the phone typed and the SMS code asked for. */
    private RegisterActivity register(boolean signUp, String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The same RegisterActivity serves sign-up and reset; which one depends on the login link
        // tapped.
        tap(login, signUp ? R.id.txt_register : R.id.txt_forget_pwd);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.edit_phone, phone);
        tap(reg, R.id.txt_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        // The stub server records the code it sent, and the tests type it back in.
        assertNotNull(server.lastSmsCode(phone));
        return reg;
    }

    /** The customer signed in, then Mine → avatar → 修改密码. */
    private ModifyPwdActivity openModifyPwd() throws Exception {
        MainActivity main = (MainActivity) signIn(CUSTOMER);
        // The avatar leads to the profile, whose password row opens ModifyPwdActivity.
        tap(mineTab(main), R.id.img_avatar);
        ProfileActivity profile = next(main, ProfileActivity.class);
        tap(profile, R.id.rl_pwd);
        return next(profile, ModifyPwdActivity.class);
    }

    static View mineTab(MainActivity main) {
        // Clicks the tab and idles so the fragment transaction has run before the lookup; "3" is
        // the tag of the Mine fragment.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }
}
