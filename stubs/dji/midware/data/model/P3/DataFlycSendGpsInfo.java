package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycSendGpsInfo, a command or push of the link protocol.

public class DataFlycSendGpsInfo extends dji.midware.data.model.base.DataBase {
    private static final DataFlycSendGpsInfo INSTANCE = new DataFlycSendGpsInfo();

    public static DataFlycSendGpsInfo getInstance() {
        return INSTANCE;
    }

    public DataFlycSendGpsInfo setLatitude(double p0) {
        return this;
    }

    public DataFlycSendGpsInfo setLongitude(double p0) {
        return this;
    }

    public DataFlycSendGpsInfo setAltitude(short p0) {
        return this;
    }

    public int getResult() {
        return 0;
    }
}
