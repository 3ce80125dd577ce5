/*
 * Forwards cache updates for the watched key to the owning SdkWiFiLink's handheld signal-quality
 * callback, mapping the value through toSignalQuality. Null values are skipped, and the callback
 * field is read on each update, so swapping it takes effect immediately.
 */
package dji.sdk.airlink;

import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.value.ParamValue;

class HandheldSignalListener implements ValueChangeListener {
    final SdkWiFiLink airLink;

    HandheldSignalListener(SdkWiFiLink sdkWiFiLink) {
        this.airLink = sdkWiFiLink;
    }

    public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        if (this.airLink.handheldWiFiElectricSignalChangedCallback != null && newValue != null && newValue.getData() != null) {
            // The data must be an Integer; any other type throws ClassCastException here.
            this.airLink.handheldWiFiElectricSignalChangedCallback.onResult(this.airLink.toSignalQuality(((Integer) newValue.getData()).intValue()));
        }
    }
}
