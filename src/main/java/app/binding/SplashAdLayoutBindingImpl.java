/*
 * Builds a SplashAdLayoutBinding from a view tree mapped into ten slots: slots 0 and 1 from tagged
 * layouts, and 2 to 9 from ids listed in sViewsWithIds. The constructor hands the id-based slots
 * to the parent, keeps the two tagged layouts, registers itself on the root and marks itself
 * dirty. With no bound expressions, executeBindings only clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.karumi.dexter.R;

public class SplashAdLayoutBindingImpl extends SplashAdLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image and start ids come from the imported R class of another package, and the rest
        // from the app's own R. The view with id start lands in slot 8 and becomes loadingText.
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.native_layout, 3);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.admob_native_ad_container, 4);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.shimmer_view_container, 5);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.logo_container, 6);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.bottom_container, 7);
        sViewsWithIds.put(R.id.start, 8);
        sViewsWithIds.put(com.alphaapp.letsgo.karta.navigation.R.id.progressBar, 9);
    }
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public long dirtyFlags = -1L;

    public SplashAdLayoutBindingImpl(DataBindingComponent bindingComponent, View _root) {
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 10, null, sViewsWithIds));
    }
    private SplashAdLayoutBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // Positions differ from slot order: slot 4 (admob_native_ad_container) becomes adCard,
        // slot 3 (native_layout) becomes splashContainer, and slot 2 (image) becomes
        // adOptionsView.
        super(bindingComponent, _root, 0
            , (CardView) _bindings[4]
            , (RelativeLayout) _bindings[7]
            , (View) _bindings[2]
            , (LinearLayout) _bindings[6]
            , (RelativeLayout) _bindings[3]
            , (SeekBar) _bindings[9]
            , (ShimmerFrameLayout) _bindings[5]
            , (TextView) _bindings[8]
            );
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) _bindings[1];
        this.contentLayout.setTag(null);
        // The id is qualified because the imported R belongs to another package; this tag lets the
        // root view be mapped back to this binding.
        _root.setTag(com.alphaapp.letsgo.karta.navigation.R.id.dataBinding, this);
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
