package com.example.gpsnavigationmapb.Admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.example.gpsnavigationmapb.ApplicationClass;
import app.ads.AppOpenAdCallback;

import d.r.g_2;
import d.r.j_2;
import d.r.t;
import d.r.u;

import e.c.b.b.a.m;
import e.c.b.b.a.u.a;
import e.c.b.b.g.a.es;
import e.c.b.b.g.a.hr;
import e.c.b.b.g.a.iq;
import e.c.b.b.g.a.jq;
import e.c.b.b.g.a.jr;
import e.c.b.b.g.a.pq;
import e.c.b.b.g.a.qk;
import e.c.b.b.g.a.tt;
import e.c.b.b.g.a.ut;
import e.c.b.b.g.a.x50;
import e.c.b.b.g.a.yq;

import java.util.Date;

/**
 * Shows an app open ad each time the app returns to the foreground. Lifecycle callbacks track the
 * foreground activity so the ad has a window to attach to.
 */
public class AppOpenManager implements j_2, Application.ActivityLifecycleCallbacks {
    public static boolean showOnStart = true;
    public static String adUnitId = "";
    public static boolean isShowingAd = false;
    public a appOpenAd = null;
    public a.a_2 loadCallback;
    public long loadTime = 0;

    public ApplicationClass application;
    public Activity currentActivity;

    public AppOpenManager(ApplicationClass application, String adUnitId) {
        // adUnitId is static, so building a second manager changes the unit that every load uses.
        this.adUnitId = adUnitId;
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        u.s.p.a(this);
    }

    public void loadAd() {
        // No request while a fresh ad is held. A stale ad falls through and gets replaced.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new a.a_2() {

                    @Override
                    public void b(a ad) {
                        appOpenAd = ad;
                        // Starts the validity window that isAdAvailable measures against.
                        loadTime = (new Date()).getTime();

                    }
                    @Override
                    public void a(m loadAdError) {

                    }
                };
        tt builder = new tt();
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        ut request = new ut(builder);
        ApplicationClass context = application;
        String unitId = AppOpenManager.adUnitId;
        a.a_2 callback = loadCallback;
        e.c.b.b.d.j_2.i(context, "Context cannot be null.");
        e.c.b.b.d.j_2.i(unitId, "adUnitId cannot be null.");
        x50 adapterFactory = new x50();
        iq requestFactory = iq.a;
        try {
            jq adSize = jq.g();
            hr client = jr.f.b;
            es adManager = (es) new yq(client, context, adSize, unitId, adapterFactory).d(context, false);
            // orientation of the app open ad
            pq orientation = new pq(1);
            // If adManager is null, no request is made and loadCallback never fires, so appOpenAd
            // keeps its previous value.
            if (adManager != null) {
                adManager.w2(orientation);
                adManager.E1(new qk(callback, unitId));
                adManager.c0(requestFactory.a(context, request));
            }
        } catch (RemoteException e) {
            e.c.b.b.d.j_2.L2("#007 Could not call remote method.", e);
        }
    }

    /**
     * 4 h × 60 min × 60 s × 1000 ms = 14,400,000 ms.
     */
    public boolean isAdAvailable() {
        // a loaded ad is used for at most four hours
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @t(g_2.a.ON_START)
    public void onStart() {
        // Any failed condition falls to loading, and that load happens only while showOnStart is
        // set. isAdAvailable makes loadAd a no-op when a fresh ad is already held.
        if (!isShowingAd && isAdAvailable() && showOnStart) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenAdCallback fullScreenContentCallback =
                    new AppOpenAdCallback(this);
            appOpenAd.a(fullScreenContentCallback);
            // currentActivity is null if the last tracked activity was destroyed and none has
            // started since.
            appOpenAd.b(currentActivity);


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
        // The most recently started or resumed activity is where the ad will be shown.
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
        // Cleared on any destroy, even one that is not the current activity.
        currentActivity = null;
    }


}
