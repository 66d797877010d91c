/*
 * Drives the Nearby tab's map. The location fix comes from system properties, and stores appear as
 * markers sorted nearest first around the fix or around a place typed into the search box. Tapping
 * a marker fills a header, which opens the store's car lists, and a directions button. The AMap
 * instance is reached through the tab fragment's child SupportMapFragment, and markers are found
 * by title rather than by position once the results have been re-sorted.
 */
package top.sydedor.yonggeche.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

import org.junit.Test;

import top.sydedor.model.gen.pojo.Location;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.activity.MainActivity;
import top.sydedor.yonggeche.ui.activity.MapActivity;
import top.sydedor.yonggeche.ui.fragment.NearbyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Nearby tab: the stores around the location fix or a searched place, a store's header and cars, directions. */
public class NearbyTest extends BrowseTest {

    /**
     * Returns the first on-screen marker whose title equals the given one, and throws an
     * AssertionError naming the title when none does, so a missing store fails with its name.
     */
    private static Marker marker(AMap map, String title) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getTitle().equals(title)) {
                return marker;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void storesAroundTheFixOrTheSearchedPlaceShowTheirHeaderCarsAndDirections() throws Exception {
        // At the airport: the stores come nearest first.
        System.setProperty("location.lat", "30.2295");
        System.setProperty("location.lng", "120.4344");
        // Both properties are set before the home screen starts, so its first fix uses them.
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tab_nearby);
        // The tab's fragment is registered under the tag "1" in the home screen's support fragment
        // manager.
        NearbyFragment nearby = (NearbyFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        AMap map = ((SupportMapFragment) nearby.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        // Three markers were already on the map before the search, so the count alone cannot show
        // the new result; the wait also needs the zoom and the new first title.
        waitFor(() -> map.getMapScreenMarkers().size() == 3
                && map.getMapScreenMarkers().get(0).getTitle().equals("途悦租车(萧山店)"));
        // The camera is centred on the fix itself, not on a store.
        assertEquals(30.2295, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(120.4344, map.getCameraPosition().target.longitude, 1e-6);

        EditText edit = (EditText) nearby.getView().findViewById(R.id.edit);
        edit.setText("西溪湿地");
        // The search is started as the keyboard's search key would start it, through
        // IME_ACTION_SEARCH.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> map.getCameraPosition().zoom == 12 && map.getMapScreenMarkers().size() == 3
                && map.getMapScreenMarkers().get(0).getTitle().equals("悦行租车(西溪店)"));
        CameraPosition camera = map.getCameraPosition();
        // After the search, the camera is centred on the searched place rather than on the fix or
        // a store.
        assertEquals(30.2690, camera.target.latitude, 1e-6);
        assertEquals(120.0630, camera.target.longitude, 1e-6);

        // After the search the markers are in a new order, so the store is found by title.
        map.performMarkerClick(marker(map, "途悦租车(萧山店)"));
        View tabView = nearby.getView();
        assertEquals(View.VISIBLE, tabView.findViewById(R.id.ll_header).getVisibility());
        assertEquals("途悦租车(萧山店)", ((TextView) tabView.findViewById(R.id.txt_name_store)).getText().toString());
        assertEquals("萧山机场P2停车场", ((TextView) tabView.findViewById(R.id.txt_address)).getText().toString());
        // Tapping the header shows the store's pager of car lists; tab 0 holds its rent cars, here
        // one car.
        tap(tabView, R.id.ll_header);
        assertEquals(View.VISIBLE, tabView.findViewById(R.id.vp_nearby).getVisibility());
        RecyclerView rents = tab(tabView.findViewById(R.id.vp_nearby), 0);
        waitFor(() -> count(rents) == 1);
        assertNotNull(withText(rents, "特斯拉 Model 3"));

        tap(tabView, R.id.ll_direction);
        // Directions start MapActivity with the store as a Location extra; only its name and
        // latitude are checked, the latitude to 1e-6.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        Location location = intent.getParcelableExtra("location");
        assertEquals("途悦租车(萧山店)", location.getName());
        assertEquals(30.236, location.getLat(), 1e-6);
    }
}
