package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): asks the flyc for its activation record, which holds its serial number.

public class DataFlycActiveStatus extends dji.midware.data.model.base.DataBase {
    private static final DataFlycActiveStatus INSTANCE = new DataFlycActiveStatus();

    public static DataFlycActiveStatus getInstance() {
        return INSTANCE;
    }

    public String getSN() {
        return sim().serialNumber + "-FLYC";
    }

    public String getVersion() {
        return sim().firmwareVersion;
    }

    public DataFlycActiveStatus setVersion(String p0) {
        return this;
    }

    public DataFlycActiveStatus setType(Enum<?> p0) {
        return this;
    }
}
