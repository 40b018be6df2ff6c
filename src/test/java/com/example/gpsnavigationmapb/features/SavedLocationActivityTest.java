/*
 * Exercises the screen that sets or routes to a saved place, opened through a "bundle" extra whose
 * "key" chooses home, work or favorite and whose "key_type" chooses editing or navigation. Saved
 * places live in the shared-preferences file that SavedLocationMenuActivityTest.places() opens, as
 * "lat,lng" strings, and the screen writes back into the menu screen's static address views. Each
 * test starts from empty preferences and a fresh fix at LAT, LNG. StandInServer is started once
 * per class before the activities are built.
 */
package com.example.gpsnavigationmapb.features;

import static com.example.gpsnavigationmapb.features.MapTestSupport.addressOf;
import static com.example.gpsnavigationmapb.features.MapTestSupport.features;
import static com.example.gpsnavigationmapb.features.MapTestSupport.idleUntil;
import static com.example.gpsnavigationmapb.features.MapTestSupport.point;
import static com.example.gpsnavigationmapb.features.SavedLocationMenuActivityTest.places;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.utils.LocationUtils;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.services.android.navigation.ui.v5.MapboxNavigationActivity;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTestSupport.PointGeocoder.class)
public class SavedLocationActivityTest {
    private static final double LAT = 48.8584;
    private static final double LNG = 2.2945;
    private static final Point LOUVRE = Point.fromLngLat(2.3376, 48.8606);

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * lastKnownLocation is a static cache, so it is cleared to keep one test's fix from leaking
     * into the next before the new fix is given.
     */
    @Before
    public void fix() {
        places().edit().clear().commit();
        LocationUtils.lastKnownLocation = null;
        MapTestSupport.giveFix(LAT, LNG);
    }

    private static SavedLocationActivity open(String key, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("key_type", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedLocationActivity.class).putExtra("bundle", bundle);
        SavedLocationActivity activity = Robolectric.buildActivity(SavedLocationActivity.class, intent).setup().get();
        idleUntil(() -> activity.mapboxMap != null && activity.mapboxMap.getStyle() != null);
        return activity;
    }

    /**
     * These toasts use a custom layout, so their text is read from its text_toast view rather than
     * from the toast itself.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
    }

    @Test
    public void editModeSavesTheTappedSearchedOrCurrentPlace() {
        // Building the menu screen first makes SavedLocationMenuActivity.homeAdrs exist, so saving
        // can update it.
        Robolectric.buildActivity(SavedLocationMenuActivity.class).setup();
        SavedLocationActivity home = open("key_home", "key_edit");
        assertEquals(View.INVISIBLE, home.navigationButtonLayout.getVisibility());
        // A tap 100 px above the center drops the pin. Its point is read back from the pin's
        // source, so the expected address and stored "lat,lng" follow from wherever the tap
        // landed.
        MapTestSupport.tap(home.mapView, home.mapView.getWidth() / 2f, home.mapView.getHeight() / 2f - 100);
        Point tapped = point(features(home.mapboxMap, home.sourceLayerId).get(0));
        assertEquals(addressOf(tapped.latitude(), tapped.longitude()), home.addressText.getText().toString());
        home.saveButton.performClick();
        assertEquals(tapped.latitude() + "," + tapped.longitude(), places().getString("user_home_adrs", null));
        assertEquals(addressOf(tapped.latitude(), tapped.longitude()), SavedLocationMenuActivity.homeAdrs.getText().toString());
        assertEquals("Home Address Save", toastText());

        SavedLocationActivity work = open("key_office", "key_edit");
        // With no tap or search, saving in edit mode stores the current fix.
        work.saveButton.performClick();
        assertEquals(LAT + "," + LNG, places().getString("user_work_adrs", null));
        assertEquals("Work Address Save", toastText());

        // A favorite saved in advance makes the save an update, which changes the toast wording
        // from "Save" to "Update".
        places().edit().putString("user_favorite_adrs", "1.0,2.0").commit();
        SavedLocationActivity favorite = open("key_favorite", "key_edit");
        favorite.searchLayout.performClick();
        MapTestSupport.pickPlace(favorite, "louvre museum");
        assertEquals(LOUVRE, point(features(favorite.mapboxMap, favorite.sourceLayerId).get(0)));
        favorite.saveButton.performClick();
        assertEquals("48.8606,2.3376", places().getString("user_favorite_adrs", null));
        assertEquals("Favorite Address Update", toastText());
    }

    @Test
    public void navigationModeRoutesToTheSavedPlaceAndNavigates() {
        places().edit().putString("user_home_adrs", "48.8606,2.3376").commit();
        SavedLocationActivity activity = open("key_home", "navigation");
        assertEquals(View.INVISIBLE, activity.saveButton.getVisibility());
        // In navigation mode the saved "48.8606,2.3376" is parsed back to a pin at the same point,
        // and the save button is hidden.
        assertEquals(LOUVRE, point(features(activity.mapboxMap, activity.sourceLayerId).get(0)));
        // The button turns enabled only once a route has come back. The route line then runs from
        // the fix longitude to the destination longitude, within 1e-6.
        idleUntil(() -> activity.navigationButton.isEnabled());
        LineString line = (LineString) features(activity.mapboxMap, NavigationMapRoute.ROUTE_SOURCE_ID).get(0).geometry();
        assertEquals(LNG, line.coordinates().get(0).longitude(), 1e-6);
        assertEquals(LOUVRE.longitude(), line.coordinates().get(line.coordinates().size() - 1).longitude(), 1e-6);

        activity.navigationButton.performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapboxNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // The route is handed to the navigation screen as JSON under the navigation UI's route
        // extra key.
        assertEquals(activity.directionsRoute.toJson(), navigation.getStringExtra("com.mapbox.services.android.navigation.ui.v5.route"));
    }
}
