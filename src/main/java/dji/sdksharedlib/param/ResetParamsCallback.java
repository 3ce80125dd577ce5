/*
 * Completion handler for a parameter reset request: it forwards failures with their error code and
 * reports success with a null result carrying no parameter data.
 */
package dji.sdksharedlib.param;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ResetParamsCallback implements DataCallback {

    final ParamRegistry registry;
    final HardwareAbstraction.Callback2 callback;

    ResetParamsCallback(ParamRegistry r, HardwareAbstraction.Callback2 c) {
        registry = r;
        callback = c;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(callback, errorCode);
    }

    @Override
    public void onSuccess(Object o) {
        CallbackUtils.onSuccess(callback, null);
    }

}
