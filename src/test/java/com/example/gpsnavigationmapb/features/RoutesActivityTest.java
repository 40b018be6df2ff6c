/*
 * Opens RoutesActivity with a serialized RouteData for a walking trip, with StandInServer running,
 * and waits until the first route button enables. One test checks three alternatives: their
 * labels, the button colours and the drawn line as the second route is chosen. It then checks that
 * Go opens MapboxNavigationActivity, which accepts the route it is given. The other test checks
 * that a trip yielding one route leaves buttons 2 and 3 disabled and makes them do nothing.
 */
package com.example.gpsnavigationmapb.features;

import static com.example.gpsnavigationmapb.features.MapTestSupport.features;
import static com.example.gpsnavigationmapb.features.MapTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.models.RouteData;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.services.android.navigation.ui.v5.MapboxNavigationActivity;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RoutesActivityTest {
    private static final Point EIFFEL_TOWER = Point.fromLngLat(2.2945, 48.8584);
    private static final Point LOUVRE = Point.fromLngLat(2.3376, 48.8606);

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    private static RoutesActivity start(Point origin, Point destination) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutesActivity.class)
                .putExtra("myRoute", new RouteData(null, origin, destination, "walking"));
        RoutesActivity activity = Robolectric.buildActivity(RoutesActivity.class, intent).setup().get();
        // Route 1's button is used as the sign that the routes have arrived.
        idleUntil(() -> activity.route1Button.isEnabled());
        return activity;
    }

    private static int color(Button button) {
        // Assumes the button background is a plain ColorDrawable; any other background throws
        // ClassCastException.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    /**
     * Reads the line currently drawn in the route source.
     */
    private static LineString drawn(RoutesActivity activity) {
        return (LineString) features(activity.mapboxMap, NavigationMapRoute.ROUTE_SOURCE_ID).get(0).geometry();
    }

    @Test
    public void alternativesGetButtonsWithDurationAndDistanceAndGoNavigates() {
        RoutesActivity activity = start(EIFFEL_TOWER, LOUVRE);
        assertEquals(3, activity.routes.size());
        // 3.16 km between the two, on foot
        assertEquals("37 min(3.16 km)", activity.durationDistance.getText().toString());
        // Three routes enable all of the route buttons and Go.
        assertTrue(activity.route2Button.isEnabled() && activity.route3Button.isEnabled() && activity.goButton.isEnabled());
        // With the first route selected, route 3's button shows the unselected colour, orange_400.
        assertEquals(activity.getColor(R.color.orange_400), color(activity.route3Button));
        assertEquals(EIFFEL_TOWER, drawn(activity).coordinates().get(0));

        // Choosing route 2 must update currentRoute, the label and the drawn line together.
        activity.route2Button.performClick();
        DirectionsRoute second = activity.routes.get(1);
        assertEquals(second, activity.currentRoute);
        assertEquals("40 min(3.41 km)", activity.durationDistance.getText().toString());
        assertEquals(LineString.fromPolyline(second.geometry(), 6).coordinates(), drawn(activity).coordinates());
        // The selected button turns orange_700 and the previous one goes back to orange_400.
        assertEquals(activity.getColor(R.color.orange_700), color(activity.route2Button));
        assertEquals(activity.getColor(R.color.orange_400), color(activity.route1Button));

        activity.goButton.performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapboxNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // Unlike NavigationActivity2, this screen stays open after starting navigation.
        assertFalse(activity.isFinishing());
        // the turn-by-turn screen opens on the route it was given
        assertFalse(Robolectric.buildActivity(MapboxNavigationActivity.class, navigation).setup().get().isFinishing());
    }

    @Test
    public void oneRouteEnablesOnlyTheFirstButton() {
        // The same origin and destination give a single route.
        RoutesActivity activity = start(LOUVRE, LOUVRE);
        assertEquals(1, activity.routes.size());
        assertFalse(activity.route2Button.isEnabled());
        assertFalse(activity.route3Button.isEnabled());
        // Pressing route 3's disabled button must leave currentRoute on the only route.
        activity.route3Button.performClick();
        assertEquals(activity.routes.get(0), activity.currentRoute);
    }
}
