/*
 * Per-screen banner cleanup plus a location callback: destroy empties the screen's banner
 * container, and the nested LocationCallback writes each fix into the shared static field in
 * LocationUtils.
 */
package com.example.gpsnavigationmapb.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.ViewGroup;

import com.alphaapp.letsgo.karta.navigation.R;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;

import java.lang.ref.WeakReference;

/**
 * The banner of a screen: AdManager moves the one shared banner into the screen's
 * banner_container; destroy() takes it out again, so a destroyed screen does not keep it.
 */
public class BannerHelper {
    private final Activity activity;

    /**
     * Only the activity is kept; the context argument is not stored.
     */
    public BannerHelper(Context context, Activity activity) {
        this.activity = activity;
    }

    public void destroy() {
        // findViewById returns null on a screen without a banner_container, and then nothing
        // happens.
        ViewGroup container = activity.findViewById(R.id.banner_container);
        if (container != null) {
            // Removes every child, not only the banner, so anything else placed in the container
            // goes too.
            container.removeAllViews();
        }
    }

    /**
     * The location engine's callback of a map screen: each fix it hears becomes
     * LocationUtils.lastKnownLocation, which the screen falls back to. It holds the screen only
     * weakly and drops fixes once the screen is gone.
     */
    public static class LocationCallback implements LocationEngineCallback<LocationEngineResult> {
        private final WeakReference<Activity> activityRef;

        public LocationCallback(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LocationEngineResult result) {
            // getLastLocation may be null when the result holds no fix; such results are ignored.
            Location location = result.getLastLocation();
            if (activityRef.get() != null && location != null) {
                LocationUtils.lastKnownLocation = location;
            }
        }

        /**
         * Errors are ignored, and the last stored fix stays in place.
         */
        @Override
        public void onFailure(Exception exception) {
        }
    }
}
