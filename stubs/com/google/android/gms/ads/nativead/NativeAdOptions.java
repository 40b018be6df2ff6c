// Stand-in for Google Mobile Ads' NativeAdOptions and its Builder: the stand-in native ads take no
// options.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
