/*
 * Last stage of ToggleSettingCallback once the vision switch has been turned off. It reports to
 * the parent's callback: the raw ErrorCode on failure, and null on success.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;

class DisableCallback implements DataCallback
{
    /**
     * Only the parent's callback is read from it.
     */
    final ToggleSettingCallback parent;

    DisableCallback(ToggleSettingCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onFailure(ErrorCode errorCode)
    {
        CallbackUtils.onFailure(parent.callback, errorCode);
    }


    @Override
    public void onSuccess(Object o)
    {
        CallbackUtils.onSuccess(parent.callback, null);
    }
}
