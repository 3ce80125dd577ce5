/*
 * Takes one photo and keeps the resulting media record. perform checks the camera and calls
 * takePhotoMedia. A non-null reply is stored through the synchronized setter and reported as true.
 * A null reply reports false and leaves any earlier photo in place. The getter and setter share
 * the instance lock because the reply arrives in a callback while other code may be reading
 * getPhoto.
 */
package com.dalroren.dalroren;

import dji.sdk.camera.DJIMedia;

public class ActionMediaTakePhotoSingle extends BaseAction {

    private Camera camera = Drone.camera;
    /**
     * Null until the first successful photo; a later failure does not clear it.
     */
    private DJIMedia photo = null;

    public ActionMediaTakePhotoSingle() {
        setLogName("ActionMediaTakePhotoSingle");
        LogDebug("constructor", getDescription());
    }

    synchronized public DJIMedia getPhoto() {
        return photo;
    }

    synchronized public void setPhoto(DJIMedia photo) {
        this.photo = photo;
    }

    @Override
    public String getDescription() {
        return "Take photo";
    }

    public ActionMediaTakePhotoSingle(Camera camera) {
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
        camera.takePhotoMedia(new DalrorenCallback<DJIMedia>() {
            @Override
            public void onResult(DJIMedia result) {
                recordEndTime();
                if (result == null) {
                    Log("perform", "ERR: Taking a photo failed");
                    DalrorenCallback.invoke(callback, false);
                }
                else {
                    Log("perform", "New photo " + result.getFileName() + " taken in " + duration() + " ms");
                    // Stored before the callback runs, so a caller that learns of success can read
                    // getPhoto right away.
                    setPhoto(result);
                    DalrorenCallback.invoke(callback, true);
                }
            }
        });
    }

    @Override
    public void stop() {
        Log("stop", "Cannot stop " + getDescription());
    }
}
