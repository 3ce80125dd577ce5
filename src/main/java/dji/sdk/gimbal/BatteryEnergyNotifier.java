/*
 * Runnable that passes RoninMXGimbal's static stored battery energy to its static battery update
 * callback.
 */
package dji.sdk.gimbal;

class BatteryEnergyNotifier implements Runnable {
    final RoninMXGimbal gimbal;

    BatteryEnergyNotifier(RoninMXGimbal roninMXGimbal) {
        this.gimbal = roninMXGimbal;
    }

    @Override
    public void run() {
        RoninMXGimbal.gimbalBatteryRemainingEnergyUpdateCallback.onResult(RoninMXGimbal.batteryRemainingEnergy);
    }
}
