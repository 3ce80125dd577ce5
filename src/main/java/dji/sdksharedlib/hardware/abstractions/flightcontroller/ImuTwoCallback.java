/*
 * Closes a read for an aircraft with two IMUs. When the request succeeds, the controller writes
 * both sub-IMU states into one shared DJIIMUState, using the progress value fixed at construction,
 * and then hands that object on. A failed request reports only the mapped flight controller error.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.common.flightcontroller.DJIIMUState;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Once the two-IMU parameters are read, fills and publishes both sub-IMU states and hands the state on.
 */
class ImuTwoCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final DJIIMUState state;
    final int progress;
    final HardwareAbstraction.Callback2 callback;
    ImuTwoCallback(FlightControllerAbstraction controller, DJIIMUState state, int progress, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.state = state;
        this.progress = progress;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        // Both updates write into the same state object with the same progress, and both run
        // before the caller hears success, so what it receives has been through both.
        this.controller.updateSubImu0State(this.state, this.progress);
        this.controller.updateSubImu1State(this.state, this.progress);
        CallbackUtils.onSuccess(this.callback, this.state);
    }
}
