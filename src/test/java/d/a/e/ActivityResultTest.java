/*
 * Checks that ActivityResult survives a Parcel round trip, with and without its Intent, and how
 * toString prints its result code.
 */
package d.a.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultTest {

    private static ActivityResult roundTrip(ActivityResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // The read must start from position 0; otherwise it would begin where the write ended.
        parcel.setDataPosition(0);
        ActivityResult back = ActivityResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void survivesParcelWithAndWithoutIntentAndPrintsItsCode() {
        ActivityResult withData = roundTrip(new ActivityResult(Activity.RESULT_OK, new Intent("pick").putExtra("x", 7)));
        assertEquals(Activity.RESULT_OK, withData.resultCode);
        assertEquals("pick", withData.data.getAction());
        assertEquals(7, withData.data.getIntExtra("x", 0));

        // Null data is written in such a way that it reads back as null, not as an empty Intent.
        ActivityResult without = roundTrip(new ActivityResult(5, null));
        assertEquals(5, without.resultCode);
        assertNull(without.data);

        // RESULT_OK (-1) and RESULT_CANCELED (0) print by name, while any other code, such as 5,
        // prints as its number.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new ActivityResult(Activity.RESULT_OK, null).toString());
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}",
                new ActivityResult(Activity.RESULT_CANCELED, null).toString());
        assertEquals("ActivityResult{resultCode=5, data=null}", without.toString());
    }
}
