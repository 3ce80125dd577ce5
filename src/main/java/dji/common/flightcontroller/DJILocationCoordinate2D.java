/*
 * Immutable latitude and longitude pair in degrees; the constructor takes latitude first and
 * stores both as given, with no range check.
 */
package dji.common.flightcontroller;

/**
 * A position in degrees of latitude and longitude.
 */
public class DJILocationCoordinate2D {
    private final double latitude;
    private final double longitude;

    public DJILocationCoordinate2D(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
