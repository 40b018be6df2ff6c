// Stand-in for Google Mobile Ads' AppOpenAd (a full-screen ad service, not rebuilt here): loads and
// shows as FullScreenAdStandIn says.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final FullScreenAdStandIn fullScreen = new FullScreenAdStandIn();

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback loadCallback) {
        // The context, request and orientation are ignored here, while the SDK uses them to fetch
        // the ad.
        FullScreenAdStandIn.load(adUnitId, new AppOpenAd(), loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreen.setFullScreenContentCallback(callback);
    }

    public void show(Activity activity) {
        fullScreen.show(activity);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
