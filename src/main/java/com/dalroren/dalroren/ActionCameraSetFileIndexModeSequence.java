package com.dalroren.dalroren;

/***
 * Set camera index mode to sequence mode
 */
public class ActionCameraSetFileIndexModeSequence extends BaseAction {
    /**
     * Takes Drone.camera as it is when the action is constructed; the Camera constructor overrides
     * it.
     */
    private Camera camera = Drone.camera;

    public ActionCameraSetFileIndexModeSequence() {
        setLogName("ActionCameraSetFileIndexModeSequence");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Set camera index mode to sequence mode";
    }

    public ActionCameraSetFileIndexModeSequence(Camera camera) {
        this();
        this.camera = camera;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        // With no initialized camera, this reports false at once and records no timing.
        if (camera == null || !camera.isInitialized()) {
            Log("perform", "Camera not available");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("perform", "Starting");
            recordStartTime();
            camera.setFileIndexModeSequence(new DalrorenCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // The duration covers the span from the request until the camera replies.
                    recordEndTime();
                    Log("perform", "Result " + result + " in " + duration() + " ms");
                    DalrorenCallback.invoke(callback, result);
                }
            });
        }
    }

    @Override
    public void stop() {
        // The setting is a single request, so there is nothing to cancel.
        Log("stop", "Cannot stop " + getDescription());
    }
}
