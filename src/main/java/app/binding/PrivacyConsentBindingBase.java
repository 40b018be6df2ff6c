/*
 * Abstract parent of the privacy consent binding, holding the consent checkbox, its container and
 * the two text views as final fields set once from the subclass's cast bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PrivacyConsentBindingBase extends ViewDataBinding {

    public final CheckBox checkBox;
    public final LinearLayout checkboxContainer;
    public final TextView privacyPolicyText;
    public final TextView startText;

    public static final int DEFAULT_FLAGS = 0;

    public PrivacyConsentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox, LinearLayout checkboxContainer, TextView privacyPolicyText, TextView startText) {
        // Passes the binding component, root and local field count to ViewDataBinding before the
        // views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.checkboxContainer = checkboxContainer;
        this.privacyPolicyText = privacyPolicyText;
        this.startText = startText;
    }
}
