/*
 * Lets the user pick a point on a Mapbox map, then share it, copy its address or open the saved
 * places menu. On creation it makes a one-shot location request, wires the buttons and starts the
 * map. When the map is ready, onMapReady loads a street style, turns on the location puck if
 * permission is granted, centers on the best known location and registers a GeoJSON source, a pin
 * layer and a map-tap listener. The initial location, map taps and place search results all write
 * destinationPoint and refresh addressText through LocationUtils.updateAddress, and the share and
 * copy buttons read those two. The activity's lifecycle callbacks are forwarded to the MapView.
 */
package com.example.gpsnavigationmapb.features;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClass;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import com.example.gpsnavigationmapb.utils.BannerHelper;
import com.example.gpsnavigationmapb.utils.LocationUtils;

import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceSelectionListener;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteFragment;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

import java.util.Objects;

public class ShareLocationActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Must receive every activity lifecycle call; see the overrides after onMapReady.
     */
    public MapView mapView;

    /**
     * Currently chosen point, built longitude first as Point.fromLngLat takes it. It stays null
     * until the initial location, a map tap or a search result sets it, and while it is null the
     * share buttons do nothing or show a toast.
     */
    public Point destinationPoint;
    public TextView addressText;
    public LinearLayout searchLayout;
    public ImageView sharePinBtn, copyBtn, navigationBtn, shareAddressBtn, myLocationButton, zoomOutButton, zoomInButton;

    /**
     * Set in onMapReady and null before that; the click handlers check it, so taps made while the
     * map is loading are ignored.
     */
    public MapboxMap mapboxMap;
    /**
     * Copy of the location chosen in onStyleLoaded; the my-location button recenters on it and
     * does nothing while it is null.
     */
    public Location lastLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_location);

        AdManager.attachBannerAd(findViewById(R.id.banner_container));

        Context context = ApplicationClass.appContext;
        // 5L * 1000L = 5000 ms, the upper bound on how long the engine may hold back updates
        // before delivering them.
        long maxWaitTime = 5L * 1000L;
        // one location request, only while fine location permission is granted
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            BannerHelper.LocationCallback locationCallback = new BannerHelper.LocationCallback(this);
            LocationEngine locationEngine = LocationEngineProvider.getBestLocationEngine(context);
            // 1000L is the requested update interval in milliseconds, and high-accuracy priority
            // asks for the most precise fixes the engine can give.
            LocationEngineRequest.Builder requestBuilder = new LocationEngineRequest.Builder(1000L);
            requestBuilder.setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY);
            requestBuilder.setMaxWaitTime(maxWaitTime);
            // Updates are registered, the cached last location is queried with the same callback,
            // and the updates are removed straight away, so the callback does not stay registered
            // for continuous tracking; update results are posted to the main looper.
            locationEngine.requestLocationUpdates(requestBuilder.build(), locationCallback, context.getMainLooper());
            locationEngine.getLastLocation(locationCallback);
            locationEngine.removeLocationUpdates(locationCallback);
        }

        addressText = findViewById(R.id.tvAddress);

        searchLayout = findViewById(R.id.layoutSearch);
        searchLayout.setOnClickListener(this);

        sharePinBtn = findViewById(R.id.share_pin);
        copyBtn = findViewById(R.id.copy);
        navigationBtn = findViewById(R.id.navigation);
        shareAddressBtn = findViewById(R.id.share_address);

        // A method reference to onClick behaves the same as passing this, as done for the zoom and
        // location buttons below.
        sharePinBtn.setOnClickListener(this::onClick);
        copyBtn.setOnClickListener(this::onClick);
        navigationBtn.setOnClickListener(this::onClick);
        shareAddressBtn.setOnClickListener(this::onClick);

        zoomOutButton = findViewById(R.id.imgZoomOut);
        zoomOutButton.setOnClickListener(this);

        zoomInButton = findViewById(R.id.imgZoomIn);
        zoomInButton.setOnClickListener(this);

        myLocationButton = findViewById(R.id.imgMyLocation);
        myLocationButton.setOnClickListener(this);

        mapView = findViewById(R.id.mapViewShareLoc);
        // mapView.onCreate must run before getMapAsync; onMapReady arrives later, so mapboxMap
        // stays null until then.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    /**
     * Dispatches by view id. Share and copy require both mapboxMap and destinationPoint. The zoom
     * buttons step the camera one level around its current target, the location button flies to
     * lastLocation, and the search layout overlays a place autocomplete.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.navigation:
                startActivity(new Intent(ShareLocationActivity.this, SavedLocationMenuActivity.class));

                break;

            case R.id.share_pin:
                if (mapboxMap != null && destinationPoint != null) {
                    try {
                        // Example: a point at latitude 48.85, longitude 2.35 is sent as
                        // "48.85,2.35", latitude first, which is the reverse of Point.fromLngLat's
                        // argument order.
                        sharePin(destinationPoint.latitude() + "," + destinationPoint.longitude());
                    } catch (NullPointerException e) {
                        Log.i("ShareLocFrag", "Exception  " + e.getMessage());
                    }
                }

                break;

            case R.id.copy:

                // Copies the label's current text, not the coordinates; the clip label is "Address
                // ".
                if (mapboxMap != null && destinationPoint != null && addressText.getText() != null) {

                    try {
                        ClipboardManager clipboard = (ClipboardManager) ApplicationClass.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Address ", addressText.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(ApplicationClass.appContext, "Address Copied To Clipboard", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.getMessage();
                    }

                } else {
                    Toast.makeText(ApplicationClass.appContext, "Select Location First...", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.share_address:

                if (mapboxMap != null && destinationPoint != null && addressText.getText() != null) {

                    try {
                        shareAddressText(addressText.getText().toString(), destinationPoint.latitude() + "," + destinationPoint.longitude());

                    } catch (NullPointerException e) {
                        Log.i("ShareLocFrag", "Exception  " + e.getMessage());
                    }

                } else {
                    Toast.makeText(ApplicationClass.appContext, "Select Location First...", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgZoomOut:

                // Zooms out only from level 3 or above, so this button never takes the camera
                // below level 2. For example, 3.0 becomes 2.0 while 2.9 is left unchanged. The 500
                // is the animation length in milliseconds, and the target stays the current
                // center.
                if (mapboxMap != null && mapboxMap.getCameraPosition().zoom >= 3.0d) {
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(mapboxMap.getCameraPosition().target)
                                        .zoom(mapboxMap.getCameraPosition().zoom - 1.0d)
                                        .build()
                                ), 500
                        );
                    }


                break;

            case R.id.imgZoomIn:

                // Mirror of zoom out: allowed only at or below 20.0, so this button stops at 21.0.
                // For example, 20.0 becomes 21.0 while 20.5 stays put.
                if (mapboxMap != null && mapboxMap.getCameraPosition().zoom <= 20.0d) {
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(mapboxMap.getCameraPosition().target)
                                        .zoom(mapboxMap.getCameraPosition().zoom + 1.0d)
                                        .build()
                                ), 500
                        );
                    }


                break;

            case R.id.imgMyLocation:

                if (mapboxMap != null && lastLocation != null) {

                    try {

                        // Built from the Location's latitude and longitude; the camera then flies
                        // there at zoom 14 over 1500 ms.
                        LatLng latLng = new LatLng(lastLocation);
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng)
                                        .zoom(14.0d)
                                        .build()
                                ), 1500
                        );


                    } catch (NullPointerException e) {
                        Log.e("ShareLocFrag", "onClick: Exception " + e.getMessage());
                    }
                }
                break;

            case R.id.layoutSearch:

                // The access token from resources is handed to the autocomplete fragment, which
                // uses it for its place search requests.
                String accessToken = getString(R.string.mapbox_access_token);

                PlaceOptions.Builder placeOptionsBuilder = PlaceOptions.builder();
                placeOptionsBuilder.backgroundColor(Color.WHITE);
                PlaceOptions placeOptions = placeOptionsBuilder.build();

                PlaceAutocompleteFragment autocomplete = PlaceAutocompleteFragment.newInstance(accessToken, placeOptions);
                autocomplete.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                    @Override
                    public void onPlaceSelected(CarmenFeature carmenFeature) {

                        if (mapboxMap != null) {
                            Style style = mapboxMap.getStyle();
                            if (style != null) {
                                // This is the same source registered in onStyleLoaded. It is null
                                // if that step has not run for this style, and then only the
                                // camera and the address change.
                                GeoJsonSource source = (GeoJsonSource) style.getSource(sourceLayerId);
                                if (source != null) {
                                    // The search result is round-tripped through JSON into a plain
                                    // Feature so the pin layer can draw it; this replaces any pin
                                    // left by an earlier tap or search.
                                    source.setGeoJson(FeatureCollection.fromFeatures(new Feature[] {Feature.fromJson(carmenFeature.toJson())}));
                                }
                                // The result's geometry is cast to Point and the camera flies to
                                // it at zoom 14 over 4000 ms.
                                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(((Point) carmenFeature.geometry()).latitude(), ((Point) carmenFeature.geometry()).longitude()))
                                                .zoom(14.0d).build()),
                                        4000);

                                try {
                                    // Longitude first for Point.fromLngLat, latitude first for
                                    // updateAddress.
                                    destinationPoint = Point.fromLngLat(((Point) carmenFeature.geometry()).longitude(), ((Point) carmenFeature.geometry()).latitude());
                                    LocationUtils.updateAddress(ApplicationClass.appContext, ((Point) carmenFeature.geometry()).latitude(), ((Point) carmenFeature.geometry()).longitude(), addressText);
                                } catch (NullPointerException e) {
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
        }
    }

    /**
     * Builds a message from the address, a dashed divider, "Click to navigate:" with a Google Maps
     * directions link whose daddr parameter is latLng, and a second divider. A recommendation line
     * and a store listing link for a fixed package name are appended. For example, latLng
     * "48.85,2.35" yields a link ending in daddr=48.85,2.35. A chooser lets the user pick the
     * receiving app, and any failure to start it is printed and ignored.
     */
    public final void shareAddressText(String address, String latLng) {
        String shareAddressText =
                "Address:\n" + address +
                "\n--------------------------------" +
                "\nClick to navigate:\n" + "http://www.google.com/maps?daddr=" + latLng +
                "\n--------------------------------\n";
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    shareAddressText + "\n" + "Let me recommend you this application" + "\n\n"
                            + "https://play.google.com/store/apps/details?id=" + "com.example.mapsapp" + "\n\n");
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Id of the GeoJSON source created in onStyleLoaded; the map-tap and search handlers look it
     * up to move the pin.
     */
    public String sourceLayerId = "geojsonSourceLayerId";
    /**
     * Id of the symbol layer that draws the source's features with the "destination-icon-id"
     * image.
     */
    public String symbolIconId = "symbolIconId";

    public static final int defaultCode = 0;

    /**
     * Stores the map for the click handlers, then does all further setup in the style callback,
     * because images, sources, layers and the location component need a loaded style.
     */
    @Override
    public void onMapReady(MapboxMap map) {
        mapboxMap = map;
        map.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {

            @Override
            public void onStyleLoaded(Style style) {
                // Without permission the activity asks for it and skips the location component,
                // but the pin image, source, layer and tap listener below are still set up.
                if (PermissionsManager.areLocationPermissionsGranted(ApplicationClass.appContext))  {


                    LocationComponentOptions.Builder optionsBuilder = LocationComponentOptions.builder(ApplicationClass.appContext);
                    optionsBuilder.pulseEnabled(true);
                    optionsBuilder.pulseColor(ApplicationClass.appContext.getColor(R.color.orange_300));
                    optionsBuilder.foregroundDrawable(R.drawable.ic_check_circle);
                    // Alpha 0 makes the pulse fully transparent, even though pulsing and its color
                    // and interpolator are configured.
                    optionsBuilder.pulseAlpha(0f);
                    optionsBuilder.pulseInterpolator(new BounceInterpolator());
                    LocationComponentOptions options = optionsBuilder.build();

                    Context context = ApplicationClass.appContext;
                    // These checks stop setup with an exception; if one throws, the image, source,
                    // layer and tap listener added after this branch are skipped as well.
                    Objects.requireNonNull(context, "Context in LocationComponentActivationOptions is null.");
                    Objects.requireNonNull(style,
                            "Style in LocationComponentActivationOptions is null. Make sure the Style object isn't null. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
                    if (!style.isFullyLoaded()) {
                        throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
                    }

                    // Get an instance of the component
                    LocationComponentActivationOptions locationComponentActivationOptions =
                            LocationComponentActivationOptions.builder(context, style).locationComponentOptions(options).build();
                    // activateLocationComponent must come before setLocationComponentEnabled,
                    // which the Mapbox location component rejects on a component that has not been
                    // activated.
                    LocationComponent locationComponent = mapboxMap.getLocationComponent();
                    locationComponent.activateLocationComponent(locationComponentActivationOptions);//activate Location Component
                    locationComponent.setLocationComponentEnabled(true); // Enable to make component visible
                    Log.e("ShareLocFrag", "initLocationComponent: mLocation");

                    if (LocationUtils.lastKnownLocation != null) {
                        Log.e("ShareLocFrag", "initLocationComponent: mLocation" + LocationUtils.lastKnownLocation.getLatitude() + " long " + LocationUtils.lastKnownLocation.getLongitude());
                    }

                    // prefer the component's last location, then the cached one
                    Location location = null;
                    // Each candidate is copied into a new Location, so later changes to the
                    // original object do not alter lastLocation.
                    if (locationComponent.getLastKnownLocation() != null) {
                        Location lastKnownLocation = locationComponent.getLastKnownLocation();
                        location = new Location(lastKnownLocation);

                    } else if (LocationUtils.lastKnownLocation != null) {
                        Location lastKnownLocation = LocationUtils.lastKnownLocation;
                        location = new Location(lastKnownLocation);
                    } else {
                        Log.e("ShareLocFrag", "initLocationComponent: sorry could not get location");
                    }

                    if (location != null) {
                        lastLocation = location;
                        // The user's own position is the shareable point until a tap or search
                        // replaces it.
                        destinationPoint = Point.fromLngLat(location.getLongitude(), lastLocation.getLatitude());

                        if (lastLocation != null) {
                            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                                            .zoom(14.0d).build()),
                                    1000);

                            LocationUtils.updateAddress(ApplicationClass.appContext, lastLocation.getLatitude(), lastLocation.getLongitude(), addressText);
                        }
                    }

                } else {
                    // No location setup happens in this pass, and the style setup below still
                    // runs.
                    LocationUtils.requestLocationPermission(ShareLocationActivity.this);
                }

                // The image id must match the symbol layer's iconImage property; false means the
                // bitmap is not treated as an SDF icon.
                style.addImage("destination-icon-id",
                        BitmapFactory.decodeResource(
                                ShareLocationActivity.this.getResources(), R.drawable.ic_location_pin
                        ),
                        false
                );

                // The source starts empty, so no pin shows until a tap or search fills it; the
                // initial location only moves the camera and never becomes a pin.
                style.addSource(new GeoJsonSource(sourceLayerId));
                SymbolLayer destinationSymbolLayer = new SymbolLayer(symbolIconId, sourceLayerId);
                // Allow-overlap and ignore-placement keep the pin drawn even where it would
                // collide with map labels or other symbols.
                destinationSymbolLayer.setProperties(new PropertyValue<?>[] {
                        PropertyFactory.iconImage("destination-icon-id"),
                        PropertyFactory.iconAllowOverlap(Boolean.TRUE),
                        PropertyFactory.iconIgnorePlacement(Boolean.TRUE)
                });
                style.addLayer(destinationSymbolLayer);

                // map taps pick the destination
                map.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
                    @Override
                    public boolean onMapClick(LatLng latLng) {

                        // Each tap moves destinationPoint, replaces the source's content with a
                        // single point feature and refreshes the address. Returning true marks the
                        // click as consumed, so other map click listeners do not receive it.
                        destinationPoint = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());

                        try {
                            GeoJsonSource destinationGeoJsonSource = (GeoJsonSource) map.getStyle().getSource(sourceLayerId);
                            if (destinationGeoJsonSource != null) {
                                destinationGeoJsonSource.setGeoJson(Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude())));
                            }
                            LocationUtils.updateAddress(ApplicationClass.appContext, latLng.getLatitude(), latLng.getLongitude(), addressText);

                        } catch (NullPointerException e) {
                            Log.e("ShareLocFrag", "onMapClick: Exception " + e.getMessage());
                        }
                        return true;
                    }
                });

            }

        });

    }

    @Override
    public void onDestroy() {

        // mapView.onDestroy is forwarded only after onMapReady has set mapboxMap.
        if (mapboxMap != null) {
            mapView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Each lifecycle override calls the superclass first and then forwards to the MapView, which
     * relies on these calls to start, pause and release its rendering.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }
    /**
     * Shares only the "Click to navigate:" line with a Google Maps directions link for place,
     * without the address text, dividers or recommendation that shareAddressText adds.
     */
    public final void sharePin(String place) {

        String shareUrl = "Click to navigate:\nhttp://www.google.com/maps?daddr=" + place;
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
