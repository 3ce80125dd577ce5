/*
 * Timer task that, on each run, hands the battery's shared state object to its state-update
 * callback, if one is set.
 */
package dji.sdk.battery;

import java.util.TimerTask;

class BatteryStateUpdateTask extends TimerTask {
    final M600Battery battery;

    BatteryStateUpdateTask(M600Battery battery) {
        this.battery = battery;
    }

    @Override
    public void run() {
        if (battery.batteryStateUpdateCallback != null) {
            battery.batteryStateUpdateCallback.onResult(battery.batteryState);
        }
    }
}
