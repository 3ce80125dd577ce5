package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataGimbalBatteryEnergy, a command or push of the link protocol.

public class DataGimbalBatteryEnergy extends dji.midware.data.model.base.DataBase {
    private static final DataGimbalBatteryEnergy INSTANCE = new DataGimbalBatteryEnergy();

    public static DataGimbalBatteryEnergy getInstance() {
        return INSTANCE;
    }

    public int getRemainingEnergy() {
        return 0;
    }
}
