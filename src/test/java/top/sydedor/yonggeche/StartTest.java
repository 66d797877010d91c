/*
 * Checks where the launcher sends each kind of install and how MainActivity's bottom bar behaves.
 * It uses the AppTest helpers to follow started screens and to wait for server data.
 */
package top.sydedor.yonggeche;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import top.sydedor.core.AppService;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.LauncherActivity;
import top.sydedor.yonggeche.ui.activity.LoginActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.StoreMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher routes a new install to the customer home and a saved store
 * role to the store home; the bottom bar switches tabs, with the Mine tab behind the login.
 */
public class StartTest extends AppTest {

    @Test
    public void newInstallOpensCustomerHomeFilledFromServer() throws Exception {
        // No wait is needed before next here, because the customer home is already queued after
        // setup(); the store case below has to wait.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        final MainActivity main = next(launcher, MainActivity.class);
        final RecyclerView stores = (RecyclerView) main.findViewById(R.id.recycler_recommended);
        // The recommended list is filled from the server asynchronously, so the test waits for a
        // non-empty adapter.
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 0);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void savedStoreRoleOpensStoreHome() throws Exception {
        // A saved role of 2 with uid 2 is what the launcher reads as a signed-in store account.
        AppService.getPreferencesHelper().saveConfig("role", 2);
        AppService.getPreferencesHelper().saveConfig("uid", 2);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The store home is opened only later, so the test waits for the intent before calling
        // next.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        next(launcher, StoreMainActivity.class);
        // storeId must be set in memory and also saved under the same preferences key.
        assertTrue(GenApplication.storeId != 0);
        assertEquals(GenApplication.storeId, AppService.getPreferencesHelper().getIntConfig("storeId"));
    }

    @Test
    public void tabsSwitchAndMineNeedsLogin() throws Exception {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tab_circle);
        // "2" is the fragment tag MainActivity shows after tab_circle is tapped.
        assertEquals(View.VISIBLE, main.getSupportFragmentManager().findFragmentByTag("2").getView().getVisibility());
        tap(main, R.id.tab_mine);
        // With no user signed in, the Mine tab opens login instead of switching.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
