// Stand-in for the Mapbox places plugin's search fragment
// com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteFragment (the plugin is not
// served): a search box and a result list. Each typed query goes to the real MapboxGeocoding
// (mapbox-sdk-services) at the app's Mapbox base URL setting; a picked result goes to the
// PlaceSelectionListener as a CarmenFeature, as the plugin's does.
package com.mapbox.mapboxsdk.plugins.places.autocomplete.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alphaapp.letsgo.karta.navigation.R;
import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.core.exceptions.ServicesException;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceAutocompleteFragment extends Fragment {
    private static final String TAG = "PlaceAutocomplete";
    private static final String ARG_ACCESS_TOKEN = "com.mapbox.mapboxsdk.plugins.places.accessToken";
    private static final String ARG_PLACE_OPTIONS = "com.mapbox.mapboxsdk.plugins.places.placeOptions";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CarmenFeature> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private PlaceSelectionListener listener;
    private String shownQuery = "";

    public static PlaceAutocompleteFragment newInstance(String accessToken, PlaceOptions placeOptions) {
        PlaceAutocompleteFragment fragment = new PlaceAutocompleteFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_ACCESS_TOKEN, accessToken);
        arguments.putSerializable(ARG_PLACE_OPTIONS, placeOptions);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private PlaceOptions options() {
        PlaceOptions options = (PlaceOptions) requireArguments().getSerializable(ARG_PLACE_OPTIONS);
        return options != null ? options : PlaceOptions.builder().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options().backgroundColor());
        root.setClickable(true);
        EditText searchBox = new EditText(requireContext());
        // The box has no back arrow, so this fragment never calls the listener's onCancel; the
        // plugin's search view calls it when its back arrow is pressed.
        searchBox.setHint("Search");
        ListView resultList = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        resultList.setAdapter(adapter);
        root.addView(searchBox, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(resultList, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        resultList.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onPlaceSelected(results.get(position));
            }
        });
        return root;
    }

    private void search(String query) {
        shownQuery = query;
        // An empty query just empties the list, whereas the plugin lists recent searches there;
        // this stub keeps no search history.
        if (query.isEmpty()) {
            showResults(query, new ArrayList<>());
            return;
        }
        MapboxGeocoding.Builder builder = MapboxGeocoding.builder()
                .baseUrl(getString(R.string.mapbox_base_url))
                .accessToken(requireArguments().getString(ARG_ACCESS_TOKEN))
                .query(query)
                .autocomplete(true);
        if (options().limit() != null) {
            builder.limit(options().limit());
        }
        try {
            builder.build().enqueueCall(new Callback<GeocodingResponse>() {
                @Override
                public void onResponse(Call<GeocodingResponse> call, Response<GeocodingResponse> response) {
                    List<CarmenFeature> found = response.body() == null ? new ArrayList<>() : response.body().features();
                    mainHandler.post(() -> showResults(query, found));
                }

                @Override
                public void onFailure(Call<GeocodingResponse> call, Throwable throwable) {
                    Log.e(TAG, "search failed: " + throwable.getMessage());
                }
            });
        } catch (ServicesException e) {
            Log.e(TAG, "search not sent: " + e.getMessage());
        }
    }

    /** Shows the features found for a query, unless a newer query has been typed since. */
    private void showResults(String query, List<CarmenFeature> found) {
        if (!query.equals(shownQuery) || adapter == null) {
            return;
        }
        results.clear();
        results.addAll(found);
        adapter.clear();
        for (CarmenFeature feature : found) {
            adapter.add(feature.placeName());
        }
    }
}
