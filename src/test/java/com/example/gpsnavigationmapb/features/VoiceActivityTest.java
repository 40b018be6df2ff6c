/*
 * Robolectric tests of VoiceActivity, with a location fix in Amsterdam, StandInServer, and
 * MapTestSupport.PointGeocoder as a shadow. startAndSpeak taps the voice button, catches the
 * speech-recognition intent that is started for a result, and feeds back the given phrases as the
 * recognizer's results. The tests then check geocoding near the fix, the marker, the route, the
 * camera, the messages for empty or failed input, and that every map control fits on a small
 * screen.
 */
package com.example.gpsnavigationmapb.features;

import static com.example.gpsnavigationmapb.features.MapTestSupport.addressOf;
import static com.example.gpsnavigationmapb.features.MapTestSupport.features;
import static com.example.gpsnavigationmapb.features.MapTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClassTest;
import com.mapbox.geojson.Point;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTestSupport.PointGeocoder.class)
public class VoiceActivityTest {
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** The screen with a fix in Amsterdam, after the voice button asked for speech. */
    private static VoiceActivity startAndSpeak(String... heard) {
        // The fix has to be given before the activity is built; the wait below holds the click
        // back until the activity has a lastLocation.
        MapTestSupport.giveFix(52.3731, 4.8926);
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        idleUntil(() -> activity.lastLocation != null);
        activity.voiceImage.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // The phrases go into EXTRA_RESULTS in order; called with none, the list is empty.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard)));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
        return activity;
    }

    @Test
    public void speechIsGeocodedNearTheFixAndRouted() {
        VoiceActivity activity = startAndSpeak("central station", "central park");
        // The navigation button becomes enabled only once the destination and route are in place,
        // so the waiting ends here.
        idleUntil(() -> activity.navigationButton.isEnabled());
        // of the two central stations, the one near the fix
        assertEquals(Point.fromLngLat(4.9003, 52.3791), activity.destinationPoint);
        // The marker is the first feature of the activity's GeoJSON source, at the destination
        // point.
        assertEquals(activity.destinationPoint, features(activity.mapboxMap, activity.geojsonSourceLayerId).get(0).geometry());
        assertEquals(addressOf(52.3791, 4.9003), activity.addressView.getText().toString());
        assertEquals(12, activity.mapboxMap.getCameraPosition().zoom, 0);
        // Exactly one route feature is drawn, from the fix (checked as originPoint) to the
        // destination.
        assertEquals(1, features(activity.mapboxMap, NavigationMapRoute.ROUTE_SOURCE_ID).size());
        assertEquals(Point.fromLngLat(4.8926, 52.3731), activity.originPoint);

        // after a change of map style, a tap still shows the destination marker
        activity.findViewById(R.id.imgSatellite).performClick();
        idleUntil(() -> activity.mapboxMap.getStyle() != null);
        MapTestSupport.tap(activity.mapView, activity.mapView.getWidth() / 2f, activity.mapView.getHeight() / 2f);
        assertEquals(activity.destinationPoint, features(activity.mapboxMap, activity.geojsonSourceLayerId).get(0).geometry());
    }

    @Test
    public void emptySpeechAndEmptyQueryAreToldAndNothingFoundChangesNothing() {
        // No phrases at all and one empty phrase give two different toasts.
        startAndSpeak();
        assertEquals("We had a failure to communicate.", ShadowToast.getTextOfLatestToast());
        startAndSpeak("");
        assertEquals("Error While Searching For Endpoint", ShadowToast.getTextOfLatestToast());
        VoiceActivity activity = startAndSpeak("atlantis");
        // A phrase that finds nothing changes nothing visible, so a fixed idle time stands in for
        // a condition to wait on.
        MapTestSupport.idleFor(500);
        assertNull(activity.destinationPoint);
        assertEquals(false, activity.navigationButton.isEnabled());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so the labels take their real height
    public void everyMapControlShowsOnASmallPhoneAndTrafficTaps() throws Exception {
        // The ad configuration is loaded first, so that the banner under the map takes its room
        // before the layout is checked.
        ApplicationClassTest.awaitAdConfig(); // the banner below the map takes its room
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        idleUntil(() -> activity.trafficPlugin != null);
        // Traffic is last of the eight controls, so the assert after the call expects the traffic
        // layer to have been turned on.
        MapTestSupport.tapLastOfControlsShownWhole(activity, R.id.imgVoice, R.id.imgZoomIn, R.id.imgZoomOut,
                R.id.imgMyLocation, R.id.imgNight, R.id.imgDefault, R.id.imgSatellite, R.id.imgTraffic);
        assertTrue(activity.trafficPlugin.isVisible());
    }
}
