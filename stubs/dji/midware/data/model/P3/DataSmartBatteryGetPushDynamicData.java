package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the dynamic data of the smart battery in slot index - 1 (index 0: the
// first): capacities in mAh, voltage in mV, current in mA, temperature in tenths of a degree; zeros where the slot
// holds no battery (SimAircraft.batterySlots).

public class DataSmartBatteryGetPushDynamicData extends dji.midware.data.model.base.DataBase {
    private int index;

    public DataSmartBatteryGetPushDynamicData setIndex(int p0) {
        index = p0;
        return this;
    }

    private boolean present() {
        int slot = Math.max(0, index - 1);
        return slot < sim().batterySlots.length && sim().batterySlots[slot];
    }

    public long getStatus() {
        return 0;
    }

    public int getFullCapacity() {
        return present() ? sim().batteryFullCapacity : 0;
    }

    public DataSmartBatteryGetPushDynamicData setRequestPush(boolean p0) {
        return this;
    }

    public int getTemperature() {
        return present() ? Math.round(sim().batteryTemperature * 10) : 0;
    }

    public int getRelativeCapacityPercentage() {
        return present() ? Math.round(sim().batteryPercent) : 0;
    }

    public int getRemainCapacity() {
        return present() ? DataCenterGetPushBatteryCommon.getInstance().getCurrentCapacity() : 0;
    }

    public int getVoltage() {
        return present() ? DataCenterGetPushBatteryCommon.getInstance().getCurrentPV() : 0;
    }

    public int getCurrent() {
        return present() ? DataCenterGetPushBatteryCommon.getInstance().getCurrent() : 0;
    }
}
