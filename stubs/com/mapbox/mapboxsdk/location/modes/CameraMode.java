// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.location.modes.CameraMode: the
// camera modes of the location component that the app names.
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
    public static final int NONE = 8;
    public static final int TRACKING = 24;

    private CameraMode() {
    }
}
