/*
 * Checks the travel-guide grid: its ad banner and interstitials, the category tiles with their
 * icons, the bundle a tile click hands to the results screen, and the prompt shown when location
 * is off. setUp grants fine location and waits for the ad configuration, so ad objects in
 * AdManager can be checked after the activity is created. Tiles are bound through the adapter
 * directly instead of by layout, and clicking one starts TravelGuidesResultsActivity with the
 * current fix. StandInServer is started once per class.
 */
package com.example.gpsnavigationmapb.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClassTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.AdManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TravelGuideMainActivityTest {
    /**
     * Parallel to ICONS, index for index, and in the adapter's order. College reuses the School
     * icon.
     */
    private static final String[] CATEGORIES = {"ATM", "Hospital", "Bank", "Car Wash", "Saloon", "Gas Station",
            "Mosque", "Police", "GYM", "Shop", "Restaurant", "Library", "Bus Stop", "Airport", "School", "College",
            "Pharmacy", "Church", "Cinema", "Zoo", "Park"};
    private static final int[] ICONS = {R.drawable.ic_atm, R.drawable.ic_hospital, R.drawable.ic_bank,
            R.drawable.ic_car_wash, R.drawable.ic_saloon, R.drawable.ic_gas_station, R.drawable.ic_mosque,
            R.drawable.ic_police, R.drawable.ic_gym, R.drawable.ic_shope, R.drawable.ic_restaurant,
            R.drawable.ic_library, R.drawable.ic_bus_stop, R.drawable.ic_airpoart, R.drawable.ic_school,
            R.drawable.ic_school, R.drawable.ic_pharmacy, R.drawable.ic_church, R.drawable.ic_cinema,
            R.drawable.ic_zoo, R.drawable.ic_park};

    private Application app;
    private LocationManager locationManager;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ApplicationClassTest.awaitAdConfig();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the grid's tile at this position, as the RecyclerView does when it scrolls there. */
    private static RecyclerView.ViewHolder tile(TravelGuideMainActivity activity, int position) {
        // Calls the adapter directly so any position can be checked without laying out or
        // scrolling the RecyclerView.
        RecyclerView.ViewHolder holder = activity.adapter.createViewHolder(activity.recyclerView, 0);
        activity.adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Clicks the tile and returns the "bundle" extra of the results screen it must have started.
     */
    private static Bundle openedBundle(TravelGuideMainActivity activity, int position) {
        tile(activity, position).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelGuidesResultsActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getBundleExtra("bundle");
    }

    @Test
    public void guideShowsBannerAndCategoriesOpensResultsWithTheFixAndBackGoesThroughTheAd() {
        // The fix is simulated before the activity is built, so it is already available when the
        // screen reads the location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);

        TravelGuideMainActivity activity = Robolectric.buildActivity(TravelGuideMainActivity.class).setup().get();
        idle();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertSame(AdManager.bannerAdView, banner.getChildAt(0));
        assertNotNull("inner interstitial loaded", AdManager.innerInterstitialAd);
        assertNull("location on: no prompt", ShadowAlertDialog.getLatestAlertDialog());

        assertEquals(CATEGORIES.length, activity.adapter.getItemCount());
        for (int i = 0; i < CATEGORIES.length; i++) {
            RecyclerView.ViewHolder holder = tile(activity, i);
            assertEquals(CATEGORIES[i], ((TextView) holder.itemView.findViewById(R.id.tvItemName)).getText().toString());
            ImageView icon = holder.itemView.findViewById(R.id.imgTravel_item);
            // Drawables are compared by constant state because each load creates a new instance.
            // The category name is passed as the failure message.
            assertEquals(CATEGORIES[i], app.getDrawable(ICONS[i]).getConstantState(), icon.getDrawable().getConstantState());
        }

        // Position 10 is "Restaurant". The bundle carries the fix as "lat,lng" under "ll", plus
        // "ac" and the category under "place".
        Bundle bundle = openedBundle(activity, 10);
        assertEquals("48.8584,2.2945", bundle.getString("ll"));
        assertEquals(123.0, bundle.getDouble("ac"), 0);
        assertEquals("Restaurant", bundle.getString("place"));

        // Back shows the back interstitial, which leaves AdManager.backInterstitialAd null, and
        // then finishes the screen.
        activity.onBackPressed();
        idle();
        assertNull("the back interstitial was shown", AdManager.backInterstitialAd);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationOffPromptsYesOpensTheSettingsNoClosesItAndNoFixSendsZeros() {
        shadowOf(locationManager).setLocationEnabled(false);

        TravelGuideMainActivity activity = Robolectric.buildActivity(TravelGuideMainActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // built on the screen, which a device needs to show it
        Context owner = prompt.getContext();
        // Peels off wrappers until an Activity is reached, such as a theme wrapper around the
        // screen, so the check sees the real owner of the dialog.
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(activity, owner);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the system location-settings screen. It is read from the
        // application shadow, which records activities started from any context.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // A second screen gives a fresh prompt for the negative-button path. That button only
        // dismisses the prompt and starts nothing.
        Robolectric.buildActivity(TravelGuideMainActivity.class).setup();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Uses the first activity. With no fix received, the tile passes "0.0,0.0".
        assertEquals("0.0,0.0", openedBundle(activity, 0).getString("ll"));
    }
}
