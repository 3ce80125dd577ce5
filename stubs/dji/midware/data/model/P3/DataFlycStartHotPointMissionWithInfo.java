package dji.midware.data.model.P3;

// Stand-in for the aircraft (simulated): starts a hot-point mission (the point in radians, altitude and radius in metres,
// angular velocity in deg/s, the rotation direction, heading and start point), taking off first when on the ground; getResult() is 0 when
// started, 3 (failed) while one already runs.

public class DataFlycStartHotPointMissionWithInfo extends dji.midware.data.model.base.DataBase {
    private static final DataFlycStartHotPointMissionWithInfo INSTANCE = new DataFlycStartHotPointMissionWithInfo();

    public static DataFlycStartHotPointMissionWithInfo getInstance() {
        return INSTANCE;
    }

    private double latitude, longitude, altitude, radius;
    private float velocity;
    private ROTATION_DIR rotationDir;
    private CAMERA_DIR cameraDir;
    private TO_START_POINT_MODE startPointMode;
    private int result;

    /**
     * Here the start is applied straight to the simulated aircraft state, while the real command
     * sends these fields over the link.
     */
    @Override
    public dji.midware.data.config.P3.ErrorCode apply(dji.midware.sim.SimAircraft a) {
        result = a.hotPointRunning ? 3 : 0;
        if (result == 0) {
            a.startHotPoint(Math.toDegrees(latitude), Math.toDegrees(longitude), (float) altitude, (float) radius, velocity, rotationDir == ROTATION_DIR.Clockwise);
            a.hotPointHeading = cameraDir == null ? 0 : cameraDir.value();
            a.hotPointStartPoint = startPointMode == null ? 0 : startPointMode.value();
        }
        return null;
    }

    public DataFlycStartHotPointMissionWithInfo setLatitude(double p0) {
        latitude = p0;
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setRadious(double p0) {
        radius = p0;
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setVelocity(float p0) {
        velocity = p0;
        return this;
    }
    public DataFlycStartHotPointMissionWithInfo setLongitude(double p0) {
        longitude = p0;
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setAltitude(double p0) {
        altitude = p0;
        return this;
    }

    public enum ROTATION_DIR {
        Anticlockwise, Clockwise;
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
    /** The heading's codes, as DJIHotPointMission.DJIHotPointHeading's. */
    public enum CAMERA_DIR {
        ALONG_FORWARDS, TOWARDS_POINT, AWAY_FROM_POINT, BY_REMOTE_CONTROLLER, INITIAL, ALONG_BACKWARDS;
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
    /** The start point's codes, as DJIHotPointMission.DJIHotPointStartPoint's. */
    public enum TO_START_POINT_MODE {
        NORTH, SOUTH, WEST, EAST, NEAREST;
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
        return result;
    }

    public DataFlycStartHotPointMissionWithInfo setRotationDir(dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo.ROTATION_DIR p0) {
        rotationDir = p0;
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setCameraDir(dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo.CAMERA_DIR p0) {
        cameraDir = p0;
        return this;
    }

    public DataFlycStartHotPointMissionWithInfo setToStartPointMode(dji.midware.data.model.P3.DataFlycStartHotPointMissionWithInfo.TO_START_POINT_MODE p0) {
        startPointMode = p0;
        return this;
    }
}
