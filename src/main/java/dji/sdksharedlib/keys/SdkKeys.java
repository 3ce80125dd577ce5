package dji.sdksharedlib.keys;

/**
 * Keys from a parameter name. A bare key names no component (the cache resolves it through the
 * component that registered or published the name); the others name their component, index 0.
 */
public class SdkKeys {
    public static DJISDKCacheKey createKey(String name) {
        return new DJISDKCacheKey(null, Integer.valueOf(0), null, null, name);
    }

    public static DJISDKCacheKey key(String name) {
        return createKey(name);
    }

    public static DJISDKCacheKey getKey(String name) {
        return createKey(name);
    }

    public static DJISDKCacheKey keyOf(String name) {
        return createKey(name);
    }

    public static DJISDKCacheKey getIntKey(String name) {
        return createKey(name);
    }

    public static DJISDKCacheKey getListenKey(String name) {
        return createKey(name);
    }

    static DJISDKCacheKey componentKey(String component, String name) {
        return new DJISDKCacheKey(component, Integer.valueOf(0), null, null, name);
    }

    public static DJISDKCacheKey createProductKey(String name) {
        return componentKey("Product", name);
    }

    public static DJISDKCacheKey createFlightControllerKey(String name) {
        return componentKey("FlightController", name);
    }

    public static DJISDKCacheKey createRemoteControllerKey(String name) {
        return componentKey("RemoteController", name);
    }

    public static DJISDKCacheKey createCameraKey(String name) {
        return componentKey("Camera", name);
    }

    public static DJISDKCacheKey createGimbalKey(String name) {
        return componentKey("Gimbal", name);
    }
}
