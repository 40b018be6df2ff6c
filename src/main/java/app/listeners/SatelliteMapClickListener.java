/*
 * Click handler that opens the satellite map screen by passing an explicit intent to
 * MainActivity.showAdThenStart, rather than starting it directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;
import com.example.gpsnavigationmapb.features.SatelliteMapActivity;

public class SatelliteMapClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SatelliteMapClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAdThenStart(new Intent(activity, SatelliteMapActivity.class));
    }
}
