package dji.common.handheld;

/**
 * A command for the handheld controller's LED, passed through to the aircraft link as given.
 */
public class DJIHandheldControllerLEDCommand {
}
