/*
 * Click handler that passes its MainActivity to the static MainActivity.shareApp and holds no
 * state besides that reference.
 */
package app.listeners;

import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;

public class LaunchMainActionListener implements View.OnClickListener {
    public final MainActivity activity;

    public LaunchMainActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.shareApp(activity);
    }
}
