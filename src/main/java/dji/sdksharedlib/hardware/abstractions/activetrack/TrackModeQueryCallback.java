/*
 * Completes a track-mode query. It reads the mode from the TrackModeRequest it was built with and
 * converts it through the owner's toTrackMode, so the SDK value depends on which
 * AvoidanceController subclass owns the callback. Failures forward the raw ErrorCode.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.TrackModeRequest;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class TrackModeQueryCallback implements DataCallback {
    final AvoidanceController owner;
    final TrackModeRequest request;
    final HardwareAbstraction.Callback2 callback;

    TrackModeQueryCallback(AvoidanceController owner, TrackModeRequest request, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        TrackModeRequest.TrackMode trackMode = this.request.getTrackMode();
        // For example, with an ActiveTrackModeSetterV2 owner, WATCH_TARGET comes back as
        // SPOTLIGHT, and a mode outside its three pairs comes back as UNKNOWN.
        CallbackUtils.onSuccess(this.callback, this.owner.toTrackMode(trackMode));
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(this.callback, errorCode);
    }
}
