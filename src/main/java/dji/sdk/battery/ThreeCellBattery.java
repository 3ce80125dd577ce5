/*
 * Builds an AircraftBattery with three cells that reports itself as supported. It answers warning
 * information, warning records, self-discharge day and version requests with
 * DJIBatteryError.COMMON_UNSUPPORTED. The overrides other than getWarningInformationRecords post
 * nothing when the callback is null.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryWarningInformation;
import dji.common.error.DJIBatteryError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;

public class ThreeCellBattery extends AircraftBattery {
    public ThreeCellBattery() {
        this.numberOfCells = 3;
    }

    @Override
    protected boolean isSupported() {
        // Returns true no matter what hardware is connected.
        return true;
    }

    @Override
    public void getCurrentWarningInformation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation> callback) {
        if (callback != null) {
            CallbackDispatcher.postWithFailure(callback, DJIBatteryError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getSelfDischargeDay(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        if (callback != null) {
            CallbackDispatcher.postWithFailure(callback, DJIBatteryError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getVersion(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        if (callback != null) {
            CallbackDispatcher.postWithFailure(callback, DJIBatteryError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getWarningInformationRecords(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation[]> callback) {
        // The callback is passed to the dispatcher here without a null check.
        CallbackDispatcher.postWithFailure(callback, DJIBatteryError.COMMON_UNSUPPORTED);
    }

    @Override
    public void setSelfDischargeDay(int day, DJICommonCallbacks.DJICompletionCallback callback) {
        if (callback != null) {
            CallbackDispatcher.postCompletion(callback, DJIBatteryError.COMMON_UNSUPPORTED);
        }
    }
}
