/*
 * Builds a BannerAdLayoutBinding from a layout mapped into eight slots. Slots 0 and 1 are tagged
 * layouts kept here, and slots 2 to 7 come from view ids. The parent keeps four of the six views
 * passed to it, and this class adds the root and content layouts. executeBindings has no
 * expressions to evaluate and only clears the pending flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alphaapp.letsgo.karta.navigation.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class RectangleAdLayoutBinding extends BannerAdLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indexes in the array mapBindings returns. Slot 7, the address view,
        // ends up as subtitleText, and slot 6, the altitude view, ends up as titleText.
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.rectanguler_layout, 2);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.banner_container, 3);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.loadingtext, 4);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.shimmer_rectanguler_container, 5);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.altitude, 6);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.address, 7);
    }
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public long dirtyFlags = -1L;

    public RectangleAdLayoutBinding(DataBindingComponent bindingComponent, View _root) {
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 8, null, sViewsWithIds));
    }
    private RectangleAdLayoutBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        super(bindingComponent, _root, 0
            , (AppCompatTextView) _bindings[7]
            , (AppCompatTextView) _bindings[6]
            , (LinearLayout) _bindings[3]
            , (TextView) _bindings[4]
            , (RelativeLayout) _bindings[2]
            , (ShimmerFrameLayout) _bindings[5]
            );
        // Slots 0 and 1 are found by tag rather than by id; setting the tag to null clears the
        // binding tag mapBindings used to find the view.
        this.rootLayout = (LinearLayout) _bindings[0];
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
