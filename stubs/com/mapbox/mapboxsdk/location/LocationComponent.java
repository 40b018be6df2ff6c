// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.location.LocationComponent: it
// draws nothing, but takes its fixes from mapbox-android-core's real LocationEngine (Android's
// LocationManager here) while enabled, and keeps the last one.
package com.mapbox.mapboxsdk.location;

import android.location.Location;
import android.os.Looper;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

public final class LocationComponent {
    private static final long UPDATE_INTERVAL_MS = 1000;

    private LocationEngine locationEngine;
    private boolean enabled;
    private volatile Location lastLocation;

    private final LocationEngineCallback<LocationEngineResult> engineCallback =
            new LocationEngineCallback<LocationEngineResult>() {
                @Override
                public void onSuccess(LocationEngineResult result) {
                    if (result.getLastLocation() != null) {
                        lastLocation = result.getLastLocation();
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                }
            };

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        if (options.useDefaultLocationEngine) {
            locationEngine = LocationEngineProvider.getBestLocationEngine(options.context);
        }
    }

    /** Enabling asks the engine for its last fix and for updates; disabling stops them. */
    public void setLocationComponentEnabled(boolean enabled) {
        if (locationEngine == null || this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            locationEngine.getLastLocation(engineCallback);
            locationEngine.requestLocationUpdates(new LocationEngineRequest.Builder(UPDATE_INTERVAL_MS).build(),
                    engineCallback, Looper.getMainLooper());
        } else {
            locationEngine.removeLocationUpdates(engineCallback);
        }
    }

    public Location getLastKnownLocation() {
        return lastLocation;
    }
}
