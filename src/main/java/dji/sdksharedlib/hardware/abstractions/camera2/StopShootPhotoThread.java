/*
 * Stops photo shooting on a worker thread. It resets ShootPhotoTimeoutLock, sends PhotoType.STOP,
 * and waits on the lock. It then calls PhotoTaskManager.onStopped and reports success on a true
 * result, or CAMERA_EXEC_TIMEOUT on a false one.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraUtils;
import dji.common.error.DJICameraError;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.midware.data.model.P3.photo.PhotoType;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class StopShootPhotoThread extends Thread {

    final ZenmuseCameraBase camera;
    final HardwareAbstraction.Callback2 callback;

    StopShootPhotoThread(ZenmuseCameraBase camera, HardwareAbstraction.Callback2 callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Resetting before sending keeps a result left by ShootPhotoThread, which shares this
            // lock, from being read as the stop's answer.
            CameraUtils.ShootPhotoTimeoutLock.getInstance().reset();
            DataSpecialControl.getInstance().setPhotoType(PhotoType.STOP).start(20L);
            CameraUtils.ShootPhotoTimeoutLock.getInstance().waitResult();
            // The callback runs on this worker thread.
            if (CameraUtils.ShootPhotoTimeoutLock.getInstance().getResult()) {
                ZenmuseCameraBase.PhotoTaskManager.getInstance().onStopped();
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
