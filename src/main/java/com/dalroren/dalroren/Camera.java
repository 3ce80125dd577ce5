/*
 * Wraps the aircraft camera: it registers for system-state, SD-card and new-media reports, and
 * exposes photo and settings commands that answer through callbacks. takePhoto sends a single-shot
 * command and, once the camera accepts it, parks the callback until a system-state report shows no
 * shooting or storing in progress. takePhotoMedia parks its callback first and hands it the next
 * new media file. A rejected shoot command is resent every 500 ms on cameraHandler, while each
 * settings command reports false on error and true on success without retrying.
 */
package com.dalroren.dalroren;

import android.os.Handler;

import dji.common.camera.CameraSDCardState;
import dji.common.camera.CameraSystemState;
import dji.common.camera.DJICameraSettingsDef;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.camera.DJICamera;
import dji.sdk.camera.DJIMedia;

public class Camera implements DJICamera.CameraUpdatedSystemStateCallback,
                                DJICamera.CameraUpdatedSDCardStateCallback,
                                DJICamera.CameraGeneratedNewMediaFileCallback {

    private DJICamera                                                        camera = null;
    private Handler                                                          cameraHandler = new Handler();
    private boolean                                                          initialized = false;
    /**
     * Written from the command's completion callback, which doesn't hold this object's lock, and
     * read in the synchronized state callback; volatile makes the write visible there. It holds at
     * most one pending photo, so a second accepted takePhoto replaces the first one's callback.
     */
    private volatile DalrorenCallback<Boolean>                                  takePhotoCallback = null;
    /**
     * Single pending slot for takePhotoMedia; a later call overwrites it before the earlier file
     * arrives.
     */
    private DalrorenCallback<DJIMedia>                                          mediaCallback = null;
    /**
     * Zero until the first SD card report.
     */
    private long                                                             availableCaptureCount;
    /**
     * Changed only through setLatestMedia; the new-media callback passes files on without storing
     * them here.
     */
    private DJIMedia                                                         latestMedia;

    public Camera (DalrorenCallback<Boolean> callback) {
        this.camera = (Drone.aircraft != null)
                        ? Drone.aircraft.getCamera()
                        : null;
        // Without a camera the callback gets false; on success it isn't invoked, and isInitialized
        // carries the result instead.
        if (this.camera == null) {
            Log("constructor", "Could not acquire the camera");
            DalrorenCallback.invoke(callback, false);
        } else {
            // Camera is valid
            camera.setDJICameraUpdatedSystemStateCallback(this);
            camera.setDJIUpdateCameraSDCardStateCallBack(this);
            // Registering all three callbacks ties takePhoto's completion to system-state reports
            // and takePhotoMedia's to new-media reports; without them the parked callbacks would
            // never fire.
            camera.setDJICameraGeneratedNewMediaFileCallback(this);
            Log("constructor", "Camera is initialized");
            setInitialized(true);
        }
    }

    /**
     * Exposes the raw SDK camera for calls this wrapper doesn't cover; it is null when no camera
     * was found.
     */
    synchronized public DJICamera getCamera() {
        return camera;
    }

    synchronized public DJIMedia getLatestMedia() {
        return latestMedia;
    }

    synchronized public void setLatestMedia(DJIMedia latestMedia) {
        this.latestMedia = latestMedia;
    }

    private void Log (String methodName, String logMessage) {
        String finalMessage = "Camera -> " + methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
    }

    /**
     * Synchronized like the other accessors, so flag writes from one thread are seen by the checks
     * in the command methods.
     */
    synchronized public boolean isInitialized() {
        return this.initialized;
    }

    synchronized public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public Camera () {
        this(null);
    }

    @Override
    synchronized public void onResult(final CameraSystemState cameraSystemState) {
        // Invokes photo taken callback if there is one on queue
        if (takePhotoCallback != null) {
            // Check state
            boolean cameraDone = true;
            // All three flags must be false: a report with isStoringPhoto true leaves cameraDone
            // false, so the callback waits for a later report.
            cameraDone &= !cameraSystemState.isShootingSinglePhoto();
            cameraDone &= !cameraSystemState.isShootingSinglePhotoInRAWFormat();
            cameraDone &= !cameraSystemState.isStoringPhoto();
            // Check if camera is still busy (taking photo, storing picture)
            if (cameraDone) {
                // The field is cleared before the callback runs, so the callback fires once, and
                // any new callback parked from inside it is not wiped afterwards.
                DalrorenCallback<Boolean> takePhotoCallbackToInvoke = takePhotoCallback;
                takePhotoCallback = null;
                Log("cameraSystemState", "Photo taken");
                // Once parked, the callback can only receive true; a rejected command is retried
                // rather than reported.
                DalrorenCallback.invoke(takePhotoCallbackToInvoke, true);
            }
        }
    }

    // Callback associated with any media file added to the sdcard
    private synchronized void invokeMediaCallback(DJIMedia newMedia) {
        // The pending callback receives the next file and is then dropped, so each takePhotoMedia
        // call gets one file.
        DalrorenCallback.invoke(mediaCallback, newMedia);
        // Returns the callback's manager to its previous state
        mediaCallback = null;
    }

    @Override
    synchronized public void onResult(DJIMedia djiMedia) {
        // Arrives for every new file on the card, including ones not requested through
        // takePhotoMedia.
        Log("cameraMedia", "New media available");
        invokeMediaCallback(djiMedia);
    }

    synchronized public long getAvailableCaptureCount() {
        return availableCaptureCount;
    }

    @Override
    synchronized public void onResult(CameraSDCardState cameraSDCardState) {
        // Refreshed on every SD card report; getAvailableCaptureCount returns this last value.
        this.availableCaptureCount = cameraSDCardState.getAvailableCaptureCount();
    }

    // High level camera functions
    // Func 0: take photo
    synchronized public void takePhoto (final DalrorenCallback<Boolean> callback) {
        // A missing camera or a cleared initialized flag ends the call at once with false.
        if (camera == null || !isInitialized()) {
            Log("takePhoto", "ERR: Camera is not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            Log("takePhoto", "Sending take photo command");

            // The completion runs asynchronously and outside this method's lock; it reports only
            // whether the command was accepted, not that the photo is finished.
            camera.startShootPhoto(DJICameraSettingsDef.CameraShootPhotoMode.Single, new DJICommonCallbacks
            .DJICompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    // A null error means the camera accepted the command.
                    if (djiError != null) {
                        new DalrorenToast(Main.mainActivity, "ERR: " + djiError.getDescription(), false).show();
                        Log("takePhoto", "ERR: " + djiError.getDescription() + ", cannot take photo, retrying in 500ms");
                        // The retry calls takePhoto again after 500 ms with the same callback, and
                        // it repeats for as long as commands are rejected, showing a toast each
                        // time.
                        cameraHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                takePhoto(callback);
                            }
                        }, 500);
                    } else {
                        // Parked only after acceptance, so state reports that arrive while the
                        // command is in flight can't complete it early.
                        takePhotoCallback = callback;
                        Log("takePhoto", "Command sent");
                    }
                }
            });
        }
    }

    // func 0 alternative
    synchronized public void takePhotoMedia (final DalrorenCallback<DJIMedia> callback) {
        if (camera == null || !isInitialized()) {
            Log("takePhotoMedia", "ERR: Camera is not initialized");
            // Failure here is signalled by a null media file rather than false.
            DalrorenCallback.invoke(callback, null);
        } else {
            // Set before the command is sent, so a media report that follows acceptance quickly
            // already finds the callback; a retry sets it again to the same value.
            mediaCallback = callback;
            camera.startShootPhoto(DJICameraSettingsDef.CameraShootPhotoMode.Single, new DJICommonCallbacks
                    .DJICompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        Log("takePhotoMedia",
                                "ERR: " + djiError.getDescription() + ", cannot take photo, retrying in 500ms");
                        // Same 500 ms retry as takePhoto, without the toast.
                        cameraHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                takePhotoMedia(callback);
                            }
                        }, 500);
                    } else {
                        // Nothing is invoked on acceptance; the callback waits for the new-media
                        // report.
                        Log("takePhotoMedia", "Command sent");
                    }
                }
            });
        }
    }

    // func 1: Set ShootPhoto Mode
    synchronized public void setShootPhotoMode (final DalrorenCallback<Boolean> callback) {
        if (camera == null || !isInitialized()) {
            Log("setShootPhotoMode", "ERR: Camera is not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            // Unlike the shoot commands, a rejected mode change is not retried; the caller gets
            // false and decides what to do.
            camera.setCameraMode(DJICameraSettingsDef.CameraMode.ShootPhoto,
                                new DJICommonCallbacks.DJICompletionCallback() {
                                @Override
                                public void onResult(DJIError djiError) {
                                    if (djiError != null) {
                                        Log("setShootPhotoMode",
                                                "ERR: " + djiError.getDescription() +
                                                        "Could not set camera mode");
                                        DalrorenCallback.invoke(callback, false);
                                    } else {
                                        Log("setShootPhotoMode", "Camera set to shoot photo mode");
                                        DalrorenCallback.invoke(callback, true);
                                    }
                                }
                            });
        }
    }

    // func 2: Set FileIndexMode to Sequence
    synchronized public void setFileIndexModeSequence (final DalrorenCallback<Boolean> callback) {
        if (camera == null || !isInitialized()) {
            Log("setFileIndexModeSequence", "ERR: Camera is not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            // Sequence file indexing uses the same one-shot false or true reporting as the other
            // settings.
            camera.setFileIndexMode(DJICameraSettingsDef.CameraFileIndexMode.Sequence,
                                    new DJICommonCallbacks.DJICompletionCallback() {
                                    @Override
                                    public void onResult(DJIError djiError) {
                                        if (djiError != null) {
                                            Log("setFileIndexModeSequence",
                                                    "ERR: " + djiError.getDescription() +
                                                            "Could not set camera mode");
                                            DalrorenCallback.invoke(callback, false);
                                        } else {
                                            Log("setFileIndexModeSequence",
                                                            "Camera index mode set to sequence mode");
                                            DalrorenCallback.invoke(callback, true);
                                        }
                                    }
                                });
        }
    }

    // func 3: Set photo file format JPEG
    synchronized public void setPhotoFileFormatJPEG (final DalrorenCallback<Boolean> callback) {
        if (camera == null || !isInitialized()) {
            Log("setPhotoFileFormatJPEG", "ERR: Camera is not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            camera.setPhotoFileFormat(DJICameraSettingsDef.CameraPhotoFileFormat.JPEG,
                                    new DJICommonCallbacks.DJICompletionCallback() {
                                        @Override
                                        public void onResult(DJIError djiError) {
                                            if (djiError != null) {
                                                Log("setPhotoFileFormatJPEG",
                                                        "ERR: " + djiError.getDescription() +
                                                                "Could not set camera to JPEG mode");
                                                DalrorenCallback.invoke(callback, false);
                                            } else {
                                                Log("setPhotoFileFormatJPEG",
                                                        "Camera set to JPEG mode");
                                                DalrorenCallback.invoke(callback, true);
                                            }
                                        }
                                    });
        }
    }

    // func 4: Set photo quality (excellent)
    synchronized public void setPhotoQualityExcellent(final DalrorenCallback<Boolean> callback) {
        if (camera == null || !isInitialized()) {
            Log("setPhotoQualityExcellent", "ERR: Camera is not initialized");
            DalrorenCallback.invoke(callback, false);
        } else {
            // Excellent quality is reported once, as false on error or true on success.
            camera.setPhotoQuality(DJICameraSettingsDef.CameraPhotoQuality.Excellent,
                                    new DJICommonCallbacks.DJICompletionCallback() {
                                        @Override
                                        public void onResult(DJIError djiError) {
                                            if (djiError != null) {
                                                Log("setPhotoQualityExcellent",
                                                        "ERR: " + djiError.getDescription() +
                                                                "Could not set camera photo quality to excellent");
                                                DalrorenCallback.invoke(callback, false);
                                            } else {
                                                Log("setPhotoQualityExcellent",
                                                        "Camera photo quality set to excellent");
                                                DalrorenCallback.invoke(callback, true);
                                            }
                                        }
                                    });
        }
    }

}
