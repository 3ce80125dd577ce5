package dji.sdksharedlib.listener;

import dji.common.error.DJIError;

/** A set answer carrying the bare data (not a ParamValue). */
public interface DJISDKCacheSetVoluntaryCallback {
    void onSuccess(Object value);

    void onFail(DJIError error);
}
