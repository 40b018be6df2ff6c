package app.navigation.core.api;

import app.model.places.PlacesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Foursquare's venue search, relative to the venues base URL the caller gives Retrofit.
 */
public interface FoursquareApi {
    /**
     * Venues matching query within radius metres of ll ("lat,lng"), each with its distance from ll;
     * v is the API version date.
     */
    @GET("search")
    Call<PlacesResponse> getNearbyPlaces(@Query("client_id") String clientId,
                                         @Query("client_secret") String clientSecret,
                                         @Query("query") String query,
                                         @Query("radius") String radius,
                                         @Query("ll") String ll,
                                         @Query("v") String v);
}
