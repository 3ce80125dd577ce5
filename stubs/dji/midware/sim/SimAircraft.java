package dji.midware.sim;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import dji.common.product.Model;
import dji.midware.callback.DataCallback;
import dji.midware.connection.DeviceConnection;
import dji.midware.data.config.P3.Ccode;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ConnectionState;
import dji.midware.data.model.P3.DataCameraGetPushRecordingName;
import dji.midware.data.model.P3.DataCameraGetPushStateInfo;
import dji.midware.data.model.P3.DataSetter;
import dji.midware.data.model.base.DataBase;
import dji.midware.interfaces.DJIDataCallBack;
import dji.midware.media.DJIVideoDataRecver;

// Stand-in for the aircraft: one plain simulated aircraft and its link. Its state is set by the commands
// the SDK sends (DataBase.start -> apply) and read by the push classes' getters; it is posted on EventBus
// as the link does. A test starts from reset(), chooses the model with setModel (default Phantom_4) before
// connect(), and moves time with advance(ms) after setRealTime(false); by
// default a timer moves it in real time once connected. disconnect() unplugs it.
public class SimAircraft {
    public static final float TAKE_OFF_HEIGHT = 1.2f;
    public static final float GIMBAL_PITCH_MIN = -90f, GIMBAL_PITCH_MAX = 30f;
    /** The Inspire 1's gimbal turns ±320 degrees in yaw; the Phantom 4's gimbal has no yaw of its own. */
    public static final float GIMBAL_ROLL_MAX = 15f, GIMBAL_YAW_MAX = 320f;
    /** Milliseconds the aircraft stays in each step of the compass calibration. */
    public static final int CALIBRATION_STEP_MS = 3000;
    /** Milliseconds the gimbal's auto calibration runs. */
    public static final int GIMBAL_CALIBRATION_MS = 5000;
    static final long TICK_MS = 100, PUSH_MS = 500, STICK_TIMEOUT_MS = 1000;
    static final float MAX_CLIMB = 4f;

    public enum CompassCalibration { None, Horizontal, Vertical, Succeeded }

    /** A file on the aircraft's SD card. */
    public static class SdFile {
        public final int index;
        public final String name;
        public final boolean video;
        public final long size;
        public final long time;

        SdFile(int index, String name, boolean video, long size, long time) {
            this.index = index;
            this.name = name;
            this.video = video;
            this.size = size;
            this.time = time;
        }
    }

    private static volatile SimAircraft instance = new SimAircraft();

    public static SimAircraft get() {
        return instance;
    }

    /** A new aircraft in its first state (unplugging the old one first), for a test to start from. */
    public static synchronized SimAircraft reset() {
        instance.disconnect();
        instance = new SimAircraft();
        return instance;
    }

    // the aircraft
    public Model model = Model.Phantom_4;
    public boolean connected;
    public String serialNumber = "SIM0000000001";
    public String firmwareVersion = "01.02.0300";
    /** OSMO or OSMOMobile: the link reports a handheld of that kind instead of the aircraft (set before connect()). */
    public DeviceConnection.ConnectionEvent handheld;
    /** The camera flown when not the model's own (set before connect()), such as the Inspire 2's X5S. */
    public DataCameraGetPushStateInfo.CameraType camera;
    /** The network name of the Wi-Fi module a handheld links over. */
    public String wifiSsid = "SIM_WIFI";
    /** Whether a phone is mounted in a handheld's gimbal. */
    public boolean phoneMounted = true;
    public long timeMs;
    // flight
    public double latitude = 46.5197, longitude = 6.6323;
    public double homeLatitude = latitude, homeLongitude = longitude;
    public boolean homeRecorded;
    public float altitude, yaw, pitch, roll;
    public float velocityX, velocityY, velocityZ;
    public boolean motorsOn, flying, landing, goingHome;
    public long flightTimeMs;
    /** The flight controller's own simulator runs (started and stopped by the SDK). */
    public boolean simulating;
    // virtual sticks: taken while the ground station is open (virtualSticks); north/east speeds in m/s, climb in m/s or a target altitude, yaw in deg/s (rate) or deg (angle)
    public boolean virtualSticks, stickYawIsAngle;
    public float stickNorth, stickEast, stickYaw, stickThrottle, stickAltitude = Float.NaN;
    public long stickTimeMs = -1;
    // battery
    public float batteryPercent = 100f;
    public int batteryFullCapacity = 4500, batteryCells = 4;
    public float batteryTemperature = 25f;
    public int batteryCycles = 12;
    /** The battery slots of an aircraft that flies several (a test sets them), true where a battery sits; they drain together. */
    public boolean[] batterySlots = {true};
    // gimbal (degrees)
    public float gimbalPitch, gimbalRoll, gimbalYaw;
    public float gimbalSpeedPitch, gimbalSpeedRoll, gimbalSpeedYaw;
    public long gimbalSpeedUntilMs;
    public int gimbalMode = 2;
    /** The gimbal's auto calibration: 0 never run, 1 to 99 running, 100 succeeded. */
    public int gimbalCalibrationProgress;
    /** The gimbal's user parameters by name (smoothing and controller settings, 0 to 100), and its roll fine tune in tenths of a degree (at most 10 degrees either way). */
    public final Map<String, Integer> gimbalParams = new HashMap<String, Integer>();
    public int gimbalRollAdjust;
    /** A handheld's handle: dual operator (the controller mode), pan and tilt reversed (inverted yaw and pitch), 0 or 1. */
    public int handleDualChannel, handlePanDirection, handleTiltDirection;
    // camera
    public int cameraMode;
    public boolean recording;
    public long recordStartMs;
    /** ISO by its protocol code (1: ISO 100, each code above doubles it; 0: auto). */
    public int iso = 1, whiteBalance, exposureCompensation, photoFormat, exposureMode = 1;
    public int photoQuality, fileIndexMode;
    /** The camera's other settings, by the name they are sent under (0 until set). */
    public final Map<String, Integer> cameraSettings = new HashMap<String, Integer>();
    public final List<SdFile> sdCard = new ArrayList<SdFile>();
    public int intervalShotsLeft;
    public long intervalPeriodMs, intervalNextMs;
    public long sdCapacityMb = 16000;
    /** The mounted lens's name. */
    public String lensName = "SIM 15mm F1.7";
    /** An optical zoom lens (the Z3's): its zoom, 1x to 3.5x, and its continuous move (1 in, -1 out, 0 still) at a speed 0 to 6. */
    public float opticalZoom = 1f;
    public int opticalZoomDirection, opticalZoomSpeed;
    /** The index of the last file announced by a new-file push. */
    private int announcedIndex;
    // live video: the camera streams one frame each tick while connected
    public static final int VIDEO_WIDTH = 1280, VIDEO_HEIGHT = 720;
    private long videoFrames;
    // compass
    public CompassCalibration compass = CompassCalibration.None;
    public long compassStepMs;
    /** The compass reads a disturbed field (as near metal): the flight controller reports a compass error. */
    public boolean compassError;
    // waypoint mission: uploaded waypoints (degrees, metres), speed in m/s, finish action (0 none, 1 go home,
    // 2 land); state codes of DJIWaypointMission.DJIWaypointMissionExecutionState (0 initializing, 1 moving,
    // 6 finished)
    public double[][] missionWaypoints;
    public float missionSpeed = 5f;
    public int missionFinishAction;
    public boolean missionRunning, missionPaused, missionFinished;
    public int missionTarget, missionState;
    public long missionFinishedMs;
    static final long MISSION_EVENT_MS = 2000;
    // hot-point mission: the point (degrees), altitude and radius (metres), angular velocity (deg/s); state
    // codes of DJIHotPointMission.DJIHotpointMissionExecutionState (0 flying to the circle, 1 circling, 2 paused)
    public double hotPointLatitude, hotPointLongitude;
    public float hotPointAltitude, hotPointRadius, hotPointVelocity;
    public boolean hotPointClockwise, hotPointRunning, hotPointPaused;
    public int hotPointState;
    /** The codes of DJIHotPointMission.DJIHotPointHeading and DJIHotPointStartPoint it was started with. */
    public int hotPointHeading, hotPointStartPoint;
    // follow-me mission: the target (degrees, metres), which the aircraft follows at the distance it had when the
    // mission started; state codes of DJIFollowMeMission.DJIFollowMeMissionExecutionState (1 following, 2 waiting)
    public double followMeLatitude, followMeLongitude;
    public float followMeAltitude, followMeDistance;
    public boolean followMeRunning, followMePaused;

    // remote controller and link
    public int rcMode = 1;
    public int rcBatteryPercent = 90;
    public String rcName = "SIM_RC";
    /** The controller's mobile charging mode (0 never, 1 intelligent, 2 always). */
    public int rcChargeMode;
    /** The speeds (pitch, roll, yaw, 0 to 100) at which a slave controller's sticks turn the gimbal. */
    public final int[] rcGimbalSpeed = {50, 50, 50};
    /** The master controllers the controller sees, and the code that pairs a slave with it. */
    public String[] rcMasters = {};
    public String rcAuthCode = "000000";
    /** The band of the Wi-Fi module a handheld links over: 0 for 2.4 GHz, 1 for 5 GHz. */
    public int wifiFreqMode;
    public final int[] signalQuality = {100};
    /** The Lightbridge link's settings as it was last sent them (DataSetter), each within its SetType's range. */
    public final Map<DataSetter.SetType, Integer> linkSettings = new EnumMap<DataSetter.SetType, Integer>(DataSetter.SetType.class);
    public int gpsSatellites = 12;

    private boolean realTime = true;
    private long lastPushMs;
    private ScheduledExecutorService timer;

    public synchronized void setModel(Model model) {
        this.model = model;
    }

    public synchronized Model getModel() {
        return model;
    }

    public float gimbalYawMax() {
        return isInspire() ? GIMBAL_YAW_MAX : 0f;
    }

    public boolean isInspire() {
        return model == Model.Inspire_1 || model == Model.Inspire_1_Pro || model == Model.Inspire_1_Raw;
    }

    /** With false, time only moves through advance(ms); with true (default) a timer moves it. */
    public synchronized void setRealTime(boolean realTime) {
        this.realTime = realTime;
        if (!realTime && timer != null) {
            timer.shutdownNow();
            timer = null;
        } else if (realTime && connected) {
            startTimer();
        }
    }

    private void startTimer() {
        if (timer != null) return;
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "sim-aircraft");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> advance(TICK_MS), TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    /** The aircraft is plugged in: the link tells its model and starts pushing its state. */
    public void connect() {
        synchronized (this) {
            if (connected) return;
            connected = true;
            if (realTime) startTimer();
        }
        EventBus bus = EventBus.getDefault();
        bus.post(DeviceConnection.getInstance().getConnectionEvent());
        bus.post(DeviceConnection.ConnectionState.Connected);
        bus.post(DeviceConnection.LinkEvent.Connected);
        bus.post(ConnectionState.ConnectOK);
        postPushes();
    }

    /** The aircraft is unplugged. */
    public void disconnect() {
        synchronized (this) {
            if (!connected) return;
            connected = false;
            if (timer != null) {
                timer.shutdownNow();
                timer = null;
            }
        }
        EventBus bus = EventBus.getDefault();
        bus.post(DeviceConnection.ConnectionEvent.None);
        bus.post(DeviceConnection.ConnectionState.None);
        bus.post(DeviceConnection.LinkEvent.None);
        bus.post(ConnectionState.ConnectLose);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** A command reaches the aircraft: it changes the state and answers through the callback. */
    public void send(DataBase command, DataCallback callback) {
        ErrorCode result;
        synchronized (this) {
            result = connected ? command.apply(this) : ErrorCode.TIMEOUT;
        }
        if (callback == null) return;
        if (result == null || result == ErrorCode.SUCCEED) callback.onSuccess(command);
        else callback.onFailure(result);
    }

    public void send(DataBase command, DJIDataCallBack callback) {
        ErrorCode result;
        synchronized (this) {
            result = connected ? command.apply(this) : ErrorCode.TIMEOUT;
        }
        if (callback == null) return;
        if (result == null || result == ErrorCode.SUCCEED) callback.onSuccess(command);
        else callback.onFailure(result == ErrorCode.TIMEOUT ? Ccode.TIMEOUT : Ccode.INVALID_PARAM);
    }

    /** Moves the simulation on by ms milliseconds, and posts the state every half second. */
    public void advance(long ms) {
        boolean push;
        List<SdFile> newFiles;
        long frame;
        synchronized (this) {
            if (!connected) return;
            for (long done = 0; done < ms; done += TICK_MS) step(Math.min(TICK_MS, ms - done) / 1000f);
            timeMs += ms;
            push = timeMs - lastPushMs >= PUSH_MS;
            if (push) lastPushMs = timeMs;
            newFiles = new ArrayList<SdFile>();
            for (SdFile f : sdCard) if (f.index > announcedIndex) newFiles.add(f);
            if (!newFiles.isEmpty()) announcedIndex = newFiles.get(newFiles.size() - 1).index;
            frame = ++videoFrames;
        }
        // the camera names each file it has written, then the link carries the next video frame
        for (SdFile f : newFiles) EventBus.getDefault().post(new DataCameraGetPushRecordingName(f));
        DJIVideoDataRecver.getInstance().receive(videoFrame(frame));
        if (push) postPushes();
    }

    /** A frame of the camera's stream: its size (width, height, two bytes each) and its number (four bytes). */
    static byte[] videoFrame(long number) {
        return new byte[]{(byte) (VIDEO_WIDTH >> 8), (byte) VIDEO_WIDTH, (byte) (VIDEO_HEIGHT >> 8), (byte) VIDEO_HEIGHT,
                (byte) (number >> 24), (byte) (number >> 16), (byte) (number >> 8), (byte) number};
    }

    private void step(float s) {
        if (compass == CompassCalibration.Horizontal || compass == CompassCalibration.Vertical) {
            compassStepMs += (long) (s * 1000);
            if (compassStepMs >= CALIBRATION_STEP_MS) {
                compassStepMs = 0;
                compass = compass == CompassCalibration.Horizontal ? CompassCalibration.Vertical : CompassCalibration.Succeeded;
            }
        }
        if (gimbalCalibrationProgress > 0 && gimbalCalibrationProgress < 100) {
            gimbalCalibrationProgress = Math.min(100, gimbalCalibrationProgress + Math.round(s * 100000f / GIMBAL_CALIBRATION_MS));
        }
        if (timeMs < gimbalSpeedUntilMs) {
            setGimbal(gimbalPitch + gimbalSpeedPitch * s, gimbalRoll + gimbalSpeedRoll * s, gimbalYaw + gimbalSpeedYaw * s);
        }
        // each step of speed adds a tenth of the zoom a second
        opticalZoom = Math.max(1f, Math.min(3.5f, opticalZoom + opticalZoomDirection * (opticalZoomSpeed + 1) * 0.1f * s));
        if (intervalShotsLeft > 0 && timeMs >= intervalNextMs) {
            shootPhoto();
            intervalShotsLeft--;
            intervalNextMs = timeMs + intervalPeriodMs;
        }
        // the finished event is pushed for a while after the mission ends
        if (missionFinished && !missionRunning && timeMs - missionFinishedMs > MISSION_EVENT_MS) missionFinished = false;
        if (!flying) {
            velocityX = velocityY = velocityZ = 0;
            return;
        }
        flightTimeMs += (long) (s * 1000);
        if (missionRunning && !missionPaused) {
            flyMission(s);
            return;
        }
        if (hotPointRunning && !hotPointPaused) {
            flyHotPoint(s);
            return;
        }
        if (followMeRunning && !followMePaused) {
            followMe(s);
            return;
        }
        batteryPercent = Math.max(0f, batteryPercent - 0.05f * s);
        if (stickTimeMs >= 0 && timeMs - stickTimeMs > STICK_TIMEOUT_MS) {
            // virtual sticks must be sent continuously; without them the aircraft hovers
            stickNorth = stickEast = stickThrottle = 0;
            stickAltitude = Float.NaN;
            if (!stickYawIsAngle) stickYaw = 0;
            stickTimeMs = -1;
        }
        if (stickYawIsAngle) {
            float d = wrap(stickYaw - yaw);
            float maxTurn = 100f * s;
            yaw = wrap(yaw + Math.max(-maxTurn, Math.min(maxTurn, d)));
        } else {
            yaw = wrap(yaw + stickYaw * s);
        }
        float climb = stickThrottle;
        if (!Float.isNaN(stickAltitude)) climb = Math.max(-MAX_CLIMB, Math.min(MAX_CLIMB, (stickAltitude - altitude) / s));
        velocityX = stickNorth;
        velocityY = stickEast;
        velocityZ = -climb;
        latitude += velocityX * s / 111320.0;
        longitude += velocityY * s / (111320.0 * Math.cos(Math.toRadians(latitude)));
        altitude = Math.max(0f, altitude + climb * s);
        if (batteryPercent <= 0f) land();
    }

    /** Whether every waypoint of the uploaded mission has arrived. */
    public boolean missionUploaded() {
        if (missionWaypoints == null || missionWaypoints.length == 0) return false;
        for (double[] w : missionWaypoints) if (w == null) return false;
        return true;
    }

    public void startMission() {
        if (!flying) takeOff();
        missionRunning = true;
        missionPaused = false;
        missionFinished = false;
        missionTarget = 0;
        missionState = 0;
    }

    public void stopMission() {
        missionRunning = false;
        missionPaused = false;
        velocityX = velocityY = velocityZ = 0;
    }

    private void flyMission(float s) {
        double[] w = missionWaypoints[missionTarget];
        double north = (w[0] - latitude) * 111320.0;
        double east = (w[1] - longitude) * 111320.0 * Math.cos(Math.toRadians(latitude));
        double up = w[2] - altitude;
        double dist = Math.sqrt(north * north + east * east + up * up);
        double stepLen = missionSpeed * s;
        missionState = 1;
        if (dist <= stepLen) {
            latitude = w[0];
            longitude = w[1];
            altitude = (float) w[2];
            missionTarget++;
            if (missionTarget == missionWaypoints.length) {
                missionState = 6;
                missionFinished = true;
                missionFinishedMs = timeMs;
                stopMission();
                if (missionFinishAction == 1) goHome();
                else if (missionFinishAction == 2) land();
            }
            return;
        }
        double k = stepLen / dist;
        velocityX = (float) (north * k / s);
        velocityY = (float) (east * k / s);
        velocityZ = (float) (-up * k / s);
        if (north * north + east * east > 0.01) yaw = (float) Math.toDegrees(Math.atan2(east, north));
        latitude += north * k / 111320.0;
        longitude += east * k / (111320.0 * Math.cos(Math.toRadians(latitude)));
        altitude += (float) (up * k);
    }

    public void startHotPoint(double lat, double lon, float alt, float radius, float velocity, boolean clockwise) {
        if (!flying) takeOff();
        hotPointLatitude = lat;
        hotPointLongitude = lon;
        hotPointAltitude = alt;
        hotPointRadius = radius;
        hotPointVelocity = velocity;
        hotPointClockwise = clockwise;
        hotPointRunning = true;
        hotPointPaused = false;
        hotPointState = 0;
    }

    public void stopHotPoint() {
        hotPointRunning = false;
        hotPointPaused = false;
        velocityX = velocityY = velocityZ = 0;
    }

    /** The distance in metres from the hot point, on the ground. */
    public double distanceToHotPoint() {
        return distanceTo(hotPointLatitude, hotPointLongitude);
    }

    /** Flies to the nearest point of the circle at the mission's altitude, then circles, facing the point. */
    private void flyHotPoint(float s) {
        double cos = 111320.0 * Math.cos(Math.toRadians(latitude));
        double north = (latitude - hotPointLatitude) * 111320.0;
        double east = (longitude - hotPointLongitude) * cos;
        double angle = Math.atan2(east, north);
        if (hotPointState == 0 && Math.abs(distanceToHotPoint() - hotPointRadius) < 0.1 && Math.abs(altitude - hotPointAltitude) < 0.1) {
            hotPointState = 1;
        }
        double n, e, up;
        if (hotPointState == 0) {
            double tn = hotPointRadius * Math.cos(angle) - north, te = hotPointRadius * Math.sin(angle) - east;
            up = hotPointAltitude - altitude;
            double dist = Math.sqrt(tn * tn + te * te + up * up), k = Math.min(1.0, missionSpeed * s / dist);
            n = tn * k;
            e = te * k;
            up *= k;
        } else {
            angle += Math.toRadians(hotPointVelocity * s) * (hotPointClockwise ? 1 : -1);
            n = hotPointRadius * Math.cos(angle) - north;
            e = hotPointRadius * Math.sin(angle) - east;
            up = 0;
        }
        velocityX = (float) (n / s);
        velocityY = (float) (e / s);
        velocityZ = (float) (-up / s);
        latitude += n / 111320.0;
        longitude += e / cos;
        altitude += (float) up;
        yaw = wrap((float) Math.toDegrees(angle) + 180f);
    }

    public void startFollowMe(double lat, double lon, float alt) {
        if (!flying) takeOff();
        followMeRunning = true;
        followMePaused = false;
        setFollowMeTarget(lat, lon, alt);
        followMeDistance = (float) distanceTo(lat, lon);
    }

    public void setFollowMeTarget(double lat, double lon, float alt) {
        followMeLatitude = lat;
        followMeLongitude = lon;
        followMeAltitude = alt;
    }

    public void stopFollowMe() {
        followMeRunning = false;
        followMePaused = false;
        velocityX = velocityY = velocityZ = 0;
    }

    /** The distance in metres, on the ground, to a point. */
    public double distanceTo(double lat, double lon) {
        double north = (latitude - lat) * 111320.0;
        double east = (longitude - lon) * 111320.0 * Math.cos(Math.toRadians(latitude));
        return Math.sqrt(north * north + east * east);
    }

    /** Moves (at most at the mission speed) to stay at the starting distance from the target, facing it. */
    private void followMe(float s) {
        double cos = 111320.0 * Math.cos(Math.toRadians(latitude));
        double north = (followMeLatitude - latitude) * 111320.0, east = (followMeLongitude - longitude) * cos;
        double dist = Math.sqrt(north * north + east * east), gap = dist - followMeDistance;
        double k = dist == 0 ? 0 : Math.max(-missionSpeed * s, Math.min(missionSpeed * s, gap)) / dist;
        double up = Math.max(-MAX_CLIMB * s, Math.min(MAX_CLIMB * s, followMeAltitude - altitude));
        velocityX = (float) (north * k / s);
        velocityY = (float) (east * k / s);
        velocityZ = (float) (-up / s);
        latitude += north * k / 111320.0;
        longitude += east * k / cos;
        altitude += (float) up;
        if (dist > 0.5) yaw = (float) Math.toDegrees(Math.atan2(east, north));
    }

    /**
     * The remote controller's flight mode switch moves to a position: the controller pushes it at once, and the
     * flight controller leaves a running hot-point, follow-me or waypoint mission.
     */
    public void setFlightModeSwitch(int position) {
        synchronized (this) {
            rcMode = position;
            if (hotPointRunning) stopHotPoint();
            if (followMeRunning) stopFollowMe();
            if (missionRunning) stopMission();
        }
        EventBus.getDefault().post(dji.midware.data.model.P3.DataRcGetPushParams.getInstance());
    }

    public static float wrap(float deg) {
        while (deg > 180f) deg -= 360f;
        while (deg <= -180f) deg += 360f;
        return deg;
    }

    public void takeOff() {
        motorsOn = true;
        flying = true;
        altitude = TAKE_OFF_HEIGHT;
        if (!homeRecorded) {
            homeLatitude = latitude;
            homeLongitude = longitude;
            homeRecorded = true;
        }
    }

    public void land() {
        flying = false;
        motorsOn = false;
        altitude = 0;
        goingHome = false;
        stickNorth = stickEast = stickThrottle = stickYaw = 0;
        stickAltitude = Float.NaN;
        stickTimeMs = -1;
    }

    /** Virtual sticks: speeds north and east (m/s), a target altitude (m, NaN for none) or a climb rate (m/s),
     *  and the yaw as an angle (degrees) or a rate (degrees/s, turning at most 100 degrees/s). */
    public void setSticks(float north, float east, float altitude, float climb, float yaw, boolean yawIsAngle) {
        stickNorth = north;
        stickEast = east;
        stickAltitude = altitude;
        stickThrottle = climb;
        stickYaw = yawIsAngle ? yaw : Math.max(-100f, Math.min(100f, yaw));
        stickYawIsAngle = yawIsAngle;
        stickTimeMs = timeMs;
    }

    public void goHome() {
        latitude = homeLatitude;
        longitude = homeLongitude;
        land();
    }

    public void setGimbal(float pitch, float roll, float yaw) {
        gimbalPitch = Math.max(GIMBAL_PITCH_MIN, Math.min(GIMBAL_PITCH_MAX, pitch));
        gimbalRoll = Math.max(-GIMBAL_ROLL_MAX, Math.min(GIMBAL_ROLL_MAX, roll));
        float yawMax = gimbalYawMax();
        gimbalYaw = Math.max(-yawMax, Math.min(yawMax, yaw));
    }

    public int cameraSetting(String name) {
        Integer value = cameraSettings.get(name);
        return value == null ? 0 : value;
    }

    /** Whether the camera can take a photo now: in photo mode, not recording, with room on the card. */
    public boolean canShoot() {
        return cameraMode == 0 && !recording && sdFreeMb() > 10;
    }

    public SdFile shootPhoto() {
        return addFile(false, 4200000L);
    }

    public void startRecording() {
        recording = true;
        recordStartMs = timeMs;
    }

    public void stopRecording() {
        recording = false;
        addFile(true, (timeMs - recordStartMs) * 12500L);
    }

    private SdFile addFile(boolean video, long size) {
        int index = sdCard.isEmpty() ? 1 : sdCard.get(sdCard.size() - 1).index + 1;
        SdFile f = new SdFile(index, String.format("DJI_%04d.%s", index, video ? "MP4" : "JPG"), video, size, System.currentTimeMillis());
        sdCard.add(f);
        return f;
    }

    public long sdFreeMb() {
        long used = 0;
        for (SdFile f : sdCard) used += f.size;
        return sdCapacityMb - used / (1024 * 1024);
    }

    public void startCompassCalibration() {
        compass = CompassCalibration.Horizontal;
        compassStepMs = 0;
    }

    /** Posts the state as the link does: each push object on EventBus (and the link's own buses). */
    public void postPushes() {
        for (Object push : Pushes.all(this)) {
            EventBus.getDefault().post(push);
            dji.events.EventBus.getInstance().post(push);
            dji.events.CameraController.getInstance().post(push);
        }
    }
}
