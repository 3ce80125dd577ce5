/*
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps, not served): the drawable
 * resource a marker of the plain map is drawn with.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
