package dji.sdksharedlib.listener;

import dji.common.error.DJIError;

/** A get answer carrying the bare data (not a ParamValue). */
public interface DJISDKCacheGetVoluntaryCallback {
    void onSuccess(Object value);

    void onFail(DJIError error);
}
