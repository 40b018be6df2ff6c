package app.callbacks;

import android.util.Log;

import com.example.gpsnavigationmapb.features.SavedLocationActivity;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import app.util.GeneralUtils;

import e.d.b.a.a.j.o0;

import k.d_2;
import k.e0;

/**
 * Draws the first route for SavedLocationActivity and enables its navigation button.
 */
public class SavedLocationRouteCallback implements k.f_2<o0> {
    private static final String SAVED_LOCATION_FRAGMENT = "SavedLocFrag";

    public final SavedLocationActivity activity;

    public SavedLocationRouteCallback(SavedLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<o0> call, e0<o0> response) {
        Log.d(SAVED_LOCATION_FRAGMENT, GeneralUtils.newBuilderFrom("Response code: ")
                .append(response.a.o).toString());
        // A null body or an empty route list leaves navigationOptions and the button unchanged.
        if (response.b == null) {
            Log.e(SAVED_LOCATION_FRAGMENT, "No routes found, make sure you set the right user and access token.");
        }else if (response.b.e().size() < 1) {
            Log.e(SAVED_LOCATION_FRAGMENT, "No routes found");
        } else {
            activity.navigationOptions = response.b.e().get(0);
            // Only NullPointerException is caught. The button is enabled only if drawing finished
            // without one.
            try {
                // An existing map route is reused, so repeated responses redraw on the same
                // object.
                if (activity.navigationMapRoute != null) {
                    activity.navigationMapRoute.i();
                } else {
                    activity.navigationMapRoute = new NavigationMapRoute(null, activity.mapView, activity.mapboxMap);
                }
                activity.navigationMapRoute.h(activity.navigationOptions);
                activity.navigationButton.setEnabled(true);
            }catch (NullPointerException ne){
                ne.printStackTrace();
            }
        }
    }

    @Override
    public void b(d_2<o0> call, Throwable throwable) {
        Log.e(SAVED_LOCATION_FRAGMENT, GeneralUtils.newBuilderFrom("Error: ")
                .append(throwable.getMessage()).toString());
    }
}
