package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycStartFollowMeWithInfo, a command or push of the link protocol.

public class DataFlycStartFollowMeWithInfo extends dji.midware.data.model.base.DataBase {
    private static final DataFlycStartFollowMeWithInfo INSTANCE = new DataFlycStartFollowMeWithInfo();

    public static DataFlycStartFollowMeWithInfo getInstance() {
        return INSTANCE;
    }

    public DataFlycStartFollowMeWithInfo setUserLatitude(double p0) {
        return this;
    }

    public DataFlycStartFollowMeWithInfo setUserLongitude(double p0) {
        return this;
    }

    public DataFlycStartFollowMeWithInfo setAltitude(short p0) {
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
        return 0;
    }

    public DataFlycStartFollowMeWithInfo setFollowMode(dji.midware.data.model.P3.DataFlycStartFollowMeWithInfo.FOLLOWMODE p0) {
        return this;
    }

    public DataFlycStartFollowMeWithInfo setYawMode(dji.midware.data.model.P3.DataFlycStartFollowMeWithInfo.YAWMODE p0) {
        return this;
    }
}
