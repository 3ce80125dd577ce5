/*
 * Declares the flight controller's error constants. A few are general, covering takeoff, go-home
 * altitude, home point distance, IMU calibration and GPS. A large set prefixed MISSION_RESULT_
 * covers mission outcomes such as waypoint, follow-me and home-point cases. Each constant is one
 * shared instance built through the protected constructor. Receivers identify a constant by
 * comparing references with these fields; the descriptions only supply readable text.
 */
package dji.common.error;

/**
 * Errors of the flight controller, including the results of the missions it runs.
 */
public class DJIFlightControllerError extends DJIError {

    /**
     * AIRCRAFT_FLYING_ERROR and MISSION_RESULT_IS_FLYING are separate objects with different
     * texts, so a check against one never matches the other. The same holds for every pair of
     * similarly named constants here.
     */
    public static final DJIFlightControllerError AIRCRAFT_FLYING_ERROR = new DJIFlightControllerError("Aircraft flying error.");
    public static final DJIFlightControllerError FLIGHT_CONTROLLER_GPS_IS_NOT_HIGH_ENOUGH = new DJIFlightControllerError("Flight controller GPS is not high enough.");
    /**
     * This constant is distinct from DJIError.COMMON_PARAM_INVALID and COMMON_PARAM_ILLEGAL. A
     * caller that wants to treat every bad-parameter result alike must compare against all three.
     */
    public static final DJIFlightControllerError FLIGHT_CONTROLLER_INVALID_PARAMETER = new DJIFlightControllerError("Flight controller invalid parameter.");
    public static final DJIFlightControllerError FLIGHT_CONTROLLER_OBJECT_EMPTY_OR_NOT_AVAILABLE = new DJIFlightControllerError("Flight controller object empty or not available.");
    /**
     * The GOHOME_ altitude pair is separate from MISSION_RESULT_ALTITUDE_TOO_HIGH and TOO_LOW
     * below. A handler that checks only one pair misses the other.
     */
    public static final DJIFlightControllerError GOHOME_ALTITUDE_TOO_HIGH = new DJIFlightControllerError("Go-home altitude too high.");
    public static final DJIFlightControllerError GOHOME_ALTITUDE_TOO_LOW = new DJIFlightControllerError("Go-home altitude too low.");
    /**
     * HOMEPOINT_TOO_FAR is the opposite case to MISSION_RESULT_TOO_CLOSE_TO_HOMEPOINT, but the two
     * are unrelated objects.
     */
    public static final DJIFlightControllerError HOMEPOINT_TOO_FAR = new DJIFlightControllerError("Home point too far.");
    public static final DJIFlightControllerError IMU_CALIBRATION_ERROR_IN_THE_AIR_OR_MOTORS_ON = new DJIFlightControllerError("IMU calibration error in the air or motors on.");
    /**
     * All constants in this class are declared in ASCII order of their names, with
     * UNABLE_TO_TAKE_OFF last. The order has no effect on behaviour, because each static field is
     * built independently from its own literal.
     */
    public static final DJIFlightControllerError MISSION_RESULT_AIRCRAFT_GOINGHOME = new DJIFlightControllerError("Aircraft going home.");
    public static final DJIFlightControllerError MISSION_RESULT_AIRCRAFT_IN_NOFLYZONE = new DJIFlightControllerError("Aircraft in no-fly zone.");
    public static final DJIFlightControllerError MISSION_RESULT_AIRCRAFT_LANDING = new DJIFlightControllerError("Aircraft landing.");
    public static final DJIFlightControllerError MISSION_RESULT_AIRCRAFT_NOT_IN_THE_AIR = new DJIFlightControllerError("Aircraft not in the air.");
    public static final DJIFlightControllerError MISSION_RESULT_AIRCRAFT_STARTING_MOTOR = new DJIFlightControllerError("Aircraft starting motor.");
    /**
     * MISSION_RESULT_AIRCRAFT_TAKINGOFF and MISSION_RESULT_TAKEOFF further down have nearly the
     * same text but are two objects. Code testing for takeoff in progress must compare against
     * both.
     */
    public static final DJIFlightControllerError MISSION_RESULT_AIRCRAFT_TAKINGOFF = new DJIFlightControllerError("Aircraft taking off.");
    public static final DJIFlightControllerError MISSION_RESULT_ALTITUDE_TOO_HIGH = new DJIFlightControllerError("Altitude too high.");
    public static final DJIFlightControllerError MISSION_RESULT_ALTITUDE_TOO_LOW = new DJIFlightControllerError("Altitude too low.");
    /**
     * MISSION_RESULT_BEGAN is built exactly like the failures around it. Nothing marks it as a
     * success, so a receiver that treats any non-null error as a failure will treat this one as a
     * failure too.
     */
    public static final DJIFlightControllerError MISSION_RESULT_BEGAN = new DJIFlightControllerError("The mission began.");
    /**
     * MISSION_RESULT_CANCELED and MISSION_RESULT_FAILED are distinct from
     * DJIError.COMMON_EXECUTION_FAILED, which the base ErrorCode converter returns for
     * GET_PARAM_FAILED.
     */
    public static final DJIFlightControllerError MISSION_RESULT_CANCELED = new DJIFlightControllerError("The mission was canceled.");
    public static final DJIFlightControllerError MISSION_RESULT_DISTANCE_FROM_MISSION_TARGET_TOO_LONG = new DJIFlightControllerError("Distance from mission target too long.");
    public static final DJIFlightControllerError MISSION_RESULT_FAILED = new DJIFlightControllerError("The mission failed.");
    /**
     * Like every constant here, the three FOLLOWME_ constants carry only text, with no threshold
     * or measured value attached.
     */
    public static final DJIFlightControllerError MISSION_RESULT_FOLLOWME_DISCONNECT_TIME_TOO_LONG = new DJIFlightControllerError("Follow-me disconnect time too long.");
    public static final DJIFlightControllerError MISSION_RESULT_FOLLOWME_DISTANCE_TOO_LARGE = new DJIFlightControllerError("Follow-me distance too large.");
    public static final DJIFlightControllerError MISSION_RESULT_FOLLOWME_GIMBAL_PITCH_ERROR = new DJIFlightControllerError("Follow-me gimbal pitch error.");
    /**
     * MISSION_RESULT_GPS_NOT_READY and GPS_SIGNAL_WEAK are separate from
     * FLIGHT_CONTROLLER_GPS_IS_NOT_HIGH_ENOUGH near the top of the list.
     */
    public static final DJIFlightControllerError MISSION_RESULT_GPS_NOT_READY = new DJIFlightControllerError("GPS not ready.");
    public static final DJIFlightControllerError MISSION_RESULT_GPS_SIGNAL_WEAK = new DJIFlightControllerError("GPS signal weak.");
    public static final DJIFlightControllerError MISSION_RESULT_HIGH_PRIORITY_MISSION_EXECUTING = new DJIFlightControllerError("High priority mission executing.");
    public static final DJIFlightControllerError MISSION_RESULT_HOMEPOINT_DIRECTION_UNKNOWN = new DJIFlightControllerError("Home point direction unknown.");
    public static final DJIFlightControllerError MISSION_RESULT_HOMEPOINT_LOCATION_INVALID = new DJIFlightControllerError("Home point location invalid.");
    /**
     * MISSION_RESULT_HOMEPOINT_NOT_PAUSED and HOMEPOINT_PAUSED are opposite states. Their
     * descriptions differ only by the word "not", so compare references, not text.
     */
    public static final DJIFlightControllerError MISSION_RESULT_HOMEPOINT_NOT_PAUSED = new DJIFlightControllerError("Home point not paused.");
    public static final DJIFlightControllerError MISSION_RESULT_HOMEPOINT_NOT_RECORDED = new DJIFlightControllerError("Home point not recorded.");
    public static final DJIFlightControllerError MISSION_RESULT_HOMEPOINT_PAUSED = new DJIFlightControllerError("Home point paused.");
    public static final DJIFlightControllerError MISSION_RESULT_HOMEPOINT_VALUE_INVALID = new DJIFlightControllerError("Home point value invalid.");
    public static final DJIFlightControllerError MISSION_RESULT_IN_NOVICE_MODE = new DJIFlightControllerError("In novice mode.");
    public static final DJIFlightControllerError MISSION_RESULT_IOC_TYPE_UNKNOWN = new DJIFlightControllerError("IOC type unknown.");
    public static final DJIFlightControllerError MISSION_RESULT_IOC_WORKING = new DJIFlightControllerError("IOC working.");
    public static final DJIFlightControllerError MISSION_RESULT_IS_FLYING = new DJIFlightControllerError("The aircraft is flying.");
    public static final DJIFlightControllerError MISSION_RESULT_KEY_LEVEL_LOW = new DJIFlightControllerError("Key level low.");
    public static final DJIFlightControllerError MISSION_RESULT_LOW_BATTERY = new DJIFlightControllerError("Low battery.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_ACROSS_NOFLYZONE = new DJIFlightControllerError("Mission across no-fly zone.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_CONDITION_NOT_SATISFIED = new DJIFlightControllerError("Mission condition not satisfied.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_CONFLICT = new DJIFlightControllerError("Mission conflict.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_ENTRYPOINT_INVALID = new DJIFlightControllerError("Mission entry point invalid.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_ESTIMATE_TIME_TOO_LONG = new DJIFlightControllerError("Mission estimate time too long.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_HEADING_MODE_INVALID = new DJIFlightControllerError("Mission heading mode invalid.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_INFO_INVALID = new DJIFlightControllerError("Mission info invalid.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_NOT_EXIST = new DJIFlightControllerError("Mission not exist.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_NOT_INIT = new DJIFlightControllerError("Mission not init.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_PARAM_INVALID = new DJIFlightControllerError("Mission param invalid.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_RADIUS_INVALID = new DJIFlightControllerError("Mission radius invalid.");
    /**
     * The radius pair are two objects that neither carry the radius nor share a parent, so a
     * handler for radius problems must check both.
     */
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_RADIUS_OVERLIMITED = new DJIFlightControllerError("Mission radius over the limit.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_RESUME_FAILED = new DJIFlightControllerError("Mission resume failed.");
    public static final DJIFlightControllerError MISSION_RESULT_MISSION_SPEED_TOO_LARGE = new DJIFlightControllerError("Mission speed too large.");
    public static final DJIFlightControllerError MISSION_RESULT_MODE_ERROR = new DJIFlightControllerError("Mode error.");
    public static final DJIFlightControllerError MISSION_RESULT_MOTOR_NOT_START = new DJIFlightControllerError("Motor not start.");
    public static final DJIFlightControllerError MISSION_RESULT_NAVIGATION_IS_NOT_OPEN = new DJIFlightControllerError("Navigation is not open.");
    public static final DJIFlightControllerError MISSION_RESULT_NOT_AUTO_MODE = new DJIFlightControllerError("Not auto mode.");
    public static final DJIFlightControllerError MISSION_RESULT_RC_MODE_ERROR = new DJIFlightControllerError("RC mode error.");
    public static final DJIFlightControllerError MISSION_RESULT_TAKEOFF = new DJIFlightControllerError("The aircraft is taking off.");
    /**
     * MISSION_RESULT_TIMEOUT differs from DJIError.COMMON_TIMEOUT, which DJIError.getDJIError
     * returns for a timed-out ErrorCode or Ccode. A timeout check should compare against both
     * wherever both can arrive.
     */
    public static final DJIFlightControllerError MISSION_RESULT_TIMEOUT = new DJIFlightControllerError("The mission timed out.");
    public static final DJIFlightControllerError MISSION_RESULT_TOO_CLOSE_TO_HOMEPOINT = new DJIFlightControllerError("Too close to home point.");
    /**
     * MISSION_RESULT_UNKNOWN is likewise distinct from DJIError.COMMON_UNKNOWN, the fallback the
     * base converters return for null and unlisted codes.
     */
    public static final DJIFlightControllerError MISSION_RESULT_UNKNOWN = new DJIFlightControllerError("Unknown mission result.");
    public static final DJIFlightControllerError MISSION_RESULT_UNSUPPORTED_NAVIGATION_FOR_THE_PRODUCT = new DJIFlightControllerError("Unsupported navigation for the product.");
    /**
     * The waypoint constants start here and cover upload, distance, trace length, index and run
     * state. WAYPOINT_DISTANCE_TOO_CLOSE and TOO_LONG are separate constants, as are
     * WAYPOINT_TRACE_TOO_LONG and WAYPOINT_TOTAL_TRACE_TOO_LONG.
     */
    public static final DJIFlightControllerError MISSION_RESULT_UPLOAD_WAYPOINT_NUM_MAX_LIMIT = new DJIFlightControllerError("Upload waypoint num max limit.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_ACTION_PARAM_INVALID = new DJIFlightControllerError("Waypoint action param invalid.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_DAMPING_CHECK_FAILED = new DJIFlightControllerError("Waypoint damping check failed.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_DISTANCE_TOO_CLOSE = new DJIFlightControllerError("Waypoint distance too close.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_DISTANCE_TOO_LONG = new DJIFlightControllerError("Waypoint distance too long.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_IDLE_VELOCITY_INVALID = new DJIFlightControllerError("Waypoint idle velocity invalid.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_INDEX_OVERRANGE = new DJIFlightControllerError("Waypoint index out of range.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_INFO_INVALID = new DJIFlightControllerError("Waypoint info invalid.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_MISSION_INFO_NOT_UPLOADED = new DJIFlightControllerError("Waypoint mission info not uploaded.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_NOT_RUNNING = new DJIFlightControllerError("Waypoint not running.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_REQUEST_IS_RUNNING = new DJIFlightControllerError("Waypoint request is running.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_TOTAL_TRACE_TOO_LONG = new DJIFlightControllerError("Waypoint total trace too long.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_TRACE_TOO_LONG = new DJIFlightControllerError("Waypoint trace too long.");
    /**
     * MISSION_RESULT_WAYPOINT_UPLOADING and WAYPOINT_UPLOAD_NOT_COMPLETE are separate objects,
     * although both concern an upload.
     */
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_UPLOADING = new DJIFlightControllerError("Waypoint uploading.");
    public static final DJIFlightControllerError MISSION_RESULT_WAYPOINT_UPLOAD_NOT_COMPLETE = new DJIFlightControllerError("Waypoint upload not complete.");
    public static final DJIFlightControllerError MISSION_RESULT_WRONG_CMD = new DJIFlightControllerError("Wrong command.");
    /**
     * UNABLE_TO_TAKE_OFF comes last in name order and is distinct from MISSION_RESULT_TAKEOFF and
     * MISSION_RESULT_AIRCRAFT_TAKINGOFF.
     */
    public static final DJIFlightControllerError UNABLE_TO_TAKE_OFF = new DJIFlightControllerError("Unable to take off.");

    /**
     * The constructor is protected, so new instances come only from this package or from
     * subclasses. Each constant passes its description straight to DJIError.
     */
    protected DJIFlightControllerError(String description) {
        super(description);
    }
}
