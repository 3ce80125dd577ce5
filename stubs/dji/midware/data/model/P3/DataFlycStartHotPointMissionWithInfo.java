package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): DataFlycStartHotPointMissionWithInfo, a command or push of the link protocol.

public class DataFlycStartHotPointMissionWithInfo extends dji.midware.data.model.base.DataBase {
    private static final DataFlycStartHotPointMissionWithInfo INSTANCE = new DataFlycStartHotPointMissionWithInfo();

    public static DataFlycStartHotPointMissionWithInfo getInstance() {
        return INSTANCE;
    }

    public DataFlycStartHotPointMissionWithInfo setLatitude(double p0) {
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setRadious(double p0) {
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setVelocity(float p0) {
        return this;
    }
    public DataFlycStartHotPointMissionWithInfo setLongitude(double p0) {
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setAltitude(double p0) {
        return this;
    }

    public enum ROTATION_DIR {
        ;
        public static ROTATION_DIR find(int value) {
            for (ROTATION_DIR v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    public enum CAMERA_DIR {
        ;
        public static CAMERA_DIR find(int value) {
            for (CAMERA_DIR v : values()) {
                if (v.value() == value) return v;
            }
            return null;
        }

        public int value() {
            return ordinal();
        }
    }
    public enum TO_START_POINT_MODE {
        ;
        public static TO_START_POINT_MODE find(int value) {
            for (TO_START_POINT_MODE v : values()) {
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

    public DataFlycStartHotPointMissionWithInfo setRotationDir(dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo.ROTATION_DIR p0) {
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setCameraDir(dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo.CAMERA_DIR p0) {
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setToStartPointMode(dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo.TO_START_POINT_MODE p0) {
        return this;
    }
}
