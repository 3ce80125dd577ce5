/*
 * Gets a ParamStore read's result: the ParamInfo, or the raw error code.
 */
package dji.sdksharedlib.hardware.abstractions.flightcontroller.support;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.params.P3.ParamInfo;

public interface ParamCallback {
    void onSuccess(ParamInfo info);

    void onFailure(ErrorCode code);
}
