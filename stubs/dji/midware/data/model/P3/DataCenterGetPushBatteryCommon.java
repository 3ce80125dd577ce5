package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the battery's push: capacities in mAh, voltage in mV, per-cell voltages, temperature in tenths of a kelvin.

public class DataCenterGetPushBatteryCommon extends dji.midware.data.model.base.DataBase {
    private static final DataCenterGetPushBatteryCommon INSTANCE = new DataCenterGetPushBatteryCommon();

    public static DataCenterGetPushBatteryCommon getInstance() {
        return INSTANCE;
    }

    public int getFullCapacity() {
        return sim().batteryFullCapacity;
    }

    public int getConnStatus() {
        return 0;
    }

    public int getCurrentCapacity() {
        return Math.round(sim().batteryFullCapacity * sim().batteryPercent / 100f);
    }

    public int getCurrentPV() {
        int v = 0;
        for (int c : getPartVoltages()) v += c;
        return v;
    }

    public int getCurrent() {
        return sim().flying ? -9000 : -300;
    }

    public int getLife() {
        return 100 - sim().batteryCycles / 5;
    }

    public int getRelativeCapacity() {
        return Math.round(sim().batteryPercent);
    }

    public int getTemperature() {
        return Math.round((sim().batteryTemperature + 273.15f) * 10);
    }

    public int getLoopNum() {
        return sim().batteryCycles;
    }

    public int[] getPartVoltages() {
        int[] cells = new int[sim().batteryCells];
        java.util.Arrays.fill(cells, 3500 + Math.round(sim().batteryPercent * 7));
        return cells;
    }

    public boolean isBatteryOnCharge() {
        return false;
    }

    public int getSerialNo() {
        return 0;
    }
}
