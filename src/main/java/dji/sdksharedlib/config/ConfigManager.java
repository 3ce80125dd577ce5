package dji.sdksharedlib.config;

import dji.common.util.CallbackUtils;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Completes a flight-controller command once its acknowledgement is in: the configuration the
 * cache holds is the one the pushes keep current, so there is nothing further to re-read, and the
 * callback (which may be null) is completed with success.
 */
public class ConfigManager {
    private static ConfigManager instance;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void refresh(HardwareAbstraction.Callback callback) {
        CallbackUtils.onSuccess(callback, null);
    }

    public void reload(HardwareAbstraction.Callback callback) {
        CallbackUtils.onSuccess(callback, null);
    }
}
