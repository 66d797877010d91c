/*
 * Tests the car search screen opened from the home tab's self-drive or charter entry. A date and a
 * time picked twice set the start and then the end, and the list shrinks to the cars free for that
 * range. The brand and price sheets narrow the list further. Dates and times are picked through
 * the screen's framework dialog fragments, looked up by tag, and the list count is polled until
 * the server's answer is bound.
 */
package top.sydedor.yonggeche.browse;

import android.app.DialogFragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.SelectCarActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching cars from the home tab's two entries, with the screen's filters. */
public class SearchTest extends BrowseTest {

    /**
     * entry is the view id tapped on the home tab; both entries open SelectCarActivity.
     */
    private SelectCarActivity search(int entry) throws Exception {
        MainActivity main = start(MainActivity.class);
        tap(main, entry);
        return next(main, SelectCarActivity.class);
    }

    /** Seed: of the seven self-drive cars only 帕萨特 is booked from day 2 10:00 to day 3 10:00. */
    @Test
    public void selfDriveCarsFreeForTheDatesAndOfTheBrandOpenTheirDetail() throws Exception {
        SelectCarActivity search = search(R.id.ll_hire);
        assertEquals("自驾车辆选择", text(search, R.id.txt_title));
        // All seven self-drive cars show before any range is chosen.
        waitFor(() -> count(search, R.id.rv_cars) == 7);
        tap(search, R.id.txt_startTime);
        // Tapping the start field opens the date dialog; the first date and time give the start,
        // then the dialogs come back for the end.
        pickDate(search, "DatePickerDialog", 2);
        pickTime(search, "TimePickerDialog", 12, 0);
        pickDate(search, "DatePickerDialog", 2);
        pickTime(search, "TimePickerDialog", 18, 0);
        // Day 2 from 12:00 to 18:00 overlaps the 帕萨特 booking, so six cars are left.
        waitFor(() -> count(search, R.id.rv_cars) == 6);
        assertNull(withText(search.findViewById(R.id.rv_cars), "大众 帕萨特"));

        // The brand sheet opens once the server's brands are in; 丰田 is the first of them.
        waitFor(() -> {
            // The tap is repeated inside the wait until the latest dialog is showing.
            tap(search, R.id.ll_brand);
            return ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirming without turning the wheel takes its first entry.
        tapText(dialog(), "确定");
        assertEquals("丰田", text(search, R.id.txt_brand));
        // Only one of the six free cars is of that brand.
        waitFor(() -> count(search, R.id.rv_cars) == 1);
        tapText(search.findViewById(R.id.rv_cars), "丰田 凯美瑞");
        CarDetailActivity detail = next(search, CarDetailActivity.class);
        waitFor(() -> text(detail, R.id.txt_name).equals("丰田凯美瑞2018款 2.5G"));
    }

    @Test
    public void startAfterTheEndAsksForTheEndAgain() throws Exception {
        SelectCarActivity search = search(R.id.ll_hire);
        waitFor(() -> count(search, R.id.rv_cars) == 7);
        tap(search, R.id.txt_startTime);
        pickDate(search, "DatePickerDialog", 2);
        pickTime(search, "TimePickerDialog", 12, 0);
        pickDate(search, "DatePickerDialog", 2);
        pickTime(search, "TimePickerDialog", 18, 0);
        waitFor(() -> count(search, R.id.rv_cars) == 6);
        tap(search, R.id.txt_startTime);
        // Day 4 10:00 is later than the current end, day 2 18:00.
        pickDate(search, "DatePickerDialog", 4);
        pickTime(search, "TimePickerDialog", 10, 0);
        // The end goes back to its placeholder and the date dialog is shown again for a new end.
        assertEquals("还车时间", text(search, R.id.txt_endTime));
        assertTrue(((DialogFragment) search.getFragmentManager().findFragmentByTag("DatePickerDialog")).isVisible());
        pickDate(search, "DatePickerDialog", 5);
        pickTime(search, "TimePickerDialog", 18, 0);
        // The new end, day 5 18:00, is accepted and shown as a month-day time.
        assertEquals(DateFormatter.getMDTime(at(5, 18, 0)), text(search, R.id.txt_endTime));
    }

    @Test
    public void charterCarsAndTheEmptyViewWhenNothingMatches() throws Exception {
        SelectCarActivity search = search(R.id.ll_charter);
        assertEquals("包车车辆选择", text(search, R.id.txt_title));
        // The ll_more row is hidden for a charter search.
        assertEquals(View.GONE, search.findViewById(R.id.ll_more).getVisibility());
        // Five charter cars show before any filter is applied.
        waitFor(() -> count(search, R.id.rv_cars) == 5);
        tap(search, R.id.ll_price);
        // The price sheet's left wheel is turned to its last band, which reads 1000以上.
        turnToLast(dialog().findViewById(R.id.lv_left));
        tapText(dialog(), "确定");
        assertEquals("1000以上", text(search, R.id.txt_price));
        // No charter car is in that band, so the empty view shows and the list has no rows.
        waitFor(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, count(search, R.id.rv_cars));
    }

    /** Drags the wheel slowly all the way up, so that its last item comes to the centre. */
    private static void turnToLast(View wheel) {
        long t = SystemClock.uptimeMillis();
        // Every event is timed from one start t, so the wheel sees a 1000-pixel drag upward in two
        // steps over a second; the release comes a second after the last move at the same point,
        // leaving little speed for a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 0, 0));
        // Running the main looper for a second lets the wheel settle on an item before the sheet
        // is confirmed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
