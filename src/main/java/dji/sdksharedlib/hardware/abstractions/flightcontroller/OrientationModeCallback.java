/*
 * Sets the flight orientation mode as a second step. After the preceding request succeeds, it
 * starts an IOC request whose type is looked up from the stored mode's value, and StartIocCallback
 * reports back through this object's callback.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.flightcontroller.DJIFlightOrientationMode;
import dji.common.util.CallbackUtils;
import dji.midware.data.model.P3.DataFlycStartIoc;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class OrientationModeCallback implements HardwareAbstraction.Callback2 {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;
    /**
     * mode is fixed at construction; only its value() is used, as the key for IOCType.find.
     */
    final DJIFlightOrientationMode mode;

    OrientationModeCallback(FlightControllerAbstraction flightControllerAbstraction, DJIFlightOrientationMode dJIFlightOrientationMode, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.mode = dJIFlightOrientationMode;
        this.callback = callback2;
    }

    @Override
    public void onFails(DJIError error) {
        // A failure of the earlier step forwards its error and skips the IOC request.
        CallbackUtils.onFailure(this.callback, error);
    }

    @Override
    public void onSuccess(Object o) {
        DataFlycStartIoc.getInstance().setMode(DataFlycStartIoc.IOCType.find(this.mode.value())).start(new StartIocCallback(this));
    }
}
