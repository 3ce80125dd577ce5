/*
 * Wraps one onEvent call as a Runnable that passes the captured arguments to the listener
 * unchanged, on whichever thread runs it.
 */
package dji.internal.dispatch;

import dji.internal.analytics.listener.DJIAnalyticsEventListener;
import dji.internal.network.DJIAnalyticsEvent;

/**
 * Carries an analytics event to the listener on the dispatcher thread.
 */
final class AnalyticsEventTask implements Runnable {
    /**
     * These are final fields set only in the constructor, so the thread that later runs the task
     * sees their values without further locking.
     */
    final DJIAnalyticsEventListener listener;
    final String productType;
    final String appId;
    final DJIAnalyticsEvent event;

    AnalyticsEventTask(DJIAnalyticsEventListener listener, String productType, String appId, DJIAnalyticsEvent event) {
        this.listener = listener;
        this.productType = productType;
        this.appId = appId;
        this.event = event;
    }

    @Override
    public void run() {
        this.listener.onEvent(this.productType, this.appId, this.event);
    }
}
