/*
 * Click handler that opens the route finder screen by passing an explicit intent to
 * MainActivity.showAdThenStart, rather than starting it directly.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;
import com.example.gpsnavigationmapb.features.RouteFinderActivity;

public class RouteFinderClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RouteFinderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAdThenStart(new Intent(activity, RouteFinderActivity.class));
    }
}
