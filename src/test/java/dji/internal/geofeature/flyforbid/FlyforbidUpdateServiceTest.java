/*
 * Starts the fly-forbid update service by hand and checks that the bundled fly-zone data lands in
 * the database and can be queried through the SDK's no-fly-zone manager. Both the raw
 * SQLiteDatabase and the manager sit in private fields and are reached by reflection. waitFor
 * polls rows() together with the availability flag until the data appears.
 */
package dji.internal.geofeature.flyforbid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import dji.internal.ServiceTest;
import dji.internal.geo.sync.DatabaseAvailabilityCentralController;
import dji.midware.data.forbid.DJIFlyForbidController;
import dji.sdk.flightcontroller.DJIFlyZoneManager;
import dji.sdk.flightcontroller.NoFlyZoneManager;
import dji.thirdparty.afinal.FinalDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FlyforbidUpdateServiceTest extends ServiceTest {
    @Test
    public void theBundledFlyZonesLoadIntoTheDatabase() throws Exception {
        // The SDK's start asked for the service; the host runs it.
        Robolectric.buildService(FlyforbidUpdateService.class).create();
        // FinalDb's private db field holds the SQLiteDatabase behind the fly-forbid controller,
        // which lets the test count the table's rows directly.
        Field field = FinalDb.class.getDeclaredField("db");
        field.setAccessible(true);
        final SQLiteDatabase db = (SQLiteDatabase) field.get(DJIFlyForbidController.getInstance(context).getDb());
        waitFor("the fly zones", new Callable<Boolean>() {
            public Boolean call() {
                // Waiting for both conditions avoids asserting while the ready flag is set but the
                // rows are not yet written, or the reverse.
                return DatabaseAvailabilityCentralController.getInstance().isReadyToRefreshAirmapDatabase() && rows(db) > 0;
            }
        });
        // raw/flyforbid holds one area
        assertEquals(1, rows(db));
        assertTrue(DatabaseAvailabilityCentralController.getInstance().isReadyToRefreshAirmapDatabase());

        // the SDK's fly-zone manager finds that area (at 0, 0) near it, and none far from it
        Field manager = DJIFlyZoneManager.class.getDeclaredField("noFlyZoneManager");
        manager.setAccessible(true);
        NoFlyZoneManager zones = (NoFlyZoneManager) manager.get(DJIFlyZoneManager.getInstance());
        // A point 0.001 degrees from the area at 0, 0 finds it with a search radius of 1000, while
        // the second point, far from 0, 0, finds none.
        assertEquals(1, zones.queryNoFlyZones(0.001, 0.001, 1000).size());
        assertEquals(0, zones.queryNoFlyZones(46.5197, 6.6323, 1000).size());
    }

    private static int rows(SQLiteDatabase db) {
        try {
            Cursor c = db.rawQuery("SELECT COUNT(*) FROM dji_midware_data_forbid_FlyForbidElement", null);
            c.moveToFirst();
            int n = c.getInt(0);
            c.close();
            return n;
        } catch (RuntimeException noTableYet) {
            return 0;
        }
    }
}
