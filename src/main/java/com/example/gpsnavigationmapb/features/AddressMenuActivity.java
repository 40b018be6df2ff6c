/*
 * Shows an address menu with a native ad card and two entries, one opening the location-sharing
 * screen and one opening the saved-locations screen. A native ad already held by AdManager is
 * rendered at once with the shimmer placeholder hidden. Otherwise AdManager loads one into the
 * card, with the shimmer container handed over too. The back press goes to AdManager's back
 * interstitial.
 */
package com.example.gpsnavigationmapb.features;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alphaapp.letsgo.karta.navigation.R;
import app.ads.AdManager;
import app.binding.NativeAdLayoutBinding;

public class AddressMenuActivity extends AppCompatActivity {

    public NativeAdLayoutBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address_menu,
                null, false, null);
        setContentView(binding.getRoot());

        if (AdManager.innerNativeAd != null){
            binding.shimmerContainer.stopShimmer();
            binding.shimmerContainer.setVisibility(View.GONE);
            try {
                // Rendering errors are only printed. The shimmer is already hidden at this point,
                // so a failure no longer shows the placeholder.
                AdManager.renderNativeAd(binding.adCard, AdManager.innerNativeAd);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else {
            AdManager.loadInnerNativeAd(binding.adCard, 250, binding.shimmerContainer );
        }

        // The views bound as bodyText and headlineText serve as the two menu entries.
        binding.bodyText.setOnClickListener(v -> {
            startActivity(new Intent(AddressMenuActivity.this, ShareLocationActivity.class));
        });

        binding.headlineText.setOnClickListener(v -> {
            startActivity(new Intent(AddressMenuActivity.this, SavedLocationMenuActivity.class));
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes depends on
        // showBackInterstitialAd.
        AdManager.showBackInterstitialAd(AddressMenuActivity.this);
    }
}
