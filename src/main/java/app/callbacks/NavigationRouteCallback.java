/*
 * Handles the Directions API reply for the second navigation screen. With at least one route in
 * the body, it stores the first route and the full list on the activity, draws the first route on
 * the map and shows its duration and distance. It then enables the go button and one to three
 * route buttons to match the route count. A missing body, an empty list and a failed call are only
 * logged.
 */
package app.callbacks;

import android.util.Log;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.features.NavigationActivity2;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import com.example.gpsnavigationmapb.utils.LocationUtils;
import com.mapbox.api.directions.v5.models.DirectionsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationRouteCallback implements Callback<DirectionsResponse> {
    private static final String TAG_ROUTE_ACTIVITY = "RouteActivity2";

    public final NavigationActivity2 activity;

    public NavigationRouteCallback(NavigationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
        Log.d(TAG_ROUTE_ACTIVITY, "Response code: " + response.code());
        // A null body occurs for unsuccessful responses, and the activity is left untouched in
        // that case.
        if (response.body() == null) {
            Log.e(TAG_ROUTE_ACTIVITY, "No routes found, make sure you set the right user and access token.");
        } else if (response.body().routes().size() < 1) {
            Log.e(TAG_ROUTE_ACTIVITY, "No routes found");
        } else {
            Log.e(TAG_ROUTE_ACTIVITY, "  response.body().routes().size()" + response.body().routes().size());
            // Get most recent route from Directions Response object and fetch it
            activity.currentRoute = response.body().routes().get(0);
            // currentRoute is always the first entry of the same list stored in routes.
            activity.routes = response.body().routes();
            // Check if mapRoute exists. If not, create a new NavigationMapRoute object
            if (activity.mapRoute != null) {
                activity.mapRoute.removeRoute();
            } else {
                activity.mapRoute = new NavigationMapRoute(null, activity.mapView, activity.mapboxMap);
            }
            activity.mapRoute.addRoute(activity.currentRoute);
            // The duration is rounded to a whole number before formatting, e.g. 754.6
            // becomes 755. " km" is appended here, not by formatDistance.
            Double distance = activity.currentRoute.distance();
            Double duration = activity.currentRoute.duration();
            activity.durationDistance.setText(LocationUtils.formatDuration((int) Math.round(duration))
                    + "(" + LocationUtils.formatDistance(distance) + " km)");
            Log.d(TAG_ROUTE_ACTIVITY, LocationUtils.formatDuration((int) Math.round(duration))
                    + "(" + LocationUtils.formatDistance(distance) + " km)");
            // Enabled only here, after a route has been stored in currentRoute.
            activity.goButton.setEnabled(true);
            // Example: 2 routes enable buttons 1 and 2, color button 2 orange and disable button
            // 3, while 4 routes behave like 3. Button 1 is never recolored here.
            if (activity.routes.size() >= 3) {
                activity.route1Button.setEnabled(true);
                activity.route2Button.setEnabled(true);
                activity.route2Button.setBackgroundColor(activity.getColor(R.color.orange_400));
                activity.route3Button.setEnabled(true);
                activity.route3Button.setBackgroundColor(activity.getColor(R.color.orange_400));
            } else if (activity.routes.size() == 2) {
                activity.route1Button.setEnabled(true);
                activity.route2Button.setEnabled(true);
                activity.route2Button.setBackgroundColor(activity.getColor(R.color.orange_400));
                activity.route3Button.setEnabled(false);
            } else if (activity.routes.size() == 1) {
                activity.route1Button.setEnabled(true);
                activity.route2Button.setEnabled(false);
                activity.route3Button.setEnabled(false);
            } else {
                return;
            }
        }
    }

    @Override
    public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
        // On a network or parsing failure only the message is logged, so route state and buttons
        // keep their previous values.
        Log.e(TAG_ROUTE_ACTIVITY, "Error: " + throwable.getMessage());
    }
}
