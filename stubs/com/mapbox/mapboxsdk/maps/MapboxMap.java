// Stand-in for the Mapbox Maps SDK v9 class com.mapbox.mapboxsdk.maps.MapboxMap (its renderer can't
// run here): the camera, the style, the click listeners and the location component as plain state.
// Style loads are reported through the main looper, as the real map reports them.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<Style.OnStyleLoaded> awaitingStyle = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent();
    private volatile CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(0).build();
    private volatile Style style;

    MapboxMap() {
    }

    public void setStyle(String uri) {
        setStyle(uri, null);
    }

    /** Replaces the style with a new, empty one of this URL; the callback hears when it has loaded. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style loading = new Style(uri);
        style = loading;
        mainHandler.post(() -> {
            if (style != loading) {
                return;
            }
            loading.fullyLoaded = true;
            if (callback != null) {
                callback.onStyleLoaded(loading);
            }
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyle);
            awaitingStyle.clear();
            for (Style.OnStyleLoaded getter : waiting) {
                getter.onStyleLoaded(loading);
            }
        });
    }

    /** The loaded style, or null while none has loaded. */
    public Style getStyle() {
        return style != null && style.fullyLoaded ? style : null;
    }

    /** Hands the style over at once when it has loaded, else once it loads. */
    public void getStyle(Style.OnStyleLoaded callback) {
        if (getStyle() != null) {
            callback.onStyleLoaded(style);
        } else {
            awaitingStyle.add(callback);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera; the stand-in has no frames to animate, so it ends there at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        camera = update.getCameraPosition(this);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    /** A tap on the map: the listeners hear it in order until one consumes it. */
    boolean onTap(LatLng point) {
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    /** Stand-in for MapboxMap.OnMapClickListener. */
    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }
}
