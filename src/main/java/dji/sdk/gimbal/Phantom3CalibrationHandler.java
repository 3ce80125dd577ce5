/*
 * Phantom3Gimbal variant that copies auto-calibration progress pushes into its calibration fields
 * and gimbalState, then posts a Phantom3StateNotifier.
 */
package dji.sdk.gimbal;

import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.model.P3.DataGimbalGetPushAutoCalibrationStatus;

public class Phantom3CalibrationHandler extends Phantom3Gimbal {
    public void onEventBackgroundThread(DataGimbalGetPushAutoCalibrationStatus obj) {
        this.calibrationProgress = obj.getProgress();
        // Only progress 1 to 99 counts as calibrating, and only exactly 100 counts as success.
        this.calibrating = this.calibrationProgress > 0 && this.calibrationProgress < 100;
        this.calibrationSuccess = this.calibrationProgress == 100;
        this.gimbalState.setCalibrationProgress(this.calibrationProgress);
        this.gimbalState.setCalibrating(this.calibrating);
        this.gimbalState.setIsCalibrationSuccess(this.calibrationSuccess);
        CallbackDispatcher.post(new Phantom3StateNotifier(this));
    }
}
