package dji.midware.data.config.P3;

// Stand-in for the aircraft's link (simulated): the result of a command. TIMEOUT: no aircraft answered.
public enum ErrorCode {
    SUCCEED, TIMEOUT, NOT_SUPPORT_CURRENT_STATE, INVALID_PARAM, GET_PARAM_FAILED, CAMERA_CRITICAL_ERR;
    public int value() {
        return ordinal();
    }
}
