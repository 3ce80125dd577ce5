package dji.internal;

import dji.sdksharedlib.key.CacheKey;
import dji.sdksharedlib.listener.CacheValueListener;
import dji.sdksharedlib.value.ParamValue;

/**
 * Keeps the serial number current through extractVersion. A null value or an unrecognized type
 * stores "N/A".
 */
class SerialNumberListener implements CacheValueListener {
    final FirmwareInfoCache owner;

    SerialNumberListener(FirmwareInfoCache firmwareInfoCache) {
        this.owner = firmwareInfoCache;
    }

    @Override
    public void onValueChange(CacheKey key, ParamValue oldValue, ParamValue newValue) {
        this.owner.serialNumber = this.owner.extractVersion(newValue);
    }
}
