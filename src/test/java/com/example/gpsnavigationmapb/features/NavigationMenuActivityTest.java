/*
 * Checks NavigationMenuActivity's native ad and its entries. With AdManager.innerNativeAd cleared,
 * the first screen loads the ad, fills adCard and hides the shimmer; bodyText opens VoiceActivity
 * and titleText opens GPSNavigationActivity. A second screen, built afterwards, finds the ad
 * already held in AdManager and shows it straight away, and Back finishes it.
 */
package com.example.gpsnavigationmapb.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class NavigationMenuActivityTest {
    @Test
    public void nativeAdShowsEntriesOpenTheirScreensAndBackLeaves() {
        // The field is static, so it is cleared first; this makes the first screen load an ad
        // rather than reuse one left by an earlier test.
        AdManager.innerNativeAd = null;
        NavigationMenuActivity activity = Robolectric.buildActivity(NavigationMenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The ad is only seen as loaded after the looper has been idled.
        assertNotNull(AdManager.innerNativeAd);
        assertTrue(activity.binding.adCard.getChildCount() > 0);
        assertEquals(View.GONE, activity.binding.shimmerContainer.getVisibility());

        activity.binding.bodyText.performClick();
        assertEquals(VoiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.titleText.performClick();
        assertEquals(GPSNavigationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a second visit shows the ad already loaded at once
        NavigationMenuActivity again = Robolectric.buildActivity(NavigationMenuActivity.class).setup().get();
        // There is no idle before this check, so the card must already be filled during setup from
        // the ad held in AdManager.
        assertTrue(again.binding.adCard.getChildCount() > 0);
        again.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }
}
