/*
 * Stand-in for Google Maps' Marker (play-services-maps, not served): a marker that the plain map
 * keeps, draws and hands to its click and drag listeners. The constructor, isRemoved,
 * isDraggable and draw serve the plain map (GoogleMap of the stand-in).
 */
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Marker {
    private final MarkerOptions options;
    private final Runnable onChange;
    private LatLng position;
    private boolean removed = false;
    private Bitmap bitmap = null;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
        this.position = options.position;
    }

    public void remove() {
        removed = true;
        onChange.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isDraggable() {
        return options.draggable;
    }

    /**
     * Draws the icon (a red dot without one) with its anchor point at x, y.
     */
    public void draw(Canvas canvas, Resources resources, float x, float y, Paint paint) {
        if (bitmap == null && options.icon != null) {
            bitmap = BitmapFactory.decodeResource(resources, options.icon.resourceId);
        }
        if (bitmap == null) {
            paint.setColor(0xffff0000);
            canvas.drawCircle(x, y, 12, paint);
        } else {
            canvas.drawBitmap(bitmap, x - options.anchorU * bitmap.getWidth(), y - options.anchorV * bitmap.getHeight(), paint);
        }
    }
}
