/*
 * Forwards product lifecycle notifications to the analytics engine and the SDK logs engine, each
 * wrapped in a Runnable handed to CallbackDispatcher.post. Two static switches, set through the
 * instance setters, decide on every call whether each forward is posted. Because the switches are
 * static, every caller of the single instance shares them.
 */
package dji.internal.analytics.listener;

import dji.common.flightcontroller.DJIFlightControllerCurrentState;
import dji.internal.analytics.DJIAnalyticsEngine;
import dji.internal.dispatch.CallbackDispatcher;
import dji.internal.sdklogs.DJISDKLogsEngine;

public class DJIProductLifecycleListener {
    private static DJIProductLifecycleListener ourInstance = new DJIProductLifecycleListener();
    /**
     * Both flags start true, so forwarding is on until a setter turns it off. They are read at
     * call time, so a change affects only later calls.
     */
    private static boolean isAnalyticsEnabled = true;
    private static boolean isSDKLogEnabled = true;

    private DJIProductLifecycleListener() {
    }

    public static DJIProductLifecycleListener getInstance() {
        return ourInstance;
    }

    /**
     * The posted Runnable captures the state reference itself. The engine therefore sees the
     * object as it is when the Runnable runs, not a copy.
     */
    public void flightControllerStateChanged(final DJIFlightControllerCurrentState state) {
        if (isAnalyticsEnabled) {
            CallbackDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    DJIAnalyticsEngine.getInstance().trackFlightControllerStateChanged(state);
                }
            });
        }
    }

    /**
     * One connection change can post up to two independent Runnables: one for analytics tracking
     * and one asking the logs engine to update its product. Each is gated by its own flag.
     */
    public void refreshProductConnectionStatus(final boolean isConnected) {
        if (isAnalyticsEnabled) {
            CallbackDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    DJIAnalyticsEngine.getInstance().trackRefreshProductConnectionStatus(isConnected);
                }
            });
        }
        if(isSDKLogEnabled) {
            CallbackDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    DJISDKLogsEngine.getInstance().updateProduct();
                }
            });
        }
    }

    public void setIsAnalyticsEnable(boolean isEnable) {
        isAnalyticsEnabled = isEnable;
    }

    public void setIsSDKLogEnabled(boolean isEnable) {
        isSDKLogEnabled = isEnable;
    }

}
