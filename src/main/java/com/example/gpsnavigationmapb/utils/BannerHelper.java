package com.example.gpsnavigationmapb.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alphaapp.letsgo.karta.navigation.R;

/**
 * The banner of a screen: AdManager moves the one shared banner into the screen's
 * banner_container; destroy() takes it out again, so a destroyed screen does not keep it.
 */
public class BannerHelper {
    private final Activity activity;

    public BannerHelper(Context context, Activity activity) {
        this.activity = activity;
    }

    public void destroy() {
        ViewGroup container = activity.findViewById(R.id.banner_container);
        if (container != null) {
            container.removeAllViews();
        }
    }
}
