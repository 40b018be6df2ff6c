/*
 * Exit screen that offers to leave the app, rate it or go back, with a dashboard native ad card.
 * Rating-bar changes go to ExitRatingListener, which is given this activity. handleRating sends
 * ratings of 4 or more to the store listing and thanks the user for lower ones. The rate button
 * passes the current rating field, which starts at 0; without another update it therefore shows
 * the thank-you toast.
 */
package com.example.gpsnavigationmapb.features;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.alphaapp.letsgo.karta.navigation.R;
import app.ads.AdManager;
import app.callbacks.ExitRatingListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView exitButton;
    public TextView rateUsButton;
    public ImageView closeDrawerButton;


    public RatingBar ratingBar;

    /**
     * Read by the rate button; this file only gives it its starting value of 0.
     */
    public  float rating = 0;

    public ShimmerFrameLayout shimmerLayout;
    public CardView adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        exitButton =findViewById(R.id.exit);
        rateUsButton =findViewById(R.id.rate_us);
        closeDrawerButton = findViewById(R.id.close_drawer_btn);
        ratingBar = findViewById(R.id.rating_bar);

        shimmerLayout = findViewById(R.id.shimmer_view_container);


        adContainer = findViewById(R.id.admob_native_ad_container);



        exitButton.setOnClickListener(this::onClick);

        rateUsButton.setOnClickListener(this::onClick);

        closeDrawerButton.setOnClickListener(this::onClick);



        ratingBar.setOnRatingBarChangeListener(new ExitRatingListener(ExitActivity.this));

        // A cached dashboard ad is rendered at once with the shimmer hidden; otherwise AdManager
        // loads one into the card.
        if(AdManager.dashboardNativeAd != null){
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            try {
                AdManager.renderNativeAd(adContainer, AdManager.dashboardNativeAd);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else {
            AdManager.loadDashboardNativeAd(adContainer, 0, shimmerLayout );
        }

    }

    /**
     * For example, 4.5 opens the store and 3.5 shows the toast with "3.5". The market: URI needs a
     * store app, and without one ActivityNotFoundException falls back to the web listing.
     */
    public void handleRating(float rating){
        if (rating >= 4) {
            final String appName = getPackageName();// your application package name
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
            }
        } else
            Toast.makeText(ExitActivity.this, "Thansk for rating us " + rating, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_drawer_btn:

                // Uses the default back handling, which finishes this screen.
                onBackPressed();
                break;

            case R.id.rate_us:

                handleRating(rating);
                break;

            case R.id.exit:
                // Finishes this activity and all activities below it in the task that share its
                // affinity.
                finishAffinity();
                break;
        }
    }
}
