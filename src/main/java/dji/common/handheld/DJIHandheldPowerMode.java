package dji.common.handheld;

/**
 * Power mode of the handheld controller, passed through to the aircraft link as given; the SDK
 * names none of the modes itself.
 */
public enum DJIHandheldPowerMode {
}
