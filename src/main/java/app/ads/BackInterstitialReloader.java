/*
 * Runnable posted after a back ad is dismissed; it requests a new back ad, which
 * BackInterstitialLoadCallback stores in AdManager.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class BackInterstitialReloader implements Runnable {
    @Override
    public void run() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(AdManager.appContext, AdManager.backInterstitialAdId, adRequest, new BackInterstitialLoadCallback());
    }
}
