/*
 * Shows one store location, read from the "location" extra, on an AMap map with a fixed marker
 * whose info window shows the store's name. Tapping that window offers navigation. At creation the
 * code checks which of the two map apps named by GAODE_PACKAGE_NAME and BAIDU_PACKAGE_NAME are
 * installed and records the result in status. A tap then either opens browser navigation or shows
 * a bottom sheet, built by initMapSheet, with a button for each installed app. The other lifecycle
 * methods pass each event on to the MapView.
 */
package top.sydedor.yonggeche.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import top.sydedor.model.gen.pojo.Location;
import top.sydedor.util.CommonUtil;
import top.sydedor.widget.BottomSheet;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.util.MapUtil;

public class MapActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";
    BottomSheet bottomSheet;
    Location location;
    MapView mMapView = null;
    /**
     * 0 means neither app is installed, 1 only GAODE_PACKAGE_NAME, 2 only BAIDU_PACKAGE_NAME, and
     * 3 both. It is set in onCreate before initMapSheet reads it.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        mMapView = (MapView) findViewById(R.id.map);
        // The MapView has to receive onCreate with the saved state before getMap is used below.
        mMapView.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null)
            location = getIntent().getExtras().getParcelable("location");
        txtTitle.setText("店铺地址");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LatLng latLng = new LatLng(location.getLat(), location.getLng());
        // CameraPosition takes target, zoom, tilt and bearing. Here that means zoom 15, looking
        // straight down, with north up.
        mMapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0)));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location_store)));
        markerOption.setFlat(true);
        final Marker marker = mMapView.getMap().addMarker(markerOption);
        mMapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // Inflated on the first call and reused afterwards, so the name is set only once.
            View infoWindow = null;

            @Override
            public View getInfoContents(Marker marker) {
                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(MapActivity.this).inflate(
                            R.layout.custom_info_window, null);

                    TextView txt = (TextView) infoWindow.findViewById(R.id.txt_name);
                    txt.setText("" + location.getName());
                }
                render(marker, infoWindow);
                return infoWindow;
            }

            /**
             * 自定义infowindow窗口
             */
            public void render(Marker marker, View view) {
            }

            // Returning null here makes the map draw its default window frame around the view from
            // getInfoContents.
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }
        });
        marker.showInfoWindow();
        // status is read when the window is clicked, so the listener sees the value set further
        // down even though it is registered first.
        AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(Marker arg0) {
                if (status == 0) {
                    MapUtil.openBrowserToGuide(MapActivity.this, location.getLat(), location.getLng());
                    CommonUtil.showToastTip("您手机上未安装支持的导航软件，为您使用网页版导航");
                } else {
                    bottomSheet.show();
                }
            }
        };
        mMapView.getMap().setOnInfoWindowClickListener(listener);
        if (MapUtil.isAvilible(this, GAODE_PACKAGE_NAME)) {
            if (MapUtil.isAvilible(this, BAIDU_PACKAGE_NAME)) {
                status = 3;
            } else {
                status = 1;
            }
        } else {
            if (MapUtil.isAvilible(this, BAIDU_PACKAGE_NAME)) {
                status = 2;
            } else {
                status = 0;
            }
        }
        // Must come after status is computed, because the sheet hides buttons according to it.
        initMapSheet();
    }

    private void initMapSheet() {
        View gView = LayoutInflater.from(this).inflate(R.layout.sheet_map, null);

        TextView gaode = (TextView) gView.findViewById(R.id.gaode);
        TextView baidu = (TextView) gView.findViewById(R.id.baidu);
        // With status 3 both buttons stay visible. With status 0 the sheet never opens, since the
        // click handler goes to the browser instead.
        if (status == 1) {
            baidu.setVisibility(View.GONE);
        }
        if (status == 2) {
            gaode.setVisibility(View.GONE);
        }
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapUtil.openGaodeMapToGuide(MapActivity.this, location.getLat(), location.getLng());
            }
        });
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapUtil.openBaiduMapToGuide(MapActivity.this, location.getLat(), location.getLng());
            }
        });

        // Built once here and shown again on each info-window tap while status is non-zero.
        bottomSheet = new BottomSheet.Builder(this).setTitle("选择地图软件").setCustomView(gView).build();
    }

    /**
     * Each lifecycle event is forwarded to the MapView, as the map SDK requires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

}
