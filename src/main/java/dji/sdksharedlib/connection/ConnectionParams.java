package dji.sdksharedlib.connection;

import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.value.ParamValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Capability values fixed when a component connects, looked up by parameter name.
 */
public class ConnectionParams {
    private final Map<String, ParamValue> values = new HashMap<String, ParamValue>();

    /** Null when the key is absent. */
    public ParamValue find(DJISDKCacheKey key) {
        return key == null ? null : values.get(key.getParamKey());
    }
}
