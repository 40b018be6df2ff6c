/*
 * Load callback for the forward slot. A loaded ad goes into AdManager.forwardInterstitialAd. A
 * failure logs the message and clears the slot, so later forward navigation happens without an ad.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ForwardInterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.forwardInterstitialAd = interstitialAd;
        Log.i("am_log", "onAdLoaded");
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("am_log", loadAdError.getMessage());
        AdManager.forwardInterstitialAd = null;
    }
}
