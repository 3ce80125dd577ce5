/*
 * Keeps one process-wide battery aggregation state behind a lazily created singleton and registers
 * one shared listener for the aggregation keys in the SDK cache. getInstance must run first: it
 * builds the state and fills it with the disconnected defaults, and getState returns null after
 * release. listenForUpdates and stopListening act on the same static listener. release stops
 * listening and then drops both the state and the instance, so the next getInstance starts again
 * from the reset values.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryAggregationState;
import dji.common.battery.DJIBatteryOverview;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.listener.ValueChangeListener;

public class BatteryAggregator {
    private static final String TAG = "DJIBatteryAggregation";
    static BatteryAggregator instance = null;
    protected static ValueChangeListener listener = new AggregationStateListener();
    /**
     * Shared by every caller; it is null until the first getInstance and null again after release.
     */
    protected static DJIBatteryAggregationState state = null;

    // Fills the state with the values used while no battery is connected.
    private static void resetState() {
        state.setNumberOfConnectedBatteries(0);
        // The no-battery case uses a one-element array holding a default overview, not an empty
        // array.
        state.setBatteryOverviews(new DJIBatteryOverview[]{new DJIBatteryOverview()});
        state.setCurrentVoltage(0);
        state.setCurrentCurrent(0);
        state.setFullChargeEnergy(0);
        state.setCurrentEnergy(0);
        state.setEnergyRemainingPercent(0);
        state.setHighestBatteryTemperature(0);
        state.setBatteryDisconnected(true);
        state.setVoltageDifferenceDetected(false);
        state.setLowCellVoltageDetected(false);
        state.setHasDamagedCell(false);
        state.setFirmwareDifferenceDetected(false);
    }

    public static BatteryAggregator getInstance() {
        if (instance == null) {
            instance = new BatteryAggregator();
            // The state is created and reset only together with the instance, so a fresh instance
            // never sees values left from before a release.
            state = new DJIBatteryAggregationState();
            resetState();
        }
        return instance;
    }

    public DJIBatteryAggregationState getState() {
        return state;
    }

    public void listenForUpdates() {
        // Registers the shared static listener for each of these cache keys by name.
        SdkConfigUtil.startListening(listener, "NumberOfConnectedBatteries", "Overviews", "CurrentVoltage", "CurrentCurrent",
                "CurrentEnergy", "FullChargeEnergy", "EnergyRemainingPercentage", "HighestTemperature",
                "VoltageDifferenceDetected", "LowCellVoltageDetected", "HasDamagedCell", "ComponentDisconnected",
                "FirmwareDifferenceDetected");
    }

    public void stopListening() {
        DJISDKCache.getInstance().stopListening(listener);
    }

    public void release() {
        // Unsubscribes first, so the static listener stays registered only while an instance
        // exists.
        stopListening();
        state = null;
        instance = null;
    }
}
