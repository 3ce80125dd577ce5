/*
 * Runs after a preceding request succeeds and then starts an IOC request in tripod mode. The
 * result goes to TripodIocResultCallback, which gets this object as its parent.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.log.DJILog;
import dji.midware.data.model.P3.DataFlycStartIoc;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class EnterNavigationModeIocCallback implements HardwareAbstraction.Callback2 {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    EnterNavigationModeIocCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFails(DJIError error) {
        // A failure of the earlier step is logged and forwarded unchanged, and no IOC request is
        // sent.
        DJILog.d(FlightControllerAbstraction.LOG_TAG, "enterNavigationMode failed");
        CallbackUtils.onFailure(this.callback, error);
    }

    @Override
    public void onSuccess(Object o) {
        // The mode is fixed to IOCTripod, and nothing from the earlier step's result o is used.
        DataFlycStartIoc.getInstance().setMode(DataFlycStartIoc.IOCType.IOCTripod).start(new TripodIocResultCallback(this));
    }
}
