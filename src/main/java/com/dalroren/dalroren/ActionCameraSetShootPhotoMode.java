package com.dalroren.dalroren;

/***
 * Sets camera to shoot photo mode.
 */
public class ActionCameraSetShootPhotoMode extends BaseAction {
    /**
     * Defaults to Drone.camera at construction time; the Camera constructor replaces it.
     */
    private Camera camera = Drone.camera;

    public ActionCameraSetShootPhotoMode() {
        setLogName("ActionCameraSetShootPhotoMode");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Set camera to shoot photo mode";
    }

    public ActionCameraSetShootPhotoMode(Camera camera) {
        this();
        this.camera = camera;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        // With no initialized camera, false is reported at once and no timing is recorded.
        if (camera == null || !camera.isInitialized()) {
            Log("perform", "Camera not available");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("perform", "Starting");
            recordStartTime();
            camera.setShootPhotoMode(new DalrorenCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // The duration runs from the request until the camera answers.
                    recordEndTime();
                    Log("perform", "Result " + result + " in " + duration() + " ms");
                    DalrorenCallback.invoke(callback, result);
                }
            });
        }
    }

    @Override
    public void stop() {
        // Switching mode is one request, so stop only logs.
        Log("stop", "Cannot stop " + getDescription());
    }
}
