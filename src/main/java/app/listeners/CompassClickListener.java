/*
 * Click handler that starts CompassActivity directly from the held MainActivity, with no extras on
 * the intent and no call through showAdThenStart.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;
import com.example.gpsnavigationmapb.features.CompassActivity;

public class CompassClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CompassClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CompassActivity.class);
        activity.startActivity(intent);
    }
}
