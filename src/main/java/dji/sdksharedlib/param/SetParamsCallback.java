/*
 * Completion handler for a batch parameter write: failure forwards the error code to the caller's
 * callback, while success ignores the response object and reports the ParamInfo the shared
 * ParamManager holds for each written name, in name order.
 */
package dji.sdksharedlib.param;

import dji.common.util.CallbackUtils;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.params.P3.ParamInfo;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

import java.util.ArrayList;

class SetParamsCallback implements DataCallback {

    final ParamRegistry registry;
    final String[] names;
    final HardwareAbstraction.Callback2 callback;

    SetParamsCallback(ParamRegistry r, String[] n, HardwareAbstraction.Callback2 c) {
        registry = r;
        names = n;
        callback = c;
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        CallbackUtils.onFailure(callback, errorCode);
    }

    @Override
    public void onSuccess(Object o) {
        ArrayList<ParamInfo> info = new ArrayList<ParamInfo>();
        for (String n : names) {
            ParamManager m = ParamManager.getInstance();
            ParamInfo i = m.read(n);
            // A name with no stored entry is left out, so the result can hold fewer items than
            // names.
            if (i != null) {
                info.add(i);
            }
        }
        CallbackUtils.onSuccess(callback, info);
    }

}
