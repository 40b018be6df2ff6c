// Stand-in for androidx.databinding.ViewDataBinding (data binding runtime; no version is served here).
// Does the runtime's work for the generated binding classes: mapBindings finds a layout's views by their
// tags (layout/NAME_0 on the root, binding_N elsewhere), by id through the binding's sViewsWithIds map,
// and binds included layouts (IncludedLayouts); rebinds are posted to the main looper.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    /**
     * bindingComponent and localFieldCount are ignored here, so observable fields and variables
     * are not tracked, unlike the library.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** Outermost view of the binding's layout. */
    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Runs the pending bindings now; an included binding runs them through the binding that contains it. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs an included binding's pending bindings from inside its container's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules executePendingBindings on the main looper (once until it runs). */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mPendingRebind) {
            return;
        }
        mPendingRebind = true;
        // Posts to a main-looper Handler, without the library's Choreographer frame callback or
        // lifecycle-owner check.
        mHandler.post(() -> {
            mPendingRebind = false;
            executePendingBindings();
        });
    }

    /** Makes {@code included} rebind through this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * Collects the layout's views into an array of {@code numBindings} slots: a view tagged binding_N (or the
     * root tagged layout/NAME_N) goes to slot N, an untagged view whose id is in {@code viewsWithIds} to the
     * slot mapped there, and an included layout listed in {@code includes} for the slot of its parent view
     * is bound through its own binding class, which goes to the slot given in the include table.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String name = tag instanceof String ? (String) tag : null;
        int slot = -1;
        if (name != null && ((isRoot && name.startsWith("layout")) || name.startsWith("binding_"))) {
            slot = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
            if (bindings[slot] == null) {
                bindings[slot] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        String[] included = slot >= 0 && includes != null ? includes.layouts[slot] : null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = included == null ? -1 : includedIndex(included, child.getTag());
            if (k >= 0) {
                bindings[includes.indexes[slot][k]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[slot][k]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Index in {@code layouts} of the layout whose root carries {@code tag} (layout/NAME_0), or -1. */
    private static int includedIndex(String[] layouts, Object tag) {
        if (tag instanceof String && ((String) tag).startsWith("layout/") && ((String) tag).endsWith("_0")) {
            String name = ((String) tag).substring("layout/".length(), ((String) tag).length() - 2);
            for (int i = 0; i < layouts.length; i++) {
                if (name.equals(layouts[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The layouts included in each slot's view: their names, target slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}
