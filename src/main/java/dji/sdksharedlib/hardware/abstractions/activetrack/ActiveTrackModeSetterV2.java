/*
 * Maps between SDK ActiveTrackMode values and protocol TrackMode values with its own conversion
 * pair. It sends mode changes as an unacknowledged TrackModeRequest and republishes the mode
 * carried by each pushed track-status event. Both directions use the same three pairs: TRACE with
 * HEADLESS_FOLLOW, SPOTLIGHT with WATCH_TARGET, and PROFILE with FIXED_ANGLE.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.flightcontroller.ActiveTrackMode;
import dji.common.util.CallbackUtils;
import dji.midware.data.model.P3.DataEyeGetPushTrackStatus;
import dji.midware.data.model.P3.TrackModeRequest;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.SdkKeys;

public class ActiveTrackModeSetterV2 extends AvoidanceController {
    @Override
    protected ActiveTrackMode toTrackMode(TrackModeRequest.TrackMode gimbalMode) {
        ActiveTrackMode trackMode;
        switch (gimbalMode) {
            case HEADLESS_FOLLOW:
                trackMode = ActiveTrackMode.TRACE;
                break;
            case WATCH_TARGET:
                trackMode = ActiveTrackMode.SPOTLIGHT;
                break;
            case FIXED_ANGLE:
                trackMode = ActiveTrackMode.PROFILE;
                break;
            default:
                trackMode = ActiveTrackMode.UNKNOWN;
                break;
        }
        return trackMode;
    }

    @Override
    protected TrackModeRequest.TrackMode toProtocolMode(ActiveTrackMode trackMode) {
        TrackModeRequest.TrackMode gimbalMode;
        switch (trackMode) {
            case TRACE:
                gimbalMode = TrackModeRequest.TrackMode.HEADLESS_FOLLOW;
                break;
            case SPOTLIGHT:
                gimbalMode = TrackModeRequest.TrackMode.WATCH_TARGET;
                break;
            case PROFILE:
                gimbalMode = TrackModeRequest.TrackMode.FIXED_ANGLE;
                break;
            default:
                gimbalMode = TrackModeRequest.TrackMode.HEADLESS_FOLLOW;
                break;
        }
        return gimbalMode;
    }

    @Override
    public void setActiveTrackMode(ActiveTrackMode mode, HardwareAbstraction.Callback2 callback) {
        // UNKNOWN fails with COMMON_PARAM_INVALID before any request is built, so toProtocolMode
        // never receives UNKNOWN from this path.
        if (mode == ActiveTrackMode.UNKNOWN) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_INVALID);
            return;
        }
        ActiveTrackModeSetterV2Callback c = new ActiveTrackModeSetterV2Callback(this, callback);
        // The request is sent without an ack required, and ActiveTrackModeSetterV2Callback
        // forwards its result with a null value.
        new TrackModeRequest().setAckRequired(false).setProperty(TrackModeRequest.Property.TRACK_MODE).setTrackMode(toProtocolMode(mode)).start(c);
    }

    @Override
    public void onEventBackgroundThread(DataEyeGetPushTrackStatus event) {
        // The event's mode goes through this class's toTrackMode, so an unmapped protocol mode is
        // published as UNKNOWN.
        super.onEventBackgroundThread(event);
        this.notifyValueChanged(toTrackMode(event.getTrackingMode()), SdkKeys.keyOf("ActiveTrackMode"));
    }
}
