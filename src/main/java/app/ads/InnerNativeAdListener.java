/*
 * Stores each loaded inner native ad in AdManager.innerNativeAd without rendering it.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class InnerNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager.innerNativeAd = nativeAd;
    }
}
