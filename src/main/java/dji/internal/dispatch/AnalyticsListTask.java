/*
 * Wraps one onComponentFirmwareList call as a Runnable that passes the captured list and timestamp
 * to the listener unchanged.
 */
package dji.internal.dispatch;

import dji.internal.analytics.listener.DJIAnalyticsEventListener;

import java.util.List;

/**
 * Carries the list of component firmware versions to the listener on the dispatcher thread.
 */
final class AnalyticsListTask implements Runnable {
    final DJIAnalyticsEventListener listener;
    /**
     * The list is kept by reference, not copied, so any change the caller makes to it before run
     * is what the listener receives.
     */
    final List<String> componentFirmwareList;
    final String timestamp;

    AnalyticsListTask(DJIAnalyticsEventListener listener, List<String> componentFirmwareList, String timestamp) {
        this.listener = listener;
        this.componentFirmwareList = componentFirmwareList;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        this.listener.onComponentFirmwareList(this.componentFirmwareList, this.timestamp);
    }
}
