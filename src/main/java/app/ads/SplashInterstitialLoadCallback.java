/*
 * Load callback for the splash slot. A loaded ad goes into AdManager.splashInterstitialAd. A
 * failure logs the message and clears the slot, so showSplashInterstitialAd goes straight to its
 * intent.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.splashInterstitialAd = interstitialAd;
        Log.i("am_log", "onAdLoaded");
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("am_log", loadAdError.getMessage());
        AdManager.splashInterstitialAd = null;
    }
}
