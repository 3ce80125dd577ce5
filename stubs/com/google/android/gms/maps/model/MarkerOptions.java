/*
 * Stand-in for Google Maps' MarkerOptions (play-services-maps, not served): what a marker of the
 * plain map starts with.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    /**
     * A marker whose position is never set sits at 0, 0 in this stub, where the Maps library
     * requires a position.
     */
    LatLng position = new LatLng(0, 0);
    String title = null;
    String snippet = null;
    BitmapDescriptor icon = null;
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean draggable = false;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
