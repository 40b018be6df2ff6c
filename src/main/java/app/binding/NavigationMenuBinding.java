package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alphaapp.letsgo.karta.navigation.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the navigation menu layout. The id-mapped views go to the superclass, and the two
 * root-level containers stay in this class.
 */
public class NavigationMenuBinding extends CardAdLayoutBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 have no id entry. Every
     * slot must stay below 10, the count passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 4);
        sViewsWithIds.put(R.id.voice_navigation, 5);
        sViewsWithIds.put(R.id.gps_navigation, 6);
        sViewsWithIds.put(R.id.native_layout, 7);
        sViewsWithIds.put(R.id.admob_native_ad_container, 8);
        sViewsWithIds.put(R.id.shimmer_view_container, 9);
    }
    // views
    public final ConstraintLayout mboundView0;
    public final LinearLayout mboundView1;

    /** Inflates activity_navigation_menu, the layout this binding serves, with no parent. */
    public static NavigationMenuBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_navigation_menu, null, false);
    }

    public NavigationMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass and the own fields
    private NavigationMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. A slot holding the
        // wrong view type throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0
                , (CardView) bindings[8]
                , (ImageView) bindings[3]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[7]
                , (ShimmerFrameLayout) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clearing every bit makes hasPendingBindings return false until invalidateAll sets one again.
                this.dirtyFlags = 0;
            }
        }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
            }
        }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so every bit except bit 0 is dropped before
                // requestRebind runs.
                dirtyFlags = 0x1L;
            }
        requestRebind();
    }

    /**
     * The initializer runs after the superclass constructor returns, so any flag set from there is
     * replaced by all ones. The constructor's own invalidateAll call then leaves 1.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
