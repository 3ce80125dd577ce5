/*
 * Sets the active-track mode with an unacknowledged TrackModeRequest and republishes the mode from
 * each pushed track-status event. Both directions use the mode conversions it inherits from
 * AvoidanceController.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.flightcontroller.ActiveTrackMode;
import dji.common.util.CallbackUtils;
import dji.midware.data.model.P3.DataEyeGetPushTrackStatus;
import dji.midware.data.model.P3.TrackModeRequest;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.SdkKeys;

public class ActiveTrackModeSetterV1 extends AvoidanceController {
    @Override
    public void setActiveTrackMode(ActiveTrackMode mode, HardwareAbstraction.Callback2 callback) {
        // UNKNOWN is rejected up front with COMMON_PARAM_INVALID, and no request is sent.
        if (mode == ActiveTrackMode.UNKNOWN) {
            CallbackUtils.onFailure(callback, DJIError.COMMON_PARAM_INVALID);
            return;
        }
        ActiveTrackModeSetterV1Callback c = new ActiveTrackModeSetterV1Callback(this, callback);
        // The request is built with ack disabled, and its outcome reaches the caller through
        // ActiveTrackModeSetterV1Callback with a null success value.
        new TrackModeRequest().setAckRequired(false).setProperty(TrackModeRequest.Property.TRACK_MODE).setTrackMode(toProtocolMode(mode)).start(c);
    }

    @Override
    public void onEventBackgroundThread(DataEyeGetPushTrackStatus event) {
        // The parent handling runs first. Then the converted mode is published as a change of the
        // ActiveTrackMode key.
        super.onEventBackgroundThread(event);
        this.notifyValueChanged(toTrackMode(event.getTrackingMode()), SdkKeys.keyOf("ActiveTrackMode"));
    }
}
