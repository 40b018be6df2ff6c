/*
 * Dialog button handler that opens the system location source settings screen through the
 * application context.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.example.gpsnavigationmapb.ApplicationClass;
import com.example.gpsnavigationmapb.features.TravelGuideMainActivity;

public class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public LocationSettingsDialogListener(TravelGuideMainActivity activity){}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a non-Activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationClass.appContext.startActivity(intent);
    }
}
