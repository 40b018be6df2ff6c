/*
 * Read-only model of one venue: the fields are private with getters only, and they are filled from
 * the JSON keys of the same names.
 */
package app.model.places;

/**
 * A Foursquare venue as the venue search answers it: its id, name and location, the location
 * holding the address, the position and the distance in metres from the searched "ll".
 */
public class PlaceResult {
    private String id;
    private String name;
    private VenueLocation location;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public VenueLocation getLocation() {
        return location;
    }

    /**
     * A location whose answer leaves out lat, lng or distance keeps the Java default of 0 for that
     * field.
     */
    public static class VenueLocation {
        private String address;
        private double lat;
        private double lng;
        private int distance;

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getDistance() {
            return distance;
        }
    }
}
