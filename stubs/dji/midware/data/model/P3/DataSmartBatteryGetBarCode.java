package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataSmartBatteryGetBarCode, a command or push of the link protocol.

public class DataSmartBatteryGetBarCode extends dji.midware.data.model.base.DataBase {
    private static final DataSmartBatteryGetBarCode INSTANCE = new DataSmartBatteryGetBarCode();

    public static DataSmartBatteryGetBarCode getInstance() {
        return INSTANCE;
    }

    public DataSmartBatteryGetBarCode setIndex(int p0) {
        return this;
    }

    public byte[] getBarCodeBytes() {
        return null;
    }

    public String getBarCode() {
        return null;
    }
}
