/*
 * Shows a Mapbox map where the user picks a destination by tapping or searching, draws a route to
 * it from the device's last known location, and hands that route on to RoutesActivity. onCreate
 * binds the views and asks for the map. onMapReady then loads the streets style, creates the
 * traffic plugin, activates the location component and adds a GeoJSON source with a marker layer.
 * Taps (onMapClick) and search results (onActivityResult) fill destinationPoint and originPoint.
 * requestRoute then queries the Directions service with the profile in travelMode, draws the first
 * route returned and enables the navigate button. The fields originPoint, destinationPoint,
 * currentLocation, currentRoute and travelMode carry state between these callbacks.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alphaapp.letsgo.karta.navigation.R;
import app.ads.AdManager;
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
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;

/**
 * The activity is its own click listener, map-ready callback and map-tap listener, so all UI
 * events arrive at onClick, onMapReady and onMapClick.
 */
public class GPSNavigationActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, MapboxMap.OnMapClickListener {

    /**
     * Id of the GeoJSON source that holds the destination marker. onMapReady and
     * addDestinationLayer create it under this id, and onMapClick and onActivityResult look it up
     * by the same id to move the marker.
     */
    public String geojsonSourceId = "geojsonSourceLayerId";
    public TrafficPlugin trafficPlugin;
    public MapboxMap mapboxMap;
    public MapView mapView;
    /**
     * Id of the symbol layer that draws the destination image from the source above.
     */
    public String symbolIconKey = "symbolIconId";

    /**
     * Both must be non-null before any route request is sent; the origin is always built from
     * currentLocation.
     */
    public Point destinationPoint, originPoint;
    /**
     * Created on the first successful route response and reused afterwards, so repeated requests
     * replace the drawn line rather than stacking new ones.
     */
    public NavigationMapRoute navigationMapRoute;
    public DirectionsRoute currentRoute;
    /**
     * Assigned only in initLocationComponent, so it is a copy of the fix taken when the first
     * style loaded, not a live position.
     */
    public Location currentLocation;
    public LocationComponent locationComponent;
    /**
     * Directions profile sent with every route request; onCreate sets it to driving, so requests
     * made before any mode tap still carry a profile.
     */
    public String travelMode = null;

    public LinearLayout carView, bikeView, cycleView, walkingView, searchLayout;
    public ImageView zoomInView, zoomOutView, myLocationView, nightStyleView, defaultStyleView, satelliteStyleView, trafficView;

    public TextView addressView;
    public Button navigateButton;
    public BannerHelper bannerHelper;

    /**
     * @param mode travel mode index: 0 car, 1 bike, 2 cycle, 3 walking
     */
    public final void selectTravelMode(int mode) {

        // Each branch stores the profile, re-requests the route at once so the drawn line follows
        // the new mode, then highlights the chosen tile yellow and resets the other three to gray.
        // A mode outside 0 to 3 matches no branch and changes nothing.
        if (mode == 0) {

            travelMode = DirectionsCriteria.PROFILE_DRIVING;
            // requestRoute reads travelMode, so the profile must be assigned before this call.
            requestRoute(originPoint, destinationPoint);

            carView.setBackground(getDrawable(R.drawable.bg_border_yellow));

            bikeView.setBackground(getDrawable(R.drawable.bg_border_gray));
            cycleView.setBackground(getDrawable(R.drawable.bg_border_gray));
            walkingView.setBackground(getDrawable(R.drawable.bg_border_gray));

        } else if (mode == 1) {

            travelMode = DirectionsCriteria.PROFILE_DRIVING;
            requestRoute(originPoint, destinationPoint);

            bikeView.setBackground(getDrawable(R.drawable.bg_border_yellow));

            carView.setBackground(getDrawable(R.drawable.bg_border_gray));
            cycleView.setBackground(getDrawable(R.drawable.bg_border_gray));
            walkingView.setBackground(getDrawable(R.drawable.bg_border_gray));

        } else if (mode == 2) {

            travelMode = DirectionsCriteria.PROFILE_CYCLING;
            requestRoute(originPoint, destinationPoint);

            cycleView.setBackground(getDrawable(R.drawable.bg_border_yellow));

            carView.setBackground(getDrawable(R.drawable.bg_border_gray));
            bikeView.setBackground(getDrawable(R.drawable.bg_border_gray));
            walkingView.setBackground(getDrawable(R.drawable.bg_border_gray));

        } else if (mode == 3) {

            travelMode = DirectionsCriteria.PROFILE_WALKING;
            requestRoute(originPoint, destinationPoint);

            walkingView.setBackground(getDrawable(R.drawable.bg_border_yellow));

            carView.setBackground(getDrawable(R.drawable.bg_border_gray));
            bikeView.setBackground(getDrawable(R.drawable.bg_border_gray));
            cycleView.setBackground(getDrawable(R.drawable.bg_border_gray));
        }
    }


    /**
     * @param origin start point
     * @param destination end point
     */
    public final void requestRoute(Point origin, Point destination) {
        // With either point missing only a log line is written, and any route already on the map
        // stays.
        if (origin != null && destination != null) {

            // The request runs asynchronously and answers on the callback below. A later request
            // that answers after an earlier one overwrites currentRoute with its own result.
            NavigationRoute.builder(this)
                    .accessToken(Mapbox.getAccessToken())
                    .origin(origin)
                    .destination(destination)
                    .profile(travelMode)
                    .build()
                    .getRoute(new Callback<DirectionsResponse>() {

                        @Override
                        public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                            try {
                                // Continues only when the body exists and holds at least one
                                // route; an empty route list leaves the previous route and the
                                // button state untouched.
                                if (!(response.body() == null || response.body().routes().size() < 1)) {

                                    // Only the first route is kept. It is what the navigate button
                                    // later packs into RouteData.
                                    currentRoute = response.body().routes().get(0);

                                    if (navigationMapRoute != null) {

                                        // Clears the line from the previous request, so only one
                                        // route is shown at a time.
                                        navigationMapRoute.removeRoute();

                                    } else {
                                        navigationMapRoute = new NavigationMapRoute(mapView, mapboxMap);
                                    }

                                    // Draw the route on the map
                                    navigationMapRoute.addRoute(currentRoute);

                                    // The button is enabled from this point on, once a route has
                                    // been drawn.
                                    navigateButton.setEnabled(true);
                                }
                            } catch (Exception e) {
                                // Any failure while drawing is only printed, leaving the map as it
                                // was.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
                            // A network or service failure is only logged; the UI keeps its
                            // earlier state.
                            Log.d("GPSNavigationActivity", "Error: " + throwable.getMessage());
                        }
                    });
        } else {
            Log.i("GPSNavigationActivity", "getRoute: select  Point destination first");
        }
    }

    //initialize location component
    private void initLocationComponent(@NonNull Style style) {

        // Without location permission the component is not activated and a permission request goes
        // out instead; nothing in this class retries activation afterwards.
        if (PermissionsManager.areLocationPermissionsGranted(this)) {

            // Starts from the library's default location-component attributes and then overrides
            // the pulse and foreground icon.
            LocationComponentOptions.Builder builder = LocationComponentOptions
                    .createFromAttributes(this, R.style.mapbox_LocationComponent)
                    .toBuilder();
            builder.pulseEnabled(true);
            builder.pulseColor(getColor(R.color.orange_700));
            builder.foregroundDrawable(R.drawable.ic_current_location);
            builder.pulseAlpha(0.0F);
            builder.pulseInterpolator(new BounceInterpolator());
            LocationComponentOptions options = builder.build();

            LocationComponentActivationOptions locationComponentActivationOptions =
                    LocationComponentActivationOptions.builder(this, style)
                            .locationComponentOptions(options)
                            .useDefaultLocationEngine(true)
                            .build();

            // Get an instance of the LocationComponent and then adjust its settings
            //set the location component
            locationComponent = mapboxMap.getLocationComponent();

            // Activate the LocationComponent with options
            locationComponent.activateLocationComponent(locationComponentActivationOptions);

            // Enable to make component visible
            locationComponent.setLocationComponentEnabled(true);

            Log.e("GPSNavigationActivity", "initLocationComponent: mLocation");

            if (LocationUtils.lastKnownLocation != null) {
                Log.e("GPSNavigationActivity", "initLocationComponent: mLocation"
                        + LocationUtils.lastKnownLocation.getLatitude()
                        + " long "
                        + LocationUtils.lastKnownLocation.getLongitude());
            }

            // The component's own last fix is tried first, then LocationUtils.lastKnownLocation.
            // Both are copied with the Location copy constructor, so later changes to those
            // objects do not alter currentLocation. With neither available the method returns
            // before moving the camera, and currentLocation stays null, which later stops taps and
            // searches from forming an origin.
            if (locationComponent.getLastKnownLocation() != null) {
                currentLocation = new Location(locationComponent.getLastKnownLocation());
            } else if (Objects.nonNull(LocationUtils.lastKnownLocation)) {
                currentLocation = new Location(LocationUtils.lastKnownLocation);
            } else {
                Log.e("GPSNavigationActivity", "initLocationComponent: sorry could not get location");
                return;
            }

            // Centres the camera on the fix at zoom 14 over one second.
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
                    .zoom(14)
                    .build()), 1000);

            // Passes the fix and addressView to LocationUtils.updateAddress.
            LocationUtils.updateAddress(this, currentLocation.getLatitude(),
                    currentLocation.getLongitude(), addressView);
        } else {
            LocationUtils.requestLocationPermission(this);
        }
    }


    /**
     * @param point to set destination
     */
    public final void setDestination(LatLng point) {

        try {
            // LatLng gives latitude first while Point.fromLngLat takes longitude first, hence the
            // swapped order.
            destinationPoint = Point.fromLngLat(point.getLongitude(), point.getLatitude());
            // originPoint is filled here only while it is still null, so an origin that is already
            // set is kept by this method.
            if (originPoint == null) {
                try {
                    originPoint = Point.fromLngLat(currentLocation.getLongitude(), currentLocation.getLatitude());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            if (originPoint != null && destinationPoint != null) {
                // Starts the asynchronous request; the route is drawn only when the response
                // arrives.
                requestRoute(originPoint, destinationPoint);
            }

        } catch (Exception e) {
            Log.e("GPSNavigationActivity", "getToLocation: Exception" + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the id of the tapped view; ids with no case fall through and do nothing.
        switch (view.getId()) {

            case R.id.car_view:
                selectTravelMode(0);
                break;

            case R.id.bike_view:
                selectTravelMode(1);
                break;

            case R.id.cycle_view:
                selectTravelMode(2);
                break;

            case R.id.walking_view:
                selectTravelMode(3);
                break;

            // Toggles traffic visibility and swaps the icon to match. Before onMapReady has
            // created the plugin the tap does nothing.
            case R.id.imgTraffic:
                if (trafficPlugin != null) {
                    if (trafficPlugin.isVisible()) {
                        trafficPlugin.setVisibility(false);
                        trafficView.setImageDrawable(getDrawable(R.drawable.ic_signal_normal));
                    } else {
                        trafficPlugin.setVisibility(true);
                        trafficView.setImageDrawable(getDrawable(R.drawable.ic_signal_active));
                    }
                }
                break;

            case R.id.btnNavigation:
                // Requires both points. RouteData carries currentRoute (the last route a
                // successful response stored), both points and travelMode, and is stored under
                // "myRoute".
                if (originPoint != null && destinationPoint != null) {
                    Bundle bundle = new Bundle();
                    RouteData data = new RouteData(currentRoute,
                            originPoint,
                            destinationPoint,
                            travelMode);
                    bundle.putSerializable("myRoute", data);
                    Intent intent = new Intent(GPSNavigationActivity.this, RoutesActivity.class);
                    intent.putExtras(bundle);

                    // The intent for RoutesActivity is handed to AdManager together with this
                    // activity rather than started directly here.
                    AdManager.showInnerInterstitialAd(this, intent);
                }
                break;

            case R.id.layoutSearch:
                // An empty country list is passed to the search screen.
                ArrayList<String> allowedCountries = new ArrayList<>();

                Intent intent = new Intent();
                // Uses the token Mapbox was set up with, and falls back to the string resource
                // when that is null.
                intent.putExtra("com.mapbox.mapboxsdk.plugins.places.accessToken", Mapbox.getAccessToken() != null ?
                        Mapbox.getAccessToken() : getString(R.string.mapbox_access_token));
                PlaceOptions.Builder builder = PlaceOptions.builder();
                builder.backgroundColor(Color.parseColor("#EEEEEE"));
                // Shows up to 10 suggestions as cards on a light gray background.
                builder.limit(10);
                intent.putExtra("com.mapbox.mapboxsdk.plugins.places.placeOptions", builder.build(PlaceOptions.MODE_CARDS));
                intent.putStringArrayListExtra("com.mapbox.mapboxsdk.plugins.places.countries", allowedCountries);
                intent.setClass(GPSNavigationActivity.this, PlaceAutocompleteActivity.class);
                // Request code 123 is the one onActivityResult matches to recognise a search
                // result.
                startActivityForResult(intent, 123);

                break;

            case R.id.imgZoomOut:
                // Zooms out only from zoom 3 upward. For example 3.4 goes to 2.4, after which
                // further taps do nothing.
                if (mapboxMap != null && mapboxMap.getCameraPosition().zoom >= 3) {
                    CameraPosition position = new CameraPosition.Builder()
                            .target(mapboxMap.getCameraPosition().target)
                            .zoom(mapboxMap.getCameraPosition().zoom - 1)
                            .build();

                    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 500);
                }
                break;

            case R.id.imgZoomIn:
                // Zooms in only up to zoom 20 inclusive. For example 20 goes to 21, while 20.5 is
                // left unchanged.
                if (mapboxMap != null && mapboxMap.getCameraPosition().zoom <= 20) {
                    CameraPosition position = new CameraPosition.Builder()
                            .target(mapboxMap.getCameraPosition().target)
                            .zoom(mapboxMap.getCameraPosition().zoom + 1)
                            .build();

                    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 500);
                }
                break;

            case R.id.imgMyLocation:
                if (mapboxMap != null) {
                    // Recentres on the fix captured at startup; if none was captured the tap does
                    // nothing.
                    if (currentLocation != null) {
                        try {
                            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                    .target(new LatLng(currentLocation))
                                    .zoom(14)
                                    .build()), 1500);
                        } catch (NullPointerException e) {
                            Log.e("GPSNavigationActivity", "onClick: Exception " + e.getMessage());
                        }
                    }
                }
                break;

            // The three style keys here are the strings applyMapStyle compares against.
            case R.id.imgNight:
                applyMapStyle("style_night");
                break;

            case R.id.imgSatellite:
                applyMapStyle("style_satellite");
                break;

            case R.id.imgDefault:
                applyMapStyle("style_default");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_navigation);

        // Attaches a banner to its container and preloads the interstitial that the navigate
        // button later shows.
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        AdManager.attachBannerAd(bannerContainer);

        AdManager.loadInnerInterstitial();

        // Kept in a field so onDestroy can release it.
        bannerHelper = new BannerHelper(this,this);

        travelMode = DirectionsCriteria.PROFILE_DRIVING;

        // Views are bound before the map is requested, because the map-ready path writes to
        // addressView and the traffic icon.
        addressView = findViewById(R.id.tvAddress);

        carView = findViewById(R.id.car_view);
        bikeView = findViewById(R.id.bike_view);
        cycleView = findViewById(R.id.cycle_view);
        walkingView = findViewById(R.id.walking_view);

        carView.setOnClickListener(this);
        bikeView.setOnClickListener(this);
        cycleView.setOnClickListener(this);
        walkingView.setOnClickListener(this);

        searchLayout = findViewById(R.id.layoutSearch);
        searchLayout.setOnClickListener(this);

        zoomOutView = findViewById(R.id.imgZoomOut);
        zoomOutView.setOnClickListener(this);
        zoomInView = findViewById(R.id.imgZoomIn);
        zoomInView.setOnClickListener(this);
        myLocationView = findViewById(R.id.imgMyLocation);
        myLocationView.setOnClickListener(this);

        nightStyleView = findViewById(R.id.imgNight);
        nightStyleView.setOnClickListener(this);
        defaultStyleView = findViewById(R.id.imgDefault);
        defaultStyleView.setOnClickListener(this);
        satelliteStyleView = findViewById(R.id.imgSatellite);
        satelliteStyleView.setOnClickListener(this);
        trafficView = findViewById(R.id.imgTraffic);
        trafficView.setOnClickListener(this);
        navigateButton = findViewById(R.id.btnNavigation);
        navigateButton.setOnClickListener(this);

        mapView = findViewById(R.id.mapViewGps);
        // MapView must get onCreate before getMapAsync; onMapReady is called later, once the map
        // is available.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    /**
     * apply style
     *
     * @param selectedStyleUrl selected style
     */
    public final void applyMapStyle(String selectedStyleUrl) {
        // Returns early until onMapReady has stored the map, so style taps made before that are
        // ignored.
        if (mapboxMap == null)
            return;

        // The switch runs inside a getStyle callback, which fires once the current style has
        // finished loading.
        mapboxMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // The satellite and night keys pick their own style, and any other string falls
                // through to streets. All three branches first hide traffic and reset its icon.
                if (selectedStyleUrl.equals("style_satellite")) {
                    if (trafficPlugin.isVisible()) {
                        trafficPlugin.setVisibility(false);
                        trafficView.setImageDrawable(getDrawable(R.drawable.ic_signal_normal));
                    }
                    // setStyle is called without a callback here. The destination icon, source and
                    // layer from onMapReady are added to the new style by the getStyle call below,
                    // once it has loaded.
                    mapboxMap.setStyle("mapbox://styles/mapbox/satellite-v9");
                } else if (selectedStyleUrl.equals("style_night")) {
                    if (trafficPlugin.isVisible()) {
                        trafficPlugin.setVisibility(false);
                        trafficView.setImageDrawable(getDrawable(R.drawable.ic_signal_normal));
                    }
                    mapboxMap.setStyle("mapbox://styles/mapbox/traffic-night-v2");
                } else {
                    if (trafficPlugin.isVisible()) {
                        trafficPlugin.setVisibility(false);
                        trafficView.setImageDrawable(getDrawable(R.drawable.ic_signal_normal));
                    }
                    mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11");
                }
                mapboxMap.getStyle(GPSNavigationActivity.this::addDestinationLayer);
            }
        });
    }

    /**
     * Adds the destination icon, source and layer to a style that applyMapStyle loaded, as
     * onMapReady does for the first style, so taps and searches show their marker on it.
     */
    public final void addDestinationLayer(@NonNull Style style) {
        // Uses the same image, source and layer ids as onMapReady, so onMapClick and
        // onActivityResult find the source again after a style change. The new source starts
        // empty, so an earlier marker does not appear on the new style until the next tap or
        // search.
        style.addImage("destination-icon-id",
                BitmapFactory.decodeResource(getResources(), R.drawable.mapbox_marker_icon_default));
        style.addSource(new GeoJsonSource(geojsonSourceId));
        style.addLayer(new SymbolLayer(symbolIconKey, geojsonSourceId).withProperties(
                iconImage("destination-icon-id"), iconAllowOverlap(true), iconIgnorePlacement(true)));
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        // Stored before the style loads, so applyMapStyle and the zoom buttons work as soon as
        // this runs.
        this.mapboxMap = mapboxMap;
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {

                // The traffic plugin is bound to this first style, and is created here and nowhere
                // else.
                trafficPlugin = new TrafficPlugin(mapView, mapboxMap, style);
                // Activates location before the marker layer is added. It returns early when no
                // fix is available, but the layer steps below still run.
                initLocationComponent(style);

                //add destination marker icon image
                style.addImage("destination-icon-id",
                        BitmapFactory.decodeResource(GPSNavigationActivity.this.getResources(), R.drawable.mapbox_marker_icon_default));


                // Starts empty; onMapClick and onActivityResult fill it with the chosen
                // destination.
                GeoJsonSource geoJsonSource = new GeoJsonSource(geojsonSourceId);
                style.addSource(geoJsonSource);

                SymbolLayer destinationSymbolLayer = new SymbolLayer(symbolIconKey,
                        geojsonSourceId);
                // Overlap and placement are both ignored, so the marker is drawn even when it
                // collides with map labels.
                destinationSymbolLayer.withProperties(

                        iconImage("destination-icon-id"),
                        iconAllowOverlap(true),
                        iconIgnorePlacement(true));
                style.addLayer(destinationSymbolLayer);

                // Tap handling is registered only after the source exists, so a tap can always
                // find the marker source on this style.
                mapboxMap.addOnMapClickListener(GPSNavigationActivity.this);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result of the search launched with code 123 is handled; any other
        // result is passed to the superclass alone.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {

            // The picked place comes back as a JSON string and is parsed into a CarmenFeature.
            String json = data.getStringExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat");
            CarmenFeature selectedCarmenFeature = CarmenFeature.fromJson(json);

            // Create a new FeatureCollection and add a new Feature to it using selectedCarmenFeature above.
            // Then retrieve and update the source designated for showing a selected location's symbol layer icon
            try {
                // All steps below need a loaded style. Without a map or style the result is
                // dropped silently.
                if (mapboxMap != null) {
                    Style style = mapboxMap.getStyle();
                    if (style != null) {
                        GeoJsonSource source = style.getSourceAs(geojsonSourceId);
                        if (source != null) {
                            // Replaces the source contents with this single feature, moving the
                            // marker to the picked place.
                            source.setGeoJson(FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromJson(selectedCarmenFeature.toJson())}));
                        }

                        // Move map camera to the selected location
                        LatLng latLng = new LatLng(((Point) selectedCarmenFeature.geometry()).latitude(),
                                ((Point) selectedCarmenFeature.geometry()).longitude());

                        // Flies the camera to the place at zoom 14 over two seconds.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(latLng)
                                .zoom(14.0)
                                .build();
                        mapboxMap.animateCamera(CameraUpdateFactory
                                .newCameraPosition(cameraPosition), 2000);

                        // setDestination stores the place and requests a route when an origin is
                        // available.
                        setDestination(new LatLng(((Point) selectedCarmenFeature.geometry()).latitude(), ((Point)
                                selectedCarmenFeature.geometry()).longitude()));

                        LocationUtils.updateAddress(this, ((Point) selectedCarmenFeature.geometry()).latitude(),
                                ((Point) selectedCarmenFeature.geometry()).longitude(), addressView);
                    }
                }
            } catch (Exception exception) {
                // Any failure, such as a geometry that is not a Point and fails the cast, is
                // printed, and the remaining steps are skipped.
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner and then the map; MapView needs its own onDestroy to free its
        // resources.
        super.onDestroy();

        // Destroy the banner ad before the parent activity is destroyed
        bannerHelper.destroy();

        // This and the lifecycle methods below forward each activity callback to MapView, which
        // needs them to manage rendering and state.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        // The destination is replaced on every tap before the origin is read.
        destinationPoint = Point.fromLngLat(point.getLongitude(), point.getLatitude());
        try {
            // Unlike setDestination, this overwrites originPoint on every tap with the startup
            // fix.
            originPoint = Point.fromLngLat(currentLocation.getLongitude(), currentLocation.getLatitude());
            // A null currentLocation or style throws here and is caught. originPoint then keeps
            // any earlier value, and the marker is not moved.
            GeoJsonSource source = mapboxMap.getStyle().getSourceAs(geojsonSourceId);
            if (source != null) {
                source.setGeoJson(Feature.fromGeometry(destinationPoint));
            }
        } catch (NullPointerException e) {
            Log.e("GPSNavigationActivity", "onMapClick: Exception " + e.getMessage());
        }
        // destinationPoint is never null after the first line, so this effectively checks that
        // some origin exists, which may be one set by an earlier tap or search.
        if (destinationPoint != null && originPoint != null) {
            requestRoute(originPoint, destinationPoint);
            LocationUtils.updateAddress(this, destinationPoint.latitude(), destinationPoint.longitude(),
                    addressView);
        }
        // Returning true marks the tap as handled.
        return true;
    }
}
