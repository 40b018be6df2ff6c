// Stand-in for Google Mobile Ads' InterstitialAd (a full-screen ad service, not rebuilt here): a load
// with an empty ad unit id fails with a LoadAdError, any other loads a plain ad. show() returns at
// once; the ad then reports shown and dismissed through the main looper, as the real one does once
// the user closes it. A second show, or a show without an activity, fails.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        LoadAdError error = LoadAdError.forUnit(adUnitId);
        LoadAdError.post(() -> {
            if (error == null) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean fails = shown || activity == null;
        shown = true;
        LoadAdError.post(() -> {
            if (callback == null) {
                return;
            }
            if (fails) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad can't be shown.", MobileAds.ERROR_DOMAIN));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
