package dji.sdksharedlib.hardware.abstractions.battery;

import dji.midware.data.model.P3.DataCenterGetPushBatteryCommon;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Reports the number of cells: the count of cell voltages in the last common battery push.
 */
class CellCountRunnable implements Runnable {
    final BatteryCache owner;
    final HardwareAbstraction.Callback2 callback;

    CellCountRunnable(BatteryCache owner, HardwareAbstraction.Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        int[] voltages = DataCenterGetPushBatteryCommon.getInstance().getPartVoltages();
        if (this.callback != null) {
            this.callback.onSuccess(voltages == null ? 0 : voltages.length);
        }
    }
}
