/*
 * Receives either the filled static battery data or the error code from a static data read.
 */
package dji.sdksharedlib.hardware.abstractions.battery.request;

import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataSmartBatteryGetStaticData;

public interface StaticDataListener {

    public void onSuccess(DataSmartBatteryGetStaticData staticData);

    public void onFailure(ErrorCode errorType);
}
