/*
 * Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps, not served and
 * tied to Google Play services): a plain map without tiles. It keeps its markers, polylines,
 * camera, padding and settings, draws them on a Web Mercator plane, and passes taps on the map,
 * on a marker or on a clickable line, and drags of a draggable marker, to the listeners. A drag
 * elsewhere pans the camera.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private int mapType;
    private boolean indoorEnabled = true;
    private boolean myLocationEnabled = false;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private OnMapClickListener mapClickListener = null;
    private OnMarkerClickListener markerClickListener = null;
    private OnMarkerDragListener markerDragListener = null;
    private OnPolylineClickListener polylineClickListener = null;
    private PlainMapView view = null;

    /** Drops removed markers and lines and redraws. */
    private final Runnable changed = new Runnable() {
        @Override
        public void run() {
            for (int i = markers.size() - 1; i >= 0; i--)
                if (markers.get(i).isRemoved()) markers.remove(i);
            for (int i = polylines.size() - 1; i >= 0; i--)
                if (polylines.get(i).isRemoved()) polylines.remove(i);
            if (view != null) view.invalidate();
        }
    };

    GoogleMap(GoogleMapOptions options) {
        mapType = options.mapType;
        camera = (options.camera != null) ? options.camera : CameraPosition.builder().build();
    }

    View createView(Context context) {
        view = new PlainMapView(context);
        return view;
    }

    /**
     * The flag is only stored here; it changes neither drawing nor touch handling.
     */
    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        changed.run();
    }

    public void setMapType(int type) {
        mapType = type;
        changed.run();
    }

    /**
     * The flag is only stored and no location is drawn; unlike the library, which throws
     * SecurityException when the location permission is missing, this stub accepts it without any
     * check.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, changed);
        markers.add(marker);
        changed.run();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, changed);
        polylines.add(polyline);
        changed.run();
        return polyline;
    }

    /** Moves the camera at once. */
    public void animateCamera(CameraUpdate update) {
        camera = update.position;
        changed.run();
    }

    /** The view: positions map to pixels by Web Mercator, 256 pixels for the world at zoom 0. */
    private final class PlainMapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density = getResources().getDisplayMetrics().density;
        private final float touchRadius = 24 * density;
        private float downX, downY, lastX, lastY;
        private boolean moved = false;
        private boolean dragging = false;
        private Marker pressed = null;

        PlainMapView(Context context) {
            super(context);
        }

        private double worldSize() {
            return 256 * density * Math.pow(2, camera.zoom);
        }

        private double worldX(LatLng position) {
            return (position.longitude + 180) / 360 * worldSize();
        }

        private double worldY(LatLng position) {
            double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(position.latitude))));
            return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
        }

        private float centerX() {
            return (paddingLeft + getWidth() - paddingRight) / 2f;
        }

        private float centerY() {
            return (paddingTop + getHeight() - paddingBottom) / 2f;
        }

        PointF toScreen(LatLng position) {
            return new PointF((float) (worldX(position) - worldX(camera.target) + centerX()),
                    (float) (worldY(position) - worldY(camera.target) + centerY()));
        }

        LatLng fromScreen(float x, float y) {
            double worldX = x - centerX() + worldX(camera.target);
            double worldY = y - centerY() + worldY(camera.target);
            double n = Math.PI * (1 - 2 * worldY / worldSize());
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), worldX / worldSize() * 360 - 180);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(mapType == MAP_TYPE_NORMAL ? 0xffe8e4d8 : 0xff33402f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            for (Polyline polyline : polylines) {
                paint.setColor(polyline.getColor());
                List<LatLng> points = polyline.getPoints();
                for (int i = 1; i < points.size(); i++) {
                    PointF a = toScreen(points.get(i - 1)), b = toScreen(points.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            for (Marker marker : markers) {
                PointF p = toScreen(marker.getPosition());
                marker.draw(canvas, getResources(), p.x, p.y, paint);
            }
        }

        /** The marker added last whose position lies within reach of x, y. */
        private Marker markerAt(float x, float y) {
            for (int i = markers.size() - 1; i >= 0; i--) {
                PointF p = toScreen(markers.get(i).getPosition());
                if (Math.hypot(p.x - x, p.y - y) <= touchRadius) return markers.get(i);
            }
            return null;
        }

        private Polyline polylineAt(float x, float y) {
            for (int i = polylines.size() - 1; i >= 0; i--) {
                Polyline polyline = polylines.get(i);
                List<LatLng> points = polyline.getPoints();
                for (int j = 1; polyline.isClickable() && j < points.size(); j++) {
                    PointF a = toScreen(points.get(j - 1)), b = toScreen(points.get(j));
                    double length2 = (b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y);
                    double t = (length2 == 0) ? 0 : Math.max(0, Math.min(1, ((x - a.x) * (b.x - a.x) + (y - a.y) * (b.y - a.y)) / length2));
                    if (Math.hypot(a.x + t * (b.x - a.x) - x, a.y + t * (b.y - a.y) - y) <= touchRadius) return polyline;
                }
            }
            return null;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                dragging = false;
                pressed = markerAt(x, y);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                moved |= Math.hypot(x - downX, y - downY) > touchRadius / 2;
                // A drag starts as soon as the finger moves more than half the touch radius from a
                // draggable marker, whereas the library starts a marker drag only on a long press.
                if (moved && pressed != null && pressed.isDraggable()) {
                    if (!dragging && markerDragListener != null) markerDragListener.onMarkerDragStart(pressed);
                    dragging = true;
                    pressed.setPosition(fromScreen(x, y));
                    if (markerDragListener != null) markerDragListener.onMarkerDrag(pressed);
                } else if (moved) {
                    camera = CameraPosition.builder().target(fromScreen(centerX() - (x - lastX), centerY() - (y - lastY))).zoom(camera.zoom).build();
                    invalidate();
                }
                lastX = x;
                lastY = y;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (dragging) {
                    if (markerDragListener != null) markerDragListener.onMarkerDragEnd(pressed);
                } else if (!moved) {
                    Polyline polyline = (pressed == null) ? polylineAt(x, y) : null;
                    if (pressed != null) {
                        // The listener's return value is ignored: unlike the library, a false
                        // return here neither moves the camera to the marker nor opens its info
                        // window.
                        if (markerClickListener != null) markerClickListener.onMarkerClick(pressed);
                    } else if (polyline != null) {
                        if (polylineClickListener != null) polylineClickListener.onPolylineClick(polyline);
                    } else if (mapClickListener != null) {
                        mapClickListener.onMapClick(fromScreen(x, y));
                    }
                }
                pressed = null;
            }
            return true;
        }
    }
}
