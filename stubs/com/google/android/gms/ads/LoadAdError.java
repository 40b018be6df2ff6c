// Stand-in for Google Mobile Ads' LoadAdError: the error a failed ad load reports.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Stand-in rule shared by every load: an empty (or null) ad unit id fails with an invalid
     * request, any other unit id loads. Returns the error, or null when the load goes ahead.
     */
    public static LoadAdError forUnit(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit id is empty.",
                    MobileAds.ERROR_DOMAIN);
        }
        return null;
    }

    /** Load results arrive later on the main thread, as the real SDK delivers them. */
    public static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
