/*
 * Drives the store owner's fleet tab: the two service pages with their paged lists, the add and
 * edit screen with its photo, catalogue and price steps, and deletion. Each result is checked on
 * screen and through the HttpApi. page() opens the fleet tab, selects a service tab and returns
 * its BaseVehicleFragment once it shows rows or its empty view. open() taps a row and moves to
 * EditCarActivity, and photo() walks one picture through the chooser sheet, the camera or album,
 * and the crop screen. Unlike CircleTest's row(), this file's row() scrolls and idles itself and
 * returns the laid-out view. Server state is read back with cars(), fetchCarInfo and assertServed.
 */
package top.sydedor.yonggeche.fleet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.http.HttpApi;
import top.sydedor.yonggeche.AppTest;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.CarBrandActivity;
import top.sydedor.yonggeche.ui.activity.CarListActivity;
import top.sydedor.yonggeche.ui.activity.CarTypeActivity;
import top.sydedor.yonggeche.ui.activity.EditCarActivity;
import top.sydedor.yonggeche.ui.activity.StoreMainActivity;
import top.sydedor.yonggeche.ui.adapter.TabViewPagerAdapter;
import top.sydedor.yonggeche.ui.fragment.BaseVehicleFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store's fleet tab: its two service pages, adding a car (photos, catalogue model), editing and
 * deleting one. Store 101 (13900000002, uid 2), newest first: 205 浙A5Y260 and 201 浙A12345 self-drive
 * only, 204 浙A9E300 and 202 浙A2B345 both services, 203 浙A8G808 chartered only; most have orders under way.
 */
public class FleetTest extends AppTest {
    /**
     * Store id of the 13900000002 account, passed to the API calls that add, edit and fetch its
     * cars.
     */
    private static final int STORE = 101;

    @Test
    public void fleetListsEachServiceInPages() throws Exception {
        StoreMainActivity main = (StoreMainActivity) signIn("13900000002");
        // Eighteen extra cars, plates 浙B10001 to 浙B10018 from the %02d format, show on the first
        // service page. With the four seeded cars that offer it, that page has 22 cars.
        for (int k = 1; k <= 18; k++) {
            api().addCar(STORE, 2, String.format("浙B100%02d", k), "x.jpg", "速腾", "大众", "自动", "5座", "1.4T", "",
                    price(200), price(220), price(0), price(0), price(0), price(0), 0, null, price(1000), 0)
                    .toBlocking().first();
        }
        BaseVehicleFragment self = page(main, 0);
        RecyclerView list = list(self);
        // The first page holds 20 of those 22 cars.
        assertEquals(20, list.getAdapter().getItemCount());
        // Newest first, so the last car added leads the list.
        assertEquals("浙B10018", text(row(list, 0), R.id.txt_number));
        list.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling near the end loads the remaining two seeded cars: 20 + 2 = 22.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // Row 21 is the last, the oldest seeded car 201.
        View passat = row(list, 21);
        assertEquals("浙A12345", text(passat, R.id.txt_number));
        assertEquals("帕萨特2018款 330TSI", text(passat, R.id.txt_model));
        // The car's attributes are joined with bars, with a bar at each end.
        assertEquals("|自动|5座|2.0T|", text(passat, R.id.txt_attr));
        // The first page prices per day, while the second (chartered) page prices per 4 hours.
        assertEquals("¥280/天", text(passat, R.id.txt_price));

        BaseVehicleFragment hire = page(main, 1);
        // The chartered page lists the three seeded cars that offer it: 204, 203 and 202, newest
        // first, so row 1 is 203.
        assertEquals(3, list(hire).getAdapter().getItemCount());
        assertEquals("浙A8G808", text(row(list(hire), 1), R.id.txt_number));
        assertEquals("¥300/4小时", text(row(list(hire), 1), R.id.txt_price));
    }

    @Test
    public void carIsAddedWithPhotosAndCatalogueModel() throws Exception {
        StoreMainActivity main = (StoreMainActivity) signIn("13900000002");
        BaseVehicleFragment self = page(main, 0);
        tap(main, R.id.img_add);
        EditCarActivity edit = next(main, EditCarActivity.class);
        // In add mode the button reads as an add confirmation rather than an edit.
        assertEquals("确认添加", text(edit, R.id.button));
        tap(edit, R.id.button);
        // With no service chosen, the form is refused first.
        assertEquals("请至少选择一项服务", toast());

        // Three photos, from the camera and the album; the first is dropped and the third made the cover.
        photo(edit, 0, true, "stubs/img/car-a6l.jpg");
        photo(edit, 1, false, "stubs/img/car-gl8.jpg");
        // Each photo goes into the current add cell, so positions 0, 1 and 2 take the three
        // pictures in turn.
        photo(edit, 2, false, "stubs/img/car-model3.jpg");
        // Deleting cell 0 drops the first photo, which moves the third one to position 1.
        tap(cell(edit, 0), R.id.fl_delete);
        // Clicking the photo now at position 1, the third picture, makes it the cover.
        cell(edit, 1).performClick();
        type(edit, R.id.edit_carId, "浙A66666");
        // Choosing a service moves the next refusal on to the missing model.
        tap(edit, R.id.ll_rent);
        tap(edit, R.id.button);
        assertEquals("请选择车型", toast());

        // The model from the catalogue: brand, series, then model.
        tap(edit, R.id.ll_model);
        CarBrandActivity brands = next(edit, CarBrandActivity.class);
        // rowWith waits for the brand list to load before returning the matching row.
        View brand = rowWith(list(brands, R.id.recyclerBrand), "大众");
        tap(brand, R.id.rl_brand);
        CarListActivity series = next(brands, CarListActivity.class);
        rowWith(list(series, R.id.recyclerList), "帕萨特").performClick();
        CarTypeActivity models = next(series, CarTypeActivity.class);
        rowWith(list(models, R.id.rv_car), "2018款 330TSI 豪华版").performClick();
        // Picking a model closes the whole chain of catalogue screens and returns to the edit
        // screen.
        waitFor(() -> models.isFinishing());
        assertTrue(series.isFinishing());
        assertTrue(brands.isFinishing());
        assertEquals("帕萨特2018款 330TSI 豪华版", text(edit, R.id.txt_model));
        // The transmission, seats and engine come from the catalogue model, not from typing.
        assertEquals("|7挡双离合|5座 |2.0T|", text(edit, R.id.txt_attr));
        assertEquals("品牌: 大众", text(edit, R.id.txt_brand));

        tap(edit, R.id.button);
        // A price is required once the model is set.
        assertEquals("请输入租车价格", toast());
        ViewGroup week = (ViewGroup) edit.findViewById(R.id.week);
        // Week cells 0 and 4 are selected; the server later holds them as "1,5", so each cell
        // index is stored plus one.
        week.getChildAt(0).performClick();
        week.getChildAt(4).performClick();
        type(edit, R.id.edit_rent, "300");
        type(edit, R.id.edit_rent_holiday, "350");
        type(edit, R.id.edit_guarantee, "2000");
        // Turning delivery on shows its note field and stores send as enabled.
        tap(edit, R.id.ll_send);
        type(edit, R.id.edit_send, "市区免费送车上门");
        tap(edit, R.id.button);
        // The add is confirmed through a dialog whose message waits for review.
        confirm("添加成功,等待后台审核");
        assertTrue(edit.isFinishing());

        // cars(0) is newest first, so the car just added is at index 0.
        Car car = cars(0).get(0);
        assertEquals("浙A66666", car.getCarNo());
        assertEquals("帕萨特2018款 330TSI 豪华版", car.getModel());
        assertEquals("大众", car.getBrand());
        assertEquals("7挡双离合", car.getAuto());
        assertEquals("5座", car.getCapacity());
        assertEquals("2.0T", car.getTurboBoost());
        assertEquals("1,5", car.getRoadLimit1());
        assertEquals(300, car.getRentPrice(), 0);
        assertEquals(350, car.getHolidayRentPrice(), 0);
        assertEquals(2000, car.getDeposit(), 0);
        // No half-day price was entered, so it is stored as 0.
        assertEquals(0, car.getHalfPrice(), 0);
        assertEquals(1, car.getSendEnabled());
        assertEquals("市区免费送车上门", car.getSendComment());
        // The cover first, then the other kept photo; the removed one is not sent.
        String[] img = car.getImg().split(",");
        assertEquals(2, img.length);
        // The cover photo is sent first, ahead of the other kept photo.
        assertServed("stubs/img/car-model3.jpg", img[0]);
        assertServed("stubs/img/car-gl8.jpg", img[1]);

        // onRefresh reloads the page: 4 seeded cars plus the new one make 5.
        self.onRefresh();
        waitFor(() -> list(self).getAdapter().getItemCount() == 5);
        assertEquals("浙A66666", text(row(list(self), 0), R.id.txt_number));
    }

    @Test
    public void carIsEditedFromItsRow() throws Exception {
        StoreMainActivity main = (StoreMainActivity) signIn("13900000002");
        // First-page order is 205, 204, 202, 201, so position 3 is car 201.
        EditCarActivity edit = open(main, page(main, 0), 3);
        assertEquals("确认修改", text(edit, R.id.button));
        assertEquals("浙A12345", text(edit, R.id.edit_carId));
        assertEquals("帕萨特2018款 330TSI", text(edit, R.id.txt_model));
        assertEquals("品牌: 大众", text(edit, R.id.txt_brand));
        // The price fields are filled from the stored car, 280 a day and 320 on holidays.
        assertEquals("280", text(edit, R.id.edit_rent));
        assertEquals("320", text(edit, R.id.edit_rent_holiday));
        assertEquals("3000", text(edit, R.id.edit_guarantee));
        assertEquals("5公里内免费送车上门", text(edit, R.id.edit_send));

        type(edit, R.id.edit_rent, "300");
        type(edit, R.id.edit_send, "8公里内免费送车上门");
        tap(edit, R.id.button);
        confirm("编辑成功");
        assertTrue(edit.isFinishing());
        // fetchCarInfo reads car 201 back from the server.
        Car car = api().fetchCarInfo(STORE, 201, STORE, 201).toBlocking().first();
        assertEquals(300, car.getRentPrice(), 0);
        // The holiday price was not touched, so it stays 320.
        assertEquals(320, car.getHolidayRentPrice(), 0);
        assertEquals("8公里内免费送车上门", car.getSendComment());
        assertEquals("浙A12345", car.getCarNo());
        // The photo was not changed, so the stored image URL still ends in the car's original
        // file.
        assertTrue(car.getImg().endsWith("/car-passat.jpg"));
    }

    @Test
    public void pricesWithCentsAreShownAndKeptByAnEdit() throws Exception {
        StoreMainActivity main = (StoreMainActivity) signIn("13900000002");
        Car c = api().fetchCarInfo(STORE, 201, STORE, 201).toBlocking().first();
        // Writes decimal prices straight through the API and keeps the car's other fields as
        // fetched.
        api().updateVehicle(STORE, 201, 2, c.getCarNo(), c.getImg(), c.getModel(), c.getBrand(), c.getAuto(),
                c.getCapacity(), c.getTurboBoost(), c.getRoadLimit1(), new BigDecimal("280.5"), new BigDecimal("320.99"),
                price(0), price(0), price(0), price(0), 1, c.getSendComment(), new BigDecimal("3000.5"), 5)
                .toBlocking().first();
        EditCarActivity edit = open(main, page(main, 0), 3);
        // The edit screen shows the stored cents as they are, without rounding.
        assertEquals("280.5", text(edit, R.id.edit_rent));
        assertEquals("320.99", text(edit, R.id.edit_rent_holiday));
        assertEquals("3000.5", text(edit, R.id.edit_guarantee));
        // Saving with no change sends the shown values back.
        tap(edit, R.id.button);
        confirm("编辑成功");
        Car car = api().fetchCarInfo(STORE, 201, STORE, 201).toBlocking().first();
        // A delta of 0 demands exact equality, so the cents must survive the round trip.
        assertEquals(280.5, car.getRentPrice(), 0);
        assertEquals(320.99, car.getHolidayRentPrice(), 0);
        assertEquals(3000.5, car.getDeposit(), 0);
    }

    @Test
    public void carsAreDeletedFromTheListAndFromTheEditScreen() throws Exception {
        // Store 102 (13900000005): 207 浙AM3302 self-drive only, 206 浙AB5301 both services; no order under way.
        StoreMainActivity main = (StoreMainActivity) signIn("13900000005");
        // Store 102's chartered page lists only car 206.
        BaseVehicleFragment hire = page(main, 1);
        assertEquals(1, list(hire).getAdapter().getItemCount());
        tap(row(list(hire), 0), R.id.txt_delete);
        confirm("确认删除这辆车吗？");
        View empty = hire.getView().findViewById(R.id.ll_empty);
        // Deleting the only row leaves the page's empty view showing.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("还没有车辆，快去添加吧", text(empty, R.id.txt_empty));
        // The server's chartered list for the store is now empty too.
        assertTrue(cars(1).isEmpty());

        // Taken off the chartered list only, the car is still rented out; the other one goes from the edit screen.
        BaseVehicleFragment self = page(main, 0);
        // Car 206 is only taken off the chartered service, so both cars remain on the first page.
        assertEquals(2, list(self).getAdapter().getItemCount());
        // Position 0 is the newest car, 207.
        EditCarActivity edit = open(main, self, 0);
        assertEquals("浙AM3302", text(edit, R.id.edit_carId));
        // Deleting from the edit screen needs no confirmation dialog here; it ends with a toast
        // and closes the screen.
        tap(edit, R.id.img_delete);
        waitFor(() -> "删除成功".equals(toast()));
        assertTrue(edit.isFinishing());
        self.onRefresh();
        waitFor(() -> list(self).getAdapter().getItemCount() == 1);
        assertEquals("浙AB5301", text(row(list(self), 0), R.id.txt_number));
        List<Car> left = cars(0);
        assertEquals(1, left.size());
        // Only car 206 is left on the server.
        assertEquals(206, left.get(0).getId());
    }

    @Test
    public void plateThatDoesNotMatchIsRefused() throws Exception {
        StoreMainActivity main = (StoreMainActivity) signIn("13900000002");
        EditCarActivity edit = open(main, page(main, 0), 3);
        // A lowercase letter makes the plate fail the check.
        type(edit, R.id.edit_carId, "浙a12345");
        tap(edit, R.id.button);
        assertEquals("输入车牌号", toast());
        // The refusal shows both as a toast and as the field's error text.
        assertEquals("车牌号格式不正确", ((MaterialEditText) edit.findViewById(R.id.edit_carId)).getError().toString());
        // A second is let run so that any delayed save or close would have happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(edit.isFinishing());
        // The server still holds the original plate.
        assertEquals("浙A12345", api().fetchCarInfo(STORE, 201, STORE, 201).toBlocking().first().getCarNo());
    }

    @Test
    public void carWithNoPhotoIsRefused() throws Exception {
        StoreMainActivity main = (StoreMainActivity) signIn("13900000002");
        // The fleet tab is opened so its add button is on screen.
        page(main, 0);
        tap(main, R.id.img_add);
        EditCarActivity edit = next(main, EditCarActivity.class);
        type(edit, R.id.edit_carId, "浙A66666");
        tap(edit, R.id.ll_rent);
        type(edit, R.id.edit_rent, "300");
        type(edit, R.id.edit_rent_holiday, "350");
        type(edit, R.id.edit_guarantee, "2000");
        tap(edit, R.id.button);
        // With every other field filled, the form is refused for having no photo.
        assertEquals("请添加图片", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(edit.isFinishing());
        // The store still has only its four seeded cars on that page.
        assertEquals(4, cars(0).size());
    }

    private static HttpApi api() {
        return AppService.getHttpApi();
    }

    private static BigDecimal price(int yuan) {
        // Whole yuan as a BigDecimal, for the API's price parameters.
        return BigDecimal.valueOf(yuan);
    }

    /** The signed-in store's cars of the service, as the server holds them. */
    private static List<Car> cars(int type) {
        // Up to 50 cars of the signed-in store, taken from GenApplication.storeId, which is enough
        // to see every car in one read.
        return api().getStoreCars(GenApplication.storeId, type, 0, 50).toBlocking().first();
    }

    /** Opens the fleet tab, selects its service tab and returns that page once it has loaded. */
    private BaseVehicleFragment page(StoreMainActivity main, int tab) throws Exception {
        // tab_nearby opens the fleet tab, whose fragment is tagged "1".
        tap(main, R.id.tab_nearby);
        View fleet = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        ((TabLayout) fleet.findViewById(R.id.tab)).getTabAt(tab).select();
        // The pager adapter's getItem for the tab gives the page fragment whose view is checked.
        BaseVehicleFragment page = (BaseVehicleFragment) ((TabViewPagerAdapter)
                ((ViewPager) fleet.findViewById(R.id.viewpager)).getAdapter()).getItem(tab);
        // A page counts as loaded when its view exists and either the list has rows or the empty
        // view shows, so empty pages also return.
        waitFor(() -> page.getView() != null && (list(page).getAdapter().getItemCount() > 0
                || page.getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        return page;
    }

    /** Taps the car's row and starts the edit screen it opens. */
    private EditCarActivity open(StoreMainActivity main, BaseVehicleFragment page, int position) throws Exception {
        row(list(page), position).performClick();
        // Opening from a row sets the "status" extra to true, which the edit tests expect; peek
        // leaves the intent for next() to start.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("status", false));
        return next(main, EditCarActivity.class);
    }

    private static RecyclerView list(BaseVehicleFragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recycler);
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls to the position and drains the main looper so a layout pass runs. It returns the
        // view from the layout manager, which is null if the position is still not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The row showing the text, once the list has it. */
    private View rowWith(RecyclerView list, String text) throws Exception {
        // A one-element array lets the lambda hand back the row it found.
        View[] found = new View[1];
        waitFor(() -> {
            // The adapter can be null until the catalogue has loaded; then the loop does not run
            // and the poll returns false.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View row = row(list, i);
                ArrayList<View> views = new ArrayList<>();
                // Collects the row's views whose text contains the string, so a longer label that
                // includes it also matches.
                row.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                if (!views.isEmpty()) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static View cell(EditCarActivity edit, int position) {
        return row(list(edit, R.id.recycler), position);
    }

    /** Taps the add cell, takes the photo from the camera or the album, crops it and waits for its upload. */
    private void photo(EditCarActivity edit, int position, boolean camera, String file) throws Exception {
        // The cell at the given position must be the add cell, which opens the chooser sheet.
        cell(edit, position).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet, camera ? R.id.photo : R.id.album);
        byte[] bytes = Files.readAllBytes(Paths.get(file));
        // The chooser's request is the next activity started for a result; for the camera it wraps
        // the capture intent in EXTRA_INTENT.
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        if (camera) {
            Intent capture = asked.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The app's file provider names the external storage root "external".
            File shot = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", ""));
            // The shot is written where the app's output Uri points, because the camera result
            // carries no data and the app reads the file.
            Files.write(shot.toPath(), bytes);
            shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            // For the album, a cache file is created and its Uri returned as the picked image.
            File picked = new File(edit.getCacheDir(), "picked.jpg");
            Files.write(picked.toPath(), bytes);
            shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        // After the pick, the app starts the crop screen next.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop output is written with the original bytes, unchanged, so later checks can
        // compare bytes exactly.
        Files.write(Paths.get(out.getPath()), bytes);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        // The photo is done when its cell shows img_cover and the grid holds position + 1 photos
        // plus a new add cell, that is position + 2 items.
        waitFor(() -> cell(edit, position).findViewById(R.id.img_cover).getVisibility() == View.VISIBLE
                && list(edit, R.id.recycler).getAdapter().getItemCount() == position + 2);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.img_cover).getVisibility());
    }

    /** Waits for the dialog with the message and taps its OK. */
    private void confirm(String message) throws Exception {
        // Waits for an AlertDialog that is showing with exactly this message, because other
        // dialogs, such as the photo sheet, can also be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK button posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The object store serves the uploaded photo's bytes at the url. */
    private static void assertServed(String file, String url) throws Exception {
        byte[] photo = Files.readAllBytes(Paths.get(file));
        try (InputStream in = new URL(url).openStream()) {
            // The buffer is one byte larger than the file, so a longer response fails the
            // comparison instead of matching on a prefix.
            byte[] served = new byte[photo.length + 1];
            int n = 0;
            // Stops when the stream ends or the buffer is full, because a read asked for 0 bytes
            // returns 0.
            for (int r; (r = in.read(served, n, served.length - n)) > 0; ) {
                n += r;
            }
            assertTrue(Arrays.equals(photo, Arrays.copyOf(served, n)));
        }
    }

    private static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        // A missing view fails with an assertion here instead of a NullPointerException.
        assertNotNull(view);
        return view.getText().toString();
    }
}
