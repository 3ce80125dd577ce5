package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): starts a follow-me mission towards the user's position (radians, altitude in
// tenths of a metre), taking off first when on the ground; getResult() is 0 when started, 3 (failed) while one runs.

public class DataFlycStartFollowMeWithInfo extends dji.midware.data.model.base.DataBase {
    private static final DataFlycStartFollowMeWithInfo INSTANCE = new DataFlycStartFollowMeWithInfo();

    public static DataFlycStartFollowMeWithInfo getInstance() {
        return INSTANCE;
    }

    private double latitude, longitude;
    private short altitude;
    private int result;

    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft a) {
        result = a.followMeRunning ? 3 : 0;
        if (result == 0) a.startFollowMe(Math.toDegrees(latitude), Math.toDegrees(longitude), altitude / 10f);
        return null;
    }

    public DataFlycStartFollowMeWithInfo setUserLatitude(double p0) {
        latitude = p0;
        return this;
    }

    public DataFlycStartFollowMeWithInfo setUserLongitude(double p0) {
        longitude = p0;
        return this;
    }

    public DataFlycStartFollowMeWithInfo setAltitude(short p0) {
        altitude = p0;
        return this;
    }
    public enum FOLLOWMODE {
        ;
        public static FOLLOWMODE find(int value) {
            for (FOLLOWMODE v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    public enum YAWMODE {
        ;
        public static YAWMODE find(int value) {
            for (YAWMODE v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    public int getResult() {
        return result;
    }

    /**
     * The follow and yaw modes are ignored here, and both enums have no constants, so find always
     * returns null. The real command sends the modes.
     */
    public DataFlycStartFollowMeWithInfo setFollowMode(dji.midware.data.model.P3.DataFlycStartFollowMeWithInfo.FOLLOWMODE p0) {
        return this;
    }

    public DataFlycStartFollowMeWithInfo setYawMode(dji.midware.data.model.P3.DataFlycStartFollowMeWithInfo.YAWMODE p0) {
        return this;
    }
}
