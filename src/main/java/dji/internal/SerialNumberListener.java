/*
 * Receives cache updates for the internal serial number key and stores them in
 * FirmwareInfoCache.serialNumber, parsed by extractVersion.
 */
package dji.internal;

import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

class SerialNumberListener implements ValueChangeListener {
    final FirmwareInfoCache owner;

    SerialNumberListener(FirmwareInfoCache firmwareInfoCache) {
        this.owner = firmwareInfoCache;
    }

    @Override
    public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        // Because extractVersion is used, any data that is neither a String nor a
        // DataCommonGetVersion becomes "N/A".
        this.owner.serialNumber = this.owner.extractVersion(newValue);
    }
}
