/*
 * Middle step of opening ground station mode. When the earlier request succeeds, it sends the
 * OPEN_GROUND_STATION command through DataFlycNavigationSwitch, and
 * OpenGroundStationResultCallback later reports to this object's callback.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.midware.data.model.P3.DataFlycNavigationSwitch;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class OpenGroundStationCallback implements HardwareAbstraction.Callback2 {
    final FlightControllerAbstraction controller;
    final HardwareAbstraction.Callback2 callback;

    OpenGroundStationCallback(FlightControllerAbstraction flightControllerAbstraction, HardwareAbstraction.Callback2 callback2) {
        this.controller = flightControllerAbstraction;
        this.callback = callback2;
    }

    @Override
    public void onFails(DJIError error) {
        // If the earlier step fails, the command is never sent and the error is forwarded
        // unchanged.
        CallbackUtils.onFailure(this.callback, error);
    }

    @Override
    public void onSuccess(Object o) {
        // The argument o is not used; only the command value is set before start.
        DataFlycNavigationSwitch.getInstance().setCommand(DataFlycNavigationSwitch.GS_COMMAND.OPEN_GROUND_STATION).start(new OpenGroundStationResultCallback(this));
    }
}
