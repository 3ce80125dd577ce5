/*
 * Keeps one shared flag telling whether the battery's charge is above its seriously-low warning
 * level. Smart-battery pushes update the flag once start has registered the instance with
 * EventBus. Listeners are told only when the flag flips, and get the new state; a push that
 * changes nothing calls no one.
 */
package dji.sdk.battery;

import dji.midware.data.model.P3.DataFlycGetPushSmartBattery;
import de.greenrobot.event.EventBus;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the smart battery pushes: the battery is unsafe once its charge is at or below the
 * seriously-low warning level. Listeners hear of each change between safe and unsafe.
 */
public class BatteryManager {

    public enum BatteryEvent {
        Safe, Unsafe
    }

    public interface BatteryStateListener {
        void onBatteryStateChanged(BatteryEvent event);

        void onBatteryUnsafe();
    }

    private static BatteryManager instance = null;
    private final CopyOnWriteArrayList<BatteryStateListener> listeners = new CopyOnWriteArrayList<BatteryStateListener>();
    /**
     * Starts true, so a first push at or below the warning level reports Unsafe, while a safe
     * first push reports nothing.
     */
    private volatile boolean batterySafe = true;

    public static synchronized BatteryManager getInstance() {
        if (instance == null) {
            instance = new BatteryManager();
        }
        return instance;
    }

    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void addListener(BatteryStateListener listener) {
        // Adding the same listener twice keeps one entry, so it hears each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isBatterySafe() {
        return batterySafe;
    }

    public void onEventBackgroundThread(DataFlycGetPushSmartBattery data) {
        // An empty push carries no readings and leaves the flag unchanged.
        if (data.getRecDataLen() == 0) {
            return;
        }
        // Strictly greater: a charge of 10 with a warning level of 10 is unsafe, and 11 is safe.
        boolean safe = data.getBattery() > data.getSeriousLowWarning();
        if (safe != batterySafe) {
            batterySafe = safe;
            BatteryEvent event = safe ? BatteryEvent.Safe : BatteryEvent.Unsafe;
            // The loop runs over a snapshot of the list on EventBus's background thread, so a
            // listener added during delivery misses this event.
            for (BatteryStateListener listener : listeners) {
                listener.onBatteryStateChanged(event);
            }
        }
    }
}
