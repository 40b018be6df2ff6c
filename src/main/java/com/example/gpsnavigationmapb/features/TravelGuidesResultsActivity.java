package com.example.gpsnavigationmapb.features;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClass;

import d.b.c.h_2;

import app.callbacks.PlacesResponseCallback;

import app.navigation.core.api.FoursquareApi;
import e.c.e.k_2;

import k.f0;

public class TravelGuidesResultsActivity extends h_2 {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TextView titleView;
    public RecyclerView.d_2 adapter;
    public String clientId, clientSecret, location, place;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_results);
        titleView = findViewById(R.id.title);
        clientId = this.getResources().getString(R.string.client_id);
        clientSecret = this.getResources().getString(R.string.client_secret);
        // The values arrive inside a nested Bundle under the "bundle" extra, not as top-level
        // extras. Its keys are "ll", "ac" and "place".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {

            location = bundle.getString("ll");
            bundle.getDouble("ac");
            place = bundle.getString("place");

        } else {
            // Without the bundle, only a toast is shown and the activity stays open. With place
            // still null, the search below is skipped.
            Log.d("TravelGuidesSecFrag", "onCreateView: destroying fragment");
            Toast.makeText(ApplicationClass.m, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
        titleView = findViewById(R.id.title);
        String titleData = "Near By " + place;
        titleView.setText(titleData);
        recyclerView = findViewById(R.id.rv_TravelGuideSec);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(ApplicationClass.m);
        recyclerView.setLayoutManager(layoutManager);
        // A request is made only when a place name was supplied. The location string may still be
        // null here.
        if (place != null) {
            f0.b retrofit = new f0.b();
            retrofit.a("https://api.foursquare.com/v2/venues/");
            k_2 gson = new k_2();
            retrofit.d.add(new k.k0.a.a(gson));
            FoursquareApi placeAPi = retrofit.b().b(FoursquareApi.class);
            // The client credentials come from string resources read above. The response is
            // handled by PlacesResponseCallback, which receives this activity.
            placeAPi.getNearbyPlaces(clientId, clientSecret, place,
                    "3000", location, "20201230").M(new PlacesResponseCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
