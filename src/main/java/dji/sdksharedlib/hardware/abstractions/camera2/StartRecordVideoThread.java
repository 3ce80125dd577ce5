/*
 * Starts video recording on a worker thread. It resets the shared RecordVideoTimeoutLock, sends
 * setRecordType(true) through DataSpecialControl, and waits on the lock. It then either marks
 * RecordVideoTaskManager started and reports success, or reports CAMERA_EXEC_TIMEOUT when the
 * result is false.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraUtils;
import dji.common.error.DJICameraError;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class StartRecordVideoThread extends Thread {

    final ZenmuseCameraBase camera;
    final HardwareAbstraction.Callback2 callback;

    StartRecordVideoThread(ZenmuseCameraBase camera, HardwareAbstraction.Callback2 callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The lock is cleared before the send, so a result from StopRecordVideoThread, which
            // shares this lock, is not taken for this start.
            CameraUtils.RecordVideoTimeoutLock.getInstance().reset();
            DataSpecialControl.getInstance().setRecordType(true).start(20L);
            CameraUtils.RecordVideoTimeoutLock.getInstance().waitResult();
            // Both outcomes reach the caller on this worker thread, not on the thread that called
            // start.
            if (CameraUtils.RecordVideoTimeoutLock.getInstance().getResult()) {
                ZenmuseCameraBase.RecordVideoTaskManager.getInstance().onStarted();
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
