/*
 * Serves a battery whose settings come through the SDK cache. Cell-voltage thresholds and
 * operations are read with DJISDKCache.getValue and written with SdkConfigUtil.setValue, each
 * wrapped in the shared default get or set callback. Cell voltages, warning information, warning
 * records and self-discharge day are answered with COMMON_UNSUPPORTED through the dispatcher. The
 * cell count is fetched at construction and again after each successful setNumberOfCells, and
 * NumberOfCellsListener writes it into numberOfCells, so the field lags until the cache answers.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryCell;
import dji.common.battery.DJIBatteryLowCellVoltageOperation;
import dji.common.battery.DJIBatteryWarningInformation;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;

import java.util.concurrent.CountDownLatch;

public class CachedAircraftBattery extends SmartBatteryBase {
    private CountDownLatch latch = new CountDownLatch(1);

    public CachedAircraftBattery() {
        // Starts the asynchronous cell-count fetch. numberOfCells keeps its inherited value until
        // NumberOfCellsListener succeeds, and a failed fetch leaves it unchanged.
        refreshCellCount();
    }

    /**
     * Package-visible so that NumberOfCellsSetCallback can re-read the count after a write; the
     * result arrives later, not on return.
     */
    final void refreshCellCount() {
        DJISDKCache.getInstance().getValue(SdkKeys.createKey("NumberOfCells"), new NumberOfCellsListener(this));
    }

    @Override
    public void getCellVoltages(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryCell[]> callback) {
        // Unsupported here; the failure is posted through the dispatcher rather than thrown.
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getCurrentWarningInformation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getLevel1CellVoltageOperation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryLowCellVoltageOperation> callback) {
        // Read through the cache; the default get callback adapts the cache result to the caller's
        // typed callback.
        DJISDKCache.getInstance().getValue(SdkKeys.createKey("Level1CellVoltageOperation"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getLevel1CellVoltageThreshold(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        DJISDKCache.getInstance().getValue(SdkKeys.createKey("Level1CellVoltageThreshold"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getLevel2CellVoltageOperation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryLowCellVoltageOperation> callback) {
        DJISDKCache.getInstance().getValue(SdkKeys.createKey("Level2CellVoltageOperation"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getLevel2CellVoltageThreshold(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        DJISDKCache.getInstance().getValue(SdkKeys.createKey("Level2CellVoltageThreshold"), Util.getDefaultGetCallback(callback));
    }

    @Override
    public void getSelfDischargeDay(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getWarningInformationRecords(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation[]> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setLevel1CellVoltageOperation(DJIBatteryLowCellVoltageOperation operation, DJICommonCallbacks.DJICompletionCallback callback) {
        // Writes go through SdkConfigUtil, and the default set callback reports success or the
        // error.
        SdkConfigUtil.setValue("Level1CellVoltageOperation", operation, Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setLevel1CellVoltageThreshold(int threshold, DJICommonCallbacks.DJICompletionCallback callback) {
        SdkConfigUtil.setValue("Level1CellVoltageThreshold", Integer.valueOf(threshold), Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setLevel2CellVoltageOperation(DJIBatteryLowCellVoltageOperation operation, DJICommonCallbacks.DJICompletionCallback callback) {
        SdkConfigUtil.setValue("Level2CellVoltageOperation", operation, Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setLevel2CellVoltageThreshold(int threshold, DJICommonCallbacks.DJICompletionCallback callback) {
        SdkConfigUtil.setValue("Level2CellVoltageThreshold", Integer.valueOf(threshold), Util.getDefaultSetCallback(callback));
    }

    @Override
    public void setNumberOfCells(int numberOfCells, DJICommonCallbacks.DJICompletionCallback callback) {
        // Uses its own set callback instead of the default one, so the stored cell count is
        // refreshed once the write succeeds.
        SdkConfigUtil.setValue("NumberOfCells", Integer.valueOf(numberOfCells), new NumberOfCellsSetCallback(this, callback));
    }

    @Override
    public void setSelfDischargeDay(int day, DJICommonCallbacks.DJICompletionCallback callback) {
        // Reported with postCompletion and the error, because this callback carries no result
        // value.
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }
}
