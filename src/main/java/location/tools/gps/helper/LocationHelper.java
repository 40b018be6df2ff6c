/*
 * Reads last known fixes from the system LocationManager, keeps the most recent one across
 * providers, and reports whether location is switched on. fetchLocation only ever replaces the
 * shared location field with a newer fix and never clears it, so results build up across calls.
 */
package location.tools.gps.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * The device's last location fix and whether location is on, from Android's LocationManager.
 */
public class LocationHelper {
    public final Context context;
    public final LocationManager locationManager;

    /** The newest last fix found by fetchLocation; null without one or without the permission. */
    public Location location;

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Keeps the newest last known fix of the providers (only the enabled ones when enabledOnly) in
     * location and returns the LocationManager asked.
     */
    public LocationManager fetchLocation(boolean enabledOnly) {
        // Without fine location permission the loop is skipped, and location keeps whatever it
        // held before, possibly null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            for (String provider : locationManager.getProviders(enabledOnly)) {
                Location last = locationManager.getLastKnownLocation(provider);
                // The comparison is strict: with fixes at times 1000 and 2000 the 2000 one is
                // kept, and of two fixes with equal times the first one found stays.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        }
        // The manager is returned so the caller can pass it straight to isLocationEnabled.
        return locationManager;
    }

    /** Whether the device's location setting is on. */
    public boolean isLocationEnabled(LocationManager manager) {
        return LocationManagerCompat.isLocationEnabled(manager);
    }
}
