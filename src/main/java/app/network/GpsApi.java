/*
 * Declares one Retrofit POST without a body to a fixed path, whose reply is decoded into AdConfig.
 */
package app.network;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

// The ad configuration endpoint
public interface GpsApi {
    @Headers({
        "Accept: application/json"
    })
    @POST("/kh/gps1_ac2.php")
    Call<AdConfig> getAdConfig();


}
