/*
 * Shows a map of a venue passed in the launch extras, requests driving directions with
 * alternatives from an "ll" start position to that venue, and lets the user pick one of up to
 * three routes and start turn-by-turn navigation. onCreate reads the extras, binds the views,
 * wires the route buttons and starts async map loading. onMapReady then sets the style, and once
 * it has loaded, sends the route request to a NavigationRouteCallback and wires the go button. The
 * route buttons share the routes list, the single mapRoute overlay and currentRoute, which the go
 * button hands to NavigationLauncher. Every lifecycle method forwards to mapView.
 */
package com.example.gpsnavigationmapb.features;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alphaapp.letsgo.karta.navigation.R;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.services.android.navigation.ui.v5.NavigationLauncher;
import com.mapbox.services.android.navigation.ui.v5.NavigationLauncherOptions;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;

import app.ads.AdManager;
import app.callbacks.NavigationRouteCallback;
import com.example.gpsnavigationmapb.utils.LocationUtils;

import java.util.List;

public class NavigationActivity2 extends AppCompatActivity implements OnMapReadyCallback{

    /**
     * Origin is the "ll" position from the extras and destination is the venue; both are built
     * once the style has loaded.
     */
    public Point originPoint, destinationPoint;
    /**
     * Kept so the route buttons can build a NavigationMapRoute on this map; it is null until
     * onMapReady runs.
     */
    public MapboxMap mapboxMap;
    /**
     * The route the go button launches; set only by the route buttons in this class.
     */
    public DirectionsRoute currentRoute;
    /**
     * One overlay is reused by all three route buttons, so at most one drawn route is shown at a
     * time.
     */
    public NavigationMapRoute mapRoute;
    public String profile = DirectionsCriteria.PROFILE_DRIVING;
    public TextView venueNameView, durationDistance;

    public Button route1Button, route2Button, route3Button, goButton;
    /**
     * Indexes 0, 1 and 2 back route buttons 1, 2 and 3; each button checks the size before
     * indexing.
     */
    public List<DirectionsRoute> routes;
    /**
     * latitude and longitude are the venue; llLatitude and llLongitude are parsed from the "ll"
     * extra.
     */
    public double latitude, longitude, llLatitude, llLongitude;
    public String venueName, llString;

    public MapView mapView;

    @Override
    public void onBackPressed() {
        // Uses the dispatcher's default back handling, with no ad step as in the other screens.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mapView is assigned only when the launching intent has extras, so this and the other
        // lifecycle forwards rely on that.
        mapView.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        // Stored for the route buttons, which draw their overlay on this map.
        this.mapboxMap = mapboxMap;



        // Camera, route request and go button wait for the style, because route layers need a
        // loaded style.
        mapboxMap.setStyle(Style.MAPBOX_STREETS, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // Map is set up and the style has loaded. Now you can add data or make other map adjustments
                LatLng venueLatLng = new LatLng(latitude, longitude);
                // Centres on the venue at zoom 14 and animates for 4000 ms.
                CameraPosition position = new CameraPosition.Builder().target(venueLatLng)
                        .zoom(14).build();
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                        position), 4000);

                // Point.fromLngLat takes longitude first, the reverse of LatLng's argument order.
                originPoint = Point.fromLngLat(llLongitude, llLatitude);


                destinationPoint = Point.fromLngLat(longitude, latitude);



                if (originPoint != null && destinationPoint != null) {

                    // alternatives(true) asks the Directions API for extra routes, which the
                    // second and third route buttons need; the request uses the static Mapbox
                    // access token and the profile field, which stays driving here.
                    NavigationRoute.Builder builder = NavigationRoute.builder(NavigationActivity2.this)
                            .accessToken(Mapbox.getAccessToken())
                            .origin(originPoint)
                            .destination(destinationPoint)
                            .profile(profile)
                            .alternatives(true);

                    // Get the directions route from the Mapbox Directions API
                    builder.build().getRoute(new NavigationRouteCallback(NavigationActivity2.this));
                }else {
                    Log.i("RouteActivity2", "getRoute: select  Point destination first");
                }

                // The listener is set only after the style loads, so before that this code gives
                // the go button nothing to do.
                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends whichever route a route button last selected;
                        // shouldSimulateRoute(false) makes the navigation follow real device
                        // location.
                        NavigationLauncherOptions options = NavigationLauncherOptions.builder()
                                .directionsRoute(currentRoute)
                                .shouldSimulateRoute(false)
                                .build();

                        // Call this method with Context from within an Activity
                        NavigationLauncher.startNavigation(NavigationActivity2.this, options);

                        // finish removes this screen from the back stack, so leaving navigation
                        // does not come back here.
                        finish();
                    }
                });

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState); //super call must be the first statement
        // Every view looked up below must exist in activity_navigation2.
        setContentView(R.layout.activity_navigation2);

        LinearLayout bannerLayout = findViewById(R.id.banner_container);
        // The banner is attached before the extras are checked, so it shows even without extras.
        AdManager.attachBannerAd(bannerLayout);

        // With no extras the block below is skipped, which leaves every view field and the button
        // listeners unset.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String checkInId = bundle.getString("ID");
            venueName = bundle.getString("name");

            latitude = bundle.getDouble("latitude");

            longitude = bundle.getDouble("longitude");

            llString = bundle.getString("ll");

            // "ll" must be "latitude,longitude"; for example "12.5,41.9" gives llLatitude 12.5 and
            // llLongitude 41.9. A null value, a missing comma or a non-numeric part throws here.
            String[] separated = llString.split(",");
            llLatitude = Double.parseDouble(separated[0]);
            llLongitude = Double.parseDouble(separated[1]);

            venueNameView = findViewById(R.id.tv_venu_name);
            venueNameView.setText(venueName);

            durationDistance = findViewById(R.id.tv_duration_distance);



            goButton = findViewById(R.id.btn_go);

            route1Button = findViewById(R.id.btn_route1);
            route2Button = findViewById(R.id.btn_route2);
            route3Button = findViewById(R.id.btn_route3);

            mapView = findViewById(R.id.myMapview);
            // The MapView has to get onCreate with the saved state before getMapAsync and the
            // later lifecycle forwards.
            mapView.onCreate(savedInstanceState);


            // onMapReady is called later with the loaded map.
            mapView.getMapAsync(this);

            // Selects the first route: it highlights this button in orange_700, resets the others
            // to orange_400, draws the route and shows its time and length.
            route1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // No route to pick before the response has set routes.
                    if (routes == null)
                        return;
                    if (routes.size() < 1)
                        return;

                    // Only enabled buttons are recoloured, so a disabled button keeps its own
                    // look.
                    if (route1Button.isEnabled())
                        route1Button.setBackgroundColor(getColor(R.color.orange_700));

                    if (route2Button.isEnabled())
                        route2Button.setBackgroundColor(getColor(R.color.orange_400));

                    if (route3Button.isEnabled())
                        route3Button.setBackgroundColor(getColor(R.color.orange_400));

                    try {
                        // The first selection creates the overlay with no navigation instance and
                        // reuses it afterwards; removeRoute clears the old line before the new one
                        // is added.
                        if (mapRoute != null) {
                            mapRoute.removeRoute();
                        } else {

                            mapRoute = new NavigationMapRoute(null, mapView, mapboxMap);
                        }
                        mapRoute.addRoute( routes.get(0) );
                        currentRoute = routes.get(0);
                        // Directions API routes give distance in metres and duration in seconds; a
                        // null value throws on unboxing and is caught below.
                        Double distance = currentRoute.distance();
                        Double duration = currentRoute.duration();

                       // Duration is rounded to whole seconds before formatting, for example 754.6
                       // becomes 755; the distance text is followed by " km".
                       durationDistance.setText(LocationUtils.formatDuration((int) Math.round(duration)) + "(" + LocationUtils.formatDistance(distance) + " km)" );

                    } catch (Exception e) {

                    }
                }
            });

            // Same steps as the first button, for the second route, and it needs at least two
            // routes.
            route2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // No route to pick before the response has set routes.
                    if (routes == null)
                        return;
                    if (routes.size() < 2)
                        return;

                    if (route1Button.isEnabled())
                        route1Button.setBackgroundColor(getColor(R.color.orange_400));

                    if (route2Button.isEnabled())
                        route2Button.setBackgroundColor(getColor(R.color.orange_700));

                    if (route3Button.isEnabled())
                        route3Button.setBackgroundColor(getColor(R.color.orange_400));

                    try {

                        if (mapRoute != null) {

                            mapRoute.removeRoute();
                        } else {

                            mapRoute = new NavigationMapRoute(null, mapView, mapboxMap);
                        }


                        mapRoute.addRoute(routes.get(1));
                        currentRoute = routes.get(1);
                        Double distance = currentRoute.distance();
                        Double duration = currentRoute.duration();

                        durationDistance.setText(LocationUtils.formatDuration((int) Math.round(duration)) + "(" + LocationUtils.formatDistance(distance) + " km)" );

                    } catch (Exception ignored) {
                    }
                }
            });

            // Same steps as the first button, for the third route, and it needs all three routes.
            route3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // No route to pick before the response has set routes.
                    if (routes == null)
                        return;
                    if (routes.size() < 3)
                        return;



                    if (route1Button.isEnabled())
                        route1Button.setBackgroundColor(getColor(R.color.orange_400));

                    if (route2Button.isEnabled())
                        route2Button.setBackgroundColor(getColor(R.color.orange_400));

                    if (route3Button.isEnabled())
                        route3Button.setBackgroundColor(getColor(R.color.orange_700));

                    try {
                        if (mapRoute != null) {

                            mapRoute.removeRoute();
                        } else {

                            mapRoute = new NavigationMapRoute(null, mapView, mapboxMap);
                        }

                        mapRoute.addRoute(routes.get(2));
                        currentRoute = routes.get(2);
                        Double distance = currentRoute.distance();
                        Double duration = currentRoute.duration();

                        durationDistance.setText(LocationUtils.formatDuration((int) Math.round(duration)) + "(" + LocationUtils.formatDistance(distance) + " km)" );


                    } catch (Exception e) {

                        // Unlike the other two buttons, this one prints the failure.
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own camera and state into the same bundle that onCreate later
        // passes back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map's resources together with the activity.
        mapView.onDestroy();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
