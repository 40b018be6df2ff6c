/*
 * Full-screen callback that keeps AppOpenManager's flags in step with one app-open ad. When the ad
 * shows, it sets isShowingAd and clears showOnStart. When the ad is dismissed, it drops the ad,
 * clears isShowingAd and starts loading the next ad. A failure to show changes nothing.
 */
package app.ads;

import com.example.gpsnavigationmapb.Admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        AppOpenManager.showOnStart = false;
    }
}
