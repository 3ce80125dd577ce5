package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataWifiGetPushElecSignal, a command or push of the link protocol.

public class DataWifiGetPushElecSignal extends dji.midware.data.model.base.DataBase {
    public enum SIGNAL_STATUS {
        Good, Medium;
            public int value() {
            return ordinal();
        }
    }
    private static final DataWifiGetPushElecSignal INSTANCE = new DataWifiGetPushElecSignal();

    public static DataWifiGetPushElecSignal getInstance() {
        return INSTANCE;
    }

    public DataWifiGetPushElecSignal.SIGNAL_STATUS getSignalStatus() {
        return DataWifiGetPushElecSignal.SIGNAL_STATUS.values()[0];
    }
}
