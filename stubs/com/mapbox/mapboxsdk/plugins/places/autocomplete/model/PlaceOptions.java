// Stand-in for the Mapbox places plugin's com.mapbox.mapboxsdk.plugins.places.autocomplete.model
// .PlaceOptions (the plugin is not served): how the search screen looks and how many results it
// asks for.
package com.mapbox.mapboxsdk.plugins.places.autocomplete.model;

import java.io.Serializable;

public class PlaceOptions implements Serializable {
    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_CARDS = 2;

    private final int backgroundColor;
    private final Integer limit;
    private final int viewMode;

    private PlaceOptions(Builder builder, int viewMode) {
        this.backgroundColor = builder.backgroundColor;
        this.limit = builder.limit;
        this.viewMode = viewMode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int backgroundColor() {
        return backgroundColor;
    }

    public Integer limit() {
        return limit;
    }

    public int viewMode() {
        return viewMode;
    }

    public static class Builder {
        private int backgroundColor = 0xFFFFFFFF;
        private Integer limit;

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public PlaceOptions build(int viewMode) {
            return new PlaceOptions(this, viewMode);
        }
    }
}
