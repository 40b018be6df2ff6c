/*
 * Shows a Mapbox map centred on the device and lets the user pick a destination in three ways: by
 * tapping the map, by choosing a place in the autocomplete screen, or by speaking a place name
 * that is then geocoded. It then asks for a route for the chosen travel profile and draws it.
 * onCreate wires every view to onClick and requests the map. onMapReady loads a style, then sets
 * up the location puck, the destination marker source and layer, and the map-tap listener, in that
 * order. Each destination path sets destinationPoint, moves the marker and calls fetchRoute, whose
 * callback stores currentRoute and enables the navigation button that hands a RouteData to
 * RoutesActivity.
 */
package com.example.gpsnavigationmapb.features;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.models.RouteData;
import com.example.gpsnavigationmapb.utils.BannerHelper;
import com.example.gpsnavigationmapb.utils.LocationUtils;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.core.exceptions.ServicesException;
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
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;

import app.ads.AdManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance serves as the listener for every clickable view, the map-ready callback and the
 * map-tap listener, so all user input funnels through onClick, onMapReady and onMapClick.
 */
public class VoiceActivity extends AppCompatActivity implements View.OnClickListener,
        OnMapReadyCallback, MapboxMap.OnMapClickListener {


    /**
     * Null until onMapReady runs; the zoom and my-location buttons and switchMapStyle check it
     * before use.
     */
    public MapboxMap mapboxMap;
    public MapView mapView;
    public TextView addressView;


    public LinearLayout carView, bikeView, cycleView, walkingView;


    /**
     * Assigned only when location permission is already granted at style load time; otherwise it
     * stays null.
     */
    public LocationComponent locationComponent;
    public ImageView voiceImage;

    /**
     * Assigned only in initLocationComponent, as a copy of the fix available when the first style
     * loaded; every origin point in this class is built from it.
     */
    public Location lastLocation;
    public static final int ZERO_OFFSET = 0;

    public ImageView nightImage, defaultImage, satelliteImage, trafficImage;
    public ImageView zoomOutImage, zoomInImage, myLocationImage;
    /**
     * Id of the GeoJSON source holding the single destination point; onMapClick, onActivityResult
     * and geocodeAddress all look the source up by this id to move the marker.
     */
    public String geojsonSourceLayerId = "geojsonSourceLayerId";
    /**
     * Id of the symbol layer that draws the point in the geojsonSourceLayerId source with the
     * destination-icon-id image.
     */
    public String symbolIconId = "symbolIconId";
    /**
     * onMapClick rebuilds this from lastLocation on every tap, while setDestination and
     * geocodeAddress fill it only when it is still null.
     */
    public Point originPoint;
    public Point destinationPoint;
    public NavigationMapRoute routeMapRoute;
    /**
     * First route of the most recent non-empty directions response; stays null until one arrives
     * and is what the navigation button packages.
     */
    public DirectionsRoute currentRoute;
    /**
     * Mapbox directions profile string passed to NavigationRoute.profile; onCreate sets it to
     * driving and setTravelMode changes it.
     */
    public String travelMode = null;
    public LinearLayout searchLayout;
    public Button navigationButton;
    /**
     * Created in the first onStyleLoaded callback, so it is null before the first style finishes
     * loading.
     */
    public TrafficPlugin trafficPlugin;
    public BannerHelper bannerHelper;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);

        // Banner attachment and interstitial preloading happen before any map work; bannerHelper
        // is released again in onDestroy.
        LinearLayout adContainer = findViewById(R.id.banner_container);

        AdManager.attachBannerAd( adContainer);
        AdManager.loadInnerInterstitial();
        bannerHelper=new BannerHelper(this,this);

        // Default profile so a tap can fetch a route before any travel-mode tab is chosen.
        travelMode="driving";

         addressView = findViewById(R.id.tvAddress);


        //Initiating Views
        voiceImage= findViewById(R.id.imgVoice);
        voiceImage.setOnClickListener(this);
        // Starts the anim_blinking animation on the voice button to draw attention to it.
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_blinking);

        voiceImage.startAnimation(startAnimation);

        carView = findViewById(R.id.car_view);
        bikeView = findViewById(R.id.bike_view);
        cycleView = findViewById(R.id.cycle_view);
        walkingView = findViewById(R.id.walking_view);

        carView.setOnClickListener(this);
        bikeView.setOnClickListener(this);
        cycleView.setOnClickListener(this);
        walkingView.setOnClickListener(this);

        searchLayout=findViewById(R.id.layoutSearch);
        searchLayout.setOnClickListener(this);

        zoomOutImage = findViewById(R.id.imgZoomOut);
        zoomInImage = findViewById(R.id.imgZoomIn);
        myLocationImage = findViewById(R.id.imgMyLocation);
        nightImage=findViewById(R.id.imgNight);
        defaultImage=findViewById(R.id.imgDefault);
        satelliteImage=findViewById(R.id.imgSatellite);
        trafficImage=findViewById(R.id.imgTraffic);
        navigationButton=findViewById(R.id.btnNavigation);

        zoomOutImage.setOnClickListener(this);
        zoomInImage.setOnClickListener(this);
        myLocationImage.setOnClickListener(this);
        nightImage.setOnClickListener(this);
        defaultImage.setOnClickListener(this);
        satelliteImage.setOnClickListener(this);
        trafficImage.setOnClickListener(this);
        navigationButton.setOnClickListener(this);



        mapView = findViewById(R.id.mapViewVoice);

        // MapView needs the activity lifecycle forwarded to it, starting with onCreate and the
        // saved state, before getMapAsync; getMapAsync later calls onMapReady on this activity.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }
    @Override
    public void onMapReady(final MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        // The order inside the callback matters: the traffic plugin and location component need
        // the loaded style, and the marker source must exist before the tap listener is added.
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {

                trafficPlugin = new TrafficPlugin(mapView, mapboxMap, style);

                initLocationComponent(style);

                initCircleLayerAndImage(style);

                // Runs only after the source and layer exist, since onMapClick looks that source up by
                // geojsonSourceLayerId.
                mapboxMap.addOnMapClickListener(VoiceActivity.this);

            }
        });
    }

    /**
     * Registers the destination-icon-id image, an empty GeoJSON source and a symbol layer over
     * that source. It runs for the first style and again as the load callback of every
     * switchMapStyle call.
     */
    private void initCircleLayerAndImage(Style style) {
        // Add the marker image to map
        style.addImage("destination-icon-id",
                BitmapFactory.decodeResource(this.getResources(), R.drawable.mapbox_marker_icon_default), false);
        style.addSource(new GeoJsonSource(geojsonSourceLayerId));
        Layer symbolLayer = new SymbolLayer(symbolIconId, geojsonSourceLayerId);
        symbolLayer.setProperties(
                PropertyFactory.iconImage("destination-icon-id"),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true)
        );
        style.addLayer(symbolLayer);
    }


    /**
     * Activates the location puck only when permission is already granted. Otherwise it only
     * requests permission and leaves locationComponent and lastLocation null, so the camera stays
     * where the style opened it.
     */
    @SuppressWarnings({"MissingPermission"})
    private void initLocationComponent(Style loadedMapStyle) {
        //noinspection deprecation
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            LocationComponentOptions defaultOptions = LocationComponentOptions.createFromAttributes(this, R.style.mapbox_LocationComponent);
            LocationComponentOptions.Builder optionsBuilder = defaultOptions.toBuilder();
            // Builds on the mapbox_LocationComponent defaults, adding an orange_700 pulse with a
            // bounce interpolator and a check-circle foreground drawable.
            optionsBuilder.pulseEnabled(true);
            optionsBuilder.pulseColor(getColor(R.color.orange_700));
            optionsBuilder.foregroundDrawable(R.drawable.ic_check_circle);
            optionsBuilder.pulseAlpha(0.0F);
            optionsBuilder.pulseInterpolator(new BounceInterpolator());
            LocationComponentOptions customLocationComponentOptions = optionsBuilder.build();

            // The component can only be activated on a fully loaded style (build() throws otherwise)
            LocationComponentActivationOptions locationComponentActivationOptions =
                    LocationComponentActivationOptions.builder(this, loadedMapStyle)
                            .locationComponentOptions(customLocationComponentOptions)
                            .useDefaultLocationEngine(true)
                            .build();

            // Get an instance of the component
            locationComponent = mapboxMap.getLocationComponent();

            // Activate with options
            locationComponent.activateLocationComponent(locationComponentActivationOptions);
            // Enable to make component visible
            locationComponent.setLocationComponentEnabled(true);

            // Diagnostic logging only; the fallback below reads LocationUtils.lastKnownLocation
            // again.
            Log.e("VoiceActivity", "initLocationComponent: mLocation");
            if (LocationUtils.lastKnownLocation != null) {
                Log.e("VoiceActivity", "initLocationComponent: mLocation" + LocationUtils.lastKnownLocation.getLatitude()+" long "+ LocationUtils.lastKnownLocation.getLongitude());

            }

            // Get last known location
            // Fallback order is the component's last fix, then LocationUtils.lastKnownLocation. With
            // neither, the method returns without moving the camera, so lastLocation stays null
            // and taps, voice search and my-location do nothing.
            if (locationComponent.getLastKnownLocation() != null) {
                // The Location copy constructor keeps lastLocation as its own object, separate
                // from the component's fix.
                lastLocation = new Location(locationComponent.getLastKnownLocation());
            } else if (LocationUtils.lastKnownLocation != null) {
                lastLocation = new Location(LocationUtils.lastKnownLocation);
            } else {
                Log.e("VoiceActivity", "initLocationComponent: sorry could not get location");
                return;
            }

            // Flies to the fix at zoom 14 over 1000 ms, then passes the same coordinates and
            // addressView to LocationUtils.updateAddress.
            mapboxMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder().target(new LatLng( lastLocation.getLatitude(), lastLocation.getLongitude()))
                                    .zoom(14.0).build()),
                    1000);
            LocationUtils.updateAddress(this,lastLocation.getLatitude(),lastLocation.getLongitude(),addressView);

        } else {
            LocationUtils.requestLocationPermission(this);
        }

    }

    @Override
    public boolean onMapClick(LatLng point) {
        // The destination is set before the origin is checked. With no lastLocation, the next line
        // throws into the catch, so the marker is not moved, originPoint keeps its earlier value,
        // and on the first tap no route is fetched.
        destinationPoint = Point.fromLngLat(point.getLongitude(), point.getLatitude());
        try {
            originPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
            // getStyle() can be null while a style is loading; the resulting NullPointerException
            // is caught and only logged.
            GeoJsonSource source = (GeoJsonSource) mapboxMap.getStyle().getSource(geojsonSourceLayerId);
            if (source != null) {
                source.setGeoJson(Feature.fromGeometry(destinationPoint));
            }
        } catch (NullPointerException e) {
            Log.e("VoiceActivity", "onMapClick: Exception " + e.getMessage());
        }

        // Routes and updates the address only when both points exist, which after the catch above
        // means a fix was captured at startup.
        if (destinationPoint != null && originPoint != null) {
            fetchRoute(originPoint, destinationPoint);
            LocationUtils.updateAddress(this,destinationPoint.latitude(),destinationPoint.longitude(),addressView);
        }
        // Returning true marks the tap as consumed, so other map click listeners do not receive
        // it.
        return true;
    }

    /**
     * Sends an asynchronous directions request with the SDK access token and the travelMode value
     * at call time. When either point is null it only logs. The response later replaces the drawn
     * route.
     */
    public final void fetchRoute(Point originPoint, Point destinationPoint) {

        if (originPoint != null && destinationPoint != null) {
            NavigationRoute.Builder builder = NavigationRoute.builder(this);
            builder.accessToken(Mapbox.getAccessToken());
            builder.origin(originPoint);
            builder.destination(destinationPoint);
            builder.profile(travelMode);

            builder.build()
                    .getRoute(new Callback<DirectionsResponse>() {
                        @Override
                        public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {

                            // A missing body or an empty routes list ends the callback silently,
                            // leaving the previous route drawn and currentRoute unchanged.
                            if (response.body() == null) {
                                return;
                            } else if (response.body().routes().size() < 1) {
                                return;
                            }

                            currentRoute = response.body().routes().get(0);

                            // Draw the route on the map
                            if (routeMapRoute != null) {
                                routeMapRoute.removeRoute();
                            } else {
                                routeMapRoute = new NavigationMapRoute(mapView, mapboxMap);
                            }
                            routeMapRoute.addRoute(currentRoute);

                            // The button is enabled only once currentRoute holds a route, so the
                            // navigation case in onClick normally packages a non-null route.
                            navigationButton.setEnabled(true);

                        }

                        @Override
                        public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
                            Log.d("VoiceActivity", "Error: " + throwable.getMessage());

                        }
                    });
        } else {
            Log.i("VoiceActivity", "getRoute: select  Point destination first");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDefault:
                switchMapStyle("style_default");
                break;
            case R.id.imgNight:
                switchMapStyle("style_night");
                break;
            case R.id.imgSatellite:
                switchMapStyle("style_satellite");
                break;
            case R.id.imgTraffic:
                // Flips traffic visibility; taps before the first style loads are ignored because
                // the plugin does not exist yet.
                if (trafficPlugin !=null)
                trafficPlugin.setVisibility(!trafficPlugin.isVisible());
                break;
            case R.id.imgVoice:
                // Free-form English speech recognition with request code 11, which
                // onActivityResult matches to geocode the spoken text.
                Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                try {
                    startActivityForResult(speechIntent, 11);
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(this,
                            "This device doesn't support Speech to Text",
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.btnNavigation: {

                Bundle args=new Bundle();

                // Packs the route, both end points and the travel mode into a RouteData stored
                // under the myRoute key. The intent goes to AdManager.showInnerInterstitialAd
                // instead of being started here.
                RouteData routeData=new RouteData(currentRoute,originPoint,destinationPoint,travelMode);

                args.putSerializable("myRoute",routeData);

                Intent intent=new Intent(this, RoutesActivity.class);
                intent.putExtras(args);

                AdManager.showInnerInterstitialAd(this,intent);

                break;
            }
            case R.id.imgZoomOut:
                if (mapboxMap != null) {
                    // Zooms out one level, keeping the camera target, only when zoom is at least
                    // 3.0; for example, 3.0 becomes 2.0, while 2.5 is left unchanged.
                    if (mapboxMap.getCameraPosition().zoom >= 3.0)
                        mapboxMap.animateCamera(CameraUpdateFactory
                                        .newCameraPosition(new CameraPosition.Builder().target(mapboxMap.getCameraPosition().target)
                                                .zoom(mapboxMap.getCameraPosition().zoom - 1.0).build()),
                                500);
                }
                break;
            case R.id.imgZoomIn:
                if (mapboxMap != null) {
                    // Zooms in one level over 500 ms only when zoom is at most 20.0; for example,
                    // 20.0 becomes 21.0, while 20.5 stays.
                    if (mapboxMap.getCameraPosition().zoom <= 20.0)
                        mapboxMap.animateCamera(CameraUpdateFactory
                                        .newCameraPosition(new CameraPosition.Builder().target(mapboxMap.getCameraPosition().target)
                                                .zoom(mapboxMap.getCameraPosition().zoom + 1.0).build()),
                                500);
                }
                break;
            case R.id.imgMyLocation:
                // Returns to the fix captured in initLocationComponent at zoom 14 over 1500 ms;
                // nothing happens if no fix was captured.
                if (mapboxMap != null && lastLocation != null)
                    try {
                        mapboxMap.animateCamera(CameraUpdateFactory
                                        .newCameraPosition(new CameraPosition.Builder().target(new LatLng(lastLocation)).zoom(14.0).build()),
                                1500);
                    } catch (NullPointerException e) {
                        Log.e("VoiceActivity", "onClick: Exception " + e.getMessage());
                    }
                break;

            // View indices 0 to 3 map to the car, bike, cycle and walking tabs in setTravelMode.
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

            case R.id.layoutSearch:
                // The countries list is left empty and passed as the countries extra of the place
                // picker.
                ArrayList<String> countries=new ArrayList<>();

                Intent intent = new Intent();
                    // Prefers the SDK token and falls back to the mapbox_access_token string
                    // resource when Mapbox.getAccessToken() returns null.
                    intent.putExtra("com.mapbox.mapboxsdk.plugins.places.accessToken", (Mapbox.getAccessToken() != null) ? Mapbox.getAccessToken() : getString(R.string.mapbox_access_token));
                    PlaceOptions.Builder builder=PlaceOptions.builder();
                    builder.backgroundColor(Color.parseColor( "#EEEEEE"));
                    // Card-mode picker on a light grey background, showing at most 10 suggestions.
                    builder.limit(10);

                    intent.putExtra("com.mapbox.mapboxsdk.plugins.places.placeOptions", builder.build(PlaceOptions.MODE_CARDS));
                    intent.putStringArrayListExtra("com.mapbox.mapboxsdk.plugins.places.countries",countries);

                intent.setClass(this, PlaceAutocompleteActivity.class);
                // Request code 123 is the one onActivityResult treats as a place-picker result.
                startActivityForResult(intent, 123);
                break;


        }
    }

    /**
     * Sets travelMode, refetches the route for the current points, and marks the chosen tab with
     * the yellow border and the other three gray. Indices 0 and 1 both select driving, 2 selects
     * cycling and 3 walking. Any other index changes nothing.
     */
    public final void setTravelMode(int index) {

        switch (index) {
            case 0:
                travelMode= "driving";
                // The refetch happens even before any destination is chosen; fetchRoute then only
                // logs because a point is null.
                fetchRoute(originPoint,destinationPoint);
                this.carView.setBackground(this.getDrawable(R.drawable.bg_border_yellow));
                this.bikeView.setBackground(this.getDrawable(R.drawable.bg_border_gray));
                this.cycleView.setBackground(this.getDrawable(R.drawable.bg_border_gray));
                this.walkingView.setBackground(this.getDrawable(R.drawable.bg_border_gray));



                break;
            case 1:
                travelMode= "driving";
                fetchRoute(originPoint,destinationPoint);

                this.carView.setBackground(this.getDrawable(R.drawable.bg_border_gray));
                this.bikeView.setBackground(this.getDrawable(R.drawable.bg_border_yellow));
                this.cycleView.setBackground(this.getDrawable(R.drawable.bg_border_gray));
                this.walkingView.setBackground(this.getDrawable(R.drawable.bg_border_gray));

                break;
            case 2:
                travelMode= "cycling";
                fetchRoute(originPoint,destinationPoint);
                this.carView.setBackground(this.getDrawable(R.drawable.bg_border_gray));
                this.bikeView.setBackground(this.getDrawable(R.drawable.bg_border_gray));
                this.cycleView.setBackground(this.getDrawable(R.drawable.bg_border_yellow));
                this.walkingView.setBackground(this.getDrawable(R.drawable.bg_border_gray));

                break;
            case 3:
                travelMode= "walking";
                fetchRoute(originPoint,destinationPoint);

                this.carView.setBackground(this.getDrawable(R.drawable.bg_border_gray));
                this.bikeView.setBackground(this.getDrawable(R.drawable.bg_border_gray));
                this.cycleView.setBackground(this.getDrawable(R.drawable.bg_border_gray));
                this.walkingView.setBackground(this.getDrawable(R.drawable.bg_border_yellow));
                break;
        }


    }

    /**
     * Style names must match those passed from onClick; any other name falls back to the streets
     * style. In every branch, when traffic is visible, it is hidden and its icon reset before the
     * new style loads.
     * Once loaded, the new style gets the destination image, source and layer again.
     */
    public final void switchMapStyle(final String styleName) {

        // Style buttons tapped before onMapReady do nothing.
        if(mapboxMap == null)
            return;

        // getStyle with a callback waits until the current style has finished loading before the
        // replacement style is set.
        mapboxMap.getStyle( new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (styleName.equals("style_satellite")) {
                    if (trafficPlugin.isVisible()){
                        trafficPlugin.setVisibility( false);
                        trafficImage.setImageDrawable(getDrawable(R.drawable.ic_signal_normal));
                    }
                    mapboxMap.setStyle("mapbox://styles/mapbox/satellite-v9", VoiceActivity.this::initCircleLayerAndImage);

                } else if(styleName.equals("style_night")){
                    if (trafficPlugin.isVisible()){
                        trafficPlugin.setVisibility( false);
                        trafficImage.setImageDrawable(getDrawable(R.drawable.ic_signal_normal));
                    }
                    mapboxMap.setStyle("mapbox://styles/mapbox/traffic-night-v2", VoiceActivity.this::initCircleLayerAndImage);
                }else{
                    if (trafficPlugin.isVisible()){
                        trafficPlugin.setVisibility( false);
                        trafficImage.setImageDrawable(getDrawable(R.drawable.ic_signal_normal));
                    }
                    mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", VoiceActivity.this::initCircleLayerAndImage);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 123 comes from the place picker and 11 from speech recognition; any other
        // code or a cancelled result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // Check that the result was from the autocomplete widget
        if (resultCode == RESULT_OK && requestCode == 123) {

            // Get the feature with the selected geocoding result
            CarmenFeature carmenFeature = CarmenFeature.fromJson(data.getStringExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat"));


            try {

                if ( mapboxMap  != null) {

                    Style style = mapboxMap.getStyle();
                    if (style != null) {
                        GeoJsonSource source = (GeoJsonSource) style.getSource(geojsonSourceLayerId);
                        if (source != null) {
                            // Replaces the marker source contents with the selected feature before
                            // the camera and routing steps.
                            source.setGeoJson(FeatureCollection.fromFeatures(
                                    new Feature[]{Feature.fromJson(carmenFeature.toJson())}));
                        }

                        // The geometry is cast to Point here. A non-Point geometry throws
                        // ClassCastException, which the catch below only prints, so the camera,
                        // destination and address are not updated.
                        mapboxMap.animateCamera(CameraUpdateFactory
                                        .newCameraPosition(new CameraPosition.Builder().target(new LatLng(((Point)carmenFeature.geometry()).latitude(), ((Point)carmenFeature.geometry()).longitude()))
                                                .zoom(14.0).build()),
                                2000);

                        // setDestination sets destinationPoint and routes from the existing
                        // origin, or from lastLocation when there is none yet.
                        setDestination(new LatLng(((Point)carmenFeature.geometry()).latitude(), ((Point)carmenFeature.geometry()).longitude()));
                        LocationUtils.updateAddress(this,((Point)carmenFeature.geometry()).latitude(),((Point)carmenFeature.geometry()).longitude(),addressView);


                    }

                }
            } catch (Exception e) {

                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && data != null && requestCode == 11) {
            // Only the first recognition result is geocoded.
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String error = "We had a failure to communicate.";
            if (matches.size() > 0) {
                try {

                    Log.e("VoiceActivity", "onActivityResult: addreess   "+matches.get(0));
                    // geocodeAddress only queues the request and returns, so the toast below
                    // appears only when there are no matches or when building the request throws
                    // ServicesException.
                    geocodeAddress(matches.get(0));
                    return;

                } catch (ServicesException servicesException) {
                    error = "Error While Searching For Endpoint";
                    Log.e("VoiceActivity", "Exception While Searching:" + servicesException.getMessage());
                }
            }
            Toast.makeText(VoiceActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike onMapClick, this keeps an existing originPoint and builds it from lastLocation only
     * when none is set. It does not touch the marker; callers move it themselves.
     */
    public final void setDestination(LatLng latLng) {
        try {

            destinationPoint = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());

            // With no lastLocation, the NullPointerException is printed and originPoint stays
            // null, so no route is requested.
            if (originPoint == null) {
                try {
                    originPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            if (destinationPoint != null && originPoint != null) {
                fetchRoute(originPoint, destinationPoint);
            }
        }
        catch ( Exception e){
            Log.e("VoiceActivity", "getToLocation: Exception"+e.getMessage() );
        }
    }

    /**
     * Forward-geocodes the text with results biased toward lastLocation, using the base URL and
     * token from string resources. Without a fix it only logs and sends nothing.
     */
    public final void geocodeAddress(String address){
        if (lastLocation !=null){

            Point proximity = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
            MapboxGeocoding.Builder geocodingBuilder = MapboxGeocoding.builder();
            geocodingBuilder.baseUrl(getString(R.string.mapbox_base_url));
            geocodingBuilder.accessToken(getString(R.string.mapbox_access_token));
            geocodingBuilder.query(address);
            geocodingBuilder.proximity(proximity);
            MapboxGeocoding client = geocodingBuilder.build();

            client.enqueueCall(new Callback<GeocodingResponse>() {
                @Override
                public void onResponse(Call<GeocodingResponse> call, Response<GeocodingResponse> response) {
                    // A response without a body, an error of the server, counts as no result.
                    List<CarmenFeature> results = response.body() == null ? Collections.emptyList() : response.body().features();

                    // Only the first feature is used, and a feature without a centre ends the
                    // callback without changing anything.
                    if (results.size() > 0) {
                        // Log the first results Point (its centre, null when it has none).
                        Point center = results.get(0).center();
                        if (center == null)
                            return;

                        Log.d("VoiceActivity", "onResponse: "+center.toString());
                        // Longitude comes first in Point.fromLngLat and latitude first in LatLng;
                        // the conversions below keep that order.
                        destinationPoint = Point.fromLngLat(center.longitude(), center.latitude());

                        // The marker is moved before routing, so it shows the spoken destination
                        // even if no route arrives.
                        GeoJsonSource source = (GeoJsonSource) mapboxMap.getStyle().getSource(geojsonSourceLayerId);
                        if (source != null) {
                            source.setGeoJson(Feature.fromGeometry(destinationPoint));
                        }
                        if (originPoint == null) {
                            try {
                                originPoint = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        if (destinationPoint != null && originPoint != null) {
                            fetchRoute(originPoint, destinationPoint);
                        }
                        if (destinationPoint != null) {


                            // Flies to the destination at zoom 12 over 4000 ms, a wider view than
                            // the zoom 14 used for picked places, then updates the address text.
                            mapboxMap.animateCamera(CameraUpdateFactory
                                            .newCameraPosition(new CameraPosition.Builder().target(new LatLng(destinationPoint.latitude(), destinationPoint.longitude()))
                                                    .zoom(12.0).build()),
                                    4000);
                            LocationUtils.updateAddress(VoiceActivity.this,destinationPoint.latitude(),destinationPoint.longitude(),addressView);


                        }

                    } else {
                        // No result for your request were found.
                        Log.d("VoiceActivity", "onResponse: No result found");

                    }
                }

                @Override
                public void onFailure(Call<GeocodingResponse> call, Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
        else
            Log.e("VoiceActivity", "forwardGeocode: " );
    }




    /**
     * Each lifecycle callback from here on forwards to mapView, as MapView requires, so the map's
     * rendering and resources follow the activity's state.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null)
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
        mapView.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null)
        mapView.onStop();
    }

    /**
     * Saves the map state into the same bundle that onCreate passes back to mapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The banner is released first, then the map view is destroyed.
        bannerHelper.destroy();
        if (mapView!=null)
        mapView.onDestroy();
    }
}
