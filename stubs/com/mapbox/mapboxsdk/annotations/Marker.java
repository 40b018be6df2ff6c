// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.annotations.Marker: a marker on the
// map, as plain state (the stand-in draws nothing).
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {
    private final LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
