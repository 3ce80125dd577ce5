/*
 * Completion check for gimbal auto-calibration: it holds the calibration callback object and
 * reports, from that object's gimbal state, whether the gimbal is currently calibrating.
 */
package dji.sdk.gimbal;

import dji.common.util.DJICommonCallbacks.DJICompletionCallback;
import dji.sdk.util.CompletionTester;

class AutoCalibrationTester extends CompletionTester {
    final GimbalAutoCalibrationCallback owner;

    AutoCalibrationTester(GimbalAutoCalibrationCallback callback, DJICompletionCallback completionCallback, int timeout, String key) {
        super(completionCallback, timeout, key);
        this.owner = callback;
    }

    @Override
    public boolean Verify() {
        return this.owner.gimbal.gimbalState.isCalibrating();
    }
}
