/*
 * Drives the launcher splash screen under Robolectric. Each test builds LoadingActivity from the
 * package's launch intent and advances the main looper's clock so the progress bar counts up. It
 * then clicks the start text and checks what opens next. The shared preferences file decides which
 * path start takes: a stored PRIVACY_ACCEPTED value skips the consent dialog, and an
 * AM_INTERSTITIAL_SPLASH entry puts an interstitial ahead of MainActivity. setUp resets the ad
 * manager and waits for its config before every test, so no test sees ads left by another.
 */
package com.example.gpsnavigationmapb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, before the first setUp, rather than once per test.
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // The ad state is reset and its config awaited before any activity is built, so the ads a
        // test asserts on come from its own run.
        ApplicationClassTest.resetAdManager();
        ApplicationClassTest.awaitAdConfig();
        app = RuntimeEnvironment.getApplication();
        // The default shared preferences file (package name plus "_preferences", private mode 0).
        // Tests write the consent flag here, or remove the splash interstitial key, before
        // launching.
        prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /** Starts the launcher activity as Android does and runs its progress bar to the end. */
    private LoadingActivity launchAndRunSplash() {
        // The manifest's launch intent makes the activity start as it would from the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoadingActivity splash = (LoadingActivity) Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        // Each progressIncrement of clock adds one to progress, so 101 increments carry a count
        // from 0 past 100 with one tick to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(101L * LoadingActivity.progressIncrement));
        return splash;
    }

    @Test
    public void splashCountsToHundredShowsItsAdAndStartOpensTheMainScreen() {
        // Consent is already given and the splash interstitial key is removed, so start should go
        // straight to MainActivity with no ad in between.
        prefs.edit().putString(LoadingActivity.PRIVACY_ACCEPTED, "true").remove("AM_INTERSTITIAL_SPLASH").commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoadingActivity splash = (LoadingActivity) Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        // Progress may already be above zero once setup returns, so the next check is relative to
        // this value rather than to 0.
        int shown = splash.progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L * LoadingActivity.progressIncrement));
        // Worked: 50 increments of clock give exactly 50 more, one per increment.
        assertEquals(shown + 50, splash.progress);
        assertEquals(splash.progress, splash.binding.progressBar.getProgress());
        // The start text stays hidden while the count runs.
        assertEquals(View.GONE, splash.binding.loadingText.getVisibility());

        // Another 101 increments finish the count, whatever was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(101L * LoadingActivity.progressIncrement));
        assertEquals(100, splash.binding.progressBar.getProgress());
        assertEquals(View.GONE, splash.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, splash.binding.loadingText.getVisibility());
        // the splash native ad, loaded with the served unit id, shows in its card instead of the shimmer
        assertEquals(View.GONE, splash.binding.shimmerContainer.getVisibility());
        // The ad card's first child is the inflated native ad view. Its body text ending with
        // splashNativeAdId ties it to the splash unit.
        NativeAdView ad = (NativeAdView) splash.binding.adCard.getChildAt(0);
        assertTrue(((TextView) ad.findViewById(R.id.ad_body)).getText().toString().endsWith(AdManager.splashNativeAdId));

        splash.binding.loadingText.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startShowsTheSplashInterstitialWhenSetThenOpensTheMainScreenAndEndsTheSplash() {
        prefs.edit().putString(LoadingActivity.PRIVACY_ACCEPTED, "true").commit();
        // Here the key is kept, and this assertion shows the awaited config stored it, so the
        // interstitial path is the one taken.
        assertNotNull(prefs.getString("AM_INTERSTITIAL_SPLASH", null));
        LoadingActivity splash = launchAndRunSplash();
        splash.binding.loadingText.performClick();
        // The click shows the ad first. Starts are read from the application's shadow, because the
        // start made after the ad is recorded there.
        assertNull("the ad comes first", shadowOf(app).getNextStartedActivity());
        // Only after the looper idles has the ad run its course. MainActivity then starts, the
        // splash finishes, and the static splashInterstitialAd is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(AdManager.splashInterstitialAd);
    }

    @Test
    public void firstRunConsentHoldsStartUntilTickedOpensThePolicyAndIsNotAskedAgain() {
        // No PRIVACY_ACCEPTED is written, so this is a first run. The interstitial key is removed
        // so no ad gets in the way of the consent flow.
        prefs.edit().remove("AM_INTERSTITIAL_SPLASH").commit();
        LoadingActivity splash = launchAndRunSplash();
        splash.binding.loadingText.performClick();
        // On a first run start opens nothing and shows the consent dialog instead.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.start).performClick();
        // Start with the box unticked only shows a toast. Nothing opens and the dialog stays up.
        assertEquals(app.getString(R.string.privacy_consent_required), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.privacy_policy).performClick();
        // The policy link starts a plain VIEW intent whose data is the privacy_policy_url string.
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(app.getString(R.string.privacy_policy_url), policy.getDataString());

        ((CheckBox) consent.findViewById(R.id.checkbox)).setChecked(true);
        consent.findViewById(R.id.start).performClick();
        // Once ticked, start dismisses the dialog and opens MainActivity.
        assertFalse(consent.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // the next run remembers it: start goes straight on
        LoadingActivity again = launchAndRunSplash();
        // A second launch in the same test reads the stored consent, so start opens MainActivity
        // at once.
        again.binding.loadingText.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The latest dialog is still the first run's, which shows the second run built no consent
        // dialog.
        assertEquals(consent, ShadowDialog.getLatestDialog());
    }
}
