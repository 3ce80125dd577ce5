/*
 * Adapts the handheld controller API to the SDK key-value cache. Each method builds a key, either
 * by name through SdkKeys or with StatusBuilder for component HandheldController at index 0. It
 * then issues a get, set or action and relays the outcome to the caller's callback through
 * CallbackDispatcher. Only isConnected answers directly. No method calls another or keeps state of
 * its own, so none depends on another having run first.
 */
package dji.sdk.handheldcontroller;

import dji.common.error.DJICameraError;
import dji.common.error.DJIError;
import dji.common.handheld.DJIHandheldControllerLEDCommand;
import dji.common.handheld.DJIHandheldPowerMode;
import dji.common.util.DJICommonCallbacks;
import dji.internal.dispatch.CallbackDispatcher;
import dji.sdk.util.ConnectivityUtil;
import dji.sdksharedlib.DJISDKCache;
import dji.sdksharedlib.keys.SdkConfigUtil;
import dji.sdksharedlib.keys.SdkKeys;
import dji.sdksharedlib.keys.DJISDKCacheKey;
import dji.sdksharedlib.listener.ActionCallback;
import dji.sdksharedlib.listener.ResultCallback;
import dji.sdksharedlib.listener.SetCallback;
import dji.sdksharedlib.value.ParamValue;

public class DJIOSMOHandheldController extends DJIHandheldController {

    @Override
    public void controlLEDWithCommand(DJIHandheldControllerLEDCommand command, final DJICommonCallbacks.DJICompletionCallback callback) {
        // The LED command travels as the trailing argument of performAction. Success posts a null
        // error, and a failure forwards the cache's own error unchanged.
        DJISDKCacheKey statusKey = SdkKeys.getKey("ControlLED");
        DJISDKCache.getInstance().performAction(statusKey, new ActionCallback() {
            @Override
            public void onSuccess() {
                CallbackDispatcher.postCompletion(callback, null);
            }

            @Override
            public void onFails(final DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }
        }, command);
    }

    @Override
    public void getLegacySerialNumber(final DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        // The key targets index 0 of component HandheldController and is read through the
        // inherited cache field, not the DJISDKCache singleton that controlLEDWithCommand uses.
        DJISDKCacheKey statusKey = new DJISDKCacheKey.StatusBuilder()
                .component("HandheldController")
                .index(0)
                .key("LegacySerialNumber")
                .build();
        cache.getValue(statusKey, new ResultCallback() {
            @Override
            public void onSuccess(final ParamValue value) {
                // A null ParamValue and a cache failure both end in CAMERA_PARAMETERS_GET_FAILED,
                // so the caller never sees the cache's own error. A wrapper holding null is still
                // posted as a success with a null string.
                if (value != null) {
                    CallbackDispatcher.postWithSuccess(callback, (String) value.getValue());
                } else {
                    CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
                }
            }

            @Override
            public void onFails(final DJIError error) {
                CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
            }
        });
    }

    @Override
    public void getSerialNumber(final DJICommonCallbacks.DJICompletionCallbackWith<String> callback) {
        // Same flow as getLegacySerialNumber, including the mapping of null and failure to
        // CAMERA_PARAMETERS_GET_FAILED; only the key name differs.
        DJISDKCacheKey statusKey = new DJISDKCacheKey.StatusBuilder()
                .component("HandheldController")
                .index(0)
                .key("SerialNumber")
                .build();
        cache.getValue(statusKey, new ResultCallback() {
            @Override
            public void onSuccess(final ParamValue value) {
                if (value != null) {
                    CallbackDispatcher.postWithSuccess(callback, (String) value.getValue());
                } else {
                    CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
                }
            }

            @Override
            public void onFails(final DJIError error) {
                CallbackDispatcher.postWithFailure(callback, DJICameraError.CAMERA_PARAMETERS_GET_FAILED);
            }
        });
    }

    @Override
    public void setStickGimbalControlEnabled(Boolean enabled, final DJICommonCallbacks.DJICompletionCallback callback) {
        // The Boolean is handed to the cache as is, null included. A failing set reaches the
        // caller with the cache's error rather than a fixed code.
        DJISDKCacheKey statusKey = SdkKeys.getKey("StickGimbalControlEnabled");
        DJISDKCache.getInstance().setValue(statusKey, enabled, new SetCallback() {
            @Override
            public void onSuccess() {
                CallbackDispatcher.postCompletion(callback, null);
            }

            @Override
            public void onFails(final DJIError error) {
                CallbackDispatcher.postCompletion(callback, error);
            }
        });
    }

    @Override
    public void getStickGimbalControlEnabled(final DJICommonCallbacks.DJICompletionCallbackWith<Boolean> callback) {
        // The read goes through SdkConfigUtil instead of the cache the setter writes to. Unlike
        // the serial getters, a null wrapper or null content gives COMMON_UNDEFINED, and a failure
        // passes the original error on.
        SdkConfigUtil.getConfig("StickGimbalControlEnabled", new ResultCallback() {
            @Override
            public void onSuccess(final ParamValue value) {
                if (value != null && value.getValue() != null) {
                    CallbackDispatcher.postWithSuccess(callback, (Boolean) value.getValue());
                } else {
                    CallbackDispatcher.postWithFailure(callback, DJIError.COMMON_UNDEFINED);
                }
            }

            @Override
            public void onFails(final DJIError error) {
                CallbackDispatcher.postWithFailure(callback, error);
            }
        });
    }

    @Override
    public boolean isConnected(){
        // Answers synchronously from a static flag in ConnectivityUtil; no request is sent.
        return ConnectivityUtil.isHandHeldConnected;
    }

    @Override
    public void setHandheldPowerMode(DJIHandheldPowerMode mode, final DJICommonCallbacks.DJICompletionCallback callback) {
        // Writes the mode under the HandheldPowerMode key at index 0 through the inherited cache.
        // Both outcomes go through postCompletion, with a null error meaning success.
        DJISDKCacheKey statusKey = new DJISDKCacheKey.StatusBuilder()
                .component("HandheldController")
                .index(0)
                .key("HandheldPowerMode")
                .build();
        cache.setValue(statusKey, mode, new SetCallback() {
            @Override
            public void onSuccess() {
                CallbackDispatcher.postCompletion(callback,null);
            }

            @Override
            public void onFails(final DJIError error) {
                CallbackDispatcher.postCompletion(callback,error);
            }
        });
    }
}
