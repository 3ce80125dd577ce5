/*
 * Turns a completed Callback2 operation into a boolean read of the ActiveAvoidanceEnabled
 * parameter. It caches the ParamInfo it read on the owning controller before reporting the value,
 * and passes failures on unchanged.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.param.ParamRegistry;

class ActiveAvoidanceCallback implements HardwareAbstraction.Callback2 {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    ActiveAvoidanceCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // The success object is ignored and the value is read again from the registry. The
        // ParamInfo is kept in owner.trackingInfo, replacing whatever that field held before.
        this.owner.trackingInfo = ParamRegistry.getInstance().readParamInfo("ActiveAvoidanceEnabled");
        // Any nonzero value maps to true: 1 or 2 gives true, and 0 gives false.
        CallbackUtils.onSuccess(this.callback, this.owner.trackingInfo.value.intValue() != 0);
    }

    @Override
    public void onFails(DJIError error) {
        // The error is handed on through the failure path
        CallbackUtils.onFailure(this.callback, error);
    }
}
