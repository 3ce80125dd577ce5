package dji.internal;

import android.content.Context;

import de.greenrobot.event.EventBus;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.hardware.HardwareEvents;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

/**
 * Keeps the flight controller's firmware version, as the aircraft reports it (for example
 * "03.01.10"); null while none is known. When a product connects it asks each component for its
 * firmware version, and the flight controller for its serial number, so that they reach the cache
 * and its listeners (FirmwareInfoCache).
 */
public class VersionManager {
    private static final String[] COMPONENTS = {"FlightController", "Camera", "Gimbal", "Battery", "RemoteController"};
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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** The components' abstractions are in the cache once the product is connected. */
    public void onEventBackgroundThread(HardwareEvents.HardwareStateEvent event) {
        if (event != HardwareEvents.HardwareStateEvent.Connected) {
            return;
        }
        for (String component : COMPONENTS) {
            DJISDKCache.getInstance().getValue(new DJISDKCacheKey.StatusBuilder().component(component).index(0).paramKey("FirmwareVersion").build(), (ResultCallback) null);
        }
        DJISDKCache.getInstance().getValue(SdkKeys.createFlightControllerKey("InternalSerialNumber"), (ResultCallback) null);
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void shutdown() {
        EventBus.getDefault().unregister(this);
        DJISDKCache.getInstance().stopListening(firmwareListener);
        firmwareVersion = null;
    }
}
