/*
 * Abstract parent of the main screen binding. It holds the screen's views as public final fields,
 * each set exactly once by the constructor from the typed values the subclass casts out of its
 * bindings array, so callers reach views without looking them up by id. The binding component,
 * root view and local field count go unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class MainScreenBindingBase extends ViewDataBinding {

    public final LinearLayout addressView;
    public final CardView admobAdContainer;
    public final LinearLayout altimeterView;
    public final LinearLayout compassView;
    public final CardView loadingAdView;
    public final LinearLayout moreAppsView;
    public final RelativeLayout nativeLayout;
    public final LinearLayout navigationView;
    public final LinearLayout rateUsView;
    public final LinearLayout routeFinderView;
    public final LinearLayout satelliteView;
    public final LinearLayout shareAppView;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final LinearLayout travelGuideView;

    /**
     * Parameters are in alphabetical order of their names, and a subclass must pass the views in
     * exactly this order, since many share the LinearLayout type and a swap would compile but wire
     * the wrong view.
     */
    public MainScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout addressView, CardView admobAdContainer, LinearLayout altimeterView
            , LinearLayout bannerContainerMainRactangle, LinearLayout compassView
            , CardView loadingAd, LinearLayout moreAppsView, RelativeLayout nativeLayout
            , LinearLayout navigationView, LinearLayout rateUsView, LinearLayout routeFinderView
            , LinearLayout satelliteView, LinearLayout shareAppView, ShimmerFrameLayout shimmerViewContainer
            , TextView title, Toolbar toolbar, LinearLayout travelGuideView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressView = addressView;
        this.admobAdContainer = admobAdContainer;
        this.altimeterView = altimeterView;
        this.compassView = compassView;
        // The loadingAd parameter is kept under the name loadingAdView.
        this.loadingAdView = loadingAd;
        this.moreAppsView = moreAppsView;
        this.nativeLayout = nativeLayout;
        this.navigationView = navigationView;
        this.rateUsView = rateUsView;
        this.routeFinderView = routeFinderView;
        this.satelliteView = satelliteView;
        this.shareAppView = shareAppView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.travelGuideView = travelGuideView;
    }
}
