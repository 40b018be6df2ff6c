/*
 * Loading-screen click handler that opens MainActivity. It goes through
 * AdManager.showSplashInterstitialAd when the stored AM_INTERSTITIAL_SPLASH value is non-empty,
 * and starts MainActivity directly otherwise.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.gpsnavigationmapb.LoadingActivity;
import com.example.gpsnavigationmapb.MainActivity;

import app.ads.AdManager;

public class SplashClickListener implements View.OnClickListener {
    public final LoadingActivity activity;

    public SplashClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // A missing key makes getString return null, so isEmpty throws NullPointerException
            // and the catch starts MainActivity directly. The same catch also covers any exception
            // thrown by the ad call.
            if (!activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("AM_INTERSTITIAL_SPLASH", null).isEmpty()) {
                AdManager.showSplashInterstitialAd(activity, new Intent(activity, MainActivity.class));
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }

        } catch (Exception e) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            e.printStackTrace();
        }
    }
}
