/*
 * Base binding for a card ad layout that stores four of the eight views its constructor receives.
 * Mapping goes by parameter position, not by name: the last parameter, adAdvertiserView, becomes
 * titleText. adHeadlineText, adIconView and both RelativeLayouts are not kept, so a subclass must
 * pass views in exactly this order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class CardAdLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final CardView adCard;

    public final TextView bodyText;

    public final ShimmerFrameLayout shimmerContainer;

    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView adCard,
            ImageView adIconView, TextView bodyText, RelativeLayout harvestLayout, RelativeLayout nativeLayout,
            ShimmerFrameLayout shimmerFrameLayout, TextView adHeadlineText, TextView adAdvertiserView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adCard = adCard;
        this.bodyText = bodyText;
        this.shimmerContainer = shimmerFrameLayout;
        this.titleText = adAdvertiserView;
    }
}
