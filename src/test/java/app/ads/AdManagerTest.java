package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClassTest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private ShadowApplication app;
    /**
     * The screen to open after an ad; assertions identify it by its action.
     */
    private final Intent next = new Intent("next.screen");

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // The reset must come before the wait, so that the slots filled by awaitAdConfig come from
        // this test's start and not an earlier one.
        ApplicationClassTest.resetAdManager();
        ApplicationClassTest.awaitAdConfig();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // Cleared so that getNextStartedActivity sees only the starts made by this test.
        app.clearNextStartedActivities();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void afterDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdManager.interstitialDelay));
    }

    @Test
    public void splashAdIsShownThenOpensTheScreenAndFinishesTheSplash() {
        assertNotNull(AdManager.splashInterstitialAd);
        // The next screen starts only when the ad's dismissal runs on the looper, which is why
        // nothing has started before idle().
        AdManager.showSplashInterstitialAd(activity, next);
        assertNull("waits for the ad", app.getNextStartedActivity());
        idle();
        assertEquals("next.screen", app.getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
        assertNull(AdManager.splashInterstitialAd);
    }

    @Test
    public void splashWithoutAdOrWithAFailedShowOpensTheScreenAndKeepsTheSplash() {
        InterstitialAd spent = AdManager.splashInterstitialAd;
        // Showing the ad once here uses it up, so when it is handed back to AdManager below its
        // show fails.
        spent.show(activity);
        idle();
        AdManager.splashInterstitialAd = null;
        // With an empty slot the screen opens synchronously, with no looper run needed.
        AdManager.showSplashInterstitialAd(activity, next);
        assertEquals("at once", "next.screen", app.getNextStartedActivity().getAction());

        AdManager.splashInterstitialAd = spent;
        AdManager.showSplashInterstitialAd(activity, next);
        idle();
        assertEquals("next.screen", app.getNextStartedActivity().getAction());
        // The failed show opens the screen but, unlike a successful one, leaves the splash
        // running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backFinishesTheScreenWithOrWithoutAdAndReloadsAfterTheDelay() {
        AdManager.showBackInterstitialAd(activity);
        idle();
        assertTrue(activity.isFinishing());
        assertNull(AdManager.backInterstitialAd);
        // The slot stays empty after the show until the delay has passed.
        afterDelay();
        assertNotNull("reloaded", AdManager.backInterstitialAd);

        // A fresh activity is needed because the first one is already finishing.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.backInterstitialAd = null;
        AdManager.showBackInterstitialAd(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void innerAndForwardAdsOpenThePendingScreenAndReloadAfterTheDelay() {
        AdManager.showInnerInterstitialAd(activity, next);
        idle();
        assertEquals("next.screen", app.getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        AdManager.pendingIntent = new Intent("forward.screen");
        AdManager.forwardInterstitialAd.show(activity);
        // The callback is set after show but before idle(), so it is the one that handles the
        // dismissal once the looper runs.
        AdManager.forwardInterstitialAd.setFullScreenContentCallback(new ForwardInterstitialContentCallback());
        idle();
        assertEquals("forward.screen", app.getNextStartedActivity().getAction());
        // Both the inner and forward slots are empty after their shows until the delay has
        // elapsed.
        assertNull(AdManager.innerInterstitialAd);
        assertNull(AdManager.forwardInterstitialAd);
        afterDelay();
        assertNotNull(AdManager.innerInterstitialAd);
        assertNotNull(AdManager.forwardInterstitialAd);

        AdManager.innerInterstitialAd = null;
        AdManager.showInnerInterstitialAd(activity, next);
        assertEquals("without ad, at once", "next.screen", app.getNextStartedActivity().getAction());
    }

    @Test
    public void loadedNativeAdReplacesTheShimmerWithItsHeadlineAndBodyAndAFailedLoadKeepsIt() {
        CardView card = new CardView(activity);
        ShimmerFrameLayout shimmer = new ShimmerFrameLayout(activity);
        card.addView(new View(activity));
        // With an empty ad unit id the load fails, so the shimmer stays visible and the card keeps
        // its placeholder view.
        new AdLoader.Builder(activity, "").forNativeAd(new NativeAdLoadedCallback(shimmer, card, 0))
                .withAdListener(new SilentAdListener()).build().loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(View.VISIBLE, shimmer.getVisibility());
        assertFalse(card.getChildAt(0) instanceof NativeAdView);

        // The splash native id loads, and the callback replaces the card's only child with a
        // NativeAdView and hides the shimmer.
        new AdLoader.Builder(activity, AdManager.splashNativeAdId).forNativeAd(new NativeAdLoadedCallback(shimmer, card, 0))
                .withAdListener(new SilentAdListener()).build().loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(View.GONE, shimmer.getVisibility());
        assertEquals(1, card.getChildCount());
        NativeAdView adView = (NativeAdView) card.getChildAt(0);
        TextView headline = adView.findViewById(R.id.ad_headline);
        assertEquals(AdManager.currentNativeAd.getHeadline(), headline.getText().toString());
        assertEquals(AdManager.currentNativeAd.getBody(),
                ((TextView) adView.findViewById(R.id.ad_body)).getText().toString());
        assertSame("each asset registered as itself", headline, adView.getHeadlineView());
        assertSame(adView.findViewById(R.id.ad_stars), adView.getStarRatingView());
        assertSame(adView.findViewById(R.id.ad_advertiser), adView.getAdvertiserView());
        assertSame(adView.findViewById(R.id.ad_body), adView.getBodyView());
        assertFalse("not interactive", headline.isEnabled());
    }
}
