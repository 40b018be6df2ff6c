/*
 * Holds the ad configuration reply that Gson fills from JSON, matching each field to the key in
 * its SerializedName annotation, and exposes it through plain getters. Every value except the two
 * flags is kept as a String, so numeric-looking entries such as the CTR ones reach callers
 * unparsed. A key missing from the JSON leaves its field at the Java default: null for strings and
 * false for the flags.
 */
package app.network;

import com.google.gson.annotations.SerializedName;

public class AdConfig {

        @SerializedName("error")
        private boolean error;

        @SerializedName("stop")
        private boolean stop;

        @SerializedName("AM_INTERSTITIAL_SPLASH")
        private String AM_INTERSTITIAL_SPLASH;

        @SerializedName("AM_BANNER")
        private String AM_BANNER;

        @SerializedName("AM_REWARDED_INTERSTITIAL_VIDEO")
        private String AM_REWARDED_INTERSTITIAL_VIDEO;

        @SerializedName("AM_RECTANGLE")
        private String AM_RECTANGLE;

        @SerializedName("AM_NATIVE_INNER")
        private String AM_NATIVE_INNER;

        @SerializedName("AM_NATIVE_DASHBOARD")
        private String AM_NATIVE_DASHBOARD;

        @SerializedName("AM_INTERSTITIAL_BACK")
        private String AM_INTERSTITIAL_BACK;

        @SerializedName("AM_INTERSTITIAL_FORWORD")
        private String AM_INTERSTITIAL_FORWORD;

        @SerializedName("AM_NATIVE_SPLASH")
        private String AM_NATIVE_SPLASH;

        @SerializedName("AM_INTERSTITIAL_INNER")
        private String AM_INTERSTITIAL_INNER;

        @SerializedName("AM_APP_OPEN")
        private String AM_APP_OPEN;

        // CTR values
        @SerializedName("CTR_AM")
        private String CTR;

        /**
         * The field named CTR above reads the key CTR_AM, while this one reads CTR_MP; both are
         * returned as raw strings.
         */
        @SerializedName("CTR_MP")
        private String CTR_MP;

        @SerializedName("PI")
        private String PI;

        @SerializedName("PN")
        private String PN;

        @SerializedName("message")
        private String message;

        /**
         * Kept as a string with no parsing; getTime returns it exactly as the JSON supplied it.
         */
        @SerializedName("TIME")
        private String TIME;

        /**
         * False when the JSON has no stop key or gives false.
         */
        public boolean isStop() {
            return stop;
        }

        public String getAmInterstitialSplash() {
            return AM_INTERSTITIAL_SPLASH;
        }

        public String getAmBanner() {
            return AM_BANNER;
        }

        public String getAmRewardedInterstitialVideo() {
            return AM_REWARDED_INTERSTITIAL_VIDEO;
        }

        public String getAmRectangle() {
            return AM_RECTANGLE;
        }

        public String getAmNativeInner() {
            return AM_NATIVE_INNER;
        }

        public String getAmNativeDashboard() {
            return AM_NATIVE_DASHBOARD;
        }

        public String getAmInterstitialBack() {
            return AM_INTERSTITIAL_BACK;
        }

        public String getAmInterstitialForword() {
            return AM_INTERSTITIAL_FORWORD;
        }

        public String getAmNativeSplash() {
            return AM_NATIVE_SPLASH;
        }

        public String getAmInterstitialInner() {
            return AM_INTERSTITIAL_INNER;
        }

        public String getAmAppOpen() {
            return AM_APP_OPEN;
        }

        /**
         * Returns the value of the JSON key CTR_AM, not of a key named CTR.
         */
        public String getCtr() {
            return CTR;
        }

        public String getCtrMp() {
            return CTR_MP;
        }

        public String getPi() {
            return PI;
        }

        public String getPn() {
            return PN;
        }

        public String getTime() {
            return TIME;
        }

    }
