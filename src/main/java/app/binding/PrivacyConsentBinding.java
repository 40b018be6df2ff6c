package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alphaapp.letsgo.karta.navigation.R;

public class PrivacyConsentBinding extends PrivacyConsentBindingBase {

    /**
     * Ids map to slots 1–4. Slot 0 is the root LinearLayout. The count of 5 passed to mapBindings covers
     * slots 0–4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox_container, 1);
        sViewsWithIds.put(com.karumi.dexter.R.id.checkbox, 2);
        sViewsWithIds.put(R.id.privacy_policy, 3);
        sViewsWithIds.put(com.karumi.dexter.R.id.start, 4);
    }
    // views
    public final LinearLayout mboundView0;

    public PrivacyConsentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass and the own fields
    private PrivacyConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: checkBox is slot 2 and the container is slot 1. The
        // two TextViews share a type, so swapping them still casts without error.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
                return dirtyFlags != 0;
            }
        }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
            }
        requestRebind();
    }

    /**
     * The initializer runs after the superclass constructor, so only the invalidateAll call below fixes the
     * starting value at 1.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
