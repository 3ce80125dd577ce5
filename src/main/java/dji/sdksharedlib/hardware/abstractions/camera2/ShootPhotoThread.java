/*
 * Takes a single photo or starts interval shooting on its own thread. It resets the shared
 * ShootPhotoTimeoutLock, sends a DataSpecialControl photo-type command, then waits on the lock. A
 * true result updates PhotoTaskManager before the caller is told of success, and a false one is
 * reported as CAMERA_EXEC_TIMEOUT.
 */
package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraUtils;
import dji.common.camera.DJICameraSettingsDef.CameraShootPhotoMode;
import dji.common.error.DJICameraError;
import dji.midware.data.model.P3.DataCameraGetPushTauParam;
import dji.midware.data.model.P3.DataSpecialControl;
import dji.midware.data.model.P3.photo.PhotoType;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

class ShootPhotoThread extends Thread {

    final ZenmuseCameraBase camera;
    final CameraShootPhotoMode photoMode;
    final HardwareAbstraction.Callback2 callback;

    ShootPhotoThread(ZenmuseCameraBase camera, CameraShootPhotoMode photoMode, HardwareAbstraction.Callback2 callback) {
        this.camera = camera;
        this.photoMode = photoMode;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The reset comes before the send, so a result left from an earlier shot or from
            // StopShootPhotoThread, which uses the same lock, is not read as this one's.
            CameraUtils.ShootPhotoTimeoutLock.getInstance().reset();
            if (photoMode == CameraShootPhotoMode.Single) {
                DataSpecialControl.getInstance().setPhotoType(PhotoType.SINGLE).start(20L);
            }
            // The interval comes from the last pushed DataCameraGetPushTauParam values, not from
            // the caller. Only Single and Interval send a command.
            if (photoMode == CameraShootPhotoMode.Interval) {
                DataSpecialControl.getInstance().setPhotoType(PhotoType.TIME, 0xff, DataCameraGetPushTauParam.getInstance().getPhotoInterval()).start(20L);
            }
            CameraUtils.ShootPhotoTimeoutLock.getInstance().waitResult();
            if (CameraUtils.ShootPhotoTimeoutLock.getInstance().getResult()) {
                ZenmuseCameraBase.PhotoTaskManager.getInstance().onStarted();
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
