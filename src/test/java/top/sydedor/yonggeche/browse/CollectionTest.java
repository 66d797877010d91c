/*
 * Checks the collection screen reached from the Mine tab. Its rent and charter tabs each hold a
 * RecyclerView filled from the server. Rows open the car detail with the car id and a status of 0
 * for rent or 1 for charter, and the delete link asks before uncollecting. Server state is set up
 * and read back through the HTTP API directly. This lets one test collect a car behind the
 * screen's back and another end the session, then see how the lists and their refresh spinners
 * react.
 */
package top.sydedor.yonggeche.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;
import top.sydedor.yonggeche.ui.activity.CollectionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 我的收藏 from the Mine tab. */
public class CollectionTest extends BrowseTest {

    /** Seed: 13800000001 collected 凯美瑞 then 宝马5系 to rent, and GL8 to charter. */
    @Test
    public void collectedCarsListInTheirTabsAndOneIsRemovedAfterAsking() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, R.id.tab_mine);
        tap(home, R.id.rl_collection);
        CollectionActivity collection = next(home, CollectionActivity.class);
        // Tab 0 holds the rent cars and tab 1 the charter cars; both are loaded when the screen
        // opens.
        RecyclerView rents = tab(collection.findViewById(R.id.viewpager), 0);
        RecyclerView charters = tab(collection.findViewById(R.id.viewpager), 1);
        waitFor(() -> count(rents) == 2 && count(charters) == 1);
        tapText(charters, "别克 GL8");
        Intent car = shadowOf(collection).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
        // The defaults 0 and -1 make a missing extra fail the checks rather than pass by chance.
        assertEquals(203, car.getIntExtra("carId", 0));
        assertEquals(1, car.getIntExtra("status", -1));

        // The row is found once and reused, so both delete taps hit the same car.
        View camry = row(rents, "丰田 凯美瑞");
        tap(camry, R.id.txt_delete);
        tapText(dialog(), "取消");
        // Cancelling leaves the server's list at two cars.
        assertEquals(2, rents(1).size());
        tap(camry, R.id.txt_delete);
        assertNotNull(withText(dialog(), "确认取消收藏这辆车吗？"));
        tapText(dialog(), "确定");
        waitFor(() -> count(rents) == 1);
        // The car left, id 206, is the other rent car of the seed.
        assertEquals(206, rents(1).get(0).getId());
    }

    @Test
    public void listEndReachedWhileRefreshingKeepsOneCopyOfTheCars() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, R.id.tab_mine);
        tap(home, R.id.rl_collection);
        CollectionActivity collection = next(home, CollectionActivity.class);
        RecyclerView rents = tab(collection.findViewById(R.id.viewpager), 0);
        waitFor(() -> count(rents) == 2);
        // A third car is collected elsewhere; the list is pulled down, then scrolled to its end
        // before the first page is back.
        AppService.getHttpApi().collect(1, 201, 0).toBlocking().first();
        ((SwipeRefreshLayout.OnRefreshListener) fragment(collection, 0)).onRefresh();
        layout(rents);
        long t = SystemClock.uptimeMillis();
        // A drag from y=300 up to y=100 over one second scrolls the two-row list to its end, which
        // asks for the next page while the refresh is under way.
        rents.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        rents.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 100, 0));
        rents.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> count(rents) != 2);
        // Three rows means the refreshed page replaced the old one and the page-end load added
        // nothing twice; a doubled list would count more.
        assertEquals(3, count(rents));
    }

    @Test
    public void failedLoadsStopRefreshing() throws Exception {
        Activity home = signIn("13800000001");
        tap(home, R.id.tab_mine);
        // The session ended elsewhere: both tabs' loads are refused.
        AppService.getHttpApi().logout(1, 0).toBlocking().first();
        tap(home, R.id.rl_collection);
        CollectionActivity collection = next(home, CollectionActivity.class);
        // Both spinners must stop even though no data came back; a spinner left running would keep
        // this wait from ever being met.
        waitFor(() -> !((SwipeRefreshLayout) fragment(collection, 0).getView().findViewById(R.id.swipe)).isRefreshing()
                && !((SwipeRefreshLayout) fragment(collection, 1).getView().findViewById(R.id.swipe)).isRefreshing());
        assertEquals("登录已失效，请重新登录", toast());
    }

    private static Fragment fragment(CollectionActivity collection, int position) {
        // The test uses the returned fragment's view and refresh listener, so it relies on the
        // adapter handing back the fragment shown in that tab.
        return ((FragmentPagerAdapter) ((ViewPager) collection.findViewById(R.id.viewpager)).getAdapter()).getItem(position);
    }

    private static List<Car> rents(int uid) {
        // Reads user uid's collected rent cars from the server, first page of 20 at fixed
        // coordinates, to check the server side after a cancel or a delete.
        return AppService.getHttpApi().collectionRent(uid, 0, 20, 120.1, 30.2).toBlocking().first();
    }
}
