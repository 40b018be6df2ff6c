/*
 * Static helpers whose only state is lastKnownLocation, which every screen and callback shares.
 * updateAddress does a blocking lookup and then hands the text to the main thread. The two format
 * helpers are pure functions of their argument.
 */
package com.example.gpsnavigationmapb.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Location helpers shared by the map screens: the last known fix, the address of a point, and the
 * duration and distance texts of a route.
 */
public class LocationUtils {
    private static final String TAG = "LocationUtils";
    /**
     * Passed with the permission request; a screen matches this code in its permission result
     * callback.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 99;

    /** The last fix the app's location callback received; screens fall back to it. */
    public static Location lastKnownLocation;

    /**
     * Looks the point's address up with Android's Geocoder and shows its first line in the text
     * view, on the main thread. Without an address the text stays as it was.
     */
    public static void updateAddress(Context context, double latitude, double longitude, TextView textView) {
        List<Address> addresses;
        try {
            // Geocoder may block on the network. It throws IllegalArgumentException for a latitude
            // outside -90..90 or a longitude outside -180..180; both kinds of error are only
            // logged.
            addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "updateAddress: " + e.getMessage());
            return;
        }
        // A maxResults of 1 means at most one candidate, and a null first line counts as no
        // address.
        if (addresses == null || addresses.isEmpty() || addresses.get(0).getAddressLine(0) == null) {
            Log.i(TAG, "updateAddress: no address for " + latitude + "," + longitude);
            return;
        }
        String address = addresses.get(0).getAddressLine(0);
        // On the main thread the text is set directly. From a worker thread it is posted, so the
        // view is only touched on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            textView.setText(address);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> textView.setText(address));
        }
    }

    /** A duration in seconds as hours and minutes, e.g. 3900 as "1 h 5 min" and 754 as "12 min". */
    public static String formatDuration(int seconds) {
        // Integer division truncates, so 119 seconds gives "1 min" and 59 seconds gives "0 min".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + " h " + minutes + " min" : minutes + " min";
    }

    /** A distance in metres as kilometres with two decimals, e.g. 12345.6 as "12.35" (no unit). */
    public static String formatDistance(double meters) {
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.2f", meters / 1000);
    }

    public static void requestLocationPermission(Activity activity) {
        // Fine and coarse location are asked for together under one request code.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                LOCATION_PERMISSION_REQUEST_CODE);
    }
}
