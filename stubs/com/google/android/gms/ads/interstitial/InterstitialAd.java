// Stand-in for Google Mobile Ads' InterstitialAd (a full-screen ad service, not rebuilt here): loads and
// shows as FullScreenAdStandIn says.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAd {
    private final FullScreenAdStandIn fullScreen = new FullScreenAdStandIn();

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // The context and request are ignored here, while the SDK fetches the ad with them.
        FullScreenAdStandIn.load(adUnitId, new InterstitialAd(), loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreen.setFullScreenContentCallback(callback);
    }

    public void show(Activity activity) {
        fullScreen.show(activity);
    }
}
