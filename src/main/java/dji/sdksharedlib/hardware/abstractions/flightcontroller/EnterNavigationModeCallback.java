/*
 * First step of entering navigation mode. When the preceding request succeeds, it starts a
 * NavigationModeData request at altitude 10.0, and NavigationModeResultCallback finishes the chain
 * through this object's callback field.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.log.DJILog;
import dji.midware.data.model.P3.NavigationModeData;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class EnterNavigationModeCallback implements HardwareAbstraction.Callback2 {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    EnterNavigationModeCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFails(DJIError error) {
        // A failure of the earlier step ends the chain here, and the navigation-mode request is
        // never sent.
        DJILog.d(FlightControllerAbstraction.LOG_TAG, "enterNavigationMode failed");
        CallbackUtils.onFailure(this.callback, error);
    }

    @Override
    public void onSuccess(Object o) {
        // The chained callback reaches this.callback through its parent reference, so the field
        // set in the constructor is what receives the final outcome.
        NavigationModeData.getInstance().setAltitude(10.0f).start(new NavigationModeResultCallback(this));
    }
}
