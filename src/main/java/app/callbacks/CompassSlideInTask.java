/*
 * Runnable that slides the activity's compass view into place.
 */
package app.callbacks;

import android.view.animation.TranslateAnimation;

import com.example.gpsnavigationmapb.features.CompassActivity;

public class CompassSlideInTask implements Runnable {
    public final CompassActivity activity;

    public CompassSlideInTask(CompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves from 500 pixels above its position down to it, with no horizontal change, over
        // 4000 ms.
        TranslateAnimation slideIn = new TranslateAnimation(0, 0, -500, 0);
        slideIn.setDuration(4000);
        activity.compassView.startAnimation(slideIn);
    }
}
