/*
 * Maps each data-bound layout id to the binding class that wraps its inflated view;
 * DataBindingUtil calls getDataBinder after inflating such a layout.
 */
package com.alphaapp.letsgo.karta.navigation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityMainBindingImpl;
import app.binding.DrawerMenuBinding;
import app.binding.MainScreenBinding;
import app.binding.NavigationLayoutBinding;
import app.binding.NavigationMenuBinding;
import app.binding.PrivacyConsentBinding;
import app.binding.RectangleAdLayoutBinding;
import app.binding.SplashAdLayoutBindingImpl;

/**
 * The app's data binding mapper, as the build would generate it: the binding class of each layout id.
 * DataBindingUtil finds it as {@code <package>.DataBinderMapperImpl}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The case labels are the layout ids from this package's R, so each layout needs a case
        // here to get a binding.
        switch (layoutId) {
            case R.layout.activity_main:
                // Each case builds a new binding over the given root view; nothing is cached, so
                // every inflation gets its own binding object.
                return new ActivityMainBindingImpl(bindingComponent, view);
            case R.layout.content_main:
                return new MainScreenBinding(bindingComponent, view);
            case R.layout.nav_header_main:
                return new DrawerMenuBinding(bindingComponent, view);
            case R.layout.activity_loading:
                return new SplashAdLayoutBindingImpl(bindingComponent, view);
            case R.layout.privacy_consent:
                return new PrivacyConsentBinding(bindingComponent, view);
            case R.layout.activity_navigation_menu:
                return new NavigationMenuBinding(bindingComponent, view);
            case R.layout.activity_address_menu:
                return new NavigationLayoutBinding(bindingComponent, view);
            case R.layout.activity_altimeter:
                return new RectangleAdLayoutBinding(bindingComponent, view);
            default:
                // Any other id yields null, meaning no binding for that layout.
                return null;
        }
    }
}
