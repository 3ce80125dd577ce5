package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the battery for its activation record, which holds its serial number.

public class DataBatteryActiveStatus extends dji.midware.data.model.base.DataBase {
    private static final DataBatteryActiveStatus INSTANCE = new DataBatteryActiveStatus();

    public static DataBatteryActiveStatus getInstance() {
        return INSTANCE;
    }

    public DataBatteryActiveStatus setType(Enum<?> p0) {
        return this;
    }

    public String getPushSN() {
        return sim().serialNumber + "-BATTERY";
    }
}
