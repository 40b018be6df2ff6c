// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.location.modes.RenderMode: the
// render modes of the location component that the app names.
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {
    public static final int NORMAL = 18;
    public static final int COMPASS = 4;

    private RenderMode() {
    }
}
