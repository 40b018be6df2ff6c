/*
 * Shows a route handed over as a serialized RouteData in the "myRoute" extra, requests the same
 * origin and destination again with alternatives, and lets the user pick one of up to three routes
 * and start navigation. onCreate binds views, starts async map loading, copies route, points and
 * profile from RouteData and wires the route buttons. onMapReady waits for the style, then centres
 * on the origin, sends the request to a RoutesResponseCallback and wires the go button.
 * currentRoute starts as the handed-over route and is replaced by whatever route button is
 * pressed. Lifecycle forwards check mapView for null, and launching navigation does not finish
 * this screen.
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
import app.callbacks.RoutesResponseCallback;
import com.example.gpsnavigationmapb.models.RouteData;
import com.example.gpsnavigationmapb.utils.LocationUtils;

import java.util.List;

public class RoutesActivity extends AppCompatActivity implements OnMapReadyCallback {

    public Point originPoint, destinationPoint;
    public MapboxMap mapboxMap;
    public DirectionsRoute currentRoute;
    public NavigationMapRoute mapRoute;
    /**
     * Driving is only the default; a RouteData extra overwrites it with its own profile.
     */
    public String profile = DirectionsCriteria.PROFILE_DRIVING;
    public TextView durationDistance;

    public Button route1Button, route2Button, route3Button, goButton;
    /**
     * Holds the alternatives for the three route buttons; nothing in this class assigns it.
     */
    public List<DirectionsRoute> routes;

    public MapView mapView;

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so leaving depends on
        // AdManager.showBackInterstitialAd.
        AdManager.showBackInterstitialAd(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Every lifecycle forward checks mapView, so a failed view lookup does not add a second
        // failure here.
        if (mapView != null) {
            mapView.onStart();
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
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;

        mapboxMap.setStyle(Style.MAPBOX_STREETS, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // Map is set up and the style has loaded. Now you can add data or make other map adjustments
                goButton = findViewById(R.id.btn_go);

                // originPoint is read before the null check below, so the intent has to carry a
                // RouteData with an origin; the camera goes to zoom 13 over 4000 ms.
                LatLng originLatLng = new LatLng(originPoint.latitude(), originPoint.longitude());

                CameraPosition position = new CameraPosition.Builder().target(originLatLng)
                        .zoom(13).build();
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                        position), 4000);


                if (originPoint != null && destinationPoint != null) {

                    // Sends the same origin, destination and profile again with alternatives, so
                    // the route buttons have more than one route to choose from.
                    NavigationRoute.Builder builder = NavigationRoute.builder(RoutesActivity.this)
                            .accessToken(Mapbox.getAccessToken())
                            .origin(originPoint)
                            .destination(destinationPoint)
                            .profile(profile)
                            .alternatives(true);

                    // Get the directions route from the Mapbox Directions API
                    builder.build().getRoute(new RoutesResponseCallback(RoutesActivity.this));
                }else {
                    Log.i("NavigationActivity", "getRoute: select  Point destination first");
                }



            goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // currentRoute already holds the route from RouteData, so navigation can
                        // start before any route button is pressed; without a route the tap does
                        // nothing.
                        if (currentRoute != null){
                            NavigationLauncherOptions options = NavigationLauncherOptions.builder()
                                    .directionsRoute(currentRoute)
                                    .shouldSimulateRoute(false)
                                    .build();

                            // Call this method with Context from within an Activity
                            NavigationLauncher.startNavigation(RoutesActivity.this, options);
                        }



                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState); //super call must be the first statement
        // Every view looked up below must exist in activity_routes.
        setContentView(R.layout.activity_routes);

        LinearLayout bannerLayout = findViewById(R.id.banner_container);
        AdManager.attachBannerAd(bannerLayout);

        durationDistance = findViewById(R.id.tv_duration_distance);

        route1Button = findViewById(R.id.btn_route1);
        route2Button = findViewById(R.id.btn_route2);
        route3Button = findViewById(R.id.btn_route3);

        mapView = findViewById(R.id.myMapview);
        mapView.onCreate(savedInstanceState);


        // onMapReady later reads originPoint and destinationPoint, which are filled in from the
        // extras just below.
        mapView.getMapAsync(this);

        if (getIntent().getExtras() != null){

            // Any extras are taken to include "myRoute"; if it is missing, getSerializableExtra
            // returns null and the next line throws.
            RouteData routeData = (RouteData) getIntent().getSerializableExtra("myRoute");
            currentRoute = routeData.getRoute();
            originPoint = routeData.getOrigin();
            destinationPoint = routeData.getDestination();
            profile = routeData.getProfile();

        }


        route1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This button has no explicit null check: when routes is null, size() throws
                // NullPointerException, which is printed before returning.
                try {

                    // Route 1 needs at least one route.
                    if (routes.size() < 1)
                        return;

                    if (route1Button.isEnabled())
                        route1Button.setBackgroundColor(getColor(R.color.orange_700));

                    if (route2Button.isEnabled())
                        route2Button.setBackgroundColor(getColor(R.color.orange_400));

                    if (route3Button.isEnabled())
                        route3Button.setBackgroundColor(getColor(R.color.orange_400));
                }catch (NullPointerException e){

                    e.printStackTrace();
                    return;
                }


                try {
                    if (mapRoute != null) {

                        mapRoute.removeRoute();
                    } else {

                        // The two-argument constructor is used here, while the other route screen
                        // passes a null navigation first.
                        mapRoute = new NavigationMapRoute(mapView, mapboxMap);
                    }
                    mapRoute.addRoute( routes.get(0) );
                    currentRoute = routes.get(0);
                    Double distance = currentRoute.distance();
                    Double duration = currentRoute.duration();

                    durationDistance.setText(LocationUtils.formatDuration((int) Math.round(duration)) + "(" + LocationUtils.formatDistance(distance) + " km)" );


                } catch (Exception e) {

                   // Printing is wrapped in its own catch, so any failure while reporting stays
                   // inside this handler.
                   try {

                       e.printStackTrace();

                   }catch (NullPointerException npe){

                       npe.printStackTrace();
                   }

                }
            }
        });

        // Same steps as the first button, for the second route, and it needs at least two routes.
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

                        mapRoute = new NavigationMapRoute(mapView, mapboxMap);
                    }


                    mapRoute.addRoute(routes.get(1));
                    currentRoute = routes.get(1);
                    Double distance = currentRoute.distance();

                    // Logs the distance of the selected alternative in metres before it is
                    // formatted.
                    Log.d("NavigationActivity", "onClick: distance " + distance);

                    Double duration = currentRoute.duration();

                    // For example a duration of 1200.4 s is rounded to 1200 before formatDuration,
                    // and the distance text gets a " km" suffix.
                    durationDistance.setText(LocationUtils.formatDuration((int) Math.round(duration)) + "(" + LocationUtils.formatDistance(distance) + " km)" );

                } catch (Exception ignored) {
                }
            }
        });

        // Same steps for the third route, which exists only when the response has all three
        // routes.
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

                        mapRoute = new NavigationMapRoute(mapView, mapboxMap);
                    }

                    mapRoute.addRoute(routes.get(2));
                    currentRoute = routes.get(2);
                    Double distance = currentRoute.distance();
                    Double duration = currentRoute.duration();

                    durationDistance.setText(LocationUtils.formatDuration((int) Math.round(duration)) + "(" + LocationUtils.formatDistance(distance) + " km)" );


                } catch (Exception e) {

                }
            }
        });



    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // Lets the MapView restore its camera and state when onCreate passes this bundle back.
            mapView.onSaveInstanceState(outState);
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
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            // Releases the map's resources with the activity; the null check covers a layout where
            // the map view was not found.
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

}
