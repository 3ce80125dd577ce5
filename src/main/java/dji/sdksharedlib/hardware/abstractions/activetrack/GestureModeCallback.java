/*
 * Completes a gesture-mode query. On success it reads the Boolean back from the TrackModeRequest
 * it was built with, not from the success argument, and hands it to the caller. Failures forward
 * the raw ErrorCode.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.TrackModeRequest;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class GestureModeCallback implements DataCallback {
    final AvoidanceController owner;
    /**
     * This must be the request this callback is started with, because the result is read from it.
     */
    final TrackModeRequest request;
    final HardwareAbstraction.Callback2 callback;

    GestureModeCallback(AvoidanceController owner, TrackModeRequest request, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        Boolean b = this.request.getGestureModeEnabled();
        CallbackUtils.onSuccess(this.callback, b);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(this.callback, errorCode);
    }
}
