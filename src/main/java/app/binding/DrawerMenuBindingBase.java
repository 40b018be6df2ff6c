/*
 * Abstract parent of the drawer menu binding. It keeps typed, final references to the drawer's
 * clickable rows, which the subclass casts out of its mapped bindings array and passes in. The
 * binding component, root view and local field count go on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DrawerMenuBindingBase extends ViewDataBinding {

    public final LinearLayout feedBackView;
    public final LinearLayout logOutView;
    public final LinearLayout privacyView;
    public final LinearLayout rateView;
    public final LinearLayout shareView;

    public DrawerMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeDrawer, LinearLayout feedBackView, LinearLayout logOutView
            , LinearLayout privacyView, LinearLayout rateView, LinearLayout shareView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedBackView = feedBackView;
        this.logOutView = logOutView;
        this.privacyView = privacyView;
        this.rateView = rateView;
        this.shareView = shareView;
    }
}
