/*
 * Writes 1 to a single flight-controller parameter and, once the write succeeds, reads back the
 * value ParamManager then holds under the same name. The Callback2 overload wraps the typed one,
 * so both entry points share one request path.
 */
package dji.common.util;

import dji.common.error.DJIError;
import dji.midware.callback.DataCallback;
import dji.midware.data.config.P3.ErrorCode;
import dji.midware.data.manager.P3.ParamManager;
import dji.midware.data.model.P3.DataFlycSetParams;
import dji.sdksharedlib.hardware.abstractions.HardwareAbstraction;

/**
 * Opens the flight controller's multiple flight modes, which the SDK's own flight modes
 * (navigation, missions) need. The answer is the value the flight controller then holds for the
 * setting.
 */
public class MultiModeEnabledUtil {

    /**
     * The write and the read-back both use this name, so they always refer to the same parameter.
     */
    static final String MULTI_MODE_PARAM = "g_config.control.multi_mode_open_0";

    public static void setMultiModeEnabled(final DJICommonCallbacks.DJICompletionCallbackWith<Integer> callback) {
        // The request is asynchronous, so the method returns before either branch runs.
        new DataFlycSetParams().setParam(MULTI_MODE_PARAM, Integer.valueOf(1)).start(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    // Reports the value read back rather than the 1 that was written, so a caller
                    // sees what the flight controller ended up holding.
                    callback.onSuccess(Integer.valueOf(ParamManager.valueOf(MULTI_MODE_PARAM).intValue()));
                }
            }

            @Override
            public void onFailure(ErrorCode code) {
                // A null callback is skipped on both branches, so a caller may fire and forget.
                if (callback != null) {
                    callback.onFailure(DJIError.getDJIError(code));
                }
            }
        });
    }

    public static void setMultiModeEnabled(final HardwareAbstraction.Callback2 callback) {
        setMultiModeEnabled(new DJICommonCallbacks.DJICompletionCallbackWith<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                // CallbackUtils skips a null Callback2, so this wrapper needs no check of its own.
                CallbackUtils.onSuccess(callback, value);
            }

            @Override
            public void onFailure(DJIError error) {
                CallbackUtils.onFailure(callback, error);
            }
        });
    }
}
