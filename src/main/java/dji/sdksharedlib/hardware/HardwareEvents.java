package dji.sdksharedlib.hardware;

/**
 * Posted on EventBus by SdkSharedLibManager once the abstractions of a newly connected (or
 * disconnected) product are in place, so the SDK can rebuild its product object.
 */
public class HardwareEvents {
    public enum HardwareStateEvent {
        Connected,
        Disconnected
    }
}
