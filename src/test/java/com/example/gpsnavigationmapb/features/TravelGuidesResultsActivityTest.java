/*
 * Robolectric tests of TravelGuidesResultsActivity, searched against StandInServer, which is
 * started once before any test in the class. Each test opens the activity with an intent whose
 * "bundle" extra carries ll, ac and place. It then pumps the main looper until the asynchronous
 * search has shown something. Finally it checks the title, the rows and their order, the toasts,
 * or the intent that a row click starts.
 */
package com.example.gpsnavigationmapb.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alphaapp.letsgo.karta.navigation.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.travelguide.PlaceResultsAdapter;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TravelGuidesResultsActivityTest {
    /** The Eiffel Tower; of places.json's restaurants two lie within 3000 m of it, one beyond. */
    private static final String LL = "48.8584,2.2945";

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Polls done up to tries times, each time sleeping 10 ms and then idling the main looper so
     * that posted callbacks run. A timeout returns silently and leaves the asserts after it to
     * report the failure; 500 tries is at least 5 s of sleep.
     */
    private static void await(int tries, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The activity reads ll, ac and place from the Bundle under the intent's "bundle" extra;
     * setup() takes it through create, start and resume.
     */
    private static TravelGuidesResultsActivity open(String place) {
        Bundle bundle = new Bundle();
        bundle.putString("ll", LL);
        bundle.putDouble("ac", 123.0);
        bundle.putString("place", place);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelGuidesResultsActivity.class)
                .putExtra("bundle", bundle);
        return Robolectric.buildActivity(TravelGuidesResultsActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyVenuesShowNearestFirstAndARowOpensItsNavigation() throws Exception {
        TravelGuidesResultsActivity activity = open("Restaurant");
        // The adapter is set only once results arrive, so a non-null adapter means the search has
        // finished.
        await(500, () -> activity.adapter != null);
        assertEquals("Near By Restaurant", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would give null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 800);
        View first = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        View second = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Le Jules Verne", text(first, R.id.placePickerItemName));
        assertEquals("5 Avenue Anatole France, 75007 Paris, France", text(first, R.id.placePickerItemAddress));
        // Rows come nearest first: 13m, then 664m for the second.
        assertEquals("13m", text(first, R.id.placePickerItemDistance));
        assertEquals("Cafe de l'Homme", text(second, R.id.placePickerItemName));
        assertEquals("664m", text(second, R.id.placePickerItemDistance));

        // Clicking the second row starts NavigationActivity2; Robolectric records that start
        // instead of launching it.
        second.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals("Cafe de l'Homme", opened.getStringExtra("name"));
        // The ID extra must be the id of the adapter item at position 1, the row that was clicked.
        assertEquals(((PlaceResultsAdapter) activity.adapter).items.get(1).getId(), opened.getStringExtra("ID"));
        assertEquals(48.8627, opened.getDoubleExtra("latitude", 0), 0);
        assertEquals(2.2882, opened.getDoubleExtra("longitude", 0), 0);
        assertEquals(LL, opened.getStringExtra("ll"));
    }

    @Test
    public void categoryWithNoVenueNearSaysSoAndShowsNoRows() throws Exception {
        TravelGuidesResultsActivity activity = open("Zoo");
        // Waits for the toast, since no adapter is ever set when nothing is found.
        await(500, () -> ShadowToast.getLatestToast() != null);
        assertEquals("No Zoo found nearby", ShadowToast.getTextOfLatestToast());
        assertNull(activity.adapter);
    }

    @Test
    public void withoutTheBundleAToastSaysSoAndNoSearchIsMade() throws Exception {
        // Built with no intent, so there is no "bundle" extra.
        TravelGuidesResultsActivity activity = Robolectric.buildActivity(TravelGuidesResultsActivity.class).setup().get();
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        // Gives any later toast about a second to appear; the count must still be 1.
        await(100, () -> ShadowToast.shownToastCount() > 1);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(activity.adapter);
        // The title is built from the place, here null, so it reads "Near By null".
        assertEquals("Near By null", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
