// Stand-in for androidx.databinding.DataBinderMapper (data binding runtime; no version is served here):
// the app's generated mapper extends it and turns a layout id into that layout's binding class.
package androidx.databinding;

import android.view.View;

/**
 * Unlike the library class, declares only the single-view getDataBinder.
 */
public abstract class DataBinderMapper {
    /** Returns the binding of the layout {@code layoutId} whose inflated root is {@code view}, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
