package dji.sdksharedlib.modules;

/**
 * Key catalog of the Zenmuse cameras, named when their abstractions bind their keys.
 */
public class CameraModule {
}
