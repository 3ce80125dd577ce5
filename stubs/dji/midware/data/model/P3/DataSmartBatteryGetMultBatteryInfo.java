package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): the charge of each battery slot in percent (SimAircraft.batterySlots), 0 where no battery sits.

public class DataSmartBatteryGetMultBatteryInfo extends dji.midware.data.model.base.DataBase {
    public int getNum() {
        return sim().batterySlots.length;
    }

    public int[] getValues() {
        int[] values = new int[getNum()];
        for (int i = 0; i < values.length; i++) {
            values[i] = sim().batterySlots[i] ? Math.round(sim().batteryPercent) : 0;
        }
        return values;
    }
}
