package app.listeners;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.example.gpsnavigationmapb.MainActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // If no app handles the developer page link, the catch retries with the details link.
            // A failure on that second link is caught too, and nothing opens.
            activity.startActivity(activity.buildViewIntent("https://play.google.com/store/apps/developer?id=EXAMPLE+STUDIO"));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(activity.buildViewIntent("https://play.google.com/store/apps/details"));
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }
}
