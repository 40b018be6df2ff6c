/*
 * Outer shape of the search answer; the meta part has no field here, so it is ignored.
 */
package app.model.places;

import java.util.List;

/**
 * The body of a Foursquare venue search: {"meta": {...}, "response": {"venues": [...]}}.
 */
public class PlacesResponse {
    public Response response;

    public static class Response {
        public List<PlaceResult> venues;
    }
}
