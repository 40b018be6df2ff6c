/*
 * Binds the main screen layout to typed view fields. The public constructor asks
 * ViewDataBinding.mapBindings to walk the root tree into a 19-slot array, finding slots 2–18 by id
 * through sViewsWithIds. The private constructor casts those slots into the base class fields and
 * its own two root fields, tags the root with this binding and marks everything dirty. The three
 * overrides share dirtyFlags under the instance lock, and since no expressions are bound,
 * executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alphaapp.letsgo.karta.navigation.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public class MainScreenBinding extends MainScreenBindingBase {

    /**
     * Ids map to slots 2–18. Slot 0 is rootCard and slot 1 is rootLayout, and neither has an id
     * entry. The count of 19 passed to mapBindings covers slots 0–18.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        // The title id is read from the com.karumi.dexter R class, not the app's own R, but it
        // still lands in slot 3 and becomes the TextView argument.
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 3);
        sViewsWithIds.put(R.id.native_layout, 4);
        sViewsWithIds.put(R.id.admob_native_ad_container, 5);
        sViewsWithIds.put(R.id.shimmer_view_container, 6);
        sViewsWithIds.put(R.id.satellite_view, 7);
        sViewsWithIds.put(R.id.navigation_view, 8);
        sViewsWithIds.put(R.id.address_view, 9);
        sViewsWithIds.put(R.id.route_finder_view, 10);
        sViewsWithIds.put(R.id.travel_guide_view, 11);
        sViewsWithIds.put(R.id.compass_view, 12);
        sViewsWithIds.put(R.id.altimeter_view, 13);
        sViewsWithIds.put(R.id.more_apps_view, 14);
        sViewsWithIds.put(R.id.rate_us_view, 15);
        sViewsWithIds.put(R.id.share_app_view, 16);
        sViewsWithIds.put(R.id.banner_container_main_ractangle, 17);
        sViewsWithIds.put(R.id.loadingAd, 18);
    }
    // views
    public final MaterialCardView rootCard;
    public final LinearLayout rootLayout;

    public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass and the own fields
    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 9 (address
        // view) comes first and slot 17 (banner container) fourth. A cast that does not match the
        // inflated view type throws ClassCastException here. The 0 means there are no observable
        // local fields.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (CardView) bindings[5]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[12]
                , (CardView) bindings[18]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[16]
                , (ShimmerFrameLayout) bindings[6]
                , (TextView) bindings[3]
                , (Toolbar) bindings[2]
                , (LinearLayout) bindings[11]
        );
        this.rootCard = (MaterialCardView) bindings[0];
        // The root views have no id entry and are placed by their tag, which is cleared once the
        // view is held in a field.
        this.rootCard.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Storing this binding on the root lets a later lookup on the same root return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        // Runs last, so every field is assigned before the rebind it requests.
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
        // Called after leaving the lock, so the rebind request does not hold this binding's
        // monitor.
        requestRebind();
    }

    /**
     * Reset from all ones to 1 by the invalidateAll call at the end of the constructor.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
