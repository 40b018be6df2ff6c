/*
 * Base binding for a banner ad layout that keeps four of the six views its constructor receives.
 * Parameters are stored under other names: myView becomes adContainer, gps becomes
 * buttonContainer, address becomes subtitleText and altitude becomes titleText. Subclasses must
 * pass views in this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class BannerAdLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final RelativeLayout adContainer;

    public final LinearLayout buttonContainer;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public BannerAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView address,
            AppCompatTextView altitude, LinearLayout gps, TextView loadingText, RelativeLayout myView,
            ShimmerFrameLayout shimmerFrameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = myView;
        this.buttonContainer = gps;
        this.subtitleText = address;
        this.titleText = altitude;
    }
}
