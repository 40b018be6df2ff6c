/*
 * Tests RateUsActivity and ExitActivity, which turn a rating into either a thank-you toast or a
 * store page. Before each test, setUp resets AdManager, waits for the ad configuration and makes
 * Robolectric refuse intents that nothing resolves. It then installs a handler for the web store
 * address only. A test that later calls handle(market) makes the market address resolvable too,
 * and the screens are then seen to choose it over the web page.
 */
package com.example.gpsnavigationmapb.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClassTest;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RateUsAndExitTest {
    private Application app;
    /**
     * Both addresses end in the application's own package name, so they match whatever the screens
     * build from it.
     */
    private String market;
    private String web;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // The ad reset comes before waiting for the configuration, so each test starts from a
        // fresh ad state with the configuration in place.
        ApplicationClassTest.resetAdManager();
        ApplicationClassTest.awaitAdConfig();
        app = RuntimeEnvironment.getApplication();
        market = "market://details?id=" + app.getPackageName();
        web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        // an intent that no installed app handles fails to start, as on a device
        shadowOf(app).checkActivities(true);
        // Only the web address resolves at first, so a rating that asks for the store falls back
        // to the web page.
        handle(web);
    }

    /** Installs a handler for ACTION_VIEW of the address. */
    private void handle(String address) {
        // The ResolveInfo needs a package and an activity name to count as a handler; the names
        // given here are arbitrary.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.app";
        info.activityInfo.name = "store.app.View";
        // The handler is matched on ACTION_VIEW with this exact Uri, so it makes only this one
        // address resolvable.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), info);
    }

    @Test
    public void rateUsSendsFourStarsOrMoreToTheStoreThanksForFewerAndCloseGoesBack() {
        RateUsActivity rateUs = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        // A rating of 3 shows a toast and starts nothing.
        rateUs.ratingBar.setRating(3);
        assertEquals(3f, rateUs.rating, 0f);
        assertEquals("Thanks for rating us 3.0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rateUs).getNextStartedActivity());

        // no store app: the web page
        rateUs.ratingBar.setRating(5);
        // A rating of 5 starts a store page, and the web one here, since the market address does
        // not resolve yet.
        assertEquals(web, shadowOf(rateUs).getNextStartedActivity().getDataString());
        // Once the market address resolves, a rating of 4 opens it, so 4 stars is already enough
        // to go to the store.
        handle(market);
        rateUs.ratingBar.setRating(4);
        assertEquals(market, shadowOf(rateUs).getNextStartedActivity().getDataString());

        // The close control finishes the screen.
        rateUs.findViewById(R.id.close_drawer_btn).performClick();
        assertTrue(rateUs.isFinishing());
    }

    @Test
    public void exitShowsTheAdRatesAndLeavesTheApp() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals(View.GONE, exit.shimmerLayout.getVisibility());
        // The native ad is the container's first child. Its body text is checked to end with the
        // dashboard ad unit id.
        NativeAdView ad = (NativeAdView) exit.adContainer.getChildAt(0);
        assertTrue(((TextView) ad.findViewById(R.id.ad_body)).getText().toString().endsWith(AdManager.dashboardNativeAdId));

        // The rate button with no rating set yet gives the toast for 0.0.
        exit.rateUsButton.performClick();
        assertEquals("Thansk for rating us 0.0", ShadowToast.getTextOfLatestToast());
        handle(market);
        exit.ratingBar.setRating(5);
        assertEquals(market, shadowOf(exit).getNextStartedActivity().getDataString());

        // Both the exit button and, on a fresh screen, the close button finish the activity.
        exit.exitButton.performClick();
        assertTrue(exit.isFinishing());
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        again.closeDrawerButton.performClick();
        assertTrue(again.isFinishing());
    }
}
