/*
 * Receives a location result for the altimeter screen, stores its last location on the activity,
 * refreshes the activity's location display and then has the activity stop updates.
 */
package app.callbacks;

import android.location.Location;

import com.example.gpsnavigationmapb.features.AltimeterActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;


public class AltimeterLocationCallback extends LocationCallback {
    public final AltimeterActivity activity;

    public AltimeterLocationCallback(AltimeterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Use the most recent location of the result, or none if it is empty
        Location location = locationResult.getLastLocation();
        activity.lastLocation = location;
        activity.updateLocationUi();
        // Runs after the display update, so the screen already shows this location when updates
        // are stopped.
        activity.stopLocationUpdates();
    }
}
