/*
 * Adds battery pairing to the M600 battery abstraction and marks the legacy serial number as
 * unsupported. Pairing status is read by requesting data for batteries 1 and 2 together in one
 * BatchRequest, and PairStatusCallback compares their checksums. Setting the status starts a batch
 * of bar-code reads for both batteries, handled by PairBatteriesCallback.
 */
package dji.sdksharedlib.hardware.abstractions.battery;

import dji.common.battery.DJIBatteryPairStatus;
import dji.common.error.DJIError;
import dji.midware.data.model.P3.DataSmartBatteryGetBarCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPair;
import dji.midware.util.BatchRequest;
import dji.sdksharedlib.hardware.abstractions.ControllerParamName;
import dji.sdksharedlib.hardware.abstractions.ParamName;

public class Inspire2BatteryCache extends M600BatteryAbstraction {
    public final String tag = "DJISDKCacheInspire2BatteryAbstraction";

    public Inspire2BatteryCache() {
    }

    @ParamName(name = "BatteryPairStatus")
    public void setPairStatus(DJIBatteryPairStatus pairStatus, Callback2 callback) {
        // Only PAIRED is accepted; null or any other status fails with COMMON_PARAM_INVALID. Both
        // bar codes are requested in one batch so the callback receives them together.
        if (pairStatus != null && pairStatus == DJIBatteryPairStatus.PAIRED) {
            DataSmartBatteryGetBarCode barCodeOne = new DataSmartBatteryGetBarCode();
            DataSmartBatteryGetBarCode barCodeTwo = new DataSmartBatteryGetBarCode();
            barCodeOne.setIndex(1);
            barCodeTwo.setIndex(2);
            (new BatchRequest(barCodeOne, barCodeTwo)).start(new PairBatteriesCallback(this, barCodeOne, barCodeTwo, callback));
        } else if (callback != null) {
            callback.onFails(DJIError.COMMON_PARAM_INVALID);
        }

    }

    @ControllerParamName(name = "BatteryPairStatus")
    public void getPairStatus(Callback2 callback) {
        // Fresh request objects are built on every call, so overlapping calls do not share reply
        // data.
        DataSmartBatteryGetPair pairOne = new DataSmartBatteryGetPair();
        pairOne.setIndex(1);
        DataSmartBatteryGetPair pairTwo = new DataSmartBatteryGetPair();
        pairTwo.setIndex(2);
        (new BatchRequest(pairOne, pairTwo)).start(new PairStatusCallback(this, pairOne, pairTwo, callback));
    }

    @Override
    @ControllerParamName(name = "LegacySerialNumber")
    public void getLegacySerialNumber(Callback2 callback) {
        // Always fails with COMMON_UNSUPPORTED, even though the base class has a request for this
        // value.
        if(callback != null) {
            callback.onFails(DJIError.COMMON_UNSUPPORTED);
        }

    }
}
