package dji.internal;

import android.content.Context;

import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

/**
 * Keeps the flight controller's firmware version, as the aircraft reports it (for example
 * "03.01.10"); null while none is known.
 */
public class VersionManager {
    private static VersionManager instance;
    private volatile String firmwareVersion;

    private final ValueChangeListener firmwareListener = new ValueChangeListener() {
        @Override
        public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
            firmwareVersion = (newValue == null || newValue.getData() == null) ? null : FirmwareInfoCache.getInstance().extractVersion(newValue);
        }
    };

    public static synchronized VersionManager getInstance() {
        if (instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        DJISDKCache.getInstance().startListeningForUpdates(SdkKeys.createFlightControllerKey("FirmwareVersion"), firmwareListener, true);
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void shutdown() {
        DJISDKCache.getInstance().stopListening(firmwareListener);
        firmwareVersion = null;
    }
}
