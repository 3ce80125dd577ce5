/*
 * Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms:play-services-maps, not
 * served and tied to Google Play services): told when the plain map of GoogleMap is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
