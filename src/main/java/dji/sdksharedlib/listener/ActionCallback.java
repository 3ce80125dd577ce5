/*
 * Reports an action that returns nothing: success, or the DJIError that failed it.
 */
package dji.sdksharedlib.listener;

import dji.common.error.DJIError;

public interface ActionCallback {
    void onSuccess();

    void onFails(DJIError error);
}
