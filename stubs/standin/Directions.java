package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Mapbox Directions API, {@code GET /directions/v5/{user}/{profile}/{lng,lat;lng,lat}}:
 * computes a route between the given points for the profile: its distance by great circle, its
 * duration by the profile's speed, its geometry (polyline6) and steps from the points. With
 * alternatives=true it adds up to two more, distinct routes that go round a point beside the
 * straight line. A missing token gets 401, an unknown profile 404 and bad coordinates 422, as the
 * real API answers.
 */
final class Directions implements HttpHandler {
    /** Metres per second of each profile. */
    private static final Map<String, Double> SPEEDS = Map.of(
            "driving-traffic", 11.1, "driving", 13.9, "cycling", 4.2, "walking", 1.4);
    /** How far beside the straight line the alternatives turn, as a share of its length. */
    private static final double[] DETOURS = {0.2, -0.35};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        // Any non-empty token is accepted here, while the real API answers 401 to an invalid token
        // too.
        if (query.getOrDefault("access_token", "").isEmpty()) {
            StandInServer.send(exchange, 401, "{\"message\":\"Not Authorized - No Token\"}");
            return;
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        // "", "directions", "v5", user, profile, coordinates
        if (path.length != 6 || !SPEEDS.containsKey(path[4])) {
            StandInServer.send(exchange, 404, "{\"message\":\"Profile not found\",\"code\":\"ProfileNotFound\"}");
            return;
        }
        List<Point> points = new ArrayList<>();
        try {
            for (String pair : path[5].split(";")) {
                String[] lngLat = pair.split(",");
                points.add(Point.fromLngLat(Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1])));
            }
        } catch (RuntimeException e) {
            points.clear();
        }
        // Exactly two coordinates are accepted, so a request with waypoints gets 422 here, while
        // the real API takes up to 25 coordinates.
        if (points.size() != 2 || !inRange(points.get(0)) || !inRange(points.get(1))) {
            StandInServer.send(exchange, 422, "{\"code\":\"InvalidInput\",\"message\":\"Coordinates are invalid: "
                    + path[path.length - 1] + "\"}");
            return;
        }
        String profile = path[4];
        Point origin = points.get(0);
        Point destination = points.get(1);

        JsonArray routes = new JsonArray();
        // Routes run in great-circle straight lines between the points, and alternatives are
        // made-up detours, unlike the real API, which follows the road network.
        routes.add(route(Arrays.asList(origin, destination), profile));
        if ("true".equals(query.get("alternatives")) && !origin.equals(destination)) {
            for (double detour : DETOURS) {
                routes.add(route(Arrays.asList(origin, beside(origin, destination, detour), destination), profile));
            }
        }
        JsonArray waypoints = new JsonArray();
        waypoints.add(waypoint(origin));
        waypoints.add(waypoint(destination));
        JsonObject response = new JsonObject();
        response.addProperty("code", "Ok");
        response.add("routes", routes);
        response.add("waypoints", waypoints);
        response.addProperty("uuid", UUID.randomUUID().toString());
        StandInServer.send(exchange, 200, response.toString());
    }

    private static boolean inRange(Point point) {
        return Math.abs(point.latitude()) <= 90 && Math.abs(point.longitude()) <= 180;
    }

    /** The point off the middle of the straight line, at a share of its length to its left (> 0) or right. */
    private static Point beside(Point from, Point to, double share) {
        double midLat = (from.latitude() + to.latitude()) / 2;
        double scale = Math.cos(Math.toRadians(midLat));
        double dx = (to.longitude() - from.longitude()) * scale;
        double dy = to.latitude() - from.latitude();
        return Point.fromLngLat((from.longitude() + to.longitude()) / 2 - share * dy / scale, midLat + share * dx);
    }

    /** A route along the points: one leg, one step per stretch and an arrival. */
    private static JsonObject route(List<Point> points, String profile) {
        // Durations come from one fixed speed per profile, where the real API uses road speeds
        // and, for driving-traffic, traffic.
        double speed = SPEEDS.get(profile);
        String mode = profile.startsWith("driving") ? "driving" : profile;
        JsonArray steps = new JsonArray();
        double distance = 0;
        double bearingBefore = 0;
        for (int i = 0; i < points.size(); i++) {
            Point at = points.get(i);
            boolean last = i == points.size() - 1;
            double length = last ? 0 : Places.distance(at.latitude(), at.longitude(),
                    points.get(i + 1).latitude(), points.get(i + 1).longitude());
            double bearingAfter = last ? 0 : bearing(at, points.get(i + 1));
            String instruction;
            String type;
            if (i == 0) {
                type = "depart";
                instruction = "Head " + compass(bearingAfter);
            } else if (last) {
                type = "arrive";
                instruction = "You have arrived at your destination";
            } else {
                type = "turn";
                instruction = "Turn " + ((bearingAfter - bearingBefore + 360) % 360 < 180 ? "right" : "left");
            }
            JsonObject maneuver = new JsonObject();
            maneuver.add("location", lngLat(at));
            maneuver.addProperty("bearing_before", Math.round(bearingBefore));
            maneuver.addProperty("bearing_after", Math.round(bearingAfter));
            maneuver.addProperty("type", type);
            maneuver.addProperty("instruction", instruction);
            JsonObject step = new JsonObject();
            step.addProperty("distance", length);
            step.addProperty("duration", length / speed);
            step.addProperty("weight", length / speed);
            step.addProperty("name", "");
            step.addProperty("mode", mode);
            step.addProperty("geometry", PolylineUtils.encode(last ? Arrays.asList(at, at) : points.subList(i, i + 2),
                    Constants.PRECISION_6));
            step.add("maneuver", maneuver);
            steps.add(step);
            distance += length;
            bearingBefore = bearingAfter;
        }
        JsonObject leg = new JsonObject();
        leg.addProperty("distance", distance);
        leg.addProperty("duration", distance / speed);
        leg.addProperty("weight", distance / speed);
        leg.addProperty("summary", "");
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.addProperty("distance", distance);
        route.addProperty("duration", distance / speed);
        route.addProperty("weight", distance / speed);
        route.addProperty("weight_name", "routability");
        route.addProperty("geometry", PolylineUtils.encode(points, Constants.PRECISION_6));
        route.add("legs", legs);
        return route;
    }

    private static JsonObject waypoint(Point point) {
        JsonObject waypoint = new JsonObject();
        waypoint.addProperty("name", "");
        waypoint.add("location", lngLat(point));
        return waypoint;
    }

    private static JsonArray lngLat(Point point) {
        JsonArray array = new JsonArray();
        array.add(point.longitude());
        array.add(point.latitude());
        return array;
    }

    /** Initial great-circle bearing from one point to another, 0 to 360 degrees. */
    private static double bearing(Point from, Point to) {
        double lat1 = Math.toRadians(from.latitude());
        double lat2 = Math.toRadians(to.latitude());
        double dLng = Math.toRadians(to.longitude() - from.longitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static String compass(double bearing) {
        String[] names = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
        return names[(int) Math.round(bearing / 45) % 8];
    }
}
