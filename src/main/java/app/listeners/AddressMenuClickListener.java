/*
 * Click handler that opens the address menu screen by passing an explicit intent to
 * MainActivity.showAdThenStart, rather than starting the activity itself.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;
import com.example.gpsnavigationmapb.features.AddressMenuActivity;

public class AddressMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddressMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAdThenStart(new Intent(activity, AddressMenuActivity.class));
    }
}
