/*
 * Creates one ticker lazily, on the first getInstance call, and its constructor hands AlertService
 * an interval subscription that runs TickHandler.
 */
package dji.internal.alerts;

import rx.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Refreshes the alerts once a second.
 */
public class AlertTicker {
    private static final long TICK_SECONDS = 1;

    private static final class Holder {
        private static final AlertTicker INSTANCE = new AlertTicker();
    }

    public static AlertTicker getInstance() {
        return Holder.INSTANCE;
    }

    private AlertTicker() {
        // The first emission comes one second after construction, not immediately.
        AlertService.getInstance().addSubscription(Observable.interval(TICK_SECONDS, TimeUnit.SECONDS).subscribe(new TickHandler(this)));
    }

    void tick() {
        AlertService.getInstance().refresh();
    }
}
