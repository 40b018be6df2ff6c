/*
 * Handles a tap on a travel guide row. It reads the current location from the listener's activity
 * and opens TravelGuidesResultsActivity with the location and the category name packed in a
 * Bundle. The listener, the category and the row position are fixed at construction.
 */
package app.travelguide;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.model.GuideCategory;
import app.callbacks.TravelGuideActivityListener;

import com.example.gpsnavigationmapb.features.TravelGuidesResultsActivity;

public class TravelGuideClickListener implements View.OnClickListener {
    public final TravelListAdapter.ItemClickListener listener;
    public final GuideCategory guide;
    public final int position;

    public TravelGuideClickListener(TravelListAdapter.TravelViewHolder holder, TravelListAdapter.ItemClickListener listener, GuideCategory travelGuide, int position) {
        this.listener = listener;
        this.guide = travelGuide;
        this.position = position;
    }

    /**
     * Opens TravelGuidesResultsActivity with a Bundle under the key "bundle". The cast runs
     * outside the try, so a listener that is not a TravelGuideActivityListener throws on click.
     */
    @Override
    public void onClick(View v) {
        TravelGuideActivityListener handler = (TravelGuideActivityListener) listener;
        try {
            // a missing location is reported as 0.0,0.0
            Location location = handler.activity.locationHelper.location;
            double latitude = location == null ? 0.0 : location.getLatitude();
            double longitude = location == null ? 0.0 : location.getLongitude();
            Log.e("TravelGuideMainFrag", "onItemClick: data ll : " + latitude + "," + longitude);
            Log.e("TravelGuideMainFrag", "onItemClick: data name : " + guide.itemName);
            Bundle bundle = new Bundle();
            // Coordinates are joined with a comma, so a location at 12.5 and 77.25 gives the
            // string 12.5,77.25.
            bundle.putString("ll", latitude + "," + longitude);
            // A fixed value, sent the same on every click.
            bundle.putDouble("ac", 123.0);
            bundle.putString("place", guide.itemName);
            Intent intent = new Intent(handler.activity, TravelGuidesResultsActivity.class);
            intent.putExtra("bundle", bundle);
            handler.activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("TravelGuideMainFrag", "onItemClick:  Exception  " + e.getMessage());
        }
    }
}
