package dji.midware.data.forbid;

import android.content.Context;
import android.location.Location;

import dji.thirdparty.afinal.FinalDb;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the aircraft's no-fly-zone controller: holds the fly-forbid database and finds its zones near a point. Its data source is
// unknown until a database has been opened.
public class DJIFlyForbidController {
    private static final String DB_NAME = "flyforbid.db";
    private static final DJIFlyForbidController INSTANCE = new DJIFlyForbidController();
    private FinalDb db;

    public static DJIFlyForbidController getInstance() {
        return INSTANCE;
    }

    public static DJIFlyForbidController getInstance(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.db == null) INSTANCE.db = FinalDb.create(context, DB_NAME);
        }
        return INSTANCE;
    }

    public FinalDb getDb() {
        return db;
    }

    public String getDataSource() {
        return db == null ? null : DB_NAME;
    }

    /** The zones of the database that reach within radius metres of the point. */
    public List<FlyForbidElement> getFlyForbidElements(double latitude, double longitude, int radius) {
        List<FlyForbidElement> near = new ArrayList<FlyForbidElement>();
        if (db != null) {
            for (FlyForbidElement zone : db.findAll(FlyForbidElement.class)) {
                if (reaches(zone.lat, zone.lng, zone.radius, latitude, longitude, radius)) near.add(zone);
            }
        }
        return near;
    }

    /** The same for the airmap zones. */
    public List<FlyForbidElementAirMap> getFlyForbidElementsAirMap(double latitude, double longitude, int radius) {
        List<FlyForbidElementAirMap> near = new ArrayList<FlyForbidElementAirMap>();
        if (db != null) {
            for (FlyForbidElementAirMap zone : db.findAll(FlyForbidElementAirMap.class)) {
                if (reaches(zone.lat, zone.lng, zone.radius, latitude, longitude, radius)) near.add(zone);
            }
        }
        return near;
    }

    private static boolean reaches(double zoneLatitude, double zoneLongitude, int zoneRadius, double latitude, double longitude, int radius) {
        float[] distance = new float[1];
        Location.distanceBetween(latitude, longitude, zoneLatitude, zoneLongitude, distance);
        return distance[0] <= radius + zoneRadius;
    }
}
