package app.callbacks;

import android.location.Location;

import com.example.gpsnavigationmapb.features.AltimeterActivity;
import com.google.android.gms.location.LocationResult;

import e.c.b.b.h.b;

import java.text.DateFormat;
import java.util.Date;

/**
 * Hands one location result to AltimeterActivity, refreshes its UI, then calls
 * stopLocationUpdates.
 */
public class AltimeterLocationCallback extends b {
    public final AltimeterActivity activity;

    public AltimeterLocationCallback(AltimeterActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void a(LocationResult locationResult) {
        // Use the most recent location of the result, or none if it is empty
        int size = locationResult.k.size();
        Location location;
        if (size == 0) {
            location = null;
        } else {
            location = locationResult.k.get(size - 1);
        }
        // Null is stored when the result is empty, so updateLocationUi must cope with a null
        // lastLocation.
        activity.lastLocation = location;
        DateFormat.getTimeInstance().format(new Date());
        activity.updateLocationUi();
        activity.stopLocationUpdates();
    }
}
