package dji.common.util;

import dji.common.error.DJIError;
import dji.midware.callback.DJIDataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Answers an abstraction's callback. A null callback is skipped, so callers need not check it.
 */
public class CallbackUtils {

    public static void onSuccess(HardwareAbstraction.Callback callback, Object value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    public static void onFailure(HardwareAbstraction.Callback callback, DJIError error) {
        if (callback != null) {
            callback.onFails(error);
        }
    }

    /** A protocol result code reaches the callback as the matching SDK error. */
    public static void onFailure(HardwareAbstraction.Callback callback, ErrorCode errorCode) {
        onFailure(callback, DJIError.getDJIError(errorCode));
    }

    /** A failure with no cause of its own. */
    public static void onFailure(HardwareAbstraction.Callback callback) {
        onFailure(callback, DJIError.COMMON_EXECUTION_FAILED);
    }

    /** A link callback that answers a setter: success with no value, failure with the error. */
    public static DJIDataCallback getSetterDJIDataCallback(final HardwareAbstraction.SetterCallback callback) {
        return new DJIDataCallback() {
            @Override
            public void onSuccess(Object o) {
                CallbackUtils.onSuccess(callback, null);
            }

            @Override
            public void onFailure(ErrorCode code) {
                CallbackUtils.onFailure(callback, code);
            }
        };
    }
}
