/*
 * Stores a point as latitude and longitude in radians plus an altitude. Its constructors take
 * degrees, and the *Degree getters and toString give degrees back. moveTo projects a new point on
 * a sphere of radius R from a bearing and a distance. distanceTo measures the great-circle
 * distance to another point and folds in the altitude difference. Neither method changes this
 * object; moveTo returns a new instance.
 */
package com.dalroren.dalroren;

public class DalrorenLocation
{
    /**
     * Sphere radius in metres. moveTo uses it to turn metres into an angle and distanceTo uses it
     * to turn an angle back into metres, so distances and altitudes are meant in metres.
     */
    private final double R = 6371000;
    private double latitude;
    private double longitude;
    private double altitude;

    public double getLatitude()
    {
        return latitude;
    }

    public double getLatitudeDegree()
    {
        return latitude * 180 / Math.PI;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public double getLongitudeDegree()
    {
        return longitude * 180 / Math.PI;
    }

    public double getAltitude()
    {
        return altitude;
    }

    public DalrorenLocation( double latitudeDegree,
                          double longitudeDegree )
    {
        // Degrees to radians, e.g. 90 becomes about 1.5708; the altitude stays 0 with this
        // constructor.
        latitude = latitudeDegree * Math.PI / 180;
        longitude = longitudeDegree * Math.PI / 180;
    }

    public DalrorenLocation( double latitudeDegree,
                          double longitudeDegree,
                          double altitude )
    {
        this( latitudeDegree,
              longitudeDegree );
        this.altitude = altitude;
    }

    /**
     * Passes this point's own altitude on to the result.
     */
    public DalrorenLocation moveTo( double bearingDegree,
                                 double distanceMeters )
    {
        return moveTo( bearingDegree,
                       distanceMeters,
                       altitude );
    }

    public DalrorenLocation moveTo( double bearingDegree,
                                 double distanceMeters,
                                 double altitude )
    {
        double bearing = Math.PI * bearingDegree / 180;
        // Arc angle in radians, e.g. 6371 m gives 0.001.
        double angularDistanceRadians = distanceMeters / R;

        // Bearing 0 moves north and 90 moves east, measured clockwise.
        double newLatitudeRadians = Math.asin(Math.sin(latitude) * Math.cos(angularDistanceRadians) +
                                              Math.cos(latitude) * Math.sin(angularDistanceRadians) * Math.cos(bearing));
        // The longitude is not wrapped, so a move across the 180th meridian can give a degree
        // value beyond 180 or below -180.
        double newLongitudeRadians = longitude + Math.atan2(Math.sin(bearing) * Math.sin(angularDistanceRadians) * Math.cos(latitude),
                                                Math.cos(angularDistanceRadians) - Math.sin(latitude) * Math.sin(newLatitudeRadians));

        // Converted back to degrees because the constructor expects degrees and converts them
        // again.
        return new DalrorenLocation( 180 * newLatitudeRadians / Math.PI,
                                  180 * newLongitudeRadians / Math.PI,
                                  altitude );
    }

    public double distanceTo( DalrorenLocation location )
    {
        double latitudeBRadians = location.latitude;
        double longitudeBRadians = location.longitude;
        double altitudeB = location.altitude;

        double latitudeDelta = latitudeBRadians - latitude;
        double longitudeDelta = longitudeBRadians - longitude;

        double altitudeDelta = altitudeB - altitude;

        // Haversine form: with a as the sum under the first square root, the central angle is
        // 2·atan2(√a, √(1−a)), which stays accurate for short distances.
        double degreeDelta = 2 * Math.atan2( Math.sqrt( Math.sin(latitudeDelta / 2) * Math.sin(latitudeDelta / 2) +
                                                        Math.cos(latitude) * Math.cos(latitudeBRadians) *
                                                        Math.sin(longitudeDelta / 2) * Math.sin(longitudeDelta/2) )
                                           ,
                                             Math.sqrt( 1 - (Math.sin(latitudeDelta / 2) * Math.sin(latitudeDelta / 2) +
                                                             Math.cos(latitude) * Math.cos(latitudeBRadians) *
                                                             Math.sin(longitudeDelta / 2) * Math.sin(longitudeDelta / 2))) );
        double distance = R * degreeDelta;
        // The surface arc and the height difference are taken as the legs of a right triangle,
        // e.g. 3000 m along the ground and 4000 m up give 5000 m.
        distance = Math.sqrt(distance * distance + altitudeDelta * altitudeDelta);

        return distance;
    }

    public String toString()
    {
        // Latitude and longitude in degrees, then altitude, joined by commas.
        return( latitude * 180 / Math.PI + "," + longitude * 180 / Math.PI + "," + altitude );
    }
}
