/*
 * Decides whether two batteries are paired once a BatchRequest of two pair queries completes. The
 * result is PAIRED when both checksums are present and equal, and Unpaired in every other case.
 * Failures are reported as generic errors.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.battery.DJIBatteryPairStatus;
import dji.common.error.DJIError;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPair;
import dji.midware.util.BatchRequest;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class PairStatusCallback implements BatchRequest.ResultCallback {
    final Inspire2BatteryCache owner;
    final DataSmartBatteryGetPair pair;
    final DataSmartBatteryGetPair otherPair;
    final HardwareAbstraction.Callback2 callback;

    PairStatusCallback(Inspire2BatteryCache owner, DataSmartBatteryGetPair pair, DataSmartBatteryGetPair otherPair, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.pair = pair;
        this.otherPair = otherPair;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Both request objects hold their replies by the time the batch succeeds, so the checksums
        // are read straight from them.
        String firstCheckSum = this.pair.getCheckSum();
        String secondCheckSum = this.otherPair.getCheckSum();
        DJIBatteryPairStatus pairStatus = DJIBatteryPairStatus.Unpaired;
        // A null checksum on either side gives Unpaired. For example, "A1" and "A1" give PAIRED,
        // while "A1" and "B2" give Unpaired.
        if (firstCheckSum != null && secondCheckSum != null && firstCheckSum.equals(secondCheckSum)) {
            pairStatus = DJIBatteryPairStatus.PAIRED;
        }

        if (this.callback != null) {
            this.callback.onSuccess(pairStatus);
        }

    }

    @Override
    public void onFailure(int arg, ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onFails(DJIError.getDJIError(errorCode));
        }

    }
}
