package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Mapbox Geocoding API, forward geocoding:
 * {@code GET /geocoding/v5/{mode}/{query}.json}. It matches the query against the places of
 * places.json: a place matches when every word of the query begins a word of its name or address.
 * With proximity ("lng,lat") the nearest come first, else they keep the file's order; at most
 * limit (default 5) are answered. A missing token gets 401, as the real API answers.
 */
final class Geocoding implements HttpHandler {
    private static final int DEFAULT_LIMIT = 5;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StandInServer.query(exchange);
        // Any non-empty token is accepted here, while the real API answers 401 to an invalid token
        // too.
        if (params.getOrDefault("access_token", "").isEmpty()) {
            StandInServer.send(exchange, 401, "{\"message\":\"Not Authorized - No Token\"}");
            return;
        }
        String[] path = exchange.getRequestURI().getRawPath().split("/");
        // "", "geocoding", "v5", mode, "{query}.json"
        if (path.length != 5 || !path[4].endsWith(".json")) {
            StandInServer.send(exchange, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        String text = URLDecoder.decode(path[4].substring(0, path[4].length() - ".json".length()), StandardCharsets.UTF_8);
        List<String> terms = words(text);
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : DEFAULT_LIMIT;

        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (!terms.isEmpty() && matches(words(place.name + " " + place.address), terms)) {
                found.add(place);
            }
        }
        String proximity = params.get("proximity");
        if (proximity != null && proximity.contains(",")) {
            double lng = Double.parseDouble(proximity.split(",")[0]);
            double lat = Double.parseDouble(proximity.split(",")[1]);
            found.sort(Comparator.comparingDouble(place -> Places.distance(lat, lng, place.lat, place.lng)));
        }

        JsonArray features = new JsonArray();
        // The limit has no upper bound here, while the real API allows at most 10 results.
        for (Places.Place place : found.subList(0, Math.min(limit, found.size()))) {
            features.add(feature(place));
        }
        JsonArray query = new JsonArray();
        terms.forEach(query::add);
        JsonObject response = new JsonObject();
        response.addProperty("type", "FeatureCollection");
        response.add("query", query);
        response.add("features", features);
        response.addProperty("attribution", "stand-in places");
        StandInServer.send(exchange, 200, response.toString());
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static boolean matches(List<String> placeWords, List<String> terms) {
        for (String term : terms) {
            if (placeWords.stream().noneMatch(word -> word.startsWith(term))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject feature(Places.Place place) throws IOException {
        JsonArray center = new JsonArray();
        center.add(place.lng);
        center.add(place.lat);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        geometry.add("coordinates", center);
        JsonObject properties = new JsonObject();
        properties.addProperty("address", place.address);
        if (!place.category.isEmpty()) {
            properties.addProperty("category", place.category);
        }
        JsonArray placeType = new JsonArray();
        placeType.add("poi");
        JsonObject feature = new JsonObject();
        feature.addProperty("id", "poi." + Places.all().indexOf(place));
        feature.addProperty("type", "Feature");
        feature.add("place_type", placeType);
        // Relevance is always 1 here, where the real API scores each match.
        feature.addProperty("relevance", 1);
        feature.add("properties", properties);
        feature.addProperty("text", place.name);
        feature.addProperty("place_name", place.name + ", " + place.address);
        feature.add("center", center);
        feature.add("geometry", geometry);
        return feature;
    }
}
