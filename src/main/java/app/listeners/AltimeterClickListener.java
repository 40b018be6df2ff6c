/*
 * Click handler that starts AltimeterActivity directly from the held MainActivity, with no extras
 * on the intent and no call through showAdThenStart.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;
import com.example.gpsnavigationmapb.features.AltimeterActivity;

public class AltimeterClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AltimeterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AltimeterActivity.class);
        activity.startActivity(intent);
    }
}
