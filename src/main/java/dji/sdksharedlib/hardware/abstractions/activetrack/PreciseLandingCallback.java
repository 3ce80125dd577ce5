/*
 * Once the wrapped operation succeeds, reads the PreciseLandingEnabled parameter from
 * ParamRegistry. It stores the ParamInfo in the owner's avoidObstacleInfo field and reports
 * whether its value is nonzero. Failures pass the DJIError on.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.param.ParamRegistry;

class PreciseLandingCallback implements HardwareAbstraction.Callback2 {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    PreciseLandingCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // The success object is not used, because the result comes from a fresh registry read.
        // That read replaces whatever avoidObstacleInfo held, including a value stored by
        // LandingProtectionCallback.
        this.owner.avoidObstacleInfo = ParamRegistry.getInstance().readParamInfo("PreciseLandingEnabled");
        // intValue truncates, so 0 gives false, and 1 or 2 gives true.
        CallbackUtils.onSuccess(this.callback, this.owner.avoidObstacleInfo.value.intValue() != 0);
    }

    @Override
    public void onFails(DJIError error) {
        // The error is handed on through the failure path
        CallbackUtils.onFailure(this.callback, error);
    }
}
