/*
 * Lists places near a location for one category chosen earlier. It reads the category ("place")
 * and coordinates ("ll") from a Bundle stored under the "bundle" intent extra and builds the title
 * from the category. When a category is present, it builds a Retrofit client with a Gson converter
 * and enqueues a nearby-places request. The response goes to a PlacesResponseCallback that
 * receives this activity.
 */
package com.example.gpsnavigationmapb.features;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClass;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.PlacesResponseCallback;

import app.navigation.core.api.FoursquareApi;
import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TravelGuidesResultsActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TextView titleView;
    public RecyclerView.Adapter adapter;
    /**
     * The two client values come from string resources; location and place stay null when no
     * bundle arrives.
     */
    public String clientId, clientSecret, location, place;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_results);
        titleView = findViewById(R.id.title);
        clientId = this.getResources().getString(R.string.client_id);
        clientSecret = this.getResources().getString(R.string.client_secret);
        // With no bundle, it logs and shows a toast, then continues with place null, so no request
        // is sent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {

            location = bundle.getString("ll");
            bundle.getDouble("ac");
            place = bundle.getString("place");

        } else {
            Log.d("TravelGuidesSecFrag", "onCreateView: destroying fragment");
            Toast.makeText(ApplicationClass.appContext, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
        titleView = findViewById(R.id.title);
        // For example, place "ATM" gives the title "Near By ATM".
        String titleData = "Near By " + place;
        titleView.setText(titleData);
        recyclerView = findViewById(R.id.rv_TravelGuideSec);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(ApplicationClass.appContext);
        recyclerView.setLayoutManager(layoutManager);
        // The request is made only when a category was supplied.
        if (place != null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(getString(R.string.foursquare_base_url));
            // answers on the main thread, as Retrofit does on Android
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            Gson gson = new Gson();
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            FoursquareApi placeApi = retrofitBuilder.build().create(FoursquareApi.class);
            // Passes the credentials, the category, the fixed strings "3000" and "20201230", and
            // the location string. The call is asynchronous, and the callback runs through the
            // main-thread executor set above.
            placeApi.getNearbyPlaces(clientId, clientSecret, place,
                    "3000", location, "20201230").enqueue(new PlacesResponseCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
