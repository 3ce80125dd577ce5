package dji.sdksharedlib.catalog;

/**
 * Key catalog of the cameras, named when a camera abstraction binds its keys.
 */
public class CameraKeys {
}
