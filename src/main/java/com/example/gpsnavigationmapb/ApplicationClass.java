/*
 * Process-wide start-up: onCreate sets the static contexts, starts Mapbox and both ad SDKs,
 * creates the app open manager, then sends the ad configuration request. Its answer arrives on the
 * main thread and writes every unit id into AdManager's static fields and the default preferences.
 * Only then do the ad loads start, so they use the served ids. All shared state is static:
 * AdManager's ids, loaders, views and ads, ApiClientHolder.client and AppOpenManager.adUnitId.
 */
package com.example.gpsnavigationmapb;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alphaapp.letsgo.karta.navigation.R;
import com.example.gpsnavigationmapb.Admob.AppOpenManager;
import com.facebook.ads.AudienceNetworkAds;
import com.mapbox.mapboxsdk.Mapbox;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdManager;
import app.ads.AudienceNetworkInitListener;
import app.ads.BackInterstitialLoadCallback;
import app.ads.DashboardNativeAdListener;
import app.ads.ForwardInterstitialLoadCallback;
import app.ads.InnerNativeAdListener;
import app.ads.SilentBackAdListener;
import app.ads.SilentInnerAdListener;
import app.ads.SplashInterstitialLoadCallback;
import app.network.AcceptJsonInterceptor;
import app.network.AdConfig;
import app.network.ApiClientHolder;
import app.network.GpsApi;
import app.util.GeneralUtils;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: sets the one application context, starts Mapbox, the ad services and the app open ad,
 * and fetches the ad configuration, whose unit ids replace the built-in ones before the ads load.
 */
public class ApplicationClass extends Application {

    /** The one application context of the process, set first thing in onCreate. */
    public static Context appContext;

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static contexts are set before the SDK calls below, so code reached from them
        // already sees a context.
        appContext = this;
        AdManager.appContext = this;
        // Mapbox must be started with its token before any map view is inflated, which is why this
        // call runs at process start.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        MobileAds.initialize(this);
        // Audience Network reports the end of its start-up to AudienceNetworkInitListener; nothing
        // here waits for that report.
        AudienceNetworkAds.buildInitSettings(this).withInitListener(new AudienceNetworkInitListener()).initialize();
        // Until the configuration arrives, the app open unit is its built-in id (its JSON name, as in AdManager).
        appOpenManager = new AppOpenManager(this, "AM_APP_OPEN");
        // The fetch is asynchronous, so onCreate returns before any unit id from the server is
        // known.
        fetchAdConfig();
    }

    /** Asks the ad configuration server for the unit ids; a failed fetch leaves the built-in ids. */
    private void fetchAdConfig() {
        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new AcceptJsonInterceptor()).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The client is kept in ApiClientHolder.client, so the base URL, interceptor and converter
        // set here hold for every service later created from it.
        ApiClientHolder.client = new Retrofit.Builder()
                .baseUrl(getString(R.string.ad_config_base_url))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                // answers on the main thread, as Retrofit does on Android
                .callbackExecutor(mainHandler::post)
                .build();
        ApiClientHolder.client.create(GpsApi.class).getAdConfig().enqueue(new Callback<AdConfig>() {
            @Override
            public void onResponse(Call<AdConfig> call, Response<AdConfig> response) {
                // A null body means nothing is applied and loadAds is not called from here.
                AdConfig config = response.body();
                if (config == null) {
                    Log.d("am_log", "ad config: HTTP " + response.code());
                    return;
                }
                // The ids are applied before loadAds, so each load reads the served id instead of
                // the built-in one.
                applyAdConfig(config);
                loadAds();
            }

            @Override
            public void onFailure(Call<AdConfig> call, Throwable t) {
                // Network or parsing errors are only logged; the ids stay as they were and no ads
                // are loaded from here.
                Log.d("am_log", "ad config: " + t);
            }
        });
    }

    /** Each unit id goes into its AdManager field and, under its JSON name, into the default preferences. */
    private void applyAdConfig(AdConfig config) {
        // This file name is the one Android's default preferences use, the same file
        // LoadingActivity reads.
        SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        AdManager.splashInterstitialAdId = save(prefs, "AM_INTERSTITIAL_SPLASH", config.getAmInterstitialSplash());
        AdManager.bannerAdId = save(prefs, "AM_BANNER", config.getAmBanner());
        AdManager.rewardedInterstitialAdId = save(prefs, "AM_REWARDED_INTERSTITIAL_VIDEO", config.getAmRewardedInterstitialVideo());
        AdManager.rectangleAdId = save(prefs, "AM_RECTANGLE", config.getAmRectangle());
        AdManager.innerNativeAdId = save(prefs, "AM_NATIVE_INNER", config.getAmNativeInner());
        AdManager.dashboardNativeAdId = save(prefs, "AM_NATIVE_DASHBOARD", config.getAmNativeDashboard());
        AdManager.backInterstitialAdId = save(prefs, "AM_INTERSTITIAL_BACK", config.getAmInterstitialBack());
        AdManager.forwardInterstitialAdId = save(prefs, "AM_INTERSTITIAL_FORWORD", config.getAmInterstitialForword());
        AdManager.splashNativeAdId = save(prefs, "AM_NATIVE_SPLASH", config.getAmNativeSplash());
        AdManager.innerInterstitialAdId = save(prefs, "AM_INTERSTITIAL_INNER", config.getAmInterstitialInner());
        // The app open id goes to AppOpenManager's static field, not into AdManager; the manager
        // built in onCreate already exists by now.
        AppOpenManager.adUnitId = save(prefs, "AM_APP_OPEN", config.getAmAppOpen());
    }

    /**
     * Stores the id and returns it unchanged, so one line both saves it and assigns the field.
     */
    private static String save(SharedPreferences prefs, String key, String unitId) {
        GeneralUtils.savePreference(prefs, key, unitId);
        return unitId;
    }

    /** Loads the interstitials, the dashboard and inner native ads, and the banner and rectangle. */
    private void loadAds() {
        // One request object is shared by every load below.
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, AdManager.splashInterstitialAdId, request, new SplashInterstitialLoadCallback());
        InterstitialAd.load(this, AdManager.backInterstitialAdId, request, new BackInterstitialLoadCallback());
        InterstitialAd.load(this, AdManager.forwardInterstitialAdId, request, new ForwardInterstitialLoadCallback());
        // The inner interstitial is loaded through AdManager, unlike the three loaded directly
        // above.
        AdManager.loadInnerInterstitial();
        // The loaders are kept in AdManager's static fields, so they stay reachable after this
        // method returns.
        AdManager.dashboardNativeAdLoader = new AdLoader.Builder(this, AdManager.dashboardNativeAdId)
                .forNativeAd(new DashboardNativeAdListener()).withAdListener(new SilentBackAdListener()).build();
        AdManager.dashboardNativeAdLoader.loadAd(request);
        AdManager.innerNativeAdLoader = new AdLoader.Builder(this, AdManager.innerNativeAdId)
                .forNativeAd(new InnerNativeAdListener()).withAdListener(new SilentInnerAdListener()).build();
        AdManager.innerNativeAdLoader.loadAd(request);
        // Both views are built with the application context and stored statically, so a screen can
        // later take them into its own container.
        AdManager.bannerAdView = newAdView(AdSize.BANNER, AdManager.bannerAdId, request);
        AdManager.rectangleAdView = newAdView(AdSize.MEDIUM_RECTANGLE, AdManager.rectangleAdId, request);
    }

    /**
     * Size and unit id are set before loadAd starts the load.
     */
    private AdView newAdView(AdSize size, String unitId, AdRequest request) {
        AdView adView = new AdView(this);
        adView.setAdSize(size);
        adView.setAdUnitId(unitId);
        adView.loadAd(request);
        return adView;
    }
}
