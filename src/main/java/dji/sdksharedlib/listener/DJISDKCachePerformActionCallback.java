package dji.sdksharedlib.listener;

import dji.common.error.DJIError;

/** An action's answer carrying the bare data (null). */
public interface DJISDKCachePerformActionCallback {
    void onSuccess(Object value);

    void onFail(DJIError error);
}
