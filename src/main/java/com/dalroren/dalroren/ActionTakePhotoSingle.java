/*
 * Takes one photo and reports only whether it worked. It calls camera.takePhoto and passes on its
 * Boolean, keeping no media record, unlike ActionMediaTakePhotoSingle, which calls takePhotoMedia.
 * Both use the description "Take photo", so the logged description alone does not tell them apart.
 */
package com.dalroren.dalroren;

public class ActionTakePhotoSingle extends BaseAction {

    /**
     * Read from Drone.camera at construction; the one-argument constructor replaces it.
     */
    private Camera camera = Drone.camera;

    public ActionTakePhotoSingle() {
        setLogName("ActionTakePhotoSingle");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Take photo";
    }

    public ActionTakePhotoSingle(Camera camera) {
        this();
        this.camera = camera;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        if (camera == null || !camera.isInitialized()) {
            Log("perform", "Camera not available");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        Log("perform", "Starting");
        recordStartTime();
        camera.takePhoto(new DalrorenCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                recordEndTime();
                Log("perform", "Result " + result + " in " + duration() + " ms");
                DalrorenCallback.invoke(callback, result);
            }
        });
    }

    @Override
    public void stop() {
        Log("stop", "Cannot stop " + getDescription());
    }
}
