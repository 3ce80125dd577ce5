package dji.common.handheld;

/**
 * State of the handheld controller's trigger; only the resting state is named by the SDK.
 */
public enum DJIHandheldTriggerStatus {
    Idle
}
