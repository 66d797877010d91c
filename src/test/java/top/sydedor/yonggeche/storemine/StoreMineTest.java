/*
 * Drives the store owner's mine tab under Robolectric. Each test signs in as 13900000002, opens
 * the tab, taps a row and builds the screen that row started, then acts on that screen. Every
 * result is checked on the screen and again on the server through HttpApi calls made blocking.
 * Robolectric only records the intents an activity starts, so row starts each screen itself from
 * the recorded intent and adds its controller to opened, and closeScreens destroys them after the
 * test. The counts and balances asserted are the seed's, so each test needs the seed as it starts.
 */
package top.sydedor.yonggeche.storemine;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Coupon;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.model.gen.pojo.Withdraw;
import top.sydedor.model.http.HttpApi;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.BusinessBalanceActivity;
import top.sydedor.yonggeche.ui.activity.CardListActivity;
import top.sydedor.yonggeche.ui.activity.DiscountActivity;
import top.sydedor.yonggeche.ui.activity.EditCouponActivity;
import top.sydedor.yonggeche.ui.activity.LauncherActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.ModeActivity;
import top.sydedor.yonggeche.ui.activity.StoreMainActivity;
import top.sydedor.yonggeche.ui.activity.StoreProfileActivity;
import top.sydedor.yonggeche.ui.activity.WithdrawActivity;
import top.sydedor.yonggeche.ui.activity.WithdrawListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store's mine tab (store 13900000002, uid 2, store 101: ¥2680, manual taking, one payout
 * account, coupons 满200减20 and 满500减60) and the screens its rows open.
 */
public class StoreMineTest extends AppTest {
    /**
     * Set by mineTab, or by a test that signs in itself. row reads the started intent from it.
     */
    private StoreMainActivity main;
    /**
     * Root view of the fragment tagged "3", which is the tab's content. Rows are tapped through
     * it.
     */
    private View mine;
    /**
     * Every controller that row builds, in order. JUnit makes a new instance for each test, so the
     * list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The bus outlives the test: screens left registered would answer the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            // Pause, stop, destroy is the order Android takes a resumed screen down, and setup
            // left each screen resumed.
            c.pause().stop().destroy();
        }
    }

    private HttpApi api() {
        return AppService.getHttpApi();
    }

    private Store store() {
        // Blocks until the first answer, so assertions see what the server holds for store 101.
        return api().getStoreInfo(101).toBlocking().first();
    }

    /** Signs in as the store and opens the mine tab once the store and its wallet have come. */
    private void mineTab() throws Exception {
        main = (StoreMainActivity) signIn("13900000002");
        tap(main, R.id.tab_mine);
        mine = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        // Both loads answer on their own. The wait lasts until txt_money reads ¥2680.0 and the
        // name is filled, so later asserts never read empty views.
        waitFor(() -> text(mine, R.id.txt_money).equals("¥2680.0") && !text(mine, R.id.txt_name).isEmpty());
    }

    /** Taps the tab's row and starts the screen it opens. */
    private <T extends Activity> ActivityController<T> row(int id, Class<T> cls) {
        tap(mine, id);
        // getNextStartedActivity consumes the recorded intent, so each tap's intent is read once.
        // The assert fails if the row opened another screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built with the same intent, so extras the row put in, such as mode or
        // money, reach it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View item(RecyclerView list, int position) throws Exception {
        // A row's holder exists only after the RecyclerView has laid it out, which can come after
        // the adapter already has the items.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so that whatever the click posted has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mineTabShowsStoreBalanceAndMode() throws Exception {
        mineTab();
        assertEquals("悦行租车(西溪店)", text(mine, R.id.txt_name));
        // 手动接单 is the seed's manual taking; the mode row later hands 0 to ModeActivity for it.
        assertEquals("手动接单", text(mine, R.id.txt_mode));
        assertEquals(StoreProfileActivity.class, row(R.id.rl_store, StoreProfileActivity.class).get().getClass());
        assertEquals(DiscountActivity.class, row(R.id.rl_activity, DiscountActivity.class).get().getClass());
    }

    /** Photos are a comma list: a new photo replaces the first and keeps the others. */
    @Test
    public void profileEditedWithNewPhotoKeepsOtherPhotos() throws Exception {
        // Skips mineTab so the store can get its second photo before the tab and the profile
        // screen load it.
        main = (StoreMainActivity) signIn("13900000002");
        Store s = store();
        // second must differ from the seed path for imgs[1] to prove the other photo survived, so
        // the seed path has to contain store-xixi.
        String second = s.getImgs().replace("store-xixi", "car-e300");
        // Saves the photo list as "seed,second" and keeps every other field as read, so the edit
        // starts from two photos.
        api().updateStoreInfo(101, 2, s.getName(), s.getImgs() + "," + second, s.getIntro(), s.getLocation(),
                s.getDeliverStrategy(), s.getProvince(), s.getCity(), s.getArea(), s.getAddress(), s.getLng(),
                s.getLat(), s.getContact()).toBlocking().first();
        tap(main, R.id.tab_mine);
        mine = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        StoreProfileActivity profile = row(R.id.rl_store, StoreProfileActivity.class).get();
        waitFor(() -> text(profile, R.id.edit_name).equals("悦行租车(西溪店)"));
        assertEquals("浙江省杭州市西湖区", text(profile, R.id.txt_address));
        pickPhoto(profile, true);
        // The screen keeps the upload result in its private avatar field. Once that field no
        // longer starts with the seed path, the upload has ended and saving will send the new
        // photo.
        waitFor(() -> !((String) field(profile, "avatar")).startsWith(s.getImgs()));
        type(profile, R.id.edit_name, "悦行租车(西溪旗舰店)");
        type(profile, R.id.edit_phone, "0571-88886666");
        tap(profile, R.id.button);
        // The screen finishes after the save has answered, so the toast and the server can be
        // checked from here on.
        waitFor(profile::isFinishing);
        assertEquals("修改成功", toast());
        Store saved = store();
        assertEquals("悦行租车(西溪旗舰店)", saved.getName());
        assertEquals("0571-88886666", saved.getContact());
        // "new.jpg,second" splits into two entries: the first is replaced, the second kept as it
        // was.
        String[] imgs = saved.getImgs().split(",");
        assertEquals(2, imgs.length);
        assertTrue(imgs[0].endsWith(".jpg") && !imgs[0].equals(s.getImgs()));
        assertEquals(second, imgs[1]);
    }

    /** The album's photo cannot be read, so its upload fails: the store keeps its photo. */
    @Test
    public void failedPhotoUploadKeepsPhoto() throws Exception {
        mineTab();
        // The seed photo list is read before the edit, to compare with what is saved afterwards.
        String seed = store().getImgs();
        StoreProfileActivity profile = row(R.id.rl_store, StoreProfileActivity.class).get();
        waitFor(() -> !text(profile, R.id.edit_name).isEmpty());
        pickPhoto(profile, false);
        long end = System.currentTimeMillis() + 2000; // the upload fails on the SDK's threads
        // waitFor only polls the clock until the 2 s have passed, giving the failing upload time
        // to end before save is tapped.
        waitFor(() -> System.currentTimeMillis() > end);
        tap(profile, R.id.button);
        waitFor(profile::isFinishing);
        // The saved list equals the seed exactly, so neither the failed photo nor an empty entry
        // was written.
        assertEquals(seed, store().getImgs());
    }

    /** Album pick and crop; the cropped file is written only when asked. */
    private void pickPhoto(Activity screen, boolean cropped) throws Exception {
        tap(screen, R.id.rl_avatar);
        // The picker dialog offers the album; tapping it starts a pick for result, which is read
        // back on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Paths.get resolves against the working directory, so the tests must run from the folder
        // that holds stubs/img.
        byte[] photo = Files.readAllBytes(Paths.get("stubs/img/topic-1.jpg"));
        File picked = new File(screen.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), photo);
        // Answers the pick with a file URI to the copy, which makes the screen start the crop.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The crop intent names where the cropped file goes. Writing the photo there does what the
        // crop tool would have done.
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // When cropped is false nothing is written at out, so the screen is handed a URI with no
        // file behind it.
        if (cropped) {
            Files.write(Paths.get(out.getPath()), photo);
        }
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared on a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** From the balance: the store's account, the amount, 提现, and the pay password if asked. */
    private WithdrawActivity withdraw(BusinessBalanceActivity balance, String amount) throws Exception {
        // isPwdSet decides whether 提现 asks for the pay password. Waiting for it and for the
        // balance keeps the taps from acting on values that have not loaded.
        waitFor(() -> GenApplication.isPwdSet && text(balance, R.id.txt_money).equals("¥2680.0"));
        tap(balance, R.id.rl_withdraw);
        // peek leaves the intent in place so that next can start the screen from it.
        Intent intent = shadowOf(balance).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("withdraw_status", false));
        assertEquals(2680.0, intent.getDoubleExtra("money", 0), 0.001);
        WithdrawActivity withdraw = next(balance, WithdrawActivity.class);
        tap(withdraw, R.id.rl_card);
        // The account picker is a dialog whose list fills from the server, hence the wait for the
        // store's single account.
        RecyclerView accounts = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        waitFor(() -> accounts.getAdapter().getItemCount() == 1);
        item(accounts, 0).performClick();
        type(withdraw, R.id.edit_money, amount);
        tap(withdraw, R.id.button);
        return withdraw;
    }

    private List<Withdraw> storeWithdraws() {
        // Reads uid 2 with status -1, page 0 of 20. Tests use both the first entry and the count.
        return api().fetchBusinessWithdrawList(2, -1, 0, 20).toBlocking().first();
    }

    @Test
    public void storeWithdrawsFromItsBalance() throws Exception {
        mineTab();
        BusinessBalanceActivity balance = row(R.id.rl_money, BusinessBalanceActivity.class).get();
        // 300 taken from 2680 leaves the 2380 checked below on wallet 101.
        WithdrawActivity withdraw = withdraw(balance, "300");
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edit)).setText("123456");
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交，请等待后续处理", toast());
        assertEquals(2380.0, api().fetchBusinessWallet(101, 101).toBlocking().first().getBalance(), 0.001);
        // get(0) is taken as the withdrawal just made, to the store's only payout account.
        Withdraw made = storeWithdraws().get(0);
        assertEquals(300.0, made.getMoney(), 0.001);
        assertEquals("6222021234567890123", made.getAccount());

        // The balance screen stays open after the withdrawal, so its history and account rows are
        // tried next.
        tap(balance, R.id.rl_detail);
        WithdrawListActivity history = next(balance, WithdrawListActivity.class);
        assertTrue(history.getIntent().getBooleanExtra("withdraw_status", false));
        tap(balance, R.id.rl_card);
        CardListActivity cards = next(balance, CardListActivity.class);
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void withdrawAboveStoreBalanceRefused() throws Exception {
        mineTab();
        BusinessBalanceActivity balance = row(R.id.rl_money, BusinessBalanceActivity.class).get();
        // 2680.01 is one cent over the 2680 balance, the smallest amount that must be refused.
        WithdrawActivity withdraw = withdraw(balance, "2680.01");
        assertEquals("提现金额超过上限", toast());
        assertFalse(withdraw.isFinishing());
        assertEquals(2680.0, api().fetchBusinessWallet(101, 101).toBlocking().first().getBalance(), 0.001);
        // 3 is the seed's count of store withdrawals. A fourth would mean the refused one was
        // sent.
        assertEquals(3, storeWithdraws().size());
    }

    /** Rows are sorted by discount: 满500减60, 满200减20. Customers read the same list. */
    @Test
    public void couponsAddedEditedAndDeleted() throws Exception {
        mineTab();
        ActivityController<DiscountActivity> c = row(R.id.rl_activity, DiscountActivity.class);
        DiscountActivity discount = c.get();
        RecyclerView list = (RecyclerView) discount.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        tap(discount, R.id.img_add);
        EditCouponActivity add = next(discount, EditCouponActivity.class);
        type(add, R.id.edit_above, "300");
        type(add, R.id.edit_price, "30.5");
        tap(add, R.id.button);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        // Pausing and resuming the discount screen takes the place of coming back from the editor,
        // after which the list must show the added coupon.
        c.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Sorted by discount, 60, 30.5 and 20 put 满200减20 at position 2 after the add.
        item(list, 2).performClick(); // 满200减20
        EditCouponActivity edit = next(discount, EditCouponActivity.class);
        // The editor shows the threshold as the double 200.0.
        assertEquals("200.0", text(edit, R.id.edit_above));
        type(edit, R.id.edit_price, "25");
        tap(edit, R.id.button);
        waitFor(edit::isFinishing);
        assertEquals("编辑成功", toast());

        tap(item(list, 0), R.id.txt_delete); // 满500减60
        // toast() keeps giving the edit's toast until the delete answers, so the wait is for it to
        // change.
        waitFor(() -> !"编辑成功".equals(toast()));
        assertEquals("删除成功", toast());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Left on the server are 满300减30.5 and then 满200减25, again in order of discount.
        List<Coupon> seen = api().getCoupons(101).toBlocking().first();
        assertEquals(2, seen.size());
        assertEquals(300.0, seen.get(0).getBeyond(), 0.001);
        assertEquals(30.5, seen.get(0).getMoney(), 0.001);
        assertEquals(200.0, seen.get(1).getBeyond(), 0.001);
        assertEquals(25.0, seen.get(1).getMoney(), 0.001);
    }

    @Test
    public void couponDiscountAboveThresholdRefused() throws Exception {
        mineTab();
        DiscountActivity discount = row(R.id.rl_activity, DiscountActivity.class).get();
        tap(discount, R.id.img_add);
        EditCouponActivity add = next(discount, EditCouponActivity.class);
        type(add, R.id.edit_above, "100");
        type(add, R.id.edit_price, "120");
        tap(add, R.id.button);
        // A discount of 120 on a threshold of 100 is refused on the screen, so no coupon is sent
        // and the count stays at the seed's 2.
        assertEquals("优惠金额不得大于金额下限", toast());
        assertFalse(add.isFinishing());
        assertEquals(2, api().getCoupon(101).toBlocking().first().size());
    }

    @Test
    public void automaticModeIsSaved() throws Exception {
        mineTab();
        ModeActivity mode = row(R.id.rl_mode, ModeActivity.class).get();
        // 0 is the manual mode the seed gives the store; the row passes it as the mode extra.
        assertEquals(0, mode.getIntent().getIntExtra("mode", -1));
        tap(mode, R.id.ll_auto);
        tap(mode, R.id.button);
        // The confirmation dialog shows only after the tap has been handled, so the test waits for
        // it before confirming.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        // The save and the finish ran within the looper idle that confirm performs.
        assertTrue(mode.isFinishing());
        assertEquals(1, store().getAutoTake());
    }

    @Test
    public void signOutResetsUserAndOpensCustomerHome() throws Exception {
        mineTab();
        // The tab's button signs out; confirm answers its dialog.
        tap(mine, R.id.button);
        confirm();
        // MainActivity starts only once sign-out has been handled, hence the wait.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, MainActivity.class);
        // Uid, store id, role and the stored storeId all drop to 0 after sign-out.
        assertEquals(0, GenApplication.sUid);
        assertEquals(0, GenApplication.storeId);
        assertEquals(0, AppService.getPreferencesHelper().getIntConfig("role"));
        assertEquals(0, AppService.getPreferencesHelper().getIntConfig("storeId"));
        assertEquals("yonggeche MDo2WlRJRHdGcUh5NVZNak41cnNYSnNXb0NaTGF4N0l1bQ==",
                AppService.getPreferencesHelper().getStringConfig(AppService.TOKEN_KEY));
        try {
            // After sign-out the wallet request must fail. With RxJava's toBlocking the error
            // surfaces as a RuntimeException, which is caught as the expected outcome.
            api().fetchBusinessWallet(101, 101).toBlocking().first();
            fail("signed out, yet the store's wallet is served");
        } catch (RuntimeException expected) {
        }
        // A cold start through LauncherActivity after sign-out must also land on the customer
        // home.
        next(Robolectric.buildActivity(LauncherActivity.class).setup().get(), MainActivity.class);
    }
}
