/*
 * Runs a media listing as an action. perform first checks that the media manager is present and
 * initialized, then stamps a start time and asks the manager for its media. When the reply comes,
 * it stores the list in MediaList, stamps the end time and reports true or false to the caller's
 * callback. A null list counts as failure. stop only logs, so a listing that has started cannot be
 * cancelled here.
 */
package com.dalroren.dalroren;

import dji.sdk.camera.DJIMedia;

import java.util.ArrayList;

public class ActionEnumerateSDFiles extends BaseAction {

    /**
     * Read from Drone.mediaManager when the action is built, so an action built while that static
     * is null keeps null and perform reports false.
     */
    private MediaManager mediaManager = Drone.mediaManager;
    /**
     * Null until a reply arrives, and set back to null by a failed listing, so a caller reading it
     * after a false result sees null.
     */
    public ArrayList<DJIMedia> MediaList = null;

    public ActionEnumerateSDFiles() {
        setLogName("ActionEnumerateSDFiles");
        LogDebug("constructor", getDescription());
    }

    @Override
    public String getDescription() {
        return "Enumerate SD card files" ;
    }

    public ActionEnumerateSDFiles(MediaManager mediaManager) {
        this();
        this.mediaManager = mediaManager;
    }

    @Override
    public void perform(final DalrorenCallback<Boolean> callback) {
        if (mediaManager == null || !mediaManager.isInitialized()) {
            Log("perform", "Media manager not available");
            DalrorenCallback.invoke(callback, false);
            return;
        }

        Log("perform", "Starting");
        recordStartTime();
        mediaManager.EnumerateMedia(new DalrorenCallback<ArrayList<DJIMedia>>() {
            @Override
            void onResult(ArrayList<DJIMedia> result) {
                MediaList = result;
                recordEndTime();
                if (result == null) {
                    Log("perform", "Fetching the media list failed in " + duration() + " ms");
                    DalrorenCallback.invoke(callback, false);
                } else  {
                    Log("perform", "Got media files count: " + result.size() + " in " + duration() + " ms");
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
