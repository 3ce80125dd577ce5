/*
 * Returns the configured maximum flight height. After the controller confirms the request, it
 * reads the max-height parameter from ParamManager and passes it on as a float. Failures are
 * mapped to a DJIFlightControllerError.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class MaxHeightCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    MaxHeightCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        // The value comes from ParamManager, not from o, which is ignored, and it is read only
        // once success has been signalled.
        ParamInfo info = ParamManager.read("g_config.flying_limit.max_height_0");
        // floatValue converts whatever numeric type the parameter holds to a float.
        CallbackUtils.onSuccess(this.callback, info.value.floatValue());
    }
}
