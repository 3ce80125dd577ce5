package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): moves the follow-me target (radians, altitude in tenths of a metre; without an
// altitude the target keeps its own); getResult() is 0 when done, 3 (failed) when no follow-me mission runs.

public class DataFlycSendGpsInfo extends dji.midware.data.model.base.DataBase {
    private static final DataFlycSendGpsInfo INSTANCE = new DataFlycSendGpsInfo();

    public static DataFlycSendGpsInfo getInstance() {
        return INSTANCE;
    }

    private double latitude, longitude;
    private Short altitude;
    private int result;

    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft a) {
        result = a.followMeRunning ? 0 : 3;
        if (result == 0) a.setFollowMeTarget(Math.toDegrees(latitude), Math.toDegrees(longitude), altitude == null ? a.followMeAltitude : altitude / 10f);
        altitude = null;
        return result == 0 ? null : dji.midware.data.config.P3.ErrorCode.INVALID_PARAM;
    }

    public DataFlycSendGpsInfo setLatitude(double p0) {
        latitude = p0;
        return this;
    }

    public DataFlycSendGpsInfo setLongitude(double p0) {
        longitude = p0;
        return this;
    }

    public DataFlycSendGpsInfo setAltitude(short p0) {
        altitude = p0;
        return this;
    }

    public int getResult() {
        return result;
    }
}
