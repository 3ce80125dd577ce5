/*
 * First stage of a two-request toggle. When the request it was started with succeeds, it sends
 * VisionSwitchRequest with the same enabled state. The caller then hears only the outcome of that
 * second request, through EnableCallback or DisableCallback. If the first request fails, the raw
 * ErrorCode goes straight to the caller and no vision switch is sent.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.VisionSwitchRequest;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ToggleSettingCallback implements DataCallback
{
    final AvoidanceController        owner;
    final Boolean                       enabled;
    final HardwareAbstraction.Callback  callback;

    ToggleSettingCallback(AvoidanceController owner, Boolean enabled, HardwareAbstraction.Callback callback)
    {
        this.owner      = owner;
        this.enabled    = enabled;
        this.callback   = callback;
    }

    @Override
    public void onFailure(ErrorCode errorCode)
    {
        CallbackUtils.onFailure(callback, errorCode);
    }


    /**
     * A null enabled throws NullPointerException when it is unboxed for the branch below.
     */
    @Override
    public void onSuccess(Object o)
    {
        // Follow up with the vision switch request for the requested state.
        if (enabled) {
            VisionSwitchRequest.getInstance().setEnabled(true).start(new EnableCallback(this));
        } else {
            VisionSwitchRequest.getInstance().setEnabled(false).start(new DisableCallback(this));
        }
    }
}
