/*
 * Exercises the home tab and the screens it opens. The location fix is taken from system
 * properties, and the city label drops the trailing 市 from the fixed city. The unread badge must
 * match the server's count, and the recommended stores, car cards and banners each start the
 * screen they point at. describe reduces each started intent to a short string, and the strings
 * are compared as a set, so start order does not matter. The city chooser is built by hand from
 * the intent the home screen asked a result for, and its result is fed back to check the label.
 */
package top.sydedor.yonggeche.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import top.sydedor.core.AppService;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;
import top.sydedor.yonggeche.ui.activity.ChooseCityActivity;
import top.sydedor.yonggeche.ui.activity.ExperienceActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the server's picks, the banners' targets, the unread badge, the city, and the recommended cars' list. */
public class HomeTest extends BrowseTest {

    @Test
    public void homeShowsTheServersPicksAndTheFixsCityAndOpensWhatTheyTarget() throws Exception {
        // The city is set before the home screen starts, so the label comes from it: 宁波市 is shown
        // as 宁波.
        System.setProperty("location.city", "宁波市");
        MainActivity main = (MainActivity) signIn("13800000001");
        waitFor(() -> text(main, R.id.txt_location).equals("宁波"));
        // The expected badge is the server's unread count for user 1, shown as text.
        int unread = AppService.getHttpApi().fetchMsgCounts(1).toBlocking().first().getUnreadCount();
        waitFor(() -> text(main, R.id.txt_count).equals(String.valueOf(unread)));

        // Each row, card and banner opens its screen; the banners are a car, a store and a web page.
        waitFor(() -> count(main, R.id.recycler_recommended) == 3);
        tapText(main.findViewById(R.id.recycler_recommended), "途悦租车(萧山店)");
        waitFor(() -> withText(main.findViewById(R.id.vp_experience), "丰田") != null);
        tapText(main.findViewById(R.id.vp_experience), "丰田");
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        // With page 1 current, ViewPager's default of one page kept on each side leaves pages 0, 1
        // and 2 as children, so all three banners can be clicked; the children's order need not
        // follow the pages.
        banners.setCurrentItem(1);
        idle();
        for (int i = 0; i < 3; i++) {
            banners.getChildAt(i).performClick();
        }
        // Five screens are expected, two from the store row and the car card and three from the
        // banners; a set ignores order and repeats.
        Set<String> opened = new HashSet<>();
        // getNextStartedActivity removes each intent it returns, so the loop drains every started
        // screen and stops at null.
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(describe(intent));
        }
        assertEquals(new HashSet<>(Arrays.asList("StoreDetailActivity storeId=103", "CarDetailActivity carId=202 status=0",
                "CarDetailActivity carId=204 status=0", "StoreDetailActivity storeId=101",
                "WebActivity path=http://h5.app.example/safety")), opened);
    }

    /** The screen an intent opens and its extras, as "CarDetailActivity carId=202 status=0". */
    private static String describe(Intent intent) {
        String screen = intent.getComponent().getClassName();
        // Only the simple class name is kept, the part after the last dot.
        StringBuilder text = new StringBuilder(screen.substring(screen.lastIndexOf('.') + 1));
        // A TreeSet sorts the keys, so the string is stable, e.g. carId always comes before
        // status.
        for (String key : new TreeSet<>(intent.getExtras().keySet())) {
            text.append(' ').append(key).append('=').append(intent.getExtras().get(key));
        }
        return text.toString();
    }

    @Test
    public void chosenOpenCityComesBackToTheHomeTab() throws Exception {
        // Signed out with no city set, the label starts at 杭州.
        MainActivity main = start(MainActivity.class);
        waitFor(() -> text(main, R.id.txt_location).equals("杭州"));
        tap(main, R.id.ll_location);
        // The chooser was asked for with a request for a result; Robolectric records the request
        // but starts nothing, so the activity is built here from that intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        assertEquals("当前城市  杭州", text(choose, R.id.currentcity));
        // The screen keeps the open cities to itself: wait until the server's list is in.
        Field open = ChooseCityActivity.class.getDeclaredField("openCities");
        open.setAccessible(true);
        waitFor(() -> ((String) open.get(choose)).contains("宁波市"));

        tapText(choose.findViewById(R.id.recycler), "温州市");
        // A city that is not open gets a dialog, and the chooser stays open.
        assertNotNull(withText(dialog(), "所选城市暂未开通"));
        assertFalse(choose.isFinishing());
        tapText(choose.findViewById(R.id.recycler), "宁波市");
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The result intent is handed to the home screen by hand, and the label is checked without
        // a wait, so it must update at once.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("宁波", text(main, R.id.txt_location));
    }

    @Test
    public void moreListsTheRecommendedCarsEachOpeningItsDetail() throws Exception {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.rl_more);
        ExperienceActivity more = next(main, ExperienceActivity.class);
        // The expected row count is the server's first page of 20 recommended cars.
        int recommended = AppService.getHttpApi().getRecCar(0, 20).toBlocking().first().size();
        waitFor(() -> count(more, R.id.recycler) == recommended);
        tapText(more.findViewById(R.id.recycler), "特斯拉");
        CarDetailActivity detail = next(more, CarDetailActivity.class);
        waitFor(() -> text(detail, R.id.txt_name).equals("特斯拉Model 3 2020款 标准续航"));
    }
}
