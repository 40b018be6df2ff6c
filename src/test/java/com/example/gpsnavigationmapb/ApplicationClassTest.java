package com.example.gpsnavigationmapb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;

import com.example.gpsnavigationmapb.Admob.AppOpenManager;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Clears what an earlier test's start left in AdManager (ids back to "none", slots empty), so
     * that what follows comes from this test's start only. Nothing of the start has run yet: its
     * answer waits for the main looper.
     */
    public static void resetAdManager() throws IllegalAccessException {
        // getFields returns public fields only, so non-public state in AdManager is not reset.
        for (Field field : AdManager.class.getFields()) {
            // Instance fields, appContext and mainHandler are kept, and primitive fields are
            // skipped because they cannot take null.
            if (!Modifier.isStatic(field.getModifiers()) || field.getName().equals("appContext")
                    || field.getType().isPrimitive() || field.getName().equals("mainHandler")) {
                continue;
            }
            // Setting a static final field throws IllegalAccessException, so every public static
            // reference field left here must be non-final.
            field.set(null, field.getType() == String.class ? "none" : null);
        }
    }

    /** Runs the main looper until the start's ad configuration has arrived and the ads have loaded. */
    public static void awaitAdConfig() throws InterruptedException {
        AdManager.bannerAdView = null; // an earlier test's banner outlives it in the shared AdManager
        // Polls up to 1000 times with 10 ms sleeps, about 10 s, running the looper each round
        // until bannerAdView appears.
        for (int i = 0; i < 1000 && AdManager.bannerAdView == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets work posted in the same step as the banner finish, such as the other
        // ad loads.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the ad configuration arrived", AdManager.bannerAdView);
    }

    @Before
    public void setUp() throws IllegalAccessException {
        resetAdManager();
    }

    @Test
    public void startSetsTheContextAndTheServedIdsReachAdManagerAndPreferencesThenAdsLoad() throws Exception {
        awaitAdConfig();
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationClass.appContext);
        assertSame(app, AdManager.appContext);

        JsonObject served;
        // The expected ids are read from ad_config.json, which is looked up next to
        // StandInServer's class.
        try (InputStreamReader in = new InputStreamReader(
                StandInServer.class.getResourceAsStream("ad_config.json"), StandardCharsets.UTF_8)) {
            served = new Gson().fromJson(in, JsonObject.class);
        }
        Map<String, String> ids = new LinkedHashMap<>();
        ids.put("AM_INTERSTITIAL_SPLASH", AdManager.splashInterstitialAdId);
        ids.put("AM_INTERSTITIAL_BACK", AdManager.backInterstitialAdId);
        ids.put("AM_INTERSTITIAL_FORWORD", AdManager.forwardInterstitialAdId);
        ids.put("AM_INTERSTITIAL_INNER", AdManager.innerInterstitialAdId);
        ids.put("AM_REWARDED_INTERSTITIAL_VIDEO", AdManager.rewardedInterstitialAdId);
        ids.put("AM_BANNER", AdManager.bannerAdId);
        ids.put("AM_RECTANGLE", AdManager.rectangleAdId);
        ids.put("AM_NATIVE_SPLASH", AdManager.splashNativeAdId);
        ids.put("AM_NATIVE_DASHBOARD", AdManager.dashboardNativeAdId);
        ids.put("AM_NATIVE_INNER", AdManager.innerNativeAdId);
        ids.put("AM_APP_OPEN", AppOpenManager.adUnitId);
        // The package name plus "_preferences" with mode 0 is the default shared preferences file.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        for (Map.Entry<String, String> id : ids.entrySet()) {
            // Each id must match both the served JSON and the value saved in preferences under the
            // same key.
            assertEquals(id.getKey(), served.get(id.getKey()).getAsString(), id.getValue());
            assertEquals(id.getKey(), id.getValue(), prefs.getString(id.getKey(), null));
        }

        // the ads are loaded with those ids
        assertNotNull(AdManager.splashInterstitialAd);
        assertNotNull(AdManager.backInterstitialAd);
        assertNotNull(AdManager.forwardInterstitialAd);
        assertNotNull(AdManager.innerInterstitialAd);
        // A body ending with the ad's own unit id shows each native ad was loaded with its
        // configured id.
        assertTrue(AdManager.dashboardNativeAd.getBody().endsWith(AdManager.dashboardNativeAdId));
        assertTrue(AdManager.innerNativeAd.getBody().endsWith(AdManager.innerNativeAdId));
        LinearLayout banner = new LinearLayout(app);
        AdManager.attachBannerAd(banner);
        // attachBannerAd adds the already loaded view itself rather than a new one.
        assertSame(AdManager.bannerAdView, banner.getChildAt(0));
        LinearLayout rectangle = new LinearLayout(app);
        AdManager.attachRectangleAd(rectangle);
        assertSame(AdManager.rectangleAdView, rectangle.getChildAt(0));
        assertEquals(1, AdManager.rectangleAdView.getChildCount());
    }
}
