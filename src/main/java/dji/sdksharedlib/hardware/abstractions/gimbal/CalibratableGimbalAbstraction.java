package dji.sdksharedlib.hardware.abstractions.gimbal;

import dji.common.error.DJIGimbalError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.model.P3.DataGimbalSetUserParams;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.keys.DJISDKCacheKey;

/**
 * A gimbal that calibrates itself: the subclass follows the calibration push and reports whether
 * a calibration runs and whether the last one succeeded.
 */
public class CalibratableGimbalAbstraction extends GimbalAbstraction {
    protected boolean pushedStatus;
    protected boolean calibrationSuccessful;

    protected void report(Object value, DJISDKCacheKey key) {
        updateValue(value, key);
    }

    protected DJISDKCacheKey toKey(String name) {
        return keyOf(name);
    }

    /** Starts the gimbal's own calibration; its progress then arrives with the calibration push. */
    @ActionCommand(name = "StartGimbalAutoCalibration")
    public void startAutoCalibration(final Callback2 callback) {
        DataGimbalSetUserParams.getInstance().setUserParam("system_calc", Integer.valueOf(1)).start(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess(Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(ErrorCode code) {
                if (callback != null) {
                    callback.onFails(DJIGimbalError.getDJIError(code));
                }
            }
        });
    }
}
