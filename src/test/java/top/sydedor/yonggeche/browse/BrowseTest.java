/*
 * Base for the browsing tests. It resets EventBus's default instance around each test and clears
 * the position properties after it. Its helpers find and tap views by the start of their text, lay
 * RecyclerViews out so their rows exist, and count list items. Others reach a tab's list through a
 * FragmentPagerAdapter and drive date and time pickers found by fragment tag. Each tap is followed
 * by idling the main looper so posted work runs before the test looks again.
 */
package top.sydedor.yonggeche.browse;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the browsing tests share: finding rows by their text, the pickers, and the device's position. */
abstract class BrowseTest extends AppTest {

    /** The app's bus is EventBus's default one, which would keep the screens of the tests before and after. */
    @Before
    @After
    public void newBus() throws Exception {
        // Nulling the private static field by reflection makes the next EventBus.getDefault()
        // build a fresh bus, so subscribers registered by earlier screens are dropped with the old
        // one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void forgetPosition() {
        // A position put in these properties is dropped, so the next test does not start with it.
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
        System.clearProperty("location.city");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing a text that starts with the given one; lists are laid out first. */
    static View withText(View root, String text) {
        // Hidden subtrees are skipped, so text in a gone tab or an unseen empty state is never
        // matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            if (group instanceof RecyclerView) {
                layout(group);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out on a screen-wide space, so that its rows are there to be found. */
    static void layout(View list) {
        // Width exactly 1080, height at most 1920; the list then takes its measured height, so
        // rows past that height may not be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Taps the row or button under root that shows the text. */
    static void tapText(View root, String text) {
        View view = withText(root, text);
        // The sought text is the failure message, so a miss names it.
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        View view = withText(list, text);
        assertNotNull(text, view);
        // Climbs to the list's direct child, which is the row itself; the text must lie inside the
        // list.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static int count(Activity activity, int id) {
        return count((RecyclerView) activity.findViewById(id));
    }

    /** The list of the tab at the position of a pager of fragments. */
    static RecyclerView tab(View pager, int position) {
        // The tab's fragment must already have its view, so the pager must have created that page.
        return (RecyclerView) ((FragmentPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(position)
                .getView().findViewById(R.id.recycler);
    }

    static int count(RecyclerView list) {
        // -1 tells a list whose adapter is not set yet apart from an empty one at 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** In the date picker open under the tag, picks the day that many days from today. */
    static void pickDate(Activity activity, String tag, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag(tag);
        // The day is chosen through the dialog's own callback, so no cell of the month view has to
        // be found.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        idle();
    }

    /** Sets the clock of the time picker open under the tag and taps OK. */
    static void pickTime(Activity activity, String tag, int hour, int minute) {
        View view = ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        ((RadialPickerLayout) view.findViewById(R.id.mdtp_time_picker)).setTime(new Timepoint(hour, minute));
        view.findViewById(R.id.mdtp_ok).performClick();
        idle();
    }

    /** The millis of the day that many days from today at the hour and minute. */
    static long at(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Keeps today's date and local zone and sets each unit in turn, zeroing seconds and
        // millis: at(1, 9, 30) is tomorrow at 09:30:00.000.
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
