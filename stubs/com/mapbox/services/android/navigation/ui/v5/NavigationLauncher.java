// Stand-in for the Mapbox Navigation SDK's com.mapbox.services.android.navigation.ui.v5
// .NavigationLauncher (the SDK is not served): it opens the turn-by-turn screen with the route.
package com.mapbox.services.android.navigation.ui.v5;

import android.app.Activity;
import android.content.Intent;

public class NavigationLauncher {
    public static void startNavigation(Activity activity, NavigationLauncherOptions options) {
        Intent intent = new Intent(activity, MapboxNavigationActivity.class);
        intent.putExtra(MapboxNavigationActivity.EXTRA_ROUTE, options.directionsRoute.toJson());
        intent.putExtra(MapboxNavigationActivity.EXTRA_SIMULATE, options.shouldSimulateRoute);
        activity.startActivity(intent);
    }
}
