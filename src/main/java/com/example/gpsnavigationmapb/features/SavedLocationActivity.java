/*
 * Lets the user pick, save or drive to one of three stored places (home, office, favorite), each
 * kept in SharedPreferences as a "lat,lon" string. The launching intent's bundle supplies savedKey
 * and keyType: with keyType "navigation" the save button is hidden, and once the map style loads
 * the stored point is drawn and a driving route from the current fix is requested. With any other
 * keyType the navigation button is hidden, and map taps or a place search set destinationPoint,
 * which the save button writes back. onCreate wires the views and reads the bundle before
 * getMapAsync, then onMapReady loads the style, adds the marker layer and calls
 * enableLocationComponent. The fields mapboxMap, lastLocation and destinationPoint are filled in
 * by those callbacks and read later by the click handlers.
 */
package com.example.gpsnavigationmapb.features;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClass;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import com.example.gpsnavigationmapb.utils.LocationUtils;
import com.example.gpsnavigationmapb.utils.BannerHelper;
import app.callbacks.SavedLocationRouteCallback;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceSelectionListener;
import com.mapbox.services.android.navigation.ui.v5.NavigationLauncherOptions;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteFragment;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.services.android.navigation.ui.v5.NavigationLauncher;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;

import java.util.Objects;

public class SavedLocationActivity extends AppCompatActivity
        implements OnMapReadyCallback, View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public MapView mapView;
    public MapboxMap mapboxMap;
    /**
     * ID shared by the single GeoJSON source and the symbol layer that draws it; each marker
     * update replaces the source's data, so at most the latest chosen point is shown.
     */
    public String sourceLayerId = "geojsonSourceLayerId";
    public String symbolLayerId = "symbolIconId";
    /**
     * A copy of the last known fix, stays null until enableLocationComponent finds one; the
     * my-location button reads it, and the save button falls back to it when no point was chosen.
     */
    public Location lastLocation;
    /**
     * originPoint is set once from lastLocation in navigation mode; destinationPoint comes from a
     * map tap, a place search or the stored address, in that mode or the others.
     */
    public Point originPoint, destinationPoint;
    public TextView addressText;
    public ImageView zoomOutButton, zoomInButton, myLocationButton;
    public Button navigationButton, saveButton;
    public RelativeLayout navigationButtonLayout;
    public LinearLayout searchLayout;
    /**
     * Read only by the navigation button's click handler.
     */
    public DirectionsRoute directionsRoute;
    public NavigationMapRoute navigationMapRoute;
    /**
     * savedKey is expected to be "key_home", "key_office" or "key_favorite", and picks the
     * preference entry; keyType "navigation" switches to route mode, and any other value means
     * pick-and-save mode.
     */
    public String savedKey, keyType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_location);

        AdManager.attachBannerAd(findViewById(R.id.banner_container));

        // request location updates when fine location permission is granted
        Context context = ApplicationClass.appContext;
        // Maximum wait of 5000 ms against the 1000 ms interval set below, so the engine may batch
        // up to about five fixes into one delivery.
        long maxWaitTime = 5L * 1000L;
        // Without the permission no updates are requested here, and enableLocationComponent asks
        // for it later.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // High-accuracy updates every 1000 ms are requested on the main looper, and
            // getLastLocation also hands any cached fix to the same callback object, which
            // receives this activity.
            BannerHelper.LocationCallback locationCallback = new BannerHelper.LocationCallback(this);
            LocationEngine locationEngine = LocationEngineProvider.getBestLocationEngine(context);
            LocationEngineRequest.Builder requestBuilder = new LocationEngineRequest.Builder(1000L);
            requestBuilder.setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY);
            requestBuilder.setMaxWaitTime(maxWaitTime);
            locationEngine.requestLocationUpdates(requestBuilder.build(), locationCallback, context.getMainLooper());
            locationEngine.getLastLocation(locationCallback);
            locationEngine.removeLocationUpdates(locationCallback);
        }

        addressText = findViewById(R.id.tvAddress);
        zoomOutButton = findViewById(R.id.imgZoomOut);
        zoomOutButton.setOnClickListener(this);
        zoomInButton = findViewById(R.id.imgZoomIn);
        zoomInButton.setOnClickListener(this);
        myLocationButton = findViewById(R.id.imgMyLocation);
        myLocationButton.setOnClickListener(this);
        navigationButton = findViewById(R.id.btnNavigation);
        saveButton = findViewById(R.id.btn_Save_location);
        saveButton.setOnClickListener(this);
        navigationButtonLayout = findViewById(R.id.layoutNavigationBtn);
        searchLayout = findViewById(R.id.layoutSearch);
        searchLayout.setOnClickListener(this);

        // Both extras live inside a nested Bundle stored under the "bundle" extra, not directly on
        // the intent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            savedKey = bundle.getString("key");
            keyType = bundle.getString("key_type");
            if (keyType.equals("navigation")) {
                // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
                saveButton.setVisibility(View.INVISIBLE);
            }else {
                navigationButtonLayout.setVisibility(View.INVISIBLE);
            }
            // update save/update button text
            SharedPreferences prefs = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);
            // Same preferences file and keys that the save button writes and restoreSavedAddresses
            // reads; a value is "lat,lon" or absent.
            String homeAddress = prefs.getString("user_home_adrs", null);
            String workAddress = prefs.getString("user_work_adrs", null);
            String favAddress = prefs.getString("user_favorite_adrs", null);
            // The label changes to "Update" only when the matching entry exists and is non-empty;
            // a savedKey that matches none of the three leaves the label from the layout
            // untouched.
            if (savedKey.equals("key_home")){
                if (homeAddress != null && !homeAddress.isEmpty()) {
                    saveButton.setText("Update");
                }
            }else if (savedKey.equals("key_office")){
                if (workAddress != null && !workAddress.isEmpty()) {
                    saveButton.setText("Update");
                }
            }else if (savedKey.equals("key_favorite")){
                if (favAddress != null && !favAddress.isEmpty()) {
                    saveButton.setText("Update");
                }
            }
        }else {
            // With no bundle only this toast is shown; savedKey and keyType stay null for the rest
            // of the activity.
            Toast.makeText(ApplicationClass.appContext, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

        mapView = findViewById(R.id.mapView_saved_location);
        // MapView must get onCreate with the saved state before getMapAsync; onMapReady runs
        // later, asynchronously.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(final MapboxMap mapboxMap) {
        // Kept in the field because the click handlers and enableLocationComponent use it; onClick
        // checks it for null since views can be tapped before this point.
        this.mapboxMap = mapboxMap;
        // All map setup waits for onStyleLoaded because sources, layers and the location component
        // need a loaded style, and enableLocationComponent throws if the style is not fully
        // loaded.
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                //adding markers on map
                style.addImage("destination-icon-id",
                        BitmapFactory.decodeResource(SavedLocationActivity.this.getResources(), R.drawable.ic_baseline_location),false);
                // The icon is registered as "destination-icon-id" just above so the layer's
                // iconImage can refer to it; the source starts with no data, so no marker shows
                // until a point is set.
                style.addSource(new GeoJsonSource(sourceLayerId));
                Layer symbolLayer = new SymbolLayer(symbolLayerId, sourceLayerId);
                // Allowing overlap and ignoring placement keep the marker drawn even where it
                // collides with map labels or other symbols.
                symbolLayer.setProperties(new PropertyValue<?>[]{
                        PropertyFactory.iconImage("destination-icon-id"),
                        PropertyFactory.iconAllowOverlap(Boolean.TRUE),
                        PropertyFactory.iconIgnorePlacement(Boolean.TRUE)});
                style.addLayer(symbolLayer);

                // Runs after the layer exists because navigation mode writes the stored
                // destination into this same source.
                enableLocationComponent(style);

                // In pick-and-save mode a tap moves the marker and sets destinationPoint, and
                // returning true consumes the click; in navigation mode it returns false so the
                // tap passes on and the stored destination stays.
                MapboxMap.OnMapClickListener mapClickListener = new MapboxMap.OnMapClickListener() {
                    @Override
                    public boolean onMapClick(LatLng point) {
                        if (!keyType.equals("navigation")) {
                            // Point.fromLngLat takes longitude first, unlike LatLng; a tap at
                            // latitude 48.85, longitude 2.35 becomes Point(2.35, 48.85).
                            destinationPoint = Point.fromLngLat(point.getLongitude(), point.getLatitude());
                            GeoJsonSource source = (GeoJsonSource) mapboxMap.getStyle().getSource(sourceLayerId);
                            if (source != null) {
                                // setGeoJson replaces every feature in the source, which is what
                                // moves the single marker.
                                source.setGeoJson(Feature.fromGeometry(destinationPoint));
                            }
                            if (destinationPoint != null) {
                                LocationUtils.updateAddress(ApplicationClass.appContext, destinationPoint.latitude(), destinationPoint.longitude(), addressText);
                            }
                            return true;
                        }
                        return false;
                    }
                };
                mapboxMap.addOnMapClickListener(mapClickListener);

                // Registered inside the style callback, so until the style loads this class sets
                // no handler on the navigation button.
                navigationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing while directionsRoute is null.
                        if (directionsRoute != null) {
                            NavigationLauncherOptions.Builder builder = NavigationLauncherOptions.builder();
                            builder.directionsRoute(directionsRoute);
                            // Simulation is off, so guidance follows real device location updates.
                            builder.shouldSimulateRoute(false);
                            NavigationLauncherOptions navigationLauncherOptions = builder.build();
                            NavigationLauncher.startNavigation(SavedLocationActivity.this, navigationLauncherOptions);
                        }
                    }
                });
            }
        });
    }

    /**
     * With location permission, activates the location component with custom pulse options, picks
     * a last fix, centres the camera on it and passes it to LocationUtils.updateAddress; in
     * navigation mode it also draws the stored destination and requests a route. Without
     * permission it only calls LocationUtils.requestLocationPermission.
     */
    private void enableLocationComponent(Style loadedMapStyle) {
        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(ApplicationClass.appContext)) {
            LocationComponentOptions.Builder locationComponentOptionsBuilder = LocationComponentOptions.builder(ApplicationClass.appContext);
            locationComponentOptionsBuilder.pulseEnabled(true);
            locationComponentOptionsBuilder.pulseColor(ApplicationClass.appContext.getColor(R.color.orange_700));
            locationComponentOptionsBuilder.foregroundDrawable(R.drawable.ic_check_circle);
            locationComponentOptionsBuilder.pulseAlpha(0.0f);
            locationComponentOptionsBuilder.pulseInterpolator(new BounceInterpolator());
            LocationComponentOptions locationComponentOptions = locationComponentOptionsBuilder.build();
            Context context = ApplicationClass.appContext;
            // Create the LocationComponent activation options
            Objects.requireNonNull(context, "Context in LocationComponentActivationOptions is null.");
            // Checked here so an only partly loaded style fails with a clear message instead of
            // reaching the activation builder.
            if (!loadedMapStyle.isFullyLoaded()) {
                throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
            }
            // The component must be activated with these options before
            // setLocationComponentEnabled; Mapbox rejects enabling a component that was never
            // activated.
            LocationComponentActivationOptions locationComponentActivationOptions = LocationComponentActivationOptions.builder(context, loadedMapStyle).locationComponentOptions(locationComponentOptions).build();
            // Get an instance of the component
            LocationComponent locationComponent = mapboxMap.getLocationComponent();
            // Activate with the LocationComponentActivationOptions object
            locationComponent.activateLocationComponent(locationComponentActivationOptions);
            // Enable to make component visible
            locationComponent.setLocationComponentEnabled(true);
            Log.e("SavedLocFrag", "initLocationComponent: mLocation");
            if (LocationUtils.lastKnownLocation != null)
                Log.e("SavedLocFrag", "initLocationComponent: mLocation"+LocationUtils.lastKnownLocation.getLatitude()+" long "+LocationUtils.lastKnownLocation.getLongitude());
            // The component's own fix is preferred, then LocationUtils.lastKnownLocation; with
            // neither, the method returns early, so the camera does not move and in navigation
            // mode no route is requested.
            if (locationComponent.getLastKnownLocation() != null) {
                Location location = locationComponent.getLastKnownLocation();
                // The Location copy constructor copies the fields, so later changes to the source
                // object do not alter lastLocation.
                lastLocation = new Location(location); // create new instance
            }else if (LocationUtils.lastKnownLocation != null){
                Location location = LocationUtils.lastKnownLocation;
                lastLocation = new Location(location);
            }else {
                Log.e("SavedLocFrag", "initLocationComponent: sorry could not get location");
                return;
            }
            if (lastLocation != null) {
                // Centres on the fix at zoom 14 over 1000 ms.
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                        .zoom(14.0).build()), 1000);
                LocationUtils.updateAddress(this, lastLocation.getLatitude(), lastLocation.getLongitude(), addressText);
                // Only route mode goes on to place the stored destination and ask for directions.
                if (keyType.equals("navigation")) {
                    // show the saved address as destination and request a route to it
                    SharedPreferences prefs = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);
                    String homeAddress = prefs.getString("user_home_adrs", null);
                    String workAddress = prefs.getString("user_work_adrs", null);
                    String favAddress = prefs.getString("user_favorite_adrs", null);
                    // The stored "lat,lon" string is split at the comma; for example "48.85,2.35"
                    // gives lat 48.85 and lon 2.35, stored as Point.fromLngLat(2.35, 48.85), then
                    // drawn as the marker.
                    if (savedKey.equals("key_home")){
                        String[] latLng = homeAddress.split(",");
                        double lat = Double.parseDouble(latLng[0]);
                        double lon = Double.parseDouble(latLng[1]);
                        destinationPoint = Point.fromLngLat(lon, lat);
                        GeoJsonSource source = (GeoJsonSource) this.mapboxMap.getStyle().getSource(sourceLayerId);
                        if (source != null) {
                            source.setGeoJson(Feature.fromGeometry(destinationPoint));
                        }
                    }else if (savedKey.equals("key_office")){
                        String[] latLng = workAddress.split(",");
                        double lat = Double.parseDouble(latLng[0]);
                        double lon = Double.parseDouble(latLng[1]);
                        destinationPoint = Point.fromLngLat(lon, lat);
                        GeoJsonSource source = (GeoJsonSource) this.mapboxMap.getStyle().getSource(sourceLayerId);
                        if (source != null) {
                            source.setGeoJson(Feature.fromGeometry(destinationPoint));
                        }
                    }else if (savedKey.equals("key_favorite")){
                        String[] latLng = favAddress.split(",");
                        double lat = Double.parseDouble(latLng[0]);
                        double lon = Double.parseDouble(latLng[1]);
                        destinationPoint = Point.fromLngLat(lon, lat);
                        GeoJsonSource source = (GeoJsonSource) this.mapboxMap.getStyle().getSource(sourceLayerId);
                        if (source != null) {
                            source.setGeoJson(Feature.fromGeometry(destinationPoint));
                        }
                    }
                    // Set only while null, so the first fix found becomes the route origin and
                    // later calls keep it.
                    if (originPoint == null) {
                        originPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                    }
                    if (originPoint != null && destinationPoint != null) {
                        // Builds a driving-profile route request authorised with the Mapbox access
                        // token; the result arrives asynchronously in SavedLocationRouteCallback,
                        // which is given this activity.
                        NavigationRoute.Builder builder = NavigationRoute.builder(ApplicationClass.appContext);
                        builder.accessToken(Mapbox.getAccessToken());
                        builder.origin(originPoint);
                        builder.destination(destinationPoint);
                        builder.profile("driving"); // driving profile
                        NavigationRoute navigationRoute = builder.build();
                        navigationRoute.getRoute(new SavedLocationRouteCallback(this));
                    }
                }
            }
        }else {
            // Only asks for permission; this branch does not activate the component or move the
            // camera.
            LocationUtils.requestLocationPermission(SavedLocationActivity.this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle method forwards to the MapView, which needs the matching call to manage
        // its rendering and resources.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        // mapView.onDestroy runs only when onMapReady has already stored a map.
        if (mapboxMap != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its camera and state alongside the activity's.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * One listener serves the zoom buttons, the my-location button, the search bar and the save
     * button, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        CameraPosition cameraPosition;
        switch (v.getId()){
            case R.id.imgZoomIn:
                if (mapboxMap != null) {
                    // Zooming in is allowed only at 20 or below, so the result tops out at 21; for
                    // example 14.0 animates to 15.0 over 500 ms, keeping the current centre.
                    if (mapboxMap.getCameraPosition().zoom <= 20) {
                        cameraPosition = new CameraPosition.Builder().target(this.mapboxMap.getCameraPosition().target)
                                .zoom(this.mapboxMap.getCameraPosition().zoom + 1).build();
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500);
                    }
                }
                break;
            case R.id.imgZoomOut:
                if (mapboxMap != null) {
                    // Zooming out is allowed only at 3 or above, so the lowest result is 2.
                    if (mapboxMap.getCameraPosition().zoom >= 3) {
                        cameraPosition = new CameraPosition.Builder().target(this.mapboxMap.getCameraPosition().target)
                                .zoom(this.mapboxMap.getCameraPosition().zoom - 1).build();
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500);
                    }
                }
                break;
            case R.id.imgMyLocation:
                if (mapboxMap != null) {
                    // Nothing happens until enableLocationComponent has stored a fix; then the
                    // camera returns to it at zoom 14 over 1500 ms.
                    if (lastLocation != null) {
                        try {
                            cameraPosition = new CameraPosition.Builder().target(new LatLng(lastLocation)).zoom(14.0)
                                    .build();
                            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1500);
                        }catch (NullPointerException e){
                            Log.e("SavedLocFrag", "onClick: "+"Exception "+e.getMessage());
                        }
                    }
                }
                break;
            case R.id.layoutSearch:
                // Build the place search options
                PlaceOptions.Builder builder = PlaceOptions.builder();
                builder.backgroundColor(Color.WHITE);
                // The search fragment uses the access token from string resources and a white
                // background.
                PlaceAutocompleteFragment autocomplete = PlaceAutocompleteFragment.newInstance(getString(R.string.mapbox_access_token), builder.build());
                autocomplete.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                    @Override
                    public void onPlaceSelected(CarmenFeature selectedCarmenFeature) {
                        // Selections made before the map or its style is ready are dropped.
                        if (mapboxMap != null) {
                            Style style = mapboxMap.getStyle();
                            if (style != null) {
                                GeoJsonSource source = (GeoJsonSource) style.getSource(sourceLayerId);
                                if (source != null) {
                                    // The source is replaced by a one-feature collection built
                                    // from the selected feature's JSON, so the marker moves to the
                                    // chosen place.
                                    source.setGeoJson(FeatureCollection.fromFeatures(
                                            new Feature[] {
                                                    Feature.fromJson(selectedCarmenFeature.toJson())
                                            }));
                                }
                                // The geometry is cast to Point; the camera flies there at zoom 14
                                // over 4000 ms.
                                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                        .target(new LatLng(((Point) selectedCarmenFeature.geometry())
                                                .latitude(), ((Point) selectedCarmenFeature
                                                .geometry()).longitude()))
                                        .zoom(14)
                                        .build()), 4000);
                                try {
                                    // Setting destinationPoint here lets a later tap on the save
                                    // button store the searched place.
                                    destinationPoint = Point.fromLngLat(((Point)selectedCarmenFeature.geometry()).longitude(), ((Point)selectedCarmenFeature.geometry()).latitude());
                                    LocationUtils.updateAddress(ApplicationClass.appContext, ((Point)selectedCarmenFeature.geometry()).latitude(), ((Point)selectedCarmenFeature.geometry()).longitude(), addressText);
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // shows the search over the map; back closes it
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, autocomplete).addToBackStack(null).commit();
                break;
            // Each branch needs the map ready, falls back to lastLocation when no point was
            // chosen, and returns quietly if there is still no point. Otherwise it stores
            // "lat,lon", refreshes the menu labels and shows a custom toast.
            case R.id.btn_Save_location:
                if (savedKey.equals("key_home")){
                    if (mapboxMap == null) return;
                    if (destinationPoint == null) {
                        try {
                            destinationPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                    if (destinationPoint == null) return;

                    try {
                        Log.e("SavedLocFrag", "onClick: saved"+destinationPoint.latitude()+","+destinationPoint.longitude());
                        // Stored as latitude then longitude joined by a comma; latitude 48.85 and
                        // longitude 2.35 give "48.85,2.35", the form that onCreate,
                        // enableLocationComponent and restoreSavedAddresses parse back.
                        String query = String.valueOf(destinationPoint.latitude()+","+destinationPoint.longitude());
                        SharedPreferences.Editor editor = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE).edit();
                        editor.putString("user_home_adrs", query);
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so restoreSavedAddresses on the next line reads the
                        // new value.
                        editor.apply();
                        restoreSavedAddresses();
                        try {
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.toast_layout,
                                    findViewById(R.id.toast_layout_root));
                            TextView textView = layout.findViewById(R.id.text_toast);
                            // The message reuses the button's current label, which onCreate set to
                            // "Update" if an address was already stored; saving does not change
                            // the label.
                            textView.setText("Home Address "+saveButton.getText());
                            // A Toast built with setView shows the inflated custom layout instead
                            // of the plain text style.
                            Toast toast = new Toast(ApplicationClass.appContext);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }catch (NullPointerException e){
                        Log.i("SavedLocFrag", "img favorite ads "+e.getMessage());
                    }

                }else if (savedKey.equals("key_office")){
                    if (mapboxMap == null) return;
                    if (destinationPoint == null) {
                        // Same fallback as the home branch, using an explicit null check where
                        // that branch catches the exception instead.
                        if (lastLocation != null){
                            destinationPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                        }
                    }
                    if (destinationPoint == null) return;
                    try {
                        String query = String.valueOf(destinationPoint.latitude()+","+destinationPoint.longitude());
                        SharedPreferences.Editor editor = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE).edit();
                        editor.putString("user_work_adrs", query);
                        editor.apply();
                        restoreSavedAddresses();
                        try {
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.toast_layout,
                                    findViewById(R.id.toast_layout_root));
                            TextView textView = layout.findViewById(R.id.text_toast);
                            textView.setText("Work Address "+saveButton.getText());
                            Toast toast = new Toast(ApplicationClass.appContext);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }catch (NullPointerException e){
                        Log.i("SavedLocFrag", "img favorite ads "+e.getMessage());
                    }

                }else if (savedKey.equals("key_favorite")){
                    if (mapboxMap == null) return;
                    if (destinationPoint == null) {
                        // Same flow as the other branches, writing the "user_favorite_adrs" key.
                        if (lastLocation != null){
                            destinationPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                        }
                    }
                    if (destinationPoint == null) return;
                    try {
                        String query = String.valueOf(destinationPoint.latitude()+","+destinationPoint.longitude());
                        SharedPreferences.Editor editor = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE).edit();
                        editor.putString("user_favorite_adrs", query);
                        editor.apply();
                        restoreSavedAddresses();
                        try {
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.toast_layout,
                                    findViewById(R.id.toast_layout_root));
                            TextView textView = layout.findViewById(R.id.text_toast);
                            textView.setText("Favorite Address "+saveButton.getText());
                            Toast toast = new Toast(ApplicationClass.appContext);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(layout);
                            toast.show();
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }catch (NullPointerException e){
                        Log.i("SavedLocFrag", "img favorite ads "+e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Reads all three stored entries again and, for each non-empty one, parses latitude and
     * longitude and passes them to LocationUtils.updateAddress with the matching static TextView
     * from SavedLocationMenuActivity.
     */
    public void restoreSavedAddresses() {
        // restore saved addresses
        SharedPreferences prefs = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);
        String homeAddress = prefs.getString("user_home_adrs", null);
        String workAddress = prefs.getString("user_work_adrs", null);
        String favAddress = prefs.getString("user_favorite_adrs", null);

        if (homeAddress != null && !homeAddress.isEmpty()) {
            // Each entry has its own try, so one bad value does not stop the rest: "abc" makes
            // parseDouble throw NumberFormatException, and "48.85" alone makes latLng[1] throw
            // ArrayIndexOutOfBoundsException; both are caught and printed.
            try {
                String[] latLng = homeAddress.split(",");
                double lat = Double.parseDouble(latLng[0]);
                double lon = Double.parseDouble(latLng[1]);
                LocationUtils.updateAddress(ApplicationClass.appContext, lat, lon, SavedLocationMenuActivity.homeAdrs);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (workAddress != null && !workAddress.isEmpty()) {
            try {
                String[] latLng = workAddress.split(",");
                double lat = Double.parseDouble(latLng[0]);
                double lon = Double.parseDouble(latLng[1]);
                // The office entry is stored under "user_work_adrs" and fills the work label.
                LocationUtils.updateAddress(ApplicationClass.appContext, lat, lon, SavedLocationMenuActivity.workAdrs);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (favAddress != null && !favAddress.isEmpty()) {
            try {
                String[] latLng = favAddress.split(",");
                double lat = Double.parseDouble(latLng[0]);
                double lon = Double.parseDouble(latLng[1]);
                // The favorite entry fills the favorite label the same way.
                LocationUtils.updateAddress(ApplicationClass.appContext, lat, lon, SavedLocationMenuActivity.favAdrs);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
