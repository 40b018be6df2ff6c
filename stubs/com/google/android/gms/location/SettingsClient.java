/*
 * Stand-in for Google Play services' location settings client (play-services-location): the check
 * passes while one of the providers that each request uses is on in Android's LocationManager, and
 * fails with a ResolvableApiException (RESOLUTION_REQUIRED) whose resolution opens the system's
 * location settings.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest settingsRequest) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationRequest request : settingsRequest.requests) {
            boolean satisfied = false;
            for (String provider : request.providers()) {
                satisfied |= locationManager.isProviderEnabled(provider);
            }
            if (!satisfied) {
                // Unlike Google Play services, whose resolution shows an in-app dialog to turn
                // location on, this one opens the system's location settings screen.
                PendingIntent resolution = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(new Status(
                        CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off", resolution)));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
