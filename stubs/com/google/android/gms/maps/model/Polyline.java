/*
 * Stand-in for Google Maps' Polyline (play-services-maps, not served): a line that the plain map
 * keeps, draws and hands to its click listener. The constructor and the getters serve the plain
 * map (GoogleMap of the stand-in).
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final Runnable onChange;
    private boolean removed = false;

    public Polyline(PolylineOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public void remove() {
        removed = true;
        onChange.run();
    }

    public boolean isRemoved() {
        return removed;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public int getColor() {
        return options.color;
    }

    public boolean isClickable() {
        return options.clickable;
    }
}
