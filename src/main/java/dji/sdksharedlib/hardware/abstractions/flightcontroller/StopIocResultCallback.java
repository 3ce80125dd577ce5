/*
 * Last step of stopping IOC. It reports the outcome of exitNavigationMode to the callback held by
 * the parent StopIocCallback, with null on success and the error unchanged on failure.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class StopIocResultCallback implements HardwareAbstraction.Callback2 {
    final StopIocCallback parent;

    StopIocResultCallback(StopIocCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFails(DJIError error) {
        CallbackUtils.onFailure(this.parent.callback, error);
    }

    @Override
    public void onSuccess(Object o) {
        CallbackUtils.onSuccess(this.parent.callback, null);
    }
}
