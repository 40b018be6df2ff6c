/*
 * Loads an app-open ad and shows it when the whole app process comes to the foreground. The
 * constructor registers the object for per-activity callbacks, which keep currentActivity pointing
 * at the last started or resumed activity. It also registers it as a process lifecycle observer,
 * whose onStart shows a cached ad into that activity or else starts a load. loadAd stores the
 * loaded ad with its load time, and isAdAvailable treats it as usable for four hours. adUnitId,
 * showOnStart and isShowingAd are static, so every instance reads and writes the same values.
 */
package com.example.gpsnavigationmapb.Admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.gpsnavigationmapb.ApplicationClass;
import app.ads.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean showOnStart = true;
    public static String adUnitId = "";
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;

    public ApplicationClass application;
    public Activity currentActivity;

    public AppOpenManager(ApplicationClass application, String adUnitId) {
        // This writes the static field, so the unit id passed to the most recently constructed
        // manager is the one every load uses.
        this.adUnitId = adUnitId;
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns at once while an unexpired ad is cached. A failed load is ignored and leaves
     * appOpenAd unchanged, so the next foreground event tries again.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Epoch milliseconds at load time; isAdAvailable measures the ad's age
                        // from this value.
                        loadTime = (new Date()).getTime();

                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                };
        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // orientation of the app open ad
        AppOpenAd.load(application, AppOpenManager.adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * 14,400,000 ms is 4 × 3,600,000 ms, so an ad loaded at time t counts as available until just
     * before t + 14,400,000.
     */
    public boolean isAdAvailable() {
        // a loaded ad is used for at most four hours
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // All three conditions must hold to show. Otherwise, when showOnStart is set, a new load
        // begins so that a later foreground event has an ad ready.
        if (!isShowingAd && isAdAvailable() && showOnStart) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenAdCallback fullScreenContentCallback =
                    new AppOpenAdCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows the ad in the activity recorded by the lifecycle callbacks below, which is
            // null after any activity has been destroyed.
            appOpenAd.show(currentActivity);


        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            if (showOnStart)
                loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, not only the current one, so the
        // manager never keeps a destroyed activity.
        currentActivity = null;
    }


}
