/*
 * Shows a three-column grid of twenty-one fixed place categories, each a label paired with an
 * icon, through TravelListAdapter, which gets a TravelGuideActivityListener bound to this
 * activity. During setup it attaches a banner ad, preloads an interstitial, and asks
 * LocationHelper whether device location is on. If it is not, a dialog offers to turn it on, and
 * separate listener objects handle its two buttons. Back presses go to AdManager instead of the
 * default handling.
 */
package com.example.gpsnavigationmapb.features;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClass;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.callbacks.LocationSettingsDialogListener;
import app.callbacks.NegativeClickListener;
import app.callbacks.TravelGuideActivityListener;
import app.travelguide.TravelListAdapter;

import app.model.GuideCategory;

import location.tools.gps.helper.LocationHelper;

import java.util.ArrayList;

public class TravelGuideMainActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Built on the application context and used only in onCreate for the location check.
     */
    public LocationHelper locationHelper;
    public TravelListAdapter adapter;
    /**
     * Filled in onCreate before the adapter is created, and the same list object is passed to
     * TravelListAdapter.
     */
    public ArrayList<GuideCategory> guideItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_guide);
        AdManager.attachBannerAd(findViewById(R.id.banner_container));
        AdManager.loadInnerInterstitial();
        locationHelper = new LocationHelper(ApplicationClass.appContext);
        guideItems = new ArrayList<>();
        recyclerView = findViewById(R.id.rv_TravelGuideMain);
        // Span count 3: the 21 categories fill exactly seven full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(ApplicationClass.appContext, 3));
        recyclerView.setNestedScrollingEnabled(false);
        guideItems.add(new GuideCategory("ATM", R.drawable.ic_atm));
        guideItems.add(new GuideCategory("Hospital", R.drawable.ic_hospital));
        guideItems.add(new GuideCategory("Bank", R.drawable.ic_bank));
        guideItems.add(new GuideCategory("Car Wash", R.drawable.ic_car_wash));
        guideItems.add(new GuideCategory("Saloon", R.drawable.ic_saloon));
        guideItems.add(new GuideCategory("Gas Station", R.drawable.ic_gas_station));
        guideItems.add(new GuideCategory("Mosque", R.drawable.ic_mosque));
        guideItems.add(new GuideCategory("Police", R.drawable.ic_police));
        guideItems.add(new GuideCategory("GYM", R.drawable.ic_gym));
        guideItems.add(new GuideCategory("Shop", R.drawable.ic_shope));
        guideItems.add(new GuideCategory("Restaurant", R.drawable.ic_restaurant));
        guideItems.add(new GuideCategory("Library", R.drawable.ic_library));
        guideItems.add(new GuideCategory("Bus Stop", R.drawable.ic_bus_stop));
        guideItems.add(new GuideCategory("Airport", R.drawable.ic_airpoart));
        guideItems.add(new GuideCategory("School", R.drawable.ic_school));
        // College reuses the school icon, so two cells show the same drawable.
        guideItems.add(new GuideCategory("College", R.drawable.ic_school));
        guideItems.add(new GuideCategory("Pharmacy", R.drawable.ic_pharmacy));
        guideItems.add(new GuideCategory("Church", R.drawable.ic_church));
        guideItems.add(new GuideCategory("Cinema", R.drawable.ic_cinema));
        guideItems.add(new GuideCategory("Zoo", R.drawable.ic_zoo));
        guideItems.add(new GuideCategory("Park", R.drawable.ic_park));
        // The listener wraps this activity, so item taps can act on it.
        adapter = new TravelListAdapter(ApplicationClass.appContext, guideItems, new TravelGuideActivityListener(this));
        recyclerView.setAdapter(adapter);

        // The result of fetchLocation(false) is passed to isLocationEnabled, and the dialog
        // appears only when that returns false.
        if (!locationHelper.isLocationEnabled(locationHelper.fetchLocation(false))) {
            // If building or showing the dialog throws, the trace is printed and the screen
            // carries on without it.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Cancelable: back or an outside tap closes the dialog without calling either
                // button listener.
                builder.setCancelable(true);
                builder.setTitle("User Location?");
                builder.setMessage("For best results,turn on device location !!!");
                builder.setPositiveButton(android.R.string.yes, new LocationSettingsDialogListener(this));
                builder.setNegativeButton(android.R.string.no, new NegativeClickListener(this));
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes depends on what
        // showBackInterstitialAd does with this activity.
        AdManager.showBackInterstitialAd(this);
    }

}
