package dji.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import dji.sdk.sdkmanager.DJISDKManager;

/**
 * GPS helpers: coordinate checks, distances on the earth's surface and the phone's own position.
 */
public class LocationUtils {

    private static final double EARTH_RADIUS_METERS = 6371000.0d;

    public static double DegreeToRadian(double degrees) {
        return degrees * Math.PI / 180.0d;
    }

    /** True when the latitude is out of range, so it can be no position. */
    public static boolean validateLatitude(double latitude) {
        return Double.isNaN(latitude) || latitude < -90.0d || latitude > 90.0d;
    }

    /** True when the longitude is out of range, so it can be no position. */
    public static boolean validateLongitude(double longitude) {
        return Double.isNaN(longitude) || longitude < -180.0d || longitude > 180.0d;
    }

    public static boolean checkValidGPSCoordinate(double latitude, double longitude) {
        return !validateLatitude(latitude) && !validateLongitude(longitude);
    }

    /** Distance in metres between two points given in degrees (great circle). */
    public static double gps2m(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLat = DegreeToRadian(latitude2 - latitude1);
        double dLon = DegreeToRadian(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(DegreeToRadian(latitude1)) * Math.cos(DegreeToRadian(latitude2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return EARTH_RADIUS_METERS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The same distance, for points given longitude first. */
    public static double getDistanceInMeterFromTwoGPSLocations(double longitude1, double latitude1, double longitude2, double latitude2) {
        return gps2m(latitude1, longitude1, latitude2, longitude2);
    }

    /** Whether the app may read the phone's position. */
    public static boolean checkLocationPermission() {
        Context context = DJISDKManager.getInstance().getContext();
        if (context == null) {
            return false;
        }
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The phone's newest known position from any of its providers, or null. */
    public static Location getLastBestLocation() {
        Context context = DJISDKManager.getInstance().getContext();
        if (context == null) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
