// Stand-in for the Mapbox Navigation SDK's com.mapbox.services.android.navigation.v5.navigation
// .MapboxNavigation (the SDK is not served): only the type that NavigationMapRoute's constructor takes.
package com.mapbox.services.android.navigation.v5.navigation;

/**
 * Empty in this stub, unlike the SDK's MapboxNavigation, which runs the navigation session.
 */
public class MapboxNavigation {
}
