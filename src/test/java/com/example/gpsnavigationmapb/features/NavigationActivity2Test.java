/*
 * Drives NavigationActivity2 the way a nearby-results row opens it: with a venue's name, ID and
 * position, plus an "ll" origin written as "latitude,longitude", with StandInServer running. The
 * test checks the venue label and the camera on the venue. It checks that three driving routes
 * arrive, that the first is drawn and labelled, that the route buttons switch the label, and that
 * Go passes the chosen route to MapboxNavigationActivity and finishes the screen.
 */
package com.example.gpsnavigationmapb.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.gpsnavigationmapb.utils.LocationUtils;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.android.navigation.ui.v5.MapboxNavigationActivity;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivity2Test {
    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, before any activity is built.
        StandInServer.start();
    }

    /**
     * Rebuilds the text the screen shows: the route's duration in seconds rounded to a whole
     * number and formatted, followed by the formatted distance in parentheses ending in " km)".
     * RoutesActivityTest expects texts of this shape, such as "37 min(3.16 km)".
     */
    private static String label(DirectionsRoute route) {
        return LocationUtils.formatDuration((int) Math.round(route.duration()))
                + "(" + LocationUtils.formatDistance(route.distance()) + " km)";
    }

    @Test
    public void venueShowsDrivingRoutesFromLlToItsButtonsPickThemAndGoStartsNavigation() throws Exception {
        // a row of the nearby results: Cafe de l'Homme, reached from the Eiffel Tower
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity2.class)
                .putExtra("name", "Cafe de l'Homme").putExtra("ID", "venue-14")
                .putExtra("latitude", 48.8627).putExtra("longitude", 2.2882).putExtra("ll", "48.8584,2.2945");
        NavigationActivity2 activity = Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
        // Polls at most 500 times with 10 ms sleeps, about 5 s in all, idling the looper each time
        // until routes is set. If routes never arrives, the test fails later at routes.size().
        for (int i = 0; i < 500 && activity.routes == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Cafe de l'Homme", activity.venueNameView.getText().toString());
        // The camera is expected exactly on the venue, hence the delta of 0.
        LatLng camera = activity.mapboxMap.getCameraPosition().target;
        assertEquals(48.8627, camera.getLatitude(), 0);
        assertEquals(2.2882, camera.getLongitude(), 0);

        List<DirectionsRoute> routes = activity.routes;
        assertEquals("driving with alternatives", 3, routes.size());
        assertEquals("driving", routes.get(0).routeOptions().profile());
        // The route geometry is decoded as a precision-6 polyline. Its first point must be the
        // "ll" origin, whose text lists latitude before longitude, and its last point the venue.
        // The 1e-5 tolerance absorbs the polyline's rounding.
        List<Point> line = LineString.fromPolyline(routes.get(0).geometry(), 6).coordinates();
        assertEquals(2.2945, line.get(0).longitude(), 1e-5);
        assertEquals(48.8584, line.get(0).latitude(), 1e-5);
        assertEquals(48.8627, line.get(line.size() - 1).latitude(), 1e-5);
        // Re-encoding the drawn line at precision 6 must give back the first route's geometry
        // string, so the route drawn at start is routes.get(0) unchanged.
        GeoJsonSource drawn = activity.mapboxMap.getStyle().getSourceAs(NavigationMapRoute.ROUTE_SOURCE_ID);
        assertEquals(routes.get(0).geometry(),
                ((LineString) drawn.querySourceFeatures(null).get(0).geometry()).toPolyline(6));
        assertTrue(activity.route1Button.isEnabled() && activity.route2Button.isEnabled()
                && activity.route3Button.isEnabled() && activity.goButton.isEnabled());
        assertEquals(label(routes.get(0)), activity.durationDistance.getText().toString());

        // Route 3 is pressed, then route 2, so the route still selected when Go is pressed is
        // routes.get(1).
        activity.route3Button.performClick();
        assertEquals(label(routes.get(2)), activity.durationDistance.getText().toString());
        activity.route2Button.performClick();
        assertEquals(label(routes.get(1)), activity.durationDistance.getText().toString());

        activity.goButton.performClick();
        // The chosen route travels as JSON under the navigation UI's route extra key.
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapboxNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals(routes.get(1).toJson(),
                navigation.getStringExtra("com.mapbox.services.android.navigation.ui.v5.route"));
        // This screen finishes itself after starting navigation, whereas RoutesActivityTest checks
        // that RoutesActivity stays open.
        assertTrue(activity.isFinishing());
    }
}
