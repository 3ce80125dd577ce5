/*
 * Turns a ParamInfo read into a boolean for a Callback2, and maps midware ErrorCode failures to
 * DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.abstractions.flightcontroller.support.ParamCallback;

class ParamValueCallback implements ParamCallback {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    ParamValueCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParamInfo paramInfo) {
        // The value is compared as a float, so anything above zero is true. For example, 1 and 0.5
        // give true, while 0 and -1 give false.
        Boolean value = paramInfo.value.floatValue() > 0.0f;
        CallbackUtils.onSuccess(callback, value);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        // getDJIError converts the code, so the caller receives a DJIError.
        CallbackUtils.onFailure(callback, DJIError.getDJIError(errorCode));
    }
}
