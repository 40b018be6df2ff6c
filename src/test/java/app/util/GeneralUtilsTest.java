/*
 * Checks GeneralUtils helpers with concrete inputs: the string builders, integer and float
 * arithmetic, canvas save and restore pairing, preference writing, reading a binder from a Parcel,
 * and bounds-checked list access.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import e.c.b.b.g.h.l0;

@RunWith(RobolectricTestRunner.class)
public class GeneralUtilsTest {

    @Test
    public void helpersBuildStringsComputeAndPairCanvasStateAsTheirCommentsSay() {
        assertEquals("Error: 404", GeneralUtils.newBuilderFrom("Error: ").append(404).toString());
        assertEquals("x:String-String!", GeneralUtils.appendSimpleNames(String.class, new StringBuilder("x:"), "-", "!"));
        assertEquals("a1b2", GeneralUtils.buildStringIntStringInt(1, "a", 1, "b", 2));
        assertEquals("f null.", GeneralUtils.concatObject("f ", null, "."));

        assertEquals(8, GeneralUtils.scaleDivideAdd(3, 5, 2, 1));
        // A zero divisor throws ArithmeticException, which shows the division is done in integers.
        assertThrows(ArithmeticException.class, () -> GeneralUtils.scaleDivideAdd(3, 5, 0, 1));
        assertEquals(10f, GeneralUtils.scaleAndOffset(5, 2, 3, 1), 0f);

        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Paint paint = new Paint();
        // applyStrokeJoin leaves one extra save on the canvas (count 1 to 2), and drawColoredPath
        // then restores it.
        GeneralUtils.applyStrokeJoin(paint, Paint.Join.ROUND, 2f, canvas);
        assertEquals(2, canvas.getSaveCount());
        GeneralUtils.drawColoredPath(paint, 0xFF0000FF, canvas, new Path(), paint);
        assertEquals(1, canvas.getSaveCount());
        // The rect is 300 wide, the other size argument is 150, and the ratio comes out as 2.
        assertEquals(2f, GeneralUtils.translateAndGetRatio(canvas, 1, 1, new RectF(0, 0, 300, 10), 150), 0f);

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("t", Context.MODE_PRIVATE);
        GeneralUtils.savePreference(prefs, "home", "1.5,2.5");
        assertEquals("1.5,2.5", prefs.getString("home", null));

        Object service = new Object();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(ObjectWrapper.wrap(service).asBinder());
        // The parcel is rewound to position 0 so that readServiceFromParcel reads the binder just
        // written.
        parcel.setDataPosition(0);
        // Unwrapping gives back the very same object, so the binder makes the round trip within
        // the process.
        assertSame(service, ObjectWrapper.unwrap(GeneralUtils.readServiceFromParcel(parcel)));
    }

    @Test
    public void listItemCheckedReturnsTheElementAtPositionAndRejectsAnIndexOutsideTheList() {
        List<String> list = Arrays.asList("a", "b", "c");
        assertEquals("c", GeneralUtils.getListItemChecked(l0.STAND_IN_LIST, 1, list, 2));
        IndexOutOfBoundsException thrown = assertThrows(IndexOutOfBoundsException.class,
                () -> GeneralUtils.getListItemChecked(l0.STAND_IN_LIST, 3, list, 0));
        // The exception message carries the name of the l0 constant passed in.
        assertTrue(thrown.getMessage().contains("STAND_IN_LIST"));
    }
}
