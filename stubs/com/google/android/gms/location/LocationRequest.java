/*
 * Stand-in for Google Play services' location request (play-services-location): the interval and
 * priority that the fused location client hands on to Android's LocationManager.
 */
package com.google.android.gms.location;

import android.location.LocationManager;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 60 * 60 * 1000;

    long fastestInterval = interval / 6;

    private boolean fastestIntervalSet;

    /** No priority set means balanced power: the network provider only. */
    int priority;

    /** Until a fastest interval is set, it follows the interval at a sixth of it. */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        if (!fastestIntervalSet) {
            fastestInterval = (long) (millis / 6.0);
        }
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestIntervalSet = true;
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** High accuracy uses the GPS and the network provider, any other priority the network only. */
    String[] providers() {
        if (priority == PRIORITY_HIGH_ACCURACY) {
            return new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        }
        return new String[] {LocationManager.NETWORK_PROVIDER};
    }
}
