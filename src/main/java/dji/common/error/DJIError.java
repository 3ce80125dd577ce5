/*
 * Defines the base error type, which holds a mutable description, along with shared constants that
 * the converters hand out, so callers identify a result by comparing its reference with these
 * fields. There are two static converters, one for ErrorCode and one for Ccode. Each returns null
 * for success and COMMON_UNKNOWN for null or unlisted codes. Subclasses add their own constants
 * and fall back on these converters.
 */
package dji.common.error;

import dji.midware.data.config.P3.Ccode;
import dji.midware.data.config.P3.ErrorCode;

/**
 * An error reported by the SDK: a description, compared by identity against the constants.
 */
public class DJIError {

    public static final DJIError COMMON_UNKNOWN = new DJIError("Unknown error.");
    public static final DJIError COMMON_UNDEFINED = new DJIError("Undefined error.");
    public static final DJIError COMMON_TIMEOUT = new DJIError("Execution of the command timed out.");
    public static final DJIError COMMON_DISCONNECTED = new DJIError("The product is disconnected.");
    public static final DJIError COMMON_UNSUPPORTED = new DJIError("The command is not supported by the product.");
    public static final DJIError COMMON_PARAM_ILLEGAL = new DJIError("The parameter is illegal.");
    public static final DJIError COMMON_PARAM_INVALID = new DJIError("The parameter is invalid.");
    public static final DJIError COMMON_EXECUTION_FAILED = new DJIError("Execution of the command failed.");
    public static final DJIError COMMON_SYSTEM_ERROR = new DJIError("System error.");
    public static final DJIError COMMON_MULTIMODE_UNSUPPORTED = new DJIError("The command is not supported in multiple-flight-mode.");
    public static final DJIError COMMAND_NOT_SUPPORTED_BY_FIRMWARE = new DJIError("The command is not supported by the current firmware.");
    public static final DJIError MEDIA_NO_SUCH_FILE = new DJIError("No such file.");
    public static final DJIError BATTERY_GET_SMART_BATTERY_INFO_FAILED = new DJIError("Getting the smart battery information failed.");

    private String description;

    /**
     * The constructor is protected, so new instances can only be created from this package or from
     * subclasses.
     */
    protected DJIError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Constants are shared objects, so changing the description of one changes it, and its
     * toString text, for every holder of that constant.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }

    /** Turns a protocol result code into an error; a successful code gives null. */
    public static DJIError getDJIError(ErrorCode code) {
        // Null is checked first, because a switch on a null enum throws NullPointerException.
        if (code == null) {
            return COMMON_UNKNOWN;
        }
        switch (code) {
            case SUCCEED:
                // Success is reported as null, so callers must check for null before calling
                // getDescription or toString.
                return null;
            case TIMEOUT:
                return COMMON_TIMEOUT;
            case INVALID_PARAM:
                return COMMON_PARAM_INVALID;
            case NOT_SUPPORT_CURRENT_STATE:
                return COMMON_UNSUPPORTED;
            case GET_PARAM_FAILED:
                return COMMON_EXECUTION_FAILED;
            case CAMERA_CRITICAL_ERR:
                return COMMON_SYSTEM_ERROR;
            default:
                // Every ErrorCode value without its own case ends up here, including
                // CAMERA_CRITICAL_ERR's neighbours, and becomes COMMON_UNKNOWN.
                return COMMON_UNKNOWN;
        }
    }

    /** Turns a gimbal command's result code into an error; a successful code gives null. */
    public static DJIError getDJIError(Ccode code) {
        if (code == null) {
            return COMMON_UNKNOWN;
        }
        switch (code) {
            case OK:
                return null;
            case TIMEOUT:
                return COMMON_TIMEOUT;
            case INVALID_PARAM:
                return COMMON_PARAM_INVALID;
            // Only OK, TIMEOUT and INVALID_PARAM are told apart. Every other Ccode value becomes
            // COMMON_UNKNOWN.
            default:
                return COMMON_UNKNOWN;
        }
    }
}
