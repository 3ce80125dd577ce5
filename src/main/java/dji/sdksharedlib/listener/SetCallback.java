/*
 * Reports a cache set: success carries nothing, failure carries a DJIError.
 */
package dji.sdksharedlib.listener;

import dji.common.error.DJIError;

public interface SetCallback {
    void onSuccess();

    void onFails(DJIError error);
}
