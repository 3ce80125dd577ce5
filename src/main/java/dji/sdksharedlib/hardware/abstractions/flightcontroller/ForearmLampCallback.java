/*
 * Answers a forearm-lamp query with a Boolean once the request succeeds. The value is read from
 * ParamManager rather than from the reply object.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ForearmLampCallback implements DataCallback
{
    final FlightControllerAbstraction      controller;
    final HardwareAbstraction.Callback     callback;


    ForearmLampCallback(FlightControllerAbstraction controller, HardwareAbstraction.Callback callback)
    {
        this.controller = controller;
        this.callback = callback;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        CallbackUtils.onFailure(callback, DJIFlightControllerError.getDJIError(errorCode));
    }


    @Override
    public void onSuccess(Object o)
    {
        ParamInfo info = ParamManager.read("g_config.misc_cfg.forearm_lamp_ctrl_0");
        // Only the value 1 counts as on; 0, 2 or any other value reports false.
        CallbackUtils.onSuccess(callback, info.value.intValue() == 1);
    }
}
