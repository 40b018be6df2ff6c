/*
 * Click handler that opens the travel guide screen by passing an explicit intent to
 * MainActivity.showAdThenStart, rather than starting the activity itself.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;
import com.example.gpsnavigationmapb.features.TravelGuideMainActivity;

public class TravelGuideClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TravelGuideClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAdThenStart(new Intent(activity, TravelGuideMainActivity.class));
    }
}
