// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.location.LocationComponentOptions:
// how the user's location is drawn, as plain state (the stand-in draws nothing).
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.view.animation.Interpolator;

public class LocationComponentOptions {
    private final int styleRes;
    private boolean pulseEnabled;
    private Integer pulseColor;
    private int foregroundDrawable;
    private float pulseAlpha = 1;
    private Interpolator pulseInterpolator;

    private LocationComponentOptions(int styleRes) {
        this.styleRes = styleRes;
    }

    /** The options of a location component style resource (the stand-in keeps its id). */
    public static LocationComponentOptions createFromAttributes(Context context, int styleRes) {
        return new LocationComponentOptions(styleRes);
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        private final LocationComponentOptions options;

        Builder(LocationComponentOptions from) {
            options = new LocationComponentOptions(from.styleRes);
            options.pulseEnabled = from.pulseEnabled;
            options.pulseColor = from.pulseColor;
            options.foregroundDrawable = from.foregroundDrawable;
            options.pulseAlpha = from.pulseAlpha;
            options.pulseInterpolator = from.pulseInterpolator;
        }

        public Builder pulseEnabled(boolean pulseEnabled) {
            options.pulseEnabled = pulseEnabled;
            return this;
        }

        public Builder pulseColor(int pulseColor) {
            options.pulseColor = pulseColor;
            return this;
        }

        public Builder foregroundDrawable(int foregroundDrawable) {
            options.foregroundDrawable = foregroundDrawable;
            return this;
        }

        public Builder pulseAlpha(float pulseAlpha) {
            options.pulseAlpha = pulseAlpha;
            return this;
        }

        public Builder pulseInterpolator(Interpolator pulseInterpolator) {
            options.pulseInterpolator = pulseInterpolator;
            return this;
        }

        public LocationComponentOptions build() {
            return options;
        }
    }
}
