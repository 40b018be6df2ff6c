// Stand-in for the Mapbox places plugin's interface
// com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceSelectionListener (the plugin is not
// served): told the place a PlaceAutocompleteFragment's user picked.
package com.mapbox.mapboxsdk.plugins.places.autocomplete.ui;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;

public interface PlaceSelectionListener {
    void onPlaceSelected(CarmenFeature carmenFeature);

    void onCancel();
}
