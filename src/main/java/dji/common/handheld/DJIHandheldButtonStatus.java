package dji.common.handheld;

/**
 * State of the handheld controller's button; only the resting state is named by the SDK.
 */
public enum DJIHandheldButtonStatus {
    Idle
}
