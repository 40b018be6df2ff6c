/*
 * Runs once a map style has loaded on the route finder screen, then switches the map to the style
 * named by styleName: satellite, night or, for any other name, streets. Each branch first hides a
 * visible traffic layer and resets the traffic button icon.
 */
package app.callbacks;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.features.RouteFinderActivity;
import com.mapbox.mapboxsdk.maps.Style;

public class MapStyleLoadListener implements Style.OnStyleLoaded {
    public final String styleName;
    public final RouteFinderActivity activity;

    public MapStyleLoadListener(RouteFinderActivity activity, String styleName) {
        this.activity = activity;
        this.styleName = styleName;
    }

    @Override
    public void onStyleLoaded(Style style) {
        // Names are compared exactly, case included, and a null styleName throws here.
        if (styleName.equals("style_satellite")) {
            if (activity.trafficPlugin.isVisible()) {
                activity.trafficPlugin.setVisibility(false);
                activity.trafficView.setImageDrawable(activity.getDrawable(R.drawable.ic_signal_normal));
            }
            // The null listener means loading this new style does not call back into this class.
            activity.mapboxMap.setStyle(
                    "mapbox://styles/mapbox/satellite-v9", null);
        } else if (styleName.equals("style_night")) {
            if (activity.trafficPlugin.isVisible()) {
                activity.trafficPlugin.setVisibility(false);
                activity.trafficView.setImageDrawable(activity.getDrawable(R.drawable.ic_signal_normal));
            }
            activity.mapboxMap.setStyle(
                    "mapbox://styles/mapbox/traffic-night-v2", null);
        } else {
            if (activity.trafficPlugin.isVisible()) {
                activity.trafficPlugin.setVisibility(false);
                activity.trafficView.setImageDrawable(activity.getDrawable(R.drawable.ic_signal_normal));
            }
            activity.mapboxMap.setStyle(
                    "mapbox://styles/mapbox/streets-v11", null);
        }
    }
}
