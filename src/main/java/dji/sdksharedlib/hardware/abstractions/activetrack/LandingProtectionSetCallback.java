package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Relays a Callback2: success as null, failure as the DJIError.
 */
class LandingProtectionSetCallback implements HardwareAbstraction.Callback2 {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    LandingProtectionSetCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void onFails(DJIError error) {
        // The error is handed on through the failure path
        CallbackUtils.onFailure(callback, error);
    }
}
