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

    /** The zones of the given type's table that reach within radius metres of the point. */
    public <T extends FlyForbidElement> List<T> getFlyForbidElements(Class<T> type, double latitude, double longitude, int radius) {
        List<T> near = new ArrayList<T>();
        if (db != null) {
            for (T zone : db.findAll(type)) {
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
