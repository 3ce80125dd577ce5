/*
 * Receives cache updates for the flight controller firmware-version key and stores the result of
 * the owning FirmwareInfoCache's extractVersion in its firmwareVersion field.
 */
package dji.internal;

import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

class FirmwareVersionListener implements ValueChangeListener {
    final FirmwareInfoCache owner;

    FirmwareVersionListener(FirmwareInfoCache firmwareInfoCache) {
        this.owner = firmwareInfoCache;
    }

    @Override
    public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        // A null or unrecognised new value is stored as "N/A".
        this.owner.firmwareVersion = this.owner.extractVersion(newValue);
    }
}
