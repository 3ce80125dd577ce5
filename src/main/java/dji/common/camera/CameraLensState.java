/*
 * Write-only record of the lens state: each setter stores its argument as is, and no getter is
 * declared here. Enum fields stay null until set and the booleans stay false, so an instance that
 * was never filled reads as no lens detected with no type or focus.
 */
package dji.common.camera;

/**
 * State of the camera's lens as last pushed: whether it is detected, its type and its focus.
 */
public class CameraLensState {
    private boolean lensDetected;
    /**
     * Kept apart from focusMode; nothing here makes the switch and the mode agree.
     */
    private boolean AFSwitchOn;
    private DJICameraSettingsDef.CameraLensType lensType;
    private DJICameraSettingsDef.CameraLensFocusStatus focusStatus;
    private DJICameraSettingsDef.CameraLensFocusMode focusMode;
    /**
     * Whether the assistant is active at this moment, set apart from the two flags below that say
     * whether it is enabled for AF or for MF.
     */
    private boolean focusAssistantWorking;
    private boolean focusAssistantEnabledForAF;
    private boolean focusAssistantEnabledForMF;

    public void setLensDetected(boolean lensDetected) {
        this.lensDetected = lensDetected;
    }

    public void setAFSwitchOn(boolean AFSwitchOn) {
        this.AFSwitchOn = AFSwitchOn;
    }

    public void setLensType(DJICameraSettingsDef.CameraLensType lensType) {
        this.lensType = lensType;
    }

    public void setFocusStatus(DJICameraSettingsDef.CameraLensFocusStatus focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setFocusMode(DJICameraSettingsDef.CameraLensFocusMode focusMode) {
        this.focusMode = focusMode;
    }

    public void setFocusAssistantWorking(boolean focusAssistantWorking) {
        this.focusAssistantWorking = focusAssistantWorking;
    }

    public void setFocusAssistantEnabledForAF(boolean focusAssistantEnabledForAF) {
        this.focusAssistantEnabledForAF = focusAssistantEnabledForAF;
    }

    public void setFocusAssistantEnabledForMF(boolean focusAssistantEnabledForMF) {
        this.focusAssistantEnabledForMF = focusAssistantEnabledForMF;
    }
}
