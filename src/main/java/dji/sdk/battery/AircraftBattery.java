/*
 * Each query or setting first asks isSupported, which answers false here and can be overridden by
 * a subclass. When true, it reads or writes this battery's own cache entry under component Battery
 * and hands the caller's callback to a wrapper along with this battery. When false, it posts
 * COMMON_UNSUPPORTED without touching the cache. Getters report that error as a failure of their
 * result callback; the setter reports it as a completion. Pairing and the cell-voltage levels are
 * not handled in this class.
 */
package dji.sdk.battery;

import dji.common.battery.DJIBatteryCell;
import dji.common.battery.DJIBatteryWarningInformation;
import dji.common.error.DJIError;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.DJISDKCacheKey;

/**
 * A smart aircraft battery of a fixed cell count. Where the battery type is supported, its cells,
 * warnings, serial numbers, version and self-discharge days are read from (and written to) the
 * cache; otherwise they report unsupported.
 */
public abstract class AircraftBattery extends SmartBatteryBase {

    /**
     * Default false, so every method below reports unsupported until a subclass answers true.
     */
    protected boolean isSupported() {
        return false;
    }

    /**
     * Uses the inherited index: index 1 with SelfDischargeDay, for example, names that parameter
     * for the battery at index 1 only, so batteries at different indexes never share an entry.
     */
    private DJISDKCacheKey keyOf(String paramKey) {
        return new DJISDKCacheKey.StatusBuilder().component("Battery").index(Integer.valueOf(this.index)).paramKey(paramKey).build();
    }

    @Override
    public void getCellVoltages(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryCell[]> callback) {
        if (isSupported()) {
            // The answer arrives later through the wrapper, not when this method returns.
            DJISDKCache.getInstance().getValue(keyOf("CellVoltages"), new CellVoltagesCallback(this, callback));
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getCurrentWarningInformation(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation> callback) {
        if (isSupported()) {
            DJISDKCache.getInstance().getValue(keyOf("CurrentWarningInformation"), new WarningInformationCallback(this, callback));
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getWarningInformationRecords(DJICommonCallbacks.DJICompletionCallbackWith<DJIBatteryWarningInformation[]> callback) {
        if (isSupported()) {
            DJISDKCache.getInstance().getValue(keyOf("WarningInformationRecords"), new WarningRecordsCallback(this, callback));
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getSelfDischargeDay(DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        if (isSupported()) {
            DJISDKCache.getInstance().getValue(keyOf("SelfDischargeDay"), new IntegerCallback(this, callback));
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void setSelfDischargeDay(int day, DJICommonCallbacks.DJICompletionCallback callback) {
        if (isSupported()) {
            // The day is boxed because the cache takes objects; the wrapper receives the caller's
            // completion callback.
            DJISDKCache.getInstance().setValue(keyOf("SelfDischargeDay"), Integer.valueOf(day), new VoidCompletionCallback(this, callback));
        } else {
            // The setter's callback carries only an error, so the unsupported case goes through
            // postCompletion instead of postWithFailure.
            CallbackDispatcher.postCompletion(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getSerialNumber(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        if (isSupported()) {
            // The serial number, legacy serial and firmware version each use a different string
            // wrapper class.
            DJISDKCache.getInstance().getValue(keyOf("SerialNumber"), new NullSafeStringCallback(this, callback));
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getLegacySerialNumber(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        if (isSupported()) {
            DJISDKCache.getInstance().getValue(keyOf("LegacySerialNumber"), new ValidatedStringCallback(this, callback));
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }

    @Override
    public void getVersion(DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        if (isSupported()) {
            // Overrides the base getVersion, which answers unsupported, by reading the
            // FirmwareVersion key.
            DJISDKCache.getInstance().getValue(keyOf("FirmwareVersion"), new StringCallback(this, callback));
        } else {
            CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNSUPPORTED);
        }
    }
}
