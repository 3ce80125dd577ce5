/*
 * Completion handler for a single parameter-info request that turns the reply into a
 * ParamRegistry.ParamRange for the caller, or forwards the error code on failure.
 */
package dji.sdksharedlib.param;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataFlycGetParamInfoByHash;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class RangeCallback implements DataCallback {

    final ParamRegistry registry;
    final DataFlycGetParamInfoByHash query;
    final HardwareAbstraction.Callback2 callback;

    RangeCallback(ParamRegistry r, DataFlycGetParamInfoByHash rsp, HardwareAbstraction.Callback2 c) {
        registry = r;
        query = rsp;
        callback = c;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(callback, errorCode);
    }

    @Override
    public void onSuccess(Object o) {
        // The result is read back from the request object kept at construction, not from the
        // onSuccess argument.
        ParamInfo response = query.getParamInfo();
        // ParamRange is an inner class of ParamRegistry, so an enclosing registry instance is
        // needed to create it.
        ParamRegistry.ParamRange range = registry.new ParamRange(response.range.minimum, response.range.maximum,
                response.range.defaultValue);
        CallbackUtils.onSuccess(callback, range);
    }

}
