/*
 * Shows a Mapbox map in one of four styles, follows the device location with a pulsing puck, and
 * moves to an address typed into a text view. onCreate binds the views and asks for the map
 * asynchronously. onMapReady then loads the satellite style and, once it has loaded, sets up the
 * location component, the location engine, the traffic layer and the map click listener. Location
 * fixes arrive in the static LocationCallbackHandler, which reaches the screen only through a weak
 * reference and writes the shared static map, coordinates and address label. The lifecycle methods
 * forward to MapView and stop or restart location updates.
 */
package com.example.gpsnavigationmapb.features;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.traffic.TrafficPlugin;

import app.ads.AdManager;
import com.example.gpsnavigationmapb.utils.BannerHelper;
import com.example.gpsnavigationmapb.utils.LocationUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Map screen with four map styles, a traffic layer toggle, address search and a location puck.
 * mapboxMap, the coordinates, appContext and searchAddressText2 are static, so they outlive this
 * instance and are shared with the static callback handler.
 * onDestroy clears those that hold this screen, its map or its views.
 */
public class SatelliteMapActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, MapboxMap.OnMapClickListener {
    /**
     * Assigned in onMapReady, so selectMode, setMapStyle and the location callback can only use it
     * after the map is ready; it is null before that and after this instance's onDestroy.
     */
    public static MapboxMap mapboxMap;
    public MapView mapView;

    public LinearLayout layoutSearch;
    public LinearLayout layoutShare;
    public LinearLayout layoutFavorite;

    public ImageView zoomOutButton;
    public ImageView zoomInButton;
    public ImageView myLocationButton;
    public ImageView trafficButton;

    /**
     * Created only after the first style has loaded, so it stays null until then; the traffic
     * button checks for that.
     */
    public TrafficPlugin trafficPlugin;
    /**
     * Created only when location permission is already granted while the style loads; otherwise it
     * stays null and onStart, onStop and onDestroy skip it.
     */
    public LocationEngine locationClient;
    public LocationEngineRequest locationRequest;
    /**
     * The engine keeps this handler, and the handler keeps only a weak reference to the activity,
     * so being registered with the engine does not keep a finished screen alive.
     */
    public LocationCallbackHandler locationCallback = new LocationCallbackHandler(this);

    public TextView addressText;
    public TextView searchAddressText;
    public static TextView searchAddressText2;

    /**
     * Holds 0.0 until the first location fix or a successful address search; both of those
     * overwrite it, and the newest one wins.
     */
    public static double currentLat=0.0,currentLng=0.0;

      public CardView walkingView, cycleView, carView, satelliteView;

    public ImageView searchButton;
    // the camera follows only the first location fix
    public static boolean isFirstLocation = true;
    public static Context appContext;
    public BannerHelper bannerHelper;
    /**
     * Shared by the search and favorite buttons, which use windows of 2000 and 3000 ms. A search
     * tap at t=0 and a favorite tap at t=2500 means 0+3000 > 2500, so the favorite tap is ignored.
     */
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satellite_map);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Places the banner ad in the layout's banner container before the rest of the views are
        // bound.
        AdManager.attachBannerAd(adContainer);

        // Holds this activity in a static field, so it remains reachable after the activity is
        // stopped; onDestroy clears it.
        appContext =SatelliteMapActivity.this;
        // Released in onDestroy before the map is torn down.
        bannerHelper = new BannerHelper(this,this);

        addressText = findViewById(R.id.tvAddress);
        searchAddressText = findViewById(R.id.tv_search_address1);
        searchAddressText2 = findViewById(R.id.tv_search_address2);

        cycleView = findViewById(R.id.cycle_view);
        walkingView = findViewById(R.id.walking_view);
        carView = findViewById(R.id.car_view);
        satelliteView = findViewById(R.id.satellite_view);
        // Each of the four style cards goes to onClick, which maps its view id to a mode number.
        carView.setOnClickListener(this::onClick);
        walkingView.setOnClickListener(this::onClick);
        cycleView.setOnClickListener(this::onClick);
        satelliteView.setOnClickListener(this::onClick);

        layoutSearch = findViewById(R.id.layoutSearch);
        layoutSearch.setOnClickListener(this);
        layoutShare = findViewById(R.id.layout_share);
        layoutShare.setOnClickListener(this);
        layoutFavorite = findViewById(R.id.layout_favorite);
        layoutFavorite.setOnClickListener(this);

        zoomOutButton = findViewById(R.id.imgZoomOut);
        zoomOutButton.setOnClickListener(this);
        zoomInButton = findViewById(R.id.imgZoomIn);
        zoomInButton.setOnClickListener(this);
        myLocationButton = findViewById(R.id.imgMyLocation);
        myLocationButton.setOnClickListener(this);
        trafficButton = findViewById(R.id.imgTraffic);
        trafficButton.setOnClickListener(this);
        searchButton = findViewById(R.id.img_search_address);
        searchButton.setOnClickListener(this);

        mapView = findViewById(R.id.mapView);
        // MapView must receive onCreate before getMapAsync, and every later lifecycle call is
        // forwarded to it from the matching method below.
        mapView.onCreate(savedInstanceState);
        // onMapReady runs later, once the map object exists; until then mapboxMap is null.
        mapView.getMapAsync(this);

        // The back arrow goes through the same onBackPressed as the system back key, so it also
        // triggers the interstitial call.
        findViewById(R.id.imgArrowBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Casts the context to Activity to find the focused view. If nothing has focus,
     * getCurrentFocus returns null and the NullPointerException is caught. A non-Activity context
     * fails the cast and lands in the general catch. Either way, the keyboard is left as it is
     * without an error.
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(((Activity)context).getWindow().getCurrentFocus().getWindowToken(), 0);
        }catch (NullPointerException e){
            e.getMessage();
        }catch (Exception e1){
            e1.getMessage();
        }
    }

    // 0: satellite, 1: streets, 2: traffic night, 3: outdoors
    public final void selectMode(int mode) {
        // Maps a mode to the card that gets the yellow border: 1 is the car card, 2 the cycle
        // card, 3 the walking card and 0 the satellite card. For example, selectMode(3) switches
        // to outdoors and highlights walking. Any other value changes nothing.
        if (mode==1) {
            setMapStyle(1);
            carView.setBackground(getDrawable(R.drawable.bg_border_yellow));
            walkingView.setBackground(getDrawable(R.drawable.bg_border_gray));
            cycleView.setBackground(getDrawable(R.drawable.bg_border_gray));
            satelliteView.setBackground(getDrawable(R.drawable.bg_border_gray));

        } else if (mode==2){
            setMapStyle(2);
            carView.setBackground(getDrawable(R.drawable.bg_border_gray));
            walkingView.setBackground(getDrawable(R.drawable.bg_border_gray));
            cycleView.setBackground(getDrawable(R.drawable.bg_border_yellow));
            satelliteView.setBackground(getDrawable(R.drawable.bg_border_gray));

        } else if (mode==3){
            setMapStyle(3);
            carView.setBackground(getDrawable(R.drawable.bg_border_gray));
            walkingView.setBackground(getDrawable(R.drawable.bg_border_yellow));
            cycleView.setBackground(getDrawable(R.drawable.bg_border_gray));
            satelliteView.setBackground(getDrawable(R.drawable.bg_border_gray));

        }else if (mode==0) {
            setMapStyle(0);
            carView.setBackground(getDrawable(R.drawable.bg_border_gray));
            walkingView.setBackground(getDrawable(R.drawable.bg_border_gray));
            cycleView.setBackground(getDrawable(R.drawable.bg_border_gray));
            satelliteView.setBackground(getDrawable(R.drawable.bg_border_yellow));

        }

    }

    public final void setMapStyle(int styleIndex) {

        // The switch runs inside getStyle's callback, so it happens once a current style is
        // loaded. Each setStyle passes no load callback, so no code here runs after the new style
        // finishes. An index outside 0–3 leaves the style as it is.
        mapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                if (styleIndex==0) {
                    mapboxMap.setStyle("mapbox://styles/mapbox/satellite-v9", null);
                }else if (styleIndex==1){
                    mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", null);
                }else if (styleIndex==2){
                    final String TRAFFIC_NIGHT_STYLE_URI = "mapbox://styles/mapbox/traffic-night-v2";
                    mapboxMap.setStyle(TRAFFIC_NIGHT_STYLE_URI, null);
                }else if (styleIndex==3){
                    mapboxMap.setStyle("mapbox://styles/mapbox/outdoors-v11", null);
                }
            }
        });
    }


    /**
     * A static nested class holds no hidden reference to the activity. It reaches the activity
     * through the weak reference and reads the static fields directly.
     */
    public static class LocationCallbackHandler implements LocationEngineCallback<LocationEngineResult> {
        public final WeakReference<SatelliteMapActivity> activityRef;


        public LocationCallbackHandler(SatelliteMapActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LocationEngineResult result) {
            SatelliteMapActivity activity = activityRef.get();
            // Once the activity has been collected, results are dropped without touching the map
            // or views.
            if (activity != null) {
                Location location = result.getLastLocation();

                if (location != null) {
                    // The flag is static and is only set to false, never back to true. So only the
                    // first fix in the process recenters the camera, even across new instances of
                    // this screen.
                    if (isFirstLocation) {
                        // Flies to the fix at zoom 14 over 2000 ms. Later fixes leave the camera
                        // to the location component's tracking mode.
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                                new CameraPosition
                                        .Builder()
                                        .target(new LatLng(location.getLatitude(), location.getLongitude()))
                                        .zoom(14)  // Sets the zoom
                                        .build()), 2000);
                        isFirstLocation = false;
                    }

                  currentLat = location.getLatitude();
                  currentLng = location.getLongitude();

                  // Uses the static context and label, since the handler has no views of its own;
                  // the coordinates above are stored first.
                  LocationUtils.updateAddress(appContext,location.getLatitude(),location.getLongitude(),searchAddressText2);

                    if (mapboxMap != null && result.getLastLocation() != null) {
                        // Pushes the fix straight to the location component so the puck moves with
                        // each engine result.
                        mapboxMap.getLocationComponent().forceLocationUpdate(result.getLastLocation());
                    }
                }
            }
        }

        /**
         * Failures are ignored, so the camera, coordinates and label keep their last values.
         */
        @Override
        public void onFailure(@NonNull Exception e) {
        }
    }

    @Override
    public void onMapReady(@NonNull final MapboxMap mapboxMap) {
        // mapboxMap is static, so this assignment is also seen by the callback handler and by any
        // other instance.
        this.mapboxMap = mapboxMap;
        // Highlights the satellite card. Its style switch is queued through getStyle, while the
        // setStyle below is the one whose load callback sets up location and traffic.
        selectMode(0);

        mapboxMap.setStyle("mapbox://styles/mapbox/satellite-v9", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        // Map is set up and the style has loaded. Now you can add data or make other map adjustments
                        if (PermissionsManager.areLocationPermissionsGranted(SatelliteMapActivity.this)) {

                            // Build LocationComponentOptions
                    LocationComponentOptions locationComponentOptions =
                            LocationComponentOptions.createFromAttributes(SatelliteMapActivity.this, R.style.mapbox_LocationComponent);

                    // Starts from the library's default puck attributes and adds a yellow pulse at
                    // 0.1 alpha with a bounce interpolator and a navigation arrow as the
                    // foreground.
                    LocationComponentOptions.Builder optionsBuilder = locationComponentOptions.toBuilder();
                    optionsBuilder.pulseEnabled(true);
                    optionsBuilder.pulseColor(getColor(R.color.yellow));
                    optionsBuilder.foregroundDrawable(R.drawable.navigation_arrow);
                    optionsBuilder.pulseAlpha(0.1f);
                    optionsBuilder.pulseInterpolator(new BounceInterpolator());

                    locationComponentOptions = optionsBuilder.build();

                    // Pass the options to LocationComponent activation
                    LocationComponentActivationOptions locationComponentActivation =
                            LocationComponentActivationOptions.builder(SatelliteMapActivity.this, style)
                                    .locationComponentOptions(locationComponentOptions).build();

                    // Set up LocationComponent
                    LocationComponent locationComponent = mapboxMap.getLocationComponent();
                    // Activation must come before enabling the component and setting its modes,
                    // because those calls act on an activated component.
                    locationComponent.activateLocationComponent(locationComponentActivation);
                    locationComponent.setLocationComponentEnabled(true);
                    // TRACKING keeps the camera on the puck, and COMPASS draws it with a bearing.
                    locationComponent.setCameraMode(CameraMode.TRACKING, null);
                    locationComponent.setRenderMode(RenderMode.COMPASS);
                            locationClient = LocationEngineProvider.getBestLocationEngine(SatelliteMapActivity.this);
                            // Asks for fixes every 1000 ms at high accuracy and lets the engine
                            // hold results for up to 3000 ms before delivering them.
                            LocationEngineRequest.Builder locationRequestBuilder = new LocationEngineRequest.Builder(1000).setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY);
                            locationRequestBuilder.setMaxWaitTime(3000L);
                            locationRequest = locationRequestBuilder.build();

                            // Updates are delivered on the main looper, so the handler can touch
                            // views. getLastLocation feeds the same handler right away, which can
                            // trigger the first-fix camera move before any new update.
                            locationClient.requestLocationUpdates(locationRequest, locationCallback, getMainLooper());
                            locationClient.getLastLocation(locationCallback);
                        }else {
                            LocationUtils.requestLocationPermission(SatelliteMapActivity.this);
                        }

                        // The traffic layer is bound to this loaded style and starts visible; the
                        // traffic button's icon is not set here.
                        trafficPlugin = new TrafficPlugin(mapView, mapboxMap, style);
                        trafficPlugin.setVisibility(true);

                        // Registered only after the style has loaded.
                        mapboxMap.addOnMapClickListener(SatelliteMapActivity.this);
                    }
                });
    }

    @Override
    public boolean onMapClick(@NonNull LatLng latLng) {
        // Returning false leaves the click unconsumed, so other map click listeners still receive
        // it.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_view:
                selectMode(1);
                break;
            case R.id.walking_view:
                selectMode(3);
                break;
            case R.id.cycle_view:
                selectMode(2);
                break;
            case R.id.satellite_view:
                selectMode(0);
                break;
            case R.id.imgTraffic:
                // Does nothing before the traffic plugin exists. Otherwise it flips visibility and
                // sets the icon to match: hidden shows the normal icon, shown shows the active
                // icon.
                if (trafficPlugin != null && mapboxMap != null) {
                    if (trafficPlugin.isVisible()) {
                        trafficPlugin.setVisibility(false);
                        trafficButton.setImageResource(R.drawable.ic_signal_normal);
                    } else {
                        trafficPlugin.setVisibility(true);
                        trafficButton.setImageResource(R.drawable.ic_signal_active);
                    }
                }
                break;
            case R.id.imgZoomOut:
                // Steps out by one level around the current target over 500 ms, but only from zoom
                // 3 or more. For example, 3.0 becomes 2.0, while 2.9 does nothing.
                if (mapboxMap != null && mapboxMap.getCameraPosition().zoom >= 3) {
                    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(mapboxMap.getCameraPosition().target).zoom(mapboxMap.getCameraPosition().zoom - 1).build()), 500);
                }
                break;
            case R.id.imgZoomIn:
                // Steps in by one level, but only from zoom 20 or less. For example, 20.0 becomes
                // 21.0, while 20.5 is ignored.
                if (mapboxMap != null && mapboxMap.getCameraPosition().zoom <= 20) {
                    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(mapboxMap.getCameraPosition().target).zoom(mapboxMap.getCameraPosition().zoom + 1).build()), 500);
                }
                break;
            case R.id.img_search_address:

                // A tap within 2000 ms of the last one is dropped and also restarts the window. So
                // taps every 1500 ms are all ignored until a 2 s pause occurs.
                if (lastClickTime + 2000 > System.currentTimeMillis()) {
                    // do nothing
                    Log.d("SatelliteMapActivity", "onClick: do nothing when double click");
                    lastClickTime = System.currentTimeMillis();
                    break;
                }
                if (addressText.getText().toString() != null) {
                    // The query comes from tvAddress; up to five matches are requested, but only
                    // the first is used.
                    String address = addressText.getText().toString();
                    Geocoder geocoder = new Geocoder(SatelliteMapActivity.this);
                    List<Address> addressList;
                    try {
                        addressList = geocoder.getFromLocationName(address, 5);
                        // A null list does nothing. An empty list makes get(0) throw, which shows
                        // the "Location isn't available" toast.
                        if (addressList != null) {

                            try {
                                Address foundAddress = addressList.get(0);
                                LocationUtils.updateAddress(SatelliteMapActivity.this,foundAddress.getLatitude(),foundAddress.getLongitude(),searchAddressText2);
                                searchAddressText.setText(address);

                                // clear() removes any earlier marker, so only the latest result is
                                // marked. The stored coordinates change only when the map and its
                                // style are available.
                                if (mapboxMap != null && mapboxMap.getStyle() != null) {
                                    mapboxMap.clear();
                                    mapboxMap.addMarker(new MarkerOptions().position(new LatLng(foundAddress.getLatitude(), foundAddress.getLongitude())));
                                    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(foundAddress.getLatitude(), foundAddress.getLongitude())).zoom(14).build()), 2000);

                                    currentLat = foundAddress.getLatitude();
                                    currentLng = foundAddress.getLongitude();
                                }
                                // Passes this activity, so hideKeyboard can take its window's
                                // focused view.
                                SatelliteMapActivity.hideKeyboard(this);

                            }catch (IndexOutOfBoundsException e){
                                Toast.makeText(SatelliteMapActivity.this,"Location isn't available",Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (IOException e) {
                        // A geocoder I/O failure is only logged; the user gets no message.
                        Log.e("SatelliteMapActivity", "goToLocationFromAddress: " + e.getMessage());
                    }
                }
                // Set after every attempt that passed the debounce, whether it found a place or
                // not.
                lastClickTime = System.currentTimeMillis();
                break;

            // Tapping the search layout has no effect.
            case R.id.layoutSearch:

                break;

            case R.id.layout_share:


                // Share always shows this message and does nothing else.
                Toast.makeText(SatelliteMapActivity.this, "Select Location First...", Toast.LENGTH_SHORT).show();

                break;

            case R.id.layout_favorite:

                // Uses a 3000 ms window on the same timestamp as search; a dropped tap restarts
                // the window too.
                if (lastClickTime + 3000 > System.currentTimeMillis()) {
                    Log.d("SatelliteMapActivity", "onClick: do nothing when double click");
                    lastClickTime = System.currentTimeMillis();
                    break;
                }
                Toast.makeText(SatelliteMapActivity.this, "Select Location First...", Toast.LENGTH_SHORT).show();
                lastClickTime = System.currentTimeMillis();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this method itself does not close the screen.
        AdManager.showBackInterstitialAd(SatelliteMapActivity.this);

    }

    @Override
    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
        // Only when onMapReady created the engine; otherwise there is nothing to resume.
        if (locationClient != null) {
            // Asks again for the updates that onStop removed.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, getMainLooper());
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
        if (locationClient != null) {
            // No high-accuracy updates while the screen is not seen.
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            // Lets the map save its own state into the bundle before the activity saves its own.
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Runs first and unconditionally, since bannerHelper is always set in onCreate.
        bannerHelper.destroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Unregisters the handler so the engine stops sending it fixes.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        // Unless a newer instance has taken the static fields over, they let go of this screen.
        if (appContext == this) {
            appContext = null;
            mapboxMap = null;
            searchAddressText2 = null;
        }
        super.onDestroy();
    }
}
