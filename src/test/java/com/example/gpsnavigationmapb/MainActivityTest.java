/*
 * Checks the dashboard screen. Each setUp builds MainActivity after resetting and awaiting the ad
 * config, and tests then click tiles, drawer rows and back. What a click started is read from the
 * activity's shadow. The helpers opened and chosen each pop one started intent, so every click
 * that starts something must be matched by exactly one read, or later assertions see the wrong
 * intent. settle advances the clock and draws frames so the drawer's slide completes before its
 * open state is checked.
 */
package com.example.gpsnavigationmapb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.features.AddressMenuActivity;
import com.example.gpsnavigationmapb.features.AltimeterActivity;
import com.example.gpsnavigationmapb.features.CompassActivity;
import com.example.gpsnavigationmapb.features.ExitActivity;
import com.example.gpsnavigationmapb.features.NavigationMenuActivity;
import com.example.gpsnavigationmapb.features.RateUsActivity;
import com.example.gpsnavigationmapb.features.RouteFinderActivity;
import com.example.gpsnavigationmapb.features.SatelliteMapActivity;
import com.example.gpsnavigationmapb.features.TravelGuideMainActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ads.AdManager;
import app.binding.DrawerMenuBindingBase;
import app.binding.MainScreenBindingBase;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    /**
     * Kept from setUp so each read pops from the same activity's list of started intents.
     */
    private ShadowActivity shadow;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        ApplicationClassTest.resetAdManager();
        ApplicationClassTest.awaitAdConfig();
        // setup() takes the activity through create, start and resume, so its ads and click
        // listeners are in place before any test runs.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(main);
    }

    /** Lets the drawer's slide run: frames of clock, each drawn as the screen would. */
    private void settle() {
        // A bitmap-backed canvas gives draw() somewhere to render, so each frame advances the
        // drawer's animation as a display would.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Worked: 40 steps of 16 ms give about 640 ms of clock, each step followed by one draw.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private String opened() {
        // Throws a NullPointerException when nothing was started, which fails the test at that
        // click.
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    private Intent chosen() {
        // Share and feedback go through a chooser. The chooser's action is checked, then the
        // wrapped intent is unpacked from EXTRA_INTENT for the real assertions.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void tilesOpenTheirScreensAndTheAdsShow() {
        MainScreenBindingBase content = main.binding.contentBinding;
        // the cached dashboard ad shows in its card, the rectangle banner in its container
        assertEquals(View.GONE, content.shimmerViewContainer.getVisibility());
        NativeAdView ad = (NativeAdView) content.admobAdContainer.getChildAt(0);
        assertTrue(((TextView) ad.findViewById(R.id.ad_body)).getText().toString().endsWith(AdManager.dashboardNativeAdId));
        // The shared rectangle banner view must be attached under this screen's container.
        assertSame(main.findViewById(R.id.banner_container_main_ractangle), AdManager.rectangleAdView.getParent());

        // With no forward interstitial loaded, every tile opens its screen on the click itself. A
        // loaded ad would delay the start, as the next test shows.
        AdManager.forwardInterstitialAd = null;
        // Tiles and screens are parallel arrays: tile i must open screens[i], so both lists have
        // to change together.
        View[] tiles = {content.satelliteView, content.navigationView, content.addressView, content.routeFinderView,
                content.travelGuideView, content.compassView, content.altimeterView, content.rateUsView};
        Class<?>[] screens = {SatelliteMapActivity.class, NavigationMenuActivity.class, AddressMenuActivity.class,
                RouteFinderActivity.class, TravelGuideMainActivity.class, CompassActivity.class, AltimeterActivity.class,
                RateUsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].performClick();
            assertEquals(screens[i].getName(), opened());
        }
        content.moreAppsView.performClick();
        // More apps starts a VIEW intent to the store's developer page.
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=EXAMPLE+STUDIO", store.getDataString());
        content.shareAppView.performClick();
        // The share text is the store details link built from this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                chosen().getStringExtra(Intent.EXTRA_TEXT));

        // no app opens web links: both store links fail, and more apps opens nothing
        shadowOf(main.getApplication()).checkActivities(true);
        content.moreAppsView.performClick();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void aLoadedForwardAdShowsBeforeTheScreenOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the application's list so the read after the ad sees only the route finder's
        // start.
        shadowOf(app).clearNextStartedActivities();
        main.binding.contentBinding.routeFinderView.performClick();
        // The click shows the forward ad, so nothing has started yet.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RouteFinderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Once the ad has run, RouteFinderActivity starts and the static forwardInterstitialAd is
        // cleared.
        assertNull(AdManager.forwardInterstitialAd);
        // compass opens at once, with no ad
        main.binding.contentBinding.compassView.performClick();
        assertEquals(CompassActivity.class.getName(), opened());
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndBackClosesAnOpenDrawerElseOpensExit() {
        // headerBinding holds the drawer menu's rows.
        DrawerMenuBindingBase drawer = main.binding.headerBinding;
        drawer.shareView.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                chosen().getStringExtra(Intent.EXTRA_TEXT));
        // Rate goes to RateUsActivity directly, not through a chooser.
        drawer.rateView.performClick();
        assertEquals(RateUsActivity.class.getName(), opened());
        drawer.privacyView.performClick();
        // Privacy opens the policy URL.
        assertEquals(main.getString(R.string.privacy_policy_url), shadow.getNextStartedActivity().getDataString());
        drawer.feedBackView.performClick();
        Intent mail = chosen();
        // Feedback builds a mailto intent, wrapped in a chooser, addressed to the single email
        // string resource.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {main.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Log out opens ExitActivity rather than finishing the screen.
        drawer.logOutView.performClick();
        assertEquals(ExitActivity.class.getName(), opened());

        // the toolbar's menu button opens the drawer; its close button and back close it
        DrawerLayout layout = main.binding.drawerLayout;
        ArrayList<View> menu = new ArrayList<>();
        // The toolbar's navigation button has no id, so it is found by its "menu" content
        // description.
        main.findViewById(R.id.toolbar).findViewsWithText(menu, main.getString(R.string.menu),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menu.get(0).performClick();
        // The drawer only counts as open once its slide has run, hence settle after every change.
        settle();
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.close_drawer).performClick();
        settle();
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        menu.get(0).performClick();
        settle();
        // With the drawer open, back only closes it, and the next assertion shows nothing was
        // started.
        main.onBackPressed();
        settle();
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        assertNull(shadow.getNextStartedActivity());
        // With the drawer closed, back opens ExitActivity.
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), opened());
    }
}
