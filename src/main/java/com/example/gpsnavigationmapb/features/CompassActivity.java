package com.example.gpsnavigationmapb.features;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alphaapp.letsgo.karta.navigation.R;
import app.ads.AdManager;
import app.callbacks.CompassSlideInTask;

/**
 * Turns the compass view to the heading from the orientation sensor, animating from the last angle
 * shown.
 */
public class CompassActivity extends AppCompatActivity implements SensorEventListener {

    public LinearLayout compassView;

    public TextView headingText;

    public float currentDegree = 0f;

    public SensorManager sensorManager;

    public boolean sensorFound;


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);


        LinearLayout adContainer = findViewById(R.id.banner_container);
        AdManager.attachRectangleAd(adContainer);

        try {
            this.compassView = this.findViewById(R.id.compass);
            this.headingText = this.findViewById(R.id.tvHeading);
            this.sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);




            Handler handler = new Handler();
            handler.postDelayed(new CompassSlideInTask(this), 100);

        } catch (Exception e) {
            ;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor events while hidden. onResume registers again.
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // registerListener returns false when no orientation sensor exists, which triggers the
            // not-found message.
            this.sensorFound = this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);

            if (!this.sensorFound) {
                this.headingText.setText("Compas Sensor Not Found");
                Toast.makeText(this, "   Compas Sensor Not Found ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // For example, values[0] of 90.4 rounds to 90, giving -270. The text shows 90.0 and
            // the dial turns to 270°, which is the same position as -90°.
            float degree = Math.round(event.values[0]) - 360;

            headingText.setText((degree + 360) % 360 + " \u00b0");

            float newDegree = degree * -1;

            // Rotate the compass from the current to the new degree
            RotateAnimation rotateAnimation = new RotateAnimation(this.currentDegree, newDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Duration of the animation in millis
            rotateAnimation.setDuration(210);
            // keep the animation information after it ends,
            // otherwise it will hang around
            // since our animation just a single move,
            // it will just stay in its first frame
            rotateAnimation.setFillAfter(true);

            // Start animation for the compass
            compassView.startAnimation(rotateAnimation);
            // The next animation starts from where this one ended, so the dial does not snap back
            // to 0.
            this.currentDegree = newDegree;

        } catch (Exception e) {
            ;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
