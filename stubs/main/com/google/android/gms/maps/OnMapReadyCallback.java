/*
 * Stand-in (stubs/) for Google's map, a renderer inside Google Play services that can't be had
 * here: only the members that MainActivity and its tests call.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
