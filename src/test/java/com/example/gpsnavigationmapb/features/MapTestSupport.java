/*
 * Helpers shared by the map screens' Robolectric tests. PointGeocoder takes Geocoder's place so
 * that an address made by addressOf can be looked up again at its point. giveFix seeds the
 * location service before a screen is built. idleUntil drives the main looper against a real-time
 * deadline, so work that finishes outside the looper has time to land. The helpers that act on a
 * screen idle the looper before or after acting, because fragment transactions and clicks are
 * posted rather than run at once. features and point read back what a screen put into its style's
 * GeoJSON sources.
 */
package com.example.gpsnavigationmapb.features;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the map screens' tests share: a location fix, a geocoder, waiting for the server, a tap, a
 * place search.
 */
final class MapTestSupport {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MapTestSupport() {
    }

    /**
     * Android's Geocoder here: the address of a point is its rounded coordinates, and such an
     * address is found again at its point; any other name is found nowhere.
     */
    @Implements(Geocoder.class)
    public static class PointGeocoder {
        /**
         * Ignores maxResults and always returns exactly one address, whose first line is addressOf
         * of the point; for example 48.8606, 2.3376 gives "near 48.861,2.338".
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, addressOf(latitude, longitude));
            return Collections.singletonList(address);
        }

        /**
         * Only names shaped exactly like addressOf's output are found. Any other text, including a
         * place word such as "eiffel", returns an empty list, so a forward lookup succeeds only
         * for text that a reverse lookup produced.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // matches() needs the whole name to fit the pattern, so "near 48.861,2.338" yields
            // latitude 48.861 and longitude 2.338, while the same text with anything before or
            // after it finds nothing.
            Matcher point = Pattern.compile("near (-?[0-9.]+),(-?[0-9.]+)").matcher(name);
            if (!point.matches()) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.US);
            address.setLatitude(Double.parseDouble(point.group(1)));
            address.setLongitude(Double.parseDouble(point.group(2)));
            // The address line is the queried name itself, so the found address reads back exactly
            // as it was typed.
            address.setAddressLine(0, name);
            return Collections.singletonList(address);
        }
    }

    /**
     * Rounds each coordinate to three decimals under Locale.US, so the separator is always a dot,
     * as getFromLocationName's pattern needs. Tests build their expected address texts with this.
     */
    static String addressOf(double latitude, double longitude) {
        return String.format(Locale.US, "near %.3f,%.3f", latitude, longitude);
    }

    /** Grants location and gives the GPS provider a last fix. */
    static void giveFix(double latitude, double longitude) {
        // Fine and coarse location are granted on the application's shadow, so a screen that
        // checks the permission finds it held.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is marked enabled, so a screen asking whether the provider is on gets true.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Accuracy is set to 5 m, and both the wall clock and elapsed realtime are stamped with
        // now, so an age worked out from either clock is close to zero.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the main looper until the condition holds, waiting for the stand-in server's answers. */
    static void idleUntil(BooleanSupplier condition) {
        // The deadline is 10 s. The condition is tested right after each idle and before the
        // deadline, so a condition that already holds returns on the first pass without sleeping.
        // fail throws an AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // Sleeping 20 ms between passes lets real time pass for work running off the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, to see that an answer changed nothing. */
    static void idleFor(long millis) {
        // Reuses idleUntil with a condition on the clock. Because idleUntil's own limit is 10 s,
        // any millis above that ends in "timed out" rather than a normal return.
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The next screen started, after the inner interstitial has been shown and dismissed. */
    static Intent nextStarted() {
        // Idling first runs the posted work that leads to the start. getNextStartedActivity then
        // takes the oldest start that has not yet been read, or null if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types the query in the places search shown over the screen and picks its first result. */
    static void pickPlace(FragmentActivity activity, String query) {
        // Idling first commits the pending fragment transaction, so the search fragment is in the
        // list. It is taken to be the last fragment added.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The search view's child 0 is taken as the query box and child 1 as the result list; a
        // different layout fails on these casts.
        ViewGroup search = (ViewGroup) shown.get(shown.size() - 1).getView();
        ((EditText) search.getChildAt(0)).setText(query);
        ListView results = (ListView) search.getChildAt(1);
        idleUntil(() -> results.getAdapter().getCount() > 0);
        // A click on position 0 with a null view and id 0 is enough for the list's item listener
        // to pick the first result.
        results.performItemClick(null, 0, 0);
    }

    /** A tap at a pixel of the view. */
    static void tap(View view, float x, float y) {
        // The down and up events share one downTime and are 50 ms apart at the same pixel, which
        // makes a single short tap. x and y are in the view's own coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each event is obtained with a meta state of 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Asserts that each control shows whole on the screen, then taps the last one where it shows. */
    static void tapLastOfControlsShownWhole(Activity activity, int... ids) {
        // The same Rect is reused, so after the loop it holds the last control's on-screen
        // rectangle, which is what gets tapped. getGlobalVisibleRect returns false for a control
        // that shows nowhere, and the size comparison catches one that is clipped.
        Rect shown = new Rect();
        for (int id : ids) {
            View control = activity.findViewById(id);
            assertTrue(activity.getResources().getResourceEntryName(id) + " cut or off the screen",
                    control.getGlobalVisibleRect(shown)
                            && shown.width() == control.getWidth() && shown.height() == control.getHeight());
        }
        // The tap goes to the decor view at the centre of that rectangle, not to the control
        // itself, so whatever view sits on top at that spot receives it; a control covered by
        // another view does not get the click.
        tap(activity.getWindow().getDecorView(), shown.exactCenterX(), shown.exactCenterY());
        shadowOf(Looper.getMainLooper()).idle(); // a view's click is posted
    }

    /** Sets the map's zoom, keeping its target. */
    static void zoomTo(MapboxMap map, double zoom) {
        // A duration of 0 ms moves the camera without intermediate frames.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().zoom(zoom).build()), 0);
    }

    /** The points of a map source, e.g. a marker's or the drawn route's line. */
    static List<Feature> features(MapboxMap map, String sourceId) {
        // The style must already be loaded and the source must exist, otherwise this throws a
        // NullPointerException. Passing a null filter returns all of the source's features.
        GeoJsonSource source = map.getStyle().getSourceAs(sourceId);
        return source.querySourceFeatures(null);
    }

    /**
     * Casts the feature's geometry, so a non-point geometry such as the route line throws
     * ClassCastException.
     */
    static Point point(Feature feature) {
        return (Point) feature.geometry();
    }
}
