/*
 * Answers a query for whether the airport limit is on. Once the flight controller reports the
 * request done, it reads the airport-limit parameter from ParamManager and turns it into a boolean
 * for the caller's Callback2.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class AirportLimitEnabledCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    AirportLimitEnabledCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFailure(ErrorCode code) {
        // Failures go through DJIFlightControllerError, so the caller gets a DJIError rather than
        // a raw ErrorCode.
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        ParamInfo info = ParamManager.read("g_config.airport_limit_cfg.cfg_sim_disable_limit_0");
        // The success argument o is ignored. A stored 0 gives true, and any other value, such as
        // 1, gives false.
        CallbackUtils.onSuccess(this.callback, info.value.intValue() == 0);
    }
}
