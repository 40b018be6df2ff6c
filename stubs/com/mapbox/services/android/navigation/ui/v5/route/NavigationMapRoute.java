// Stand-in for the Mapbox Navigation SDK's com.mapbox.services.android.navigation.ui.v5.route
// .NavigationMapRoute (the SDK is not served): it draws a route as its line in a GeoJSON source of
// the map's style, as the real one does, and removes it again.
package com.mapbox.services.android.navigation.ui.v5.route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.android.navigation.v5.navigation.MapboxNavigation;

public class NavigationMapRoute {
    /** The id of the source that holds the drawn route's line. */
    public static final String ROUTE_SOURCE_ID = "mapbox-navigation-route-source";

    private final MapboxMap mapboxMap;

    public NavigationMapRoute(MapView mapView, MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    /**
     * The navigation and mapView arguments are ignored in this stub, while the SDK's constructor
     * uses the navigation to follow route progress.
     */
    public NavigationMapRoute(MapboxNavigation navigation, MapView mapView, MapboxMap mapboxMap) {
        this(mapView, mapboxMap);
    }

    /** Draws this route in place of the one drawn before. */
    public void addRoute(DirectionsRoute route) {
        GeoJsonSource source = routeSource();
        if (source != null && route.geometry() != null) {
            // Only a GeoJSON source is filled here, and no line layer is added, so the route shows
            // only if some layer already reads ROUTE_SOURCE_ID; the SDK's NavigationMapRoute adds
            // its own route line layers.
            source.setGeoJson(Feature.fromGeometry(LineString.fromPolyline(route.geometry(), Constants.PRECISION_6)));
        }
    }

    public void removeRoute() {
        GeoJsonSource source = routeSource();
        if (source != null) {
            source.setGeoJson(FeatureCollection.fromFeatures(new Feature[0]));
        }
    }

    private GeoJsonSource routeSource() {
        Style style = mapboxMap.getStyle();
        if (style == null) {
            return null;
        }
        if (style.getSource(ROUTE_SOURCE_ID) == null) {
            style.addSource(new GeoJsonSource(ROUTE_SOURCE_ID));
        }
        return style.getSourceAs(ROUTE_SOURCE_ID);
    }
}
