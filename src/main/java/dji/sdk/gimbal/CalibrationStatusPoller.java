package dji.sdk.gimbal;

import dji.midware.data.config.P3.Ccode;
import dji.midware.data.model.P3.DataGimbalGetUserParams;
import dji.midware.interfaces.DJIDataCallBack;

/**
 * Posted every two seconds by runAutoCalibration. Each run reads the system_calc user param, which
 * the start sets to 1: while it stays 1 the gimbal is calibrating; once it is back to 0 the run has
 * ended with success, and the waiting run is released.
 */
class CalibrationStatusPoller implements Runnable {
    final RoninMXGimbal gimbal;

    CalibrationStatusPoller(RoninMXGimbal gimbal) {
        this.gimbal = gimbal;
    }

    @Override
    public void run() {
        DataGimbalGetUserParams.getInstance().setInfos(new String[]{"system_calc"}).start(new DJIDataCallBack() {
            @Override
            public void onSuccess(Object model) {
                if (DataGimbalGetUserParams.getInstance().getValue("system_calc") == 0) {
                    CalibrationStatusPoller.this.gimbal.setCalibrating(false);
                    CalibrationStatusPoller.this.gimbal.setCalibrationSuccess(true);
                    CalibrationStatusPoller.this.gimbal.resultReceived = true;
                    CalibrationStatusPoller.this.gimbal.latchHelper.countDownLatch();
                } else {
                    CalibrationStatusPoller.this.gimbal.setCalibrating(true);
                }
            }

            @Override
            public void onFailure(Ccode ccode) {
            }
        });
    }
}
