/*
 * Second stage of a calibration write. After the first request succeeds, it reads the needed
 * calibration type, overwrites every entry of values with 1 or 3, and writes all keys with those
 * values in one SetParamsRequest. That request's outcome reaches the caller through
 * CalibrationFailureCallback.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIFlightControllerError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.P3.SetParamsRequest;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class CalibrationTypeCallback implements DataCallback
{
    final FlightControllerAbstraction       controller;
    final Number[]                          values;
    final String[]                          keys;
    final HardwareAbstraction.Callback      callback;


    CalibrationTypeCallback(FlightControllerAbstraction controller, Number[] values, String[] keys, HardwareAbstraction.Callback callback)
    {
        this.controller = controller;
        this.values = values;
        this.keys = keys;
        this.callback = callback;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        // A null callback is checked here, and the error is mapped with DJIFlightControllerError.
        if (callback != null) {
            callback.onFails(DJIFlightControllerError.getDJIError(errorCode));
        }
    }


    @Override
    public void onSuccess(Object o)
    {
        SetParamsRequest request = new SetParamsRequest();
        // A value of 1 selects type 1, and any other value selects 3; for example, 0 or 2 both
        // give 3.
        int needCaliType         = ParamManager.read("g_status.all_gyr_acc.need_cali_type_0").value.intValue();
        int caliType             = 3;
        if (needCaliType == 1) {
            caliType = 1;
        }

        // Every key gets the same calibration type.
        for (int i = 0; i < values.length; ++i)
        {
            // values is the array given to the constructor and is overwritten in place, so its
            // earlier contents are lost.
            values[i] = caliType;
        }

        request.setKeys(keys);
        request.setValues(values);
        request.start(new CalibrationFailureCallback(this));
    }
}
