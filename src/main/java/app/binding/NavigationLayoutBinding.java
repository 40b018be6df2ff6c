/*
 * Builds a NativeAdLayoutBinding from a screen inflated into ten binding slots. mapBindings fills
 * slots 0 and 1 from tagged views and slots 2 to 9 from the view ids in sViewsWithIds. The
 * constructor passes chosen slots to the parent, keeps the root and content layouts itself, and
 * registers itself on the root view. There are no bound expressions, so the dirty flag only
 * records whether invalidateAll ran since the last executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alphaapp.letsgo.karta.navigation.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class NavigationLayoutBinding extends NativeAdLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot index mapBindings fills for that id. For example, the view with
        // id voice_navigation goes to slot 5, is passed as adAdvertiserView, and the parent stores
        // it as headlineText.
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.header, 2);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.back, 3);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 4);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.voice_navigation, 5);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.gps_navigation, 6);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.native_layout, 7);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.admob_native_ad_container, 8);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.shimmer_view_container, 9);
    }
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public long dirtyFlags = -1L;

    public NavigationLayoutBinding(DataBindingComponent bindingComponent, View _root) {
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 10, null, sViewsWithIds));
    }
    private NavigationLayoutBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // Zero local fields, since this layout observes no variables. Slot 8 becomes adCard, and
        // slot 6, the gps_navigation view, becomes bodyText.
        super(bindingComponent, _root, 0
            , (CardView) _bindings[8]
            , (ImageView) _bindings[3]
            , (TextView) _bindings[6]
            , (RelativeLayout) _bindings[2]
            , (RelativeLayout) _bindings[7]
            , (ShimmerFrameLayout) _bindings[9]
            , (TextView) _bindings[4]
            , (TextView) _bindings[5]
            );
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) _bindings[1];
        this.contentLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
