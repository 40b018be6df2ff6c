// Stand-in for the Mapbox places plugin's screen
// com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity (the plugin is not
// served): it shows the PlaceAutocompleteFragment stand-in (search box and result list, searched
// through the real MapboxGeocoding); a picked result finishes with RESULT_OK and the
// CarmenFeature's JSON, as the plugin does.
package com.mapbox.mapboxsdk.plugins.places.autocomplete.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;

public class PlaceAutocompleteActivity extends AppCompatActivity implements PlaceSelectionListener {
    private static final String EXTRA_ACCESS_TOKEN = "com.mapbox.mapboxsdk.plugins.places.accessToken";
    private static final String EXTRA_PLACE_OPTIONS = "com.mapbox.mapboxsdk.plugins.places.placeOptions";
    private static final String EXTRA_CARMEN_FEATURE = "com.mapbox.mapboxsdk.plugins.places.carmenfeat";
    private static final String FRAGMENT_TAG = "place_autocomplete";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlaceAutocompleteFragment fragment =
                (PlaceAutocompleteFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            // The options' view mode has no effect here, because the fragment always fills the
            // screen; the plugin shows its card layout for MODE_CARDS.
            fragment = PlaceAutocompleteFragment.newInstance(getIntent().getStringExtra(EXTRA_ACCESS_TOKEN),
                    (PlaceOptions) getIntent().getSerializableExtra(EXTRA_PLACE_OPTIONS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.setOnPlaceSelectedListener(this);
    }

    @Override
    public void onPlaceSelected(CarmenFeature carmenFeature) {
        Intent data = new Intent();
        data.putExtra(EXTRA_CARMEN_FEATURE, carmenFeature.toJson());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
