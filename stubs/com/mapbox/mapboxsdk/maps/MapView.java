// Stand-in for the Mapbox Maps SDK v9 view com.mapbox.mapboxsdk.maps.MapView (its OpenGL renderer
// can't run here): a plain view that holds one MapboxMap, hands it over through the main looper,
// keeps its camera across saved state, and turns a tap into the LatLng under it by a plain
// Web-Mercator projection around the camera.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "mapbox_cameraPosition";
    private static final double TILE_SIZE = 512;

    private final MapboxMap mapboxMap = new MapboxMap();
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xE6, 0xD5));
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (camera != null) {
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(camera[0], camera[1])).zoom(camera[2]).build()), 0);
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mapboxMap));
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA,
                new double[]{camera.target.getLatitude(), camera.target.getLongitude(), camera.zoom});
    }

    /**
     * The lifecycle calls from here to onLowMemory do nothing in this stub, while the SDK's
     * MapView starts, pauses, stops and trims its renderer on them.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /** Stops the location component's updates with the map. */
    public void onDestroy() {
        mapboxMap.getLocationComponent().setLocationComponentEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                performClick();
                mapboxMap.onTap(latLngAt(event.getX(), event.getY()));
            }
            return true;
        }
        // Only a tap is handled here; drags and pinches never move the camera, unlike the SDK's
        // map gestures.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The point under a pixel of this view, the camera's target being at the view's centre. */
    private LatLng latLngAt(float x, float y) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double world = TILE_SIZE * getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double lat = Math.toRadians(camera.target.getLatitude());
        double centerX = (camera.target.getLongitude() + 180) / 360 * world;
        double centerY = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * world;
        double px = centerX + x - getWidth() / 2.0;
        double py = centerY + y - getHeight() / 2.0;
        double lng = ((px / world * 360) % 360 + 360) % 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / world))));
        return new LatLng(latitude, lng);
    }
}
