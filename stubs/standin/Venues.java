package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Foursquare's venue search (API v2): {@code GET /v2/venues/search}. It answers the
 * places of places.json whose category is the query (case aside) within radius metres (default
 * 100000) of ll ("lat,lng"), nearest first, each with its distance in whole metres. A request
 * without client_id and client_secret gets 400 invalid_auth, one without ll 400 param_error, as
 * the real API answers.
 */
final class Venues implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StandInServer.query(exchange);
        if (!exchange.getRequestURI().getPath().equals("/v2/venues/search")) {
            StandInServer.send(exchange, 404, error(404, "endpoint_error", "Foursquare API endpoint not found"));
            return;
        }
        // Any non-empty credentials pass here, where the real API answers invalid_auth to wrong
        // ones too.
        if (params.getOrDefault("client_id", "").isEmpty() || params.getOrDefault("client_secret", "").isEmpty()) {
            StandInServer.send(exchange, 400, error(400, "invalid_auth", "Missing access credentials. "
                    + "See https://developer.foursquare.com/docs/api/configuration/authentication for details."));
            return;
        }
        String[] ll = params.getOrDefault("ll", "").split(",");
        if (ll.length != 2) {
            StandInServer.send(exchange, 400, error(400, "param_error", "Must provide parameter ll"));
            return;
        }
        double lat = Double.parseDouble(ll[0]);
        double lng = Double.parseDouble(ll[1]);
        double radius = Double.parseDouble(params.getOrDefault("radius", "100000"));
        String query = params.getOrDefault("query", "");

        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            // Only the category is compared, and exactly, where the real search also matches the
            // query against venue names.
            if (place.category.equalsIgnoreCase(query) && Places.distance(lat, lng, place.lat, place.lng) <= radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> Places.distance(lat, lng, place.lat, place.lng)));

        JsonArray venues = new JsonArray();
        for (Places.Place place : found) {
            JsonObject location = new JsonObject();
            location.addProperty("address", place.address);
            location.addProperty("lat", place.lat);
            location.addProperty("lng", place.lng);
            location.addProperty("distance", Math.round(Places.distance(lat, lng, place.lat, place.lng)));
            JsonObject category = new JsonObject();
            category.addProperty("name", place.category);
            category.addProperty("primary", true);
            JsonArray categories = new JsonArray();
            categories.add(category);
            JsonObject venue = new JsonObject();
            venue.addProperty("id", String.format("%024x", Places.all().indexOf(place)));
            venue.addProperty("name", place.name);
            venue.add("location", location);
            venue.add("categories", categories);
            venues.add(venue);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        JsonObject body = new JsonObject();
        body.add("venues", venues);
        JsonObject response = new JsonObject();
        response.add("meta", meta);
        response.add("response", body);
        StandInServer.send(exchange, 200, response.toString());
    }

    private static String error(int code, String type, String detail) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("errorType", type);
        meta.addProperty("errorDetail", detail);
        JsonObject error = new JsonObject();
        error.add("meta", meta);
        error.add("response", new JsonObject());
        return error.toString();
    }
}
