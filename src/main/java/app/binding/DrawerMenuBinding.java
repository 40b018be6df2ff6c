package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alphaapp.letsgo.karta.navigation.R;

public class DrawerMenuBinding extends DrawerMenuBindingBase {

    /**
     * Ids map to slots 1–6. Slot 0 is the root LinearLayout. The count of 7 passed to mapBindings covers
     * slots 0–6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_drawer, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(R.id.rate, 3);
        sViewsWithIds.put(R.id.privacy, 4);
        sViewsWithIds.put(R.id.feed_back, 5);
        sViewsWithIds.put(R.id.log_out, 6);
    }
    // views
    public final LinearLayout rootLayout;

    public DrawerMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass and the own fields
    private DrawerMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LinearLayouts arrive in parameter order, taken from slots 5, 6, 4, 3, 2. They all
        // share one type, so a swapped index would go unnoticed at runtime.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
     * Reset from all ones to 1 by the invalidateAll call at the end of the constructor.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
