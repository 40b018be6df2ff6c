/*
 * Keeps every ad slot as a static field and drives the loading, rendering and showing of banner,
 * native and interstitial ads. Load callbacks fill the interstitial slots. A show method stores
 * the caller's activity and next intent, then shows the ad. When the ad is dismissed, fails to
 * show or is missing, it starts that intent or finishes the activity. A shown ad clears its slot,
 * so the same ad object is not shown twice. Dismissing a back or inner ad posts a reloader on the
 * main handler. Native loaders pass each loaded ad to renderNativeAd, which binds it into a
 * CardView.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.alphaapp.letsgo.karta.navigation.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdManager {

    /**
     * Context for every load request and for starting activities in launchIntent and the splash
     * callback; it is read with no null check.
     */
    public static Context appContext;

    /**
     * Last inner-slot native ad; each successful load replaces it.
     */
    public static com.google.android.gms.ads.nativead.NativeAd innerNativeAd;

    public static AdLoader innerNativeAdLoader;


    /**
     * Ad unit identifiers passed to the load calls; each slot reads only its own field.
     */
    public static String bannerAdId = "AM_BANNER";
    public static String rectangleAdId = "AM_RECTANGLE";
    public static String splashNativeAdId = "AM_NATIVE_SPLASH";
    public static String dashboardNativeAdId = "AM_NATIVE_DASHBOARD";
    public static String innerNativeAdId = "AM_NATIVE_INNER";
    public static String splashInterstitialAdId = "AM_INTERSTITIAL_SPLASH";
    public static String backInterstitialAdId = "AM_INTERSTITIAL_BACK";
    public static String forwardInterstitialAdId = "AM_INTERSTITIAL_FORWORD";
    public static String innerInterstitialAdId = "AM_INTERSTITIAL_INNER";
    public static String rewardedInterstitialAdId = "AM_REWARDED_INTERSTITIAL_VIDEO";

    /**
     * Shared ad views that the attach methods move between screens; no code here creates or loads
     * them.
     */
    public static AdView bannerAdView;
    public static AdView rectangleAdView;

    /**
     * Intent to start and activity to act on once the current interstitial closes; each show call
     * overwrites both, so a pending callback uses the latest call's values.
     */
    public static Intent pendingIntent;
    public static Activity currentActivity;

    /**
     * One ready ad per slot; null means not loaded or already shown, and the show methods then
     * navigate at once without an ad.
     */
    public static InterstitialAd splashInterstitialAd;
    public static InterstitialAd forwardInterstitialAd;
    public static InterstitialAd backInterstitialAd;
    public static InterstitialAd innerInterstitialAd;

    public static AdLoader nativeAdLoader;
    /**
     * Last ad delivered through NativeAdLoadedCallback.
     */
    public static NativeAd currentNativeAd;
    public static AdLoader dashboardNativeAdLoader;
    public static NativeAd dashboardNativeAd;

    /**
     * Bound to the main looper, so reload runnables posted after a dismissal run on the UI thread
     * after the delay.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reload wait in milliseconds: 60000 ms is 60 s, so no second back or inner ad can be loaded
     * within a minute of the first being dismissed.
     */
    public static int interstitialDelay = 60000; //1 min

    /**
     * Picks the layout in renderNativeAd; when false, the bound views are also disabled.
     */
    public static boolean isNativeAdInteractive;


    /**
     * Requests a new inner interstitial. Success fills innerInterstitialAd. Failure clears it, so
     * showInnerInterstitialAd then starts its intent without an ad. InnerInterstitialReloader also
     * calls this.
     */
    public static void loadInnerInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(appContext,innerInterstitialAdId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                innerInterstitialAd = interstitialAd;
                Log.i("am_log", "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("am_log", loadAdError.getMessage());
                innerInterstitialAd = null;
            }
        });
    }


    /**
     * Inflates a native layout and binds each asset only when both the view and the asset exist.
     * It registers each bound view with the NativeAdView and attaches the ad. Then it replaces the
     * container's content with the new view. Assets that are skipped keep the layout's default
     * content.
     */
    public static void renderNativeAd(CardView container, com.google.android.gms.ads.nativead.NativeAd nativeAd){
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Interactive mode uses the admob_native_unified_h layout; otherwise native_admob_unified.
        int layoutId = isNativeAdInteractive ? R.layout.admob_native_unified_h : R.layout.native_admob_unified;
        // Inflated without a parent because it is added to the container at the end.
        NativeAdView adView = (NativeAdView) inflater.inflate(layoutId,
                null);

        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view is registered without content; setNativeAd below supplies what it shows.
        if (mediaView != null) {
            adView.setMediaView(mediaView);
        }

        //set the app icon
        ImageView adIconView = adView.findViewById(R.id.ad_icon);
        if (adIconView != null) {
            if (nativeAd.getIcon() != null) {
                adIconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            }
        }

        // Set the headline view.
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        if (headlineView != null) {
            if (nativeAd.getHeadline() != null) {
                headlineView.setText(nativeAd.getHeadline());
                adView.setHeadlineView(headlineView);
            }
        }

        RatingBar ratingBar = adView.findViewById(R.id.ad_stars);
        // The rating is bound only when the ad has one; otherwise the stars are hidden rather than
        // shown empty.
        if (ratingBar != null && nativeAd.getStarRating()!=null) {
            try{
                ratingBar.setRating(nativeAd.getStarRating().floatValue());
                adView.setStarRatingView(ratingBar);

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            adView.findViewById(R.id.ad_stars).setVisibility(View.GONE);
        }

        TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
        if (advertiserView != null) {
            if (nativeAd.getAdvertiser() != null) {
                advertiserView.setText(nativeAd.getAdvertiser());
                adView.setAdvertiserView(advertiserView);
            }
        }

        // Set the body view.
        TextView bodyView = adView.findViewById(R.id.ad_body);
        if (bodyView != null) {
            if (nativeAd.getBody() != null) {
                bodyView.setText(nativeAd.getBody());
                adView.setBodyView(bodyView);
            }
        }

        // Set the call to action button view.
        if (!(nativeAd.getCallToAction() == null)) {
            Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(callToActionView);
        }


        // Non-interactive mode disables the ad view and each of the bound child views.
        if (!isNativeAdInteractive){
            adView.setEnabled(false);
            adIconView.setEnabled(false);
            headlineView.setEnabled(false);
            ratingBar.setEnabled(false);
            advertiserView.setEnabled(false);
            bodyView.setEnabled(false);
        }

        // Called after every asset view is registered, so the views set above are linked to this
        // ad.
        adView.setNativeAd(nativeAd);

        // Clearing first means a repeated render replaces the previous ad instead of stacking
        // another one.
        container.removeAllViews();
        container.addView(adView);
    }




    /**
     * Builds a loader for the dashboard slot. On load it stores the ad, stops and hides the
     * optional shimmer placeholder, and renders the ad into the container. A failed load shows a
     * short toast containing the error.
     */
    public static void loadDashboardNativeAd(CardView container, int layoutId, ShimmerFrameLayout shimmerLayout){
        AdLoader.Builder builder=new AdLoader.Builder(appContext,dashboardNativeAdId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                dashboardNativeAd = nativeAd;
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
                renderNativeAd(container, dashboardNativeAd);
            }
        });
        dashboardNativeAdLoader = builder.withAdListener(new AdListener(){
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Toast.makeText(appContext, "adError" + loadAdError, Toast.LENGTH_SHORT).show();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        // Starts the request; results arrive through the listeners set on the builder above.
        dashboardNativeAdLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }



    /**
     * Same flow as loadDashboardNativeAd for the inner slot, except that SilentAdListener ignores
     * load failures.
     */
    public static void loadInnerNativeAd(CardView container, int layoutId, ShimmerFrameLayout shimmerLayout){
        AdLoader.Builder builder=new AdLoader.Builder(appContext,innerNativeAdId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                innerNativeAd = nativeAd;
                if (shimmerLayout != null) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
                renderNativeAd(container, innerNativeAd);
            }
        });
        innerNativeAdLoader = builder.withAdListener(new SilentAdListener()).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        innerNativeAdLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK because the activity is started from the application context,
     * not from an activity. A null intent does nothing. Any exception while starting is logged and
     * swallowed, so the user stays on the current screen.
     */
    public static void launchIntent(Intent pendingIntent){
        if(pendingIntent !=null){
            try {
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(pendingIntent);
                Log.d("am_log", "Interstitial ad intent is called!");
            } catch (Exception e) {
                Log.d("am_log", e.getMessage());
            }
        }
    }

    /**
     * Moves the shared banner view into container, first detaching it from its old parent, since a
     * view can have only one parent. Does nothing when no banner exists or while it is still loading.
     */
    public static void attachBannerAd(LinearLayout container){
        if(bannerAdView!=null && !bannerAdView.isLoading()){
            if(bannerAdView.getParent()!=null){
                ((ViewGroup)bannerAdView.getParent()).removeView(bannerAdView);
            }
            // Clears whatever the container held before the shared view goes in.
            container.removeAllViews();
            container.addView(bannerAdView);
        }
    }

    /**
     * Same move as attachBannerAd, for the rectangle view.
     */
    public static void attachRectangleAd(LinearLayout container){
        if(rectangleAdView!=null && !rectangleAdView.isLoading()){
            if(rectangleAdView.getParent()!=null){
                ((ViewGroup)rectangleAdView.getParent()).removeView(rectangleAdView);
            }
            container.removeAllViews();
            container.addView(rectangleAdView);
        }
    }

    /**
     * Stores the activity and intent, then shows the splash ad if one is loaded. On dismissal it
     * starts the intent and finishes the splash activity. When showing fails, when no ad is ready,
     * or when an exception is thrown, it only starts the intent. Nothing here reloads the splash
     * slot.
     */
    public static void showSplashInterstitialAd(Activity currentActivity, Intent pendingIntent){
        Log.d("am_log", "showInterstitialAd");
        AdManager.pendingIntent = pendingIntent;
        AdManager.currentActivity = currentActivity;
        try {
            if (splashInterstitialAd != null) {
                splashInterstitialAd.show(currentActivity);
                splashInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d("am_log", "The ad was dismissed.");
                        if(AdManager.pendingIntent !=null){
                            try {
                                AdManager.pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(AdManager.pendingIntent);
                                // Finishing after starting the next screen removes the splash
                                // activity from the back stack.
                                AdManager.currentActivity.finish();
                                Log.d("am_log", "Interstitial ad intent is called!");
                            } catch (Exception e) {
                                Log.d("am_log", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("am_log", "The ad failed to show.");
                        launchIntent(AdManager.pendingIntent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("am_log", "The ad was shown.");
                        // Clearing the slot once the ad is shown means a later call takes the
                        // no-ad path instead of showing this ad again.
                        splashInterstitialAd = null;
                    }
                });
            }else{
                Log.d("am_log", "The interstitial ad wasn't ready yet.");
                launchIntent(pendingIntent);
            }
        }catch (Exception e){
            Log.d("am_log", e.getMessage());
            launchIntent(pendingIntent);
        }
    }

    /**
     * Shows the back ad and finishes the activity on every outcome: dismissed, failed to show, or
     * no ad ready. Only a dismissal schedules a reload after interstitialDelay. After a failed
     * show the slot still holds the same ad, because onAdShowedFullScreenContent never ran.
     */
    public static void showBackInterstitialAd(Activity currentActivity) {
        Log.d("am_log", "showInterstitialAdActivityOnBack");
        AdManager.currentActivity = currentActivity;
        if (backInterstitialAd != null) {
            backInterstitialAd.show(currentActivity);
            backInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d("am_log", "The ad was dismissed.");
                    Log.d("am_log", "InterstitialFarword ad delay call 0 sec!");
                    // Posted on the main-looper handler rather than tied to the activity, so the
                    // reload still runs after finish below.
                    mainHandler.postDelayed(new BackInterstitialReloader(), interstitialDelay);
                    AdManager.currentActivity.finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.d("am_log", "The ad failed to show.");
                    AdManager.currentActivity.finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("am_log", "The ad was shown.");
                    backInterstitialAd = null;
                }
            });
        } else {
            Log.d("am_log", "The interstitial ad wasn't ready yet.");
            AdManager.currentActivity.finish();
        }
    }

    /**
     * Same pattern as showBackInterstitialAd, but it starts pendingIntent instead of finishing, so
     * the calling activity stays in the back stack. A dismissal schedules
     * InnerInterstitialReloader after interstitialDelay.
     */
    public static void showInnerInterstitialAd(Activity currentActivity, Intent pendingIntent) {
        AdManager.pendingIntent = pendingIntent;
        AdManager.currentActivity = currentActivity;
        if (innerInterstitialAd != null) {
            innerInterstitialAd.show(currentActivity);
            innerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d("am_log", "The ad was dismissed.");
                    Log.d("am_log", "InterstitialFarword ad delay call 0 sec!");
                    mainHandler.postDelayed(new InnerInterstitialReloader(), interstitialDelay);
                    launchIntent(AdManager.pendingIntent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.d("am_log", "The ad failed to show.");
                    launchIntent(AdManager.pendingIntent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("am_log", "The ad was shown.");
                    innerInterstitialAd = null;
                }

            });
        } else {
            Log.d("am_log", "The interstitial ad wasn't ready yet.");
            launchIntent(pendingIntent);
        }
    }

}
