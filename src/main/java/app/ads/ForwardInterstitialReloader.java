/*
 * Runnable posted after a forward ad is dismissed; it requests a new forward ad, which
 * ForwardInterstitialLoadCallback stores in AdManager.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ForwardInterstitialReloader implements Runnable {
    @Override
    public void run() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(AdManager.appContext, AdManager.forwardInterstitialAdId, adRequest, new ForwardInterstitialLoadCallback());
    }
}
