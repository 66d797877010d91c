/*
 * Drives the car detail screen. Each test reaches it from the home tab's recommended-car pager,
 * either signed in as a seeded user or signed out. The tests check the labels and the map against
 * the test server, toggle the collection, and pick a hire range on the 30-day strip or in the
 * more-dates calendar. They then follow the confirm button on to the order or cart screen. Helpers
 * find strip cells by adapter position, which is days from today, and find the time picker by its
 * fragment tag. What the screen sends on is checked through intent extras or by querying the
 * server's API directly.
 */
package top.sydedor.yonggeche.browse;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.CarOrderIndex;
import top.sydedor.model.service.ModelHelper;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.AddCartActivity;
import top.sydedor.yonggeche.ui.activity.CarCommentActivity;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;
import top.sydedor.yonggeche.ui.activity.GalleryActivity;
import top.sydedor.yonggeche.ui.activity.LoginActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.PlaceOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A recommended car's detail: what it shows, collecting, picking the days on to ordering, sharing, reviews, photos. */
public class CarDetailTest extends BrowseTest {

    /** Opens the recommended car whose card shows the name, signed in unless the phone is null. */
    private CarDetailActivity openCar(String phone, String name) throws Exception {
        // A null phone starts the home screen signed out; otherwise signIn gives the home activity
        // of that user, cast because the pager is read from MainActivity's views.
        MainActivity main = (MainActivity) (phone == null ? start(MainActivity.class) : signIn(phone));
        ViewPager cars = (ViewPager) main.findViewById(R.id.vp_experience);
        // The pager's cards exist only once the recommended list is loaded and the adapter is set,
        // so searching them earlier would find nothing.
        waitFor(() -> cars.getAdapter() != null);
        // ViewPager keeps only pages near the current one as child views, so the pager is stepped
        // one page at a time until a card with the wanted text is among its children; e.g. a name
        // on page 3 turns up once i reaches 2 or 3.
        for (int i = 0; withText(cars, name) == null; i++) {
            cars.setCurrentItem(i);
            idle();
        }
        tapText(cars, name);
        // next returns the activity the tap started, so the detail screen's own views can be read.
        CarDetailActivity detail = next(main, CarDetailActivity.class);
        // The strip holds one cell per day for 30 days once the car's booking status is in; the
        // helpers below index it with positions 0 to 29.
        waitFor(() -> count(detail, R.id.rv_date) == 30);
        return detail;
    }

    /** Taps the cell of the date strip that many days from today. */
    private static void tapDay(CarDetailActivity detail, int days) {
        // idle runs the main looper's pending work, so marking the cell and opening the time
        // picker happen before the test looks.
        day(detail, days).performClick();
        idle();
    }

    private static View day(CarDetailActivity detail, int days) {
        RecyclerView strip = (RecyclerView) detail.findViewById(R.id.rv_date);
        // findViewHolderForAdapterPosition only sees laid-out holders, so the strip is laid out
        // first; without it the lookup returns null and itemView throws.
        layout(strip);
        return strip.findViewHolderForAdapterPosition(days).itemView;
    }

    private static boolean marked(CarDetailActivity detail, int days) {
        // A cell counts as marked when its day text is drawn in the primary colour; any other
        // colour means unmarked.
        return ((TextView) day(detail, days).findViewById(R.id.txt_day)).getCurrentTextColor()
                == detail.getResources().getColor(R.color.colorPrimary);
    }

    private static TimePickerDialog timePicker(CarDetailActivity detail) {
        // The picker is a framework fragment, so it is looked up on getFragmentManager rather than
        // the support manager, under the tag the screen gives it.
        return (TimePickerDialog) detail.getFragmentManager().findFragmentByTag("HireTimeSelector");
    }

    private static List<Car> collected(int uid) {
        // Reads the user's collected rent cars from the server, first page of 20 at fixed
        // coordinates; toBlocking().first() waits for the first emitted list, so the answer is the
        // server's state at that moment.
        return AppService.getHttpApi().collectionRent(uid, 0, 20, 120.1, 30.2).toBlocking().first();
    }

    @Test
    public void detailShowsTheCarAndTheSignedInUserCollectsAndUncollectsIt() throws Exception {
        CarDetailActivity detail = openCar("13800000004", "奔驰 E级");
        assertEquals("奔驰E级2019款 E300L", text(detail, R.id.txt_name));
        // The expected price is the server's value for car 204 as seen by user 4, joined as a Java
        // double, e.g. 300.0 gives "¥ 300.0/天".
        double price = AppService.getHttpApi().getCarDetail(204, 4).toBlocking().first().getDisplayRentPrice();
        assertEquals("¥ " + price + "/天", text(detail, R.id.txt_price));
        assertEquals("周三限行", text(detail, R.id.txt_limit));
        assertEquals("悦行租车(西溪店)", text(detail, R.id.txt_name_store));
        // The store's marker is the first on the map; only its latitude is compared, with a
        // tolerance of 1e-6.
        Marker store = ((TextureMapView) detail.findViewById(R.id.aMapView)).getMap().getMapScreenMarkers().get(0);
        assertEquals(30.28, store.getPosition().latitude, 1e-6);

        // One button toggles: the first tap collects and the second uncollects, and each toast is
        // awaited before the server is queried.
        tap(detail, R.id.btn_collection);
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(204, collected(4).get(0).getId());
        tap(detail, R.id.btn_collection);
        waitFor(() -> "取消收藏成功".equals(toast()));
        // An empty list afterwards also shows that this user had no other rent car collected.
        assertTrue(collected(4).isEmpty());
    }

    @Test
    public void collectingSignedOutOpensLogin() throws Exception {
        CarDetailActivity detail = openCar(null, "奔驰 E级");
        tap(detail, R.id.btn_collection);
        // No wait precedes this check, so the toast must already be up when the tap returns; the
        // login screen must also have been started.
        assertEquals("您还未登录，请登录后继续使用", toast());
        next(detail, LoginActivity.class);
    }

    /** Seed: 凯美瑞 is booked until tomorrow 10:00. */
    @Test
    public void daysTappedOnTheStripAreMarkedBoundedAndGoOnToTheOrder() throws Exception {
        CarDetailActivity detail = openCar("13800000001", "丰田");
        tapDay(detail, 1);
        assertTrue(marked(detail, 1));
        // The car is booked until 10:00 tomorrow, so on day 1 the picker refuses 10:00 itself and
        // accepts 10:01: the earliest start is one minute after the booking ends.
        assertTrue(timePicker(detail).isOutOfRange(new Timepoint(10, 0)));
        assertFalse(timePicker(detail).isOutOfRange(new Timepoint(10, 1)));
        // The first day and time picked set the start; the next pair sets the end.
        pickTime(detail, "HireTimeSelector", 11, 30);
        // Returned two days later at an earlier time of the day.
        tapDay(detail, 3);
        pickTime(detail, "HireTimeSelector", 11, 0);
        waitFor(() -> ModelHelper.fetchUser() != null);
        tap(detail, R.id.btn_confirm);
        PlaceOrderActivity order = next(detail, PlaceOrderActivity.class);
        CarOrderIndex car = order.getIntent().getParcelableExtra("car");
        assertEquals(202, car.getId());
        // Times are compared in whole minutes, with milliseconds divided by 60000, so leftover
        // seconds do not matter; e.g. 11:30:42 and 11:30:00 fall in the same minute.
        assertEquals(at(1, 11, 30) / 60000, car.getStarttime() / 60000);
        assertEquals(at(3, 11, 0) / 60000, car.getEndtime() / 60000);
        // The booking status travels with the order as 30 entries, one per strip day.
        assertEquals(30, order.getIntent().getParcelableArrayListExtra("book_status").size());
        // A new range moves the mark.
        tapDay(detail, 5);
        assertTrue(marked(detail, 5));
        assertFalse(marked(detail, 1));
    }

    @Test
    public void moreDatesBoundTheReturnTimeByTheFreeTimeOfItsDay() throws Exception {
        CarDetailActivity detail = openCar("13800000001", "丰田");
        tap(detail, R.id.btn_date_more);
        pickDay(detail, 1);
        pickTime(detail, "HireTimeSelector", 11, 0);
        // Picking the same day again makes it the return day, and the picker then refuses times
        // before the 11:00 start, such as 9:00.
        pickDay(detail, 1);
        assertTrue(timePicker(detail).isOutOfRange(new Timepoint(9, 0)));
        pickTime(detail, "HireTimeSelector", 15, 0);
        // The range label joins the two month-day-time strings with " ～ ".
        assertEquals(DateFormatter.getMDTime(at(1, 11, 0)) + " ～ " + DateFormatter.getMDTime(at(1, 15, 0)),
                text(detail, R.id.txt_placeTime));
    }

    @Test
    public void charterPackageSetsTheEndAndGoesOnToTheCart() throws Exception {
        CarDetailActivity detail = openCar("13800000001", "别克");
        tapDay(detail, 2);
        // On this charter car, a day tap made before a package is chosen only shows a toast, so
        // the tap is repeated after the choice.
        assertEquals("请先选择套餐", toast());
        tap(detail, R.id.rl_bookType);
        // 套餐一 is the first entry of the package dialog, which matches the combo index 0 checked
        // below.
        tapText(dialog(), "套餐一");
        tapDay(detail, 2);
        pickTime(detail, "HireTimeSelector", 9, 0);
        tap(detail, R.id.btn_confirm);
        CarOrderIndex car = next(detail, AddCartActivity.class).getIntent().getParcelableExtra("car");
        assertEquals(0, car.getCombo());
        // The package fixes the length: only a start at day 2, 9:00 is picked, and the end comes
        // out 4 × 3,600,000 = 14,400,000 ms later.
        assertEquals(4 * 3600000L, car.getEndtime() - car.getStarttime());
    }

    @Test
    public void shareSheetOffersWeChatAndWeibo() throws Exception {
        // Sharing needs no sign-in, so the screen is opened signed out.
        CarDetailActivity detail = openCar(null, "奔驰 E级");
        for (String target : new String[]{"微信好友", "朋友圈", "新浪微博"}) {
            tap(detail, R.id.btn_share);
            assertNotNull(withText(dialog(), "分享到"));
            tapText(dialog(), target);
            // Each target closes the share sheet without finishing the detail screen; the sheet is
            // reopened for the next target.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertFalse(detail.isFinishing());
    }

    @Test
    public void reviewsOfTheStoreAndPhotosFullScreen() throws Exception {
        CarDetailActivity detail = openCar("13800000001", "奔驰 E级");
        tap(detail, R.id.btn_comment);
        CarCommentActivity reviews = next(detail, CarCommentActivity.class);
        // The expected count is the server's first page of 20 reviews for store 101.
        int all = AppService.getHttpApi().getCommentList(101, 1, 0, 20).toBlocking().first().size();
        // The list matches once every fetched review is bound; then one seeded review text is
        // looked for.
        waitFor(() -> count(reviews, R.id.recycler) == all);
        assertNotNull(withText(reviews.findViewById(R.id.recycler), "车况很好，取还车都很方便，下次还来！"));

        ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        // The banner's first child is its pager and the pager's first child is the first photo;
        // the gallery it opens reads 1/1, one photo of one.
        assertEquals("1/1", text(next(detail, GalleryActivity.class), R.id.txt_tip));
    }

    /** In the more-dates calendar, taps the day that many days from today. */
    private static void pickDay(CarDetailActivity detail, int days) {
        // Calendar.add rolls over month ends, so e.g. adding 1 to the 31st gives the 1st of the
        // next month, whose number is then looked up.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        View calendar = ((android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("HireDateSelector"))
                .getDialog().getWindow().getDecorView();
        // The calendar lives in the dialog window's decor view, and a day's cell is found by its
        // day number followed by a line break.
        tapText(calendar, day.get(Calendar.DAY_OF_MONTH) + "\n");
    }
}
