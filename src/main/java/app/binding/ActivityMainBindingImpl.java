/*
 * Binds the drawer screen by letting ViewDataBinding.mapBindings walk the inflated tree into five
 * slots, then handing those slots to ActivityMainBinding in its constructor order. The included
 * content and header layouts get their own child bindings. This binding adopts them, so
 * invalidating or executing it also invalidates or executes them. A single dirtyFlags value,
 * guarded by synchronizing on this, records whether a rebind is pending.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alphaapp.letsgo.karta.navigation.R;
import com.google.android.material.navigation.NavigationView;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Five slots match the count given to mapBindings. Entry 1 lists the layout included
        // inside the view at slot 1 and stores its binding at slot 3. Entry 2 does the same for
        // the view at slot 2, storing its binding at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[][] layouts = sIncludes.layouts;
        layouts[1] = new String[] {"content_main"};
        int[][] indexes = sIncludes.indexes;
        indexes[1] = new int[] {3};
        int[][] layoutIds = sIncludes.layoutIds;
        layoutIds[1] = new int[] {R.layout.content_main};
        layouts[2] = new String[] {"nav_header_main"};
        indexes[2] = new int[] {4};
        layoutIds[2] = new int[] {R.layout.nav_header_main};
    }
    /**
     * Starts at -1, but the constructor's invalidateAll call overwrites it with 0x4 before the
     * object is returned.
     */
    public long dirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View _root) {
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 5, sIncludes, null));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        super(bindingComponent, _root, 2
            , (LinearLayout) _bindings[1]
            , (MainScreenBindingBase) _bindings[3]
            , (DrawerMenuBindingBase) _bindings[4]
            , (DrawerLayout) _bindings[0]
            , (NavigationView) _bindings[2]
            );
        this.contentContainer.setTag(null);
        // link the included layouts to this binding
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        this.drawerLayout.setTag(null);
        this.navigationView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child bindings are asked only when this binding's own flags are clear, so right
        // after construction the result is true from the flags alone.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        contentBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }
}
