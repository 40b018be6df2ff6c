/*
 * Drives the satellite map screen through Robolectric and checks what it does with location fixes,
 * address search, map-style tiles, traffic, zoom limits and lifecycle teardown. Every test goes
 * through started(), which resets the activity's static state and waits until the map and its
 * style exist, so later asserts can read SatelliteMapActivity.mapboxMap directly. Fixes come from
 * MapTestSupport.giveFix before start, or from the shadow LocationManager once running, and each
 * is followed by idling the main looper so its callback runs before the assert. Addresses are
 * checked against MapTestSupport.addressOf under the PointGeocoder shadow.
 */
package com.example.gpsnavigationmapb.features;

import static com.example.gpsnavigationmapb.features.MapTestSupport.addressOf;
import static com.example.gpsnavigationmapb.features.MapTestSupport.idleUntil;
import static com.example.gpsnavigationmapb.features.MapTestSupport.zoomTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTestSupport.PointGeocoder.class)
public class SatelliteMapActivityTest {
    private static final double LAT = 48.8584;
    private static final double LNG = 2.2945;

    private static SatelliteMapActivity start() {
        return started().get();
    }

    /**
     * isFirstLocation and mapboxMap are static and outlive one activity instance, so both are
     * reset first. Otherwise the first fix would not move the camera, and idleUntil could return
     * at once on a map left over from an earlier test.
     */
    private static ActivityController<SatelliteMapActivity> started() {
        SatelliteMapActivity.isFirstLocation = true;
        SatelliteMapActivity.mapboxMap = null;
        ActivityController<SatelliteMapActivity> controller = Robolectric.buildActivity(SatelliteMapActivity.class).setup();
        idleUntil(() -> SatelliteMapActivity.mapboxMap != null && SatelliteMapActivity.mapboxMap.getStyle() != null);
        return controller;
    }

    private static String style() {
        idleUntil(() -> SatelliteMapActivity.mapboxMap.getStyle() != null);
        return SatelliteMapActivity.mapboxMap.getStyle().getUri();
    }

    /**
     * An ImageView is checked by its foreground drawable and any other view by its background.
     * getCreatedFromResId then gives the drawable resource it was inflated from, for comparison
     * with R.drawable ids.
     */
    private static int drawableId(View view) {
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
    }

    private static List<Marker> markers() {
        return SatelliteMapActivity.mapboxMap.getMarkers();
    }

    /**
     * Sets both wall-clock and elapsed-realtime timestamps to now, so the simulated fix reads as
     * fresh.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    private static CameraPosition camera() {
        return SatelliteMapActivity.mapboxMap.getCameraPosition();
    }

    @Test
    public void firstFixMovesTheCameraAndTilesSwitchStyles() {
        MapTestSupport.giveFix(LAT, LNG);
        ActivityController<SatelliteMapActivity> controller = started();
        SatelliteMapActivity activity = controller.get();
        // With a fix at start, the screen opens in satellite style with the satellite tile
        // bordered yellow, and centers the camera on the fix at zoom 14.
        assertEquals("mapbox://styles/mapbox/satellite-v9", style());
        assertEquals(R.drawable.bg_border_yellow, drawableId(activity.satelliteView));
        assertEquals(LAT, camera().target.getLatitude(), 1e-9);
        assertEquals(14, camera().zoom, 0);
        assertEquals(addressOf(LAT, LNG), SatelliteMapActivity.searchAddressText2.getText().toString());

        // a later fix shows its address but leaves the camera where it is
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(48.8606, 2.3376));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(addressOf(48.8606, 2.3376), SatelliteMapActivity.searchAddressText2.getText().toString());
        assertEquals(48.8606, SatelliteMapActivity.currentLat, 1e-9);
        // The camera latitude stays at LAT after the second fix, because only the first fix after
        // a reset moves the camera.
        assertEquals(LAT, camera().target.getLatitude(), 1e-9);

        // a stopped screen gets no fixes; started again, it does
        controller.pause().stop();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix(48.8530, 2.3499));
        shadowOf(Looper.getMainLooper()).idle();
        // While stopped, the fix at 48.8530 is not delivered, so currentLat still holds 48.8606.
        // After restart and resume, the same fix does arrive.
        assertEquals(48.8606, SatelliteMapActivity.currentLat, 1e-9);
        controller.restart().resume();
        shadowOf(manager).simulateLocation(fix(48.8530, 2.3499));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.8530, SatelliteMapActivity.currentLat, 1e-9);

        // Each tile switches to its own style URI, borders itself yellow and turns the others
        // gray, as the car and satellite checks show.
        activity.carView.performClick();
        assertEquals("mapbox://styles/mapbox/streets-v11", style());
        assertEquals(R.drawable.bg_border_yellow, drawableId(activity.carView));
        assertEquals(R.drawable.bg_border_gray, drawableId(activity.satelliteView));
        activity.cycleView.performClick();
        assertEquals("mapbox://styles/mapbox/traffic-night-v2", style());
        activity.walkingView.performClick();
        assertEquals("mapbox://styles/mapbox/outdoors-v11", style());
        activity.satelliteView.performClick();
        assertEquals("mapbox://styles/mapbox/satellite-v9", style());

        // Traffic starts visible. Each click toggles it and swaps the button between
        // ic_signal_normal (off) and ic_signal_active (on).
        assertTrue(activity.trafficPlugin.isVisible());
        activity.trafficButton.performClick();
        assertFalse(activity.trafficPlugin.isVisible());
        assertEquals(R.drawable.ic_signal_normal, drawableId(activity.trafficButton));
        activity.trafficButton.performClick();
        assertTrue(activity.trafficPlugin.isVisible());
        assertEquals(R.drawable.ic_signal_active, drawableId(activity.trafficButton));

        // The zoom buttons skip any step that would pass 21 or go below 2 instead of clamping it.
        // So 20.5 stays at 20.5 while 20 goes to 21, and 2.5 stays at 2.5 while 3 goes to 2.
        zoomTo(SatelliteMapActivity.mapboxMap, 20.5);
        activity.zoomInButton.performClick();
        assertEquals(20.5, camera().zoom, 0);
        zoomTo(SatelliteMapActivity.mapboxMap, 20);
        activity.zoomInButton.performClick();
        assertEquals(21, camera().zoom, 0);
        zoomTo(SatelliteMapActivity.mapboxMap, 2.5);
        activity.zoomOutButton.performClick();
        assertEquals(2.5, camera().zoom, 0);
        zoomTo(SatelliteMapActivity.mapboxMap, 3);
        activity.zoomOutButton.performClick();
        assertEquals(2, camera().zoom, 0);

        // once destroyed, no static field keeps the screen, its map or its views
        controller.pause().stop().destroy();
        assertNull(SatelliteMapActivity.appContext);
        assertNull(SatelliteMapActivity.mapboxMap);
        assertNull(SatelliteMapActivity.searchAddressText2);
    }

    @Test
    public void addressSearchMarksThePlaceOnceInTwoSeconds() {
        SatelliteMapActivity activity = start();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        String louvre = addressOf(48.8606, 2.3376);
        activity.addressText.setText(louvre);
        activity.searchButton.performClick();
        // The test expects one marker at a latitude of 48.861 for the 48.8606 query, with the
        // camera on the marker at zoom 14. The upper address field keeps the typed text, while the
        // lower one shows the address of the marked point.
        assertEquals(1, markers().size());
        LatLng marked = markers().get(0).getPosition();
        assertEquals(48.861, marked.getLatitude(), 1e-9);
        assertEquals(marked.getLongitude(), camera().target.getLongitude(), 1e-9);
        assertEquals(14, camera().zoom, 0);
        assertEquals(louvre, activity.searchAddressText.getText().toString());
        assertEquals(addressOf(48.861, 2.338), SatelliteMapActivity.searchAddressText2.getText().toString());

        activity.addressText.setText(addressOf(51.5007, -0.1246));
        activity.searchButton.performClick();
        // A second search within two seconds is dropped and the marker stays. Zeroing
        // lastClickTime lets the next click through, and it replaces the marker rather than adding
        // one.
        assertEquals(marked, markers().get(0).getPosition());
        activity.lastClickTime = 0;
        activity.searchButton.performClick();
        assertEquals(1, markers().size());
        assertEquals(51.501, markers().get(0).getPosition().getLatitude(), 1e-9);

        activity.lastClickTime = 0;
        activity.addressText.setText("nowhere");
        // An unresolvable address only toasts and leaves the existing marker in place.
        activity.searchButton.performClick();
        assertEquals("Location isn't available", ShadowToast.getTextOfLatestToast());
        assertEquals(1, markers().size());

        ShadowToast.reset();
        activity.layoutShare.performClick();
        assertEquals("Select Location First...", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // lastClickTime is zeroed so the favorite click is not swallowed by the two-second gate
        // that follows the share click.
        activity.lastClickTime = 0;
        activity.layoutFavorite.performClick();
        assertEquals("Select Location First...", ShadowToast.getTextOfLatestToast());
    }
}
