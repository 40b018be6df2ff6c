// Stand-in for the Mapbox traffic plugin com.mapbox.mapboxsdk.plugins.traffic.TrafficPlugin (not
// served; it draws live traffic with the renderer): whether traffic shows, as plain state.
package com.mapbox.mapboxsdk.plugins.traffic;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public final class TrafficPlugin {
    private boolean visible;

    public TrafficPlugin(MapView mapView, MapboxMap mapboxMap, Style style) {
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Stored only; no traffic layers are added to the style.
     */
    public void setVisibility(boolean visible) {
        this.visible = visible;
    }
}
