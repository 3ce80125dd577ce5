/*
 * Wraps a SQLite database through SqlBrite so analytics events can be inserted, read oldest-first
 * and deleted oldest-first from the event_item table. Reads return Observables that re-run their
 * query whenever event_item changes. This lets the controller react to inserts and deletes without
 * polling. Inserts are refused when the helper reports low device storage. The database file size
 * is exposed so callers can cap growth.
 */
package dji.internal.analytics.local;

import android.database.Cursor;

import dji.internal.analytics.helper.DatabaseHelper;
import dji.internal.network.DJIAnalyticsEvent;
import dji.internal.network.EventContentMapper;
import dji.log.DJILog;
import dji.sdk.sdkmanager.DJISDKManager;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

public class SQLBriteDatabase {
    private final String TAG = "SQLBriteDatabase";

    private final String DATABASE_NAME = "DJIAnalytics.db";

    private static final String ERASE_TABLE_QUERY =
            "DELETE FROM event_item";
    private static final String COUNT_QUERY =
            "SELECT COUNT(*) FROM event_item";
    private static final String ANY_CHANGE_QUERY =
            "SELECT * FROM event_item ORDER BY _id DESC LIMIT 1";
    private static SQLBriteDatabase instance;
    private DatabaseHelper mDBHelper;
    BriteDatabase db;
    /**
     * Ascending _id ordering makes reads see the table as a first-in, first-out queue.
     */
    private String generateAll() {
        return "SELECT * FROM event_item ORDER BY _id ASC ";
    }

    //根据需要的数量，描述 数据获取的 sql 语句
    private String generateSelectQuery(int limit) {
        // Limits below 1 become 1, so peak(0) reads a single row.
        if (limit < 1)
            limit = 1;
        return "SELECT * FROM event_item ORDER BY _id ASC " +
                "LIMIT " + limit;
    }

    //region Constructor & Singleton Method
    public static synchronized SQLBriteDatabase getInstance() {
        if (instance == null) {
            instance = new SQLBriteDatabase();
        }
        return instance;
    }

    /**
     * The helper is built with the SDK manager's context, and queries run on the io scheduler
     * passed when wrapping. SqlBrite's own logging is switched off afterwards.
     */
    private SQLBriteDatabase() {
        final SqlBrite sqlBrite = SqlBrite.create(new SqlBrite.Logger() {
            @Override
            public void log(String message) {
                DJILog.d(TAG, message);
            }
        });

        mDBHelper = new DatabaseHelper(DJISDKManager.getInstance().getContext(), DATABASE_NAME);
        db = sqlBrite.wrapDatabaseHelper(mDBHelper, Schedulers.io());
        if (db != null) db.setLoggingEnabled(false);
    }
    //endregion

    //region Member Methods
    //放入数据库
    public boolean add(DJIAnalyticsEvent e) {
        boolean addStatus = false;
        // When storage is low, the method returns false without inserting, so the event is dropped
        // rather than retried.
        if (belowMemThreshold()) {
            DJILog.e(TAG, "There is not enough space left on the device to store data, so data was discarded");
        } else {
            DJILog.d(TAG, "Inserting " + e.getEvent());
            // The insert result is not checked, so a true return means an insert was attempted.
            db.insert("event_item", EventContentMapper.toContentValues(e));
            addStatus = true;
        }
        return addStatus;
    }

    protected boolean belowMemThreshold() {
        return mDBHelper.belowMemThreshold();
    }

    /**
     * Emits the highest _id after each change, read from column 0 of the single newest row.
     */
    Observable<Long> changes() {
        return db.createQuery("event_item", ANY_CHANGE_QUERY)
                .mapToOne(new Func1<Cursor, Long>() {
                    @Override
                    public Long call(Cursor cursor) {
                        long id = cursor.getLong(0);
                        cursor.close();

                        return id;
                    }
                })
                .subscribeOn(Schedulers.trampoline());
    }

    public void destroy() {
        db.close();
    }

    // DELETE EVERY ROW OF THE EVENT TABLE
    public void erease() {
        db.execute(ERASE_TABLE_QUERY);
    }

    public long getSQLiteDatabaseSizeInBytes() {
        return mDBHelper.getDatabaseFileSize();
    }

    public boolean offer(DJIAnalyticsEvent e) {
        return true;
    }

    //在数据队列上取 1 个数据
    public Observable<List<DJIAnalyticsEvent>> peak() {
        return peak(1);
    }

    /**
     * Each change to event_item produces a fresh list of at most limit rows. For example, peak(5)
     * on a 3-row table emits those 3 rows.
     */
    public Observable<List<DJIAnalyticsEvent>> peak(int limit) {
        int queryLimit = limit;
        if (queryLimit < 1) queryLimit = 1;

        return db.createQuery("event_item", generateSelectQuery(queryLimit))
                //mapper    - event_item ->a List<DJIAnalyticsEvent>
                //用于执行类型之 间的转移
                .mapToList(DJIAnalyticsEvent.MAPPER)
                .subscribeOn(Schedulers.trampoline());

    }

    public Observable<List<DJIAnalyticsEvent>> peakAll() {
        return db.createQuery("event_item", generateAll())
                .mapToList(DJIAnalyticsEvent.MAPPER)
                .subscribeOn(Schedulers.trampoline());
    }

    public DJIAnalyticsEvent poll() {
        return null;
    }

    public void remove(){
        remove(1);
    }

    /**
     * Deletion goes through a subquery because SQLite's DELETE accepts no LIMIT by default. For
     * example, remove(5) deletes the five rows with the lowest _id.
     */
    public void remove(int limit){
        int queryLimit = limit;
        if(queryLimit < 1) queryLimit = 1;

        db.delete("event_item", "_id IN ( " +
                "SELECT _id" +
                " FROM event_item" +
                " ORDER BY _id" +
                " LIMIT " + queryLimit + ")"
        );
    }

    /**
     * Emits the row count each time event_item changes. The controller uses it for its cache size
     * and empty checks.
     */
    public Observable<Long> size() {
        return db.createQuery("event_item", COUNT_QUERY)
                .mapToOne(new Func1<Cursor, Long>() {
                    @Override
                    public Long call(Cursor cursor) {
                        long count = cursor.getLong(0);
                        cursor.close();

                        return count;
                    }
                })
                .subscribeOn(Schedulers.trampoline());
    }
    //endregion

}
