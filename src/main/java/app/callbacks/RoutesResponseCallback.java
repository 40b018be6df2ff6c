package app.callbacks;

import android.util.Log;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.features.RoutesActivity;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import app.util.GeneralUtils;
import app.util.LocationUtils;

import e.d.b.a.a.j.o0;

import k.d_2;
import k.e0;

/**
 * Same route handling as NavigationRouteCallback, but for RoutesActivity, with the whole success
 * path wrapped in a try block.
 */
public class RoutesResponseCallback implements k.f_2<o0> {
    private static final String TAG_NAVIGATION = "NavigationActivity";

    public final RoutesActivity activity;

    public RoutesResponseCallback(RoutesActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void a(d_2<o0> call, e0<o0> response) {
        // Any exception from here on is printed and swallowed. The UI can be left partly updated,
        // e.g. a route drawn but the buttons not enabled.
        try {
            Log.d(TAG_NAVIGATION, "Response code: " + response.a.o);
            if (response.b == null) {
                Log.e(TAG_NAVIGATION, "No routes found, make sure you set the right user and access token.");
            }else if (response.b.e().size() < 1) {
                Log.e(TAG_NAVIGATION, "No routes found");
            } else {
                Log.e(TAG_NAVIGATION, "  response.body().routes().size()" + response.b.e().size());
                // Index 0 is drawn. The full list stays in routes.
                activity.currentRoute = response.b.e().get(0);
                activity.routes = response.b.e();
                if (activity.mapRoute != null) {
                    activity.mapRoute.i();
                } else {
                    // The map route is built from the map view and map only, unlike the
                    // three-argument form used by the other route callbacks.
                    activity.mapRoute = new NavigationMapRoute(activity.mapView, activity.mapboxMap);
                }
                activity.mapRoute.h(activity.currentRoute);

                Double distance = activity.currentRoute.b();
                Double timedur = activity.currentRoute.d();
                // The value in timedur is rounded to a whole number, e.g. 89.5 becomes 90. The
                // unit " km" is added here.
                activity.durationDistance.setText(LocationUtils.formatDuration((int)Math.round(timedur))
                        + "(" + LocationUtils.formatDistance(distance) + " km)");
                Log.d(TAG_NAVIGATION, LocationUtils.formatDuration((int)Math.round(timedur))
                        + "(" + LocationUtils.formatDistance(distance) + " km)");
                activity.goButton.setEnabled(true);
                // Only buttons 2 and 3 are recoloured, and any routes beyond three get no button.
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
    public void b(d_2<o0> call, Throwable throwable) {
        // Failures only log. The UI is left untouched.
        Log.e(TAG_NAVIGATION, GeneralUtils.newBuilderFrom("Error: ")
                .append(throwable.getMessage()).toString());
    }
}
