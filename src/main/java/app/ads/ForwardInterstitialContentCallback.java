/*
 * Full-screen callback for the forward ad. Once the ad shows, it clears
 * AdManager.forwardInterstitialAd so the same ad cannot be shown again. On dismissal it starts
 * AdManager.pendingIntent, then posts a ForwardInterstitialReloader after interstitialDelay. If
 * showing fails, it starts the intent without scheduling a reload.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ForwardInterstitialContentCallback extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d("am_log", "The ad was dismissed.");
        AdManager.launchIntent(AdManager.pendingIntent);
        Log.d("am_log", "InterstitialFarword ad delay call 0 sec!");
        AdManager.mainHandler.postDelayed(new ForwardInterstitialReloader(), AdManager.interstitialDelay);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.d("am_log", "The ad failed to show.");
        AdManager.launchIntent(AdManager.pendingIntent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("am_log", "The ad was shown.");
        AdManager.forwardInterstitialAd = null;
    }
}
