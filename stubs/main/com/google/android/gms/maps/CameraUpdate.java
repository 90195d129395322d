/*
 * Stand-in (stubs/) for Google's map, a renderer inside Google Play services that can't be had
 * here: only the members that MainActivity and its tests call.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A move of the camera to a target; a null zoom keeps the current one.
 */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
