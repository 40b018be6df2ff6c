/*
 * Exercises the altimeter screen's location flow: permission through Dexter, a single GPS fix
 * shown as altitude plus a reverse-geocoded address, the location-settings prompt when location is
 * off, and the app-settings fallback for a permanently denied permission. GivenGeocoder replaces
 * Android's Geocoder for every test through static fields, so setUp resets them first. Fixes come
 * from the shadow LocationManager, and idling the main looper after each step delivers the queued
 * callbacks.
 */
package com.example.gpsnavigationmapb.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AltimeterActivityTest.GivenGeocoder.class)
public class AltimeterActivityTest {

    /** Android's Geocoder answering with the address the test gives, keeping the point it was asked for. */
    @Implements(Geocoder.class)
    public static class GivenGeocoder {
        /**
         * Static, because Robolectric makes the shadow instance itself. Tests set and read these
         * fields without ever holding that instance.
         */
        static Address address;
        static double[] askedFor;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Records the point asked for, so a test can check the screen geocoded the fix it
            // received.
            askedFor = new double[] {latitude, longitude};
            // maxResults is ignored: the answer is always this one address.
            return Collections.singletonList(address);
        }
    }

    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A fresh address per test, and askedFor cleared, so a test only ever sees its own lookup.
        GivenGeocoder.address = new Address(Locale.US);
        GivenGeocoder.address.setAddressLine(0, "1 Harbour Road, Bergen");
        GivenGeocoder.askedFor = null;
    }

    private static Location fix(double latitude, double longitude, double altitude) {
        // Fixes come from the GPS provider, the one the screen's requests are checked against.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        return location;
    }

    /**
     * Under a German locale the expected text still uses a dot. The altitude text must therefore
     * not depend on the locale's decimal separator.
     */
    @Test
    @Config(qualifiers = "de-rDE") // a locale that writes decimals with a comma
    public void oneFixShowsAltitudeAndAddressThenUpdatesStopTillTheScreenIsBackInFront() {
        // Granting up front skips Dexter's permission screen entirely.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<AltimeterActivity> controller = Robolectric.buildActivity(AltimeterActivity.class).setup();
        AltimeterActivity activity = controller.get();
        // Idling lets the screen register its location request before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // high accuracy asks the GPS, every 10 s
        assertEquals(10000, shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER)
                .get(0).getIntervalMillis());

        shadowOf(locationManager).simulateLocation(fix(60.39, 5.32, 123.456));
        shadowOf(Looper.getMainLooper()).idle();
        // Worked: 123.456 rounds to "123.46", while 7.0 later shows as "7.0". The altitude is
        // rounded to two places and printed as a double, not padded.
        assertEquals("123.46", activity.binding.subtitleText.getText().toString());
        assertEquals("1 Harbour Road, Bergen", activity.binding.titleText.getText().toString());
        assertEquals(60.39, GivenGeocoder.askedFor[0], 1e-9);
        assertEquals(5.32, GivenGeocoder.askedFor[1], 1e-9);

        // the first fix stopped the updates: a later one changes nothing
        shadowOf(locationManager).simulateLocation(fix(61.0, 6.0, 7.0));
        shadowOf(Looper.getMainLooper()).idle();
        // Still the first value: the second fix was never delivered to the screen.
        assertEquals("123.46", activity.binding.subtitleText.getText().toString());

        // paused and resumed, the screen asks again and shows the next fix
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(fix(61.0, 6.0, 7.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7.0", activity.binding.subtitleText.getText().toString());
    }

    /** With location off, the permission granted on Dexter's screen leads to the settings prompt; the altimeter is paused behind it. */
    private ActivityController<AltimeterActivity> promptForLocationSettings() {
        // With location switched off, the screen's settings check needs a resolution prompt.
        shadowOf(locationManager).setLocationEnabled(false);
        ActivityController<AltimeterActivity> controller = Robolectric.buildActivity(AltimeterActivity.class).setup();
        // Dexter's own screen asks for the permission, in front of the altimeter
        Intent dexterIntent = shadowOf(app).getNextStartedActivity();
        // Dexter's screen covers the altimeter, so it is paused as Android would pause it.
        controller.pause();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Running Dexter's activity with the permission now granted reports the grant back to the
        // altimeter.
        Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup();
        // Idling delivers the settings check's result, which starts the resolution.
        shadowOf(Looper.getMainLooper()).idle();
        // the prompt, a screen of its own, pauses the altimeter
        controller.pause();
        return controller;
    }

    @Test
    public void locationOffStartsTheResolutionAndACancelStopsFurtherChecks() {
        ActivityController<AltimeterActivity> controller = promptForLocationSettings();
        AltimeterActivity activity = controller.get();
        // The resolution is started with request code 100, so results must be passed back with the
        // same code.
        ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(resolution);
        assertEquals(100, resolution.requestCode);
        // Until a fix arrives the altitude text reads "not found!".
        assertEquals("not found!", activity.binding.subtitleText.getText().toString());

        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After a cancel the resume starts no new resolution: the last request is the same object
        // as before.
        assertSame(resolution, shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void locationTurnedOnAtThePromptShowsTheNextFix() {
        ActivityController<AltimeterActivity> controller = promptForLocationSettings();
        // Location is switched on before the OK result, so the check after resume succeeds.
        shadowOf(locationManager).setLocationEnabled(true);
        controller.get().onActivityResult(100, Activity.RESULT_OK, null);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(locationManager).simulateLocation(fix(60.39, 5.32, 42.0));
        shadowOf(Looper.getMainLooper()).idle();
        // Worked: an altitude of 42.0 shows as "42.0".
        assertEquals("42.0", controller.get().binding.subtitleText.getText().toString());
    }

    @Test
    public void permanentlyDeniedPermissionOpensTheAppSettings() {
        // No permission is granted, so building the altimeter starts Dexter's screen.
        Robolectric.buildActivity(AltimeterActivity.class).setup();
        Intent dexterIntent = shadowOf(app).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        // no rationale to show any more: the user ticked "don't ask again"
        dexter.onRequestPermissionsResult(42, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        // Idling runs the denial callback, which starts the settings screen.
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details intent targets this app through a "package" scheme URI.
        assertEquals(Uri.fromParts("package", "com.alphaapp.letsgo.karta.navigation", null), settings.getData());
    }
}
