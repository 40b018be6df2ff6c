/*
 * Rating screen: RateUsRatingListener, built with this activity, listens to the bar, and
 * handleRating decides by the rating it receives. The close button routes through onBackPressed.
 */
package com.example.gpsnavigationmapb.features;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alphaapp.letsgo.karta.navigation.R;

import app.callbacks.RateUsRatingListener;

/**
 * Rate us: a rating of four stars or more opens the store listing, a lower one thanks the user; close
 * goes back.
 */
public class RateUsActivity extends AppCompatActivity {

    public RatingBar ratingBar;

    public float rating = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RateUsRatingListener(RateUsActivity.this));
        findViewById(R.id.close_drawer_btn).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Boundary example: 4.0 opens the store, while 3.5 shows the toast "Thanks for rating us 3.5".
     */
    public void handleRating(float rating) {
        // The market: scheme is tried first, then the web page if no app handles it.
        if (rating >= 4) {
            // The package name serves as the store id in both links.
            final String appName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
            }
        } else {
            Toast.makeText(RateUsActivity.this, "Thanks for rating us " + rating, Toast.LENGTH_LONG).show();
        }
    }
}
