/*
 * Stops video recording on a worker thread. It resets RecordVideoTimeoutLock, sends
 * setRecordType(false), and waits for the lock's result. On a true result it calls
 * RecordVideoTaskManager.onStopped and then reports success; on a false one it reports
 * CAMERA_EXEC_TIMEOUT.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraUtils;
import dji.common.error.DJICameraError;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class StopRecordVideoThread extends Thread {

    final ZenmuseCameraBase camera;
    final HardwareAbstraction.Callback2 callback;

    StopRecordVideoThread(ZenmuseCameraBase camera, HardwareAbstraction.Callback2 callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The reset must come first, because StartRecordVideoThread uses the same singleton
            // lock and could leave its result behind.
            CameraUtils.RecordVideoTimeoutLock.getInstance().reset();
            DataSpecialControl.getInstance().setRecordType(false).start(20L);
            CameraUtils.RecordVideoTimeoutLock.getInstance().waitResult();
            if (CameraUtils.RecordVideoTimeoutLock.getInstance().getResult()) {
                ZenmuseCameraBase.RecordVideoTaskManager.getInstance().onStopped();
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else if (callback != null) {
                callback.onFails(DJICameraError.CAMERA_EXEC_TIMEOUT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
