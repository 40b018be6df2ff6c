// Stand-in for Google Mobile Ads' MobileAds: starting the ad service, which is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    /** Nothing to start in the stand-in: ads load without it. */
    public static void initialize(Context context) {
    }
}
