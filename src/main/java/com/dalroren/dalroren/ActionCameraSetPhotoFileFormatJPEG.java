package com.dalroren.dalroren;

/***
 * Sets the camera photo file format to JPEG.
 */
public class ActionCameraSetPhotoFileFormatJPEG extends BaseAction {
    /**
     * Captured from Drone.camera at construction; the Camera constructor replaces it.
     */
    private Camera camera = Drone.camera;

    public ActionCameraSetPhotoFileFormatJPEG() {
        setLogName("ActionCameraSetPhotoFileFormatJPEG");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Set camera photo file format to JPEG";
    }

    public ActionCameraSetPhotoFileFormatJPEG(Camera camera) {
        this();
        this.camera = camera;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        // Fails immediately with false, without timing, when no initialized camera is available.
        if (camera == null || !camera.isInitialized()) {
            Log("perform", "Camera not available");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("perform", "Starting");
            recordStartTime();
            camera.setPhotoFileFormatJPEG(new DalrorenCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // Measures from sending the request to the camera's reply.
                    recordEndTime();
                    Log("perform", "Result " + result + " in " + duration() + " ms");
                    DalrorenCallback.invoke(callback, result);
                }
            });
        }
    }

    @Override
    public void stop() {
        // A one-shot camera setting; stop only logs.
        Log("stop", "Cannot stop " + getDescription());
    }
}
