package dji.sdksharedlib.hardware.abstractions;

import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.keys.DJISDKCacheKey;

/**
 * An abstraction bound to (component, index) or, when a sub-component is named, to (component,
 * index, sub-component, sub-index); subclasses bind their keys in initializeComponentKeys.
 */
public abstract class ComponentAbstraction extends HardwareAbstraction {

    @Override
    public void initialize(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        init(componentName, index, null, 0, params, listener);
    }

    public void init(String componentName, int index, String subComponentName, int subIndex, ConnectionParams params, AbstractionListener listener) {
        if (subComponentName == null) {
            super.initialize(componentName, index, params, listener);
        } else {
            super.initialize(componentName, index, subComponentName, Integer.valueOf(subIndex), params);
        }
    }

    @Override
    protected void registerComponents() {
        initializeComponentKeys();
    }

    protected void initializeComponentKeys() {
    }

    protected void notifyValueChanged(Object value, DJISDKCacheKey key) {
        updateValue(value, key);
    }

    protected void report(Object value, DJISDKCacheKey key) {
        updateValue(value, key);
    }

    /** A key under this abstraction's component and index. */
    protected DJISDKCacheKey callbackFor(String name) {
        return keyOf(name);
    }
}
