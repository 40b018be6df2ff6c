/*
 * Base binding for a splash screen with an ad card, an options view, a loading text, a SeekBar
 * used for progress, a shimmer container and a container layout. Its constructor stores six of the
 * eight views it receives; admobNativeAdContainer and background are passed in but not kept.
 * Fields follow parameter names here, so a subclass must pass each view in the matching position.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class SplashAdLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final CardView adCard;

    public final View adOptionsView;

    public final TextView loadingText;

    public final SeekBar progressBar;

    public final ShimmerFrameLayout shimmerContainer;

    public final RelativeLayout splashContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    public SplashAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView adCard,
            RelativeLayout admobNativeAdContainer, View adOptionsView, LinearLayout background,
            RelativeLayout splashContainer, SeekBar progressBar, ShimmerFrameLayout shimmerContainer,
            TextView loadingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adCard = adCard;
        this.adOptionsView = adOptionsView;
        this.loadingText = loadingText;
        this.progressBar = progressBar;
        this.shimmerContainer = shimmerContainer;
        this.splashContainer = splashContainer;
    }
}
