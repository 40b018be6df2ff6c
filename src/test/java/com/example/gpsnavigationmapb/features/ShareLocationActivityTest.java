/*
 * Tests the share-location screen: where its pin starts, how a tap or a place search moves it, and
 * what the share, copy, navigate, zoom and my-location controls do with that pin. The pin's
 * position is kept in destinationPoint and drawn in the sourceLayerId source, and every action
 * reads it from there. LocationUtils.lastKnownLocation is cleared before each test so a fix is
 * present only when the test gives one. StandInServer is started once per class.
 */
package com.example.gpsnavigationmapb.features;

import static com.example.gpsnavigationmapb.features.MapTestSupport.addressOf;
import static com.example.gpsnavigationmapb.features.MapTestSupport.features;
import static com.example.gpsnavigationmapb.features.MapTestSupport.idleUntil;
import static com.example.gpsnavigationmapb.features.MapTestSupport.point;
import static com.example.gpsnavigationmapb.features.MapTestSupport.zoomTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.example.gpsnavigationmapb.utils.LocationUtils;
import com.mapbox.geojson.Point;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTestSupport.PointGeocoder.class)
public class ShareLocationActivityTest {
    private static final double LAT = 48.8584;
    private static final double LNG = 2.2945;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void forgetFix() {
        LocationUtils.lastKnownLocation = null;
    }

    private static ShareLocationActivity start() {
        ShareLocationActivity activity = Robolectric.buildActivity(ShareLocationActivity.class).setup().get();
        idleUntil(() -> activity.mapboxMap != null && activity.mapboxMap.getStyle() != null);
        return activity;
    }

    /**
     * The share buttons start a chooser, and the actual share intent with its text travels inside
     * it as EXTRA_INTENT.
     */
    private static String sharedText(ShareLocationActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void fixThenTapIsSharedCopiedAndZoomed() {
        MapTestSupport.giveFix(LAT, LNG);
        ShareLocationActivity activity = start();
        // A fix given before start lands in LocationUtils, in the map's location component and on
        // the camera at zoom 14, and it also becomes the first pin.
        assertEquals(LAT, LocationUtils.lastKnownLocation.getLatitude(), 1e-9);
        assertEquals(LNG, activity.mapboxMap.getLocationComponent().getLastKnownLocation().getLongitude(), 1e-9);
        assertEquals(LAT, activity.mapboxMap.getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(14, activity.mapboxMap.getCameraPosition().zoom, 0);
        assertEquals(addressOf(LAT, LNG), activity.addressText.getText().toString());
        assertEquals(Point.fromLngLat(LNG, LAT), activity.destinationPoint);

        // A tap 120 px right of center moves the pin. The expected address and maps link are then
        // built from the point read back from the source.
        MapTestSupport.tap(activity.mapView, activity.mapView.getWidth() / 2f + 120, activity.mapView.getHeight() / 2f);
        Point picked = point(features(activity.mapboxMap, activity.sourceLayerId).get(0));
        assertEquals(picked, activity.destinationPoint);
        String address = addressOf(picked.latitude(), picked.longitude());
        assertEquals(address, activity.addressText.getText().toString());
        String link = "http://www.google.com/maps?daddr=" + picked.latitude() + "," + picked.longitude();

        activity.sharePinBtn.performClick();
        assertEquals("Click to navigate:\n" + link, sharedText(activity));
        activity.copyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.shareAddressBtn.performClick();
        String shared = sharedText(activity);
        // The address share text must begin with the address block and also hold the navigate
        // block with the same link. The test asserts only those two parts, so other lines may
        // appear around them.
        assertTrue(shared, shared.startsWith("Address:\n" + address + "\n") && shared.contains("\nClick to navigate:\n" + link + "\n"));
        activity.navigationBtn.performClick();
        assertEquals(SavedLocationMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Here the zoom limits are 21 and 2. A second click at either limit leaves the zoom
        // unchanged.
        zoomTo(activity.mapboxMap, 20);
        activity.zoomInButton.performClick();
        assertEquals(21, activity.mapboxMap.getCameraPosition().zoom, 0);
        activity.zoomInButton.performClick();
        assertEquals(21, activity.mapboxMap.getCameraPosition().zoom, 0);
        zoomTo(activity.mapboxMap, 3);
        activity.zoomOutButton.performClick();
        assertEquals(2, activity.mapboxMap.getCameraPosition().zoom, 0);
        activity.zoomOutButton.performClick();
        assertEquals(2, activity.mapboxMap.getCameraPosition().zoom, 0);
        // My-location goes back to the fix at zoom 14, even from zoom 2.
        activity.myLocationButton.performClick();
        assertEquals(LNG, activity.mapboxMap.getCameraPosition().target.getLongitude(), 1e-9);
        assertEquals(14, activity.mapboxMap.getCameraPosition().zoom, 0);
    }

    @Test
    public void searchedPlaceMovesThePin() {
        MapTestSupport.giveFix(LAT, LNG);
        ShareLocationActivity activity = start();
        activity.searchLayout.performClick();
        // Picking a place moves the pin, the destination, the address and the camera to that
        // place.
        MapTestSupport.pickPlace(activity, "louvre museum");
        Point louvre = Point.fromLngLat(2.3376, 48.8606);
        assertEquals(louvre, point(features(activity.mapboxMap, activity.sourceLayerId).get(0)));
        assertEquals(louvre, activity.destinationPoint);
        assertEquals(addressOf(48.8606, 2.3376), activity.addressText.getText().toString());
        assertEquals(2.3376, activity.mapboxMap.getCameraPosition().target.getLongitude(), 1e-9);
    }

    @Test
    public void withoutPermissionItAsksAndNothingIsPicked() {
        // No fix is given in this test, so start() is expected to end in a fine-location request
        // with no pin set.
        ShareLocationActivity activity = start();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(activity.destinationPoint);
        // Copy and share-address both refuse with a toast while destinationPoint is null.
        activity.copyBtn.performClick();
        assertEquals("Select Location First...", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.shareAddressBtn.performClick();
        assertEquals("Select Location First...", ShadowToast.getTextOfLatestToast());
    }
}
