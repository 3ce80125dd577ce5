/*
 * Gimbal error constants plus a lookup that turns a protocol ErrorCode into a DJIError.
 */
package dji.common.error;

import dji.midware.data.config.P3.ErrorCode;

/**
 * Errors of the gimbal.
 */
public class DJIGimbalError extends DJIError {

    public static final DJIGimbalError GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE = new DJIGimbalError("Gimbal cannot set parameters in this state.");
    public static final DJIGimbalError GIMBAL_RESULT_FAILED = new DJIGimbalError("Gimbal result failed.");

    protected DJIGimbalError(String description) {
        super(description);
    }

    public static DJIError getDJIError(ErrorCode code) {
        // Only NOT_SUPPORT_CURRENT_STATE gets a gimbal-specific answer; every other code goes to
        // the shared DJIError mapping.
        if (code == ErrorCode.NOT_SUPPORT_CURRENT_STATE) {
            return GIMBAL_CANNOT_SET_PARAMETERS_IN_THIS_STATE;
        }
        return DJIError.getDJIError(code);
    }
}
