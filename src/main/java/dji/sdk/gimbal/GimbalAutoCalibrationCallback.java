/*
 * Handles the result of the auto-calibration action. A failure goes straight to the caller. A
 * success does not finish the call by itself: unless the gimbal is already calibrating, it
 * registers an AutoCalibrationTester with timeout 300000 under GIMBAL_AUTO_CALIBRATION in
 * HandheldGimbal's shared map and starts it, leaving completion to that tester.
 */
package dji.sdk.gimbal;

import dji.common.error.DJIError;
import dji.common.error.DJIGimbalError;
import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdk.util.CompletionTester;
import dji.sdksharedlib.listener.ActionCallback;

class GimbalAutoCalibrationCallback implements ActionCallback {
    final DJICompletionCallback callback;
    final HandheldGimbal gimbal;

    GimbalAutoCalibrationCallback(HandheldGimbal gimbal, DJICompletionCallback callback) {
        this.gimbal = gimbal;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (this.callback != null) {
            AutoCalibrationTester tester = new AutoCalibrationTester(this, this.callback, 300000, "GIMBAL_AUTO_CALIBRATION");
            // If the gimbal state already shows calibrating, success is posted at once and the
            // tester built just above is dropped.
            if (this.gimbal.gimbalState.isCalibrating()) {
                CallbackDispatcher.postCompletion(this.callback, null);
                return;
            }
            HandheldGimbal.getCompletionCallbackHashMap().put("GIMBAL_AUTO_CALIBRATION", tester);
            HandheldGimbal.startCounting((CompletionTester) HandheldGimbal.getCompletionCallbackHashMap().get("GIMBAL_AUTO_CALIBRATION"));
        }
    }

    @Override
    public void onFails(DJIError error) {
        if (this.callback != null) {
            CallbackDispatcher.postCompletion(this.callback, error);
            return;
        }
        CallbackDispatcher.postCompletion(this.callback, DJIGimbalError.COMMON_TIMEOUT);
    }
}
