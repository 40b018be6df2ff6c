/*
 * Stand-in for Google Play services' location settings response (play-services-location): the
 * result of a settings check that passed.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
