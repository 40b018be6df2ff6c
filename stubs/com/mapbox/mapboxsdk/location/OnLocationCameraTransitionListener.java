// Stand-in for the Mapbox Maps SDK v9 interface
// com.mapbox.mapboxsdk.location.OnLocationCameraTransitionListener: told when a camera-mode change
// of the location component has finished.
package com.mapbox.mapboxsdk.location;

public interface OnLocationCameraTransitionListener {
    void onLocationCameraTransitionFinished(int cameraMode);

    void onLocationCameraTransitionCanceled(int cameraMode);
}
