/*
 * Drives the app-open ad lifecycle end to end. The androidx.startup provider sets up the
 * application's AppOpenManager, the first activity start loads an ad, and going to the background
 * and returning shows it. Dismissing the ad loads a replacement. The static flags are set first
 * because static fields persist across tests in the same JVM.
 */
package com.example.gpsnavigationmapb.Admob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.example.gpsnavigationmapb.ApplicationClass;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void adLoadedOnTheFirstStartShowsOnTheReturnToTheForegroundAndIsReplaced() {
        AppOpenManager.showOnStart = true;
        AppOpenManager.isShowingAd = false;
        // Runs the androidx.startup initializers before any activity starts, so process lifecycle
        // changes are already tracked when activities move.
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppOpenManager manager = ((ApplicationClass) RuntimeEnvironment.getApplication()).appOpenManager;

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull("loaded on the first start", loaded);

        first.pause().stop();
        // One second of clock lets the process lifecycle's delayed stop run, so the app counts as
        // in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Logs are cleared so the check below sees only messages from the return to the
        // foreground.
        ShadowLog.clear();
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("Will show ad.")));
        assertFalse("shown", AppOpenManager.showOnStart);
        assertFalse("dismissed", AppOpenManager.isShowingAd);
        assertNotNull("a new ad is loaded after the dismissal", manager.appOpenAd);
        // A different instance shows the shown ad was replaced and not reused.
        assertNotSame(loaded, manager.appOpenAd);
    }
}
