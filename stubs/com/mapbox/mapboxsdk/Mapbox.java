// Stand-in for the Mapbox Maps SDK v9 entry point com.mapbox.mapboxsdk.Mapbox (the SDK's native
// renderer can't run here): it keeps the application context and the access token.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;
    private final Context context;
    private final String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        instance = new Mapbox(context.getApplicationContext(), accessToken);
        return instance;
    }

    /** The token given to getInstance, or null before Mapbox is started. */
    public static String getAccessToken() {
        return instance == null ? null : instance.accessToken;
    }
}
