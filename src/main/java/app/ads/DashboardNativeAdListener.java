/*
 * Stores each loaded dashboard native ad in AdManager.dashboardNativeAd without rendering it.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class DashboardNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager.dashboardNativeAd = nativeAd;
    }
}
