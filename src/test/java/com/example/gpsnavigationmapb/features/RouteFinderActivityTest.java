/*
 * Drives RouteFinderActivity with PointGeocoder in place of Geocoder and with StandInServer
 * running. An origin and a destination come either from the places autocomplete screen, which
 * search runs for real and whose result it feeds back through receiveResult, or from a map tap
 * together with the device fix set by giveFix. The tests wait for the navigation button to enable
 * before they read addresses and the drawn route. They also check the markers, the style and
 * traffic buttons, and that every control fits on a small phone.
 */
package com.example.gpsnavigationmapb.features;

import static com.example.gpsnavigationmapb.features.MapTestSupport.addressOf;
import static com.example.gpsnavigationmapb.features.MapTestSupport.features;
import static com.example.gpsnavigationmapb.features.MapTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClassTest;
import com.example.gpsnavigationmapb.models.RouteData;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTestSupport.PointGeocoder.class)
public class RouteFinderActivityTest {
    /**
     * Point.fromLngLat takes longitude first, so this is latitude 48.8584, longitude 2.2945.
     */
    private static final Point EIFFEL_TOWER = Point.fromLngLat(2.2945, 48.8584);
    private static final Point LOUVRE = Point.fromLngLat(2.3376, 48.8606);

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Waits for both the map and its style, since the tests read sources and layers from the
     * style.
     */
    private static RouteFinderActivity start() {
        RouteFinderActivity activity = Robolectric.buildActivity(RouteFinderActivity.class).setup().get();
        idleUntil(() -> activity.mapboxMap != null && activity.mapboxMap.getStyle() != null);
        return activity;
    }

    /** Opens a search of the screen, types the query in the places screen and picks its first result. */
    private static void search(RouteFinderActivity activity, int searchId, String query) {
        // The click should start the autocomplete screen for a result. Its captured intent is used
        // to build that screen for real.
        activity.findViewById(searchId).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlaceAutocompleteActivity.class.getName(), asked.intent.getComponent().getClassName());
        PlaceAutocompleteActivity places = Robolectric.buildActivity(PlaceAutocompleteActivity.class, asked.intent).setup().get();
        // Inside the content frame, the places view's child 0 is taken as the query box and child
        // 1 as the result list, the same shape that pickPlace expects.
        ViewGroup root = (ViewGroup) places.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(query);
        ListView results = (ListView) content.getChildAt(1);
        idleUntil(() -> results.getAdapter().getCount() > 0);
        results.performItemClick(null, 0, 0);
        assertTrue(places.isFinishing());
        // The result is delivered to RouteFinderActivity together with the original request
        // intent, so it arrives as the reply to that request.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    @Test
    public void searchedOriginAndDestinationGiveARouteAndNavigateOpensRoutes() {
        RouteFinderActivity activity = start();
        // After only the origin is set, the navigation button stays disabled until a destination
        // is also set.
        search(activity, R.id.layoutSearch1, "eiffel");
        assertEquals(EIFFEL_TOWER, activity.originPoint);
        assertEquals(EIFFEL_TOWER, features(activity.mapboxMap, "source-source-id").get(0).geometry());
        assertFalse(activity.navigationButton.isEnabled());
        search(activity, R.id.layoutSearch2, "louvre museum");
        assertEquals(LOUVRE, features(activity.mapboxMap, "destination-source-id").get(0).geometry());
        idleUntil(() -> activity.navigationButton.isEnabled());
        // Both addresses come from PointGeocoder's reverse lookup, so they are addressOf of each
        // point.
        assertEquals(addressOf(48.8584, 2.2945), activity.originAddressView.getText().toString());
        assertEquals(addressOf(48.8606, 2.3376), activity.destinationAddressView.getText().toString());
        // both markers' layers stand, so their icons (drawables named by number) were found
        assertNotNull(activity.mapboxMap.getStyle().getLayer("source-symbol-layer-id"));
        assertNotNull(activity.mapboxMap.getStyle().getLayer("destination-symbol-layer-id"));

        activity.navigationButton.performClick();
        Intent next = MapTestSupport.nextStarted();
        assertEquals(RoutesActivity.class.getName(), next.getComponent().getClassName());
        // The route passes to RoutesActivity as a serialized RouteData under "myRoute".
        RouteData data = (RouteData) next.getSerializableExtra("myRoute");
        assertEquals(EIFFEL_TOWER, data.getOrigin());
        assertEquals(LOUVRE, data.getDestination());
    }

    @Test
    public void tapRoutesFromTheCurrentLocationAndStylesGoThroughTheListener() {
        MapTestSupport.giveFix(48.8606, 2.3376);
        RouteFinderActivity activity = start();
        // With the fix at the Louvre, the tap lands at the map's horizontal centre and 150 px
        // above its vertical centre.
        MapTestSupport.tap(activity.mapView, activity.mapView.getWidth() / 2f, activity.mapView.getHeight() / 2f - 150);
        assertEquals(LOUVRE, activity.originPoint);
        // The origin becomes the fix and the destination the tapped point; being above the centre,
        // that point lies further north.
        assertTrue(activity.destinationPoint.latitude() > 48.8606);
        idleUntil(() -> activity.navigationButton.isEnabled());
        // The tap was straight above the centre, so the destination keeps the fix's longitude
        // 2.3376, and the address is built with it.
        assertEquals(addressOf(activity.destinationPoint.latitude(), 2.3376), activity.destinationAddressView.getText().toString());

        // The traffic control shows the traffic plugin.
        activity.trafficView.performClick();
        assertTrue(activity.trafficPlugin.isVisible());
        // The night control loads a new style, so the test waits for a style again before reading
        // its address.
        activity.nightView.performClick();
        idleUntil(() -> activity.mapboxMap.getStyle() != null);
        assertEquals("mapbox://styles/mapbox/traffic-night-v2", activity.mapboxMap.getStyle().getUri());
        // After the style change, traffic is off again and the traffic icon has been reset to its
        // normal drawable.
        assertFalse(activity.trafficPlugin.isVisible());
        assertEquals(R.drawable.ic_signal_normal, shadowOf(activity.trafficView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void useMyLocationMakesTheFixTheStartOfTheRoute() {
        // The fix is at the Eiffel Tower, while the searched route runs from the Louvre to
        // Notre-Dame.
        MapTestSupport.giveFix(48.8584, 2.2945);
        RouteFinderActivity activity = start();
        search(activity, R.id.layoutSearch1, "louvre");
        search(activity, R.id.layoutSearch2, "notre");
        idleUntil(() -> activity.navigationButton.isEnabled());
        assertEquals(LOUVRE, routeStart(activity));

        // The current-location control replaces the origin with the fix. The route is fetched
        // again, so the test waits until the drawn line starts at the fix.
        activity.findViewById(R.id.imgCurrentLocSearch).performClick();
        assertEquals(EIFFEL_TOWER, activity.originPoint);
        idleUntil(() -> EIFFEL_TOWER.equals(routeStart(activity)));
        assertEquals(addressOf(48.8584, 2.2945), activity.originAddressView.getText().toString());
    }

    /**
     * The first coordinate of the first feature in the route source, that is, where the drawn
     * route begins.
     */
    private static Point routeStart(RouteFinderActivity activity) {
        return ((LineString) features(activity.mapboxMap, NavigationMapRoute.ROUTE_SOURCE_ID).get(0).geometry()).coordinates().get(0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so the labels take their real height
    public void everyMapControlShowsOnASmallPhoneAndTrafficTaps() throws Exception {
        ApplicationClassTest.awaitAdConfig(); // the banner below the map takes its room
        RouteFinderActivity activity = start();
        // All eight controls must show whole at 360×640 dp. Only the last, traffic, is tapped
        // through the decor view, so the plugin turning visible shows that nothing covers it.
        MapTestSupport.tapLastOfControlsShownWhole(activity, R.id.imgCurrentLocSearch, R.id.imgZoomIn, R.id.imgZoomOut,
                R.id.imgMyLocation, R.id.imgNight, R.id.imgDefault, R.id.imgSatellite, R.id.imgTraffic);
        assertTrue(activity.trafficPlugin.isVisible());
    }
}
