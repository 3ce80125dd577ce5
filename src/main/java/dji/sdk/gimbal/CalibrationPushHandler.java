/*
 * Inspire1Gimbal variant that turns auto-calibration status pushes into calibration fields on
 * itself and on its gimbalState, then posts a state notification. It ignores parameter pushes that
 * come from an FPV gimbal.
 */
package dji.sdk.gimbal;

import dji.internal.dispatch.CallbackDispatcher;
import dji.midware.data.model.P3.DataGimbalGetPushAutoCalibrationStatus;
import dji.midware.data.model.P3.DataGimbalGetPushParams;

public class CalibrationPushHandler extends Inspire1Gimbal {
    public void onEventBackgroundThread(DataGimbalGetPushAutoCalibrationStatus obj) {
        this.calibrationProgress = obj.getProgress();
        this.gimbalState.setCalibrationProgress(this.calibrationProgress);
        // Progress strictly between 0 and 100 means calibrating, and exactly 100 means success.
        // For example, 50 gives calibrating, 100 gives success, and 0 leaves both false.
        this.calibrating = this.calibrationProgress > 0 && this.calibrationProgress < 100;
        this.calibrationSuccess = this.calibrationProgress == 100;
        this.gimbalState.setCalibrating(this.calibrating);
        this.gimbalState.setIsCalibrationSuccess(this.calibrationSuccess);
        CallbackDispatcher.post(new CalibrationStateNotifier(this));
    }

    @Override
    public void onEventBackgroundThread(DataGimbalGetPushParams params) {
        // A null push is not filtered here; it is passed on to the superclass handler.
        if (params != null) {
            if (params.isFpvGimbal()) {
                return;
            }
        }
        super.onEventBackgroundThread(params);
    }
}
