// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.annotations.MarkerOptions: where a
// marker is to stand.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public Marker getMarker() {
        return new Marker(position);
    }
}
