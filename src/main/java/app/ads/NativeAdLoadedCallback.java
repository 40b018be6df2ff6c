/*
 * Native ad listener tied to one card. On load it stores the ad as AdManager.currentNativeAd and
 * stops and hides the shimmer placeholder if one was given. Then it renders the ad into the card
 * through AdManager.renderNativeAd, which replaces whatever the card held.
 */
package app.ads;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    /**
     * May be null; the ad is then rendered with no placeholder to hide.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final CardView cardView;
    public final int slotIndex;

    public NativeAdLoadedCallback(ShimmerFrameLayout shimmerLayout, CardView cardView, int slotIndex) {
        this.shimmerLayout=shimmerLayout;
        this.cardView=cardView;
        this.slotIndex=slotIndex;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager.currentNativeAd = nativeAd;
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
        }
        AdManager.renderNativeAd(cardView,AdManager.currentNativeAd);
    }
}
