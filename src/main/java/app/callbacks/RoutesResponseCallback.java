/*
 * Handles the Directions API reply for the routes screen. With at least one route, it stores the
 * first route and the full list, draws it on the map, shows duration and distance, and enables the
 * go button and the route buttons that match the count. Any exception thrown during this handling
 * is caught and its stack trace printed.
 */
package app.callbacks;

import android.util.Log;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.features.RoutesActivity;
import com.example.gpsnavigationmapb.utils.LocationUtils;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoutesResponseCallback implements Callback<DirectionsResponse> {
    private static final String TAG_NAVIGATION = "NavigationActivity";

    public final RoutesActivity activity;

    public RoutesResponseCallback(RoutesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
        // Because the whole body is inside the try, an exception in any step skips the steps after
        // it, and earlier changes, such as a stored route, stay.
        try {
            Log.d(TAG_NAVIGATION, "Response code: " + response.code());
            // A null body, as for an unsuccessful response, and an empty route list are only
            // logged.
            if (response.body() == null) {
                Log.e(TAG_NAVIGATION, "No routes found, make sure you set the right user and access token.");
            }else if (response.body().routes().size() < 1) {
                Log.e(TAG_NAVIGATION, "No routes found");
            } else {
                Log.e(TAG_NAVIGATION, "  response.body().routes().size()" + response.body().routes().size());
                activity.currentRoute = response.body().routes().get(0);
                activity.routes = response.body().routes();
                if (activity.mapRoute != null) {
                    activity.mapRoute.removeRoute();
                } else {
                    // Created only when no map route exists yet, using the activity's map view and
                    // map; later replies reuse it after removing its old line.
                    activity.mapRoute = new NavigationMapRoute(activity.mapView, activity.mapboxMap);
                }
                activity.mapRoute.addRoute(activity.currentRoute);

                Double distance = activity.currentRoute.distance();
                Double duration = activity.currentRoute.duration();
                // The duration is rounded to a whole number, e.g. 89.5 becomes 90. The
                // unit " km" is added here.
                activity.durationDistance.setText(LocationUtils.formatDuration((int)Math.round(duration))
                        + "(" + LocationUtils.formatDistance(distance) + " km)");
                Log.d(TAG_NAVIGATION, LocationUtils.formatDuration((int)Math.round(duration))
                        + "(" + LocationUtils.formatDistance(distance) + " km)");
                // The go button is enabled before the route buttons, so it stays enabled even if a
                // later step throws.
                activity.goButton.setEnabled(true);
                // Example: 1 route enables button 1 and disables buttons 2 and 3, while 3 or more
                // enable all three and color buttons 2 and 3 orange.
                if(activity.routes.size() >= 3) {
                    activity.route1Button.setEnabled(true);
                    activity.route2Button.setEnabled(true);
                    activity.route2Button.setBackgroundColor(activity.getColor(R.color.orange_400));
                    activity.route3Button.setEnabled(true);
                    activity.route3Button.setBackgroundColor(activity.getColor(R.color.orange_400));
                } else if(activity.routes.size() == 2) {
                    activity.route1Button.setEnabled(true);
                    activity.route2Button.setEnabled(true);
                    activity.route2Button.setBackgroundColor(activity.getColor(R.color.orange_400));
                    activity.route3Button.setEnabled(false);
                } else if(activity.routes.size() == 1) {
                    activity.route1Button.setEnabled(true);
                    activity.route2Button.setEnabled(false);
                    activity.route3Button.setEnabled(false);
                }else {
                    return;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
        // Failures are only logged, and previous route state is kept.
        Log.e(TAG_NAVIGATION, "Error: " + throwable.getMessage());
    }
}
