/*
 * Holds one process-wide cache in four maps: registered abstractions keyed by a slot string,
 * published values and listener lists keyed by DJISDKCacheKey, and the slot that owns each bare
 * parameter name. Gets, sets and actions follow the same path. They resolve the key, look up the
 * abstraction and its annotated method, then call that method reflectively with an Answer. The
 * Answer's first outcome goes to the caller's callback. Values enter the cache only through
 * updateValue, which stores them and notifies the listeners of the key and of its bare name. The
 * overloads taking voluntary callbacks adapt those callbacks to the listener interfaces and
 * delegate to the main methods.
 */
package dji.sdksharedlib;

import dji.common.error.DJIError;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.listener.ActionCallback;
import dji.sdksharedlib.listener.DJISDKCacheGetVoluntaryCallback;
import dji.sdksharedlib.listener.DJISDKCachePerformActionCallback;
import dji.sdksharedlib.listener.DJISDKCacheSetVoluntaryCallback;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.listener.ValueChangeListener;
import dji.sdksharedlib.value.ParamValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shared key/value cache. Each key is answered by the abstraction registered for its component
 * and index (and sub-component): gets, sets and actions call its annotated methods, and the values
 * it publishes are stored here and handed to the listeners of the key. A key built from a bare
 * parameter name (no component) stands for the first component, index and sub-component that
 * registered or published that name.
 */
public class DJISDKCache {
    /**
     * Created lazily under the class lock in getInstance; destroy empties the maps but keeps this
     * object.
     */
    private static DJISDKCache instance;

    private final Map<DJISDKCacheKey, ParamValue> values = new ConcurrentHashMap<DJISDKCacheKey, ParamValue>();
    private final Map<DJISDKCacheKey, List<ValueChangeListener>> listeners = new ConcurrentHashMap<DJISDKCacheKey, List<ValueChangeListener>>();
    private final Map<String, HardwareAbstraction> abstractions = new ConcurrentHashMap<String, HardwareAbstraction>();
    /**
     * An entry is added only when the name is absent, by addAbstraction or updateValue, and
     * entries are removed only by destroy, so the first claimant keeps a name.
     */
    private final Map<String, DJISDKCacheKey> slotOfName = new ConcurrentHashMap<String, DJISDKCacheKey>();
    private Object interactionListener;

    public static synchronized DJISDKCache getInstance() {
        if (instance == null) {
            instance = new DJISDKCache();
        }
        return instance;
    }

    /**
     * Example: ("Camera", 0, null, null) gives "Camera/0", and ("Gimbal", 0, "Lens", 1) gives
     * "Gimbal/0/Lens/1". Null parts print as "null".
     */
    private static String slot(String component, Integer index, String sub, Integer subIndex) {
        return component + "/" + index + (sub == null ? "" : "/" + sub + "/" + subIndex);
    }

    /** Registers an abstraction under its component, index and sub-component. */
    public void addAbstraction(HardwareAbstraction abstraction) {
        // A second abstraction with the same slot replaces the first in the map.
        abstractions.put(slot(abstraction.getComponentName(), Integer.valueOf(abstraction.getIndex()), abstraction.getSubComponentName(), abstraction.getSubIndex()), abstraction);
        for (String name : abstraction.getKeyNames()) {
            if (!slotOfName.containsKey(name)) {
                slotOfName.put(name, new DJISDKCacheKey(abstraction.getComponentName(), Integer.valueOf(abstraction.getIndex()), abstraction.getSubComponentName(), abstraction.getSubIndex(), name));
            }
        }
    }

    /** Unregisters an abstraction; the values it published go with it, to none for their listeners. */
    public void removeAbstraction(HardwareAbstraction abstraction) {
        String slot = slot(abstraction.getComponentName(), Integer.valueOf(abstraction.getIndex()), abstraction.getSubComponentName(), abstraction.getSubIndex());
        // Identity check: removing an abstraction that has already been replaced leaves its
        // successor and that successor's values alone.
        if (abstractions.get(slot) == abstraction) {
            abstractions.remove(slot);
            // A ConcurrentHashMap key set tolerates removal during iteration. Each removed value
            // is reported with a null new value.
            for (DJISDKCacheKey key : values.keySet()) {
                if (slot.equals(slot(key.getComponent(), key.getIndex(), key.getSubComponent(), key.getSubIndex()))) {
                    notifyChange(key, values.remove(key), null);
                }
            }
        }
    }

    private DJISDKCacheKey resolve(DJISDKCacheKey key) {
        // A bare name with no known slot is returned still bare.
        if (key == null || key.getComponent() != null) {
            return key;
        }
        DJISDKCacheKey known = slotOfName.get(key.getParamKey());
        return known == null ? key : known;
    }

    private HardwareAbstraction abstractionFor(DJISDKCacheKey key) {
        return abstractions.get(slot(key.getComponent(), key.getIndex(), key.getSubComponent(), key.getSubIndex()));
    }

    /** The cached value, or null when nothing has been published; the device is not asked. */
    public ParamValue getAvailableValue(DJISDKCacheKey key) {
        key = resolve(key);
        return key == null ? null : values.get(key);
    }

    /** Asks the registered getter; a key without one is answered from the cache. */
    public void getValue(DJISDKCacheKey key, final ResultCallback callback) {
        final DJISDKCacheKey k = resolve(key);
        HardwareAbstraction abstraction = k == null ? null : abstractionFor(k);
        Method getter = abstraction == null ? null : abstraction.getGetter(k.getParamKey());
        // Only when nothing is cached does the error depend on the lookup: no abstraction gives
        // COMMON_DISCONNECTED, and an abstraction without this getter gives COMMON_UNSUPPORTED.
        if (getter == null) {
            ParamValue cached = k == null ? null : values.get(k);
            if (callback != null) {
                if (cached != null) {
                    callback.onSuccess(cached);
                } else {
                    callback.onFails(abstraction == null ? DJIError.COMMON_DISCONNECTED : DJIError.COMMON_UNSUPPORTED);
                }
            }
            return;
        }
        // The getter receives the Answer as its only argument. On success the value goes through
        // updateValue first, so listeners hear of it before the caller's callback runs.
        invoke(abstraction, getter, new Answer() {
            void success(Object value) {
                updateValue(k, value);
                if (callback != null) {
                    callback.onSuccess(new ParamValue(value));
                }
            }

            void fail(DJIError error) {
                if (callback != null) {
                    callback.onFails(error);
                }
            }
        }, null, null);
    }

    public void setValue(DJISDKCacheKey key, Object value, final SetCallback callback) {
        DJISDKCacheKey k = resolve(key);
        HardwareAbstraction abstraction = k == null ? null : abstractionFor(k);
        Method setter = abstraction == null ? null : abstraction.getSetter(k.getParamKey());
        // Tested before the setter check, because without an abstraction the setter is null and
        // would otherwise fail with COMMON_DISCONNECTED.
        if (abstraction == null && k != null && "Product".equals(k.getComponent())) {
            // the product's keys are the cache's own: no abstraction serves them
            updateValue(k, value);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (setter == null) {
            if (callback != null) {
                callback.onFails(abstraction == null ? DJIError.COMMON_DISCONNECTED : DJIError.COMMON_UNSUPPORTED);
            }
            return;
        }
        // The setter is called as (value, answer). Its success leaves the cache unchanged; only
        // updateValue changes it.
        invoke(abstraction, setter, new Answer() {
            void success(Object v) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            void fail(DJIError error) {
                if (callback != null) {
                    callback.onFails(error);
                }
            }
        }, new Object[]{value}, null);
    }

    public void performAction(DJISDKCacheKey key, final ActionCallback callback, Object... args) {
        DJISDKCacheKey k = resolve(key);
        HardwareAbstraction abstraction = k == null ? null : abstractionFor(k);
        Method action = abstraction == null ? null : abstraction.getAction(k.getParamKey());
        if (action == null) {
            if (callback != null) {
                callback.onFails(abstraction == null ? DJIError.COMMON_DISCONNECTED : DJIError.COMMON_UNSUPPORTED);
            }
            return;
        }
        // The action is called as (answer, args...), and a null args array becomes an empty one.
        invoke(abstraction, action, new Answer() {
            void success(Object v) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            void fail(DJIError error) {
                if (callback != null) {
                    callback.onFails(error);
                }
            }
        }, null, args == null ? new Object[0] : args);
    }

    /**
     * The callback is used without a null check, so it must not be null. The ParamValue passed on
     * is never null on these paths.
     */
    public void getValue(DJISDKCacheKey key, final DJISDKCacheGetVoluntaryCallback callback) {
        getValue(key, new ResultCallback() {
            public void onSuccess(ParamValue value) {
                callback.onSuccess(value.getData());
            }

            public void onFails(DJIError error) {
                callback.onFail(error);
            }
        });
    }

    public void setValue(DJISDKCacheKey key, Object value, final DJISDKCacheSetVoluntaryCallback callback) {
        setValue(key, value, new SetCallback() {
            public void onSuccess() {
                callback.onSuccess(null);
            }

            public void onFails(DJIError error) {
                callback.onFail(error);
            }
        });
    }

    public void performAction(DJISDKCacheKey key, final DJISDKCachePerformActionCallback callback, Object... args) {
        performAction(key, new ActionCallback() {
            public void onSuccess() {
                callback.onSuccess(null);
            }

            public void onFails(DJIError error) {
                callback.onFail(error);
            }
        }, args);
    }

    /** Calls (before..., answer, after...) on the abstraction; a thrown exception is a failure. */
    private void invoke(HardwareAbstraction abstraction, Method m, Answer answer, Object[] before, Object[] after) {
        // Example: a setter with before = {v} yields [v, answer], and an action with after = {a,
        // b} yields [answer, a, b].
        int nb = before == null ? 0 : before.length;
        int na = after == null ? 0 : after.length;
        Object[] all = new Object[nb + 1 + na];
        for (int i = 0; i < nb; i++) {
            all[i] = before[i];
        }
        all[nb] = answer;
        for (int i = 0; i < na; i++) {
            all[nb + 1 + i] = after[i];
        }
        // A count mismatch fails with COMMON_PARAM_ILLEGAL without invoking the method.
        if (all.length != m.getParameterTypes().length) {
            answer.onFails(DJIError.COMMON_PARAM_ILLEGAL);
            return;
        }
        try {
            // If the method answers and then throws, the Answer drops the later failure.
            m.invoke(abstraction, all);
        } catch (IllegalArgumentException e) {
            answer.onFails(DJIError.COMMON_PARAM_ILLEGAL);
        } catch (InvocationTargetException e) {
            answer.onFails(DJIError.COMMON_EXECUTION_FAILED);
        } catch (IllegalAccessException e) {
            answer.onFails(DJIError.COMMON_EXECUTION_FAILED);
        }
    }

    /** Stores a published value; the key's listeners hear of it when it differs from the last one. */
    public void updateValue(DJISDKCacheKey key, Object value) {
        // A publisher with a component claims the bare name if no abstraction or earlier publisher
        // has.
        if (key.getComponent() != null && !slotOfName.containsKey(key.getParamKey())) {
            slotOfName.put(key.getParamKey(), key);
        }
        ParamValue newValue = new ParamValue(value);
        ParamValue oldValue = values.put(key, newValue);
        // The new value is stored even when it is equal to the old one, but listeners are skipped.
        // Example: publishing 5 twice notifies once. Null equals null here.
        if (oldValue != null && (oldValue.getData() == null ? value == null : oldValue.getData().equals(value))) {
            return;
        }
        notifyChange(key, oldValue, newValue);
    }

    /** Tells the key's listeners, and those of its bare name where the key is that name's slot. */
    private void notifyChange(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        notifyListeners(key, oldValue, newValue);
        // The bare-key list only holds listeners that subscribed before the name had a slot,
        // because startListeningForUpdates resolves keys. Only the key that owns the name forwards
        // changes to them.
        if (key.getComponent() != null && key.equals(slotOfName.get(key.getParamKey()))) {
            notifyListeners(SdkKeys.createKey(key.getParamKey()), oldValue, newValue);
        }
    }

    private void notifyListeners(DJISDKCacheKey key, ParamValue oldValue, ParamValue newValue) {
        List<ValueChangeListener> list = listeners.get(key);
        if (list != null) {
            for (ValueChangeListener l : list) {
                l.onValueChange(key, oldValue, newValue);
            }
        }
    }

    /**
     * Every later change of the key reaches the listener; with notifyNow, a value already cached
     * is handed over at once.
     */
    public void startListeningForUpdates(DJISDKCacheKey key, ValueChangeListener listener, boolean notifyNow) {
        if (key == null || listener == null) {
            return;
        }
        DJISDKCacheKey k = resolve(key);
        List<ValueChangeListener> list;
        // The lock ensures that two first subscribers to a key share one list.
        // CopyOnWriteArrayList lets notification iterate while listeners are added or removed.
        synchronized (listeners) {
            list = listeners.get(k);
            if (list == null) {
                list = new CopyOnWriteArrayList<ValueChangeListener>();
                listeners.put(k, list);
            }
        }
        // A listener already on the key is not added twice.
        if (!list.contains(listener)) {
            list.add(listener);
        }
        ParamValue current = values.get(k);
        if (notifyNow && current != null) {
            // This immediate call passes null as the old value.
            listener.onValueChange(k, null, current);
        }
    }

    public void stopListening(ValueChangeListener listener) {
        // The listener is removed from every key; emptied lists stay in the map.
        for (List<ValueChangeListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void setInteractionListener(Object listener) {
        this.interactionListener = listener;
    }

    public void removeInteractionListener(Object listener) {
        if (this.interactionListener == listener) {
            this.interactionListener = null;
        }
    }

    /** Forgets every value, listener and abstraction. */
    public void destroy() {
        // Each registered abstraction is released before the maps are cleared. No listener is told
        // that its values are gone.
        for (HardwareAbstraction abstraction : new ArrayList<HardwareAbstraction>(abstractions.values())) {
            abstraction.release();
        }
        abstractions.clear();
        values.clear();
        listeners.clear();
        slotOfName.clear();
    }

    /** The callback handed to an abstraction's getter, setter or action; it answers once. */
    private abstract static class Answer implements HardwareAbstraction.ResultCallback, HardwareAbstraction.SetterCallback {
        /**
         * Guarded by this object's lock, so only the first of onSuccess or onFails goes through.
         * success and fail run after the lock is released.
         */
        private boolean answered;

        abstract void success(Object value);

        abstract void fail(DJIError error);

        public void onSuccess(Object value) {
            synchronized (this) {
                if (answered) {
                    return;
                }
                answered = true;
            }
            success(value);
        }

        public void onFails(DJIError error) {
            synchronized (this) {
                if (answered) {
                    return;
                }
                answered = true;
            }
            fail(error);
        }
    }
}
