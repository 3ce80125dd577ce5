package dji.common.flightcontroller;

/**
 * A position in degrees of latitude and longitude, with the altitude in metres above the take-off
 * point.
 */
public class DJILocationCoordinate3D {
    private final double latitude;
    private final double longitude;
    private final float altitude;

    public DJILocationCoordinate3D(double latitude, double longitude, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAltitude() {
        return altitude;
    }
}
