package dji.midware.data.forbid;

import android.content.Context;

import dji.thirdparty.afinal.FinalDb;

// Stand-in for the aircraft's no-fly-zone controller: holds the fly-forbid database. Its data source is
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
}
