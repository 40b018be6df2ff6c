/*
 * Item click listener for the travel guide list adapter, keeping a final reference to the travel
 * guide activity.
 */
package app.callbacks;

import com.example.gpsnavigationmapb.features.TravelGuideMainActivity;

import app.travelguide.TravelListAdapter;

public class TravelGuideActivityListener implements TravelListAdapter.ItemClickListener {
    public final TravelGuideMainActivity activity;

    public TravelGuideActivityListener(TravelGuideMainActivity activity) {
        this.activity = activity;
    }
}
