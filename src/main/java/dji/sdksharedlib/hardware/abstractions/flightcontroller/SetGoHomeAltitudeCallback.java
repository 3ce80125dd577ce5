/*
 * Second step of a read-then-write chain. The ParamInfo given is used only for its name. After the
 * read succeeds, a new DataFlycSetParams writes the altitude under that name, and
 * FlightErrorCallback passes the write's outcome to the caller. If the read fails, the chain ends
 * with the mapped error and nothing is written.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycSetParams;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Once the altitude parameter has been read, writes the new altitude (whole metres) to it.
 */
class SetGoHomeAltitudeCallback implements DataCallback {
    final FlightControllerAbstraction controller;
    final ParamInfo info;
    final float altitude;
    final HardwareAbstraction.Callback2 callback;
    SetGoHomeAltitudeCallback(FlightControllerAbstraction controller, ParamInfo info, float altitude, HardwareAbstraction.Callback2 callback) {
        this.controller = controller;
        this.info = info;
        this.altitude = altitude;
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorCode code) {
        CallbackUtils.onFailure(this.callback, DJIFlightControllerError.getDJIError(code));
    }

    @Override
    public void onSuccess(Object o) {
        DataFlycSetParams setParams = new DataFlycSetParams();
        setParams.setInfos(new String[]{this.info.name});
        // The cast truncates toward zero: 45.9 metres is written as 45 and -0.5 as 0. Nothing here
        // checks the range.
        setParams.setValues(Integer.valueOf((int) this.altitude));
        setParams.start(new FlightErrorCallback(this.controller, this.callback));
    }
}
