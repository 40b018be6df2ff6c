/*
 * Builds AddressMenuActivity and checks its two rows: clicking bodyText starts
 * ShareLocationActivity and clicking headlineText starts SavedLocationMenuActivity, each read as
 * the activity's next started intent.
 */
package com.example.gpsnavigationmapb.features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressMenuActivityTest {
    @Test
    public void shareLocationAndSavedLocationsOpenTheirScreens() {
        AddressMenuActivity activity = Robolectric.buildActivity(AddressMenuActivity.class).setup().get();
        // The binding names say nothing of the target screens, so this mapping is what the test
        // pins.
        activity.binding.bodyText.performClick();
        assertEquals(ShareLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.headlineText.performClick();
        assertEquals(SavedLocationMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
