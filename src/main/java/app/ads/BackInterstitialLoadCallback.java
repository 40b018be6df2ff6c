/*
 * Load callback for the back slot. A loaded ad goes into AdManager.backInterstitialAd for
 * showBackInterstitialAd. A failure logs the message and clears the slot, so the next back press
 * finishes the activity without an ad.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class BackInterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.backInterstitialAd = interstitialAd;
        Log.i("am_log", "onAdLoaded");
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("am_log", loadAdError.getMessage());
        AdManager.backInterstitialAd = null;
    }
}
