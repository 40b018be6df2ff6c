// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.maps.UiSettings: the map's widget
// switches as plain state.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    private boolean compassEnabled = true;

    UiSettings() {
    }

    /**
     * Stored only; nothing is drawn.
     */
    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }
}
