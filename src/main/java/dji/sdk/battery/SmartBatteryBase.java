/*
 * Serves as a battery base that listens for pushed smart-battery data on the default EventBus and
 * answers every query and setting it overrides with COMMON_UNSUPPORTED. The constructor registers
 * the instance once, and destroy unregisters it before the parent cleanup, so pushes arrive only
 * between those two calls. Each push handled by onEventBackgroundThread goes, together with this
 * instance, to a BatteryStateNotifier posted on the dispatcher, which builds the state and calls
 * batteryStateUpdateCallback. Subclasses override only the calls they support.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryCell;
import dji.common.battery.DJIBatteryLowCellVoltageOperation;
import dji.common.battery.DJIBatteryPairStatus;
import dji.common.battery.DJIBatteryWarningInformation;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;
import de.greenrobot.event.EventBus;

public class SmartBatteryBase extends DJIBattery {
    public SmartBatteryBase() {
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void destroy() {
        // Unregisters before the parent's destroy, so no further pushes reach this instance once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.destroy();
    }

    @Override
    public void getBatteryPairStatus(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryPairStatus> callback) {
        // Each unsupported getter posts its failure through the dispatcher instead of returning a
        // value, so callers handle both outcomes in one place.
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getCellVoltages(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryCell[]> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getCurrentWarningInformation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getLegacySerialNumber(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getLevel1CellVoltageOperation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryLowCellVoltageOperation> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getLevel1CellVoltageThreshold(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getLevel2CellVoltageOperation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryLowCellVoltageOperation> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getLevel2CellVoltageThreshold(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getSelfDischargeDay(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getSerialNumber(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void getWarningInformationRecords(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation[]> callback) {
        CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
    }

    /**
     * EventBus picks this handler by its method name and calls it on a background thread for each
     * DataFlycGetPushSmartBattery that is posted.
     */
    public void onEventBackgroundThread(DataFlycGetPushSmartBattery smartBattery) {
        // Without a registered state callback the push is dropped, which skips the dispatcher post
        // and the temperature lookup.
        if (this.batteryStateUpdateCallback != null) {
            // The push object is passed on as it is; the notifier reads its voltage and charge
            // percent only when the dispatcher runs it.
            CallbackDispatcher.post(new BatteryStateNotifier(this, smartBattery));
        }
    }

    @Override
    public void setBatteryPairStatus(DJIBatteryPairStatus status, DJICommonCallbacks.DJICompletionCallback callback) {
        // Setters report through postCompletion, because their callback carries only an error.
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setLevel1CellVoltageOperation(DJIBatteryLowCellVoltageOperation operation, DJICommonCallbacks.DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setLevel1CellVoltageThreshold(int threshold, DJICommonCallbacks.DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setLevel2CellVoltageOperation(DJIBatteryLowCellVoltageOperation operation, DJICommonCallbacks.DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setLevel2CellVoltageThreshold(int threshold, DJICommonCallbacks.DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setNumberOfCells(int numberOfCells, DJICommonCallbacks.DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setSelfDischargeDay(int day, DJICommonCallbacks.DJICompletionCallback callback) {
        CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
    }
}
