/*
 * Shortcuts to DJISDKCache. Synchronous readers build a key from a name and return the cached data
 * or null, without asking the device. The callback forms ask the device through the cache. The
 * listener helpers register one listener per name. The to-conversions give 0 or false for any
 * value of the wrong type, including null, so callers need no null checks.
 */
package dji.sdksharedlib.keys;

import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.listener.DJISDKCacheGetVoluntaryCallback;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

/**
 * Shortcuts over DJISDKCache by parameter name, and null-safe conversions of cached data.
 */
public class SdkConfigUtil {

    private static Object dataOf(DJISDKCacheKey key) {
        // Returns the cached value only; null when nothing is cached for the key.
        ParamValue value = DJISDKCache.getInstance().getAvailableValue(key);
        return value == null ? null : value.getData();
    }

    /** The cached data of a bare name, or null. */
    public static Object getValue(String name) {
        // A bare key, so the component is whichever one the cache resolves the name to.
        return dataOf(SdkKeys.createKey(name));
    }

    public static Object getRawValue(String name) {
        return getValue(name);
    }

    public static Object get(String name) {
        return getValue(name);
    }

    public static Object getCachedValue(String name) {
        return getValue(name);
    }

    public static Object getFlightControllerValue(String name) {
        // These readers name their component explicitly at index 0, so the value comes from that
        // component even when another one publishes the same name.
        return dataOf(SdkKeys.createFlightControllerKey(name));
    }

    public static Object getCameraValue(String name) {
        return dataOf(SdkKeys.createCameraKey(name));
    }

    public static Object getGimbalValue(String name) {
        return dataOf(SdkKeys.createGimbalKey(name));
    }

    public static Object getBatteryValue(String name) {
        return dataOf(SdkKeys.componentKey("Battery", name));
    }

    public static Object getRemoteControllerValue(String name) {
        return dataOf(SdkKeys.createRemoteControllerKey(name));
    }

    /** Asks the device through the cache. */
    public static void getValue(String name, ResultCallback callback) {
        DJISDKCache.getInstance().getValue(SdkKeys.createKey(name), callback);
    }

    public static void getConfig(String name, ResultCallback callback) {
        getValue(name, callback);
    }

    public static void fetchValue(String name, DJISDKCacheGetVoluntaryCallback callback) {
        DJISDKCache.getInstance().getValue(SdkKeys.createKey(name), callback);
    }

    public static void getRemoteControllerValue(String name, ResultCallback callback) {
        DJISDKCache.getInstance().getValue(SdkKeys.createRemoteControllerKey(name), callback);
    }

    public static void getHandHeldValue(String name, ResultCallback callback) {
        DJISDKCache.getInstance().getValue(SdkKeys.componentKey("HandheldController", name), callback);
    }

    public static void getAircraftValue(String name, ResultCallback callback) {
        DJISDKCache.getInstance().getValue(SdkKeys.createFlightControllerKey(name), callback);
    }

    public static void setValue(String name, Object value, SetCallback callback) {
        DJISDKCache.getInstance().setValue(SdkKeys.createKey(name), value, callback);
    }

    public static DJISDKCacheKey createAirLinkKey(String name) {
        return SdkKeys.componentKey("AirLink", name);
    }

    public static DJISDKCacheKey createWifiLinkKey(String name) {
        // The wifi link is addressed as sub-component 0 of air link 0.
        return new DJISDKCacheKey("AirLink", Integer.valueOf(0), "WifiLink", Integer.valueOf(0), name);
    }

    /** The listener hears every later change of each named (bare) key. */
    public static void startListening(ValueChangeListener listener, String... names) {
        for (String name : names) {
            // Each name is registered on its own, so the listener hears changes of any of them.
            DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createKey(name), listener, false);
        }
    }

    public static void register(ValueChangeListener listener, String... names) {
        startListening(listener, names);
    }

    public static void addListener(ValueChangeListener listener, String... names) {
        startListening(listener, names);
    }

    public static void unregister(ValueChangeListener listener) {
        // Stops the listener for every key at once.
        DJISDKCache.getInstance().stopListening(listener);
    }

    public static int toInt(Object value) {
        // intValue truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public static double toDouble(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public static boolean toBoolean(Object value) {
        return value instanceof Boolean && ((Boolean) value).booleanValue();
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertValue(Object value) {
        // Unchecked cast: a wrong type throws ClassCastException only where the caller assigns the
        // result.
        return (T) value;
    }
}
