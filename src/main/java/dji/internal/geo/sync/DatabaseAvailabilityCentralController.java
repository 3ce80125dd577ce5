package dji.internal.geo.sync;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tells whether the fly-zone database may be refreshed: not while another job is filling it.
 */
public class DatabaseAvailabilityCentralController {
    private static final DatabaseAvailabilityCentralController INSTANCE = new DatabaseAvailabilityCentralController();
    private final AtomicInteger jobsUsingDatabase = new AtomicInteger();

    public static DatabaseAvailabilityCentralController getInstance() {
        return INSTANCE;
    }

    public void startUsingDatabase() {
        jobsUsingDatabase.incrementAndGet();
    }

    public void stopUsingDatabase() {
        jobsUsingDatabase.decrementAndGet();
    }

    public boolean isReadyToRefreshAirmapDatabase() {
        return jobsUsingDatabase.get() == 0;
    }
}
