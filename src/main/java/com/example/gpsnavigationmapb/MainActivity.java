/*
 * Main screen: onCreate binds each feature tile and drawer item to a listener built with this
 * activity, then fills the ad slots from AdManager. showAdThenStart opens a screen behind the
 * forward interstitial; the interstitial and the pending intent both live in AdManager's static
 * fields. The drawer opens from the toolbar and closes on back.
 */
package com.example.gpsnavigationmapb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.features.ExitActivity;

import app.ads.AdManager;
import app.ads.ForwardInterstitialContentCallback;
import app.binding.ActivityMainBinding;
import app.binding.DrawerMenuBindingBase;
import app.binding.MainScreenBindingBase;
import app.listeners.AddressMenuClickListener;
import app.listeners.AltimeterClickListener;
import app.listeners.BackPressListener;
import app.listeners.CompassClickListener;
import app.listeners.FeedbackEmailListener;
import app.listeners.LaunchMainActionAltListener;
import app.listeners.LaunchMainActionListener;
import app.listeners.NavigationMenuClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.RateUsClickListener;
import app.listeners.RateUsItemClickListener;
import app.listeners.RouteFinderClickListener;
import app.listeners.SatelliteMapClickListener;
import app.listeners.TravelGuideClickListener;

/**
 * Main screen: ten feature tiles, the dashboard native ad and the rectangle banner, and a drawer with
 * share, rate, privacy, feedback and exit. Back closes an open drawer, else opens the exit screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate; onBackPressed reads its drawer, so nothing may use it earlier.
     */
    public ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The included main content and drawer header come as nested bindings.
        MainScreenBindingBase content = binding.contentBinding;
        DrawerMenuBindingBase drawer = binding.headerBinding;

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Opens the START drawer, the same side onBackPressed checks.
        toolbar.setNavigationOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));

        // Every listener is built with this activity, and binding is already set when they are
        // created.
        content.satelliteView.setOnClickListener(new SatelliteMapClickListener(this));
        content.navigationView.setOnClickListener(new NavigationMenuClickListener(this));
        content.addressView.setOnClickListener(new AddressMenuClickListener(this));
        content.routeFinderView.setOnClickListener(new RouteFinderClickListener(this));
        content.travelGuideView.setOnClickListener(new TravelGuideClickListener(this));
        content.compassView.setOnClickListener(new CompassClickListener(this));
        content.altimeterView.setOnClickListener(new AltimeterClickListener(this));
        content.moreAppsView.setOnClickListener(new RateAppClickListener(this));
        content.rateUsView.setOnClickListener(new RateUsClickListener(this));
        content.shareAppView.setOnClickListener(new LaunchMainActionListener(this));

        findViewById(R.id.close_drawer).setOnClickListener(new BackPressListener(this));
        drawer.shareView.setOnClickListener(new LaunchMainActionAltListener(this));
        drawer.rateView.setOnClickListener(new RateUsItemClickListener(this));
        // The privacy link opens in whatever app handles a view intent for that URL.
        drawer.privacyView.setOnClickListener(v -> startActivity(buildViewIntent(getString(R.string.privacy_policy_url))));
        drawer.feedBackView.setOnClickListener(new FeedbackEmailListener(this));
        // Log out opens the exit screen, the same one back reaches when the drawer is closed.
        drawer.logOutView.setOnClickListener(v -> startActivity(new Intent(this, ExitActivity.class)));

        // A cached dashboard ad is rendered at once and the shimmer is stopped. Otherwise a load
        // starts with the shimmer still running.
        if (AdManager.dashboardNativeAd != null) {
            content.shimmerViewContainer.stopShimmer();
            content.shimmerViewContainer.setVisibility(View.GONE);
            AdManager.renderNativeAd(content.admobAdContainer, AdManager.dashboardNativeAd);
        } else {
            AdManager.loadDashboardNativeAd(content.admobAdContainer, 0, content.shimmerViewContainer);
        }
        // The rectangle is attached in either case, whether or not the native ad was cached.
        AdManager.attachRectangleAd(findViewById(R.id.banner_container_main_ractangle));
    }

    /** Opens a screen behind the forward interstitial when one is loaded, else at once. */
    public void showAdThenStart(Intent intent) {
        // A non-null forward interstitial is shown at once. startActivity is not called in this
        // branch; the intent is parked in AdManager.pendingIntent for the content callback set
        // right after show.
        if (AdManager.forwardInterstitialAd != null) {
            AdManager.pendingIntent = intent;
            AdManager.forwardInterstitialAd.show(this);
            AdManager.forwardInterstitialAd.setFullScreenContentCallback(new ForwardInterstitialContentCallback());
        } else {
            startActivity(intent);
        }
    }

    /** Shares the app's store link through a chooser. */
    public static void shareApp(Activity activity) {
        // Plain-text share: the subject is the app name and the text is the store link built from
        // the package name. The chooser lists every app that accepts it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Builds a view intent for any URL; the privacy link above uses it.
     */
    public Intent buildViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press. Only with it closed does back open the exit
        // screen, and super is never called, so back alone does not finish this activity.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            startActivity(new Intent(this, ExitActivity.class));
        }
    }
}
