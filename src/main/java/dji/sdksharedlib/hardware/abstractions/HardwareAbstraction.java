package dji.sdksharedlib.hardware.abstractions;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.connection.ConnectionParams;
import dji.sdksharedlib.keys.DJISDKCacheKey;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every component abstraction. initialize() binds it to (component, index[, sub-component,
 * sub-index]) in DJISDKCache; the registration hooks bind the annotated getters
 * (@ControllerParamName), setters (@ParamName) and actions (@ActionCommand) of its class and
 * superclasses; updateValue() and its aliases publish values to the cache and its listeners.
 */
public abstract class HardwareAbstraction {

    public interface Callback {
        void onSuccess(Object value);

        void onFails(DJIError error);
    }

    public interface Callback2 extends Callback {
    }

    public interface ResultCallback extends dji.sdksharedlib.hardware.abstractions.callback.ResultCallback {
    }

    public interface SetterCallback extends Callback2 {
    }

    public interface ActionCallback extends Callback {
    }

    /** A link callback whose failure arrives as a DJIError. */
    public abstract static class InnerCallback implements DataCallback {
        public void onFailure(ErrorCode code) {
            onFailure(DJIError.getDJIError(code));
        }

        public abstract void onFailure(DJIError error);
    }

    /** Handed in on initialize; nothing is called on it. */
    public interface AbstractionListener {
    }

    protected String componentName;
    protected int index;
    protected String subComponentName;
    protected Integer subIndex;
    protected ConnectionParams connectionParams;
    private final Map<String, Method> getters = new HashMap<String, Method>();
    private final Map<String, Method> setters = new HashMap<String, Method>();
    private final Map<String, Method> actions = new HashMap<String, Method>();

    public void initialize(String componentName, int index, ConnectionParams params, AbstractionListener listener) {
        initialize(componentName, index, null, null, params);
    }

    /** Binds this abstraction under a sub-component of (component, index). */
    public void initialize(String componentName, int index, String subComponentName, Integer subIndex, ConnectionParams params) {
        this.componentName = componentName;
        this.index = index;
        this.subComponentName = subComponentName;
        this.subIndex = subIndex;
        this.connectionParams = params;
        registerComponents();
        registerCacheClass();
        initKeyClasses();
        DJISDKCache.getInstance().addAbstraction(this);
        initSubComponents(params);
    }

    /** Teardown: the cache forgets this abstraction, and drops what its timers still publish. */
    public void destroy() {
        DJISDKCache.getInstance().removeAbstraction(this);
        componentName = null;
    }

    /** Teardown as the cache and the manager call it; subclasses that hold more let go of it first. */
    public void release() {
        destroy();
    }

    protected void registerComponents() {
    }

    protected void registerCacheClass() {
    }

    protected void initKeyClasses() {
    }

    protected void initSubComponents(ConnectionParams params) {
    }

    /** Binds the annotated methods of abstractionClass (and its superclasses) to this instance. */
    protected void registerKeyClass(Class keyClass, Class abstractionClass) {
        for (Class c = abstractionClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                ControllerParamName g = m.getAnnotation(ControllerParamName.class);
                ParamName s = m.getAnnotation(ParamName.class);
                ActionCommand a = m.getAnnotation(ActionCommand.class);
                if (g != null) {
                    bind(getters, g.value().length() > 0 ? g.value() : g.name(), m);
                }
                if (s != null) {
                    bind(setters, s.value().length() > 0 ? s.value() : s.name(), m);
                }
                if (a != null) {
                    bind(actions, a.value().length() > 0 ? a.value() : a.name(), m);
                }
            }
        }
    }

    protected void addKeyClass(Class keyClass, Class abstractionClass) {
        registerKeyClass(keyClass, abstractionClass);
    }

    private void bind(Map<String, Method> table, String name, Method m) {
        if (!table.containsKey(name)) {
            m.setAccessible(true);
            table.put(name, m);
        }
    }

    protected void addSubComponent(HardwareAbstraction child, String subComponentName, int subIndex, ConnectionParams params) {
        if (child instanceof SubComponentAbstraction) {
            ((SubComponentAbstraction) child).parent = new SubComponentAbstraction.Parent(this);
        }
        child.initialize(componentName, index, subComponentName, Integer.valueOf(subIndex), params);
    }

    public Method getGetter(String name) {
        return getters.get(name);
    }

    public Method getSetter(String name) {
        return setters.get(name);
    }

    public Method getAction(String name) {
        return actions.get(name);
    }

    public java.util.Set<String> getKeyNames() {
        java.util.Set<String> names = new java.util.HashSet<String>(getters.keySet());
        names.addAll(setters.keySet());
        names.addAll(actions.keySet());
        return names;
    }

    public String getComponentName() {
        return componentName;
    }

    public int getIndex() {
        return index;
    }

    public String getSubComponentName() {
        return subComponentName;
    }

    public Integer getSubIndex() {
        return subIndex;
    }

    /** A key under this abstraction's own component and index. */
    protected DJISDKCacheKey keyOf(String name) {
        return new DJISDKCacheKey(componentName, Integer.valueOf(index), subComponentName, subIndex, name);
    }

    protected DJISDKCacheKey createKey(String name) {
        return keyOf(name);
    }

    protected DJISDKCacheKey stateKey(String name) {
        return keyOf(name);
    }

    /**
     * Writes the cache and tells the listeners. A key built from a bare name is this abstraction's
     * key of that name; values published before initialize or after destroy are dropped.
     */
    public void updateValue(Object value, DJISDKCacheKey key) {
        if (key != null && key.getComponent() == null) {
            key = keyOf(key.getParamKey());
        }
        if (key != null && key.getComponent() != null) {
            DJISDKCache.getInstance().updateValue(key, value);
        }
    }

    public void notifyValueChange(Object value, String name) {
        updateValue(value, keyOf(name));
    }

    protected void storeValue(Object value, String name) {
        updateValue(value, keyOf(name));
    }

    protected void storeValue(Object value, DJISDKCacheKey key) {
        updateValue(value, key);
    }

    protected void setState(Object value, DJISDKCacheKey key) {
        updateValue(value, key);
    }

    /**
     * Index 1 (the legacy number) is returned as it is; the others (0 SerialNumber, 2 the full
     * hash) are the hex MD5 digest of the raw number, so the device's own number is not handed on.
     */
    public String formatSerialNumber(String raw, int index) {
        if (raw == null || index == 1) {
            return raw;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(raw.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return raw;
        }
    }
}
