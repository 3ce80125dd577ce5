package dji.thirdparty.afinal;

// Stand-in for afinal's (repackaged) database part: only the type of its upgrade listener is used,
// by DJISDKManager through app.media.util.AsyncTaskScheduler.schedule(int, d_2.b).

import android.database.sqlite.SQLiteDatabase;

public class d_2 {

    /** Told when the local database is opened at another version than its file has. */
    public interface b {
        void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
