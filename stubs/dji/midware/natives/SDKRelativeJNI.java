package dji.midware.natives;

// Stand-in for the SDK's native library. The licence stays in force: the SDK is never activated.
// The natives that hand out hidden strings (keys, server addresses, file names) give nothing usable.
public class SDKRelativeJNI {
    public static boolean native_isSDKActivated() {
        return false;
    }

    public static String native_getUsbAccessoryAttachedString() {
        return null;
    }

    public static String native_getSyncFileFromServerApi() {
        return null;
    }

    public static String native_getGeoAirmapFileName() {
        return null;
    }

    public static String native_getGeoAirmapUuid() {
        return null;
    }

    public static String native_getGeoDjiFileName() {
        return null;
    }

    public static String native_getGeoDjiFileUuid() {
        return null;
    }

    public static String native_getGeoSignatureKey() {
        return null;
    }

    public static String native_getGeoAESKeys() {
        return null;
    }
}
