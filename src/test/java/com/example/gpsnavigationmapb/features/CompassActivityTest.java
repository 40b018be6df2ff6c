/*
 * Checks the compass screen: the shared rectangle banner in its container, the dial's slide-in,
 * dial turns driven by orientation sensor readings, unregistering on pause, and the message shown
 * when no orientation listener can be registered. turnAt reads a rotation animation's angle back
 * out of its transformation matrix, so tests can assert where a turn starts and where it ends.
 */
package com.example.gpsnavigationmapb.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.ApplicationClassTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void setUp() throws IllegalAccessException {
        // Only the ad reset runs for every test. Waiting for the config is left to the test that
        // checks the banner.
        ApplicationClassTest.resetAdManager();
    }

    /** The dial's turn, in degrees, at a point of its animation (0 its start, 1 its end). */
    private static float turnAt(Animation animation, float fraction) {
        // Size and parent size only move the pivot, not the angle read below.
        animation.initialize(100, 100, 100, 100);
        // A start time of 0 makes the time passed to getTransformation the elapsed time.
        animation.setStartTime(0);
        Transformation t = new Transformation();
        // The fraction is of time, not angle. At 0 and 1 the interpolator gives the exact start
        // and end angles.
        animation.getTransformation((long) (fraction * animation.getDuration()), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a rotation matrix MSKEW_Y is sin and MSCALE_X is cos, so atan2 returns the angle in
        // (-180, 180]. Worked: sin -1 and cos 0 give -90.
        return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    @Test
    public void bannerShowsAndReadingsTurnTheDialToTheHeading() throws InterruptedException {
        // The banner can only be placed once the ad config has arrived.
        ApplicationClassTest.awaitAdConfig();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Adding an orientation sensor lets the screen's listener register.
        shadowOf(sensors).addSensor(orientation);
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity activity = controller.get();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner container holds the shared rectangle ad view itself as its first child.
        assertSame(AdManager.rectangleAdView, banner.getChildAt(0));

        // the slide-in is the one task due 100 ms after the start
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Running that one task starts the slide-in on the dial.
        assertTrue(activity.compassView.getAnimation() instanceof TranslateAnimation);

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[] {90.4f, 0f, 0f}).build());
        // Worked: 90.4 reads "90.0 °", so the fraction is dropped before formatting with one
        // decimal.
        assertEquals("90.0 \u00b0", activity.headingText.getText().toString());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[] {0f, 0f, 0f}).build());
        assertEquals("0.0 \u00b0", activity.headingText.getText().toString());
        // from the last angle, 270 (the same place as -90), to the new one, 360 (north)
        Animation turn = activity.compassView.getAnimation();
        assertTrue(turn instanceof RotateAnimation);
        // The start of 270 reads as -90 here because of atan2's range.
        assertEquals(-90f, turnAt(turn, 0f), 0.01f);
        assertEquals(0f, turnAt(turn, 1f), 0.01f);

        controller.pause();
        // Pausing unregisters the activity as a sensor listener.
        assertFalse(shadowOf(sensors).hasListener(activity));
    }

    @Test
    public void noOrientationSensorSaysSo() {
        // registering fails, as it does on a device with no orientation sensor
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .setForceListenersToFail(true);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        assertEquals("Compas Sensor Not Found", activity.headingText.getText().toString());
        // The toast text differs from the heading text only by its spaces, and the match is exact.
        assertEquals("   Compas Sensor Not Found ", ShadowToast.getTextOfLatestToast());
    }
}
