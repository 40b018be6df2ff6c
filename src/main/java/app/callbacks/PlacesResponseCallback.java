/*
 * Retrofit callback for the venue search. onResponse sorts the answer into three cases: an error,
 * an empty result, or venues. Only the last case builds the list's adapter, while onFailure covers
 * calls that got no usable answer at all.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.example.gpsnavigationmapb.features.TravelGuidesResultsActivity;

import app.model.places.PlacesResponse;
import app.travelguide.PlaceResultsAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills TravelGuidesResultsActivity's list with the venues of the nearby search. Each row carries
 * the searched "ll" on to the venue's navigation screen. A failed call or an error answer toasts
 * "Something Went Wrong", an answer without venues toasts that none were found; the list stays empty.
 */
public class PlacesResponseCallback implements Callback<PlacesResponse> {
    private static final String TAG = "TravelGuidesSecFrag";

    public final TravelGuidesResultsActivity activity;

    public PlacesResponseCallback(TravelGuidesResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PlacesResponse> call, Response<PlacesResponse> response) {
        PlacesResponse body = response.body();
        // Retrofit's body() is null for a non-2xx answer, so HTTP errors land here, as does a JSON
        // body that lacks its response object.
        if (body == null || body.response == null) {
            Log.e(TAG, "onResponse: HTTP " + response.code());
            Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        } else if (body.response.venues == null || body.response.venues.isEmpty()) {
            Log.i(TAG, "onResponse: no " + activity.place + " near " + activity.location);
            Toast.makeText(activity, "No " + activity.place + " found nearby", Toast.LENGTH_SHORT).show();
        } else {
            // The adapter is stored on the activity as well as set on the list, and it replaces
            // any earlier one.
            activity.adapter = new PlaceResultsAdapter(activity, body.response.venues, activity.location);
            activity.recyclerView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onFailure(Call<PlacesResponse> call, Throwable throwable) {
        // Transport and conversion errors come here; a throwable without a message logs as null.
        Log.e(TAG, "onFailure: " + throwable.getMessage());
        Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
    }
}
