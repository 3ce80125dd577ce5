/*
 * Closes a single-IMU read on the link. When the request succeeds, the controller fills the
 * DJIIMUState it was given, and that same object goes to the caller. A failed request only reports
 * the mapped flight controller error and leaves the state as it was.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.common.flightcontroller.DJIIMUState;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Once the single-IMU parameters are read, fills and publishes the IMU state and hands it on.
 */
class ImuSingleCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final DJIIMUState state;
    final HardwareAbstraction.Callback2 callback;
    ImuSingleCallback(FlightControllerAbstraction controller, DJIIMUState state, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        // The state is updated before success is reported, so the object the caller receives
        // already holds the new values; the answer argument itself is not read.
        this.controller.updateImuState(this.state);
        CallbackUtils.onSuccess(this.callback, this.state);
    }
}
