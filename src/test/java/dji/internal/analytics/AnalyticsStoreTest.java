/*
 * Exercises the analytics engine's local store. Events tracked in memory reach the database when
 * the buffer fills or when saveBufferToCache is called, and stored() counts them by name across
 * all local events. Checks either compare against a count taken beforehand or use event names
 * unique to one test, so events already in the store do not disturb them.
 */
package dji.internal.analytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import dji.common.product.Model;
import dji.internal.ServiceTest;
import dji.internal.analytics.local.DJIAnalyticsDatabaseController;
import dji.internal.analytics.local.SQLBriteDatabase;
import dji.internal.network.DJIAnalyticsEvent;

import static org.junit.Assert.assertEquals;

public class AnalyticsStoreTest extends ServiceTest {
    private static int stored(String name) {
        int n = 0;
        // toBlocking().first() waits for the first list the observable emits, so the count
        // reflects the store at the moment of the call.
        for (DJIAnalyticsEvent event : DJIAnalyticsEngine.getInstance().getAllLocalEvents().toBlocking().first()) {
            if (name.equals(event.getEvent())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Searches the log messages Robolectric captured, skipping items that have a null message.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aDisconnectWritesTheSessionsEventsToTheStore() {
        int ends = stored("ConnectedSessionEnd");
        connect(Model.Phantom_4);
        aircraft.disconnect();
        step(1000);
        // One connect and disconnect cycle adds exactly one session-end event.
        assertEquals(ends + 1, stored("ConnectedSessionEnd"));
    }

    @Test
    public void eventsStayInTheStoreWhenTheUploadFails() {
        ShadowLog.clear();
        // A full buffer (25 events) goes to the store, which then uploads its first block: offline.
        for (int i = 0; i < 25; i++) {
            DJIAnalyticsEngine.getInstance().track("UploadTest", "Test", null);
        }
        waitFor("the failed upload", new Callable<Boolean>() {
            public Boolean call() {
                return logged("Failed to postAnalyticsEvents");
            }
        });
        step(1000);
        // Flushes whatever is left in the buffer so that the count covers every tracked event.
        DJIAnalyticsDatabaseController.getInstance().saveBufferToCache();
        assertEquals(25, stored("UploadTest"));
    }

    @Test
    public void theStoreTakesNoEventOverItsSizeCap() {
        DJIAnalyticsDatabaseController store = DJIAnalyticsDatabaseController.getInstance();
        store.saveBufferToCache();
        try {
            // A cap one byte below the database's current size makes the next save refuse the
            // event.
            store.setDatabaseMaximumSize((int) SQLBriteDatabase.getInstance().getSQLiteDatabaseSizeInBytes() - 1);
            DJIAnalyticsEngine.getInstance().track("OverCap", "Test", null);
            store.saveBufferToCache();
            assertEquals(0, stored("OverCap"));

            store.setDatabaseMaximumSize(2000000);
            DJIAnalyticsEngine.getInstance().track("UnderCap", "Test", null);
            store.saveBufferToCache();
            assertEquals(1, stored("UnderCap"));
        } finally {
            // The 2000000-byte cap is restored in finally so that a failed assertion does not
            // leave the store capped for other tests.
            store.setDatabaseMaximumSize(2000000);
        }
    }
}
