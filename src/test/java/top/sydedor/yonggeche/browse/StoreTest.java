/*
 * Covers the store page opened from the home tab's recommended stores: its address, its self-drive
 * and charter tabs with the detail screen each row opens, and the directions button. Directions
 * pass the store as a Location to MapActivity, which is built here from that intent and centres on
 * the store. Clicking the marker's info window falls back to web navigation when no navigation app
 * is installed. When an app is installed, it starts an intent aimed at that app's package.
 */
package top.sydedor.yonggeche.browse;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;

import top.sydedor.model.gen.pojo.Location;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.CarDetailActivity;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.MapActivity;
import top.sydedor.yonggeche.ui.activity.StoreDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recommended store's page, its two lists of cars, and its place on the map. */
public class StoreTest extends BrowseTest {

    private StoreDetailActivity openStore() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The recommended list must hold its three stores before a row can be tapped by name.
        waitFor(() -> count(main, R.id.recycler_recommended) == 3);
        tapText(main.findViewById(R.id.recycler_recommended), "悦行租车(西溪店)");
        StoreDetailActivity store = next(main, StoreDetailActivity.class);
        // The name label is filled once the store's detail has loaded, so later label checks
        // follow this wait.
        waitFor(() -> text(store, R.id.txt_name).equals("悦行租车(西溪店)"));
        return store;
    }

    /** Seed: 西溪店 rents four of its cars and charters three. */
    @Test
    public void storeListsItsSelfDriveAndCharterCarsEachOpeningItsDetail() throws Exception {
        StoreDetailActivity store = openStore();
        assertEquals("文一西路588号", text(store, R.id.txt_address));
        RecyclerView rents = tab(store.findViewById(R.id.viewpager), 0);
        RecyclerView charters = tab(store.findViewById(R.id.viewpager), 1);
        // Each tab loads its own list, so the wait covers both counts.
        waitFor(() -> count(rents) == 4 && count(charters) == 3);
        tapText(charters, "别克 GL8");
        // The charter row's intent is taken from the shadow, which checks its extras without
        // opening the screen; status 1 marks a charter car.
        Intent car = shadowOf(store).getNextStartedActivity();
        assertEquals(203, car.getIntExtra("carId", 0));
        assertEquals(1, car.getIntExtra("status", -1));
        tapText(rents, "丰田 凯美瑞");
        CarDetailActivity detail = next(store, CarDetailActivity.class);
        waitFor(() -> text(detail, R.id.txt_name).equals("丰田凯美瑞2018款 2.5G"));
        // The package row, rl_bookType, which a charter car uses, is hidden for this self-drive
        // car.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bookType).getVisibility());
    }

    @Test
    public void directionsShowTheStoreOnTheMapAndHandOffToTheBrowserOrAMapApp() throws Exception {
        StoreDetailActivity store = openStore();
        tap(store, R.id.ll_direction);
        Intent intent = shadowOf(store).getNextStartedActivity();
        Location location = intent.getParcelableExtra("location");
        assertEquals("悦行租车(西溪店)", location.getName());
        // Robolectric only records the started intent, so the map screen is built here from it.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
        CameraPosition camera = amap.getCameraPosition();
        assertEquals(30.28, camera.target.latitude, 1e-6);
        assertEquals(120.06, camera.target.longitude, 1e-6);
        // The camera is on the store's coordinates at zoom 15 exactly (delta 0).
        assertEquals(15, camera.zoom, 0);
        Marker marker = amap.getMapScreenMarkers().get(0);
        amap.performInfoWindowClick(marker);
        // The web route's data gives the destination as longitude then latitude, 120.06 before
        // 30.28.
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().startsWith("http://uri.amap.com/navigation?to=120.06,30.28"));
        assertEquals("您手机上未安装支持的导航软件，为您使用网页版导航", toast());

        // With 高德地图 installed, the sheet offers it alone.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        gaode.applicationInfo = new ApplicationInfo();
        gaode.applicationInfo.packageName = gaode.packageName;
        // The package is installed on the shadow of the package manager that the map screen uses.
        shadowOf(map.getPackageManager()).installPackage(gaode);
        // A new map screen is built from the same intent for the check after the install.
        map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        amap = ((MapView) map.findViewById(R.id.map)).getMap();
        amap.performInfoWindowClick(amap.getMapScreenMarkers().get(0));
        // Only the installed app's row stays in the sheet; the R.id.baidu row is hidden.
        assertEquals(View.GONE, dialog().findViewById(R.id.baidu).getVisibility());
        tapText(dialog(), "高德地图");
        // Choosing the app starts an intent aimed at its package.
        assertEquals("com.autonavi.minimap", shadowOf(map).getNextStartedActivity().getPackage());
    }
}
