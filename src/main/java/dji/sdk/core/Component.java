package dji.sdk.core;

import dji.sdk.core.callback.ComponentCallbacks;
import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * A component that keeps the last known value of each of its settings: values read from the
 * device, written to it, or pushed by it. The component receives the link's pushes on EventBus.
 */
public abstract class Component<T> {
    private final HashMap<T, Object> values = new HashMap<T, Object>();

    public Component() {
        EventBus.getDefault().register(this);
    }

    public Object getValue(T key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    /**
     * The base holds no device to read from; subclasses ask theirs.
     */
    public void fetchValue(T key, ComponentCallbacks.CompletionCallback<T> callback) {
    }

    public abstract void setValue(T key, Object value, ComponentCallbacks.ValueCallback<T> callback);

    /** A value read from the device. */
    protected void storeValue(T key, Object value) {
        synchronized (values) {
            values.put(key, value);
        }
    }

    /** A value written to the device. */
    protected void cacheValue(T key, Object value) {
        storeValue(key, value);
    }

    /** A value the device pushed. */
    protected void updateSetting(T key, Object value) {
        storeValue(key, value);
    }

    /** Forgets every value, as when the device is gone. */
    protected void reset() {
        synchronized (values) {
            values.clear();
        }
    }
}
