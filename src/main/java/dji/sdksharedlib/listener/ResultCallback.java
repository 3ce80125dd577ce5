/*
 * Reports a cache get: the ParamValue on success, or a DJIError.
 */
package dji.sdksharedlib.listener;

import dji.common.error.DJIError;
import dji.sdksharedlib.value.ParamValue;

public interface ResultCallback {
    void onSuccess(ParamValue value);

    void onFails(DJIError error);
}
