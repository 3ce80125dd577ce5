/*
 * Bundles three camera setup actions (sequential file index mode, JPEG file format and excellent
 * photo quality) into one mission that fills its list once in the constructor and sits at progress
 * bar location 1.
 */
package com.dalroren.dalroren;

import java.util.LinkedList;

public class MissionCameraSetDalrorenDefaults extends BaseMission<Action> {

    private LinkedList<Action> actions = new LinkedList<>();

    public MissionCameraSetDalrorenDefaults () {
        super();
        setLogName("MissionCameraSetDalrorenDefaults");
        setProgressBarLocation(1);
        LogDebug("constructor",getDescription());

        Add (new ActionCameraSetFileIndexModeSequence());
        Add (new ActionCameraSetPhotoFileFormatJPEG());
        Add (new ActionCameraSetPhotoQualityExcellent());
    }


    @Override
    public LinkedList<Action> getActions() {
        return actions;
    }

    @Override
    public String getDescription() {
        return "Set defaults for the camera";
    }

}
