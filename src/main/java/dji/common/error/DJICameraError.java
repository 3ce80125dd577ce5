/*
 * Defines camera error constants and two converters that turn lower-level results into errors. The
 * ErrorCode converter tries the camera constants first and otherwise falls back to the general
 * mapping in DJIError, so a successful code still gives null. The album converter maps pull
 * failures to a mix of camera and common constants and never returns null.
 */
package dji.common.error;

import dji.logic.album.model.DJIAlbumPullErrorType;
import dji.midware.data.config.P3.ErrorCode;

/**
 * Errors of the camera and its media.
 */
public class DJICameraError extends DJIError {

    public static final DJICameraError CAMERA_CANNOT_SET_PARAMETERS_IN_THIS_STATE = new DJICameraError("Camera cannot set parameters in this state.");
    public static final DJICameraError CAMERA_CONNECTION_NOT_OK = new DJICameraError("Camera connection not ok.");
    public static final DJICameraError CAMERA_COULD_NOT_DELETE_ALL_FILES = new DJICameraError("Camera could not delete all files.");
    public static final DJICameraError CAMERA_EXEC_TIMEOUT = new DJICameraError("Camera execution timeout.");
    public static final DJICameraError CAMERA_GET_REMOTE_MEDIA_FAILED = new DJICameraError("Camera get remote media failed.");
    public static final DJICameraError CAMERA_INVALID_PARAM = new DJICameraError("Camera invalid param.");
    public static final DJICameraError CAMERA_NO_SDCARD = new DJICameraError("Camera no SD card.");
    public static final DJICameraError CAMERA_PARAMETERS_GET_FAILED = new DJICameraError("Camera parameters get failed.");
    public static final DJICameraError CAMERA_PARAMETERS_SET_FAILED = new DJICameraError("Camera parameters set failed.");
    public static final DJICameraError MEDIA_NO_SUBMEDIA_FILES = new DJICameraError("Media no submedia files.");

    protected DJICameraError(String description) {
        super(description);
    }

    /** Camera results: a timeout, a refused state, a bad parameter or a failed read name the camera. */
    public static DJIError getDJIError(ErrorCode code) {
        // This static method hides DJIError.getDJIError(ErrorCode), and the class named in the
        // call decides which one runs. For TIMEOUT, DJIError.getDJIError gives COMMON_TIMEOUT,
        // while this method gives CAMERA_EXEC_TIMEOUT.
        if (code == ErrorCode.TIMEOUT) {
            return CAMERA_EXEC_TIMEOUT;
        } else if (code == ErrorCode.NOT_SUPPORT_CURRENT_STATE) {
            return CAMERA_CANNOT_SET_PARAMETERS_IN_THIS_STATE;
        } else if (code == ErrorCode.INVALID_PARAM) {
            return CAMERA_INVALID_PARAM;
        } else if (code == ErrorCode.GET_PARAM_FAILED) {
            return CAMERA_PARAMETERS_GET_FAILED;
        }
        // Every other code falls through to the base mapping: SUCCEED gives null and
        // CAMERA_CRITICAL_ERR gives COMMON_SYSTEM_ERROR. A null code also ends up here, because no
        // comparison above matches null, and it comes back as COMMON_UNKNOWN.
        return DJIError.getDJIError(code);
    }

    /** A failed pull of a file from the camera's album. */
    public static DJIError getDJIError(DJIAlbumPullErrorType type) {
        // Null is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (type == null) {
            return COMMON_UNKNOWN;
        }
        switch (type) {
            case DISCONNECTED:
                return COMMON_DISCONNECTED;
            case NOT_FOUND:
                return MEDIA_NO_SUCH_FILE;
            case IO_ERROR:
                return CAMERA_GET_REMOTE_MEDIA_FAILED;
            // A stopped pull is reported as the generic COMMON_EXECUTION_FAILED rather than as a
            // camera-specific error.
            case STOPPED:
                return COMMON_EXECUTION_FAILED;
            default:
                return COMMON_UNKNOWN;
        }
    }
}
