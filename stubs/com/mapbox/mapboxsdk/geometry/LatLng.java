// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.geometry.LatLng (the SDK's renderer
// can't run here): a latitude/longitude pair with only the members the app calls.
package com.mapbox.mapboxsdk.geometry;

import android.location.Location;

public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        // No range check here, while the SDK's LatLng rejects a latitude outside -90 to 90.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}
