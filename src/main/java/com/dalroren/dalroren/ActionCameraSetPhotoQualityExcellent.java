package com.dalroren.dalroren;

/***
 * Sets the camera photo quality to excellent.
 */
public class ActionCameraSetPhotoQualityExcellent extends BaseAction {
    /**
     * Taken from Drone.camera when constructed; passing a Camera overrides it.
     */
    private Camera camera = Drone.camera;

    public ActionCameraSetPhotoQualityExcellent() {
        setLogName("ActionCameraSetPhotoQualityExcellent");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Set camera photo quality to excellent";
    }

    public ActionCameraSetPhotoQualityExcellent(Camera camera) {
        this();
        this.camera = camera;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        // Reports false right away, and starts no timer, if the camera is missing or
        // uninitialized.
        if (camera == null || !camera.isInitialized()) {
            Log("perform", "Camera not available");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("perform", "Starting");
            recordStartTime();
            camera.setPhotoQualityExcellent(new DalrorenCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // The measured duration spans request to camera reply.
                    recordEndTime();
                    Log("perform", "Result " + result + " in " + duration() + " ms");
                    DalrorenCallback.invoke(callback, result);
                }
            });
        }
    }

    @Override
    public void stop() {
        // The quality change is a single request and cannot be cancelled.
        Log("stop", "Cannot stop " + getDescription());
    }
}
