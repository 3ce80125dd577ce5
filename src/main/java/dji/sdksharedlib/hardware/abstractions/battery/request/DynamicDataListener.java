package dji.sdksharedlib.hardware.abstractions.battery.request;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetPushDynamicData;

/**
 * Receives the shared reply object when the fetch succeeds, or the error code when it fails.
 */
public interface DynamicDataListener {
    void onSuccess(DataSmartBatteryGetPushDynamicData dynamicData);

    void onFailure(ErrorCode errorType);
}
