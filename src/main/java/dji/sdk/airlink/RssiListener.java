/*
 * Passes each non-null cache update to the owning SdkWiFiLink's rssiCallback as a
 * WifiChannelInterference array. The field is read on each update, so replacing or clearing it
 * needs no re-registration.
 */
package dji.sdk.airlink;

import dji.common.airlink.WifiChannelInterference;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.value.ParamValue;

class RssiListener implements ValueChangeListener {
    final SdkWiFiLink airLink;

    RssiListener(SdkWiFiLink sdkWiFiLink) {
        this.airLink = sdkWiFiLink;
    }

    public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        if (this.airLink.rssiCallback != null && newValue != null && newValue.getData() != null) {
            this.airLink.rssiCallback.onChange((WifiChannelInterference[]) newValue.getData());
        }
    }
}
