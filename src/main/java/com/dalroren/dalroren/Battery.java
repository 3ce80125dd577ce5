/*
 * Registers for the aircraft battery's state updates, keeps the latest remaining charge percentage
 * for polling, and forwards each full state to the video HUD; without a battery it only logs and
 * stays uninitialized.
 */
package com.dalroren.dalroren;

import dji.common.battery.DJIBatteryState;
import dji.sdk.battery.DJIBattery;

public class Battery implements DJIBattery.DJIBatteryStateUpdateCallback{

    private DJIBattery battery = null;
    /**
     * Stays 0 until the first state update arrives, so a reading of 0 can also mean no report has
     * come in yet.
     */
    private int                                                                        remainingChargePercent = 0;
    private boolean                                                                            initialized = false;

    public Battery () {
        battery = (Drone.aircraft != null)
                ? Drone.aircraft.getBattery()
                : null;
        if (battery == null) {
            // String.valueOf prints "null" when no aircraft is connected, instead of throwing.
            Log("constructor", "Battery not found for " + String.valueOf(Drone.aircraft));
        } else {
            battery.setBatteryStateUpdateCallback(this);
            Log("constructor", "Battery initialized");
            setInitialized(true);
        }
    }

    synchronized public int getRemainingChargePercent() {
        return this.remainingChargePercent;
    }

    synchronized public boolean isInitialized() {
        return this.initialized;
    }

    synchronized public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    private void Log (String methodName, String logMessage) {
        final String finalMessage = "Battery" + " -> " + methodName + ": " + logMessage;
        Main.logFragment.add(finalMessage);
    }

    /**
     * Synchronized like the getter, so a poll from another thread sees the latest stored
     * percentage.
     */
    @Override
    synchronized public void onResult(DJIBatteryState djiBatteryState) {
        // Update status of things
        remainingChargePercent = djiBatteryState.getBatteryEnergyRemainingPercent();
        Main.videoFeedHudFragment.updateBatteryStatus(djiBatteryState);
    }
}
