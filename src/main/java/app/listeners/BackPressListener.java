/*
 * Click handler that routes a view click to MainActivity.onBackPressed, so the view acts like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;

public class BackPressListener implements View.OnClickListener {
    public final MainActivity activity;

    public BackPressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
