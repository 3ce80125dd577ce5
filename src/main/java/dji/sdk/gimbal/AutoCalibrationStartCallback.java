package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.config.P3.Ccode;
import dji.midware.interfaces.DJIDataCallBack;

/**
 * Answer to the system_calc write that starts a Ronin-MX auto calibration. Once the gimbal took
 * it, the caller is told and the calibration run is followed on a thread of its own, since
 * runAutoCalibration blocks while it polls.
 */
class AutoCalibrationStartCallback implements DJIDataCallBack {
    final RoninMXGimbal gimbal;
    final DJICompletionCallback callback;

    AutoCalibrationStartCallback(RoninMXGimbal gimbal, DJICompletionCallback callback) {
        this.gimbal = gimbal;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object model) {
        CallbackDispatcher.postCompletion(this.callback, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AutoCalibrationStartCallback.this.gimbal.runAutoCalibration();
            }
        }).start();
    }

    @Override
    public void onFailure(Ccode ccode) {
        CallbackDispatcher.postCompletion(this.callback, DJIError.getDJIError(ccode));
    }
}
