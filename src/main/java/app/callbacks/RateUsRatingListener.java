/*
 * Forwards each rating bar change to the rate us screen, storing the value in the activity's
 * rating field and then passing it to handleRating.
 */
package app.callbacks;

import android.widget.RatingBar;

import com.example.gpsnavigationmapb.features.RateUsActivity;

public class RateUsRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsActivity activity;

    public RateUsRatingListener(RateUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.rating = rating;
        activity.handleRating(rating);
    }
}
