/*
 * Keeps the latest firmware version strings of the flight controller, camera, gimbal, battery and
 * remote controller, plus the flight controller's internal serial number, in one lazily built
 * singleton. The constructor subscribes one listener per key to DJISDKCache and seeds each field
 * from SdkConfigUtil. After that, each listener rewrites its own field through extractVersion
 * whenever the cache reports a change. Getters just return the current field, which stays an empty
 * string until the seed or an update replaces it.
 */
package dji.internal;

import dji.midware.data.model.P3.DataCommonGetVersion;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.value.ParamValue;

public class FirmwareInfoCache {
    private static final String NOT_AVAILABLE = "N/A";
    private static final String VERSION_SEPARATOR = ".";

    private static FirmwareInfoCache instance;
    private static final boolean debugEnabled = false;

    /**
     * These fields are package-private so the listener classes in this package can write them
     * directly from onValueChange.
     */
    String firmwareVersion = "";
    String cameraFirmwareVersion = "";
    String remoteFirmwareVersion = "";
    String batteryFirmwareVersion = "";
    String gimbalFirmwareVersion = "";
    String serialNumber = "";

    private FirmwareInfoCache() {
        listenFirmwareVersions();
        listenSerialNumber();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; building it registers
     * six cache listeners.
     */
    public static synchronized FirmwareInfoCache getInstance() {
        if (instance == null) {
            instance = new FirmwareInfoCache();
        }
        return instance;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * For each component, the listener is registered first and then the current value is read, so
     * the field is filled even before any change event arrives. The flight controller key comes
     * from SdkKeys; the other four come from one reused builder whose chain sets component, index
     * 0 and paramKey again before each build.
     */
    public void listenFirmwareVersions() {
        DJISDKCacheKey.StatusBuilder statusBuilder = new DJISDKCacheKey.StatusBuilder();
        DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createFlightControllerKey("FirmwareVersion"), new FirmwareVersionListener(this), true);
        // The cast expects the config value to be a String or null; any other type throws
        // ClassCastException here.
        firmwareVersion = (String) SdkConfigUtil.getFlightControllerValue("FirmwareVersion");
        DJISDKCache.getInstance().startListeningForUpdates(statusBuilder.component("Camera").index(0).paramKey("FirmwareVersion").build(), new CameraVersionListener(this), true);
        cameraFirmwareVersion = (String) SdkConfigUtil.getCameraValue("FirmwareVersion");
        DJISDKCache.getInstance().startListeningForUpdates(statusBuilder.component("Gimbal").index(0).paramKey("FirmwareVersion").build(), new GimbalVersionListener(this), true);
        gimbalFirmwareVersion = (String) SdkConfigUtil.getGimbalValue("FirmwareVersion");
        DJISDKCache.getInstance().startListeningForUpdates(statusBuilder.component("Battery").index(0).paramKey("FirmwareVersion").build(), new BatteryVersionListener(this), true);
        this.batteryFirmwareVersion = (String) SdkConfigUtil.getBatteryValue("FirmwareVersion");
        DJISDKCache.getInstance().startListeningForUpdates(statusBuilder.component("RemoteController").index(0).paramKey("FirmwareVersion").build(), new RemoteVersionListener(this), true);
        remoteFirmwareVersion = (String) SdkConfigUtil.getRemoteControllerValue("FirmwareVersion");
    }

    public void listenSerialNumber() {
        DJISDKCache.getInstance().startListeningForUpdates(new DJISDKCacheKey.StatusBuilder().component("FlightController").index(0).paramKey("InternalSerialNumber").build(), new SerialNumberListener(this), true);
        // The serial number uses the same pattern: subscribe first, then seed the field from the
        // current config value.
        this.serialNumber = (String) SdkConfigUtil.getFlightControllerValue("InternalSerialNumber");
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getRemoteFirmwareVersion() {
        return remoteFirmwareVersion;
    }

    public String getCameraFirmwareVersion() {
        return cameraFirmwareVersion;
    }

    public String getBatteryFirmwareVersion() {
        return batteryFirmwareVersion;
    }

    public String getGimbalFirmwareVersion() {
        return gimbalFirmwareVersion;
    }

    /**
     * Turns a cache value into text. A null value or null data gives "N/A", and a String is
     * returned unchanged. A DataCommonGetVersion is formatted by getFirmVer with "." as the
     * separator. Any other data type also gives "N/A".
     */
    String extractVersion(ParamValue value) {
        if (value == null || value.getData() == null) {
            return "N/A";
        }
        if (value.getData() instanceof String) {
            return (String) value.getData();
        }
        if (value.getData() instanceof DataCommonGetVersion) {
            return ((DataCommonGetVersion) value.getData()).getFirmVer(VERSION_SEPARATOR);
        }
        return "N/A";
    }

    private void ignore(String data) {
    }
}
