/*
 * Last stage of the calibration write started by CalibrationTypeCallback. It reports to the
 * parent's callback: the raw ErrorCode on failure, and null on success.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class CalibrationFailureCallback implements DataCallback
{
    final CalibrationTypeCallback           parent;


    CalibrationFailureCallback(CalibrationTypeCallback parent)
    {
        this.parent = parent;
    }


    @Override
    public void onFailure(ErrorCode errorCode)
    {
        // Not mapped through DJIFlightControllerError, unlike the parent's own onFailure.
        CallbackUtils.onFailure(parent.callback, errorCode);
    }


    @Override
    public void onSuccess(Object o)
    {
        CallbackUtils.onSuccess(parent.callback, null);
    }
}
