/*
 * Click handler that starts RateUsActivity directly from the held MainActivity, with no extras on
 * the intent and no call through showAdThenStart.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;
import com.example.gpsnavigationmapb.features.RateUsActivity;

public class RateUsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateUsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RateUsActivity.class);
        activity.startActivity(intent);
    }
}
