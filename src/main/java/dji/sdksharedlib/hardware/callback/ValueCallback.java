/*
 * Receives the result of a value request: the value, or a DJIError.
 */
package dji.sdksharedlib.hardware.callback;

import dji.common.error.DJIError;

public interface ValueCallback {
    void onSuccess(Object value);

    void onFailure(DJIError error);
}
