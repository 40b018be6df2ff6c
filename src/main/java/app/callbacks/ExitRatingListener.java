/*
 * Forwards each rating bar change to the exit screen, saving the value on the activity before
 * calling its handleRating with the same value.
 */
package app.callbacks;

import android.widget.RatingBar;

import com.example.gpsnavigationmapb.features.ExitActivity;

public class ExitRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final ExitActivity activity;

    public ExitRatingListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.rating = rating;
        activity.handleRating(rating);
    }
}
