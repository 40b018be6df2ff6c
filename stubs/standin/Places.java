package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in server's places, read from its data file places.json: each with a name, an address,
 * a position and a category (empty for a plain place), and the great-circle distance the routes
 * measure them by.
 */
final class Places {
    static final double EARTH_RADIUS_M = 6_371_000;

    static final class Place {
        final String name;
        final String address;
        final double lat;
        final double lng;
        final String category;

        Place(JsonObject json) {
            name = json.get("name").getAsString();
            address = json.has("address") ? json.get("address").getAsString() : "";
            lat = json.get("lat").getAsDouble();
            lng = json.get("lng").getAsDouble();
            category = json.has("category") && !json.get("category").isJsonNull() ? json.get("category").getAsString() : "";
        }
    }

    private static List<Place> places;

    private Places() {
    }

    static synchronized List<Place> all() throws IOException {
        if (places == null) {
            List<Place> read = new ArrayList<>();
            for (JsonElement element : new JsonParser().parse(StandInServer.data("places.json")).getAsJsonArray()) {
                read.add(new Place(element.getAsJsonObject()));
            }
            places = Collections.unmodifiableList(read);
        }
        return places;
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
