package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSmartBatteryGetPushDynamicData, a command or push of the link protocol.

public class DataSmartBatteryGetPushDynamicData extends dji.midware.data.model.base.DataBase {
    public DataSmartBatteryGetPushDynamicData setIndex(int p0) {
        return this;
    }

    public long getStatus() {
        return 0;
    }

    public int getFullCapacity() {
        return 0;
    }

    public DataSmartBatteryGetPushDynamicData setRequestPush(boolean p0) {
        return this;
    }

    public int getTemperature() {
        return 0;
    }

    public int getRelativeCapacityPercentage() {
        return 0;
    }

    public int getRemainCapacity() {
        return 0;
    }

    public int getVoltage() {
        return 0;
    }

    public int getCurrent() {
        return 0;
    }
}
