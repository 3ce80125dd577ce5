/*
 * Completes an IMU calibration request. On success it has the controller update sub-IMU slots 0, 1
 * and 2 with the state and index held since construction, then reports that same state object. A
 * failure is converted to a DJIError.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.flightcontroller.DJIIMUState;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ImuCalibrationCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final DJIIMUState state;
    /**
     * index is passed as the second argument to every updateSubImu call.
     */
    final int index;
    final HardwareAbstraction.Callback2 callback;

    ImuCalibrationCallback(FlightControllerAbstraction flightControllerAbstraction, DJIIMUState dJIIMUState, int i, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.state = dJIIMUState;
        this.index = i;
        this.callback = callback2;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object object) {
        // All three slots are updated without checking the controller's imuCount.
        this.controller.updateSubImu0State(this.state, this.index);
        this.controller.updateSubImu1State(this.state, this.index);
        this.controller.updateSubImu2State(this.state, this.index);
        // The state object given at construction is the one returned, after the three update calls
        // have run with it.
        CallbackUtils.onSuccess(this.callback, this.state);
    }
}
