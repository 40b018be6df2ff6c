/*
 * Launcher screen: onCreate starts the splash native ad load and posts the first progress step on
 * the main handler. Once the bar is full, openNextScreen gives the start text its click handler.
 * The privacy flag in the default preferences decides whether that handler shows the consent
 * dialog or goes straight on through SplashClickListener.
 */
package com.example.gpsnavigationmapb;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alphaapp.letsgo.karta.navigation.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.AdManager;
import app.ads.NativeAdLoadedCallback;
import app.ads.SilentAdListener;
import app.binding.PrivacyConsentBinding;
import app.binding.SplashAdLayoutBinding;
import app.listeners.ProgressRunnable;
import app.listeners.SplashClickListener;
import app.util.GeneralUtils;

/**
 * Splash screen, the launcher: the progress bar counts to 100 while the splash native ad loads into its
 * card, then the start text shows. Start opens the main screen through SplashClickListener; on the first
 * run the privacy consent comes first.
 */
public class LoadingActivity extends AppCompatActivity {

    /** Milliseconds between two steps of the progress bar, so the splash lasts about 100 times this. */
    public static int progressIncrement = 30;

    /** Preference (in the default preferences) set once the privacy policy is accepted. */
    public static final String PRIVACY_ACCEPTED = "PRIVACY_POLICY_ACCEPTED";

    /**
     * Current bar value, starting at 0. Like binding and handler, it is public for code that
     * receives this activity.
     */
    public int progress = 0;
    public SplashAdLayoutBinding binding;
    /**
     * Bound to the main looper, so every posted step runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loading);

        // the splash native ad: NativeAdLoadedCallback hides the shimmer and renders it into the card
        AdManager.nativeAdLoader = new AdLoader.Builder(this, AdManager.splashNativeAdId)
                .forNativeAd(new NativeAdLoadedCallback(binding.shimmerContainer, binding.adCard, 0))
                .withAdListener(new SilentAdListener())
                .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        AdManager.nativeAdLoader.loadAd(new AdRequest.Builder().build());

        // Only the first step is posted here, one increment after creation.
        handler.postDelayed(new ProgressRunnable(this), progressIncrement);
    }

    /** Called by ProgressRunnable once the bar is full: start goes on, past the consent on the first run. */
    public void openNextScreen() {
        // Any stored value counts as accepted; only a missing key leads to the consent.
        if (preferences().getString(PRIVACY_ACCEPTED, null) != null) {
            binding.loadingText.setOnClickListener(new SplashClickListener(this));
        } else {
            // Each tap builds a new consent dialog.
            binding.loadingText.setOnClickListener(v -> showPrivacyConsent());
        }
    }

    /** The consent: start goes on only with the box ticked, and then not again on later runs. */
    public void showPrivacyConsent() {
        // Inflated with no parent, because the dialog supplies its own window.
        PrivacyConsentBinding consent = DataBindingUtil.inflate(getLayoutInflater(), R.layout.privacy_consent, null, false);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(consent.getRoot());
        consent.privacyPolicyText.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)))));
        consent.startText.setOnClickListener(v -> {
            // With the box unticked, the tap only shows a toast and the dialog stays open.
            if (!consent.checkBox.isChecked()) {
                Toast.makeText(this, R.string.privacy_consent_required, Toast.LENGTH_SHORT).show();
                return;
            }
            // Saved before moving on, so openNextScreen skips the consent on later runs.
            GeneralUtils.savePreference(preferences(), PRIVACY_ACCEPTED, "true");
            dialog.dismiss();
            // The listener is swapped first, so performClick runs SplashClickListener and carries
            // this same tap on; later taps skip the dialog too.
            binding.loadingText.setOnClickListener(new SplashClickListener(this));
            binding.loadingText.performClick();
        });
        dialog.show();
    }

    /**
     * Same file that ApplicationClass writes: Android's default preferences.
     */
    private SharedPreferences preferences() {
        return getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
    }
}
