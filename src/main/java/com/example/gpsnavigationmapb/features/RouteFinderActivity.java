/*
 * Lets the user choose a start and an end point on a Mapbox map, by tapping it, by place search or
 * from the current location, then fetches a route for the chosen travel profile, draws it and
 * passes it on to a navigation screen. onCreate wires the views and asks for the map; onMapReady
 * loads a style whose callback builds the traffic plugin, the location component and two marker
 * layers fed by GeoJSON sources. setOrigin, setDestination, onMapClick and onActivityResult all
 * write the shared fields originPoint and destinationPoint, move the markers and call fetchRoute.
 * fetchRoute's asynchronous callback stores directionsRoute, redraws it and enables the navigation
 * button. setOrigin and setDestination read the map style without a null check, so they need
 * onMapReady to have run and the style to be loaded.
 */
package com.example.gpsnavigationmapb.features;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alphaapp.letsgo.karta.navigation.R;
import app.ads.AdManager;
import app.callbacks.MapStyleLoadListener;
import com.example.gpsnavigationmapb.models.RouteData;
import com.example.gpsnavigationmapb.utils.BannerHelper;
import com.example.gpsnavigationmapb.utils.LocationUtils;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity;
import com.mapbox.mapboxsdk.plugins.traffic.TrafficPlugin;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for every control, the map-ready callback and the map-tap listener,
 * so this one instance holds all route state.
 */
public class RouteFinderActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, MapboxMap.OnMapClickListener {

    private static final String TAG = "RouteFinderActivity";
    /**
     * Names of the GeoJSON sources that onActivityResult writes the picked place into; if the
     * style has no source by that name, the code only logs and still moves the camera and sets the
     * point.
     */
    public String destinationLayerId = "geojsonSourceLayerId";
    public String originLayerId = "geojsonSourceLayerId1";
    public TextView originAddressView, destinationAddressView;
    public ImageView currentLocationSearchView;
    public ImageView zoomOutView;
    public ImageView zoomInView;
    public ImageView defaultView;
    public ImageView satelliteView;
    public ImageView trafficView;
    public ImageView nightView;
    public ImageView myLocationView;
    public LinearLayout searchOriginLayout;
    public LinearLayout searchDestinationLayout;
    public MapView mapView;
    public TrafficPlugin trafficPlugin;
    public MapboxMap mapboxMap;
    /**
     * Set in initLocationComponent from the location component's last fix, or else from the
     * LocationUtils cache; it stays null without permission or a fix, and then the location
     * buttons and the origin fallback do nothing.
     */
    public Location currentLocation;
    /**
     * Point stores longitude first, so a LatLng(48.2, 16.4) becomes Point.fromLngLat(16.4, 48.2);
     * fetchRoute sends a request only when both points are non-null.
     */
    public Point originPoint;
    public Point destinationPoint;
    /**
     * Created on the first successful route and then reused, so each new route replaces the old
     * line instead of being drawn over it.
     */
    public NavigationMapRoute routeMap;
    /**
     * A DirectionsCriteria profile string passed to the route builder; onCreate sets it to
     * driving, so routes fetched before any mode tap use driving.
     */
    public String travelMode = null;
    /**
     * First route of the last response that had any; it is packed into RouteData for navigation
     * and is null until a response arrives.
     */
    public DirectionsRoute directionsRoute;
    public LinearLayout carView, bikeView, cycleView, walkingView;
    public Button navigationButton;
    public BannerHelper adBannerHelper;


    /**
     * Maps the tile index from onClick (0 to 3) to a profile, asks again for a route with the
     * current points, then marks the chosen tile yellow and the other three gray; any other index
     * changes nothing.
     */
    public final void setTravelMode(int mode) {
        switch (mode) {
            case 0:
                travelMode = DirectionsCriteria.PROFILE_DRIVING;
                // fetchRoute only queues the request, so the tile highlight below updates at once
                // even when the route arrives later or a point is missing.
                fetchRoute(originPoint, destinationPoint);
                carView.setBackground(getDrawable(R.drawable.bg_border_yellow));
                bikeView.setBackground(getDrawable(R.drawable.bg_border_gray));
                cycleView.setBackground(getDrawable(R.drawable.bg_border_gray));
                walkingView.setBackground(getDrawable(R.drawable.bg_border_gray));
                break;
            case 1:
                travelMode = DirectionsCriteria.PROFILE_DRIVING;
                fetchRoute(originPoint, destinationPoint);
                carView.setBackground(getDrawable(R.drawable.bg_border_gray));
                bikeView.setBackground(getDrawable(R.drawable.bg_border_yellow));
                cycleView.setBackground(getDrawable(R.drawable.bg_border_gray));
                walkingView.setBackground(getDrawable(R.drawable.bg_border_gray));
                break;
            case 2:
                travelMode = DirectionsCriteria.PROFILE_CYCLING;
                fetchRoute(originPoint, destinationPoint);
                carView.setBackground(getDrawable(R.drawable.bg_border_gray));
                bikeView.setBackground(getDrawable(R.drawable.bg_border_gray));
                cycleView.setBackground(getDrawable(R.drawable.bg_border_yellow));
                walkingView.setBackground(getDrawable(R.drawable.bg_border_gray));
                break;
            case 3:
                travelMode = DirectionsCriteria.PROFILE_WALKING;
                fetchRoute(originPoint, destinationPoint);
                carView.setBackground(getDrawable(R.drawable.bg_border_gray));
                bikeView.setBackground(getDrawable(R.drawable.bg_border_gray));
                cycleView.setBackground(getDrawable(R.drawable.bg_border_gray));
                walkingView.setBackground(getDrawable(R.drawable.bg_border_yellow));
                break;
        }
    }

    /**
     * Builds a NavigationRoute request from the Mapbox access token, both points and travelMode,
     * and enqueues it; it returns before any response. The parameters shadow the fields of the
     * same name, so callers decide which points are used.
     */
    public final void fetchRoute(Point originPoint, Point destinationPoint) {
        try {
            // With either point missing it logs and sends nothing, so the route drawn before, if
            // any, stays on the map.
            if (originPoint == null || destinationPoint == null) {
                Log.i(TAG, "getRoute: select  Point destination first");
                return;
            }

            NavigationRoute.Builder builder = NavigationRoute.builder(RouteFinderActivity.this);
            builder.accessToken(Mapbox.getAccessToken());
            builder.origin(originPoint);
            builder.destination(destinationPoint);
            builder.profile(travelMode);
            // Each request gets its own callback, so when several are in flight, the one that
            // completes last sets directionsRoute and the drawn line.
            builder.build().getRoute(new Callback<DirectionsResponse>() {
                @Override
                public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                    // Retrofit gives a null body for non-2xx replies; returning here keeps the
                    // previous route and leaves the button state as it was.
                    if (response.body() == null) {
                        return;
                    }
                    // A reply with no routes, for example when no path exists for this profile, is
                    // ignored in the same way.
                    if (response.body().routes().size() < 1) {
                        return;
                    }
                    directionsRoute = response.body().routes().get(0);

                    // The old line is removed before the new one is added, so only the newest
                    // route is shown.
                    if (routeMap != null) {
                        routeMap.removeRoute();

                    } else {
                        routeMap = new NavigationMapRoute(mapView, mapboxMap);
                    }
                    routeMap.addRoute(directionsRoute);

                    // Enabled only once a route has been drawn; nothing in this class disables it
                    // again.
                    navigationButton.setEnabled(true);

                }

                @Override
                public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                    // Network failures are only logged; the map and the button stay as they were.
                    Log.d(TAG, "Error: " + t.getMessage());
                }
            });
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // These request codes must match the ones passed to startActivityForResult in onClick.
            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                CarmenFeature feature = CarmenFeature.fromJson(data.getStringExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat"));
                if (mapboxMap != null) {
                    Style style = mapboxMap.getStyle();
                    if (style != null) {
                        // The whole feature, properties included, goes into the source named by
                        // originLayerId, separate from the origin marker source that setOrigin
                        // updates.
                        GeoJsonSource addressSource = (GeoJsonSource) style.getSource(originLayerId);
                        if (addressSource != null)
                            addressSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromJson(feature.toJson())}));
                        else
                            Log.i(TAG, "onActivityResult: else");
                        // Move map camera to the selected location
                        mapboxMap.animateCamera(
                                CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                        .target(new LatLng(((Point) feature.geometry()).latitude(), ((Point) feature.geometry()).longitude()))
                                        .zoom(14)
                                        .build()), 4000);
                        // Reached only when the style is non-null, which setOrigin needs; it sets
                        // originPoint, moves the marker, refetches the route if a destination
                        // exists and fills the address, while the 4000 ms camera move is still
                        // running.
                        setOrigin(new LatLng(((Point) feature.geometry()).latitude(), ((Point) feature.geometry()).longitude()));
                    }
                }

            } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                // Mirrors the origin branch for the destination: the source named by
                // destinationLayerId, then setDestination.
                CarmenFeature feature = CarmenFeature.fromJson(data.getStringExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat"));
                if (mapboxMap != null) {
                    Style style = mapboxMap.getStyle();
                    if (style != null) {
                        GeoJsonSource addressSource = (GeoJsonSource) style.getSource(destinationLayerId);
                        if (addressSource != null)
                            addressSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromJson(feature.toJson())}));
                        else
                            Log.i(TAG, "onActivityResult: else");
                        // Move map camera to the selected location
                        mapboxMap.animateCamera(
                                CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                        .target(new LatLng(((Point) feature.geometry()).latitude(), ((Point) feature.geometry()).longitude()))
                                        .zoom(14)
                                        .build()), 4000);
                        setDestination(new LatLng(((Point) feature.geometry()).latitude(), ((Point) feature.geometry()).longitude()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_view:
                setTravelMode(0);
                break;
            case R.id.bike_view:
                setTravelMode(1);
                break;
            case R.id.cycle_view:
                setTravelMode(2);
                break;
            case R.id.walking_view:
                setTravelMode(3);
                break;
            case R.id.layoutSearch1:
                // Opens the places plugin's search screen in card mode with up to 10 results and
                // an empty country list; the token falls back to the string resource when Mapbox
                // holds none. Request code 1 sends the result to the origin branch of
                // onActivityResult.
                ArrayList<String> originCountries = new ArrayList<>();
                Intent originSearchIntent = new Intent();
                originSearchIntent.putExtra("com.mapbox.mapboxsdk.plugins.places.accessToken", Mapbox.getAccessToken() != null ? Mapbox.getAccessToken() : getString(R.string.mapbox_access_token));
                PlaceOptions.Builder originOptionsBuilder = PlaceOptions.builder();
                originOptionsBuilder.backgroundColor(Color.parseColor("#EEEEEE"));
                originOptionsBuilder.limit(10);
                originSearchIntent.putExtra("com.mapbox.mapboxsdk.plugins.places.placeOptions", originOptionsBuilder.build(PlaceOptions.MODE_CARDS));
                originSearchIntent.putStringArrayListExtra("com.mapbox.mapboxsdk.plugins.places.countries", originCountries);
                originSearchIntent.setClass(RouteFinderActivity.this, PlaceAutocompleteActivity.class);
                startActivityForResult(originSearchIntent, 1);
                break;

            case R.id.layoutSearch2:
                // Same search setup as the origin field, but request code 2 sends the result to
                // the destination branch.
                ArrayList<String> destinationCountries = new ArrayList<>();
                Intent destinationSearchIntent = new Intent();

                destinationSearchIntent.putExtra("com.mapbox.mapboxsdk.plugins.places.accessToken", Mapbox.getAccessToken() != null ? Mapbox.getAccessToken() : getString(R.string.mapbox_access_token));
                PlaceOptions.Builder destinationOptionsBuilder = PlaceOptions.builder();
                destinationOptionsBuilder.backgroundColor(Color.parseColor("#EEEEEE"));
                destinationOptionsBuilder.limit(10);
                destinationSearchIntent.putExtra("com.mapbox.mapboxsdk.plugins.places.placeOptions", destinationOptionsBuilder.build(PlaceOptions.MODE_CARDS));
                destinationSearchIntent.putStringArrayListExtra("com.mapbox.mapboxsdk.plugins.places.countries", destinationCountries);
                destinationSearchIntent.setClass(RouteFinderActivity.this, PlaceAutocompleteActivity.class);
                startActivityForResult(destinationSearchIntent, 2);
                break;
            case R.id.imgZoomOut:
                // Zooms out one level only from zoom 3 or more: at 3.0 it goes to 2.0, and from
                // 2.9 nothing happens.
                if (mapboxMap != null && mapboxMap.getCameraPosition().zoom >= 3) {
                    // The target stays the current camera centre; only the zoom changes, over 500
                    // ms.
                    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(mapboxMap.getCameraPosition().target).zoom(mapboxMap.getCameraPosition().zoom - 1).build()), 500);
                }
                break;
            case R.id.imgZoomIn:
                // Zooms in one level only up to zoom 20, so 20.0 can still go to 21.0 and 20.5
                // cannot.
                if (mapboxMap != null && mapboxMap.getCameraPosition().zoom <= 20) {
                    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(mapboxMap.getCameraPosition().target).zoom(mapboxMap.getCameraPosition().zoom + 1).build()), 500);
                }
                break;
            // Centres on the current location at zoom 12 and fills the origin address text, but
            // also makes it the start: setOrigin sets originPoint.
            case R.id.imgCurrentLocSearch:
                if (mapboxMap != null && currentLocation != null) {
                    try {
                        mapboxMap.animateCamera(
                                CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                        .target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
                                        .zoom(12)
                                        .build()), 1500);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    if (currentLocation != null) {
                        try {
                            setOrigin(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                        } catch (NullPointerException e) {
                            Log.i(TAG, "enableLocationPlugin: " + e.getMessage());
                        }
                        return;
                    }
                }
                return;

            // Only centres the camera on the current location at zoom 14; unlike
            // imgCurrentLocSearch it leaves the origin and route alone.
            case R.id.imgMyLocation:
                if (mapboxMap != null && currentLocation != null) {
                    try {
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                        .target(new LatLng(currentLocation))
                                        .zoom(14)
                                        .build()), 1500);
                    } catch (NullPointerException e) {
                        Log.e(TAG, "onClick: Exception " + e.getMessage());
                    }

                    return;
                }
                return;
            // getStyle with a listener is called back once the current style is loaded; the
            // listener receives this activity and the name of the style to use.
            case R.id.imgNight:
                if (mapboxMap == null) {
                    return;
                }
                mapboxMap.getStyle(new MapStyleLoadListener(this, "style_night"));
                break;
            case R.id.imgDefault:
                if (mapboxMap == null) {
                    return;
                }
                mapboxMap.getStyle(new MapStyleLoadListener(this, "style_default"));
                break;
            case R.id.imgSatellite:
                if (mapboxMap == null) {
                    return;
                }
                mapboxMap.getStyle(new MapStyleLoadListener(this, "style_satellite"));
                break;

            case R.id.imgTraffic:
                // trafficPlugin is null until the first style loads, so taps before then do
                // nothing; otherwise each tap flips visibility and swaps the icon to match.
                if (trafficPlugin != null) {
                    if (trafficPlugin.isVisible()) {
                        this.trafficPlugin.setVisibility(false);
                        this.trafficView.setImageDrawable(getDrawable(R.drawable.ic_signal_normal));
                    } else {
                        this.trafficPlugin.setVisibility(true);
                        this.trafficView.setImageDrawable(getDrawable(R.drawable.ic_signal_active));
                    }
                }
                return;
            case R.id.btnNavigation:
                // RouteData packs the last stored directionsRoute with both points and the
                // profile; the intent for RoutesActivity goes to AdManager.showInnerInterstitialAd
                // instead of being started here.
                if (originPoint != null && destinationPoint != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("myRoute", new RouteData(directionsRoute, originPoint, destinationPoint, travelMode));
                    Intent routeIntent = new Intent(RouteFinderActivity.this, RoutesActivity.class);
                    routeIntent.putExtras(bundle);
                    AdManager.showInnerInterstitialAd(RouteFinderActivity.this, routeIntent);
                }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_finder);
        AdManager.attachBannerAd(findViewById(R.id.banner_container));
        AdManager.loadInnerInterstitial();
        adBannerHelper = new BannerHelper(this, this);
        // Must be set before any route request, since fetchRoute passes travelMode straight to the
        // builder's profile.
        travelMode = DirectionsCriteria.PROFILE_DRIVING;
        originAddressView = findViewById(R.id.tvAddress1);
        destinationAddressView = findViewById(R.id.tvAddress2);
        carView = findViewById(R.id.car_view);
        bikeView = findViewById(R.id.bike_view);
        cycleView = findViewById(R.id.cycle_view);
        walkingView = findViewById(R.id.walking_view);
        carView.setOnClickListener(this);
        bikeView.setOnClickListener(this);
        cycleView.setOnClickListener(this);
        walkingView.setOnClickListener(this);
        searchOriginLayout = findViewById(R.id.layoutSearch1);
        searchOriginLayout.setOnClickListener(this);
        searchDestinationLayout = findViewById(R.id.layoutSearch2);
        searchDestinationLayout.setOnClickListener(this);
        currentLocationSearchView = findViewById(R.id.imgCurrentLocSearch);
        currentLocationSearchView.setOnClickListener(this);
        zoomOutView = findViewById(R.id.imgZoomOut);
        zoomOutView.setOnClickListener(this);
        zoomInView = findViewById(R.id.imgZoomIn);
        zoomInView.setOnClickListener(this);
        myLocationView = findViewById(R.id.imgMyLocation);
        myLocationView.setOnClickListener(this);
        nightView = findViewById(R.id.imgNight);
        nightView.setOnClickListener(this);
        defaultView = findViewById(R.id.imgDefault);
        defaultView.setOnClickListener(this);
        satelliteView = findViewById(R.id.imgSatellite);
        satelliteView.setOnClickListener(this);
        trafficView = findViewById(R.id.imgTraffic);
        trafficView.setOnClickListener(this);
        navigationButton = findViewById(R.id.btnNavigation);
        navigationButton.setOnClickListener(this);
        mapView = findViewById(R.id.mapViewRouteFinder);
        // MapView needs its onCreate forwarded before it is used; getMapAsync then calls
        // onMapReady once the map exists.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // The back arrow goes through onBackPressed, so it gets the same ad handling as the system
        // back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Stores the tapped or searched point as the destination, uses the current location as the
     * origin when none is set, and moves the destination marker. When both points are known it
     * refetches the route and fills both address views. mapboxMap and its style must already be
     * loaded, because the source lookup is chained without checks.
     */
    public final void setDestination(LatLng point) {

        destinationPoint = Point.fromLngLat(point.getLongitude(), point.getLatitude());
        // Lets a first destination produce a route at once when a location fix exists and no
        // origin was chosen.
        if (originPoint == null && currentLocation != null) {
            originPoint = Point.fromLngLat(currentLocation.getLongitude(), currentLocation.getLatitude());
        }
        GeoJsonSource source = (GeoJsonSource) mapboxMap.getStyle().getSource("destination-source-id");
        if (source != null) {
            source.setGeoJson(Feature.fromGeometry(destinationPoint));
        }
        if (originPoint != null && destinationPoint != null) {
            try {
                fetchRoute(originPoint, destinationPoint);
                // The origin address is refreshed too, because the origin may have just come from
                // the current location.
                LocationUtils.updateAddress(RouteFinderActivity.this, originPoint.latitude(), originPoint.longitude(), originAddressView);
                LocationUtils.updateAddress(RouteFinderActivity.this, point.getLatitude(), point.getLongitude(), destinationAddressView);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Sets the origin and its marker, and refetches the route only when a destination exists;
     * unlike setDestination it always fills its address, even without a route. Like setDestination
     * it needs a loaded style.
     */
    public final void setOrigin(LatLng point) {

        originPoint = Point.fromLngLat(point.getLongitude(), point.getLatitude());
        GeoJsonSource source = (GeoJsonSource) mapboxMap.getStyle().getSource("source-source-id");
        if (source != null) {
            source.setGeoJson(Feature.fromGeometry(originPoint));
        }
        try {
            if (destinationPoint != null) {
                fetchRoute(originPoint, destinationPoint);
            }
            LocationUtils.updateAddress(RouteFinderActivity.this, point.getLatitude(), point.getLongitude(), originAddressView);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMapReady(MapboxMap map) {
        mapboxMap = map;
        map.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                trafficPlugin = new TrafficPlugin(mapView, map, style);
                initLocationComponent(style);
                enableDestinationLocationLayer(style);
                enableSourceLocationLayer(style);
                map.getUiSettings().setCompassEnabled(false);
                // The tap listener is registered only after the marker sources exist, so
                // onMapClick can find its destination source.
                map.addOnMapClickListener(RouteFinderActivity.this);

            }
        });
    }

    /**
     * With location permission it styles the location puck, activates the component on the loaded
     * style and turns it on. It then takes currentLocation from the component's last fix, or else
     * from the LocationUtils cache, and centres on it at zoom 14 over 1000 ms. Without permission
     * it only asks through LocationUtils, so currentLocation stays null and this class does not
     * run the setup again.
     */
    private void initLocationComponent(Style style) {
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            LocationComponentOptions defaultOptions = LocationComponentOptions.createFromAttributes(this, R.style.mapbox_LocationComponent);
            LocationComponentOptions.Builder optionsBuilder = defaultOptions.toBuilder();
            optionsBuilder.pulseEnabled(true);
            optionsBuilder.pulseColor(getColor(R.color.yellow));
            optionsBuilder.foregroundDrawable(R.drawable.ic_check_circle);
            optionsBuilder.pulseAlpha(0.0F);
            optionsBuilder.pulseInterpolator(new BounceInterpolator());
            LocationComponentOptions options = optionsBuilder.build();
            // Activation needs a fully loaded style (build() throws otherwise); this is only
            // reached from the style callback in onMapReady.
            LocationComponentActivationOptions activationOptions = LocationComponentActivationOptions.builder(this, style)
                    .locationComponentOptions(options)
                    .useDefaultLocationEngine(true)
                    .build();
            LocationComponent locationComponent = mapboxMap.getLocationComponent();
            locationComponent.activateLocationComponent(activationOptions);
            locationComponent.setLocationComponentEnabled(true);
            Log.e(TAG, "initLocationComponent: mLocation");
            if (LocationUtils.lastKnownLocation != null) {
                Log.e(TAG, "initLocationComponent: mLocation" + LocationUtils.lastKnownLocation.getLatitude() + " long " + LocationUtils.lastKnownLocation.getLongitude());
            }
            if (locationComponent.getLastKnownLocation() != null) {
                // A copy is stored, so later changes to the component's object do not reach
                // currentLocation.
                currentLocation = new Location(locationComponent.getLastKnownLocation());
            } else {
                // Fall back to the location cached by LocationUtils
                if (LocationUtils.lastKnownLocation == null) {
                    Log.e(TAG, "initLocationComponent: sorry could not get location");
                    // With neither source of a fix it returns before the camera move, leaving
                    // currentLocation null.
                    return;
                }
                currentLocation = new Location(LocationUtils.lastKnownLocation);
            }
            if (currentLocation != null) {
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
                        .zoom(14)
                        .build()), 1000);
            }
        } else {
            LocationUtils.requestLocationPermission(this);
        }
    }

    /**
     * Registers the destination marker image, an empty GeoJSON source and a symbol layer that
     * draws it. Allowing overlap and ignoring placement keep the marker visible where it collides
     * with labels. Adding ids that already exist on the style throws; the catch only prints that.
     */
    private void enableDestinationLocationLayer(Style style) {
        try {
            // The image is stored under the same id that iconImage uses below.
            style.addImage("destination-icon-id", BitmapFactory.decodeResource(getResources(), 2131165512), false);
            style.addSource(new GeoJsonSource("destination-source-id"));
            // The layer reads "destination-source-id", which setDestination and onMapClick fill; the icon
            // id must match the image added above.
            Layer destinationLayer = new SymbolLayer("destination-symbol-layer-id", "destination-source-id");
            PropertyValue[] properties = new PropertyValue[3];
            properties[0] = PropertyFactory.iconImage("destination-icon-id");
            properties[1] = PropertyFactory.iconAllowOverlap(Boolean.TRUE);
            properties[2] = PropertyFactory.iconIgnorePlacement(Boolean.TRUE);
            destinationLayer.setProperties(properties);
            style.addLayer(destinationLayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the destination layer, for the origin marker that setOrigin feeds through
     * "source-source-id".
     */
    private void enableSourceLocationLayer(Style style) {
        try {
            style.addImage("source-icon-id", BitmapFactory.decodeResource(getResources(), 2131165495), false);
            style.addSource(new GeoJsonSource("source-source-id"));
            Layer sourceLayer = new SymbolLayer("source-symbol-layer-id", "source-source-id");
            PropertyValue[] properties = new PropertyValue[3];
            properties[0] = PropertyFactory.iconImage("source-icon-id");
            properties[1] = PropertyFactory.iconAllowOverlap(Boolean.TRUE);
            properties[2] = PropertyFactory.iconIgnorePlacement(Boolean.TRUE);
            sourceLayer.setProperties(properties);
            style.addLayer(sourceLayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling is left wholly to AdManager.showBackInterstitialAd; super.onBackPressed is
        // not called here.
        AdManager.showBackInterstitialAd(RouteFinderActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner helper made in onCreate is released here, together with the MapView.
        adBannerHelper.destroy();
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    /**
     * MapView must receive every lifecycle event of its activity; each override forwards it after
     * calling super, and the null check covers calls made before onCreate has set mapView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the same bundle that onCreate later passes to
        // mapView.onCreate.
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) mapView.onStop();
    }


    @Override
    public boolean onMapClick(LatLng latLng) {
        destinationPoint = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        if (originPoint == null) {
            if (currentLocation != null) {
                originPoint = Point.fromLngLat(currentLocation.getLongitude(), currentLocation.getLatitude());
            }
        }
        try {
            GeoJsonSource source = (GeoJsonSource) mapboxMap.getStyle().getSource("destination-source-id");
            if (source != null) {
                source.setGeoJson(Feature.fromGeometry(destinationPoint));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (originPoint != null && destinationPoint != null) {
            fetchRoute(originPoint, destinationPoint);
            LocationUtils.updateAddress(RouteFinderActivity.this, originPoint.latitude(), originPoint.longitude(), originAddressView);
            // Both addresses come from the stored points, so an origin just taken from the current
            // location also gets its address.
            LocationUtils.updateAddress(RouteFinderActivity.this, destinationPoint.latitude(), destinationPoint.longitude(), destinationAddressView);
        }
        return true;
    }
}
