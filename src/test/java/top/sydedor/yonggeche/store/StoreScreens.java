/*
 * Base class for the store tests, signed in as uid 2, which owns store 101. home signs in and
 * lands on StoreMainActivity. page selects a status tab on the home fragment and returns that
 * tab's order fragment once it has answered, and count reads its adapter size. row and detail open
 * a sub-order's detail screen from a row. subStatus and api read state back from the server for
 * the assertions.
 */
package top.sydedor.yonggeche.store;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import top.sydedor.core.AppService;
import top.sydedor.model.http.HttpApi;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.StoreMainActivity;
import top.sydedor.yonggeche.ui.activity.StoreOrderDetailActivity;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.fragment.BaseStoreOrderFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store side as the store reaches it: signed in as 13900000002 (uid 2, store 101), its home
 * tab with one order page per status (0 全部, 1 待接单, 2 待还车, 3 已完成, 4 已取消).
 */
abstract class StoreScreens extends AppTest {
    static final int UID = 2;

    HttpApi api() {
        return AppService.getHttpApi();
    }

    /**
     * This reads the sub-order's status as the server holds it, not as any screen shows it.
     */
    int subStatus(int subOrderId) {
        return api().fetchRentSubOrder(subOrderId, UID).toBlocking().first().getOrderSub().getStatus();
    }

    StoreMainActivity home() throws Exception {
        return (StoreMainActivity) signIn("13900000002");
    }

    /** Selects the home's status tab and returns its page once a fetch has answered. */
    BaseStoreOrderFragment page(StoreMainActivity main, int tab) throws Exception {
        // The home tab's fragment has tag "0", and the status tabs and pager live in its view.
        View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        ((TabLayout) home.findViewById(R.id.tab)).getTabAt(tab).select();
        BaseStoreOrderFragment page = (BaseStoreOrderFragment) ((TabViewPagerAdapter)
                ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter()).getItem(tab);
        // A page has answered once it has rows or shows its empty view, which covers pages that
        // have no orders.
        waitFor(() -> page.getView() != null && (count(page) > 0
                || page.getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        return page;
    }

    int count(BaseStoreOrderFragment page) {
        // This is the adapter's size, not the number of rows laid out on screen.
        return ((RecyclerView) page.getView().findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** The row at the position, scrolled into view. */
    View row(BaseStoreOrderFragment page, int position) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler);
        // The list is scrolled and the looper idled so the layout manager has a view for the
        // position; without that, findViewByPosition returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the row, checks it opens the sub-order's detail and waits for its banner. */
    StoreOrderDetailActivity detail(StoreMainActivity main, BaseStoreOrderFragment page, int position,
                                    int subOrderId, String status) throws Exception {
        row(page, position).performClick();
        // peek leaves the started intent in place so that next can still take it to build the
        // detail screen.
        assertEquals(subOrderId, shadowOf(main).peekNextStartedActivity().getIntExtra("order", 0));
        StoreOrderDetailActivity detail = next(main, StoreOrderDetailActivity.class);
        waitFor(() -> status.equals(text(detail, R.id.txt_status)));
        return detail;
    }
}
