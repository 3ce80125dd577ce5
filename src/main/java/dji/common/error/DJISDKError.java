package dji.common.error;

/**
 * Errors of the SDK itself, such as the result of its registration.
 */
public class DJISDKError extends DJIError {

    public static final DJISDKError REGISTRATION_SUCCESS = new DJISDKError("Registration succeeded.");

    protected DJISDKError(String description) {
        super(description);
    }
}
