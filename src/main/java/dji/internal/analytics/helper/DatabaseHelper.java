package dji.internal.analytics.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens the analytics store: one table, event_item, holding each event's id, time and JSON.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    /** Below this much free space on the store's volume no event is written. */
    private static final long MINIMUM_FREE_SPACE_BYTES = 10 * 1024 * 1024;
    private static final String CREATE_EVENT_TABLE = "CREATE TABLE event_item ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "event_id TEXT NOT NULL, "
            + "timestamp TEXT, "
            + "content TEXT NOT NULL)";
    private final File databaseFile;

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
        this.databaseFile = context.getDatabasePath(name);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_EVENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS event_item");
        onCreate(db);
    }

    public boolean belowMemThreshold() {
        File folder = databaseFile.getParentFile();
        return folder != null && folder.exists() && folder.getUsableSpace() < MINIMUM_FREE_SPACE_BYTES;
    }

    /** Size in bytes of the store's file, 0 before it is created. */
    public long getDatabaseFileSize() {
        return databaseFile.length();
    }
}
