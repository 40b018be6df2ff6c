/*
 * Stand-in for Google Play services' location callback (play-services-location): receives the
 * fixes of the fused location client.
 */
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
