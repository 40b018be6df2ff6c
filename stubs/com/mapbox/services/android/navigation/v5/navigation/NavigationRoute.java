// Stand-in for the Mapbox Navigation SDK's com.mapbox.services.android.navigation.v5.navigation
// .NavigationRoute (the SDK is not served): it hands the request on to the real MapboxDirections
// (mapbox-sdk-services) at the app's Mapbox base URL setting, with the full geometry and steps a
// navigation route needs, and answers through the main looper.
package com.mapbox.services.android.navigation.v5.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alphaapp.letsgo.karta.navigation.R;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.geojson.Point;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NavigationRoute {
    private final MapboxDirections mapboxDirections;

    private NavigationRoute(MapboxDirections mapboxDirections) {
        this.mapboxDirections = mapboxDirections;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void getRoute(Callback<DirectionsResponse> callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mapboxDirections.enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                mainHandler.post(() -> callback.onResponse(call, response));
            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
                mainHandler.post(() -> callback.onFailure(call, throwable));
            }
        });
    }

    public static final class Builder {
        private final MapboxDirections.Builder directionsBuilder;

        Builder(Context context) {
            // The base URL comes from the app's mapbox_base_url string here, while the SDK's
            // builder goes to the Mapbox API by default; this stub also asks for no voice or
            // banner instructions, which the SDK's builder turns on.
            directionsBuilder = MapboxDirections.builder()
                    .baseUrl(context.getString(R.string.mapbox_base_url))
                    .profile(DirectionsCriteria.PROFILE_DRIVING_TRAFFIC)
                    .geometries(DirectionsCriteria.GEOMETRY_POLYLINE6)
                    .overview(DirectionsCriteria.OVERVIEW_FULL)
                    .steps(true);
        }

        public Builder accessToken(String accessToken) {
            directionsBuilder.accessToken(accessToken);
            return this;
        }

        public Builder origin(Point origin) {
            directionsBuilder.origin(origin);
            return this;
        }

        public Builder destination(Point destination) {
            directionsBuilder.destination(destination);
            return this;
        }

        public Builder profile(String profile) {
            directionsBuilder.profile(profile);
            return this;
        }

        public Builder alternatives(Boolean alternatives) {
            directionsBuilder.alternatives(alternatives);
            return this;
        }

        public NavigationRoute build() {
            return new NavigationRoute(directionsBuilder.build());
        }
    }
}
