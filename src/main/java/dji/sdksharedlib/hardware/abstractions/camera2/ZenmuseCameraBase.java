package dji.sdksharedlib.hardware.abstractions.camera2;

import dji.common.camera.CameraUtils;
import dji.common.camera.DJICameraSettingsDef.CameraShootPhotoMode;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataCameraGetStateInfo;
import dji.sdksharedlib.hardware.abstractions.ActionCommand;
import dji.sdksharedlib.hardware.abstractions.camera.CameraController;

/**
 * Base of the Zenmuse cameras that shoot and record through the special-control command: each
 * start or stop runs on its own thread, which waits for the camera's answer.
 */
public class ZenmuseCameraBase extends CameraController {

    /** Whether a photo task (single or interval shooting) is running. */
    public static class PhotoTaskManager {
        private static final PhotoTaskManager instance = new PhotoTaskManager();
        private volatile boolean running;

        public static PhotoTaskManager getInstance() {
            return instance;
        }

        public void onStarted() {
            running = true;
        }

        public void onStopped() {
            running = false;
        }
    }

    /** Whether a recording has been started. */
    public static class RecordVideoTaskManager {
        private static final RecordVideoTaskManager instance = new RecordVideoTaskManager();
        private volatile boolean recording;

        public static RecordVideoTaskManager getInstance() {
            return instance;
        }

        public void onStarted() {
            recording = true;
        }
    }

    private DataCameraGetStateInfo.PhotoState lastPhotoState;
    private long lastRemainedShots;
    private DataCameraGetPushStateInfo.RecordType lastRecordState;

    /**
     * The camera answers the special-control commands in its state push: a photo taken (one shot
     * fewer left on the card) or its photo state changed answers the photo commands, a changed
     * record state the record commands.
     */
    @Override
    public void onEventBackgroundThread(DataCameraGetPushStateInfo state) {
        super.onEventBackgroundThread(state);
        if (!state.isGetted()) {
            return;
        }
        if (lastPhotoState != null && (state.getPhotoState() != lastPhotoState || state.getRemainedShots() != lastRemainedShots)) {
            CameraUtils.ShootPhotoTimeoutLock.getInstance().setResult(true);
        }
        if (lastRecordState != null && state.getRecordState() != lastRecordState) {
            CameraUtils.RecordVideoTimeoutLock.getInstance().setResult(true);
        }
        lastPhotoState = state.getPhotoState();
        lastRemainedShots = state.getRemainedShots();
        lastRecordState = state.getRecordState();
    }

    public boolean supportsThermal() {
        return false;
    }

    protected boolean supportsThermalZoom() {
        return false;
    }

    @ActionCommand(name = "StartShootPhoto")
    public void startShootPhoto(Callback2 callback, CameraShootPhotoMode mode) {
        new ShootPhotoThread(this, mode, callback).start();
    }

    @ActionCommand(name = "StopShootPhoto")
    public void stopShootPhoto(Callback2 callback) {
        new StopShootPhotoThread(this, callback).start();
    }

    @ActionCommand(name = "StartRecordVideo")
    public void startRecordVideo(Callback2 callback) {
        new StartRecordVideoThread(this, callback).start();
    }

    @ActionCommand(name = "StopRecordVideo")
    public void stopRecordVideo(Callback2 callback) {
        new StopRecordVideoThread(this, callback).start();
    }
}
