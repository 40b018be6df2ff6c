/*
 * Immutable carrier of a route request and its result: all four fields are final and set once in
 * the constructor, and Serializable lets the object travel as an intent extra.
 */
package com.example.gpsnavigationmapb.models;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;

import java.io.Serializable;

/**
 * A route with its two end points and its travel profile, handed from a map screen to
 * RoutesActivity under the "myRoute" extra. The route is null while none has come back.
 */
public class RouteData implements Serializable {
    private final DirectionsRoute route;
    private final Point origin;
    private final Point destination;
    /**
     * The profile is kept exactly as passed, with no check of its value.
     */
    private final String profile;

    public RouteData(DirectionsRoute route, Point origin, Point destination, String profile) {
        this.route = route;
        this.origin = origin;
        this.destination = destination;
        this.profile = profile;
    }

    public DirectionsRoute getRoute() {
        return route;
    }

    public Point getOrigin() {
        return origin;
    }

    public Point getDestination() {
        return destination;
    }

    public String getProfile() {
        return profile;
    }
}
