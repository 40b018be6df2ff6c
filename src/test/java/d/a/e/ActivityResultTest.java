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

    private static a roundTrip(a result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        a back = a.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void survivesParcelWithAndWithoutIntentAndPrintsItsCode() {
        a withData = roundTrip(new a(Activity.RESULT_OK, new Intent("pick").putExtra("x", 7)));
        assertEquals(Activity.RESULT_OK, withData.k);
        assertEquals("pick", withData.l.getAction());
        assertEquals(7, withData.l.getIntExtra("x", 0));

        a without = roundTrip(new a(5, null));
        assertEquals(5, without.k);
        assertNull(without.l);

        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new a(Activity.RESULT_OK, null).toString());
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}",
                new a(Activity.RESULT_CANCELED, null).toString());
        assertEquals("ActivityResult{resultCode=5, data=null}", without.toString());
    }
}
