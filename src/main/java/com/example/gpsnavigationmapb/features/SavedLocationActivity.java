package com.example.gpsnavigationmapb.features;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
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

import d.b.c.h_2;

import app.ads.AdManager;
import app.core.common.location.LocationUtils;
import app.core.common.location.engine.LocationUpdateCallback;
import app.callbacks.SavedLocationRouteCallback;
import e.d.a.a.d.g_2;
import e.d.b.a.a.j.p0;
import e.d.b.c.a.d.i_2;
import e.d.d.n.k_2;
import e.d.d.n.l_2;
import e.d.d.n.o;
import e.d.d.p.b0;
import e.d.d.p.g0;
import e.d.d.p.x;
import e.d.d.t.b.a.d.d_2;
import e.d.e.a.a.b.a.n;

import java.util.Objects;

public class SavedLocationActivity extends h_2
        implements b0, View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public MapView mapView;
    public x mapboxMap;
    public String sourceLayerId = "geojsonSourceLayerId";
    public String symbolLayerId = "symbolIconId";
    public Location lastLocation;
    public Point originPoint, destinationPoint;
    public TextView addressText;
    public ImageView zoomOutButton, zoomInButton, myLocationButton;
    public Button navigationButton, saveButton;
    public RelativeLayout navigationButtonLayout;
    public LinearLayout searchLayout;
    public p0 navigationOptions;
    public NavigationMapRoute navigationMapRoute;
    public String savedKey, keyType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_location);

        AdManager.attachBannerAd(findViewById(R.id.banner_container));

        // request location updates when fine location permission is granted
        Context context = ApplicationClass.appContext;
        // 5 × 1000 = 5000, the maximum wait in milliseconds.
        long maxWaitTime = 5L * 1000L;
        // 0 is the granted result. Without the permission no updates are requested here, and
        // enableLocationComponent asks for it later.
        if (d.i.c.a.a(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            LocationUpdateCallback locationCallback = new LocationUpdateCallback(this);
            e.d.a.a.d.c_2 locationEngine = e.c.b.c.a.q(context);
            g_2.b requestBuilder = new g_2.b(1000L);
            requestBuilder.b = 0;
            requestBuilder.c = maxWaitTime;
            locationEngine.d(requestBuilder.a(), locationCallback, context.getMainLooper());
            locationEngine.c(locationCallback);
            locationEngine.e(locationCallback);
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

        // Later code calls equals on keyType and savedKey with no null check, so both extras are
        // required. When the bundle is missing, only the toast is shown and both fields stay null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            savedKey = bundle.getString("key");
            keyType = bundle.getString("key_type");
            // The two modes are exclusive. "navigation" hides the save button, and any other type
            // hides the navigation button.
            if (keyType.equals("navigation")) {
                saveButton.setVisibility(View.INVISIBLE);
            }else {
                navigationButtonLayout.setVisibility(View.INVISIBLE);
            }
            // update save/update button text
            SharedPreferences prefs = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);
            String homeAddress = prefs.getString("user_home_adrs", null);
            String workAddress = prefs.getString("user_work_adrs", null);
            String favAddress = prefs.getString("user_favorite_adrs", null);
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
            Toast.makeText(ApplicationClass.appContext, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

        mapView = findViewById(R.id.mapView_saved_location);
        mapView.h(savedInstanceState);
        mapView.c(this);
    }

    @Override
    public void g(final x mapboxMap) {
        this.mapboxMap = mapboxMap;
        mapboxMap.m("mapbox://styles/mapbox/streets-v11", new g0.c_2() {
            @Override
            public void a(g0 style) {
                //adding markers on map
                style.a("destination-icon-id",
                        BitmapFactory.decodeResource(SavedLocationActivity.this.getResources(), R.drawable.ic_baseline_location),false);
                // The layer is bound to this source through sourceLayerId. Taps and search results
                // write into the same source, so the id must match in all of these places.
                style.e(new GeoJsonSource(sourceLayerId));
                Layer symbolLayer = new SymbolLayer(symbolLayerId, sourceLayerId);
                symbolLayer.c(new e.d.d.v.b.d_2[]{
                        e.d.d.v.b.c_2.d("destination-icon-id"),
                        e.d.d.v.b.c_2.a(Boolean.TRUE),
                        e.d.d.v.b.c_2.b(Boolean.TRUE)});
                style.b(symbolLayer);

                // Called from inside the style callback, so the style passed on is the one just
                // loaded.
                enableLocationComponent(style);

                x.k_2 mMapClickListener = new x.k_2() {
                    @Override
                    public boolean v(LatLng point) {
                        // Taps move the destination only outside navigation mode. In navigation
                        // mode the destination comes from the stored address instead.
                        if (!keyType.equals("navigation")) {
                            destinationPoint = Point.fromLngLat(point.c(), point.b());
                            GeoJsonSource source = (GeoJsonSource) mapboxMap.h().i(sourceLayerId);
                            if (source != null) {
                                // Replaces the marker with the tapped point, so at most one
                                // destination marker is shown.
                                source.a(Feature.fromGeometry(destinationPoint));
                            }
                            if (destinationPoint != null) {
                                LocationUtils.updateAddressText(ApplicationClass.appContext, destinationPoint.latitude(), destinationPoint.longitude(), addressText);
                            }
                            return true;
                        }
                        return false;
                    }
                };
                ((MapView.c_2) mapboxMap.f).this$0.B.f.add(mMapClickListener);

                navigationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing while navigationOptions is null.
                        if (navigationOptions != null) {
                            n.a builder = n.i();
                            builder.b(navigationOptions);
                            builder.c(false);
                            n navigationLauncherOptions = builder.a();
                            e.d.e.a.a.a.a(SavedLocationActivity.this, navigationLauncherOptions);
                        }
                    }
                });
            }
        });
    }

    private void enableLocationComponent(g0 loadedMapStyle) {
        // Check if permissions are enabled and if not request
        if (e.d.a.a.f.b.a(ApplicationClass.appContext)) {
            o.b locationComponentOptionsBuilder = o.a(ApplicationClass.appContext);
            locationComponentOptionsBuilder.c(true);
            locationComponentOptionsBuilder.K = ApplicationClass.appContext.getColor(R.color.orange_700);
            locationComponentOptionsBuilder.b(R.drawable.ic_check_circle);
            locationComponentOptionsBuilder.N = 0.0f;
            locationComponentOptionsBuilder.O = new BounceInterpolator();
            o locationComponentOptions = locationComponentOptionsBuilder.a();
            Context context = ApplicationClass.appContext;
            // Create the LocationComponent activation options
            Objects.requireNonNull(context, "Context in LocationComponentActivationOptions is null.");
            // enableLocationComponent is reached only from the style callback above.
            if (!loadedMapStyle.f) {
                throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
            }
            l_2 locationComponentActivationOptions = new l_2(context, loadedMapStyle, null, null, locationComponentOptions, 0, true, false, null);
            // Get an instance of the component
            k_2 locationComponent = mapboxMap.j;
            // Activate with the LocationComponentActivationOptions object
            locationComponent.b(locationComponentActivationOptions);
            // Enable to make component visible
            locationComponent.j(true);
            Log.e("SavedLocFrag", "initLocationComponent: mLocation");
            if (LocationUtils.lastKnownLocation != null)
                Log.e("SavedLocFrag", "initLocationComponent: mLocation"+LocationUtils.lastKnownLocation.getLatitude()+" long "+LocationUtils.lastKnownLocation.getLongitude());
            locationComponent.c();
            // The component's own location is preferred, then LocationUtils.lastKnownLocation.
            // With neither available the method returns early: no camera move, no address text and
            // no route request.
            if (locationComponent.n != null) {
                locationComponent.c();
                Location location = locationComponent.n;
                // Copied into a new Location so that later changes to the source object don't
                // alter lastLocation.
                lastLocation = new Location(location); // create new instance
            }else if (LocationUtils.lastKnownLocation != null){
                Location location = LocationUtils.lastKnownLocation;
                lastLocation = new Location(location);
            }else {
                Log.e("SavedLocFrag", "initLocationComponent: sorry could not get location");
                return;
            }
            if (lastLocation != null) {
                // Centres the camera on the found location at zoom 14.
                mapboxMap.c(e.d.d.j.b.a(new CameraPosition(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                        14.0, -1.0, -1.0, null)), 1000);
                LocationUtils.updateAddressText(this, lastLocation.getLatitude(), lastLocation.getLongitude(), addressText);
                if (keyType.equals("navigation")) {
                    // show the saved address as destination and request a route to it
                    SharedPreferences prefs = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);
                    String homeAddress = prefs.getString("user_home_adrs", null);
                    String workAddress = prefs.getString("user_work_adrs", null);
                    String favAddress = prefs.getString("user_favorite_adrs", null);
                    // Navigation mode requires a stored "lat,lon" value for savedKey. A null
                    // value, a value without a comma, or a non-numeric part throws while splitting
                    // or parsing.
                    if (savedKey.equals("key_home")){
                        String[] latLng = homeAddress.split(",");
                        double lat = Double.parseDouble(latLng[0]);
                        double lon = Double.parseDouble(latLng[1]);
                        // Point.fromLngLat takes longitude first, the reverse of the stored order.
                        destinationPoint = Point.fromLngLat(lon, lat);
                        // The marker is updated only if the style holds a source with this id. If
                        // it doesn't, the destination is still set and routed, just not drawn.
                        GeoJsonSource source = (GeoJsonSource) this.mapboxMap.h().i("destination-source-id");
                        if (source != null) {
                            source.a(Feature.fromGeometry(destinationPoint));
                        }
                    }else if (savedKey.equals("key_office")){
                        String[] latLng = workAddress.split(",");
                        double lat = Double.parseDouble(latLng[0]);
                        double lon = Double.parseDouble(latLng[1]);
                        destinationPoint = Point.fromLngLat(lon, lat);
                        GeoJsonSource source = (GeoJsonSource) this.mapboxMap.h().i("destination-source-id");
                        if (source != null) {
                            source.a(Feature.fromGeometry(destinationPoint));
                        }
                    }else if (savedKey.equals("key_favorite")){
                        String[] latLng = favAddress.split(",");
                        double lat = Double.parseDouble(latLng[0]);
                        double lon = Double.parseDouble(latLng[1]);
                        destinationPoint = Point.fromLngLat(lon, lat);
                        GeoJsonSource source = (GeoJsonSource) this.mapboxMap.h().i("destination-source-id");
                        if (source != null) {
                            source.a(Feature.fromGeometry(destinationPoint));
                        }
                    }
                    // The route origin comes from the same location the camera was centred on.
                    if (originPoint == null) {
                        originPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                    }
                    // Both ends are set at this point. The request uses the "driving" profile, and
                    // the result is handed to SavedLocationRouteCallback.
                    if (originPoint != null && destinationPoint != null) {
                        e.d.e.a.a.c.e.x.b builder = e.d.e.a.a.c.e.x.a(ApplicationClass.appContext);
                        builder.a(Mapbox.getAccessToken());
                        builder.c = new e.d.e.a.a.c.e.b0(originPoint, null, null);
                        builder.d = new e.d.e.a.a.c.e.b0(destinationPoint, null, null);
                        builder.a_4.b("driving"); // driving profile
                        e.d.e.a.a.c.e.x navigationRoute = builder.b();
                        navigationRoute.c(new SavedLocationRouteCallback(this));
                    }
                }
            }
        }else {
            LocationUtils.requestLocationPermission(SavedLocationActivity.this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.n();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.l();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.k();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.o();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.j();
    }

    @Override
    public void onDestroy() {
        // Only after the map callback has run and set mapboxMap.
        if (mapboxMap != null) {
            mapView.i();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.m(outState);
    }

    @Override
    public void onClick(View v) {
        CameraPosition cameraPosition;
        switch (v.getId()){
            case R.id.imgZoomIn:
                if (mapboxMap != null) {
                    // Zooming in is allowed only up to zoom 20, so the highest target is 21. For
                    // example, 19.4 becomes 20.4, while 20.3 is ignored.
                    if (mapboxMap.f().zoom <= 20) {
                        cameraPosition = new CameraPosition(this.mapboxMap.f().target,
                                this.mapboxMap.f().zoom + 1, -1.0, -1.0, null);
                        mapboxMap.c(e.d.d.j.b.a(cameraPosition), 500);
                    }
                }
                break;
            case R.id.imgZoomOut:
                if (mapboxMap != null) {
                    // Zooming out is allowed only down to zoom 3, so the lowest target is 2. For
                    // example, 3.0 becomes 2.0.
                    if (mapboxMap.f().zoom >= 3) {
                        cameraPosition = new CameraPosition(this.mapboxMap.f().target,
                                this.mapboxMap.f().zoom - 1, -1.0, -1.0, null);
                        mapboxMap.c(e.d.d.j.b.a(cameraPosition), 500);
                    }
                }
                break;
            case R.id.imgMyLocation:
                if (mapboxMap != null) {
                    // Nothing happens until enableLocationComponent has set lastLocation.
                    if (lastLocation != null) {
                        try {
                            cameraPosition = new CameraPosition(new LatLng(lastLocation), 14.0,
                                    -1.0, -1.0, null);
                            mapboxMap.c(e.d.d.j.b.a(cameraPosition), 1500);
                        }catch (NullPointerException e){
                            Log.e("SavedLocFrag", "onClick: "+"Exception "+e.getMessage());
                        }
                    }
                }
                break;
            case R.id.layoutSearch:
                // Build the place search options
                e.d.d.t.b.a.c.c_2.a builder = e.d.d.t.b.a.c.c_2.d();
                builder.a(-1);
                e.d.d.t.b.a.d.c_2.z0(getString(R.string.mapbox_access_token), builder.b()).e0 = new d_2() {
                    @Override
                    public void s(i_2 selectedCarmenFeature) {
                        if (mapboxMap != null) {
                            g0 style = mapboxMap.h();
                            if (style != null) {
                                GeoJsonSource source = (GeoJsonSource) style.i(sourceLayerId);
                                if (source != null) {
                                    // Replaces all features in the source with the single selected
                                    // place, so the earlier marker disappears.
                                    source.b(FeatureCollection.fromFeatures(
                                            new Feature[] {
                                                    Feature.fromJson(selectedCarmenFeature.toJson())
                                            }));
                                }
                                // Centres the camera on the selected place at zoom 14.
                                mapboxMap.c(e.d.d.j.b.a(new CameraPosition.Builder()
                                        .target(new LatLng(((Point) selectedCarmenFeature.d())
                                                .latitude(), ((Point) selectedCarmenFeature
                                                .d()).longitude()))
                                        .zoom(14)
                                        .build()), 4000);
                                try {
                                    // Storing the selection as destinationPoint makes a following
                                    // save use the searched place. Longitude comes first in
                                    // fromLngLat.
                                    destinationPoint = Point.fromLngLat(((Point)selectedCarmenFeature.d()).longitude(), ((Point)selectedCarmenFeature.d()).latitude());
                                    LocationUtils.updateAddressText(ApplicationClass.appContext, ((Point)selectedCarmenFeature.d()).latitude(), ((Point)selectedCarmenFeature.d()).longitude(), addressText);
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void a() {
                    }
                };
                break;
            case R.id.btn_Save_location:
                // Saving uses the last tapped or searched point, or falls back to lastLocation. A
                // null lastLocation is caught here, and the null check below then returns without
                // writing anything.
                if (savedKey.equals("key_home")){
                    if (mapboxMap == null) return;
                    if ((destinationPoint == null)) {
                        try {
                            destinationPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                    if (destinationPoint == null) return;

                    try {
                        Log.e("SavedLocFrag", "onClick: saved"+destinationPoint.latitude()+","+destinationPoint.longitude());
                        // Stored as "lat,lon", latitude first. For example, 48.85 and 2.35 give
                        // "48.85,2.35". Every reader splits on the comma and takes index 0 as
                        // latitude, so the order must stay the same.
                        String query = String.valueOf(destinationPoint.latitude()+","+destinationPoint.longitude());
                        SharedPreferences.Editor editor = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE).edit();
                        editor.putString("user_home_adrs", query);
                        // apply() writes asynchronously, but the in-memory preferences are updated
                        // at once, so restoreSavedAddresses below already sees the new value.
                        editor.apply();
                        // Refreshes the static address views of SavedLocationMenuActivity so they
                        // show the value just saved.
                        restoreSavedAddresses();
                        try {
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.toast_layout,
                                    findViewById(R.id.toast_layout_root));
                            TextView textView = layout.findViewById(R.id.text_toast);
                            textView.setText("Home Address "+saveButton.getText());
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
                    // Unlike the home branch, a null lastLocation is checked explicitly here, with
                    // the same outcome: nothing is saved.
                    if (mapboxMap == null) return;
                    if ((destinationPoint == null)) {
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
                    if ((destinationPoint == null)) {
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
     * Each stored entry is parsed on its own. A malformed entry is logged and skipped, and the
     * other entries are still shown.
     */
    public void restoreSavedAddresses() {
        // restore saved addresses
        SharedPreferences prefs = ApplicationClass.appContext.getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);
        String homeAddress = prefs.getString("user_home_adrs", null);
        String workAddress = prefs.getString("user_work_adrs", null);
        String favAddress = prefs.getString("user_favorite_adrs", null);

        if (homeAddress != null && !homeAddress.isEmpty()) {
            try {
                // The same "lat,lon" layout written by the save handlers: index 0 is latitude and
                // index 1 is longitude.
                String[] latLng = homeAddress.split(",");
                double lat = Double.parseDouble(latLng[0]);
                double lon = Double.parseDouble(latLng[1]);
                LocationUtils.updateAddressText(ApplicationClass.appContext, lat, lon, SavedLocationMenuActivity.homeAddressText);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (workAddress != null && !workAddress.isEmpty()) {
            try {
                String[] latLng = workAddress.split(",");
                double lat = Double.parseDouble(latLng[0]);
                double lon = Double.parseDouble(latLng[1]);
                LocationUtils.updateAddressText(ApplicationClass.appContext, lat, lon, SavedLocationMenuActivity.workAddressText);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (favAddress != null && !favAddress.isEmpty()) {
            try {
                String[] latLng = favAddress.split(",");
                double lat = Double.parseDouble(latLng[0]);
                double lon = Double.parseDouble(latLng[1]);
                LocationUtils.updateAddressText(ApplicationClass.appContext, lat, lon, SavedLocationMenuActivity.favAddressText);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
