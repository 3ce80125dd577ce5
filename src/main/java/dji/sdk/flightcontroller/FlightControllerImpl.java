/*
 * Reads and writes the flight control mode through the shared SDK cache under the name
 * "ControlMode". The caller's callback is wrapped by the default get or set helpers instead of
 * being called directly.
 */
package dji.sdk.flightcontroller;

import dji.common.flightcontroller.DJIFlightControllerControlMode;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.util.Util;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;

public class FlightControllerImpl extends ImuCalibrationFlightController {
    @Override
    public void getControlMode(DJICommonCallbacks.DJICompletionCallbackWith<DJIFlightControllerControlMode> djiCompletionCallbackWith) {
        DJISDKCache.getInstance().getValue(SdkKeys.createKey("ControlMode"), Util.getDefaultGetCallback(djiCompletionCallbackWith));
    }

    @Override
    public void setControlMode(DJIFlightControllerControlMode mode, DJICommonCallbacks.DJICompletionCallback callback) {
        // The write uses SdkConfigUtil with the bare name, while the read builds a key with
        // SdkKeys.createKey. Both use "ControlMode", so renaming one without the other splits
        // them.
        SdkConfigUtil.setValue("ControlMode", mode, Util.getDefaultSetCallback(callback));
    }
}
