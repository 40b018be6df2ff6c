// Part of the Google Mobile Ads stand-in (no class of the SDK): the load and show that its two
// full-screen ads, InterstitialAd and AppOpenAd, share. A load with an empty ad unit id fails with a
// LoadAdError, any other delivers the ad. show() returns at once; the ad then reports shown and
// dismissed through the main looper, as the real one does once the user closes it. A second show, or
// a show without an activity, fails.
package com.google.android.gms.ads;

import android.app.Activity;

public final class FullScreenAdStandIn {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static <T> void load(String adUnitId, T ad, AdLoadCallback<T> loadCallback) {
        LoadAdError error = LoadAdError.forUnit(adUnitId);
        LoadAdError.post(() -> {
            if (error == null) {
                loadCallback.onAdLoaded(ad);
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
            // Unlike the SDK's full-screen ads, no screen is opened here: shown and dismissed come
            // back to back in one posted task.
            callback.onAdDismissedFullScreenContent();
        });
    }
}
