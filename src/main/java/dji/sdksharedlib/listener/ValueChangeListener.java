/*
 * Told of a change to a listened key, with the old and new ParamValue.
 */
package dji.sdksharedlib.listener;

import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.value.ParamValue;

public interface ValueChangeListener {
    void onValueChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue);
}
