// Stand-in for the Mapbox Maps SDK v9 interface com.mapbox.mapboxsdk.camera.CameraUpdate: turns the
// map's current camera into the new one.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
