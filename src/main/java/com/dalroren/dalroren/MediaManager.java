/*
 * Lists the media on the aircraft camera's storage through the SDK's media manager, writing each
 * step and failure to Main's log. The constructor looks the manager up once from Drone.aircraft.
 * EnumerateMedia then chains two asynchronous SDK calls: it switches the camera to download mode,
 * then fetches the list. Once the fetch has started, both its success and its failure leave
 * download mode before the caller is answered.
 */
package com.dalroren.dalroren;

import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.sdk.camera.DJIMedia;
import dji.sdk.camera.DJIMediaManager;

import java.util.ArrayList;

/**
 * Wraps the camera's DJIMediaManager and lists the media on the aircraft's SD card.
 */
public class MediaManager {

    private DJIMediaManager mediaManager = null;
    /**
     * Set only by the constructor, true just when a manager was found; it never changes
     * afterwards.
     */
    private boolean initialized = false;

    public MediaManager() {
        // A missing aircraft or a missing camera both leave the manager null, and so
        // uninitialized.
        this.mediaManager = (Drone.aircraft != null && Drone.aircraft.getCamera() != null)
                ? Drone.aircraft.getCamera().getMediaManager()
                : null;
        if (this.mediaManager == null) {
            Log("constructor", "Could not acquire the media manager");
        } else {
            Log("constructor", "Media Manager is initialized");
            this.initialized = true;
        }
    }

    synchronized public boolean isInitialized() {
        return this.initialized;
    }

    private void Log(String methodName, String logMessage) {
        String finalMessage = "MediaManager -> " + methodName + ": " + logMessage;
        // Needs Main.logFragment, which exists only once Main has passed the terms check.
        Main.logFragment.add(finalMessage);
    }

    /**
     * Puts the camera in media download mode, fetches the list and leaves the mode again. The
     * callback gets the list, or null on any failure.
     */
    public void EnumerateMedia(final DalrorenCallback<ArrayList<DJIMedia>> callback) {
        if (!isInitialized()) {
            Log("EnumerateMedia", "ERR: Media Manager is not initialized");
            // Here the answer comes at once on the calling thread; the other answers come later
            // from the SDK callbacks.
            DalrorenCallback.invoke(callback, null);
            return;
        }
        mediaManager.setCameraModeMediaDownload(new DJICommonCallbacks.DJICompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    // Download mode was not entered, so there is nothing to leave.
                    Log("EnumerateMedia", "Could not set media download mode: " + djiError.getDescription());
                    DalrorenCallback.invoke(callback, null);
                    return;
                }
                mediaManager.fetchMediaList(new DJIMediaManager.CameraDownloadListener<ArrayList<DJIMedia>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onRateUpdate(long total, long current, long persize) {
                    }

                    @Override
                    public void onProgress(long total, long current) {
                    }

                    @Override
                    public void onSuccess(ArrayList<DJIMedia> results) {
                        mediaManager.exitMediaDownloading();
                        DalrorenCallback.invoke(callback, results);
                    }

                    @Override
                    public void onFailure(DJIError error) {
                        Log("EnumerateMedia", "Could not fetch the media list: " + error.getDescription());
                        mediaManager.exitMediaDownloading();
                        DalrorenCallback.invoke(callback, null);
                    }
                });
            }
        });
    }
}
