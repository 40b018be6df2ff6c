// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.camera.CameraUpdateFactory.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Moves to the given position; a target or zoom the position leaves unset keeps the map's. */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return map -> {
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(position.target != null ? position.target : now.target,
                    position.zoom >= 0 ? position.zoom : now.zoom);
        };
    }
}
