/*
 * Shows the device's current altitude and street address, fed by fused location updates. onCreate
 * builds a high-accuracy request and asks for fine location permission through Dexter. Once it is
 * granted, checkSettingsAndStartUpdates checks the device location settings and then subscribes
 * AltimeterLocationCallback to updates. A settings failure can open the system resolution dialog,
 * whose result comes back in onActivityResult. Updates are removed in onPause and requested again
 * in onResume while permissionGranted holds, and updateLocationUi renders whatever lastLocation
 * holds.
 */
package com.example.gpsnavigationmapb.features;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClass;
import app.ads.AdManager;
import app.binding.BannerAdLayoutBinding;
import app.callbacks.AltimeterLocationCallback;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AltimeterActivity extends AppCompatActivity {

    public BannerAdLayoutBinding binding;


    public static final String TAG = AltimeterActivity.class.getSimpleName();

    /**
     * Request code for the settings resolution dialog, matched in onActivityResult to recognise
     * its result.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    public FusedLocationProviderClient fusedLocationClient;

    public LocationCallback locationCallback;


    public LocationRequest locationRequest;

    public LocationSettingsRequest locationSettingsRequest;

    public SettingsClient settingsClient;

    public Location lastLocation;

    /**
     * Boxed flag that starts false, becomes true on grant and goes back to false when the settings
     * dialog is cancelled. It gates both the restart in onResume and the removal in onPause.
     */
    public Boolean permissionGranted = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_altimeter,
                null, false, null);
        setContentView(binding.getRoot());

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(ApplicationClass.appContext);
        settingsClient = LocationServices.getSettingsClient(ApplicationClass.appContext);

        // Stored in a field because removeLocationUpdates matches on the same callback instance
        // that was passed to requestLocationUpdates.
        locationCallback = new AltimeterLocationCallback(AltimeterActivity.this);

        locationRequest = new LocationRequest();

        // Target interval of 10,000 ms between updates.
        locationRequest.setInterval(10000);

        // fastest update interval
        // Marking the fastest interval explicit pins it at 5,000 ms in place of the 1,666 ms
        // default.
        locationRequest.setFastestInterval(5000);

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Built from the same request, so the settings check covers exactly what
        // requestLocationUpdates will ask for.
        locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();


        AdManager.attachRectangleAd(binding.buttonContainer);


        Dexter.withContext(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        // permission is granted
                        permissionGranted = true;
                        checkSettingsAndStartUpdates();

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        // check for permanent denial of permission
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            // A permanent denial can only be reversed from system settings, so
                            // this opens the app's details page. A denial that is not permanent
                            // does nothing further.
                            startActivity(new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", "com.alphaapp.letsgo.karta.navigation", null)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale of
                        // its own.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the flag and the current runtime grant must hold. The flag is cleared by
        // a cancelled settings dialog, not by a pause, so updates start again here.
        if (permissionGranted && ContextCompat.checkSelfPermission(ApplicationClass.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            checkSettingsAndStartUpdates();
        }
    }


    /**
     * Asks the settings client whether the device meets locationSettingsRequest, then subscribes
     * on success. Both listeners are bound to this activity, so they are dropped if it stops
     * before the task completes. Callers are onPermissionGranted and onResume, and onResume only
     * calls after checking the runtime grant.
     */
    public final void checkSettingsAndStartUpdates() {
        Task<LocationSettingsResponse> settingsTask = settingsClient.checkLocationSettings(locationSettingsRequest);

        OnSuccessListener<LocationSettingsResponse> successListener = new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");
                        // Looper.myLooper() delivers updates on the thread running onSuccess,
                        // which is the main thread for an activity-bound listener. The
                        // missing-permission lint check is suppressed because every caller runs
                        // only after permission is granted.
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());


                    }
                };
        settingsTask.addOnSuccessListener(this, successListener);

        OnFailureListener failureListener = new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Every failure is assumed to be an ApiException, and its status code
                        // picks the branch.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                try {
                                    // Show the dialog by starting the resolution intent, and check the
                                    // result in onActivityResult().
                                    ResolvableApiException resolvable = (ResolvableApiException) e;

                                    Status status = resolvable.getStatus();
                                    // Without a resolution nothing is shown; the UI is still
                                    // refreshed below.
                                    if (status.hasResolution()) {
                                        PendingIntent resolution = status.getResolution();
                                        Objects.requireNonNull(resolution, "null reference");
                                        // The outcome returns to onActivityResult with
                                        // REQUEST_CHECK_SETTINGS.
                                        startIntentSenderForResult(resolution.getIntentSender(), REQUEST_CHECK_SETTINGS, null, 0, 0, 0);
                                    }
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            // This status has no in-app resolution, so it is only logged.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);

                        }
                        // Runs for every failure code, including codes with no case above. It
                        // redraws from lastLocation, which shows "not found!" when no fix is held
                        // yet.
                        updateLocationUi();
                    }
                };
        settingsTask.addOnFailureListener(this, failureListener);
    }
    /**
     * Removes the updates. permissionGranted stays set, so onResume requests them again.
     */
    public void stopLocationUpdates() {
        Task<Void> removeTask = fusedLocationClient.removeLocationUpdates(locationCallback);

        OnCompleteListener<Void> completeListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        };
        // The removal result is ignored; the listener is bound to this activity like the others.
        removeTask.addOnCompleteListener(this, completeListener);


    }

    /**
     * Puts the altitude, rounded to two decimals, in subtitleText and the first reverse-geocoded
     * address line in titleText. Formatting and geocoding errors are swallowed and leave 0.0 and
     * an empty address. The Geocoder call runs synchronously on the calling thread.
     */
    public void updateLocationUi() {
        if (lastLocation != null) {
            double altitude = 0.0;

            try {
                // The formatter below uses Locale.US so the decimal separator is always '.', which
                // Double.valueOf needs. With a comma locale, "123,46" would fail to parse and
                // leave 0.0.
                double rawAltitude = lastLocation.getAltitude();
                // Creating object of DecimalFormat class and
                // specifying the pattern.
                DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

                // Applying the pattern on the value; it round-trips through "0.00" to keep two
                // decimals, for example, 123.456 becomes 123.46.
                altitude = Double.valueOf(format.format(rawAltitude));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Converting the double back to text drops trailing zeros: "123.40" parses to 123.4
            // and shows as "123.4".
            binding.subtitleText.setText(altitude + "");


            String address = "";
            String city = "";
            String domain = "";
            String state = "";
            String country = "";
            String placePostalCode = "";
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            try {
                Geocoder geocoder = new Geocoder(ApplicationClass.appContext, Locale.getDefault());


                // With maxResults 1 only the best match is read. An empty list throws in the inner
                // try, and a geocoder failure is caught by the outer one, and both leave address
                // empty.
                List<Address> addresses = geocoder.getFromLocation(latLng.getLatitude(), latLng.getLongitude(), 1);


                try {
                    address = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                    state = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                    placePostalCode = addresses.get(0).getPostalCode();
                    domain = addresses.get(0).getFeatureName();
                }
                catch (Exception e)
                {}

            } catch (Exception e)
            {}

            // Shows an empty title when geocoding found nothing.
            binding.titleText.setText(address);

        } else {
            // Only the subtitle changes here; titleText keeps its previous text.
            binding.subtitleText.setText("not found!");

        }
    }

    /**
     * Only the settings-dialog result is acted on. On OK nothing restarts here, because onResume
     * runs after the dialog closes and requests updates again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check for the integer request code originally supplied to startIntentSenderForResult().
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.e(TAG, "User agreed to make required location settings changes.");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.e(TAG, "User chose not to make required location settings changes.");
                        // Clearing the flag stops onResume from rechecking settings and reopening
                        // the same dialog on every return. It also skips the removal in onPause
                        // for updates that were never requested.
                        permissionGranted = false;
                        break;
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (permissionGranted)
            stopLocationUpdates();
    }
    }
