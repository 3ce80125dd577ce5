/*
 * Converts a numeric ValueCallback result into a boolean for a Callback2, and passes DJIError
 * failures on unchanged.
 */
package dji.sdksharedlib.hardware.abstractions.activetrack;

import dji.common.error.DJIError;
import dji.common.util.CallbackUtils;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.hardware.callback.ValueCallback;

class IntResultCallback implements ValueCallback {
    final AvoidanceController owner;
    final HardwareAbstraction.Callback2 callback;

    IntResultCallback(AvoidanceController owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // intValue truncates first, so 1.7 becomes 1 and gives true. Only 1 yields true, while 0
        // and 2 both give false. A non-Number result throws ClassCastException.
        int value = ((Number) o).intValue();
        CallbackUtils.onSuccess(callback, value == 1);
    }

    @Override
    public void onFailure(DJIError djiError) {

        CallbackUtils.onFailure(callback, djiError);
    }
}
