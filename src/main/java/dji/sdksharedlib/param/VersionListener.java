/*
 * Keeps the registry's controller version current: on any change notice it ignores the passed
 * values and rereads the version from the SDK config into the registry field that all version
 * matching uses.
 */
package dji.sdksharedlib.param;

import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

class VersionListener implements ValueChangeListener {

    final ParamRegistry registry;

    VersionListener(ParamRegistry r) {
        registry = r;
    }

    @Override
    public void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        registry.controllerVersion = SdkConfigUtil.toInt((Object) SdkConfigUtil.getValue("InternalFlightControllerVersion"));
    }

}
