/*
 * Mutable holder of the flight controller's latest reported state, filled by setters that each
 * overwrite one field with no validation or conversion. Enum-typed fields start at a fixed
 * constant, primitives at zero or false, and the other object fields at null, so readers must
 * allow for null before the first update. Related values, such as the flight mode and its string
 * or the home point and its set flag, are stored separately and agree only when callers set them
 * together.
 */
package dji.common.flightcontroller;

/**
 * The flight controller's state as the last pushes from the aircraft left it. Until a push
 * sets them, its modes and statuses read as none or unknown.
 */
public class DJIFlightControllerCurrentState {
    /**
     * Null until setAircraftLocation runs; DJILocationCoordinate3D has only final fields, so a new
     * position arrives as a new object rather than as an edit of this one.
     */
    private DJILocationCoordinate3D aircraftLocation;
    /**
     * Null until set; a DJIAttitude is likewise replaced whole, never edited in place.
     */
    private DJIAttitude attitude;
    private int aircraftHeadDirection;
    /**
     * Velocities start at 0, which cannot be told apart from a real zero reading before the first
     * update.
     */
    private float velocityX;
    private float velocityY;
    private float velocityZ;
    /**
     * The motors, flying and going-home flags are independent: none is derived from another or
     * from goHomeStatus.
     */
    private boolean motorsOn;
    private boolean flying;
    private boolean goingHome;
    /**
     * Starts at None rather than null, so the getter returns null only if a caller passes null in.
     */
    private DJIGoHomeStatus goHomeStatus = DJIGoHomeStatus.None;
    /**
     * Null until set; the setter keeps the caller's object itself, and as that type is mutable,
     * later changes to it show through getSmartGoHomeStatus.
     */
    private DJIFlightControllerSmartGoHomeStatus smartGoHomeStatus;
    /**
     * Starts at Unknown, whose protocol value is 255.
     */
    private DJIFlightControllerFlightMode flightMode = DJIFlightControllerFlightMode.Unknown;
    /**
     * Stored apart from flightMode; setting either one leaves the other unchanged.
     */
    private String flightModeString;
    /**
     * Starts at DefaultAircraftHeading, which is also what DJIFlightOrientationMode.find returns
     * for an unmatched value, so find(0) and no update at all read the same.
     */
    private DJIFlightOrientationMode orientationMode = DJIFlightOrientationMode.DefaultAircraftHeading;
    /**
     * Starts at None (255); DJIGPSSignalStatus.find(6) also yields None, so an out-of-range level
     * looks like the initial state.
     */
    private DJIGPSSignalStatus gpsSignalStatus = DJIGPSSignalStatus.None;
    private int satelliteCount;
    /**
     * Starts at Normal rather than an unknown state, and DJIAircraftRemainingBatteryState.find
     * falls back to Normal too, for example find(3).
     */
    private DJIAircraftRemainingBatteryState remainingBattery = DJIAircraftRemainingBatteryState.Normal;
    private DJILocationCoordinate2D homepoint;
    /**
     * Set apart from homepoint; the flag can be false while homepoint is non-null, or true while
     * it is null.
     */
    private boolean homePointSet;
    private float homePointAltitude;
    private int goHomeHeight;
    private int flightTime;
    private boolean failsafe;
    private boolean imuPreheating;
    private boolean visionSensorsBeingUsed;
    private boolean ultrasonicBeingUsed;
    private float ultrasonicHeight;
    private boolean ultrasonicError;
    private boolean multipModeOpen;
    private boolean reachLimitedRadius;
    private boolean reachLimitedHeight;
    private boolean needConfirmLanding;
    /**
     * Null until set; noFlyZoneRadius and noFlyStatus are likewise zero and null until their
     * setters run.
     */
    private DJILocationCoordinate2D noFlyZoneCenter;
    private float noFlyZoneRadius;
    private DJIFlightControllerNoFlyStatus noFlyStatus;

    public void setAircraftLocation(DJILocationCoordinate3D aircraftLocation) {
        this.aircraftLocation = aircraftLocation;
    }

    public DJILocationCoordinate3D getAircraftLocation() {
        return aircraftLocation;
    }

    public void setAttitude(DJIAttitude attitude) {
        this.attitude = attitude;
    }

    public DJIAttitude getAttitude() {
        return attitude;
    }

    public void setAircraftHeadDirection(int aircraftHeadDirection) {
        this.aircraftHeadDirection = aircraftHeadDirection;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public float getVelocityY() {
        return velocityY;
    }

    public void setVelocityZ(float velocityZ) {
        this.velocityZ = velocityZ;
    }

    public float getVelocityZ() {
        return velocityZ;
    }

    public void setMotorsOn(boolean motorsOn) {
        this.motorsOn = motorsOn;
    }

    public boolean areMotorsOn() {
        return motorsOn;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setGoingHome(boolean goingHome) {
        this.goingHome = goingHome;
    }

    public boolean isGoingHome() {
        return goingHome;
    }

    public void setGoHomeStatus(DJIGoHomeStatus goHomeStatus) {
        this.goHomeStatus = goHomeStatus;
    }

    public DJIGoHomeStatus getGoHomeStatus() {
        return goHomeStatus;
    }

    public void setSmartGoHomeStatus(DJIFlightControllerSmartGoHomeStatus smartGoHomeStatus) {
        this.smartGoHomeStatus = smartGoHomeStatus;
    }

    public DJIFlightControllerSmartGoHomeStatus getSmartGoHomeStatus() {
        return smartGoHomeStatus;
    }

    public void setFlightMode(DJIFlightControllerFlightMode flightMode) {
        this.flightMode = flightMode;
    }

    public DJIFlightControllerFlightMode getFlightMode() {
        return flightMode;
    }

    public void setFlightModeString(String flightModeString) {
        this.flightModeString = flightModeString;
    }

    public String getFlightModeString() {
        return flightModeString;
    }

    /**
     * Writes the same field that getOrientaionMode reads; the setter, getter and field carry three
     * different names.
     */
    public void setIOCMode(DJIFlightOrientationMode orientationMode) {
        this.orientationMode = orientationMode;
    }

    public DJIFlightOrientationMode getOrientaionMode() {
        return orientationMode;
    }

    public void setGpsSignalStatus(DJIGPSSignalStatus gpsSignalStatus) {
        this.gpsSignalStatus = gpsSignalStatus;
    }

    public DJIGPSSignalStatus getGpsSignalStatus() {
        return gpsSignalStatus;
    }

    public void setSatelliteCount(int satelliteCount) {
        this.satelliteCount = satelliteCount;
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    public void setRemainingBattery(DJIAircraftRemainingBatteryState remainingBattery) {
        this.remainingBattery = remainingBattery;
    }

    public DJIAircraftRemainingBatteryState getRemainingBattery() {
        return remainingBattery;
    }

    public void setHomepoint(DJILocationCoordinate2D homepoint) {
        this.homepoint = homepoint;
    }

    public void setHomePointSet(boolean homePointSet) {
        this.homePointSet = homePointSet;
    }

    public boolean isHomePointSet() {
        return homePointSet;
    }

    public void setHomePointAltitude(float homePointAltitude) {
        this.homePointAltitude = homePointAltitude;
    }

    public void setGoHomeHeight(int goHomeHeight) {
        this.goHomeHeight = goHomeHeight;
    }

    public void setFlightTime(int flightTime) {
        this.flightTime = flightTime;
    }

    public void setFailsafe(boolean failsafe) {
        this.failsafe = failsafe;
    }

    public void setIMUPreheating(boolean imuPreheating) {
        this.imuPreheating = imuPreheating;
    }

    public void setVisionSensorsBeingUsed(boolean visionSensorsBeingUsed) {
        this.visionSensorsBeingUsed = visionSensorsBeingUsed;
    }

    public void setUltrasonicBeingUsed(boolean ultrasonicBeingUsed) {
        this.ultrasonicBeingUsed = ultrasonicBeingUsed;
    }

    public void setUltrasonicHeight(float ultrasonicHeight) {
        this.ultrasonicHeight = ultrasonicHeight;
    }

    public void setUltrasonicError(boolean ultrasonicError) {
        this.ultrasonicError = ultrasonicError;
    }

    public void setMultipModeOpen(boolean multipModeOpen) {
        this.multipModeOpen = multipModeOpen;
    }

    public void setReachLimitedRadius(boolean reachLimitedRadius) {
        this.reachLimitedRadius = reachLimitedRadius;
    }

    public void setReachLimitedHeight(boolean reachLimitedHeight) {
        this.reachLimitedHeight = reachLimitedHeight;
    }

    public void setNeedConfirmLanding(boolean needConfirmLanding) {
        this.needConfirmLanding = needConfirmLanding;
    }

    /**
     * Reads the field set by setNeedConfirmLanding.
     */
    public boolean isLandingConfirmationNeeded() {
        return needConfirmLanding;
    }

    public void setNoFlyZoneCenter(DJILocationCoordinate2D noFlyZoneCenter) {
        this.noFlyZoneCenter = noFlyZoneCenter;
    }

    public void setNoFlyZoneRadius(float noFlyZoneRadius) {
        this.noFlyZoneRadius = noFlyZoneRadius;
    }

    public void setNoFlyStatus(DJIFlightControllerNoFlyStatus noFlyStatus) {
        this.noFlyStatus = noFlyStatus;
    }
}
