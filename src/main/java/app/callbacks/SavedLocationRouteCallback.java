/*
 * Handles the Directions API reply for the saved location screen. With at least one route it keeps
 * the first one, draws it on the map and enables the navigation button. Missing or empty replies
 * and failures are only logged.
 */
package app.callbacks;

import android.util.Log;

import com.example.gpsnavigationmapb.features.SavedLocationActivity;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;


import com.mapbox.api.directions.v5.models.DirectionsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedLocationRouteCallback implements Callback<DirectionsResponse> {
    private static final String SAVED_LOCATION_FRAGMENT = "SavedLocFrag";

    public final SavedLocationActivity activity;

    public SavedLocationRouteCallback(SavedLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
        Log.d(SAVED_LOCATION_FRAGMENT, "Response code: " + response.code());
        // A null body or an empty route list leaves directionsRoute and the button unchanged.
        if (response.body() == null) {
            Log.e(SAVED_LOCATION_FRAGMENT, "No routes found, make sure you set the right user and access token.");
        }else if (response.body().routes().size() < 1) {
            Log.e(SAVED_LOCATION_FRAGMENT, "No routes found");
        } else {
            // Set before the try, so the route is kept even if drawing it fails.
            activity.directionsRoute = response.body().routes().get(0);
            // A NullPointerException while drawing is caught and printed, and if it is thrown
            // before the last step the navigation button is not enabled.
            try {
                if (activity.navigationMapRoute != null) {
                    activity.navigationMapRoute.removeRoute();
                } else {
                    // Built on first use and reused afterwards, with the old line removed.
                    activity.navigationMapRoute = new NavigationMapRoute(activity.mapView, activity.mapboxMap);
                }
                activity.navigationMapRoute.addRoute(activity.directionsRoute);
                activity.navigationButton.setEnabled(true);
            }catch (NullPointerException ne){
                ne.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
        Log.e(SAVED_LOCATION_FRAGMENT, "Error: " + throwable.getMessage());
    }
}
