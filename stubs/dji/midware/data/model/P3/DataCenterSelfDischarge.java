package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataCenterSelfDischarge, a command or push of the link protocol.

public class DataCenterSelfDischarge extends dji.midware.data.model.base.DataBase {
    private static final DataCenterSelfDischarge INSTANCE = new DataCenterSelfDischarge();

    public static DataCenterSelfDischarge getInstance() {
        return INSTANCE;
    }

    public DataCenterSelfDischarge setFlag(boolean p0) {
        return this;
    }

    public DataCenterSelfDischarge setDays(int p0) {
        return this;
    }

    public int getDay() {
        return 0;
    }
}
