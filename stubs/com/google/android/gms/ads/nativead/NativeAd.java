// Stand-in for Google Mobile Ads' NativeAd (an ad service, not rebuilt here): a plain ad whose
// headline, body, advertiser, call to action, star rating and icon are filled, made by the stand-in
// AdLoader for its ad unit.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Test Ad";
    }

    public String getBody() {
        return "A plain ad of the unit " + adUnitId;
    }

    public String getAdvertiser() {
        return "Advertiser";
    }

    public String getCallToAction() {
        return "Open";
    }

    /**
     * A fixed rating here, while the SDK gives the ad's own rating, which may be null.
     */
    public Double getStarRating() {
        return 4.5;
    }

    public Image getIcon() {
        return new Image();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** The ad's icon: one solid blue square. */
    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(0xFF1E88E5);
        }
    }
}
