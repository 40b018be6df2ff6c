// Stand-in for the Mapbox places plugin's screen
// com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity (the plugin is not
// served): a search box and a result list. Each typed query goes to the real MapboxGeocoding
// (mapbox-sdk-services) at the app's Mapbox base URL setting; a picked result finishes with
// RESULT_OK and the CarmenFeature's JSON, as the plugin does.
package com.mapbox.mapboxsdk.plugins.places.autocomplete.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public class PlaceAutocompleteActivity extends Activity {
    private static final String TAG = "PlaceAutocomplete";
    private static final String EXTRA_ACCESS_TOKEN = "com.mapbox.mapboxsdk.plugins.places.accessToken";
    private static final String EXTRA_PLACE_OPTIONS = "com.mapbox.mapboxsdk.plugins.places.placeOptions";
    private static final String EXTRA_CARMEN_FEATURE = "com.mapbox.mapboxsdk.plugins.places.carmenfeat";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CarmenFeature> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String accessToken;
    private PlaceOptions options;
    private String shownQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessToken = getIntent().getStringExtra(EXTRA_ACCESS_TOKEN);
        options = (PlaceOptions) getIntent().getSerializableExtra(EXTRA_PLACE_OPTIONS);
        if (options == null) {
            options = PlaceOptions.builder().build(PlaceOptions.MODE_FULLSCREEN);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.backgroundColor());
        EditText searchBox = new EditText(this);
        searchBox.setHint("Search");
        ListView resultList = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        resultList.setAdapter(adapter);
        root.addView(searchBox, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(resultList, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(root);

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
            Intent data = new Intent();
            data.putExtra(EXTRA_CARMEN_FEATURE, results.get(position).toJson());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void search(String query) {
        shownQuery = query;
        if (query.isEmpty()) {
            showResults(query, new ArrayList<>());
            return;
        }
        MapboxGeocoding.Builder builder = MapboxGeocoding.builder()
                .baseUrl(getString(R.string.mapbox_base_url))
                .accessToken(accessToken)
                .query(query)
                .autocomplete(true);
        if (options.limit() != null) {
            builder.limit(options.limit());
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
        if (!query.equals(shownQuery)) {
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
