/*
 * Menu screen with two entries and a native ad card. onCreate inflates the binding, then renders
 * the already cached AdManager.innerNativeAd or asks AdManager to load one behind a shimmer
 * placeholder. Tapping the body text opens VoiceActivity and tapping the title text opens
 * GPSNavigationActivity. Back presses go to AdManager's interstitial handler instead of the
 * default back handling.
 */
package com.example.gpsnavigationmapb.features;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.binding.NavigationMenuBinding;

public class NavigationMenuActivity extends AppCompatActivity {

    public NavigationMenuBinding binding;

    @Override
    public void onBackPressed() {

            // super.onBackPressed is not called, so leaving this screen depends on what
            // showBackInterstitialAd does.
            AdManager.showBackInterstitialAd(this);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // creates Views in this Activity of the given data


        binding = NavigationMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // show the already loaded native ad in the ad card, or load one
        if (AdManager.innerNativeAd != null)
        {
            // With a cached ad there is nothing to wait for, so the shimmer stops and is hidden
            // before rendering.
            binding.shimmerContainer.stopShimmer();
            binding.shimmerContainer.setVisibility(View.GONE);

            try {

                // A rendering failure is printed and the card is left as it is.
                AdManager.renderNativeAd(binding.adCard, AdManager.innerNativeAd);


            }catch (Exception e ){
                e.printStackTrace();
            }

        }else
        {
            // The shimmer container is passed along so the loader can manage the placeholder while
            // the ad loads.
            AdManager.loadInnerNativeAd(binding.adCard, 250, binding.shimmerContainer);

        }


        binding.bodyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new  Intent(NavigationMenuActivity.this,  VoiceActivity.class));

            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new  Intent(NavigationMenuActivity.this,  GPSNavigationActivity.class));

            }
        });

    }


}
