// Stand-in for the Mapbox Maps SDK v9 class
// com.mapbox.mapboxsdk.location.LocationComponentActivationOptions: what a location component is
// activated with.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponentActivationOptions {
    final Context context;
    final Style style;
    final LocationComponentOptions locationComponentOptions;
    final boolean useDefaultLocationEngine;

    private LocationComponentActivationOptions(Builder builder) {
        context = builder.context;
        style = builder.style;
        locationComponentOptions = builder.locationComponentOptions;
        useDefaultLocationEngine = builder.useDefaultLocationEngine;
    }

    public static Builder builder(Context context, Style fullyLoadedMapStyle) {
        return new Builder(context, fullyLoadedMapStyle);
    }

    /**
     * The stub's builder keeps only these four settings, where the real one also takes a location
     * engine, its request and a style resource.
     */
    public static class Builder {
        private final Context context;
        private final Style style;
        private LocationComponentOptions locationComponentOptions;
        private boolean useDefaultLocationEngine = true;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.locationComponentOptions = options;
            return this;
        }

        public Builder useDefaultLocationEngine(boolean useDefaultLocationEngine) {
            this.useDefaultLocationEngine = useDefaultLocationEngine;
            return this;
        }

        /** Fails, as the real one does, on a style that has not fully loaded. */
        public LocationComponentActivationOptions build() {
            if (!style.isFullyLoaded()) {
                throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. "
                        + "Wait for the map to fully load before passing the Style object to "
                        + "LocationComponentActivationOptions.");
            }
            return new LocationComponentActivationOptions(this);
        }
    }
}
