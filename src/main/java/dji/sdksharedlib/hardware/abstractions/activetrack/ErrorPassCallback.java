/*
 * Chains one Callback2 onto another. Success is forwarded as null regardless of the incoming
 * value, and the DJIError from onFails is passed on unchanged.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ErrorPassCallback implements HardwareAbstraction.Callback2 {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    ErrorPassCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // The incoming value o is dropped.
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void onFails(DJIError error) {
        CallbackUtils.onFailure(callback, error);
    }
}
