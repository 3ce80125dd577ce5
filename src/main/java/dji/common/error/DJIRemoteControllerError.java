/*
 * Remote-controller error constants, each a single static instance whose description goes to
 * DJIError through the protected constructor.
 */
package dji.common.error;

/**
 * Errors of the remote controller.
 */
public class DJIRemoteControllerError extends DJIError {

    public static final DJIRemoteControllerError UNABLE_TO_GET_FIRMWARE_VERSION = new DJIRemoteControllerError("Unable to get firmware version.");

    protected DJIRemoteControllerError(String description) {
        super(description);
    }
}
