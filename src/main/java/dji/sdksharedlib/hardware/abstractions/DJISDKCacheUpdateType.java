/*
 * These are the update kinds that KeyInfo.updateType names, and USER_DRIVEN is the only one.
 */
package dji.sdksharedlib.hardware.abstractions;

public enum DJISDKCacheUpdateType {
    USER_DRIVEN
}
