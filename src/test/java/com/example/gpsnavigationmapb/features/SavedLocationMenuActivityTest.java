/*
 * Checks that the saved-places menu shows stored addresses, opens the place screen in the right
 * mode for each card and icon, and removes a saved address. Preferences are seeded before the
 * activity is built, because the screen reads them while it is created. opened() pops the next
 * started activity and returns its mode as "key key_type". places() is reused by
 * SavedLocationActivityTest so both read the same store.
 */
package com.example.gpsnavigationmapb.features;

import static com.example.gpsnavigationmapb.features.MapTestSupport.addressOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTestSupport.PointGeocoder.class)
public class SavedLocationMenuActivityTest {
    /**
     * The one preferences file in which both this test and the activities keep saved places under
     * the user_*_adrs keys.
     */
    static SharedPreferences places() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com_voicenavigation_gpsrouteplanner", Context.MODE_PRIVATE);
    }

    /** The mode the next SavedLocationActivity was opened in: "key" and "key_type". */
    private static String opened(SavedLocationMenuActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedLocationActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("bundle");
        return bundle.getString("key") + " " + bundle.getString("key_type");
    }

    @Test
    public void savedAddressesShowEditNavigateAndDelete() {
        places().edit().putString("user_home_adrs", "48.8584,2.2945").commit();
        SavedLocationMenuActivity activity = Robolectric.buildActivity(SavedLocationMenuActivity.class).setup().get();
        assertEquals(addressOf(48.8584, 2.2945), SavedLocationMenuActivity.homeAdrs.getText().toString());
        // Only a saved place shows its edit icon. Here only home is stored.
        assertEquals(View.VISIBLE, activity.editHomeIcon.getVisibility());
        assertEquals(View.INVISIBLE, activity.editWorkIcon.getVisibility());
        assertEquals(View.INVISIBLE, activity.editFavIcon.getVisibility());

        activity.editHomeIcon.performClick();
        assertEquals("key_home key_edit", opened(activity));
        // A card opens in navigation mode only when its place is saved. Work and favorite are
        // empty, so their cards open in edit mode.
        activity.homeAdrsCard.performClick();
        assertEquals("key_home navigation", opened(activity));
        activity.workAdrsCard.performClick();
        assertEquals("key_office key_edit", opened(activity));
        activity.favAdrsCard.performClick();
        assertEquals("key_favorite key_edit", opened(activity));

        // Removing a place that was never saved does nothing, not even a toast. Removing home
        // deletes the key, clears the shown address and confirms with a toast.
        activity.workAdrsIcon.performClick();
        assertNull(ShadowToast.getLatestToast());
        activity.homeAdrsIcon.performClick();
        assertNull(places().getString("user_home_adrs", null));
        assertEquals("", SavedLocationMenuActivity.homeAdrs.getText().toString());
        assertEquals("Home Address Removed", ShadowToast.getTextOfLatestToast());
    }
}
