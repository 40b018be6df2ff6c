/*
 * Checks the Mapbox navigation screen end to end. start waits until the map and its style exist;
 * MapTestSupport gives a GPS fix, taps the map, reads GeoJSON source features and returns the next
 * started intent. PointGeocoder replaces the geocoder for every test, and addressOf gives the text
 * expected for a point. The steps follow the order the screen needs: fix, map ready, destination,
 * route, then the navigate button or the mode, style, traffic and zoom controls.
 */
package com.example.gpsnavigationmapb.features;

import static com.example.gpsnavigationmapb.features.MapTestSupport.addressOf;
import static com.example.gpsnavigationmapb.features.MapTestSupport.features;
import static com.example.gpsnavigationmapb.features.MapTestSupport.idleUntil;
import static com.example.gpsnavigationmapb.features.MapTestSupport.point;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;
import android.view.View;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.models.RouteData;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTestSupport.PointGeocoder.class)
public class GPSNavigationActivityTest {
    private static final double LAT = 48.8584;
    private static final double LNG = 2.2945;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    private GPSNavigationActivity start() {
        GPSNavigationActivity activity = Robolectric.buildActivity(GPSNavigationActivity.class).setup().get();
        // The camera, sources and layers exist only once both the map and its style are loaded, so
        // every test waits for these before acting.
        idleUntil(() -> activity.mapboxMap != null && activity.mapboxMap.getStyle() != null);
        return activity;
    }

    private static int drawableId(View view) {
        // An ImageView is checked by its image, any other view by its background. The resource id
        // it was created from shows whether the control is drawn as selected.
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground())
                .getCreatedFromResId();
    }

    @Test
    public void tapSetsDestinationDrawsRouteAndNavigateOpensRoutes() {
        // The fix is given before start so the first camera move centres on it.
        MapTestSupport.giveFix(LAT, LNG);
        GPSNavigationActivity activity = start();
        CameraPosition camera = activity.mapboxMap.getCameraPosition();
        assertEquals(LAT, camera.target.getLatitude(), 1e-9);
        // The first camera move uses zoom 14, the same zoom the my-location button returns to.
        assertEquals(14, camera.zoom, 0);
        assertEquals(addressOf(LAT, LNG), activity.addressView.getText().toString());

        // A tap 120 px right of centre on a north-up map gives a point at the same latitude and a
        // larger longitude.
        MapTestSupport.tap(activity.mapView, activity.mapView.getWidth() / 2f + 120, activity.mapView.getHeight() / 2f);
        // The first feature in the screen's GeoJSON source is the destination marker.
        Point destination = point(features(activity.mapboxMap, activity.geojsonSourceId).get(0));
        assertEquals(LAT, destination.latitude(), 1e-6);
        assertTrue(destination.longitude() > LNG);
        assertEquals(addressOf(destination.latitude(), destination.longitude()), activity.addressView.getText().toString());
        // Navigate is enabled only once a route has come back for the new destination.
        idleUntil(() -> activity.navigateButton.isEnabled());
        // The drawn route line runs from the fix's longitude to the destination's.
        LineString line = (LineString) features(activity.mapboxMap, NavigationMapRoute.ROUTE_SOURCE_ID).get(0).geometry();
        assertEquals(LNG, line.coordinates().get(0).longitude(), 1e-6);
        assertEquals(destination.longitude(), line.coordinates().get(line.coordinates().size() - 1).longitude(), 1e-6);

        activity.navigateButton.performClick();
        Intent next = MapTestSupport.nextStarted();
        assertEquals(RoutesActivity.class.getName(), next.getComponent().getClassName());
        // The route travels as a serialized RouteData under "myRoute". Its profile defaults to
        // driving when no mode was chosen.
        RouteData data = (RouteData) next.getSerializableExtra("myRoute");
        assertEquals(activity.currentRoute.geometry(), data.getRoute().geometry());
        assertEquals(destination, data.getDestination());
        assertEquals("driving", data.getProfile());
    }

    @Test
    public void travelModesStylesTrafficAndZoom() {
        MapTestSupport.giveFix(LAT, LNG);
        GPSNavigationActivity activity = start();
        // The destination is set directly instead of by a tap, and the test waits for its route
        // before switching modes.
        activity.setDestination(new LatLng(48.8606, 2.3376));
        idleUntil(() -> activity.currentRoute != null);

        activity.walkingView.performClick();
        idleUntil(() -> "walking".equals(activity.currentRoute.routeOptions().profile()));
        // The chosen mode is drawn with the yellow border and the car with the gray one.
        assertEquals(R.drawable.bg_border_yellow, drawableId(activity.walkingView));
        assertEquals(R.drawable.bg_border_gray, drawableId(activity.carView));
        activity.cycleView.performClick();
        idleUntil(() -> "cycling".equals(activity.currentRoute.routeOptions().profile()));

        activity.trafficView.performClick();
        // Traffic turns on and its icon switches to the active drawable.
        assertTrue(activity.trafficPlugin.isVisible());
        assertEquals(R.drawable.ic_signal_active, drawableId(activity.trafficView));
        activity.satelliteStyleView.performClick();
        idleUntil(() -> activity.mapboxMap.getStyle() != null);
        // A style change reloads the style, so the test waits for it again. Traffic ends hidden
        // with its normal icon.
        assertEquals("mapbox://styles/mapbox/satellite-v9", activity.mapboxMap.getStyle().getUri());
        assertFalse(activity.trafficPlugin.isVisible());
        assertEquals(R.drawable.ic_signal_normal, drawableId(activity.trafficView));
        // the new style has the destination marker too: a tap shows it there
        MapTestSupport.tap(activity.mapView, activity.mapView.getWidth() / 2f, activity.mapView.getHeight() / 2f);
        // The marker source is rebuilt on the new style and still holds the same destination
        // point.
        assertEquals(activity.destinationPoint, features(activity.mapboxMap, activity.geojsonSourceId).get(0).geometry());
        activity.defaultStyleView.performClick();
        idleUntil(() -> activity.mapboxMap.getStyle() != null);
        assertEquals("mapbox://styles/mapbox/streets-v11", activity.mapboxMap.getStyle().getUri());

        // Worked: zoom in steps by 1 from 20 to 21 but does nothing at 20.5, and zoom out steps
        // from 3 to 2 but does nothing at 2.9.
        zoomTo(activity, 20.5);
        activity.zoomInView.performClick();
        assertEquals(20.5, activity.mapboxMap.getCameraPosition().zoom, 0);
        zoomTo(activity, 20);
        activity.zoomInView.performClick();
        assertEquals(21, activity.mapboxMap.getCameraPosition().zoom, 0);
        zoomTo(activity, 2.9);
        activity.zoomOutView.performClick();
        assertEquals(2.9, activity.mapboxMap.getCameraPosition().zoom, 0);
        zoomTo(activity, 3);
        activity.zoomOutView.performClick();
        assertEquals(2, activity.mapboxMap.getCameraPosition().zoom, 0);
        activity.myLocationView.performClick();
        // My location brings the zoom back to 14.
        assertEquals(14, activity.mapboxMap.getCameraPosition().zoom, 0);
    }

    private static void zoomTo(GPSNavigationActivity activity, double zoom) {
        // A zero duration puts the new zoom in place before the next click reads it.
        activity.mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().zoom(zoom).build()), 0);
    }

    @Test
    public void withoutPermissionItAsksForIt() {
        // Neither a fix nor the permission is given, so the screen must request fine location.
        GPSNavigationActivity activity = start();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // With no permission there is no current location.
        assertEquals(null, activity.currentLocation);
    }
}
