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

import androidx.databinding.ViewDataBinding;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClass;
import app.ads.AdManager;
import app.binding.BannerAdLayoutBinding;
import app.callbacks.AltimeterLocationCallback;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mapbox.mapboxsdk.geometry.LatLng;

import d.b.c.h_2;

import e.c.b.b.d.l.l.n;
import e.c.b.b.h.d_2;
import e.c.b.b.h.g_2;
import e.c.b.b.h.j0;
import e.c.b.b.l.e_2;
import e.c.b.b.l.f0;
import e.c.b.b.l.f_2;
import e.c.b.b.l.i_2;
import e.c.b.b.l.k_2;
import e.c.b.b.l.u;
import e.c.b.b.l.x;
import e.c.b.b.l.y;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Shows altitude and the street address from fused location updates. Fine location permission and
 * satisfied location settings must come first.
 */
public class AltimeterActivity extends h_2 {

    public BannerAdLayoutBinding binding;


    public static final String TAG = AltimeterActivity.class.getSimpleName();

    private static final int REQUEST_CHECK_SETTINGS = 100;

    public e.c.b.b.h.a fusedLocationClient;

    public e.c.b.b.h.b locationCallback;


    public LocationRequest locationRequest;

    public e.c.b.b.h.c_2 locationSettingsRequest;

    public g_2 settingsClient;

    public Location lastLocation;

    public Boolean permissionGranted = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = (BannerAdLayoutBinding) ViewDataBinding.f(getLayoutInflater(), R.layout.activity_altimeter,
                null, false, null);
        setContentView(binding.c);

        fusedLocationClient = new e.c.b.b.h.a(ApplicationClass.appContext);
        settingsClient = new g_2(ApplicationClass.appContext);

        locationCallback = new AltimeterLocationCallback(AltimeterActivity.this);

        locationRequest = new LocationRequest();

        // Interval of 10,000 ms. Unless a fastest interval was already set explicitly, it defaults
        // to a sixth of that: 10000 / 6.0 truncates to 1666 ms.
        LocationRequest.g(10000);
        locationRequest.l = 10000;


        if (!locationRequest.n) {
            locationRequest.m = (long) (10000 / 6.0);
        }

        // fastest update interval
        LocationRequest.g(5000);
        // Marking the fastest interval explicit pins it at 5,000 ms in place of the 1,666 ms
        // default.
        locationRequest.n = true;
        locationRequest.m = 5000;

        locationRequest.e(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        locationSettingsRequest = new e.c.b.b.h.c_2(locationRequests, false, false, null);


        AdManager.attachRectangleAd(binding.buttonContainer);


        // Asked on every create. A grant starts the settings check. A permanent denial opens this
        // app's system details page, since no prompt can appear any more.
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
                            startActivity(new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", "com.alphaapp.letsgo.karta.navigation", null)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permission, PermissionToken token) {
                        // Goes straight to the system prompt without showing a rationale of its
                        // own.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the flag and the current runtime grant must hold. The flag is cleared by
        // stopLocationUpdates and by a cancelled settings dialog.
        if (permissionGranted && d.i.c.a.a(ApplicationClass.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            checkSettingsAndStartUpdates();
        }
    }


    @SuppressWarnings ({"unchecked"})
    public final void checkSettingsAndStartUpdates() {
        e.c.b.b.h.c_2 settingsrequestvlaue = locationSettingsRequest;
        g_2 settingsclient = settingsClient;


        n.a apiCall = n.a();
        apiCall.a = new j0(settingsrequestvlaue);
        apiCall.d = 2426;
        i_2 settingsTask = settingsclient.b(0, apiCall.a());

        f_2 successListener = new f_2() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void a(Object o) {
                        d_2 locationSettingsResponse = (d_2) o;
                        Log.i(TAG, "All location settings are satisfied.");
                        // Updates are delivered on the looper of the thread that runs this
                        // listener.
                        fusedLocationClient.d(locationRequest, locationCallback, Looper.myLooper());


                    }
                };
        f0 task = (f0) settingsTask;
        Executor mainExecutor = k_2.a;
        y successEntry = new y<>(mainExecutor, successListener);
        task.b_3.b(successEntry);
        f0.a.f(this).g(successEntry);
        task.t();

        e_2 failureListener = new e_2() {
                    @Override
                    public void b(Exception e) {
                        // Every failure is assumed to be an e.c.b.b.d.l.b, and its status code
                        // picks the branch.
                        int statusCode = ((e.c.b.b.d.l.b) e).k.l;
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                try {
                                    // Show the dialog by starting the resolution intent, and check the
                                    // result in onActivityResult().
                                    e.c.b.b.d.l.h_2 rae = (e.c.b.b.d.l.h_2) e;

                                    Activity activity = AltimeterActivity.this;
                                    Status status = rae.k;
                                    // Only a status that carries a resolution is launched. The
                                    // answer comes back in onActivityResult under
                                    // REQUEST_CHECK_SETTINGS.
                                    if (status.e()) {
                                        PendingIntent t = status.n;
                                        Objects.requireNonNull(t, "null reference");
                                        activity.startIntentSenderForResult(t.getIntentSender(), REQUEST_CHECK_SETTINGS, (Intent) null, 0, 0, 0);
                                    }
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);

                        }
                        // Runs for every status code, so the screen shows whatever lastLocation
                        // already holds, or "not found!".
                        updateLocationUi();
                    }
                };
        x failureEntry = new x<>(mainExecutor, failureListener);
        task.b_3.b(failureEntry);
        f0.a.f(this).g(failureEntry);
        task.t();
    }
    /**
     * Clearing permissionGranted means onResume will not restart updates. Only a new grant
     * callback sets the flag again.
     */
    public void stopLocationUpdates() {
        permissionGranted = false;
        i_2<Void> iTask = fusedLocationClient.c(locationCallback);

        // The outcome of removing updates is ignored.
        e.c.b.b.l.d_2 completeListener = new e.c.b.b.l.d_2<Void>() {
            @Override
            public void a(i_2<Void> task) {
            }
        };
        f0 task = (f0) iTask;
        Executor mainExecutor = k_2.a;
        u completeEntry = new u<>(mainExecutor, completeListener);
        task.b_3.b(completeEntry);
        f0.a.f(this).g(completeEntry);
        task.t();


    }

    /**
     * Renders lastLocation, or "not found!" when no fix has arrived yet.
     */
    public void updateLocationUi() {
        if (lastLocation != null) {
            // Stays 0.0 if formatting or parsing throws.
            double altitude = 0.0;

            try {
                double value1 = lastLocation.getAltitude();
                // Creating object of DecimalFormat class and
                // specifying the pattern.
                DecimalFormat df = new DecimalFormat("0.00");

                // Applying the pattern on the value and
                // storing it in variable formate.
                double formate = Double.valueOf(df.format(value1));
                // Round-trips through "0.00" to keep two decimals; for example, 123.456 becomes
                // 123.46.
                altitude = formate;

            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.subtitleText.setText(altitude + "");


            String address = "";
            String city = "";
            String domain = "";
            String state = "";
            String country = "";
            String placePostalCode = "";
            LatLng mLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            try {
                List<Address> addresses = null;
                Geocoder geocoder = null;


                geocoder = new Geocoder(ApplicationClass.appContext, Locale.getDefault());


                // Asks for at most one result. An empty list makes get(0) throw, which is
                // swallowed below and leaves address empty.
                addresses = geocoder.getFromLocation(mLatLng.b(), mLatLng.c(), 1);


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

            // Shows an empty title when no address was found.
            binding.titleText.setText(address);

        } else {
            binding.subtitleText.setText("not found!");

        }
    }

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
                        // With the flag cleared, onResume skips the settings check after a
                        // refusal.
                        permissionGranted = false;
                        break;
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Updates are removed only while the flag says they were requested.
        if (permissionGranted)
            stopLocationUpdates();
    }
    }
