/*
 * Declares the aircraft battery component: its connection check, the state callback and fields
 * that implementations fill, and the queries and settings each implementation must answer through
 * callbacks. Unless it is overridden, connection comes from one static flag in ConnectivityUtil,
 * so every battery reports the same value whatever its index. getVersion is the only query with a
 * body here; it posts COMMON_UNSUPPORTED unless a subclass overrides it, and the rest are
 * abstract.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryAggregationState;
import dji.common.battery.DJIBatteryCell;
import dji.common.battery.DJIBatteryLowCellVoltageOperation;
import dji.common.battery.DJIBatteryPairStatus;
import dji.common.battery.DJIBatteryState;
import dji.common.battery.DJIBatteryWarningInformation;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdk.base.DJIBaseComponent;
import dji.sdk.util.ConnectivityUtil;

/**
 * An aircraft battery: its state callback, the state and cell count the implementations keep, and
 * the queries and settings they answer.
 */
public abstract class DJIBattery extends DJIBaseComponent {

    public interface DJIBatteryStateUpdateCallback {
        void onResult(DJIBatteryState state);
    }

    /**
     * Null until setBatteryStateUpdateCallback is called; passing null there clears it again.
     */
    protected DJIBatteryStateUpdateCallback batteryStateUpdateCallback = null;
    /**
     * Starts as an empty state object, not null, so it can be read before any update arrives.
     */
    protected DJIBatteryState batteryState = new DJIBatteryState();
    /**
     * Zero until an implementation sets the count.
     */
    protected int numberOfCells = 0;
    /**
     * The battery's index where several batteries fly.
     */
    protected int index = 0;
    /**
     * Both aggregation fields are null by default; they hold the aggregate of the batteries that
     * fly together.
     */
    protected BatteryAggregator batteryAggregation = null;
    protected DJIBatteryAggregationState batteryAggregationState = null;

    public void setBatteryStateUpdateCallback(DJIBatteryStateUpdateCallback callback) {
        this.batteryStateUpdateCallback = callback;
    }

    @Override
    public boolean isConnected() {
        return ConnectivityUtil.isBatteryConnected;
    }

    public void getVersion(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        // AircraftBattery overrides this to read the firmware version from the cache when its
        // battery type is supported.
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    public abstract void getBatteryPairStatus(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryPairStatus> callback);

    public abstract void setBatteryPairStatus(DJIBatteryPairStatus status, DJICommonCallbacks.DJICompletionCallback callback);

    public abstract void getCellVoltages(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryCell[]> callback);

    public abstract void getCurrentWarningInformation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation> callback);

    public abstract void getWarningInformationRecords(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation[]> callback);

    /**
     * Level 1 and level 2 each have an operation and a threshold, each with a getter and a setter
     * that report through callbacks.
     */
    public abstract void getLevel1CellVoltageOperation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryLowCellVoltageOperation> callback);

    public abstract void setLevel1CellVoltageOperation(DJIBatteryLowCellVoltageOperation operation, DJICommonCallbacks.DJICompletionCallback callback);

    public abstract void getLevel1CellVoltageThreshold(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback);

    public abstract void setLevel1CellVoltageThreshold(int threshold, DJICommonCallbacks.DJICompletionCallback callback);

    public abstract void getLevel2CellVoltageOperation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryLowCellVoltageOperation> callback);

    public abstract void setLevel2CellVoltageOperation(DJIBatteryLowCellVoltageOperation operation, DJICommonCallbacks.DJICompletionCallback callback);

    public abstract void getLevel2CellVoltageThreshold(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback);

    public abstract void setLevel2CellVoltageThreshold(int threshold, DJICommonCallbacks.DJICompletionCallback callback);

    /**
     * AircraftBattery answers this pair through the cache key SelfDischargeDay.
     */
    public abstract void getSelfDischargeDay(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback);

    public abstract void setSelfDischargeDay(int day, DJICommonCallbacks.DJICompletionCallback callback);

    /**
     * Only setting is declared here, with no matching getter; implementations report the outcome
     * through the completion callback.
     */
    public abstract void setNumberOfCells(int numberOfCells, DJICommonCallbacks.DJICompletionCallback callback);
}
