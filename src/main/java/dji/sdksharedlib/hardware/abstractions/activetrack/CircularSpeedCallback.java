/*
 * Completes a circular-speed query. On success it reads the speed back from the TrackModeRequest
 * it was built with, rather than from the success argument, and hands that Float to the caller.
 * Failures forward the raw ErrorCode.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.TrackModeRequest;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class CircularSpeedCallback implements DataCallback {
    final AvoidanceController owner;
    /**
     * This must be the same request this callback is started with, because the result is read from
     * it.
     */
    final TrackModeRequest request;
    final HardwareAbstraction.Callback2 callback;

    CircularSpeedCallback(AvoidanceController owner, TrackModeRequest request, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        Float f = this.request.getCircularSpeed();
        CallbackUtils.onSuccess(this.callback, f);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(this.callback, errorCode);
    }
}
