/*
 * Holds the views of a drawer screen after inflation: the root drawer layout, its navigation view,
 * a content container, and the bindings of two included layouts. The constructor only stores what
 * a concrete subclass passes to it, after the ViewDataBinding base constructor has run.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final LinearLayout contentContainer;

    public final DrawerLayout drawerLayout;

    public final NavigationView navigationView;

    /**
     * Child binding for the included main content layout; ActivityMainBindingImpl fills it from
     * slot 3 of its mapped views.
     */
    public final MainScreenBindingBase contentBinding;

    public final DrawerMenuBindingBase headerBinding;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentContainer, MainScreenBindingBase contentBinding,
        DrawerMenuBindingBase headerBinding, DrawerLayout drawerLayout,
        NavigationView navigationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.contentBinding = contentBinding;
        this.headerBinding = headerBinding;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }
}
