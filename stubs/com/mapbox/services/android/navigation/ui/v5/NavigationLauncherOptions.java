// Stand-in for the Mapbox Navigation SDK's com.mapbox.services.android.navigation.ui.v5
// .NavigationLauncherOptions (the SDK is not served): the route to navigate and whether to simulate it.
package com.mapbox.services.android.navigation.ui.v5;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

public class NavigationLauncherOptions {
    final DirectionsRoute directionsRoute;
    final boolean shouldSimulateRoute;

    private NavigationLauncherOptions(Builder builder) {
        directionsRoute = builder.directionsRoute;
        shouldSimulateRoute = builder.shouldSimulateRoute;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the route and the simulate flag are kept here, where the real options also carry a
     * directions profile, themes and an initial camera position.
     */
    public static class Builder {
        private DirectionsRoute directionsRoute;
        private boolean shouldSimulateRoute;

        public Builder directionsRoute(DirectionsRoute directionsRoute) {
            this.directionsRoute = directionsRoute;
            return this;
        }

        public Builder shouldSimulateRoute(boolean shouldSimulateRoute) {
            this.shouldSimulateRoute = shouldSimulateRoute;
            return this;
        }

        public NavigationLauncherOptions build() {
            return new NavigationLauncherOptions(this);
        }
    }
}
