/*
 * One self-rescheduling step of the loading progress bar. Each run increments
 * LoadingActivity.progress and, while it is at most 100, shows it and posts a fresh instance after
 * progressIncrement milliseconds.
 */
package app.listeners;

import android.view.View;

import com.example.gpsnavigationmapb.LoadingActivity;

public class ProgressRunnable implements Runnable {
    public final LoadingActivity activity;

    public ProgressRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progress++;
        if (activity.progress <= 100) {
            activity.binding.progressBar.setProgress(activity.progress);
            activity.handler.postDelayed(new ProgressRunnable(activity), LoadingActivity.progressIncrement);
        } else {
            // The first run that takes progress past 100 posts nothing more, which ends the chain
            // before openNextScreen is called.
            activity.binding.loadingText.setVisibility(View.VISIBLE);
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.openNextScreen();
        }
    }
}
