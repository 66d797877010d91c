/*
 * Shows a map of stores around the user. The camera starts on the application's stored latitude
 * and longitude, and the presenter is asked for stores near that point. Its answer comes back
 * through fetchStoresNearby(List), which replaces storeList and draws one marker per store.
 * Tapping a marker looks the store up by name in storeList, fills the header card and keeps it in
 * selectStore, from which the direction action opens MapActivity. A keyword search resolves a
 * place through an AMap POI search and repeats the store fetch around it, while the map object
 * itself is fetched once by setUpMapIfNeeded and used by every later map call.
 */
package top.sydedor.yonggeche.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.Location;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.ui.base.BaseFragment;
import top.sydedor.util.GenUIUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.core.GenApplication;
import top.sydedor.yonggeche.ui.activity.MapActivity;
import top.sydedor.yonggeche.ui.mvpview.NearbyMvpView;
import top.sydedor.yonggeche.ui.presenter.NearbyPresenter;
import top.sydedor.yonggeche.ui.widget.NearbyLayout;

public class NearbyFragment extends BaseFragment<NearbyMvpView, NearbyPresenter> implements NearbyMvpView, View.OnClickListener {
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.statusHolder)
    FrameLayout statusHolder;
    @BindView(R.id.ll_search_box)
    LinearLayout llSearchBox;
    @BindView(R.id.nl_nearby)
    NearbyLayout nlNearby;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.btn_location)
    ImageView btnLocation;
    @BindView(R.id.img_cover_store)
    RoundedImageView imgCoverStore;
    @BindView(R.id.txt_name_store)
    TextView txtNameStore;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.ll_direction)
    LinearLayout llDirection;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp_nearby)
    ViewPager vpNearby;

    /**
     * Set lazily by setUpMapIfNeeded and reused afterwards; every camera move, marker and listener
     * below goes through it.
     */
    private AMap mMap;

    double lat = GenApplication.sLat;
    double lng = GenApplication.sLng;
    private MyLocationStyle mLocationStyle;

    private RouteSearch mRouteSearch;
    private WalkRouteResult mWalkRouteResult;
    PoiSearch poiSearch;
    /**
     * Store shown in the header card; replaced on each marker tap and read by the direction
     * listener, starting as a fresh Store until a marker is tapped.
     */
    Store selectStore = new Store();
    /**
     * Copy of the latest non-empty store list from the presenter; marker titles are matched
     * against its store names.
     */
    private List<Store> storeList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.frag_nearby;
    }

    @Override
    protected void initViews() {
        // Must run first, because setUpSelfLocation, the marker listener and the camera moves
        // below all dereference mMap.
        setUpMapIfNeeded();

        nlNearby.setSearchBox(llSearchBox);
        llSearchBox.setVisibility(View.VISIBLE);
        // The first fetch uses the application's stored coordinates; the stores arrive later
        // through fetchStoresNearby(List).
        mPresenter.fetchStoresNearby(GenApplication.sLat, GenApplication.sLng);

        setUpSelfLocation();
        // Makes the placeholder exactly as tall as the status bar, so the search box sits just
        // below it.
        statusHolder.getLayoutParams().height = GenUIUtil.getStatusBarHeight();
        edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; the keyboard is hidden even when
                // the trimmed keyword is empty, which then starts no search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                    String keyword = edit.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // The city name is put before the keyword to narrow the match to that
                        // city, and page size 1 with page 0 asks for just the single top hit.
                        PoiSearch.Query query = new PoiSearch.Query(GenApplication.sCity + keyword, "", "");
                        query.setPageSize(1);
                        query.setPageNum(0);

                        poiSearch = new PoiSearch(getContext(), query);
                        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                            @Override
                            public void onPoiSearched(PoiResult poiResult, int i) {
                                // Only the first POI is used, and a null result or an empty list
                                // leaves the map and stores as they were; zoom 12 shows a wider
                                // area than the 14 used elsewhere.
                                if (poiResult != null && poiResult.getPois().size() > 0) {
                                    double slat = poiResult.getPois().get(0).getLatLonPoint().getLatitude();
                                    double slng = poiResult.getPois().get(0).getLatLonPoint().getLongitude();
                                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(slat, slng), 12, 0, 0)));
                                    mPresenter.fetchStoresNearby(slat, slng);
                                }
                            }

                            @Override
                            public void onPoiItemSearched(PoiItem poiItem, int i) {

                            }
                        });
                        poiSearch.searchPOIAsyn();

                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        nlNearby.setDirectionListener(new NearbyLayout.OnDirectionListener() {
            @Override
            public void onDirection() {
                // Directions open only once a store with a positive id is selected; its
                // coordinates and name travel to MapActivity as a Parcelable Location under the
                // key "location".
                if (selectStore.getId() > 0) {
                    Bundle bundle = new Bundle();
                    Location location = new Location();
                    location.setLat(selectStore.getLat());
                    location.setLng(selectStore.getLng());
                    location.setName(selectStore.getName());
                    bundle.putParcelable("location", location);
                    Intent intent = new Intent(getActivity(), MapActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }
        });


        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The card is made visible before the lookup, so it stays shown even if filling it
                // fails in the try block below.
                llHeader.setVisibility(View.VISIBLE);
                String title = marker.getTitle();
                // Titles were set to store names in fetchStoresNearby; the loop has no break, so
                // with duplicate names the last match wins, and with no match selectStore keeps
                // its previous value.
                for (int i = 0; i < storeList.size(); i++) {
                    if (storeList.get(i).getName().equals(title)) {
                        selectStore = storeList.get(i);
                    }
                }
                try {
                    // The imgs value holds comma-separated image URLs, and only the first one
                    // becomes the cover.
                    if (!TextUtils.isEmpty(selectStore.getImgs()))
                        Glide.with((Activity) mContext).load(selectStore.getImgs().split(",")[0]).into(imgCoverStore);
                    else {
                        // default cover when the store has no images
                        Glide.with((Activity) mContext).load("http://images.example/store/1506677878890.jpg").into(imgCoverStore);
                    }
                    txtAddress.setText(selectStore.getLocation());
                    txtNameStore.setText(selectStore.getName());
                    nlNearby.setUpData(selectStore.getId(), getFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        };
        mMap.setOnMarkerClickListener(markerClickListener);

        // Opening view is the stored location at zoom 14, the same position the locate button
        // returns to.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(GenApplication.sLat, GenApplication.sLng), 14, 0, 0)));

        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(GenApplication.sLat, GenApplication.sLng), 14, 0, 0)));
            }
        });

    }

    /**
     * Styles the device's own position with a 1-pixel stroke and fill in blue_map, refreshed at a
     * 2000 ms interval, and turns the location layer on only after the style is applied.
     */
    private void setUpSelfLocation() {
        mLocationStyle = new MyLocationStyle();
        mLocationStyle.strokeColor(getResources().getColor(R.color.blue_map));
        mLocationStyle.radiusFillColor(getResources().getColor(R.color.blue_map));
        mLocationStyle.strokeWidth(1);
        mLocationStyle.myLocationType(5);
        mLocationStyle.interval(2000);
        mMap.setMyLocationStyle(mLocationStyle);
        mMap.setMyLocationEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeat calls do nothing once mMap is set, because the lookup sits behind a null check.
        setUpMapIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds, but does not add, non-draggable, non-flat marker options whose icon is the bitmap
     * decoded from resource resId; the caller passes them to addMarker.
     */
    private MarkerOptions addMark(LatLng latLng, String title, String snippet, int resId) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.title(title).snippet(snippet);
        markerOption.draggable(false);

        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
        markerOption.setFlat(false);
        return markerOption;
    }

    /**
     * Same as the overload above but leaves the icon unset, so the map's default marker icon is
     * used.
     */
    private MarkerOptions addMark(LatLng latLng, String title, String snippet) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.title(title).snippet(snippet);
        markerOption.draggable(false);
        markerOption.setFlat(false);
        return markerOption;
    }

    @Override
    protected NearbyMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected NearbyPresenter obtainPresenter() {
        // Also stores the new presenter in mPresenter, the field the fragment's own calls go
        // through.
        return mPresenter = new NearbyPresenter();
    }

    @Override
    public void onClick(View v) {

    }

    private void setUpMapIfNeeded() {
        if (mMap == null) {
            // The map comes from the child SupportMapFragment with id map; zoom controls are
            // hidden and a default zoom of 14 is applied on this first lookup.
            mMap = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMap();
            UiSettings uiSettings = mMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            mRouteSearch = new RouteSearch(getContext());
        }
    }

    /**
     * Centres the map on the location fix and loads the stores around it; initViews ran before
     * the fix and used the last known position.
     */
    public void setUpLocation() {
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(GenApplication.sLat, GenApplication.sLng), 14, 0, 0)));
        mPresenter.fetchStoresNearby(GenApplication.sLat, GenApplication.sLng);
    }

    @Override
    public void fetchStoresNearby(List<Store> stores) {
        // An empty result only hides the header card; the previous storeList and markers stay on
        // the map.
        if (stores.isEmpty()) {
            llHeader.setVisibility(View.GONE);
        } else {
            storeList.clear();
            storeList.addAll(stores);
            // The markers of the stores loaded before go with them.
            mMap.clear(true);
            // The card is hidden until a marker from the new set is tapped.
            llHeader.setVisibility(View.GONE);
            for (int i = 0; i < stores.size(); i++) {
                Store store = stores.get(i);
                LatLng latLng = new LatLng(store.getLat(), store.getLng());
                // The store name becomes the marker title, which the marker click listener later
                // matches against storeList.
                MarkerOptions options = addMark(latLng, store.getName(), null, R.mipmap.ic_location_store);
                mMap.addMarker(options);
            }
        }
    }
}
